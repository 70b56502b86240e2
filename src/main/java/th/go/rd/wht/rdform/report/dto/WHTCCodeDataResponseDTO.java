package th.go.rd.wht.rdform.report.dto;

/**
 * Response with the form code, reference document number, WHTCCode and file name of one filed
 * document; fields start null.
 */
public class WHTCCodeDataResponseDTO {

	/**
	 * Unlike the report DTOs, these fields start null, so a caller must check for null before
	 * using any getter's result.
	 */
	private String errorCode;
	private String errorMessage;
	private String refDocNo;
	private String formCode;
	/**
	 * Field name starts uppercase, matching the getter getWHTCCode, so the setter assigns it
	 * without "this.".
	 */
	private String WHTCCode;
	private String fileName;

	public String getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	public String getErrorMessage() {
		return errorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	public String getRefDocNo() {
		return refDocNo;
	}
	public void setRefDocNo(String refDocNo) {
		this.refDocNo = refDocNo;
	}
	public String getFormCode() {
		return formCode;
	}
	public void setFormCode(String formCode) {
		this.formCode = formCode;
	}
	public String getWHTCCode() {
		return WHTCCode;
	}
	/**
	 * The parameter name must differ from the field WHTCCode. If it were named the same, the
	 * assignment would set the parameter to itself.
	 */
	public void setWHTCCode(String wHTCCode) {
		WHTCCode = wHTCCode;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
