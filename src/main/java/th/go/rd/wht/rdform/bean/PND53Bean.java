/*
 * Holds one record as 37 text fields, built either empty or from a string array read by fixed
 * position, with a plain getter and setter for each field. The layout matches PND3Bean except that
 * a single cName field at index 15 takes the place of the two name fields there. Every later index
 * is therefore one lower than in PND3Bean; for example, notes comes from index 36 here and from 37
 * there. Values are kept as raw strings with no parsing or validation, and unset fields remain
 * empty strings.
 */
package th.go.rd.wht.rdform.bean;

import java.io.Serializable;

/**
 * Mutable and unsynchronized; serializable because every field it holds is a String.
 */
public class PND53Bean implements Serializable {
	private String pin="";
	private String nid="";
	private String tin="";
	private String branchId="";
	private String indcSubmit="";
	private String submitNo="";
	private String sendType1="";
	private String sendType2="";
	private String sendType3="";
	private String totIncYear="";
	private String totIncMonth="";
	private String rcv_pin="";
	private String rcv_tin="";
	private String branchId2="";
	private String v_description="";
	/**
	 * cName is one name field where PND3Bean has fName and lName, so it takes a single array slot.
	 */
	private String cName="";
	private String buildname="";
	private String mooName="";
	private String roomNo="";
	private String floorNo="";
	private String addNum="";
	private String mooNo="";
	private String trokSoi="";
	private String street="";
	private String tumbolName="";
	private String amphurName="";
	private String provinceName="";
	private String postCode="";
	private String telNum="";
	private String payDate="";
	private String incType="";
	private String taxRate="";
	private String payment="";
	private String payAmt="";
	private String taxAmt="";
	private String proviso="";
	private String notes="";
	/**
	 * Leaves every field at "", so no getter returns null until null is passed to a setter.
	 */
	public PND53Bean(){}
	/**
	 * Needs an array of at least 37 elements, indexes 0 to 36. A shorter array throws
	 * ArrayIndexOutOfBoundsException before the object exists, a null array throws
	 * NullPointerException, and extra trailing elements are ignored. A null element is stored as
	 * is, replacing the "" default for that field.
	 */
	public PND53Bean(String[] splitLine){
		 this.pin = splitLine[0];
		 this.nid = splitLine[1];
		 this.tin = splitLine[2];
		 this.branchId = splitLine[3];
		 this.indcSubmit = splitLine[4];
		 this.submitNo = splitLine[5];
		 this.sendType1 = splitLine[6];
		 this.sendType2 = splitLine[7];
		 this.sendType3 = splitLine[8];
		 this.totIncYear = splitLine[9];
		 this.totIncMonth = splitLine[10];
		 this.rcv_pin = splitLine[11];
		 this.rcv_tin = splitLine[12];
		 this.branchId2 = splitLine[13];
		 this.v_description = splitLine[14];
		 // Index 15 feeds cName, so buildname is read from 16 and each address field after it is
		 // one position earlier than in PND3Bean.
		 this.cName = splitLine[15];
		 this.buildname = splitLine[16];
		 this.mooName = splitLine[17];
		 this.roomNo = splitLine[18];
		 this.floorNo = splitLine[19];
		 this.addNum = splitLine[20];
		 this.mooNo = splitLine[21];
		 this.trokSoi = splitLine[22];
		 this.street = splitLine[23];
		 this.tumbolName = splitLine[24];
		 this.amphurName = splitLine[25];
		 this.provinceName = splitLine[26];
		 this.postCode = splitLine[27];
		 this.telNum = splitLine[28];
		 this.payDate = splitLine[29];
		 this.incType = splitLine[30];
		 this.taxRate = splitLine[31];
		 // As in PND3Bean, payAmt is read before payment (indexes 32 then 33) even though payment
		 // comes first in the field list. A caller building the array must follow these indexes,
		 // not the field order.
		 this.payAmt = splitLine[32];
		 this.payment = splitLine[33];
		 this.taxAmt = splitLine[34];
		 this.proviso = splitLine[35];
		 // Index 36 is the last slot read, which sets the minimum array length at 37.
		 this.notes = splitLine[36];
	}
	
