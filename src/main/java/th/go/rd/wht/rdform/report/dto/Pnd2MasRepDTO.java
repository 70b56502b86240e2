package th.go.rd.wht.rdform.report.dto;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * Holds one report's header and summary values as Strings. Nothing is parsed, validated or derived
 * here, so the caller sets every value, including the totals.
 */
public class Pnd2MasRepDTO implements Serializable {
	private static Logger log = Logger.getLogger(Pnd2MasRepDTO.class);
	/**
	 * The version id stays fixed at 1. Older serialized copies still load after a field change,
	 * and fields they lack read back as null rather than "".
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Every field, including the sender fields, starts as the empty string. Getters therefore
	 * return "" until a value is set, and a setter given null stores null.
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
	 * Each group has its own count, paid and tax strings. Nothing here checks that these agree
	 * with the totals below.
	 */
	private String num403N = "";
	private String paid403NAmt = "";
	private String tax403NAmt = "";
	private String num404A = "";
	private String paid404AAmt = "";
	private String tax404AAmt = "";
	private String num404B = "";
	private String paid404BAmt = "";
	private String tax404BAmt = "";
	private String num404G = "";
	private String paid404GAmt = "";
	private String tax404GAmt = "";
	private String num404T = "";
	private String paid404TAmt = "";
	private String tax404TAmt = "";
	/**
	 * The totals are stored as set and are never computed from the per-group fields. Whoever fills
	 * this object must add up the groups.
	 */
	private String totalNum = "";
	private String totalpaidAmt = "";
	private String totalTaxAmt = "";
	/**
	 * surAmt and grossTotalTaxAmt are each set separately. No sum or relation with totalTaxAmt is
	 * enforced here.
	 */
	private String surAmt = "";
	private String grossTotalTaxAmt = "";
	/**
	 * The sender fields are kept apart from the nid and fullName fields above. Setting one group
	 * never changes the other.
	 */
	private String senderNid = "";
	private String senderRole = "";
	private String senderName = "";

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
	 * @return the num403N
	 */
	public String getNum403N() {
		return num403N;
	}

	/**
	 * @param num403N
	 *            the num403N to set
	 */
	public void setNum403N(String num403N) {
		this.num403N = num403N;
	}

	/**
	 * @return the paid403NAmt
	 */
	public String getPaid403NAmt() {
		return paid403NAmt;
	}

	/**
	 * @param paid403NAmt
	 *            the paid403NAmt to set
	 */
	public void setPaid403NAmt(String paid403NAmt) {
		this.paid403NAmt = paid403NAmt;
	}

	/**
	 * @return the tax403NAmt
	 */
	public String getTax403NAmt() {
		return tax403NAmt;
	}

	/**
	 * @param tax403NAmt
	 *            the tax403NAmt to set
	 */
	public void setTax403NAmt(String tax403NAmt) {
		this.tax403NAmt = tax403NAmt;
	}

	/**
	 * @return the num404A
	 */
	public String getNum404A() {
		return num404A;
	}

	/**
	 * @param num404A
	 *            the num404A to set
	 */
	public void setNum404A(String num404A) {
		this.num404A = num404A;
	}

	/**
	 * @return the paid404AAmt
	 */
	public String getPaid404AAmt() {
		return paid404AAmt;
	}

	/**
	 * @param paid404AAmt
	 *            the paid404AAmt to set
	 */
	public void setPaid404AAmt(String paid404AAmt) {
		this.paid404AAmt = paid404AAmt;
	}

	/**
	 * @return the tax404AAmt
	 */
	public String getTax404AAmt() {
		return tax404AAmt;
	}

	/**
	 * @param tax404AAmt
	 *            the tax404AAmt to set
	 */
	public void setTax404AAmt(String tax404AAmt) {
		this.tax404AAmt = tax404AAmt;
	}

	/**
	 * @return the num404B
	 */
	public String getNum404B() {
		return num404B;
	}

	/**
	 * @param num404B
	 *            the num404B to set
	 */
	public void setNum404B(String num404B) {
		this.num404B = num404B;
	}

	/**
	 * @return the paid404BAmt
	 */
	public String getPaid404BAmt() {
		return paid404BAmt;
	}

	/**
	 * @param paid404BAmt
	 *            the paid404BAmt to set
	 */
	public void setPaid404BAmt(String paid404BAmt) {
		this.paid404BAmt = paid404BAmt;
	}

	/**
	 * @return the tax404BAmt
	 */
	public String getTax404BAmt() {
		return tax404BAmt;
	}

	/**
	 * @param tax404BAmt
	 *            the tax404BAmt to set
	 */
	public void setTax404BAmt(String tax404BAmt) {
		this.tax404BAmt = tax404BAmt;
	}

	/**
	 * @return the num404G
	 */
	public String getNum404G() {
		return num404G;
	}

	/**
	 * @param num404G
	 *            the num404G to set
	 */
	public void setNum404G(String num404G) {
		this.num404G = num404G;
	}

	/**
	 * @return the paid404GAmt
	 */
	public String getPaid404GAmt() {
		return paid404GAmt;
	}

	/**
	 * @param paid404GAmt
	 *            the paid404GAmt to set
	 */
	public void setPaid404GAmt(String paid404GAmt) {
		this.paid404GAmt = paid404GAmt;
	}

	/**
	 * @return the tax404GAmt
	 */
	public String getTax404GAmt() {
		return tax404GAmt;
	}

	/**
	 * @param tax404GAmt
	 *            the tax404GAmt to set
	 */
	public void setTax404GAmt(String tax404GAmt) {
		this.tax404GAmt = tax404GAmt;
	}

	/**
	 * @return the num404T
	 */
	public String getNum404T() {
		return num404T;
	}

	/**
	 * @param num404T
	 *            the num404T to set
	 */
	public void setNum404T(String num404T) {
		this.num404T = num404T;
	}

	/**
	 * @return the paid404TAmt
	 */
	public String getPaid404TAmt() {
		return paid404TAmt;
	}

	/**
	 * @param paid404TAmt
	 *            the paid404TAmt to set
	 */
	public void setPaid404TAmt(String paid404TAmt) {
		this.paid404TAmt = paid404TAmt;
	}

	/**
	 * @return the tax404TAmt
	 */
	public String getTax404TAmt() {
		return tax404TAmt;
	}

	/**
	 * @param tax404TAmt
	 *            the tax404TAmt to set
	 */
	public void setTax404TAmt(String tax404TAmt) {
		this.tax404TAmt = tax404TAmt;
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
	 * @return the senderNid
	 */
	public String getSenderNid() {
		return senderNid;
	}

	/**
	 * @param senderNid
	 *            the senderNid to set
	 */
	public void setSenderNid(String senderNid) {
		this.senderNid = senderNid;
	}

	/**
	 * @return the senderRole
	 */
	public String getSenderRole() {
		return senderRole;
	}

	/**
	 * @param senderRole
	 *            the senderRole to set
	 */
	public void setSenderRole(String senderRole) {
		this.senderRole = senderRole;
	}

	/**
	 * @return the senderName
	 */
	public String getSenderName() {
		return senderName;
	}

	/**
	 * @param senderName
	 *            the senderName to set
	 */
	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

}
