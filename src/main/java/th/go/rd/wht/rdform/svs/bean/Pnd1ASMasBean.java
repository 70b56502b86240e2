package th.go.rd.wht.rdform.svs.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Header record of one filing, filled from a single CSV row by column position. The per-line
 * summaries hang off it in pnd1ASSumList.
 */
public class Pnd1ASMasBean implements Serializable {
	/**
	 * Fixed at 1 so instances serialized before a compatible field change still deserialize.
	 * Changing it makes every previously serialized instance unreadable.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * pndId, bdId and tpId have no CSV column. They stay null until their setters are called.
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
	 * Counts and money totals are kept exactly as read, unparsed. Nothing here checks that they
	 * agree with the entries in pnd1ASSumList.
	 */
	private String totNum;
	private String totAmt;
	private String totTax;
	private String surAmt;
	private String gtotTax;
	private String transAmt;
	/**
	 * genFile and the four audit fields are also never filled by the constructor.
	 */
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
	 * Package-private and null until setPnd1ASSumList is called. Callers must handle null, not
	 * only an empty list.
	 */
	ArrayList<Pnd1ASSumBean> pnd1ASSumList;

	/**
	 * Needs an array of at least 33 elements (indexes 0 to 32). A shorter array throws
	 * ArrayIndexOutOfBoundsException, and a null array throws NullPointerException. Columns past
	 * index 32 are ignored. Values are stored as given: no trimming, no null check, no format
	 * check.
	 */
	public Pnd1ASMasBean(String[] csvData) {
		// Column positions are the contract with the CSV source. Inserting or removing a column
		// shifts every later field, so the source and this mapping must change together.
		taxYear 	  =  csvData[0];
		formType 	  =  csvData[1];
		nid 		  =  csvData[2];
		tin 		  =  csvData[3];
		branchNo 	  =  csvData[4];
		deptName 	  =  csvData[5];
		titleCode 	  =  csvData[6];
		firstName 	  =  csvData[7];
		surName 	  =  csvData[8];
		buildName 	  =  csvData[9];
		villageName   =  csvData[10];
		floorNo 	  =  csvData[11];
		roomNo 		  =  csvData[12];
		addNo 		  =  csvData[13];
		mooNo 		  =  csvData[14];
		soi 		  =  csvData[15];
		yaek 		  =  csvData[16];
		streetName 	  =  csvData[17];
		moiCode 	  =  csvData[18];
		postalCode 	  =  csvData[19];
		telephone 	  =  csvData[20];
		totNum 		  =  csvData[21];
		totAmt 		  =  csvData[22];
		totTax 		  =  csvData[23];
		surAmt 		  =  csvData[24];
		gtotTax 	  =  csvData[25];
		transAmt 	  =  csvData[26];
		// The sender columns follow transAmt directly at 27 to 29. The audit fields declared
		// between them take no column.
		senderNid 	  =  csvData[27];
		senderBranch  =  csvData[28];
		senderRole 	  =  csvData[29];
		branchType 	  =  csvData[30];
		lto 		  =  csvData[31];
		formFlag 	  =  csvData[32];
		
		
	}
	
