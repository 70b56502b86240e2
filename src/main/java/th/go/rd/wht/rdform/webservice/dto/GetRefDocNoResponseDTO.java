/*
 * Holds the string values returned for a reference-document lookup, from refDocNo through form,
 * tax period, step and certificate-error details. No field has an initializer, so every getter
 * returns null until its setter runs, and the setters store values as given without checks.
 */
package th.go.rd.wht.rdform.webservice.dto;

public class GetRefDocNoResponseDTO {

	/**
	 * With no initializer, a response built without setRefDocNo reports null here rather than an
	 * empty string.
	 */
	private String refDocNo;  /*เลข refDocNo*/
	private String nid;		 
	private String sendDate;
	private String formCode;
	/**
	 * taxYear and taxMonth are kept as strings, so the text stored is returned unchanged, with no
	 * parsing, padding or range check.
	 */
	private String taxYear;
	private String taxMonth;
	private String formType;
	private String stepId;
	/**
	 * The three certificate-error fields are independent strings; nothing here ties the status to
	 * the code or message, so each one is set on its own.
	 */
	private String certErrorCode;
	private String certErrorMessage;
	private String certErrorStatus;
	private String whtCcode;
	
	public String getRefDocNo() {
		return refDocNo;
	}
	public void setRefDocNo(String refDocNo) {
		this.refDocNo = refDocNo;
	}
	public String getNid() {
		return nid;
	}
	public void setNid(String nid) {
		this.nid = nid;
	}
	public String getSendDate() {
		return sendDate;
	}
	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}
	public String getFormCode() {
		return formCode;
	}
	public void setFormCode(String formCode) {
		this.formCode = formCode;
	}
	public String getTaxYear() {
		return taxYear;
	}
	public void setTaxYear(String taxYear) {
		this.taxYear = taxYear;
	}
	public String getTaxMonth() {
		return taxMonth;
	}
	public void setTaxMonth(String taxMonth) {
		this.taxMonth = taxMonth;
	}
	public String getFormType() {
		return formType;
	}
	public void setFormType(String formType) {
		this.formType = formType;
	}
	public String getStepId() {
		return stepId;
	}
	public void setStepId(String stepId) {
		this.stepId = stepId;
	}
	public String getCertErrorCode() {
		return certErrorCode;
	}
	public void setCertErrorCode(String certErrorCode) {
		this.certErrorCode = certErrorCode;
	}
	public String getCertErrorMessage() {
		return certErrorMessage;
	}
	public void setCertErrorMessage(String certErrorMessage) {
		this.certErrorMessage = certErrorMessage;
	}
	public String getCertErrorStatus() {
		return certErrorStatus;
	}
	public void setCertErrorStatus(String certErrorStatus) {
		this.certErrorStatus = certErrorStatus;
	}
	public String getWhtCcode() {
		return whtCcode;
	}
	public void setWhtCcode(String whtCcode) {
		this.whtCcode = whtCcode;
	}

}
