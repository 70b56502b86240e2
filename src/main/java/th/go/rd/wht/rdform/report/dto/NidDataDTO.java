package th.go.rd.wht.rdform.report.dto;

/**
 * Registered name returned for a taxpayer; title is a title code. Fields start null, so callers
 * check each name part for null.
 */
public class NidDataDTO {

	/**
	 * The error fields and the name fields are independent. Setting an error does not clear the
	 * name parts, and setting a name does not clear the error.
	 */
	private String errorCode;
	private String errorMessage;
	private String title;
	private String firstName;
	private String surName;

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
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getFirstName() {
		return firstName;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public String getSurName() {
		return surName;
	}
	public void setSurName(String surName) {
		this.surName = surName;
	}
}
