/*
 * Holds one detail row as strings, filled from the first twenty entries of a String array, with a
 * list of Pnd1ASDetTaxBean rows attached through setPnd1ASDetTaxList. msgCode, pndId, titleCode,
 * moiCode, telephone and the audit fields are never read from the array, so they stay null until
 * set. The class implements DetSeqNoSort and Serializable, and because its child type is also
 * Serializable, the attached list is serialized with it.
 */
package th.go.rd.wht.rdform.svs.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Pnd1ASDetBean implements Serializable, DetSeqNoSort {

	/**
	 * Fixed version id; changing it makes instances serialized under the old value fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String msgCode;
	private String pndId;
	private String seqNo;
	private String nidWhld;
	private String tinWhld;
	private String branchNoWhld;
	/**
	 * The constructor fills titleName, not this field, so titleCode stays null until setTitleCode
	 * is called.
	 */
	private String titleCode;
	private String titleName;
	private String fnameWhld;
	private String snameWhld;
	private String buildName;
	private String villageName;
	private String floorNo;
	private String roomNo;
	private String addNo;
	private String mooNo;
	private String soi;
	private String yaek;
	private String streetName;
	private String tambon;
	private String amphur;
	private String province;
	private String moiCode;
	private String postalCode;
	private String telephone;
	private String updUserid;
	private String updDate;
	private String createUserid;
	private String createDate;
	/**
	 * Package-private and null, not empty, until setPnd1ASDetTaxList runs, so readers must check
	 * for null before iterating.
	 */
	ArrayList<Pnd1ASDetTaxBean> pnd1ASDetTaxList = null;

	/**
	 * Reads data[0] through data[19]; a shorter array throws ArrayIndexOutOfBoundsException, and a
	 * null array throws NullPointerException. The mapping does not follow declaration order. Index
	 * 4 goes to titleName rather than titleCode, indexes 16 to 18 go to tambon, amphur and
	 * province, and index 19 goes to postalCode. moiCode and telephone receive nothing, and
	 * entries past index 19 are ignored.
	 */
	public Pnd1ASDetBean(String[] data) {
		this.seqNo = data[0];
		this.nidWhld = data[1];
		this.tinWhld = data[2];
		this.branchNoWhld = data[3];
		this.titleName = data[4];
		this.fnameWhld = data[5];
		this.snameWhld = data[6];
		this.buildName = data[7];
		this.villageName = data[8];
		this.floorNo = data[9];
		this.roomNo = data[10];
		this.addNo = data[11];
		this.mooNo = data[12];
		this.soi = data[13];
		this.yaek = data[14];
		this.streetName = data[15];
		this.tambon = data[16];
		this.amphur = data[17];
		this.province = data[18];
		this.postalCode = data[19];
	}

	public String getMsgCode() {
		return msgCode;
	}

	public void setMsgCode(String msgCode) {
		this.msgCode = msgCode;
	}

	public String getPndId() {
		return pndId;
	}

	public void setPndId(String pndId) {
		this.pndId = pndId;
	}

	public String getSeqNo() {
		return seqNo;
	}

	public void setSeqNo(String seqNo) {
		this.seqNo = seqNo;
	}

	public String getNidWhld() {
		return nidWhld;
	}

	public void setNidWhld(String nidWhld) {
		this.nidWhld = nidWhld;
	}

	public String getTinWhld() {
		return tinWhld;
	}

	public void setTinWhld(String tinWhld) {
		this.tinWhld = tinWhld;
	}

	public String getTitleCode() {
		return titleCode;
	}

	public void setTitleCode(String titleCode) {
		this.titleCode = titleCode;
	}

	public String getFnameWhld() {
		return fnameWhld;
	}

	public void setFnameWhld(String fnameWhld) {
		this.fnameWhld = fnameWhld;
	}

	public String getSnameWhld() {
		return snameWhld;
	}

	public void setSnameWhld(String snameWhld) {
		this.snameWhld = snameWhld;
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

	/**
	 * Returns the stored list itself, not a copy, so edits through the result change this bean;
	 * returns null if nothing has been set.
	 */
	public ArrayList<Pnd1ASDetTaxBean> getPnd1ASDetTaxList() {
		return pnd1ASDetTaxList;
	}

	/**
	 * Stores the given reference directly, so the caller and this bean share one list; passing
	 * null clears it.
	 */
	public void setPnd1ASDetTaxList(ArrayList<Pnd1ASDetTaxBean> pnd1aSDetTaxList) {
		pnd1ASDetTaxList = pnd1aSDetTaxList;
	}

	public String getBranchNoWhld() {
		return branchNoWhld;
	}

	public void setBranchNoWhld(String branchNoWhld) {
		this.branchNoWhld = branchNoWhld;
	}

	/**
	 * Holds data[4] from the constructor; getTitleCode reads a separate field that the array never
	 * fills.
	 */
	public String getTitleName() {
		return titleName;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}

	public String getTambon() {
		return tambon;
	}

	public void setTambon(String tambon) {
		this.tambon = tambon;
	}

	public String getAmphur() {
		return amphur;
	}

	public void setAmphur(String amphur) {
		this.amphur = amphur;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}
}
