/*
 * Holds one detail row of text values: an identity, an income type, a branch and sequence number,
 * a second identity with account number, title and name parts, an address block, and a paid date,
 * rate, paid amount, tax amount and a condition code. Callers build it with the no-argument
 * constructor, set fields one by one and read them back; no method relates the rate, paid amount
 * and tax amount or parses any value.
 */
package th.go.rd.wht.rdform.report.dto;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class Pnd1DetTaxRepDTO implements Serializable{

	/**
	 * The logger is static, so it is shared by all instances and is not part of the serialized
	 * state.
	 */
	private static Logger log = Logger.getLogger(Pnd1DetTaxRepDTO.class);
	/**
	 * A fixed version id keeps serialized rows readable after field changes; fields missing from
	 * an older stream deserialize as null instead of "".
	 */
	private static final long serialVersionUID = 1L;
		
	/**
	 * Every instance field starts as "", so each getter returns an empty string until a setter
	 * stores another value, which may be null.
	 */
	private String nid = "";
	private String incTypePnd1 = "";
	private String branchNo = "";
	/**
	 * seqNo is text, so any ordering of rows by it is lexical unless the caller pads or converts
	 * it; for example "10" sorts before "9".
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
	private String yaek	= "";
	private String moiCode	= "";
	private String streetName = "";
	private String tambonName = "";
	private String amphorName = "";
	private String provinceName	= "";
	private String postalCode	= "";
	/**
	 * The date is kept as unparsed text, so the format depends entirely on what the caller stores.
	 */
	private String paidDate	= "";
	/**
	 * taxRate, paidAmt and taxAmt are independent strings; setting paidAmt to "1000" and taxRate
	 * to "5" does not set taxAmt, which stays at its previous value.
	 */
	private String taxRate	= "";
	private String paidAmt	= "";
	private String taxAmt	= "";
	private String payCon	= "";
	
	/**
	 * Calls Object's constructor explicitly; all fields keep their "" initializers.
	 */
	public Pnd1DetTaxRepDTO(){
		super();
	}




	public String getNid() {
		return nid;
	}


	public void setNid(String nid) {
		this.nid = nid;
	}


	public String getIncTypePnd1() {
		return incTypePnd1;
	}


	public void setIncTypePnd1(String incTypePnd1) {
		this.incTypePnd1 = incTypePnd1;
	}


	public String getBranchNo() {
		return branchNo;
	}


	public void setBranchNo(String branchNo) {
		this.branchNo = branchNo;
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


	public String getAccNo() {
		return accNo;
	}


	public void setAccNo(String accNo) {
		this.accNo = accNo;
	}


	public String getTitleCodeWhld() {
		return titleCodeWhld;
	}


	public void setTitleCodeWhld(String titleCodeWhld) {
		this.titleCodeWhld = titleCodeWhld;
	}


	public String getTitleDescWhld() {
		return titleDescWhld;
	}


	public void setTitleDescWhld(String titleDescWhld) {
		this.titleDescWhld = titleDescWhld;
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


	public String getBuildingName() {
		return buildingName;
	}


	public void setBuildingName(String buildingName) {
		this.buildingName = buildingName;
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


	public String getMoiCode() {
		return moiCode;
	}


	public void setMoiCode(String moiCode) {
		this.moiCode = moiCode;
	}


	public String getStreetName() {
		return streetName;
	}


	public void setStreetName(String streetName) {
		this.streetName = streetName;
	}


	public String getTambonName() {
		return tambonName;
	}


	public void setTambonName(String tambonName) {
		this.tambonName = tambonName;
	}


	public String getAmphorName() {
		return amphorName;
	}


	public void setAmphorName(String amphorName) {
		this.amphorName = amphorName;
	}


	public String getProvinceName() {
		return provinceName;
	}


	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}


	public String getPostalCode() {
		return postalCode;
	}


	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}


	public String getPaidDate() {
		return paidDate;
	}


	public void setPaidDate(String paidDate) {
		this.paidDate = paidDate;
	}


	public String getTaxRate() {
		return taxRate;
	}


	public void setTaxRate(String taxRate) {
		this.taxRate = taxRate;
	}


	public String getPaidAmt() {
		return paidAmt;
	}


	public void setPaidAmt(String paidAmt) {
		this.paidAmt = paidAmt;
	}


	public String getTaxAmt() {
		return taxAmt;
	}


	public void setTaxAmt(String taxAmt) {
		this.taxAmt = taxAmt;
	}


	public String getPayCon() {
		return payCon;
	}


	/**
	 * Like every setter here, stores the argument as given with no checking of allowed values.
	 */
	public void setPayCon(String payCon) {
		this.payCon = payCon;
	}
	
	
	
}
