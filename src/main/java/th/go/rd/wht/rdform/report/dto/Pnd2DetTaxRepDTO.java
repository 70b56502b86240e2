package th.go.rd.wht.rdform.report.dto;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * Holds one detail line of a report, with every value kept as a String. Values are stored exactly
 * as set, with no parsing, trimming or checks.
 */
public class Pnd2DetTaxRepDTO implements Serializable {
	private static Logger log = Logger.getLogger(Pnd2DetTaxRepDTO.class);
	/**
	 * The version id stays fixed at 1. Serialized copies from before a field change still load,
	 * and any field they lack comes back as null rather than "".
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Every field starts as the empty string, so getters return "" until a value is set. Passing
	 * null to a setter stores null.
	 */
	private String nid = "";
	private String incTypePnd2 = "";
	private String branchNo = "";
	/**
	 * The sequence number is a String, so sorting on it is textual. For example, "10" sorts before
	 * "9".
	 */
	private String seqNo = "";
	private String nidWhld = "";
	private String accNo = "";

	private String titleCodeWhld = "";
	private String titleDescWhld = "";
	private String fnameWhld = "";
	private String snameWhld = "";
	private String buildingName = "";
	private String villageName = "";
	private String floorNo = "";
	private String roomNo = "";
	private String addNo = "";
	private String mooNo = "";
	private String soi = "";
	private String yaek = "";

	private String moiCode = "";
	private String streetName = "";
	private String tambonName = "";
	private String amphorName = "";
	private String provinceName = "";
	private String postalCode = "";

	/**
	 * paidDate is kept as given and not parsed, so its format depends on the caller.
	 */
	private String paidDate = "";
	/**
	 * The rate and the amounts are independent strings. Nothing here checks that taxAmt matches
	 * paidAmt multiplied by taxRate; the caller must keep them consistent.
	 */
	private String taxRate = "";
	private String paidAmt = "";
	private String taxAmt = "";

	private String payCon = "";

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
	 * @return the incTypePnd2
	 */
	public String getIncTypePnd2() {
		return incTypePnd2;
	}

	/**
	 * @param incTypePnd2
	 *            the incTypePnd2 to set
	 */
	public void setIncTypePnd2(String incTypePnd2) {
		this.incTypePnd2 = incTypePnd2;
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
	 * @return the seqNo
	 */
	public String getSeqNo() {
		return seqNo;
	}

	/**
	 * @param seqNo
	 *            the seqNo to set
	 */
	public void setSeqNo(String seqNo) {
		this.seqNo = seqNo;
	}

	/**
	 * @return the nidWhld
	 */
	public String getNidWhld() {
		return nidWhld;
	}

	/**
	 * @param nidWhld
	 *            the nidWhld to set
	 */
	public void setNidWhld(String nidWhld) {
		this.nidWhld = nidWhld;
	}

	/**
	 * @return the accNo
	 */
	public String getAccNo() {
		return accNo;
	}

	/**
	 * @param accNo
	 *            the accNo to set
	 */
	public void setAccNo(String accNo) {
		this.accNo = accNo;
	}

	/**
	 * @return the titleCodeWhld
	 */
	public String getTitleCodeWhld() {
		return titleCodeWhld;
	}

	/**
	 * @param titleCodeWhld
	 *            the titleCodeWhld to set
	 */
	public void setTitleCodeWhld(String titleCodeWhld) {
		this.titleCodeWhld = titleCodeWhld;
	}

	/**
	 * @return the titleDescWhld
	 */
	public String getTitleDescWhld() {
		return titleDescWhld;
	}

	/**
	 * @param titleDescWhld
	 *            the titleDescWhld to set
	 */
	public void setTitleDescWhld(String titleDescWhld) {
		this.titleDescWhld = titleDescWhld;
	}

	/**
	 * @return the fnameWhld
	 */
	public String getFnameWhld() {
		return fnameWhld;
	}

	/**
	 * @param fnameWhld
	 *            the fnameWhld to set
	 */
	public void setFnameWhld(String fnameWhld) {
		this.fnameWhld = fnameWhld;
	}

	/**
	 * @return the snameWhld
	 */
	public String getSnameWhld() {
		return snameWhld;
	}

	/**
	 * @param snameWhld
	 *            the snameWhld to set
	 */
	public void setSnameWhld(String snameWhld) {
		this.snameWhld = snameWhld;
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
	 * @return the moiCode
	 */
	public String getMoiCode() {
		return moiCode;
	}

	/**
	 * @param moiCode
	 *            the moiCode to set
	 */
	public void setMoiCode(String moiCode) {
		this.moiCode = moiCode;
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
	 * @return the paidDate
	 */
	public String getPaidDate() {
		return paidDate;
	}

	/**
	 * @param paidDate
	 *            the paidDate to set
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
	 * @param taxRate
	 *            the taxRate to set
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
	 * @param paidAmt
	 *            the paidAmt to set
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
	 * @param taxAmt
	 *            the taxAmt to set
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
	 * @param payCon
	 *            the payCon to set
	 */
	public void setPayCon(String payCon) {
		this.payCon = payCon;
	}

}