	/**
	 * Getters return the stored value directly: "" when the field was never set, otherwise
	 * whatever was last assigned, null included.
	 */
	public String getPin() {
		return pin;
	}
	/**
	 * Setters accept any string, null included, with no validation, and overwrite whatever the
	 * constructor stored.
	 */
	public void setPin(String pin) {
		this.pin = pin;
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
	public String getBranchId() {
		return branchId;
	}
	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}
	public String getIndcSubmit() {
		return indcSubmit;
	}
	public void setIndcSubmit(String indcSubmit) {
		this.indcSubmit = indcSubmit;
	}
	public String getSubmitNo() {
		return submitNo;
	}
	public void setSubmitNo(String submitNo) {
		this.submitNo = submitNo;
	}
	public String getSendType1() {
		return sendType1;
	}
	public void setSendType1(String sendType1) {
		this.sendType1 = sendType1;
	}
	public String getSendType2() {
		return sendType2;
	}
	public void setSendType2(String sendType2) {
		this.sendType2 = sendType2;
	}
	public String getSendType3() {
		return sendType3;
	}
	public void setSendType3(String sendType3) {
		this.sendType3 = sendType3;
	}
	public String getTotIncYear() {
		return totIncYear;
	}
	public void setTotIncYear(String totIncYear) {
		this.totIncYear = totIncYear;
	}
	public String getTotIncMonth() {
		return totIncMonth;
	}
	public void setTotIncMonth(String totIncMonth) {
		this.totIncMonth = totIncMonth;
	}
	public String getRcv_pin() {
		return rcv_pin;
	}
	public void setRcv_pin(String rcv_pin) {
		this.rcv_pin = rcv_pin;
	}
	public String getRcv_tin() {
		return rcv_tin;
	}
	public void setRcv_tin(String rcv_tin) {
		this.rcv_tin = rcv_tin;
	}
	public String getBranchId2() {
		return branchId2;
	}
	public void setBranchId2(String branchId2) {
		this.branchId2 = branchId2;
	}
	public String getV_description() {
		return v_description;
	}
	public void setV_description(String v_description) {
		this.v_description = v_description;
	}
	
	public String getBuildname() {
		return buildname;
	}
	public void setBuildname(String buildname) {
		this.buildname = buildname;
	}
	public String getMooName() {
		return mooName;
	}
	public void setMooName(String mooName) {
		this.mooName = mooName;
	}
	public String getRoomNo() {
		return roomNo;
	}
	public void setRoomNo(String roomNo) {
		this.roomNo = roomNo;
	}
	public String getFloorNo() {
		return floorNo;
	}
	public void setFloorNo(String floorNo) {
		this.floorNo = floorNo;
	}
	public String getAddNum() {
		return addNum;
	}
	public void setAddNum(String addNum) {
		this.addNum = addNum;
	}
	public String getMooNo() {
		return mooNo;
	}
	public void setMooNo(String mooNo) {
		this.mooNo = mooNo;
	}
	public String getTrokSoi() {
		return trokSoi;
	}
	public void setTrokSoi(String trokSoi) {
		this.trokSoi = trokSoi;
	}
	public String getStreet() {
		return street;
	}
	public void setStreet(String street) {
		this.street = street;
	}
	public String getTumbolName() {
		return tumbolName;
	}
	public void setTumbolName(String tumbolName) {
		this.tumbolName = tumbolName;
	}
	public String getAmphurName() {
		return amphurName;
	}
	public void setAmphurName(String amphurName) {
		this.amphurName = amphurName;
	}
	public String getProvinceName() {
		return provinceName;
	}
	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
	public String getPostCode() {
		return postCode;
	}
	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}
	public String getTelNum() {
		return telNum;
	}
	public void setTelNum(String telNum) {
		this.telNum = telNum;
	}
	public String getPayDate() {
		return payDate;
	}
	public void setPayDate(String payDate) {
		this.payDate = payDate;
	}
	public String getIncType() {
		return incType;
	}
	public void setIncType(String incType) {
		this.incType = incType;
	}
	public String getTaxRate() {
		return taxRate;
	}
	public void setTaxRate(String taxRate) {
		this.taxRate = taxRate;
	}
	public String getPayment() {
		return payment;
	}
	public void setPayment(String payment) {
		this.payment = payment;
	}
	public String getPayAmt() {
		return payAmt;
	}
	public void setPayAmt(String payAmt) {
		this.payAmt = payAmt;
	}
	public String getTaxAmt() {
		return taxAmt;
	}
	public void setTaxAmt(String taxAmt) {
		this.taxAmt = taxAmt;
	}
	public String getProviso() {
		return proviso;
	}
	public void setProviso(String proviso) {
		this.proviso = proviso;
	}
	public String getNotes() {
		return notes;
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}
	/**
	 * The cName accessors sit after the other accessors and keep the field's lowercase c in their
	 * names, the same way getfName and getlName do in PND3Bean.
	 */
	public String getcName() {
		return cName;
	}
	public void setcName(String cName) {
		this.cName = cName;
	}
	
}
