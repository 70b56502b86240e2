/*
 * Carries the fields of one certificate request from ProcessRequestCert to
 * CallWebService.requestNewCert as plain get/set pairs. Every field starts as an empty string, so
 * any field a caller does not set is sent as empty rather than null. The setters store whatever
 * they are given, including null.
 */
package th.go.rd.wht.rdform.RequestCert;

import java.io.Serializable;

public class RequestDto implements Serializable {
		
	private String regRefNo = "";
	private String nid = "";
	private String serialNo = "";
	private String causeFlag = "";
	private String cause = "";
	private String passphase = "";
	/**
	 * ProcessRequestCert sets only passphase, so this stays empty on that path.
	 */
	private String rePassphase = "";
	private String email = "";
	private String username = "";
	private String password = "";
	/**
	 * ProcessRequestCert always sets this to "SWC".
	 */
	private String comeFrom = "";

	public String getRegRefNo() {
		return regRefNo;
	}
	public void setRegRefNo(String regRefNo) {
		this.regRefNo = regRefNo;
	}

	public String getNid() {
		return nid;
	}
	public void setNid(String nid) {
		this.nid = nid;
	}
	public String getSerialNo() {
		return serialNo;
	}
	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}
	public String getCauseFlag() {
		return causeFlag;
	}
	public void setCauseFlag(String causeFlag) {
		this.causeFlag = causeFlag;
	}
	public String getCause() {
		return cause;
	}
	public void setCause(String cause) {
		this.cause = cause;
	}
	public String getPassphase() {
		return passphase;
	}
	public void setPassphase(String passphase) {
		this.passphase = passphase;
	}
	public String getRePassphase() {
		return rePassphase;
	}
	public void setRePassphase(String rePassphase) {
		this.rePassphase = rePassphase;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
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
	public String getComeFrom() {
		return comeFrom;
	}
	public void setComeFrom(String comeFrom) {
		this.comeFrom = comeFrom;
	}
	
}
