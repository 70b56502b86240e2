/*
 * Holds one master record as strings: 33 values taken by position from a String array, identifier
 * and audit fields set later through setters, and a Pnd1ASumBean list that stays null until
 * attached. A caller builds it from a split row, then assigns pndId, bdId, tpId, genFile and the
 * audit fields once they are known, and attaches the child list with setPnd1ASumList. No field is
 * parsed or validated, so totals such as totAmt and gtotTax remain text exactly as supplied.
 * Serializable, with the list carried along when the bean is serialized.
 */
package th.go.rd.wht.rdform.svs.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Pnd1AMasBean implements Serializable {

	/**
	 * Fixed version id; changing it makes instances serialized under the old value fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * pndId, bdId and tpId are not supplied by the constructor array and stay null until their
	 * setters are called.
	 */
	private String pndId;
	private String bdId;
	private String tpId;
	private String taxYear;
	private String formType;
	private String nid;
	private String tin;
	private String branchNo;
	private String deptName;
	private String titleCode;
	private String firstName;
	private String surName;
	private String buildName;
	private String villageName;
	private String floorNo;
	private String roomNo;
	private String addNo;
	private String mooNo;
	private String soi;
	private String yaek;
	private String streetName;
	private String moiCode;
	private String postalCode;
	private String telephone;
	/**
	 * These six count and amount fields take data[21] to data[26] as raw text; any code that sums
	 * or compares them must parse them and deal with blank or malformed values itself.
	 */
	private String totNum;
	private String totAmt;
	private String totTax;
	private String surAmt;
	private String gtotTax;
	private String transAmt;
	private String genFile;
	private String updUserid;
	private String updDate;
	private String createUserid;
	private String createDate;
	private String senderNid;
	private String senderBranch;
	private String senderRole;
	private String branchType;
	private String lto;
	private String formFlag;
	/**
	 * Package-private, so classes in the same package can read or replace it without the
	 * accessors; it is null, not an empty list, until setPnd1ASumList runs.
	 */
	ArrayList<Pnd1ASumBean> pnd1ASumList = null;

	/**
	 * Indexes 0 to 26 map onto taxYear through transAmt in declaration order. The array must hold
	 * at least 33 entries: with only 32, reading data[32] throws ArrayIndexOutOfBoundsException
	 * and no object is returned. A null array throws NullPointerException, and entries past index
	 * 32 are ignored.
	 */
	public Pnd1AMasBean(String[] data) {
		this.taxYear = data[0];
		this.formType = data[1];
		this.nid = data[2];
		this.tin = data[3];
		this.branchNo = data[4];
		this.deptName = data[5];
		this.titleCode = data[6];
		this.firstName = data[7];
		this.surName = data[8];
		this.buildName = data[9];
		this.villageName = data[10];
		this.floorNo = data[11];
		this.roomNo = data[12];
		this.addNo = data[13];
		this.mooNo = data[14];
		this.soi = data[15];
		this.yaek = data[16];
		this.streetName = data[17];
		this.moiCode = data[18];
		this.postalCode = data[19];
		this.telephone = data[20];
		this.totNum = data[21];
		this.totAmt = data[22];
		this.totTax = data[23];
		this.surAmt = data[24];
		this.gtotTax = data[25];
		this.transAmt = data[26];
		// From index 27 the mapping jumps past genFile and the update and create fields, which the
		// array never supplies, so data[27] to data[32] land in senderNid, senderBranch,
		// senderRole, branchType, lto and formFlag.
		this.senderNid = data[27];
		this.senderBranch = data[28];
		this.senderRole = data[29];
		this.branchType = data[30];
		this.lto = data[31];
		this.formFlag = data[32];
	}

	public String getPndId() {
		return pndId;
	}

	public void setPndId(String pndId) {
		this.pndId = pndId;
	}

	public String getBdId() {
		return bdId;
	}

	public void setBdId(String bdId) {
		this.bdId = bdId;
	}

	public String getTpId() {
		return tpId;
	}

	public void setTpId(String tpId) {
		this.tpId = tpId;
	}

	public String getTaxYear() {
		return taxYear;
	}

	public void setTaxYear(String taxYear) {
		this.taxYear = taxYear;
	}

	public String getFormType() {
		return formType;
	}

	public void setFormType(String formType) {
		this.formType = formType;
	}

	public String getNid() {
		return nid;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public String getTin() {
		return tin;
	}

	public void setTin(String tin) {
		this.tin = tin;
	}

	public String getBranchNo() {
		return branchNo;
	}

	public void setBranchNo(String branchNo) {
		this.branchNo = branchNo;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getTitleCode() {
		return titleCode;
	}

	public void setTitleCode(String titleCode) {
		this.titleCode = titleCode;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getSurName() {
		return surName;
	}

	public void setSurName(String surName) {
		this.surName = surName;
	}

	public String getBuildName() {
		return buildName;
	}

	public void setBuildName(String buildName) {
		this.buildName = buildName;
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

	public String getMoiCode() {
		return moiCode;
	}

	public void setMoiCode(String moiCode) {
		this.moiCode = moiCode;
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

	public String getTotNum() {
		return totNum;
	}

	public void setTotNum(String totNum) {
		this.totNum = totNum;
	}

	public String getTotAmt() {
		return totAmt;
	}

	public void setTotAmt(String totAmt) {
		this.totAmt = totAmt;
	}

	public String getTotTax() {
		return totTax;
	}

	public void setTotTax(String totTax) {
		this.totTax = totTax;
	}

	/**
	 * Null unless setGenFile has been called, because the constructor never assigns it.
	 */
	public String getGenFile() {
		return genFile;
	}

	public void setGenFile(String genFile) {
		this.genFile = genFile;
	}

	public String getUpdUserid() {
		return updUserid;
	}

	public void setUpdUserid(String updUserid) {
		this.updUserid = updUserid;
	}

	public String getUpdDate() {
		return updDate;
	}

	public void setUpdDate(String updDate) {
		this.updDate = updDate;
	}

	public String getCreateUserid() {
		return createUserid;
	}

	public void setCreateUserid(String createUserid) {
		this.createUserid = createUserid;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getSurAmt() {
		return surAmt;
	}

	public void setSurAmt(String surAmt) {
		this.surAmt = surAmt;
	}

	public String getGtotTax() {
		return gtotTax;
	}

	public void setGtotTax(String gtotTax) {
		this.gtotTax = gtotTax;
	}

	public String getTransAmt() {
		return transAmt;
	}

	public void setTransAmt(String transAmt) {
		this.transAmt = transAmt;
	}

	public String getSenderNid() {
		return senderNid;
	}

	public void setSenderNid(String senderNid) {
		this.senderNid = senderNid;
	}

	public String getSenderBranch() {
		return senderBranch;
	}

	public void setSenderBranch(String senderBranch) {
		this.senderBranch = senderBranch;
	}

	public String getSenderRole() {
		return senderRole;
	}

	public void setSenderRole(String senderRole) {
		this.senderRole = senderRole;
	}

	public String getBranchType() {
		return branchType;
	}

	public void setBranchType(String branchType) {
		this.branchType = branchType;
	}

	public String getLto() {
		return lto;
	}

	public void setLto(String lto) {
		this.lto = lto;
	}

	public String getFormFlag() {
		return formFlag;
	}

	public void setFormFlag(String formFlag) {
		this.formFlag = formFlag;
	}

	/**
	 * Returns the stored list itself, so changes made through the result are visible in this bean;
	 * returns null if no list has been set.
	 */
	public ArrayList<Pnd1ASumBean> getPnd1ASumList() {
		return pnd1ASumList;
	}

	/**
	 * Keeps the caller's reference rather than building a new list, so later changes the caller
	 * makes to that list show here; passing null clears it.
	 */
	public void setPnd1ASumList(ArrayList<Pnd1ASumBean> pnd1aSumList) {
		pnd1ASumList = pnd1aSumList;
	}
}
