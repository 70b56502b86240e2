package th.go.rd.wht.rdform.svs.bean;

import java.io.Serializable;

/**
 * One record of a "_HEAD.txt" master file. Only the NID, the first column, is kept.
 */
public class LoadHeadReportBean implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String nid;

	/**
	 * Reads s[0] as the NID; any further columns are ignored.
	 */
	public LoadHeadReportBean(String[] s)
	{
		// An empty array throws ArrayIndexOutOfBoundsException, and a null s throws
		// NullPointerException.
		this.nid = s[0];
	} // end constructor

	public String getNid() {
		return nid;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}
}
