package th.go.rd.wht.rdform.report.dto;

import java.io.Serializable;

/**
 * Flat holder of one report's header and summary values, with every value kept as a String. No
 * field is parsed, checked or computed here, so whatever the caller sets is what the report gets.
 */
public class Pnd1MasRepDTO implements Serializable {
	/**
	 * The version id stays fixed at 1, so adding, removing or retyping a field can still let old
	 * serialized copies load without an error. Fields they lack come back with Java defaults,
	 * which is null, not the empty string.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * String fields start as the empty string, so a getter returns "" rather than null until
	 * something else is set. A setter called with null replaces that default with null.
	 */
	private String nid = "";
	private String branchNo = "";
	private String fullName = "";
	private String buildingName = "";
	private String villageName = "";
	private String floorNo = "";
	private String roomNo = "";
	private String addNo = "";
	private String mooNo = "";
	private String soi = "";
	private String yaek = "";
	private String streetName = "";
	private String tambonName = "";
	private String amphorName = "";
	private String provinceName = "";
	private String postalCode = "";
	private String telephone = "";
	private String formType = "";
	private String submitNo = "";
	private String taxYear = "";
	private String taxmonth = "";
	/**
	 * The count, paid and tax values for each group are separate strings. Nothing here keeps them
	 * in step with each other or with the totals below.
	 */
	private String num401N = "";
	private String paid401NAmt = "";
	private String tax401NAmt = "";
	private String num401S = "";
	private String paid401SAmt = "";
	private String tax401SAmt = "";
	/**
	 * Unlike the fields around it, this one and refDocDate have no initializer. Both return null
	 * until they are set.
	 */
	private String refDoc401;
	private String refDocDate;
	
	private String num4012 = "";
	private String paid4012Amt = "";
	private String tax4012Amt = "";
	private String num402I = "";
	private String paid402IAmt = "";
	private String tax402IAmt = "";
	private String num402E = "";
	private String paid402EAmt = "";
	private String tax402EAmt = "";
	/**
	 * The totals are stored as given and are never summed from the per-group fields. The caller
	 * must set them to match.
	 */
	private String totalNum = "";
	private String totalpaidAmt = "";
	private String totalTaxAmt = "";
	/**
	 * surAmt and grossTotalTaxAmt are set independently. No relation between them and totalTaxAmt
	 * is enforced here.
	 */
	private String surAmt = "";
	private String grossTotalTaxAmt = "";

	/**
	 * @return the nid
	 */
	public String getNid() {
		return nid;
	}

	/**
	 * @param nid
	 *            the nid to set
	 */
	public void setNid(String nid) {
		this.nid = nid;
	}

	/**
	 * @return the branchNo
	 */
	public String getBranchNo() {
		return branchNo;
	}

	/**
	 * @param branchNo
	 *            the branchNo to set
	 */
	public void setBranchNo(String branchNo) {
		this.branchNo = branchNo;
	}

	/**
	 * @return the fullName
	 */
	public String getFullName() {
		return fullName;
	}

	/**
	 * @param fullName
	 *            the fullName to set
	 */
	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	/**
	 * @return the buildingName
	 */
	public String getBuildingName() {
		return buildingName;
	}

	/**
	 * @param buildingName
	 *            the buildingName to set
	 */
	public void setBuildingName(String buildingName) {
		this.buildingName = buildingName;
	}

	/**
	 * @return the villageName
	 */
	public String getVillageName() {
		return villageName;
	}

	/**
	 * @param villageName
	 *            the villageName to set
	 */
	public void setVillageName(String villageName) {
		this.villageName = villageName;
	}

	/**
	 * @return the floorNo
	 */
	public String getFloorNo() {
		return floorNo;
	}

	/**
	 * @param floorNo
	 *            the floorNo to set
	 */
	public void setFloorNo(String floorNo) {
		this.floorNo = floorNo;
	}

	/**
	 * @return the roomNo
	 */
	public String getRoomNo() {
		return roomNo;
	}

	/**
	 * @param roomNo
	 *            the roomNo to set
	 */
	public void setRoomNo(String roomNo) {
		this.roomNo = roomNo;
	}

	/**
	 * @return the addNo
	 */
	public String getAddNo() {
		return addNo;
	}

	/**
	 * @param addNo
	 *            the addNo to set
	 */
	public void setAddNo(String addNo) {
		this.addNo = addNo;
	}

	/**
	 * @return the mooNo
	 */
	public String getMooNo() {
		return mooNo;
	}

	/**
	 * @param mooNo
	 *            the mooNo to set
	 */
	public void setMooNo(String mooNo) {
		this.mooNo = mooNo;
	}

	/**
	 * @return the soi
	 */
	public String getSoi() {
		return soi;
	}

	/**
	 * @param soi
	 *            the soi to set
	 */
	public void setSoi(String soi) {
		this.soi = soi;
	}

