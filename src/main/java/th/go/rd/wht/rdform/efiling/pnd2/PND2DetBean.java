/*
 * Holds one PND2 detail row as Strings: SYS_REF_NO and REF_NO, INC_TYPE_PND2 and SEQ_NO, PIN_WHLD,
 * TIN_WHLD and the name fields, then ACCT_NO, PAID_DATE, TAX_RATE, PAID_AMT, TAX_AMT and PAY_CON.
 * Each getter and setter reads or replaces its field directly, with no validation, trimming or
 * derived value, and the methods need no particular call order.
 */
package th.go.rd.wht.rdform.efiling.pnd2;

import java.io.Serializable;

/**
 * <b>PND2DetBean.java : Object และ Method 
 * สำหรับเก็บ Object PND2Det</b>
 */
public class PND2DetBean implements Serializable {

	/**
	 * Fields default to "", so an unset field reads as "" and not null; a setter accepts null, and
	 * the matching getter then returns null.
	 */
	private String	SYS_REF_NO 			= "";
	private String	REF_NO 				= "";
	private String	INC_TYPE_PND2 		= "";
	private String	SEQ_NO 	 		= "";
	private String	PIN_WHLD 			= "";
	private String	TIN_WHLD 			= "";
	private String	TITLE_NAME 			= "";
	private String	FNAME 				= "";
	private String	SNAME_WHLD 			= "";
	private String	ACCT_NO 			= "";
	/**
	 * PAID_DATE, TAX_RATE, PAID_AMT and TAX_AMT are text, so formats and numeric checks are up to
	 * whoever fills or reads the bean, and no arithmetic here ties TAX_AMT to PAID_AMT and
	 * TAX_RATE.
	 */
	private String	PAID_DATE 			= "";
	private String	TAX_RATE 			= "";
	private String	PAID_AMT 			= "";
	private String	TAX_AMT 			= "";
	private String	PAY_CON 			= "";
	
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
	public String getINC_TYPE_PND2() {
		return INC_TYPE_PND2;
	}
	public void setINC_TYPE_PND2(String incTypePnd2) {
		INC_TYPE_PND2 = incTypePnd2;
	}
	public String getSEQ_NO() {
		return SEQ_NO;
	}
	public void setSEQ_NO(String seqNo) {
		SEQ_NO = seqNo;
	}
	public String getPIN_WHLD() {
		return PIN_WHLD;
	}
	public void setPIN_WHLD(String pinWhld) {
		PIN_WHLD = pinWhld;
	}
	public String getTIN_WHLD() {
		return TIN_WHLD;
	}
	public void setTIN_WHLD(String tinWhld) {
		TIN_WHLD = tinWhld;
	}
	public String getTITLE_NAME() {
		return TITLE_NAME;
	}
	public void setTITLE_NAME(String titleName) {
		TITLE_NAME = titleName;
	}
	public String getFNAME() {
		return FNAME;
	}
	public void setFNAME(String fname) {
		FNAME = fname;
	}
	public String getSNAME_WHLD() {
		return SNAME_WHLD;
	}
	public void setSNAME_WHLD(String snameWhld) {
		SNAME_WHLD = snameWhld;
	}
	public String getACCT_NO() {
		return ACCT_NO;
	}
	public void setACCT_NO(String acctNo) {
		ACCT_NO = acctNo;
	}
	public String getPAID_DATE() {
		return PAID_DATE;
	}
	public void setPAID_DATE(String paidDate) {
		PAID_DATE = paidDate;
	}
	public String getTAX_RATE() {
		return TAX_RATE;
	}
	public void setTAX_RATE(String taxRate) {
		TAX_RATE = taxRate;
	}
	public String getPAID_AMT() {
		return PAID_AMT;
	}
	public void setPAID_AMT(String paidAmt) {
		PAID_AMT = paidAmt;
	}
	public String getTAX_AMT() {
		return TAX_AMT;
	}
	public void setTAX_AMT(String taxAmt) {
		TAX_AMT = taxAmt;
	}
	public String getPAY_CON() {
		return PAY_CON;
	}
	public void setPAY_CON(String payCon) {
		PAY_CON = payCon;
	}
}
