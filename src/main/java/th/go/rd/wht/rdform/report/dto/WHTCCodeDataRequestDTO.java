/*
 * Groups the seven String values of a WHTC code data request: the registration reference, username
 * and password, reference document number, version, WHTC code and form code. No field has a
 * default, so each reads null until its setter runs, and no setter checks or changes its value.
 */
package th.go.rd.wht.rdform.report.dto;

public class WHTCCodeDataRequestDTO {
	
	private String regRefNo;
	private String username;
	private String password;
	private String refDocNo;
	private String version;
	private String whtcCode;
	private String formCode;	
	
	public String getRegRefNo() {
		return regRefNo;
	}
	public void setRegRefNo(String regRefNo) {
		this.regRefNo = regRefNo;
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
	public String getRefDocNo() {
		return refDocNo;
	}
	public void setRefDocNo(String refDocNo) {
		this.refDocNo = refDocNo;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}	
	public String getFormCode() {
		return formCode;
	}
	public void setFormCode(String formCode) {
		this.formCode = formCode;
	}	
	public String getWhtcCode() {
		return whtcCode;
	}
	public void setWhtcCode(String whtcCode) {
		this.whtcCode = whtcCode;
	}	
}
