/*
 * Mutable request bean for a name lookup by identifier, branch and registration reference; each
 * getter returns its field and each setter stores its argument unchanged.
 */
package th.go.rd.wht.rdform.webservice.dto;

/**
 * Request for a registered name; all fields default to "" rather than null.
 */
public class NidRequestDTO {

	private String nid = "";
	private String branchNo = "";
	private String regRefNo = "";
	private String username = "";
	private String password = "";
	private String version = "";

	public String getNid() {
		return nid;
	}
	/**
	 * Setters do no checks, so null or text of any length is stored as given and replaces the ""
	 * default.
	 */
	public void setNid(String nid) {
		this.nid = nid;
	}
	public String getBranchNo() {
		return branchNo;
	}
	public void setBranchNo(String branchNo) {
		this.branchNo = branchNo;
	}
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
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
}
