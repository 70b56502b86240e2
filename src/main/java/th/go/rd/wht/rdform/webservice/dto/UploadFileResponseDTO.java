/*
 * Plain holder for the error code, error message and file name returned after a file part upload;
 * every field starts null, and each setter stores its argument as given.
 */
package th.go.rd.wht.rdform.webservice.dto;

/**
 * Response to a file part upload; fields start null.
 */
public class UploadFileResponseDTO {

	private String errorCode;
	private String errorMsg;
	private String fileName;

	public String getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	public String getErrorMsg() {
		return errorMsg;
	}
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
