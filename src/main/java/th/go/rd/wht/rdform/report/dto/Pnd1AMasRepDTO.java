/*
 * Holds one record of text values for a report: a filer identity and address block, a form type, a
 * submission number, a tax year and month, and count/paid/tax triples for several income groups
 * plus totals. Callers fill it through the setters after the no-argument constructor and read it
 * back through the getters; no method computes, validates or parses any value. Every field is a
 * String, so numbers and amounts travel as text in whatever format the caller supplies.
 */
package th.go.rd.wht.rdform.report.dto;

import java.io.Serializable;

public class Pnd1AMasRepDTO implements Serializable{
	
	/**
	 * A fixed version id keeps serialized copies readable after fields are added or removed; on
	 * deserialization, any field missing from the stream comes back as null rather than the ""
	 * initializer, because field initializers do not run for it.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Address and identity fields start as "", so a freshly built object returns empty strings
	 * rather than null from every getter except the two reference fields below.
	 */
	private String nid ="";
	private String branchNo="";
	private String fullName="";
	private String buildingName="";
	private String villageName="";
	private String floorNo="";
	private String roomNo="";
	private String addNo="";
	private String mooNo="";
	private String soi="";
	private String yaek = "";
	private String streetName="";
	private String tambonName="";
	private String amphorName="";
	private String provinceName="";
	private String postalCode="";
	private String telephone ="";
	private String formType ="";
	private String submitNo ="";
	private String taxYear ="";
	private String taxmonth ="";
	/**
	 * Each income group is a triple of count, paid amount and tax amount; the triples are
	 * independent and nothing checks that tax is consistent with the paid amount.
	 */
	private String num401N = "";
	private String paid401NAmt = "";
	private String	tax401NAmt = "";
	private String	num401S = "";
	private String	paid401SAmt = "";
	private String	tax401SAmt = "";
	/**
	 * Unlike every other field, refDoc401 and refDocDate have no initializer, so their getters
	 * return null until set; code that concatenates or trims them must handle null.
	 */
	private String refDoc401 ;
	private String refDocDate ;
	private String num4012 = "";
	private String	paid4012Amt = "";
	private String	tax4012Amt = "";
	private String num402I = "";
	private String	paid402IAmt = "";
	private String	tax402IAmt = "";
	private String num402E = "";
	private String	paid402EAmt = "";
	private String	tax402EAmt = "";
	/**
	 * The totals are stored, not derived: for example, setNum401N("3") followed by setNum402I("2")
	 * still leaves getTotalNum() returning "" until setTotalNum is called, so the caller must keep
	 * totals in step with the group fields.
	 */
	private String	totalNum = "";
	private String totalpaidAmt = "";
	private String totalTaxAmt = "";
	/**
	 * surAmt and grossTotalTaxAmt are also plain stored text; no method adds surAmt to totalTaxAmt
	 * to form grossTotalTaxAmt.
	 */
	private String surAmt = "";
	private String grossTotalTaxAmt = "";
	
	/**
	 * The empty constructor lets frameworks and serialization create the object before filling it
	 * through setters.
	 */
	public Pnd1AMasRepDTO(){}

	public String getNid() {
		return nid;
	}

	/**
	 * Setters store the argument as given, including null, so a field that started as "" can
	 * become null and its getter will then return null.
	 */
	public void setNid(String nid) {
		this.nid = nid;
	}

	public String getBranchNo() {
		return branchNo;
	}

