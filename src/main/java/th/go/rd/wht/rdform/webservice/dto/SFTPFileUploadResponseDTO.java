package th.go.rd.wht.rdform.webservice.dto;

import th.go.rd.wht.rdform.svs.bean.WhtForm;

/**
 * Response to an upload request; whtForm carries the form back with its refDocNo and pin set.
 * Fields start null.
 */
public class SFTPFileUploadResponseDTO {

	private String errorCode;
	private String errorMsg;
	private String fileName;
	/**
	 * The setter keeps the caller's object, not a copy. Later changes to that WhtForm show through
	 * getWhtForm.
	 */
	private WhtForm whtForm;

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
	public WhtForm getWhtForm() {
		return whtForm;
	}
	public void setWhtForm(WhtForm whtForm) {
		this.whtForm = whtForm;
	}
}
