/*
 * Builds one header record from a positional string array and exposes each value through getters
 * and setters. The only constructor assigns all 33 string fields, so the order of the array
 * decides what each field holds. The summary list is not part of the array and must be attached
 * afterwards with setPnd2ASumList. No value is parsed or checked, so amounts and codes stay
 * exactly as read.
 */
package th.go.rd.wht.rdform.svs.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds one annual PND2A filing's header: year, form type, filer identity, address, totals and
 * sender details, plus its summary rows in pnd2ASumList. There is no tax month. Every value is
 * kept as a String.
 */
public class Pnd2AMasBean implements Serializable
{
	/**
	 * The fixed id lets streams written before a field change still load. Serialising a bean that
	 * holds a list also requires each Pnd2ASumBean in it to be serializable.
	 */
	private static final long serialVersionUID = 3742715698444929359L;

	/**
	 * The fields are declared in the constructor's index order, from taxYear at index 0 to
	 * formFlag at index 32.
	 */
	private String taxYear;
	private String formType;
	/**
	 * nid and tin are read from indexes 2 and 3 and kept separately; neither is derived from the
	 * other.
	 */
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
	/**
	 * postalCode is one whole string here, unlike the five single-character postal code fields in
	 * PndDto, so filling a PndDto from this bean needs it split by the caller.
	 */
	private String postalCode;
	private String telephone;
	/**
	 * totNum through transAmt (indexes 21 to 26) are text, so arithmetic on them needs parsing,
	 * and a malformed number only shows up at that point.
	 */
	private String totNum;
	private String totAmt;
	private String totTax;
	private String surAmt;
	private String gtotTax;
	private String transAmt;
	/**
	 * The sender fields come from indexes 27 to 29 and are independent of the filer's nid and
	 * branchNo.
	 */
	private String senderNid;
	private String senderBranch;
	private String senderRole;
	private String branchType;
	private String lto;
	private String formFlag;
	/**
	 * Starts null, not empty, so getPnd2ASumList returns null until setPnd2ASumList is called.
	 */
	ArrayList<Pnd2ASumBean> pnd2ASumList = null;

	/**
	 * Fills fields purely by position, so param must hold at least 33 entries (indexes 0 to 32):
	 * the Pnd2MasBean layout without its leading taxMonth, as in Pnd1AMasBean.
	 */
	public Pnd2AMasBean(String[] param)
	{
		super();
		// An array shorter than 33 throws ArrayIndexOutOfBoundsException partway through: 32
		// entries fail at param[32] after indexes 0 to 31 are assigned, and the half-built bean is
		// never returned. A null array throws NullPointerException here. Entries past index 32 are
		// ignored, and a null entry is stored as null.
		this.taxYear = param[0];
		this.formType = param[1];
		this.nid = param[2];
		this.tin = param[3];
		this.branchNo = param[4];
		this.deptName = param[5];
		this.titleCode = param[6];
		this.firstName = param[7];
		this.surName = param[8];
		this.buildName = param[9];
		this.villageName = param[10];
		this.floorNo = param[11];
		this.roomNo = param[12];
		this.addNo = param[13];
		this.mooNo = param[14];
		this.soi = param[15];
		this.yaek = param[16];
		this.streetName = param[17];
		this.moiCode = param[18];
		this.postalCode = param[19];
		this.telephone = param[20];
		this.totNum = param[21];
		this.totAmt = param[22];
		this.totTax = param[23];
		this.surAmt = param[24];
		this.gtotTax = param[25];
		this.transAmt = param[26];
		this.senderNid = param[27];
		this.senderBranch = param[28];
		this.senderRole = param[29];
		this.branchType = param[30];
		this.lto = param[31];
		// Index 32 is the highest one read, which sets the 33-entry minimum.
		this.formFlag = param[32];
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
	 * Returns the stored list itself, not a copy, so a caller that adds rows to it changes this
	 * bean.
	 */
	public ArrayList<Pnd2ASumBean> getPnd2ASumList() {
		return pnd2ASumList;
	}

	/**
	 * Stores the given reference without copying, so the caller and this bean share one list.
	 * Passing null sets the field back to null.
	 */
	public void setPnd2ASumList(ArrayList<Pnd2ASumBean> pnd2ASumList) {
		this.pnd2ASumList = pnd2ASumList;
	}
}
