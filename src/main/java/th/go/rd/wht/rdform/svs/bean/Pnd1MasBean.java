/*
 * Holds one filing's master record as plain strings, filled by position from a String array by the
 * only constructor and then read or changed through getters and setters. The constructor fills the
 * header, the sender's identity and address, the totals and the sender attributes. pndId, bdId,
 * tpId, genFile and the four update and create fields stay null until their setters run. A list of
 * Pnd1SumBean summary rows hangs off the record and is also null until setPnd1SumList is called.
 * Every field is a String or an ArrayList of the Serializable Pnd1SumBean, so a master and its
 * summary list serialize together as one object graph.
 */
package th.go.rd.wht.rdform.svs.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Pnd1MasBean implements Serializable 
{
	/**
	 * Fixed at 1L; changing it makes streams written under the old value fail to deserialize into
	 * this class.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The constructor never sets pndId, bdId or tpId, so they start null; the other three come
	 * from s[0] to s[2].
	 */
	private String pndId,bdId,tpId,taxMonth,taxYear,formType;
	private String nid,tin,branchNo,deptName,titleCode,firstName,surName,buildName, villageName,floorNo,roomNo,addNo,mooNo;
	private String soi,yaek,streetName,moiCode,postalCode,telephone;
	/**
	 * Counts and amounts are kept as text exactly as supplied, with no parsing or rounding, so any
	 * arithmetic or format check happens where they are read; genFile and the update and create
	 * fields are left null by the constructor.
	 */
	private String totNum,totAmt,totTax,surAmt,gtotTax,transAmt,genFile, updUserid, updDate, createUserid, createDate;
	
	/**
	 * Filled from the last six slots of the array, s[28] to s[33], in this order.
	 */
	private String senderNid,senderBranch,senderRole,branchType,lto,formFlag;
		
	/**
	 * Package-private and null until setPnd1SumList runs, so code that reads getPnd1SumList must
	 * handle null.
	 */
	ArrayList<Pnd1SumBean> pnd1SumList = null;
	
	/**
	 * Expects at least 34 entries because the highest index read is 33; a shorter array throws
	 * ArrayIndexOutOfBoundsException part way through and no object is returned, while extra
	 * entries are ignored. Entries are stored as given without trimming or null checks, so a null
	 * slot becomes a null field. Inserting or moving a field shifts every index after it, and the
	 * array's producer must follow the same order.
	 */
	public Pnd1MasBean(String[] s)
	{
		this.taxMonth = s[0]; // header
		this.taxYear = s[1];
		this.formType = s[2];
		
		// Slots 3 to 21 form one contiguous block: identity and branch first, then title and name,
		// then address parts ending with postal code and telephone.
		this.nid = s[3]; // sended info
		this.tin = s[4];
		this.branchNo = s[5];
		this.deptName = s[6];
		this.titleCode = s[7];
		this.firstName = s[8];
		this.surName = s[9];
		this.buildName = s[10];
		this.villageName = s[11];
		this.floorNo = s[12];
		this.roomNo = s[13];
		this.addNo = s[14];
		this.mooNo = s[15];
		this.soi = s[16];
		this.yaek = s[17];
		this.streetName = s[18];
		this.moiCode = s[19];
		this.postalCode = s[20];
		this.telephone = s[21];
		
		// Slots 22 to 27 hold the totals; this class does not check them against the summary rows.
		this.totNum = s[22];
		this.totAmt = s[23];
		this.totTax = s[24];
		this.surAmt = s[25];
		this.gtotTax = s[26];
		this.transAmt = s[27];
		
		// These six slots close the layout, which is why 34 is the minimum array length.
		this.senderNid = s[28];
		this.senderBranch = s[29];
		this.senderRole = s[30];
		this.branchType = s[31];
		this.lto = s[32];
		this.formFlag = s[33];
	} // end constructor
	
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
	public String getTaxMonth() {
		return taxMonth;
	}
	public void setTaxMonth(String taxMonth) {
		this.taxMonth = taxMonth;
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
	 * Returns the held list itself, so changes a caller makes to it show up in this record.
	 */
	public ArrayList<Pnd1SumBean> getPnd1SumList() {
		return pnd1SumList;
	}
	/**
	 * Stores the reference passed in without copying; passing null puts the record back to having
	 * no summary list.
	 */
	public void setPnd1SumList(ArrayList<Pnd1SumBean> pnd1SumList) {
		this.pnd1SumList = pnd1SumList;
	}
	
}