	/**
	 * @return the yaek
	 */
	public String getYaek() {
		return yaek;
	}

	/**
	 * @param yaek
	 *            the yaek to set
	 */
	public void setYaek(String yaek) {
		this.yaek = yaek;
	}

	/**
	 * @return the streetName
	 */
	public String getStreetName() {
		return streetName;
	}

	/**
	 * @param streetName
	 *            the streetName to set
	 */
	public void setStreetName(String streetName) {
		this.streetName = streetName;
	}

	/**
	 * @return the tambonName
	 */
	public String getTambonName() {
		return tambonName;
	}

	/**
	 * @param tambonName
	 *            the tambonName to set
	 */
	public void setTambonName(String tambonName) {
		this.tambonName = tambonName;
	}

	/**
	 * @return the amphorName
	 */
	public String getAmphorName() {
		return amphorName;
	}

	/**
	 * @param amphorName
	 *            the amphorName to set
	 */
	public void setAmphorName(String amphorName) {
		this.amphorName = amphorName;
	}

	/**
	 * @return the provinceName
	 */
	public String getProvinceName() {
		return provinceName;
	}

	/**
	 * @param provinceName
	 *            the provinceName to set
	 */
	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	/**
	 * @return the postalCode
	 */
	public String getPostalCode() {
		return postalCode;
	}

	/**
	 * @param postalCode
	 *            the postalCode to set
	 */
	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	/**
	 * @return the telephone
	 */
	public String getTelephone() {
		return telephone;
	}

	/**
	 * @param telephone
	 *            the telephone to set
	 */
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	/**
	 * @return the formType
	 */
	public String getFormType() {
		return formType;
	}

	/**
	 * @param formType
	 *            the formType to set
	 */
	public void setFormType(String formType) {
		this.formType = formType;
	}

	/**
	 * @return the submitNo
	 */
	public String getSubmitNo() {
		return submitNo;
	}

	/**
	 * @param submitNo
	 *            the submitNo to set
	 */
	public void setSubmitNo(String submitNo) {
		this.submitNo = submitNo;
	}

	/**
	 * @return the taxYear
	 */
	public String getTaxYear() {
		return taxYear;
	}

	/**
	 * @param taxYear
	 *            the taxYear to set
	 */
	public void setTaxYear(String taxYear) {
		this.taxYear = taxYear;
	}

	/**
	 * @return the taxmonth
	 */
	public String getTaxmonth() {
		return taxmonth;
	}

	/**
	 * @param taxmonth
	 *            the taxmonth to set
	 */
	public void setTaxmonth(String taxmonth) {
		this.taxmonth = taxmonth;
	}

	/**
	 * @return the num401N
	 */
	public String getNum401N() {
		return num401N;
	}

	/**
	 * @param num401n
	 *            the num401N to set
	 */
	public void setNum401N(String num401n) {
		// The parameter name differs only in case from the field, so the assignment needs no
		// "this." prefix. Renaming the parameter to num401N would make this line assign the
		// parameter to itself.
		num401N = num401n;
	}

	/**
	 * @return the paid401NAmt
	 */
	public String getPaid401NAmt() {
		return paid401NAmt;
	}

	/**
	 * @param paid401nAmt
	 *            the paid401NAmt to set
	 */
	public void setPaid401NAmt(String paid401nAmt) {
		// Same case-only difference as setNum401N. Keep the parameter and field names distinct, or
		// add "this.".
		paid401NAmt = paid401nAmt;
	}

	/**
	 * @return the tax401NAmt
	 */
	public String getTax401NAmt() {
		return tax401NAmt;
	}

	/**
	 * @param tax401nAmt
	 *            the tax401NAmt to set
	 */
	public void setTax401NAmt(String tax401nAmt) {
		// Same case-only difference as setNum401N. Keep the parameter and field names distinct, or
		// add "this.".
		tax401NAmt = tax401nAmt;
	}

	/**
	 * @return the num401S
	 */
	public String getNum401S() {
		return num401S;
	}

	/**
	 * @param num401S
	 *            the num401S to set
	 */
	public void setNum401S(String num401S) {
		this.num401S = num401S;
	}

	/**
	 * @return the paid401SAmt
	 */
	public String getPaid401SAmt() {
		return paid401SAmt;
	}

	/**
	 * @param paid401SAmt
	 *            the paid401SAmt to set
	 */
	public void setPaid401SAmt(String paid401SAmt) {
		this.paid401SAmt = paid401SAmt;
	}

	/**
	 * @return the tax401SAmt
	 */
	public String getTax401SAmt() {
		return tax401SAmt;
	}

	/**
	 * @param tax401SAmt
	 *            the tax401SAmt to set
	 */
	public void setTax401SAmt(String tax401SAmt) {
		this.tax401SAmt = tax401SAmt;
	}

	/**
	 * @return the num4012
	 */
	public String getNum4012() {
		return num4012;
	}

