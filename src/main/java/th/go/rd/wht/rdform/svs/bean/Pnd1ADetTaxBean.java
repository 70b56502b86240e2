/*
 * Holds one detail row as plain strings, filled by position from a String array and then completed
 * through setters. The constructor fills eight fields from the array. pndId and the update and
 * create audit fields start null and stay so until a caller sets them. Implementing Serializable
 * and DetTaxSeqNoSort lets instances be serialized and passed wherever that interface is expected.
 */
package th.go.rd.wht.rdform.svs.bean;

import java.io.Serializable;

public class Pnd1ADetTaxBean implements Serializable, DetTaxSeqNoSort {

	/**
	 * Fixed version id; changing it makes instances serialized under the old value fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Not read from the array, so it is null until setPndId runs; the same holds for the four
	 * audit fields below.
	 */
	private String pndId;
	private String refSeqNo;
	private String seqNo;
	private String incTypePnd1;
	private String paidDate;
	private String taxRate;
	private String paidAmt;
	private String taxAmt;
	private String payCon;
	private String updUserid;
	private String updDate;
	private String createUserid;
	private String createDate;

	/**
	 * Copies data[0] through data[7] into refSeqNo, seqNo, incTypePnd1, paidDate, taxRate,
	 * paidAmt, taxAmt and payCon, in that order, with no trimming or parsing, so amounts and dates
	 * keep whatever text the array held. A seven-entry array throws ArrayIndexOutOfBoundsException
	 * at data[7], a null array throws NullPointerException, and entries from index 8 on are
	 * ignored.
	 */
	public Pnd1ADetTaxBean(String[] data) {
		this.refSeqNo = data[0];
		this.seqNo = data[1];
		this.incTypePnd1 = data[2];
		this.paidDate = data[3];
		this.taxRate = data[4];
		this.paidAmt = data[5];
		this.taxAmt = data[6];
		this.payCon = data[7];
	}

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

	public String getIncTypePnd1() {
		return incTypePnd1;
	}

	public void setIncTypePnd1(String incTypePnd1) {
		this.incTypePnd1 = incTypePnd1;
	}

	public String getPaidDate() {
		return paidDate;
	}

	public void setPaidDate(String paidDate) {
		this.paidDate = paidDate;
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
}
