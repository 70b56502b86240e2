/*
 * Holds one record of text values for a report: filer identity and address, form type, submission
 * number, tax year and month, count/paid/tax triples for four income groups, and overall totals.
 * Compared with Pnd1AMasRepDTO it has no 401S group, no reference document or date fields, and no
 * surAmt or grossTotalTaxAmt. Callers create it with the no-argument constructor, fill it through
 * setters and read it through getters; no method computes or checks a value.
 */
package th.go.rd.wht.rdform.report.dto;

import java.io.Serializable;

public class Pnd1ASMasRepDTO implements Serializable{

	/**
	 * The explicit version id lets serialized copies stay readable across field changes; fields
	 * absent from an older stream deserialize as null, not "".
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Every field in this class starts as "", so each getter returns an empty string rather than
	 * null until a setter stores something else, null included.
	 */
	private String nid ="";
	private String branchNo	="";
	private String fullName	="";
	private String buildingName	="";
	private String villageName	="";
	private String floorNo	="";
	private String roomNo	="";
	private String addNo	="";
	private String mooNo	="";
	private String soi	="";
	private String yaek	="";
	private String streetName	="";
	private String tambonName	="";
	private String amphorName	="";
	private String provinceName	="";
	private String postalCode	="";
	private String telephone 	="";
	private String formType 	="";
	private String submitNo 	="";	
	private String taxYear	="";
	private String taxmonth	="";
	/**
	 * Each income group is a count, paid amount and tax amount kept as separate strings; nothing
	 * links them or checks their numeric format.
	 */
	private String num401N	="";
	private String paid401NAmt	="";
	private String	tax401NAmt	="";
	private String num4012 ="";
	private String	paid4012Amt ="";
	private String	tax4012Amt ="";
	private String num402I ="";
	private String	paid402IAmt ="";
	private String	tax402IAmt ="";
	private String num402E ="";
	private String	paid402EAmt ="";
	private String	tax402EAmt ="";
	/**
	 * The three totals are stored values, not sums: setting num4012 to "5" leaves totalNum
	 * unchanged, so whoever fills the object must set the totals to match the groups.
	 */
	private String	totalNum ="";
	private String totalpaidAmt ="";
	private String totalTaxAmt ="";
	
	/**
	 * The no-argument constructor leaves all fields at their "" defaults and lets reflection-based
	 * tools and serialization instantiate the class.
	 */
	public Pnd1ASMasRepDTO(){}

	public String getNid() {
		return nid;
	}

	/**
	 * Setters store the argument unchanged, with no trimming, padding or null replacement.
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

	public String getYaek() {
		return yaek;
	}

	public void setYaek(String yaek) {
		this.yaek = yaek;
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
	 * The parameter name differs from the field only by case, so this assignment reaches the field
	 * without "this."; an exact-match name would make it a no-op.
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

	/**
	 * Same case-only naming as the other 401N, 402I and 402E setters; the field is what gets
	 * updated.
	 */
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

	/**
	 * Setting the total tax does not alter any group's tax amount; the object holds whatever each
	 * setter was last given.
	 */
	public void setTotalTaxAmt(String totalTaxAmt) {
		this.totalTaxAmt = totalTaxAmt;
	}

		
	
}
