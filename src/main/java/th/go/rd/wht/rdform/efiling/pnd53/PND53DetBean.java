/*
 * Holds one record of text fields as a plain serializable data holder. Every value is a String
 * that starts as the empty string and is read and written only through matching get and set pairs,
 * with no checks or conversion. The fields fall into identifier fields, name and address parts,
 * three parallel slots of six payment fields each (unsuffixed, _2 and _3), and a trailing
 * COUNTRY_CODE. No method reads another field or depends on call order, so setters may run in any
 * sequence and any number of times, and the last write wins.
 */
package th.go.rd.wht.rdform.efiling.pnd53;

import java.io.Serializable;

/**
 * Default serialization covers this class because every field is a String; adding a field whose
 * type is not Serializable would make writing an instance fail with NotSerializableException.
 */
public class PND53DetBean implements Serializable{
	/**
	 * Every field starts as "", so a getter on a fresh bean returns an empty string rather than
	 * null; a getter returns null only after its setter has been passed null.
	 */
	private String SYS_REF_NO="";
	private String	REF_NO="";
	private String	SEQ_NO="";
	private String	TIN="";
	private String	PIN="";
	private String	BRAN_NO="";
	private String	TIN_WHLD="";
	private String	TITLE_NAME="";
	private String	FNAME="";
	private String	SNAME="";
	private String	ADD_NAME="";
	private String	ADD_ROOM_NO="";
	private String	ADD_FLOOR_NO="";
	private String	ADD_NO="";
	private String	ADD_MOO_NO="";
	private String	ADD_SOI_NAM="";
	private String	ADD_THN_NAM="";
	private String	ADD_TAM_NAM="";
	private String	ADD_AMP_NAM="";
	private String	ADD_CWD_NAM="";
	private String	ADD_POSTCODE="";
	/**
	 * First of three slots that share the same six field names; the date, rate and amounts are
	 * kept as raw text, so any format, parsing or arithmetic is left to the caller.
	 */
	private String	PAID_DATE="";
	private String	INC_TYPE_PND53="";
	private String	TAX_RATE="";
	private String	PAID_AMT="";
	/**
	 * TAX_AMT is stored exactly as given and is not computed from PAID_AMT and TAX_RATE, so
	 * nothing here keeps the three values in agreement.
	 */
	private String	TAX_AMT="";
	private String	PAY_CON_PND53="";
	/**
	 * Second slot, which repeats the first slot's six names with the suffix _2; a slot that is
	 * never set keeps its empty strings.
	 */
	private String	PAID_DATE_2="";
	private String	INC_TYPE_PND53_2="";
	private String	TAX_RATE_2="";
	private String	PAID_AMT_2="";
	private String	TAX_AMT_2="";
	private String	PAY_CON_PND53_2="";
	/**
	 * Third and last slot, with the suffix _3; a record can carry at most these three slots,
	 * because no list or array holds more.
	 */
	private String	PAID_DATE_3="";
	private String	INC_TYPE_PND53_3="";
	private String	TAX_RATE_3="";
	private String	PAID_AMT_3="";
	private String	TAX_AMT_3="";
	private String	PAY_CON_PND53_3="";
	/**
	 * Declared after the slots and outside them, so it holds one value for the whole record rather
	 * than one per slot.
	 */
	private String COUNTRY_CODE="";
	
