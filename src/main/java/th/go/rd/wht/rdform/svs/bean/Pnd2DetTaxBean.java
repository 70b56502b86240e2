package th.go.rd.wht.rdform.svs.bean;

import java.io.Serializable;

/**
 * One tax line of a PND2 detail record. refSeqNo holds the seqNo of the owning Pnd2DetBean, and
 * seqNo orders the lines within that record.
 */
public class Pnd2DetTaxBean implements Serializable, DetTaxSeqNoSort
{
	private static final long serialVersionUID = 3742715698444929359L;
	private String refSeqNo,seqNo,incTypePnd2,paidDate,taxRate,paidAmt,taxAmt,payCon;

	/**
	 * Needs at least 8 entries, in the same order as Pnd2ADetTaxBean. paidDate is kept as given
	 * (yyyy-mm-dd).
	 */
	public Pnd2DetTaxBean(String[] s)
	{
		// Fewer than 8 entries throws ArrayIndexOutOfBoundsException, and extra entries are
		// ignored. refSeqNo must come first, as it links the line to its Pnd2DetBean.
		this.refSeqNo = s[0];
		this.seqNo = s[1];
		this.incTypePnd2 = s[2];
		// The date, rate and amounts stay text. Nothing here checks the date format or that the
		// numbers parse.
		this.paidDate = s[3];
		this.taxRate = s[4];
		this.paidAmt = s[5];
		this.taxAmt = s[6];
		this.payCon = s[7];
	} // end constructor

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
}