	/**
	 * @return the pndId
	 */
	public String getPndId() {
		return pndId;
	}
	/**
	 * @param pndId the pndId to set
	 */
	public void setPndId(String pndId) {
		this.pndId = pndId;
	}
	/**
	 * @return the bdId
	 */
	public String getBdId() {
		return bdId;
	}
	/**
	 * @param bdId the bdId to set
	 */
	public void setBdId(String bdId) {
		this.bdId = bdId;
	}
	/**
	 * @return the tpId
	 */
	public String getTpId() {
		return tpId;
	}
	/**
	 * @param tpId the tpId to set
	 */
	public void setTpId(String tpId) {
		this.tpId = tpId;
	}
	/**
	 * @return the taxYear
	 */
	public String getTaxYear() {
		return taxYear;
	}
	/**
	 * @param taxYear the taxYear to set
	 */
	public void setTaxYear(String taxYear) {
		this.taxYear = taxYear;
	}
	/**
	 * @return the formType
	 */
	public String getFormType() {
		return formType;
	}
	/**
	 * @param formType the formType to set
	 */
	public void setFormType(String formType) {
		this.formType = formType;
	}
	/**
	 * @return the nid
	 */
	public String getNid() {
		return nid;
	}
	/**
	 * @param nid the nid to set
	 */
	public void setNid(String nid) {
		this.nid = nid;
	}
	/**
	 * @return the tin
	 */
	public String getTin() {
		return tin;
	}
	/**
	 * @param tin the tin to set
	 */
	public void setTin(String tin) {
		this.tin = tin;
	}
	/**
	 * @return the branchNo
	 */
	public String getBranchNo() {
		return branchNo;
	}
	/**
	 * @param branchNo the branchNo to set
	 */
	public void setBranchNo(String branchNo) {
		this.branchNo = branchNo;
	}
	/**
	 * @return the deptName
	 */
	public String getDeptName() {
		return deptName;
	}
	/**
	 * @param deptName the deptName to set
	 */
	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}
	/**
	 * @return the titleCode
	 */
	public String getTitleCode() {
		return titleCode;
	}
	/**
	 * @param titleCode the titleCode to set
	 */
	public void setTitleCode(String titleCode) {
		this.titleCode = titleCode;
	}
	/**
	 * @return the firstName
	 */
	public String getFirstName() {
		return firstName;
	}
	/**
	 * @param firstName the firstName to set
	 */
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	/**
	 * @return the surName
	 */
	public String getSurName() {
		return surName;
	}
	/**
	 * @param surName the surName to set
	 */
	public void setSurName(String surName) {
		this.surName = surName;
	}
	/**
	 * @return the buildName
	 */
	public String getBuildName() {
		return buildName;
	}
	/**
	 * @param buildName the buildName to set
	 */
	public void setBuildName(String buildName) {
		this.buildName = buildName;
	}
	/**
	 * @return the villageName
	 */
	public String getVillageName() {
		return villageName;
	}
	/**
	 * @param villageName the villageName to set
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
	 * @param floorNo the floorNo to set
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
	 * @param roomNo the roomNo to set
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
	 * @param addNo the addNo to set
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
	 * @param mooNo the mooNo to set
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
	 * @param soi the soi to set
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
	 * @param yaek the yaek to set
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
	 * @param streetName the streetName to set
	 */
	public void setStreetName(String streetName) {
		this.streetName = streetName;
	}
	/**
	 * @return the moiCode
	 */
	public String getMoiCode() {
		return moiCode;
	}
	/**
	 * @param moiCode the moiCode to set
	 */
	public void setMoiCode(String moiCode) {
		this.moiCode = moiCode;
	}
	/**
	 * @return the postalCode
	 */
	public String getPostalCode() {
		return postalCode;
	}
	/**
	 * @param postalCode the postalCode to set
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
	 * @param telephone the telephone to set
	 */
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	/**
	 * @return the totNum
	 */
	public String getTotNum() {
		return totNum;
	}
	/**
	 * @param totNum the totNum to set
	 */
	public void setTotNum(String totNum) {
		this.totNum = totNum;
	}
	/**
	 * @return the totAmt
	 */
	public String getTotAmt() {
		return totAmt;
	}
	/**
	 * @param totAmt the totAmt to set
	 */
	public void setTotAmt(String totAmt) {
		this.totAmt = totAmt;
	}
	/**
	 * @return the totTax
	 */
	public String getTotTax() {
		return totTax;
	}
	/**
	 * @param totTax the totTax to set
	 */
	public void setTotTax(String totTax) {
		this.totTax = totTax;
	}
	/**
	 * @return the genFile
	 */
	public String getGenFile() {
		return genFile;
	}
	/**
	 * @param genFile the genFile to set
	 */
	public void setGenFile(String genFile) {
		this.genFile = genFile;
	}
	/**
	 * @return the updUserid
	 */
	public String getUpdUserid() {
		return updUserid;
	}
	/**
	 * @param updUserid the updUserid to set
	 */
	public void setUpdUserid(String updUserid) {
		this.updUserid = updUserid;
	}
	/**
	 * @return the updDate
	 */
	public String getUpdDate() {
		return updDate;
	}
	/**
	 * @param updDate the updDate to set
	 */
	public void setUpdDate(String updDate) {
		this.updDate = updDate;
	}
	/**
	 * @return the createUserid
	 */
	public String getCreateUserid() {
		return createUserid;
	}
	/**
	 * @param createUserid the createUserid to set
	 */
	public void setCreateUserid(String createUserid) {
		this.createUserid = createUserid;
	}
	/**
	 * @return the surAmt
	 */
	public String getSurAmt() {
		return surAmt;
	}
	/**
	 * @param surAmt the surAmt to set
	 */
	public void setSurAmt(String surAmt) {
		this.surAmt = surAmt;
	}
	/**
	 * @return the gtotTax
	 */
	public String getGtotTax() {
		return gtotTax;
	}
	/**
	 * @param gtotTax the gtotTax to set
	 */
	public void setGtotTax(String gtotTax) {
		this.gtotTax = gtotTax;
	}
	/**
	 * @return the transAmt
	 */
	public String getTransAmt() {
		return transAmt;
	}
	/**
	 * @param transAmt the transAmt to set
	 */
	public void setTransAmt(String transAmt) {
		this.transAmt = transAmt;
	}
	/**
	 * @return the senderNid
	 */
	public String getSenderNid() {
		return senderNid;
	}
	/**
	 * @param senderNid the senderNid to set
	 */
	public void setSenderNid(String senderNid) {
		this.senderNid = senderNid;
	}
	/**
	 * @return the senderBranch
	 */
	public String getSenderBranch() {
		return senderBranch;
	}
	/**
	 * @param senderBranch the senderBranch to set
	 */
	public void setSenderBranch(String senderBranch) {
		this.senderBranch = senderBranch;
	}
	/**
	 * @return the senderRole
	 */
	public String getSenderRole() {
		return senderRole;
	}
	/**
	 * @param senderRole the senderRole to set
	 */
	public void setSenderRole(String senderRole) {
		this.senderRole = senderRole;
	}
	/**
	 * @return the branchType
	 */
	public String getBranchType() {
		return branchType;
	}
	/**
	 * @param branchType the branchType to set
	 */
	public void setBranchType(String branchType) {
		this.branchType = branchType;
	}
	/**
	 * @return the lto
	 */
	public String getLto() {
		return lto;
	}
	/**
	 * @param lto the lto to set
	 */
	public void setLto(String lto) {
		this.lto = lto;
	}
	/**
	 * @return the formFlag
	 */
	public String getFormFlag() {
		return formFlag;
	}
	/**
	 * @param formFlag the formFlag to set
	 */
	public void setFormFlag(String formFlag) {
		this.formFlag = formFlag;
	}

	/**
	 * @return the createDate
	 */
	public String getCreateDate() {
		return createDate;
	}

	/**
	 * @param createDate the createDate to set
	 */
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	/**
	 * @return the pnd1ASSumList
	 */
	public ArrayList<Pnd1ASSumBean> getPnd1ASSumList() {
		// Returns the stored list itself. Changes made through it change this bean.
		return pnd1ASSumList;
	}

	/**
	 * @param pnd1ASSumList the pnd1ASSumList to set
	 */
	public void setPnd1ASSumList(ArrayList<Pnd1ASSumBean> pnd1ASSumList) {
		// Stores the reference as passed, so later changes to the caller's list show up here.
		// Passing null puts the field back to its unset state.
		this.pnd1ASSumList = pnd1ASSumList;
	}

	
}
