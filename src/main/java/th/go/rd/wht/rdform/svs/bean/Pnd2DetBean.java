/*
 * A serializable holder for one PND2 detail row. FileUtils.constructBean builds it from a split
 * line when the file name starts with PND2_DET_ but not PND2_DET_TAX_. Every field is a String
 * kept exactly as read, with no trimming, parsing or checking, so an empty column stays an empty
 * string. The setters let later code change any field, including titleCode, which the constructor
 * never fills.
 */
package th.go.rd.wht.rdform.svs.bean;

import java.io.Serializable;

/**
 * One withheld-party detail record of a PND2 filing with its address. Its tax rows are
 * Pnd2DetTaxBean objects whose refSeqNo equals this seqNo.
 */
public class Pnd2DetBean implements Serializable, DetSeqNoSort
{
	/**
	 * The same value is used by Pnd2ASumBean and Pnd2DetTaxBean; changing it stops earlier
	 * serialized instances from being read back.
	 */
	private static final long serialVersionUID = 3742715698444929359L;
	/**
	 * Declaration order is not column order: titleCode is declared here but has no column, so the
	 * constructor is the only place that maps columns to fields.
	 */
	private String seqNo,nidWhld,tinWhld,branchNoWhld,accNo,titleCode,titleName;
	private String fnameWhld,snameWhld,buildName,villageName,floorNo,roomNo;
	private String addNo,mooNo,soi,yaek,streetName,tambon,amphur,province,postalCode;

	/**
	 * Reads s[0] to s[20], the same 21-column layout as Pnd2ADetBean: accNo follows the branch
	 * number and yaek sits between soi and streetName. titleCode is not in the layout and stays
	 * null.
	 */
	public Pnd2DetBean(String[] s)
	{
		// s needs at least 21 entries, or an ArrayIndexOutOfBoundsException is thrown. FileUtils
		// splits with a limit of -1, so trailing empty columns still count toward the 21.
		this.seqNo = s[0];
		this.nidWhld = s[1];
		this.tinWhld = s[2];
		this.branchNoWhld = s[3];
		// Because accNo sits at index 4, titleName moves to index 5. Adding a column anywhere
		// shifts every later index.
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
		// If yaek is dropped from the source layout, every later column would land in the wrong
		// field, e.g. streetName would get the tambon text.
		this.yaek = s[15];
		this.streetName = s[16];
		this.tambon = s[17];
		this.amphur = s[18];
		this.province = s[19];
		this.postalCode = s[20];
	} // end constructor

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

	public String getBranchNoWhld() {
		return branchNoWhld;
	}

	public void setBranchNoWhld(String branchNoWhld) {
		this.branchNoWhld = branchNoWhld;
	}

	public String getAccNo() {
		return accNo;
	}

	public void setAccNo(String accNo) {
		this.accNo = accNo;
	}

	/**
	 * Stays null unless setTitleCode has been called.
	 */
	public String getTitleCode() {
		return titleCode;
	}

	public void setTitleCode(String titleCode) {
		this.titleCode = titleCode;
	}

	public String getTitleName() {
		return titleName;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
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

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}
}
