/*
 * Mutable request bean for a reference number lookup: one private String per value, each with a
 * getter that returns it and a setter that stores it, with no validation, trimming or conversion.
 */
package th.go.rd.wht.rdform.webservice.dto;

/**
 * Request for the reference document number of a filing; all fields default to "" rather than
 * null. Field names match GetRefDocNoResponseDTO.
 */
public class GetRefDocNoRequestDTO {

	private String nid = "";
	private String formCode = "";
	private String formType = "";
	private String taxYear = "";
	private String taxMonth = "";
	private String certSerial = "";
	private String certName = "";
	/**
	 * The reference number is a field of the request as well as of the reply, so a caller can send
	 * one in; nothing here requires it to be set or left empty.
	 */
	private String refDocNo = "";
	private String whtCcode = "";
	/**
	 * The totals are held as text, not numbers, so parsing, decimal places and grouping commas are
	 * left to the code that reads them.
	 */
	private String totNum = "";
	private String totAmt = "";
	private String totTax = "";
	/**
	 * Credentials and the version travel in every request together with the filing values, not in
	 * a separate header object.
	 */
	private String username = "";
	private String password = "";
	private String version = "";

	public String getNid() {
		return nid;
	}
	/**
	 * Like every setter here it stores null if given null, so the "" default only holds until a
	 * caller passes null.
	 */
	public void setNid(String nid) {
		this.nid = nid;
	}
	public String getFormCode() {
		return formCode;
	}
	public void setFormCode(String formCode) {
		this.formCode = formCode;
	}
	public String getFormType() {
		return formType;
	}
	public void setFormType(String formType) {
		this.formType = formType;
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
	public String getCertSerial() {
		return certSerial;
	}
	public void setCertSerial(String certSerial) {
		this.certSerial = certSerial;
	}
	public String getCertName() {
		return certName;
	}
	public void setCertName(String certName) {
		this.certName = certName;
	}
	public String getRefDocNo() {
		return refDocNo;
	}
	public void setRefDocNo(String refDocNo) {
		this.refDocNo = refDocNo;
	}
	public String getWhtCcode() {
		return whtCcode;
	}
	public void setWhtCcode(String whtCcode) {
		this.whtCcode = whtCcode;
	}
	public String getTotNum() {
		return totNum;
	}
	public void setTotNum(String totNum) {
		this.totNum = totNum;
	}
	public String getTotAmt() {
		return totAmt;
	}
	public void setTotAmt(String totAmt) {
		this.totAmt = totAmt;
	}
	public String getTotTax() {
		return totTax;
	}
	public void setTotTax(String totTax) {
		this.totTax = totTax;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
}
