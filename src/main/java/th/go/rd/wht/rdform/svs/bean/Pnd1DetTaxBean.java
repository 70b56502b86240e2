package th.go.rd.wht.rdform.svs.bean;

import java.io.Serializable;

/**
 * One tax line of a detail entry, built from an 8-column CSV row. It meets DetTaxSeqNoSort through
 * getRefSeqNo and getSeqNo.
 */
public class Pnd1DetTaxBean implements Serializable,DetTaxSeqNoSort {
	/**
	 * Fixed at 1 so instances serialized before a compatible field change still deserialize.
	 * Changing it makes every previously serialized instance unreadable.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * pndId and the audit fields have no CSV column and stay null until set.
	 */
	private String pndId;
	private String refSeqNo;
	private String seqNo;
	private String incTypePnd1;
	private String paidDate;
	/**
	 * Rate and amounts stay as raw text. Nothing here checks that taxAmt agrees with paidAmt and
	 * taxRate.
	 */
	private String taxRate;
	private String paidAmt;
	private String taxAmt;
	private String payCon;
	private String updUserid;
	private String updDate;
	private String createUserid;
	private String createDate;
	
	/**
	 * Needs at least 8 elements (indexes 0 to 7). Fewer throw ArrayIndexOutOfBoundsException, and
	 * extra columns are ignored. refSeqNo is read before seqNo, so swapping the first two columns
	 * of the source swaps both values.
	 */
	public Pnd1DetTaxBean(String[] csvData) {
		refSeqNo  	   =  csvData[0];
		seqNo 		   =  csvData[1];
		incTypePnd1    =  csvData[2];
		paidDate       =  csvData[3];
		taxRate  	   =  csvData[4];
		paidAmt   	   =  csvData[5];
		taxAmt         =  csvData[6];	
		payCon   	   =  csvData[7];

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
	 * @return the refSeqNo
	 */
	@Override
	public String getRefSeqNo() {
		return refSeqNo;
	}
	/**
	 * @param refSeqNo the refSeqNo to set
	 */
	public void setRefSeqNo(String refSeqNo) {
		this.refSeqNo = refSeqNo;
	}
	/**
	 * @return the seqNo
	 */
	@Override
	public String getSeqNo() {
		return seqNo;
	}
	/**
	 * @param seqNo the seqNo to set
	 */
	public void setSeqNo(String seqNo) {
		this.seqNo = seqNo;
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
	 * @return the paidDate
	 */
	public String getPaidDate() {
		return paidDate;
	}
	/**
	 * @param paidDate the paidDate to set
	 */
	public void setPaidDate(String paidDate) {
		this.paidDate = paidDate;
	}
	/**
	 * @return the taxRate
	 */
	public String getTaxRate() {
		return taxRate;
	}
	/**
	 * @param taxRate the taxRate to set
	 */
	public void setTaxRate(String taxRate) {
		this.taxRate = taxRate;
	}
	/**
	 * @return the paidAmt
	 */
	public String getPaidAmt() {
		return paidAmt;
	}
	/**
	 * @param paidAmt the paidAmt to set
	 */
	public void setPaidAmt(String paidAmt) {
		this.paidAmt = paidAmt;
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
	 * @return the payCon
	 */
	public String getPayCon() {
		return payCon;
	}
	/**
	 * @param payCon the payCon to set
	 */
	public void setPayCon(String payCon) {
		this.payCon = payCon;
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
