package th.go.rd.wht.rdform.svs.bean;

import java.io.Serializable;

/**
 * Same fields and the same six-column mapping as Pnd1ASSumBean, but a separate type. A list of one
 * cannot be used where a list of the other is expected.
 */
public class Pnd1ASumBean implements Serializable {
	/**
	 * Fixed at 1 so instances serialized before a compatible field change still deserialize.
	 * Changing it makes every previously serialized instance unreadable.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * pndId and the four audit fields have no CSV column and stay null until set.
	 */
	private String pndId;
	private String incTypePnd1;
	private String numItem;
	private String incAmt;
	private String taxAmt;
	private String refDoc401;
	private String refDocDate;
	private String updUserid;
	private String updDate;
	private String createUserid;
	private String createDate;

	/**
	 * Needs at least 6 elements (indexes 0 to 5). Fewer throw ArrayIndexOutOfBoundsException, and
	 * extra columns are ignored. Values are stored unchanged.
	 */
	public Pnd1ASumBean(String[] csvData) {
		incTypePnd1 =  csvData[0];
		numItem 	=  csvData[1];
		incAmt 		=  csvData[2];
		taxAmt 		=  csvData[3];
		refDoc401 	=  csvData[4];
		refDocDate	=  csvData[5];
	}
	
	/**
	 * @return the pndId
	 */
	public String getPndId() {
		return pndId;
	}
	/**
	 * @param pndId the pndId to set
	 */
	public void setPndId(String pndId) {
		this.pndId = pndId;
	}
	/**
	 * @return the incTypePnd1
	 */
	public String getIncTypePnd1() {
		return incTypePnd1;
	}
	/**
	 * @param incTypePnd1 the incTypePnd1 to set
	 */
	public void setIncTypePnd1(String incTypePnd1) {
		this.incTypePnd1 = incTypePnd1;
	}
	/**
	 * @return the numItem
	 */
	public String getNumItem() {
		return numItem;
	}
	/**
	 * @param numItem the numItem to set
	 */
	public void setNumItem(String numItem) {
		this.numItem = numItem;
	}
	/**
	 * @return the incAmt
	 */
	public String getIncAmt() {
		return incAmt;
	}
	/**
	 * @param incAmt the incAmt to set
	 */
	public void setIncAmt(String incAmt) {
		this.incAmt = incAmt;
	}
	/**
	 * @return the taxAmt
	 */
	public String getTaxAmt() {
		return taxAmt;
	}
	/**
	 * @param taxAmt the taxAmt to set
	 */
	public void setTaxAmt(String taxAmt) {
		this.taxAmt = taxAmt;
	}
	/**
	 * @return the refDoc401
	 */
	public String getRefDoc401() {
		return refDoc401;
	}
	/**
	 * @param refDoc401 the refDoc401 to set
	 */
	public void setRefDoc401(String refDoc401) {
		this.refDoc401 = refDoc401;
	}
	/**
	 * @return the refDocDate
	 */
	public String getRefDocDate() {
		return refDocDate;
	}
	/**
	 * @param refDocDate the refDocDate to set
	 */
	public void setRefDocDate(String refDocDate) {
		this.refDocDate = refDocDate;
	}
	/**
	 * @return the updUserid
	 */
	public String getUpdUserid() {
		return updUserid;
	}
	/**
	 * @param updUserid the updUserid to set
	 */
	public void setUpdUserid(String updUserid) {
		this.updUserid = updUserid;
	}
	/**
	 * @return the updDate
	 */
	public String getUpdDate() {
		return updDate;
	}
	/**
	 * @param updDate the updDate to set
	 */
	public void setUpdDate(String updDate) {
		this.updDate = updDate;
	}
	/**
	 * @return the createUserid
	 */
	public String getCreateUserid() {
		return createUserid;
	}
	/**
	 * @param createUserid the createUserid to set
	 */
	public void setCreateUserid(String createUserid) {
		this.createUserid = createUserid;
	}

	/**
	 * @return the createDate
	 */
	public String getCreateDate() {
		return createDate;
	}

	/**
	 * @param createDate the createDate to set
	 */
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	
}
