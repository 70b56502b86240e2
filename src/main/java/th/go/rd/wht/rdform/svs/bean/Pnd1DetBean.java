package th.go.rd.wht.rdform.svs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One detail entry of a filing, built from a 20-column CSV row. Its tax lines are held in
 * pnd1DetTaxList. It meets DetSeqNoSort through getSeqNo.
 */
public class Pnd1DetBean implements Serializable,DetSeqNoSort {
	/**
	 * Fixed at 1 so instances serialized before a compatible field change still deserialize.
	 * Changing it makes every previously serialized instance unreadable.
	 */
	private static final long serialVersionUID = 1L; 
	
	private String pndId;
	private String seqNo;
	private String nidWhld;
	private String tinWhld;
	private String branchNoWhld;
	/**
	 * titleCode is never filled by the constructor. The CSV supplies titleName (index 4) instead,
	 * so titleCode is null unless setTitleCode is called.
	 */
	private String titleCode;
	private String titleName;
	private String fnameWhld;
	private String snameWhld;
	private String buildName;
	private String roomNo;
	private String floorNo;
	private String villageName;
	private String addNo;
	private String mooNo;
	private String soi;
	private String yaek;
	private String streetName;
	private String tambon;
	private String amphur;
	private String province;
	private String postalCode;
	/**
	 * pndId and the audit fields have no CSV column and stay null until set.
	 */
	private String updUserid;
	private String updDate;
	private String createUserid;
	private String createDate;
	/**
	 * Explicitly null until setPnd1DetTaxList is called. Callers must handle null, not only an
	 * empty list.
	 */
	List<Pnd1DetTaxBean> pnd1DetTaxList = null;
	
	/**
	 * Needs at least 20 elements (indexes 0 to 19). Fewer throw ArrayIndexOutOfBoundsException,
	 * and extra columns are ignored. The mapping follows CSV position, not field order. For
	 * example, villageName is index 8, ahead of floorNo at 9 and roomNo at 10, although roomNo is
	 * declared before floorNo.
	 */
	public Pnd1DetBean(String[] csvData) {
		// seqNo comes first in the row. It is the value getSeqNo hands to DetSeqNoSort.
		seqNo		   =  csvData[0];
		nidWhld        =  csvData[1];
		tinWhld        =  csvData[2];
		branchNoWhld   =  csvData[3];
		titleName  	   =  csvData[4];
		fnameWhld      =  csvData[5];
		snameWhld      =  csvData[6];	
		buildName      =  csvData[7];
		villageName    =  csvData[8];
		floorNo        =  csvData[9];
		roomNo         =  csvData[10];
		addNo    	   =  csvData[11];
		mooNo          =  csvData[12];
		soi            =  csvData[13];
		yaek           =  csvData[14];
		streetName     =  csvData[15];
		tambon         =  csvData[16];
		amphur         =  csvData[17];
		province       =  csvData[18];
		postalCode     =  csvData[19];
		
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
	 * @return the seqNo
	 */
	@Override
	public String getSeqNo() {
		return seqNo;
	}
	/**
	 * @param seqNo the seqNo to set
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
	 * @param nidWhld the nidWhld to set
	 */
	public void setNidWhld(String nidWhld) {
		this.nidWhld = nidWhld;
	}
	/**
	 * @return the tinWhld
	 */
	public String getTinWhld() {
		return tinWhld;
	}
	/**
	 * @param tinWhld the tinWhld to set
	 */
	public void setTinWhld(String tinWhld) {
		this.tinWhld = tinWhld;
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
	 * @return the fnameWhld
	 */
	public String getFnameWhld() {
		return fnameWhld;
	}
	/**
	 * @param fnameWhld the fnameWhld to set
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
	 * @param snameWhld the snameWhld to set
	 */
	public void setSnameWhld(String snameWhld) {
		this.snameWhld = snameWhld;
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
	 * @return the pnd1DetTaxList
	 */
	public List<Pnd1DetTaxBean> getPnd1DetTaxList() {
		// Returns the stored list itself. Changes made through it change this bean.
		return pnd1DetTaxList;
	}

	/**
	 * @param pnd1DetTaxList the pnd1DetTaxList to set
	 */
	public void setPnd1DetTaxList(List<Pnd1DetTaxBean> pnd1DetTaxList) {
		this.pnd1DetTaxList = pnd1DetTaxList;
	}

	/**
	 * @return the branchNoWhld
	 */
	public String getBranchNoWhld() {
		return branchNoWhld;
	}

	/**
	 * @param branchNoWhld the branchNoWhld to set
	 */
	public void setBranchNoWhld(String branchNoWhld) {
		this.branchNoWhld = branchNoWhld;
	}

	/**
	 * @return the titleName
	 */
	public String getTitleName() {
		return titleName;
	}

	/**
	 * @param titleName the titleName to set
	 */
	public void setTitleName(String titleName) {
		this.titleName = titleName;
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
	 * @return the tambon
	 */
	public String getTambon() {
		return tambon;
	}

	/**
	 * @param tambon the tambon to set
	 */
	public void setTambon(String tambon) {
		this.tambon = tambon;
	}

	/**
	 * @return the amphur
	 */
	public String getAmphur() {
		return amphur;
	}

	/**
	 * @param amphur the amphur to set
	 */
	public void setAmphur(String amphur) {
		this.amphur = amphur;
	}

	/**
	 * @return the province
	 */
	public String getProvince() {
		return province;
	}

	/**
	 * @param province the province to set
	 */
	public void setProvince(String province) {
		this.province = province;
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
	
	
	
	

}
