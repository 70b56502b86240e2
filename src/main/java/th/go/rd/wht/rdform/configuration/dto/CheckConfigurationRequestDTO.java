/*
 * Carries five string values for a configuration check as a plain bean with one getter and setter
 * each, and nothing here validates or trims them. The "" defaults last only until a setter runs,
 * because each setter stores its argument as given, so passing null leaves that field null.
 */
package th.go.rd.wht.rdform.configuration.dto;

/**
 * Request to check the configured registration, certificate and login; all fields default to ""
 * rather than null.
 */
public class CheckConfigurationRequestDTO {

	private String regRefNo = "";
	private String certSerial = "";
	private String username = "";
	private String password = "";
	private String version = "";

	public String getRegRefNo() {
		return regRefNo;
	}
	public void setRegRefNo(String regRefNo) {
		this.regRefNo = regRefNo;
	}
	public String getCertSerial() {
		return certSerial;
	}
	public void setCertSerial(String certSerial) {
		this.certSerial = certSerial;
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
