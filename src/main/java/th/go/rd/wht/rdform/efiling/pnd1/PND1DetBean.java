/*
 * Holds one detail row as a serializable bean with a string getter and setter per field; every
 * value, including dates and amounts, is kept as text with no parsing or checks.
 */
package th.go.rd.wht.rdform.efiling.pnd1;

import java.io.Serializable;

public class PND1DetBean implements Serializable{
	/**
	 * Each field starts as the empty string, so a getter returns "" rather than null until a
	 * setter stores another value.
	 */
	private String SYS_REF_NO = "";
	private String REF_NO = "";
	private String INC_TYPE_PND1 = "";
	private String SEQ_NO = "";
	private String PIN_WHLD = "";
	private String TIN_WHLD = "";
	private String TITLE_NAME = "";
	private String FNAME = "";
	private String SNAME_WHLD = "";
	private String PAID_DATE = "";
	private String PAID_AMT = "";
	private String TAX_AMT = "";
	private String PAY_CON = "";
	public String getSYS_REF_NO() {
		return SYS_REF_NO;
	}
	/**
	 * Every setter stores the given reference as is, with no trimming or validation; passing null
	 * replaces the "" default, so the matching getter then returns null.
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
	public String getINC_TYPE_PND1() {
		return INC_TYPE_PND1;
	}
	public void setINC_TYPE_PND1(String iNC_TYPE_PND1) {
		INC_TYPE_PND1 = iNC_TYPE_PND1;
	}
	public String getSEQ_NO() {
		return SEQ_NO;
	}
	public void setSEQ_NO(String sEQ_NO) {
		SEQ_NO = sEQ_NO;
	}
	public String getPIN_WHLD() {
		return PIN_WHLD;
	}
	public void setPIN_WHLD(String pIN_WHLD) {
		PIN_WHLD = pIN_WHLD;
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
	public String getSNAME_WHLD() {
		return SNAME_WHLD;
	}
	public void setSNAME_WHLD(String sNAME_WHLD) {
		SNAME_WHLD = sNAME_WHLD;
	}
	public String getPAID_DATE() {
		return PAID_DATE;
	}
	public void setPAID_DATE(String pAID_DATE) {
		PAID_DATE = pAID_DATE;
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
	public String getPAY_CON() {
		return PAY_CON;
	}
	public void setPAY_CON(String pAY_CON) {
		PAY_CON = pAY_CON;
	}
	
}