	/**
	 * Under the JavaBeans naming rule, a name whose first two letters are capitals keeps its case,
	 * so getSYS_REF_NO and setSYS_REF_NO form the property SYS_REF_NO; the same holds for every
	 * pair in this class.
	 */
	public String getSYS_REF_NO() {
		return SYS_REF_NO;
	}
	/**
	 * The parameter differs from the field only in the case of its first letter, and Java names
	 * are case-sensitive, so SYS_REF_NO here means the field; naming the parameter SYS_REF_NO
	 * exactly would make this a self-assignment that leaves the field unchanged.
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
	public String getSEQ_NO() {
		return SEQ_NO;
	}
	public void setSEQ_NO(String sEQ_NO) {
		SEQ_NO = sEQ_NO;
	}
	public String getTIN() {
		return TIN;
	}
	public void setTIN(String tIN) {
		TIN = tIN;
	}
	public String getPIN() {
		return PIN;
	}
	public void setPIN(String pIN) {
		PIN = pIN;
	}
	public String getBRAN_NO() {
		return BRAN_NO;
	}
	public void setBRAN_NO(String bRAN_NO) {
		BRAN_NO = bRAN_NO;
	}
	public String getTIN_WHLD() {
		return TIN_WHLD;
	}
	public void setTIN_WHLD(String tIN_WHLD) {
		TIN_WHLD = tIN_WHLD;
	}
	public String getTITLE_NAME() {
		return TITLE_NAME;
	}
	public void setTITLE_NAME(String tITLE_NAME) {
		TITLE_NAME = tITLE_NAME;
	}
	public String getFNAME() {
		return FNAME;
	}
	public void setFNAME(String fNAME) {
		FNAME = fNAME;
	}
	public String getSNAME() {
		return SNAME;
	}
	public void setSNAME(String sNAME) {
		SNAME = sNAME;
	}
	public String getADD_NAME() {
		return ADD_NAME;
	}
	public void setADD_NAME(String aDD_NAME) {
		ADD_NAME = aDD_NAME;
	}
	public String getADD_ROOM_NO() {
		return ADD_ROOM_NO;
	}
	public void setADD_ROOM_NO(String aDD_ROOM_NO) {
		ADD_ROOM_NO = aDD_ROOM_NO;
	}
	public String getADD_FLOOR_NO() {
		return ADD_FLOOR_NO;
	}
	public void setADD_FLOOR_NO(String aDD_FLOOR_NO) {
		ADD_FLOOR_NO = aDD_FLOOR_NO;
	}
	public String getADD_NO() {
		return ADD_NO;
	}
	public void setADD_NO(String aDD_NO) {
		ADD_NO = aDD_NO;
	}
	public String getADD_MOO_NO() {
		return ADD_MOO_NO;
	}
	public void setADD_MOO_NO(String aDD_MOO_NO) {
		ADD_MOO_NO = aDD_MOO_NO;
	}
	public String getADD_SOI_NAM() {
		return ADD_SOI_NAM;
	}
	public void setADD_SOI_NAM(String aDD_SOI_NAM) {
		ADD_SOI_NAM = aDD_SOI_NAM;
	}
	public String getADD_THN_NAM() {
		return ADD_THN_NAM;
	}
	public void setADD_THN_NAM(String aDD_THN_NAM) {
		ADD_THN_NAM = aDD_THN_NAM;
	}
	public String getADD_TAM_NAM() {
		return ADD_TAM_NAM;
	}
	public void setADD_TAM_NAM(String aDD_TAM_NAM) {
		ADD_TAM_NAM = aDD_TAM_NAM;
	}
	public String getADD_AMP_NAM() {
		return ADD_AMP_NAM;
	}
	public void setADD_AMP_NAM(String aDD_AMP_NAM) {
		ADD_AMP_NAM = aDD_AMP_NAM;
	}
	public String getADD_CWD_NAM() {
		return ADD_CWD_NAM;
	}
	public void setADD_CWD_NAM(String aDD_CWD_NAM) {
		ADD_CWD_NAM = aDD_CWD_NAM;
	}
	public String getADD_POSTCODE() {
		return ADD_POSTCODE;
	}
	public void setADD_POSTCODE(String aDD_POSTCODE) {
		ADD_POSTCODE = aDD_POSTCODE;
	}
	public String getPAID_DATE() {
		return PAID_DATE;
	}
	public void setPAID_DATE(String pAID_DATE) {
		PAID_DATE = pAID_DATE;
	}
	public String getINC_TYPE_PND53() {
		return INC_TYPE_PND53;
	}
	public void setINC_TYPE_PND53(String iNC_TYPE_PND53) {
		INC_TYPE_PND53 = iNC_TYPE_PND53;
	}
	public String getTAX_RATE() {
		return TAX_RATE;
	}
	public void setTAX_RATE(String tAX_RATE) {
		TAX_RATE = tAX_RATE;
	}
	public String getPAID_AMT() {
		return PAID_AMT;
	}
	public void setPAID_AMT(String pAID_AMT) {
		PAID_AMT = pAID_AMT;
	}
	public String getTAX_AMT() {
		return TAX_AMT;
	}
	public void setTAX_AMT(String tAX_AMT) {
		TAX_AMT = tAX_AMT;
	}
	public String getPAY_CON_PND53() {
		return PAY_CON_PND53;
	}
	public void setPAY_CON_PND53(String pAY_CON_PND53) {
		PAY_CON_PND53 = pAY_CON_PND53;
	}
	public String getPAID_DATE_2() {
		return PAID_DATE_2;
	}
	public void setPAID_DATE_2(String pAID_DATE_2) {
		PAID_DATE_2 = pAID_DATE_2;
	}
	public String getINC_TYPE_PND53_2() {
		return INC_TYPE_PND53_2;
	}
	public void setINC_TYPE_PND53_2(String iNC_TYPE_PND53_2) {
		INC_TYPE_PND53_2 = iNC_TYPE_PND53_2;
	}
	public String getTAX_RATE_2() {
		return TAX_RATE_2;
	}
	public void setTAX_RATE_2(String tAX_RATE_2) {
		TAX_RATE_2 = tAX_RATE_2;
	}
	public String getPAID_AMT_2() {
		return PAID_AMT_2;
	}
	public void setPAID_AMT_2(String pAID_AMT_2) {
		PAID_AMT_2 = pAID_AMT_2;
	}
	public String getTAX_AMT_2() {
		return TAX_AMT_2;
	}
	public void setTAX_AMT_2(String tAX_AMT_2) {
		TAX_AMT_2 = tAX_AMT_2;
	}
	public String getPAY_CON_PND53_2() {
		return PAY_CON_PND53_2;
	}
	public void setPAY_CON_PND53_2(String pAY_CON_PND53_2) {
		PAY_CON_PND53_2 = pAY_CON_PND53_2;
	}
	public String getPAID_DATE_3() {
		return PAID_DATE_3;
	}
	public void setPAID_DATE_3(String pAID_DATE_3) {
		PAID_DATE_3 = pAID_DATE_3;
	}
	public String getINC_TYPE_PND53_3() {
		return INC_TYPE_PND53_3;
	}
	public void setINC_TYPE_PND53_3(String iNC_TYPE_PND53_3) {
		INC_TYPE_PND53_3 = iNC_TYPE_PND53_3;
	}
	public String getTAX_RATE_3() {
		return TAX_RATE_3;
	}
	public void setTAX_RATE_3(String tAX_RATE_3) {
		TAX_RATE_3 = tAX_RATE_3;
	}
	public String getPAID_AMT_3() {
		return PAID_AMT_3;
	}
	public void setPAID_AMT_3(String pAID_AMT_3) {
		PAID_AMT_3 = pAID_AMT_3;
	}
	public String getTAX_AMT_3() {
		return TAX_AMT_3;
	}
	public void setTAX_AMT_3(String tAX_AMT_3) {
		TAX_AMT_3 = tAX_AMT_3;
	}
	public String getPAY_CON_PND53_3() {
		return PAY_CON_PND53_3;
	}
	public void setPAY_CON_PND53_3(String pAY_CON_PND53_3) {
		PAY_CON_PND53_3 = pAY_CON_PND53_3;
	}
	public String getCOUNTRY_CODE() {
		return COUNTRY_CODE;
	}
	/**
	 * Stores the argument with no trimming, length check or null check; passing null replaces the
	 * empty default.
	 */
	public void setCOUNTRY_CODE(String cOUNTRY_CODE) {
		COUNTRY_CODE = cOUNTRY_CODE;
	}
	
	

}