	public void setBranchNo(String branchNo) {
		this.branchNo = branchNo;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getBuildingName() {
		return buildingName;
	}

	public void setBuildingName(String buildingName) {
		this.buildingName = buildingName;
	}

	public String getVillageName() {
		return villageName;
	}

	public void setVillageName(String villageName) {
		this.villageName = villageName;
	}

	public String getFloorNo() {
		return floorNo;
	}

	public void setFloorNo(String floorNo) {
		this.floorNo = floorNo;
	}

	public String getRoomNo() {
		return roomNo;
	}

	public void setRoomNo(String roomNo) {
		this.roomNo = roomNo;
	}

	public String getAddNo() {
		return addNo;
	}

	public void setAddNo(String addNo) {
		this.addNo = addNo;
	}

	public String getMooNo() {
		return mooNo;
	}

	public void setMooNo(String mooNo) {
		this.mooNo = mooNo;
	}

	public String getSoi() {
		return soi;
	}

	public void setSoi(String soi) {
		this.soi = soi;
	}

	public String getStreetName() {
		return streetName;
	}

	public void setStreetName(String streetName) {
		this.streetName = streetName;
	}

	public String getTambonName() {
		return tambonName;
	}

	public void setTambonName(String tambonName) {
		this.tambonName = tambonName;
	}

	public String getAmphorName() {
		return amphorName;
	}

	public void setAmphorName(String amphorName) {
		this.amphorName = amphorName;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getFormType() {
		return formType;
	}

	public void setFormType(String formType) {
		this.formType = formType;
	}

	public String getSubmitNo() {
		return submitNo;
	}

	public void setSubmitNo(String submitNo) {
		this.submitNo = submitNo;
	}

	public String getTaxYear() {
		return taxYear;
	}

	public void setTaxYear(String taxYear) {
		this.taxYear = taxYear;
	}

	public String getTaxmonth() {
		return taxmonth;
	}

	public void setTaxmonth(String taxmonth) {
		this.taxmonth = taxmonth;
	}

	public String getNum401N() {
		return num401N;
	}

	/**
	 * The parameter differs from the field only in letter case (num401n vs num401N), so the
	 * assignment without "this." still targets the field; renaming the parameter to match the
	 * field exactly would turn this into a self-assignment that leaves the field unchanged.
	 */
	public void setNum401N(String num401n) {
		num401N = num401n;
	}

	public String getPaid401NAmt() {
		return paid401NAmt;
	}

	public void setPaid401NAmt(String paid401nAmt) {
		paid401NAmt = paid401nAmt;
	}

	public String getTax401NAmt() {
		return tax401NAmt;
	}

	public void setTax401NAmt(String tax401nAmt) {
		tax401NAmt = tax401nAmt;
	}

	public String getNum401S() {
		return num401S;
	}

	public void setNum401S(String num401s) {
		num401S = num401s;
	}

	public String getPaid401SAmt() {
		return paid401SAmt;
	}

	public void setPaid401SAmt(String paid401sAmt) {
		paid401SAmt = paid401sAmt;
	}

	public String getTax401SAmt() {
		return tax401SAmt;
	}

	public void setTax401SAmt(String tax401sAmt) {
		tax401SAmt = tax401sAmt;
	}

	public String getNum4012() {
		return num4012;
	}

	public void setNum4012(String num4012) {
		this.num4012 = num4012;
	}

	public String getPaid4012Amt() {
		return paid4012Amt;
	}

	public void setPaid4012Amt(String paid4012Amt) {
		this.paid4012Amt = paid4012Amt;
	}

	public String getTax4012Amt() {
		return tax4012Amt;
	}

	public void setTax4012Amt(String tax4012Amt) {
		this.tax4012Amt = tax4012Amt;
	}

	public String getNum402I() {
		return num402I;
	}

	public void setNum402I(String num402i) {
		num402I = num402i;
	}

	public String getPaid402IAmt() {
		return paid402IAmt;
	}

	public void setPaid402IAmt(String paid402iAmt) {
		paid402IAmt = paid402iAmt;
	}

	public String getTax402IAmt() {
		return tax402IAmt;
	}

	public void setTax402IAmt(String tax402iAmt) {
		tax402IAmt = tax402iAmt;
	}

	public String getNum402E() {
		return num402E;
	}

	public void setNum402E(String num402e) {
		num402E = num402e;
	}

	public String getPaid402EAmt() {
		return paid402EAmt;
	}

	public void setPaid402EAmt(String paid402eAmt) {
		paid402EAmt = paid402eAmt;
	}

	public String getTax402EAmt() {
		return tax402EAmt;
	}

	public void setTax402EAmt(String tax402eAmt) {
		tax402EAmt = tax402eAmt;
	}

	public String getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}

	public String getTotalpaidAmt() {
		return totalpaidAmt;
	}

	public void setTotalpaidAmt(String totalpaidAmt) {
		this.totalpaidAmt = totalpaidAmt;
	}

	public String getTotalTaxAmt() {
		return totalTaxAmt;
	}

	public void setTotalTaxAmt(String totalTaxAmt) {
		this.totalTaxAmt = totalTaxAmt;
	}

	public String getSurAmt() {
		return surAmt;
	}

	public void setSurAmt(String surAmt) {
		this.surAmt = surAmt;
	}

	public String getGrossTotalTaxAmt() {
		return grossTotalTaxAmt;
	}

	public void setGrossTotalTaxAmt(String grossTotalTaxAmt) {
		this.grossTotalTaxAmt = grossTotalTaxAmt;
	}

	/**
	 * Returns null if setRefDoc401 was never called, since this field has no "" default.
	 */
	public String getRefDoc401() {
		return refDoc401;
	}

	public void setRefDoc401(String refDoc401) {
		this.refDoc401 = refDoc401;
	}

	/**
	 * Returns null if setRefDocDate was never called; the date is kept as unparsed text, so its
	 * format is whatever the caller stored.
	 */
	public String getRefDocDate() {
		return refDocDate;
	}

	public void setRefDocDate(String refDocDate) {
		this.refDocDate = refDocDate;
	}

	/**
	 * yaek is declared among the address fields but its accessors sit at the end; position has no
	 * effect on behaviour.
	 */
	public String getYaek() {
		return yaek;
	}

	public void setYaek(String yaek) {
		this.yaek = yaek;
	}

}
