/*
 * Holds one detail row of a filing as strings, together with a list of Pnd2ADetTaxBean tax lines
 * that belong to it. It can be built two ways: from a 21-entry array, which fills the sequence
 * number, identity, account, name and address fields, or with no arguments, which sets those same
 * fields to empty strings and creates an empty tax list. Under either constructor, msgCode, pndId,
 * titleCode, moiCode, telephone, pflDetId and the audit fields stay null until their setters run.
 * The class is also typed as DetSeqNoSort.
 */
package th.go.rd.wht.rdform.svs.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Pnd2ADetBean implements Serializable, DetSeqNoSort
{
	/**
	 * Version number for serialization; streams written under a different value will not
	 * deserialize into this class.
	 */
	private static final long serialVersionUID = 3742715698444929359L;
	private String msgCode,pndId,seqNo,nidWhld,tinWhld,branchNoWhld,titleCode,titleName;
	private String fnameWhld,snameWhld,buildName,villageName,floorNo,roomNo;
	private String addNo,mooNo,soi,yaek,streetName,moiCode,tambon,amphur,province,postalCode,telephone;
	/**
	 * accNo is filled from s[4], and no constructor sets pflDetId.
	 */
	private String updUserid,updDate,createUserid,createDate, pflDetId,accNo;
	

	/**
	 * Package-private; the array constructor leaves it null while the no-argument constructor sets
	 * an empty list, so code reading getPnd2ADetTaxList must allow for null on rows built from an
	 * array.
	 */
	ArrayList<Pnd2ADetTaxBean> pnd2ADetTaxList = null;
	
	/**
	 * Reads s[0] to s[20], so the array must hold at least 21 entries or
	 * ArrayIndexOutOfBoundsException is thrown; extras are ignored. The order is seqNo, then
	 * identity and branch, then accNo at s[4], then title name and names at s[5] to s[7], and then
	 * address parts from s[8] up to postalCode at s[20]. Unlike the no-argument form, it does not
	 * create the tax list, so a caller has to call setPnd2ADetTaxList before adding tax lines.
	 */
	public Pnd2ADetBean(String[] s)
	{	
		this.seqNo = s[0];
		this.nidWhld = s[1];
		this.tinWhld = s[2];
		this.branchNoWhld = s[3];
		this.accNo = s[4];
		
		this.titleName = s[5];
		this.fnameWhld = s[6];
		this.snameWhld = s[7];
		this.buildName = s[8];
		
		this.villageName = s[9];
		this.floorNo = s[10];
		this.roomNo = s[11];
		
		this.addNo = s[12];
		this.mooNo = s[13];
		this.soi = s[14];
		this.yaek = s[15];
		this.streetName = s[16];
		
		this.tambon = s[17];
		this.amphur = s[18];
		this.province = s[19];
		this.postalCode = s[20];

	} // end constructor
	
	/**
	 * Gives a blank row: the 21 fields the array constructor fills are set to "" instead of being
	 * left null, so string calls on them need no null checks, and the tax list is ready for adds.
	 */
	public Pnd2ADetBean()
	{	
		this.seqNo = "";
		this.nidWhld = "";
		this.tinWhld = "";
		this.branchNoWhld = "";
		this.accNo = "";
		
		this.titleName = "";
		this.fnameWhld = "";
		this.snameWhld = "";
		this.buildName = "";
		
		this.villageName = "";
		this.floorNo = "";
		this.roomNo = "";
		
		this.addNo = "";
		this.mooNo = "";
		this.soi = "";
		this.yaek = "";
		this.streetName = "";
		
		this.tambon = "";
		this.amphur = "";
		this.province = "";
		this.postalCode = "";
		
		// Only this constructor creates the list, so it is the one way an instance starts with a
		// non-null tax list.
		pnd2ADetTaxList = new ArrayList<Pnd2ADetTaxBean>();
	} // end constructor
	
	public String getPndId() {
		return pndId;
	}

	public String getMsgCode() {
		return msgCode;
	}

	public void setMsgCode(String msgCode) {
		this.msgCode = msgCode;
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
	 * Returns the list itself, not a copy, so tax lines a caller adds to it become part of this
	 * row.
	 */
	public ArrayList<Pnd2ADetTaxBean> getPnd2ADetTaxList() {
		return pnd2ADetTaxList;
	}

	public void setPnd2ADetTaxList(ArrayList<Pnd2ADetTaxBean> pnd2ADetTaxList) {
		this.pnd2ADetTaxList = pnd2ADetTaxList;
	}
	
	public String getPflDetId() {
		return pflDetId;
	}

	public void setPflDetId(String pflDetId) {
		this.pflDetId = pflDetId;
	}

	public String getTitleName() {
		return titleName;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}

	public String getAccNo() {
		return accNo;
	}

	public void setAccNo(String accNo) {
		this.accNo = accNo;
	}

	public String getBranchNoWhld() {
		return branchNoWhld;
	}

	public void setBranchNoWhld(String branchNoWhld) {
		this.branchNoWhld = branchNoWhld;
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
