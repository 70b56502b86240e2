package th.go.rd.wht.rdform.svs.bean;

import java.io.Serializable;

/**
 * One summary row of a PND2A filing: an income type with its item count, income amount and tax
 * amount, all held as Strings.
 */
public class Pnd2ASumBean implements Serializable
{
	/**
	 * The same serialVersionUID is used by Pnd2DetBean and Pnd2DetTaxBean. It must stay unchanged
	 * for serialized copies of this class to read back.
	 */
	private static final long serialVersionUID = 3742715698444929359L;

	private String incTypePnd2;
	private String numItem;
	private String incAmt;
	private String taxAmt;

	/**
	 * Needs at least 4 entries, read by position as income type, item count, income amount, tax
	 * amount.
	 */
	public Pnd2ASumBean(String[] param)
	{
		super();
		// Fewer than 4 entries throws ArrayIndexOutOfBoundsException here, and extra entries are
		// ignored. Values are stored as given, without trimming or checks.
		this.incTypePnd2 = param[0];
		this.numItem = param[1];
		this.incAmt = param[2];
		this.taxAmt = param[3];
	}

	public String getIncTypePnd2() {
		return incTypePnd2;
	}

	public void setIncTypePnd2(String incTypePnd2) {
		this.incTypePnd2 = incTypePnd2;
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
}
