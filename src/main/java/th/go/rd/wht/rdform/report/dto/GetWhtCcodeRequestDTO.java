/*
 * Bundles six string values: a form code, a WHTCCode, a reference document number, a username, a
 * password and a version. It is a plain bean with no validation or trimming. None of the fields
 * has a default, so a reader must test each value for null as well as for empty text, unlike
 * CheckConfigurationRequestDTO, whose fields default to "".
 */
package th.go.rd.wht.rdform.report.dto;

/**
 * Request for a WHTCCode file; fields start null, as in WHTCCodeDataRequestDTO.
 */
public class GetWhtCcodeRequestDTO {

	private String formCode;
	private String whtCCode;
	private String refDocNo;
	private String username;
	private String password;
	private String version;

	public String getFormCode() {
		return formCode;
	}
	public void setFormCode(String formCode) {
		this.formCode = formCode;
	}
	public String getWhtCCode() {
		return whtCCode;
	}
	public void setWhtCCode(String whtCCode) {
		this.whtCCode = whtCCode;
	}
	public String getRefDocNo() {
		return refDocNo;
	}
	public void setRefDocNo(String refDocNo) {
		this.refDocNo = refDocNo;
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
