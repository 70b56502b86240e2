/*
 * Carries one fund record as text, built from a five-element string array; formCode and nid have
 * no array slot, so they keep their "" default until their setters run.
 */
package th.go.rd.wht.rdform.svs.bean;

public class FundDetailBean {
	private String formCode = "";
	private String nid = "";
	private String nidw = "";
	private String taxYear = "";
	private String gpFund = "";
	private String ssoFund = "";
	private String pvdFund = "";
	
	/**
	 * Reads positions 0 to 4, so a shorter array throws ArrayIndexOutOfBoundsException, and a null
	 * element replaces that field's "" default with null.
	 */
	public FundDetailBean(String[] arrData){
		this.nidw = arrData[0];
		this.taxYear = arrData[1];
		this.gpFund = arrData[2];
		this.ssoFund = arrData[3];
		this.pvdFund = arrData[4];
	}
	public String getFormCode() {
		return formCode;
	}

	public void setFormCode(String formCode) {
		this.formCode = formCode;
	}

	public String getNid() {
		return nid;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public String getNidw() {
		return nidw;
	}

	public void setNidw(String nidw) {
		this.nidw = nidw;
	}

	public String getTaxYear() {
		return taxYear;
	}

	public void setTaxYear(String taxYear) {
		this.taxYear = taxYear;
	}

	public String getGpFund() {
		return gpFund;
	}

	public void setGpFund(String gpFund) {
		this.gpFund = gpFund;
	}

	public String getSsoFund() {
		return ssoFund;
	}

	public void setSsoFund(String ssoFund) {
		this.ssoFund = ssoFund;
	}

	public String getPvdFund() {
		return pvdFund;
	}

	public void setPvdFund(String pvdFund) {
		this.pvdFund = pvdFund;
	}
}