	/**
	 * @param num4012
	 *            the num4012 to set
	 */
	public void setNum4012(String num4012) {
		this.num4012 = num4012;
	}

	/**
	 * @return the paid4012Amt
	 */
	public String getPaid4012Amt() {
		return paid4012Amt;
	}

	/**
	 * @param paid4012Amt
	 *            the paid4012Amt to set
	 */
	public void setPaid4012Amt(String paid4012Amt) {
		this.paid4012Amt = paid4012Amt;
	}

	/**
	 * @return the tax4012Amt
	 */
	public String getTax4012Amt() {
		return tax4012Amt;
	}

	/**
	 * @param tax4012Amt
	 *            the tax4012Amt to set
	 */
	public void setTax4012Amt(String tax4012Amt) {
		this.tax4012Amt = tax4012Amt;
	}

	/**
	 * @return the num402I
	 */
	public String getNum402I() {
		return num402I;
	}

	/**
	 * @param num402I
	 *            the num402I to set
	 */
	public void setNum402I(String num402I) {
		this.num402I = num402I;
	}

	/**
	 * @return the paid402IAmt
	 */
	public String getPaid402IAmt() {
		return paid402IAmt;
	}

	/**
	 * @param paid402IAmt
	 *            the paid402IAmt to set
	 */
	public void setPaid402IAmt(String paid402IAmt) {
		this.paid402IAmt = paid402IAmt;
	}

	/**
	 * @return the tax402IAmt
	 */
	public String getTax402IAmt() {
		return tax402IAmt;
	}

	/**
	 * @param tax402IAmt
	 *            the tax402IAmt to set
	 */
	public void setTax402IAmt(String tax402IAmt) {
		this.tax402IAmt = tax402IAmt;
	}

	/**
	 * @return the num402E
	 */
	public String getNum402E() {
		return num402E;
	}

	/**
	 * @param num402E
	 *            the num402E to set
	 */
	public void setNum402E(String num402E) {
		this.num402E = num402E;
	}

	/**
	 * @return the paid402EAmt
	 */
	public String getPaid402EAmt() {
		return paid402EAmt;
	}

	/**
	 * @param paid402EAmt
	 *            the paid402EAmt to set
	 */
	public void setPaid402EAmt(String paid402EAmt) {
		this.paid402EAmt = paid402EAmt;
	}

	/**
	 * @return the tax402EAmt
	 */
	public String getTax402EAmt() {
		return tax402EAmt;
	}

	/**
	 * @param tax402EAmt
	 *            the tax402EAmt to set
	 */
	public void setTax402EAmt(String tax402EAmt) {
		this.tax402EAmt = tax402EAmt;
	}

	/**
	 * @return the totalNum
	 */
	public String getTotalNum() {
		return totalNum;
	}

	/**
	 * @param totalNum
	 *            the totalNum to set
	 */
	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}

	/**
	 * @return the totalpaidAmt
	 */
	public String getTotalpaidAmt() {
		return totalpaidAmt;
	}

	/**
	 * @param totalpaidAmt
	 *            the totalpaidAmt to set
	 */
	public void setTotalpaidAmt(String totalpaidAmt) {
		this.totalpaidAmt = totalpaidAmt;
	}

	/**
	 * @return the totalTaxAmt
	 */
	public String getTotalTaxAmt() {
		return totalTaxAmt;
	}

	/**
	 * @param totalTaxAmt
	 *            the totalTaxAmt to set
	 */
	public void setTotalTaxAmt(String totalTaxAmt) {
		this.totalTaxAmt = totalTaxAmt;
	}

	/**
	 * @return the surAmt
	 */
	public String getSurAmt() {
		return surAmt;
	}

	/**
	 * @param surAmt
	 *            the surAmt to set
	 */
	public void setSurAmt(String surAmt) {
		this.surAmt = surAmt;
	}

	/**
	 * @return the grossTotalTaxAmt
	 */
	public String getGrossTotalTaxAmt() {
		return grossTotalTaxAmt;
	}

	/**
	 * @param grossTotalTaxAmt
	 *            the grossTotalTaxAmt to set
	 */
	public void setGrossTotalTaxAmt(String grossTotalTaxAmt) {
		this.grossTotalTaxAmt = grossTotalTaxAmt;
	}

	/**
	 * Can return null, because refDoc401 has no default value.
	 */
	public String getRefDoc401() {
		return refDoc401;
	}

	public void setRefDoc401(String refDoc401) {
		this.refDoc401 = refDoc401;
	}

	/**
	 * Can return null, because refDocDate has no default value. The date is kept as an unparsed
	 * String, so its format is whatever the caller supplied.
	 */
	public String getRefDocDate() {
		return refDocDate;
	}

	public void setRefDocDate(String refDocDate) {
		this.refDocDate = refDocDate;
	}
	

}
