/*
 * Holds one detail line of a withholding form: an income type, an item count, the income and tax
 * amounts, and section markers kept as strings. It has no logic beyond getters and setters.
 */
package th.go.rd.wht.rdform.svs.bean;

public class WhtFormDetail {

	private String	incTypePnd;
	/**
	 * numItem is boxed, so it stays null until set, and unboxing it unset throws
	 * NullPointerException.
	 */
	private Integer	numItem;
	 /**
	  * The primitive double amounts default to 0.0, so an unset amount reads as zero rather than
	  * null.
	  */
	 private double incAmt;
	 private double taxAmt;
	 
	 
	 
	private String 	SECTION3   ;
	private String	SECTION48  ;
	private String	SECTION50 ;
	private String 	SECTION65;
	private String 	SECTION69;
	public String getIncTypePnd() {
		return incTypePnd;
	}
	public void setIncTypePnd(String incTypePnd) {
		this.incTypePnd = incTypePnd;
	}
	public Integer getNumItem() {
		return numItem;
	}
	public void setNumItem(Integer numItem) {
		this.numItem = numItem;
	}
	public double getIncAmt() {
		return incAmt;
	}
	public void setIncAmt(double incAmt) {
		this.incAmt = incAmt;
	}
	public double getTaxAmt() {
		return taxAmt;
	}
	public void setTaxAmt(double taxAmt) {
		this.taxAmt = taxAmt;
	}
	public String getSECTION3() {
		return SECTION3;
	}
	public void setSECTION3(String section3) {
		SECTION3 = section3;
	}
	public String getSECTION48() {
		return SECTION48;
	}
	public void setSECTION48(String section48) {
		SECTION48 = section48;
	}
	public String getSECTION50() {
		return SECTION50;
	}
	public void setSECTION50(String section50) {
		SECTION50 = section50;
	}
	public String getSECTION65() {
		return SECTION65;
	}
	public void setSECTION65(String section65) {
		SECTION65 = section65;
	}
	public String getSECTION69() {
		return SECTION69;
	}
	public void setSECTION69(String section69) {
		SECTION69 = section69;
	}
	
	
	
}
