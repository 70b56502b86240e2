/*
 * Holds one master record as a serializable bean with a plain string getter and setter per field,
 * and no other behaviour. Amounts, counts, dates, months and flags are all kept as text, so any
 * format the caller supplies is stored and returned unchanged. Each field starts as the empty
 * string, and no method reads or combines more than one field.
 */
package th.go.rd.wht.rdform.efiling.pnd1;

import java.io.Serializable;

public class PND1MasBean implements Serializable{
	/**
	 * Every field defaults to "", so a freshly built bean returns "" from each getter; only a
	 * setter given null makes a getter return null.
	 */
	private String SYS_REF_NO = "";
	private String REF_NO = "";
	private String TAX_TYPE = "";
	private String LTO = "";
	private String PIN = "";
	private String TIN = "";
	private String BRAN_TYPE = "";
	private String BRAN_NO = "";
	private String INCD_FORM = "";
	/**
	 * The month and year are held as strings with no range check, so a value such as "13" or "" is
	 * stored as given.
	 */
	private String TAX_MONTH = "";
	private String TAX_YEAR = "";
	private String DOC_NO = "";
	private String DOC_DATE = "";
	/**
	 * Counts and money totals are strings, so no arithmetic or rounding happens here; separators
	 * or leading zeros in the input are kept exactly.
	 */
	private String TOT_NUM = "";
	private String TOT_AMT = "";
	private String TOT_TAX = "";
	private String SUR_AMT = "";
	private String GTOT_TAX = "";
	private String REAL_AMOUNT = "";
	private String ADDR_SEQ = "";
	private String VERSION = "";
	/**
	 * Date and time fields are not parsed; their text format is whatever the caller writes through
	 * the setter.
	 */
	private String SEND_FORM_DATE = "";
	private String PAY_DATE = "";
	private String SUBMIT_IP = "";
	private String BANK_CODE = "";
	private String PAY_ONLINE_FLAG = "";
	private String PAY_DOWNLOAD_FLAG = "";
	private String UID = "";
	private String DLN = "";
	private String HOME_OFFICE = "";
	private String BATOFFCOD = "";
	private String BATDATE = "";
	private String BATNO = "";
	private String BATSEQNO = "";
	/**
	 * Flag-like fields accept any string and are not limited to a fixed set of values by this
	 * class.
	 */
	private String SEND_MAIL = "";
	private String USERID = "";
	private String LAST_UPDATE = "";
	private String UID_NET = "";
	private String DLN_NET = "";
	private String GEN_BILL = "";
	private String CANCEL_FLAG = "";
	private String CANCEL_DATE = "";
	private String UPLOAD_FLAG = "";
	private String SOURCE_FLAG = "";
	private String EDIT_FLAG = "";
	private String SOURCE_ATT_FLAG = "";
	private String EDIT_ATT_FLAG = "";
	private String NID = "";
	/**
	 * Getters return the stored String reference; since Java strings are immutable, a caller
	 * cannot change the bean through a returned value.
	 */
	public String getSYS_REF_NO() {
		return SYS_REF_NO;
	}
	/**
	 * Setters perform no validation or copying beyond storing the reference, and calling one again
	 * simply overwrites the previous value.
	 */
	public void setSYS_REF_NO(String sYS_REF_NO) {
		SYS_REF_NO = sYS_REF_NO;
	}
	public String getREF_NO() {
		return REF_NO;
	}
	public void setREF_NO(String rEF_NO) {
		REF_NO = rEF_NO;
	}
	public String getTAX_TYPE() {
		return TAX_TYPE;
	}
	public void setTAX_TYPE(String tAX_TYPE) {
		TAX_TYPE = tAX_TYPE;
	}
	public String getLTO() {
		return LTO;
	}
	public void setLTO(String lTO) {
		LTO = lTO;
	}
	public String getPIN() {
		return PIN;
	}
	public void setPIN(String pIN) {
		PIN = pIN;
	}
	public String getTIN() {
		return TIN;
	}
	public void setTIN(String tIN) {
		TIN = tIN;
	}
	public String getBRAN_TYPE() {
		return BRAN_TYPE;
	}
	public void setBRAN_TYPE(String bRAN_TYPE) {
		BRAN_TYPE = bRAN_TYPE;
	}
	public String getBRAN_NO() {
		return BRAN_NO;
	}
	public void setBRAN_NO(String bRAN_NO) {
		BRAN_NO = bRAN_NO;
	}
	public String getINCD_FORM() {
		return INCD_FORM;
	}
	public void setINCD_FORM(String iNCD_FORM) {
		INCD_FORM = iNCD_FORM;
	}
	public String getTAX_MONTH() {
		return TAX_MONTH;
	}
	public void setTAX_MONTH(String tAX_MONTH) {
		TAX_MONTH = tAX_MONTH;
	}
	public String getTAX_YEAR() {
		return TAX_YEAR;
	}
	public void setTAX_YEAR(String tAX_YEAR) {
		TAX_YEAR = tAX_YEAR;
	}
	public String getDOC_NO() {
		return DOC_NO;
	}
	public void setDOC_NO(String dOC_NO) {
		DOC_NO = dOC_NO;
	}
	public String getDOC_DATE() {
		return DOC_DATE;
	}
	public void setDOC_DATE(String dOC_DATE) {
		DOC_DATE = dOC_DATE;
	}
	public String getTOT_NUM() {
		return TOT_NUM;
	}
	public void setTOT_NUM(String tOT_NUM) {
		TOT_NUM = tOT_NUM;
	}
	public String getTOT_AMT() {
		return TOT_AMT;
	}
	public void setTOT_AMT(String tOT_AMT) {
		TOT_AMT = tOT_AMT;
	}
	public String getTOT_TAX() {
		return TOT_TAX;
	}
	public void setTOT_TAX(String tOT_TAX) {
		TOT_TAX = tOT_TAX;
	}
	public String getSUR_AMT() {
		return SUR_AMT;
	}
	public void setSUR_AMT(String sUR_AMT) {
		SUR_AMT = sUR_AMT;
	}
	public String getGTOT_TAX() {
		return GTOT_TAX;
	}
	public void setGTOT_TAX(String gTOT_TAX) {
		GTOT_TAX = gTOT_TAX;
	}
	public String getREAL_AMOUNT() {
		return REAL_AMOUNT;
	}
	public void setREAL_AMOUNT(String rEAL_AMOUNT) {
		REAL_AMOUNT = rEAL_AMOUNT;
	}
	public String getADDR_SEQ() {
		return ADDR_SEQ;
	}
	public void setADDR_SEQ(String aDDR_SEQ) {
		ADDR_SEQ = aDDR_SEQ;
	}
	public String getVERSION() {
		return VERSION;
	}
	public void setVERSION(String vERSION) {
		VERSION = vERSION;
	}
	public String getSEND_FORM_DATE() {
		return SEND_FORM_DATE;
	}
	public void setSEND_FORM_DATE(String sEND_FORM_DATE) {
		SEND_FORM_DATE = sEND_FORM_DATE;
	}
	public String getPAY_DATE() {
		return PAY_DATE;
	}
	public void setPAY_DATE(String pAY_DATE) {
		PAY_DATE = pAY_DATE;
	}
	public String getSUBMIT_IP() {
		return SUBMIT_IP;
	}
	public void setSUBMIT_IP(String sUBMIT_IP) {
		SUBMIT_IP = sUBMIT_IP;
	}
	public String getBANK_CODE() {
		return BANK_CODE;
	}
	public void setBANK_CODE(String bANK_CODE) {
		BANK_CODE = bANK_CODE;
	}
	public String getPAY_ONLINE_FLAG() {
		return PAY_ONLINE_FLAG;
	}
	public void setPAY_ONLINE_FLAG(String pAY_ONLINE_FLAG) {
		PAY_ONLINE_FLAG = pAY_ONLINE_FLAG;
	}
	public String getPAY_DOWNLOAD_FLAG() {
		return PAY_DOWNLOAD_FLAG;
	}
	public void setPAY_DOWNLOAD_FLAG(String pAY_DOWNLOAD_FLAG) {
		PAY_DOWNLOAD_FLAG = pAY_DOWNLOAD_FLAG;
	}
	public String getUID() {
		return UID;
	}
	public void setUID(String uID) {
		UID = uID;
	}
	public String getDLN() {
		return DLN;
	}
	public void setDLN(String dLN) {
		DLN = dLN;
	}
	public String getHOME_OFFICE() {
		return HOME_OFFICE;
	}
	public void setHOME_OFFICE(String hOME_OFFICE) {
		HOME_OFFICE = hOME_OFFICE;
	}
	public String getBATOFFCOD() {
		return BATOFFCOD;
	}
	public void setBATOFFCOD(String bATOFFCOD) {
		BATOFFCOD = bATOFFCOD;
	}
	public String getBATDATE() {
		return BATDATE;
	}
	public void setBATDATE(String bATDATE) {
		BATDATE = bATDATE;
	}
	public String getBATNO() {
		return BATNO;
	}
	public void setBATNO(String bATNO) {
		BATNO = bATNO;
	}
	public String getBATSEQNO() {
		return BATSEQNO;
	}
	public void setBATSEQNO(String bATSEQNO) {
		BATSEQNO = bATSEQNO;
	}
	public String getSEND_MAIL() {
		return SEND_MAIL;
	}
	public void setSEND_MAIL(String sEND_MAIL) {
		SEND_MAIL = sEND_MAIL;
	}
	public String getUSERID() {
		return USERID;
	}
	public void setUSERID(String uSERID) {
		USERID = uSERID;
	}
	public String getLAST_UPDATE() {
		return LAST_UPDATE;
	}
	public void setLAST_UPDATE(String lAST_UPDATE) {
		LAST_UPDATE = lAST_UPDATE;
	}
	public String getUID_NET() {
		return UID_NET;
	}
	public void setUID_NET(String uID_NET) {
		UID_NET = uID_NET;
	}
	public String getDLN_NET() {
		return DLN_NET;
	}
	public void setDLN_NET(String dLN_NET) {
		DLN_NET = dLN_NET;
	}
	public String getGEN_BILL() {
		return GEN_BILL;
	}
	public void setGEN_BILL(String gEN_BILL) {
		GEN_BILL = gEN_BILL;
	}
	public String getCANCEL_FLAG() {
		return CANCEL_FLAG;
	}
	public void setCANCEL_FLAG(String cANCEL_FLAG) {
		CANCEL_FLAG = cANCEL_FLAG;
	}
	public String getCANCEL_DATE() {
		return CANCEL_DATE;
	}
	public void setCANCEL_DATE(String cANCEL_DATE) {
		CANCEL_DATE = cANCEL_DATE;
	}
	public String getUPLOAD_FLAG() {
		return UPLOAD_FLAG;
	}
	public void setUPLOAD_FLAG(String uPLOAD_FLAG) {
		UPLOAD_FLAG = uPLOAD_FLAG;
	}
	/**
	 * The NID accessors sit among the flag accessors rather than in field order, but they read and
	 * write the NID field like every other pair.
	 */
	public String getNID() {
		return NID;
	}
	public void setNID(String nID) {
		NID = nID;
	}
	/**
	 * These accessors follow the same pattern as the rest, each touching only its own field, so
	 * the order of setter calls never matters.
	 */
	public String getSOURCE_FLAG() {
		return SOURCE_FLAG;
	}
	public void setSOURCE_FLAG(String sOURCE_FLAG) {
		SOURCE_FLAG = sOURCE_FLAG;
	}
	public String getEDIT_FLAG() {
		return EDIT_FLAG;
	}
	public void setEDIT_FLAG(String eDIT_FLAG) {
		EDIT_FLAG = eDIT_FLAG;
	}
	public String getSOURCE_ATT_FLAG() {
		return SOURCE_ATT_FLAG;
	}
	public void setSOURCE_ATT_FLAG(String sOURCE_ATT_FLAG) {
		SOURCE_ATT_FLAG = sOURCE_ATT_FLAG;
	}
	public String getEDIT_ATT_FLAG() {
		return EDIT_ATT_FLAG;
	}
	public void setEDIT_ATT_FLAG(String eDIT_ATT_FLAG) {
		EDIT_ATT_FLAG = eDIT_ATT_FLAG;
	}
	

}
