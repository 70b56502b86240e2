/*
 * Holds one detail row of person and address text, plus an optional list of Pnd1ADetTaxBean rows
 * attached afterwards through its setter. It is built from a 20-element string array; msgCode,
 * pndId, titleCode, moiCode, telephone and the upd and create fields get values only through
 * setters. It is Serializable and satisfies DetSeqNoSort through getSeqNo.
 */
package th.go.rd.wht.rdform.svs.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Pnd1ADetBean implements Serializable, DetSeqNoSort{
	/**
	 * With the id fixed at 1L, Java does not derive a version id from the class shape, so
	 * serialized copies made before a field change still pass the version check.
	 */
	private static final long serialVersionUID = 1L;

	private String msgCode;
	private String pndId;
	private String seqNo;
	private String nidWhld;
	private String tinWhld;
	private String branchNoWhld;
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
	 * Starts null and has package access; nothing in this class creates the list, so readers check
	 * for null before iterating, and serializing a bean with a list set also needs each element to
	 * be serializable.
	 */
	ArrayList<Pnd1ADetTaxBean> pnd1ADetTaxList = null;
	
	/**
	 * Reads positions 0 to 19, so the array needs at least 20 elements; position 4 fills
	 * titleName, not titleCode, and positions 16 to 18 fill tambon, amphur and province directly
	 * instead of deriving them from moiCode.
	 */
	public Pnd1ADetBean(String[] arrObj) {
		super();
		this.seqNo 			= arrObj[0];
		this.nidWhld        = arrObj[1];
		this.tinWhld        = arrObj[2];
		this.branchNoWhld   = arrObj[3];
		this.titleName         = arrObj[4];
		this.fnameWhld      = arrObj[5];
		this.snameWhld      = arrObj[6];
		this.buildName      = arrObj[7];
		this.villageName    = arrObj[8];
		this.floorNo        = arrObj[9];  
		this.roomNo         = arrObj[10];  
		this.addNo          = arrObj[11];  
		this.mooNo          = arrObj[12];  
		this.soi            = arrObj[13];  
		this.yaek           = arrObj[14];  
		this.streetName     = arrObj[15];  
		this.tambon         = arrObj[16];
		this.amphur         = arrObj[17];  
		this.province       = arrObj[18];
		this.postalCode     = arrObj[19];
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
	/**
	 * Satisfies DetSeqNoSort by returning the raw text from array position 0 or from the setter,
	 * with no formatting applied.
	 */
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
	 * Returns the stored list itself, so changes a caller makes to it show in this bean; the value
	 * stays null until setPnd1ADetTaxList is called.
	 */
	public ArrayList<Pnd1ADetTaxBean> getPnd1ADetTaxList() {
		return pnd1ADetTaxList;
	}
	/**
	 * Keeps the given reference as it is, so later changes to the caller's list are seen through
	 * this bean too.
	 */
	public void setPnd1ADetTaxList(ArrayList<Pnd1ADetTaxBean> pnd1ADetTaxList) {
		this.pnd1ADetTaxList = pnd1ADetTaxList;
	}

	public String getBranchNoWhld() {
		return branchNoWhld;
	}

	public void setBranchNoWhld(String branchNoWhld) {
		this.branchNoWhld = branchNoWhld;
	}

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
