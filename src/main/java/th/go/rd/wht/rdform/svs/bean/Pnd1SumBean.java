/*
 * Holds one summary row as strings. The constructor fills income type, item count, amounts and the
 * reference document fields from a six-entry array, while pndId and the audit fields stay null
 * until set.
 */
package th.go.rd.wht.rdform.svs.bean;

import java.io.Serializable;

public class Pnd1SumBean implements Serializable 
{
	private static final long serialVersionUID = 1L;
	/**
	 * The count and amounts are kept as unparsed text.
	 */
	private String  pndId,incTypePnd1,numItem,incAmt,taxAmt,refDoc401,refDocDate, updUserid,updDate,createUserid,createDate;
		
	/**
	 * Reads s[0] to s[5], so the array needs at least six entries or
	 * ArrayIndexOutOfBoundsException is thrown; later entries are ignored. It is the only
	 * constructor, so every instance starts from such an array.
	 */
	public Pnd1SumBean(String[] s)
	{			
		this.incTypePnd1 = s[0];
		this.numItem = s[1];
		this.incAmt = s[2];	
		this.taxAmt = s[3];	
		this.refDoc401 = s[4];
		this.refDocDate = s[5];
	} // end constructor

	public String getPndId() {
		return pndId;
	}

	/**
	 * The constructor does not set pndId; a row has none until this is called.
	 */
	public void setPndId(String pndId) {
		this.pndId = pndId;
	}

	public String getIncTypePnd1() {
		return incTypePnd1;
	}

	public void setIncTypePnd1(String incTypePnd1) {
		this.incTypePnd1 = incTypePnd1;
	}

	public String getNumItem() {
		return numItem;
	}

	public void setNumItem(String numItem) {
		this.numItem = numItem;
	}

	public String getIncAmt() {
		return incAmt;
	}

	public void setIncAmt(String incAmt) {
		this.incAmt = incAmt;
	}

	public String getTaxAmt() {
		return taxAmt;
	}

	public void setTaxAmt(String taxAmt) {
		this.taxAmt = taxAmt;
	}

	public String getRefDoc401() {
		return refDoc401;
	}

	public void setRefDoc401(String refDoc401) {
		this.refDoc401 = refDoc401;
	}

	public String getRefDocDate() {
		return refDocDate;
	}

	public void setRefDocDate(String refDocDate) {
		this.refDocDate = refDocDate;
	}

	public String getUpdUserid() {
		return updUserid;
	}

	public void setUpdUserid(String updUserid) {
		this.updUserid = updUserid;
	}

	public String getUpdDate() {
		return updDate;
	}

	public void setUpdDate(String updDate) {
		this.updDate = updDate;
	}

	public String getCreateUserid() {
		return createUserid;
	}

	public void setCreateUserid(String createUserid) {
		this.createUserid = createUserid;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	
}
