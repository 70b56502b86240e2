/*
 * Holds one summary record as String fields that start as empty strings, with one getter and
 * setter per field and no other logic. Its first six fields carry the same names as the header
 * block in PND3DetBean, and the rest hold totals, period, flags and submission data. Nothing here
 * links a summary to its detail records or checks that TOT_NUM or TOT_AMT agree with them.
 */
package th.go.rd.wht.rdform.efilingbank.pnd3;

/**
 * Unlike PND3DetBean this class does not implement Serializable, so passing an instance to
 * ObjectOutputStream throws NotSerializableException.
 */
public class PND3MasBean {

	/**
	 * Every field starts as "", so an unset getter returns an empty string rather than null; a
	 * setter given null stores null.
	 */
	private String TRAN_DATE = "";
	private String SENDER_ID = "";
	private String SENDER_NID = "";
	private String SENDER_REF_ID = "";
	private String SENDER_ROLE = "";
	private String SYS_REF_NO = "";
	
	/**
	 * Counts, totals and flags are kept as plain text: TOT_NUM "3" and TOT_AMT "1000.00" are
	 * stored exactly as given and never parsed, so a malformed number only surfaces where a caller
	 * converts it.
	 */
	private String TAX_TYPE = "";
	private String NID = "";
	private String BRAN_NO = "";
	private String FNAME = "";
	private String INCD_FORM = "";
	private String TAX_MONTH = "";
	private String TAX_YEAR = "";
	private String SECTION3 = "";
	private String SECTION48 = "";
	private String SECTION50 = "";
	private String TOT_NUM = "";
	private String TOT_AMT = "";
	private String TOT_TAX = "";
	private String SUR_AMT = "";
	private String GTOT_TAX = "";
	private String REAL_AMOUNT = "";
	private String ADDR_SEQ = "";
	private String VERSION = "";
	/**
	 * Date fields carry no imposed format; whatever string a caller sets is returned unchanged.
	 */
	private String SEND_FORM_DATE = "";
	private String PAY_DATE = "";
	private String SUBMIT_IP = "";
	private String PAY_ONLINE_FLAG = "";
	
	/**
	 * USERID stands apart from the header fields and is set and read like any other field.
	 */
	private String USERID = "";
	

	public String getTRAN_DATE() {
		return TRAN_DATE;
	}

	/**
	 * Setters assign without this., which works only because each parameter differs from its field
	 * by the case of its first letter; renaming a parameter to match the field exactly would turn
	 * the line into a self-assignment and leave the field unchanged.
	 */
	public void setTRAN_DATE(String tRAN_DATE) {
		TRAN_DATE = tRAN_DATE;
	}

	public String getSENDER_ID() {
		return SENDER_ID;
	}

	public void setSENDER_ID(String sENDER_ID) {
		SENDER_ID = sENDER_ID;
	}

	public String getSENDER_REF_ID() {
		return SENDER_REF_ID;
	}

	public void setSENDER_REF_ID(String sENDER_REF_ID) {
		SENDER_REF_ID = sENDER_REF_ID;
	}

	public String getSENDER_ROLE() {
		return SENDER_ROLE;
	}

	public void setSENDER_ROLE(String sENDER_ROLE) {
		SENDER_ROLE = sENDER_ROLE;
	}

	public String getSYS_REF_NO() {
		return SYS_REF_NO;
	}

	public void setSYS_REF_NO(String sYS_REF_NO) {
		SYS_REF_NO = sYS_REF_NO;
	}

	public String getTAX_TYPE() {
		return TAX_TYPE;
	}

	public void setTAX_TYPE(String tAX_TYPE) {
		TAX_TYPE = tAX_TYPE;
	}

	public String getNID() {
		return NID;
	}

	public void setNID(String nID) {
		NID = nID;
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

	public String getSECTION3() {
		return SECTION3;
	}

	public void setSECTION3(String sECTION3) {
		SECTION3 = sECTION3;
	}

	public String getSECTION48() {
		return SECTION48;
	}

	public void setSECTION48(String sECTION48) {
		SECTION48 = sECTION48;
	}

	public String getSECTION50() {
		return SECTION50;
	}

	public void setSECTION50(String sECTION50) {
		SECTION50 = sECTION50;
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

	public String getPAY_ONLINE_FLAG() {
		return PAY_ONLINE_FLAG;
	}

	public void setPAY_ONLINE_FLAG(String pAY_ONLINE_FLAG) {
		PAY_ONLINE_FLAG = pAY_ONLINE_FLAG;
	}

	public String getUSERID() {
		return USERID;
	}

	public void setUSERID(String uSERID) {
		USERID = uSERID;
	}

	/**
	 * The SENDER_NID and FNAME accessors sit at the end rather than beside their fields; their
	 * position has no effect on behavior.
	 */
	public String getSENDER_NID() {
		return SENDER_NID;
	}

	public void setSENDER_NID(String sENDER_NID) {
		SENDER_NID = sENDER_NID;
	}

	public String getFNAME() {
		return FNAME;
	}

	public void setFNAME(String fNAME) {
		FNAME = fNAME;
	}
}
