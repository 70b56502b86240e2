package th.go.rd.wht.rdform.report.dto;

/**
 * Response holding one text value, a URL or a path. str starts as "", so callers can compare it
 * with "" when the service gave no answer.
 */
public class ResResponseDTO {

	private String str = "";

	public String getStr() {
		return str;
	}
	/**
	 * A null passed in replaces the "" default, so a later check against "" no longer matches.
	 */
	public void setStr(String str) {
		this.str = str;
	}
}
