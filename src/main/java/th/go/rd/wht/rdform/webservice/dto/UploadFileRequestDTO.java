/*
 * Mutable request bean for sending one file part; each getter returns its field and each setter
 * stores its argument unchanged, with no validation or encoding.
 */
package th.go.rd.wht.rdform.webservice.dto;

/**
 * Request carrying one file part with its header and signature; all fields default to "" rather
 * than null.
 */
public class UploadFileRequestDTO {

	private String fileName = "";
	/**
	 * Header, file body and signature are all Strings, so binary content must already be encoded
	 * as text before it is set here.
	 */
	private String header = "";
	private String file = "";
	private String sign = "";
	private String username = "";
	private String password = "";
	/**
	 * The certificate name and the CA serial travel with each part, next to the username and
	 * password.
	 */
	private String certName = "";
	private String version = "";
	private String caSerial = "";

	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public String getHeader() {
		return header;
	}
	public void setHeader(String header) {
		this.header = header;
	}
	public String getFile() {
		return file;
	}
	public void setFile(String file) {
		// Stores the whole part text at once, with no size limit.
		this.file = file;
	}
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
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
	public String getCertName() {
		return certName;
	}
	public void setCertName(String certName) {
		this.certName = certName;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getCaSerial() {
		return caSerial;
	}
	public void setCaSerial(String caSerial) {
		this.caSerial = caSerial;
	}
}
