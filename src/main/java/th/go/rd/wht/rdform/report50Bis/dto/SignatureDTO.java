/*
 * Holds one signer record as strings behind plain getters and setters, with no checking or
 * formatting. The issue date is kept as three separate parts, and the signature image location as
 * a folder and a file name kept apart.
 */
package th.go.rd.wht.rdform.report50Bis.dto;

import java.io.Serializable;

/**
 * One row of the SIGNATUREINFO table: the signer's name and position, the issue date parts and
 * the folder and file name of the signature image.
 */
public class SignatureDTO implements Serializable {

	/**
	 * Java does not run field initialisers when deserialising, so a field absent from an older
	 * stream loads as null, not "".
	 */
	private static final long serialVersionUID = 1L;

	private String signId = "";
	private String titleName = "";
	private String firstName = "";
	private String surName = "";
	private String jobPosition = "";
	/**
	 * issueDate, issueMonth and issueYear are separate text, never combined or checked as a real
	 * date.
	 */
	private String issueDate = "";
	private String issueMonth = "";
	private String issueYear = "";
	/**
	 * pathFile and fileName are not joined here, so whoever builds the image path must add any
	 * separator between them.
	 */
	private String pathFile = "";
	private String fileName = "";

	public String getSignId() {
		return signId;
	}
	public void setSignId(String signId) {
		this.signId = signId;
	}
	public String getTitleName() {
		return titleName;
	}
	public void setTitleName(String titleName) {
		this.titleName = titleName;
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
	public String getJobPosition() {
		return jobPosition;
	}
	public void setJobPosition(String jobPosition) {
		this.jobPosition = jobPosition;
	}
	public String getIssueDate() {
		return issueDate;
	}
	public void setIssueDate(String issueDate) {
		this.issueDate = issueDate;
	}
	public String getIssueMonth() {
		return issueMonth;
	}
	public void setIssueMonth(String issueMonth) {
		this.issueMonth = issueMonth;
	}
	public String getIssueYear() {
		return issueYear;
	}
	public void setIssueYear(String issueYear) {
		this.issueYear = issueYear;
	}
	public String getPathFile() {
		return pathFile;
	}
	public void setPathFile(String pathFile) {
		this.pathFile = pathFile;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
