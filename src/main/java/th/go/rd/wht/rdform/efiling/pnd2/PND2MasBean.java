/*
 * Holds one PND2 master record as Strings: reference numbers, identifier and branch fields, tax
 * month and year, totals, payment and batch details, flags and update fields. Each field is read
 * and overwritten only through its own getter and setter, and no method validates, converts or
 * derives a value, so the totals are never recomputed from detail or summary beans. The class
 * defines no equals or hashCode, so two instances with identical values compare unequal and count
 * as distinct keys in a HashSet or HashMap.
 */
package th.go.rd.wht.rdform.efiling.pnd2;

import java.io.Serializable;

/**
 * <b>PND2MasBean.java : Object และ Method 
 * สำหรับเก็บ Object PND2Mas</b>
 */
public class PND2MasBean implements Serializable {

	/**
	 * Every field starts as "", and a null passed to a setter is stored and returned as it is. The
	 * class is Serializable with no declared serialVersionUID, so its stream identity comes from
	 * the default computed from the class shape, and adding, removing or retyping a field changes
	 * it, which makes instances serialized earlier fail to deserialize.
	 */
	private String SYS_REF_NO 	= "";
	private String REF_NO 			= "";
	private String TAX_TYPE 		= "";
	private String LTO 					= "";
	private String PIN 					= "";
	private String TIN 					= "";
	private String BRAN_TYPE 		= "";
	private String BRAN_NO			= "";
	private String INCD_FORM 		= "";
	/**
	 * TAX_MONTH and TAX_YEAR are separate Strings, so any comparison or sort on them is textual:
	 * "10" sorts before "9" unless the caller pads values to a fixed width.
	 */
	private String TAX_MONTH 		= "";
	private String TAX_YEAR 		= "";
	/**
	 * TOT_NUM, TOT_AMT, TOT_TAX, SUR_AMT, GTOT_TAX and REAL_AMOUNT have no link between them.
	 * Setting TOT_TAX to "100.00" and SUR_AMT to "5.00" leaves GTOT_TAX unchanged, as "" on a new
	 * bean, so any sum must be worked out and set by the caller.
	 */
	private String TOT_NUM 			= "";
	private String TOT_AMT 			= "";
	private String TOT_TAX 			= "";
	private String SUR_AMT 			= "";
	private String GTOT_TAX 		= "";
	private String REAL_AMOUNT 	= "";
	private String ADDR_SEQ 		= "";
	private String VERSION 			= "";
	/**
	 * SEND_FORM_DATE, PAY_DATE, BATDATE, CANCEL_DATE and LAST_UPDATE carry no date format, so each
	 * holds whatever text the caller sets.
	 */
	private String SEND_FORM_DATE = "";
	private String PAY_DATE 		= "";
	private String SUBMIT_IP 		= "";
	private String BANK_CODE 		= "";
	/**
	 * Flag fields accept any String, and the bean defines no allowed values. No flag changes
	 * another field, so setting CANCEL_FLAG leaves CANCEL_DATE as it was.
	 */
	private String PAY_ONLINE_FLAG= "";
	private String PAY_DOWNLOAD_FLAG="";
	private String UID 					= "";
	private String DLN 					= "";
	private String HOME_OFFICE 		= "";
	/**
	 * BATOFFCOD, BATDATE, BATNO and BATSEQNO are independent, and nothing checks that they are set
	 * together.
	 */
	private String BATOFFCOD 		= "";
	private String BATDATE 			= "";
	private String BATNO 				= "";
	private String BATSEQNO 		= "";
	private String SEND_MAIL 		= "";
	private String USERID 			= "";
	private String LAST_UPDATE 		= "";
	private String UID_NET 			= "";
	private String DLN_NET 			= "";
	private String GEN_BILL 		= "";
	private String CANCEL_FLAG 		= "";
	private String CANCEL_DATE 		= "";
	private String UPLOAD_FLAG 		= "";
	private String SOURCE_FLAG 		= "";
	private String EDIT_FLAG 		= "";
	private String SOURCE_ATT_FLAG	= "";
	private String EDIT_ATT_FLAG 	= "";
	private String NID 					= "";
	
	
	/**
	 * Accessor names keep the uppercase field names, and java.beans introspection does not
	 * decapitalize a name whose first two letters are uppercase, so it reports properties named
	 * exactly SYS_REF_NO, REF_NO and so on; code that binds by property name must use that
	 * spelling.
	 */
	public String getSYS_REF_NO() {
		return SYS_REF_NO;
	}
	public void setSYS_REF_NO(String sysRefNo) {
		SYS_REF_NO = sysRefNo;
	}
	public String getREF_NO() {
		return REF_NO;
	}
	public void setREF_NO(String refNo) {
		REF_NO = refNo;
	}
	public String getTAX_TYPE() {
		return TAX_TYPE;
	}
	public void setTAX_TYPE(String taxType) {
		TAX_TYPE = taxType;
	}
	public String getLTO() {
		return LTO;
	}
	public void setLTO(String lto) {
		LTO = lto;
	}
	public String getPIN() {
		return PIN;
	}
	public void setPIN(String pin) {
		PIN = pin;
	}
	public String getTIN() {
		return TIN;
	}
	public void setTIN(String tin) {
		TIN = tin;
	}
	public String getBRAN_TYPE() {
		return BRAN_TYPE;
	}
	public void setBRAN_TYPE(String branType) {
		BRAN_TYPE = branType;
	}
	public String getBRAN_NO() {
		return BRAN_NO;
	}
	public void setBRAN_NO(String branNo) {
		BRAN_NO = branNo;
	}
	public String getINCD_FORM() {
		return INCD_FORM;
	}
	public void setINCD_FORM(String incdForm) {
		INCD_FORM = incdForm;
	}
	public String getTAX_MONTH() {
		return TAX_MONTH;
	}
	public void setTAX_MONTH(String taxMonth) {
		TAX_MONTH = taxMonth;
	}
	public String getTAX_YEAR() {
		return TAX_YEAR;
	}
	public void setTAX_YEAR(String taxYear) {
		TAX_YEAR = taxYear;
	}
	public String getTOT_NUM() {
		return TOT_NUM;
	}
	public void setTOT_NUM(String totNum) {
		TOT_NUM = totNum;
	}
	public String getTOT_AMT() {
		return TOT_AMT;
	}
	public void setTOT_AMT(String totAmt) {
		TOT_AMT = totAmt;
	}
	public String getTOT_TAX() {
		return TOT_TAX;
	}
	public void setTOT_TAX(String totTax) {
		TOT_TAX = totTax;
	}
	public String getSUR_AMT() {
		return SUR_AMT;
	}
	public void setSUR_AMT(String surAmt) {
		SUR_AMT = surAmt;
	}
	public String getGTOT_TAX() {
		return GTOT_TAX;
	}
	public void setGTOT_TAX(String gtotTax) {
		GTOT_TAX = gtotTax;
	}
	public String getREAL_AMOUNT() {
		return REAL_AMOUNT;
	}
	public void setREAL_AMOUNT(String realAmount) {
		REAL_AMOUNT = realAmount;
	}
	public String getADDR_SEQ() {
		return ADDR_SEQ;
	}
	public void setADDR_SEQ(String addrSeq) {
		ADDR_SEQ = addrSeq;
	}
	public String getVERSION() {
		return VERSION;
	}
	public void setVERSION(String version) {
		VERSION = version;
	}
	public String getSEND_FORM_DATE() {
		return SEND_FORM_DATE;
	}
	public void setSEND_FORM_DATE(String sendFormDate) {
		SEND_FORM_DATE = sendFormDate;
	}
	public String getPAY_DATE() {
		return PAY_DATE;
	}
	public void setPAY_DATE(String payDate) {
		PAY_DATE = payDate;
	}
	public String getSUBMIT_IP() {
		return SUBMIT_IP;
	}
	public void setSUBMIT_IP(String submitIp) {
		SUBMIT_IP = submitIp;
	}
	public String getBANK_CODE() {
		return BANK_CODE;
	}
	public void setBANK_CODE(String bankCode) {
		BANK_CODE = bankCode;
	}
	public String getPAY_ONLINE_FLAG() {
		return PAY_ONLINE_FLAG;
	}
	public void setPAY_ONLINE_FLAG(String payOnlineFlag) {
		PAY_ONLINE_FLAG = payOnlineFlag;
	}
	public String getPAY_DOWNLOAD_FLAG() {
		return PAY_DOWNLOAD_FLAG;
	}
	public void setPAY_DOWNLOAD_FLAG(String payDownloadFlag) {
		PAY_DOWNLOAD_FLAG = payDownloadFlag;
	}
	public String getUID() {
		return UID;
	}
	public void setUID(String uid) {
		UID = uid;
	}
	public String getDLN() {
		return DLN;
	}
	public void setDLN(String dln) {
		DLN = dln;
	}
	public String getHOME_OFFICE() {
		return HOME_OFFICE;
	}
	public void setHOME_OFFICE(String homeOffice) {
		HOME_OFFICE = homeOffice;
	}
	public String getBATOFFCOD() {
		return BATOFFCOD;
	}
	public void setBATOFFCOD(String batoffcod) {
		BATOFFCOD = batoffcod;
	}
	public String getBATDATE() {
		return BATDATE;
	}
	public void setBATDATE(String batdate) {
		BATDATE = batdate;
	}
	public String getBATNO() {
		return BATNO;
	}
	public void setBATNO(String batno) {
		BATNO = batno;
	}
	public String getBATSEQNO() {
		return BATSEQNO;
	}
	public void setBATSEQNO(String batseqno) {
		BATSEQNO = batseqno;
	}
	public String getSEND_MAIL() {
		return SEND_MAIL;
	}
	public void setSEND_MAIL(String sendMail) {
		SEND_MAIL = sendMail;
	}
	public String getUSERID() {
		return USERID;
	}
	public void setUSERID(String userid) {
		USERID = userid;
	}
	public String getLAST_UPDATE() {
		return LAST_UPDATE;
	}
	public void setLAST_UPDATE(String lastUpdate) {
		LAST_UPDATE = lastUpdate;
	}
	public String getUID_NET() {
		return UID_NET;
	}
	public void setUID_NET(String uidNet) {
		UID_NET = uidNet;
	}
	public String getDLN_NET() {
		return DLN_NET;
	}
	public void setDLN_NET(String dlnNet) {
		DLN_NET = dlnNet;
	}
	public String getGEN_BILL() {
		return GEN_BILL;
	}
	public void setGEN_BILL(String genBill) {
		GEN_BILL = genBill;
	}
	public String getCANCEL_FLAG() {
		return CANCEL_FLAG;
	}
	public void setCANCEL_FLAG(String cancelFlag) {
		CANCEL_FLAG = cancelFlag;
	}
	public String getCANCEL_DATE() {
		return CANCEL_DATE;
	}
	public void setCANCEL_DATE(String cancelDate) {
		CANCEL_DATE = cancelDate;
	}
	public String getUPLOAD_FLAG() {
		return UPLOAD_FLAG;
	}
	public void setUPLOAD_FLAG(String uploadFlag) {
		UPLOAD_FLAG = uploadFlag;
	}
	public String getNID() {
		return NID;
	}
	public void setNID(String nid) {
		NID = nid;
	}
	public String getSOURCE_FLAG() {
		return SOURCE_FLAG;
	}
	public void setSOURCE_FLAG(String sourceFlag) {
		SOURCE_FLAG = sourceFlag;
	}
	public String getEDIT_FLAG() {
		return EDIT_FLAG;
	}
	public void setEDIT_FLAG(String editFlag) {
		EDIT_FLAG = editFlag;
	}
	public String getSOURCE_ATT_FLAG() {
		return SOURCE_ATT_FLAG;
	}
	public void setSOURCE_ATT_FLAG(String sourceAttFlag) {
		SOURCE_ATT_FLAG = sourceAttFlag;
	}
	public String getEDIT_ATT_FLAG() {
		return EDIT_ATT_FLAG;
	}
	public void setEDIT_ATT_FLAG(String editAttFlag) {
		EDIT_ATT_FLAG = editAttFlag;
	}
}
