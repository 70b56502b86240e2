/*
 * Carries one row of withholding-tax detail for a report, with each kind of value held in three
 * numbered slots (base, 2 and 3): paid date, income type description, tax rate, paid amount, tax
 * amount and paycon. Every field is a String that starts as an empty string, and each getter
 * returns exactly what is stored. Only the three income type description setters alter their
 * input, passing it through Tools.MS874ToUnicode before storing it.
 */
package th.go.rd.wht.rdform.report.dto;

import java.io.Serializable;

import th.go.rd.wht.rdform.utils.Tools;

public class PndDetTaxDto implements Serializable {	

	/**
	 * Fixed serialization version id, so serialized instances stay compatible with this class
	 * while its fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Each field defaults to an empty string rather than null, so a report that fills only the
	 * first slot still reads blank text from the unused second and third slots.
	 */
	private String paidDate = "";	
	private String paidDate2 = "";
	private String paidDate3 = "";
	
	private String incTypeDesc = "";
	private String incTypeDesc2 = "";
	private String incTypeDesc3 = "";	
	
	private String taxRate = ""; 
	private String taxRate2 = "";
	private String taxRate3 = "";
	
	private String paidAmt = "";	
	private String paidAmt2 = "";
	private String paidAmt3 = "";
	
	private String taxAmt = "";
	private String taxAmt2 = "";
	private String taxAmt3 = "";
	
	private String paycon = "";		
	private String paycon2 = "";
	private String paycon3 = "";
	
	public String getPaidDate() {
		return paidDate;
	}	
	
	public void setPaidDate(String paidDate) {
		this.paidDate = paidDate;
	}

	public String getPaidDate2() {
		return paidDate2;
	}

	public void setPaidDate2(String paidDate2) {
		this.paidDate2 = paidDate2;
	}

	public String getPaidDate3() {
		return paidDate3;
	}

	public void setPaidDate3(String paidDate3) {
		this.paidDate3 = paidDate3;
	}
	
	public String getIncTypeDesc() {
		return incTypeDesc;
	}	

	/**
	 * Converts the incoming text with Tools.MS874ToUnicode, so getIncTypeDesc returns the
	 * converted form rather than the argument as it was passed.
	 */
	public void setIncTypeDesc(String incTypeDesc) {
		this.incTypeDesc = Tools.MS874ToUnicode(incTypeDesc);
	}	

	public String getIncTypeDesc2() {
		return incTypeDesc2;
	}

	public void setIncTypeDesc2(String incTypeDesc2) {
		this.incTypeDesc2 = Tools.MS874ToUnicode(incTypeDesc2);
	}	

	public String getIncTypeDesc3() {
		return incTypeDesc3;
	}

	public void setIncTypeDesc3(String incTypeDesc3) {
		this.incTypeDesc3 = Tools.MS874ToUnicode(incTypeDesc3);
	}
	
	public String getTaxRate() {
		return taxRate;
	}
	
	/**
	 * Stored verbatim with no numeric parsing or formatting, as are the date, amount and paycon
	 * values.
	 */
	public void setTaxRate(String taxRate) {
		this.taxRate = taxRate;
	}

	public String getTaxRate2() {
		return taxRate2;
	}

	public void setTaxRate2(String taxRate2) {
		this.taxRate2 = taxRate2;
	}

	public String getTaxRate3() {
		return taxRate3;
	}

	public void setTaxRate3(String taxRate3) {
		this.taxRate3 = taxRate3;
	}

	public String getPaidAmt() {
		return paidAmt;
	}	

	public void setPaidAmt(String paidAmt) {
		this.paidAmt = paidAmt;
	}	

	public String getPaidAmt2() {
		return paidAmt2;
	}

	public void setPaidAmt2(String paidAmt2) {
		this.paidAmt2 = paidAmt2;
	}
	
	public String getPaidAmt3() {
		return paidAmt3;
	}

	public void setPaidAmt3(String paidAmt3) {
		this.paidAmt3 = paidAmt3;
	}
		
	public String getTaxAmt() {
		return taxAmt;
	}

	public void setTaxAmt(String taxAmt) {
		this.taxAmt = taxAmt;
	}	

	public String getTaxAmt2() {
		return taxAmt2;
	}

	public void setTaxAmt2(String taxAmt2) {
		this.taxAmt2 = taxAmt2;
	}

	public String getTaxAmt3() {
		return taxAmt3;
	}

	public void setTaxAmt3(String taxAmt3) {
		this.taxAmt3 = taxAmt3;
	}
	
	public String getPaycon() {
		return paycon;
	}

	public void setPaycon(String paycon) {
		this.paycon = paycon;
	}	

	public String getPaycon2() {
		return paycon2;
	}

	public void setPaycon2(String paycon2) {
		this.paycon2 = paycon2;
	}

	public String getPaycon3() {
		return paycon3;
	}

	public void setPaycon3(String paycon3) {
		this.paycon3 = paycon3;
	}
}
