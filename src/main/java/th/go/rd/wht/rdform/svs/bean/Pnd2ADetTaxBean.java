/*
 * Holds one tax line of a detail row as strings, filled from an eight-entry array. pndId and the
 * audit fields stay null until their setters run, and the class is also typed as DetTaxSeqNoSort.
 */
package th.go.rd.wht.rdform.svs.bean;

import java.io.Serializable;

public class Pnd2ADetTaxBean implements Serializable, DetTaxSeqNoSort
{
	private static final long serialVersionUID = 3742715698444929359L;
	/**
	 * refSeqNo and seqNo are separate fields taken from s[0] and s[1]; the rate and amounts are
	 * unparsed text.
	 */
	private String pndId,refSeqNo,seqNo,incTypePnd2,paidDate,taxRate,paidAmt,taxAmt,payCon;
	private String updUserid,updDate,createUserid,createDate;
	
	/**
	 * Reads s[0] to s[7] in the order refSeqNo, seqNo, income type, paid date, rate, paid amount,
	 * tax amount and payCon. An array shorter than eight entries throws
	 * ArrayIndexOutOfBoundsException, and extras are ignored. No no-argument constructor exists
	 * here, so every instance starts from an array.
	 */
	public Pnd2ADetTaxBean(String[] s)
	{			
		this.refSeqNo = s[0];
		this.seqNo = s[1];
		this.incTypePnd2 = s[2];
		this.paidDate = s[3];
		this.taxRate = s[4];
		this.paidAmt = s[5];
		this.taxAmt = s[6];
		this.payCon = s[7];
	} // end constructor
	
	public String getPndId() {
		return pndId;
	}

	public void setPndId(String pndId) {
		this.pndId = pndId;
	}

	public String getRefSeqNo() {
		return refSeqNo;
	}

	public void setRefSeqNo(String refSeqNo) {
		this.refSeqNo = refSeqNo;
	}

	public String getSeqNo() {
		return seqNo;
	}

	public void setSeqNo(String seqNo) {
		this.seqNo = seqNo;
	}

	public String getIncTypePnd2() {
		return incTypePnd2;
	}

	public void setIncTypePnd2(String incTypePnd2) {
		this.incTypePnd2 = incTypePnd2;
	}

	public String getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(String taxRate) {
		this.taxRate = taxRate;
	}

	public String getPaidAmt() {
		return paidAmt;
	}

	public void setPaidAmt(String paidAmt) {
		this.paidAmt = paidAmt;
	}

	public String getTaxAmt() {
		return taxAmt;
	}

	public void setTaxAmt(String taxAmt) {
		this.taxAmt = taxAmt;
	}

	public String getPayCon() {
		return payCon;
	}

	public void setPayCon(String payCon) {
		this.payCon = payCon;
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

	/**
	 * Returns the date text as stored; this class enforces no date format.
	 */
	public String getPaidDate() {
		return paidDate;
	}

	public void setPaidDate(String paidDate) {
		this.paidDate = paidDate;
	}
}
