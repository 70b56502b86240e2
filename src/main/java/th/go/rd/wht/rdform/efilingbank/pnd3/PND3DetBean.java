/*
 * Holds one detail record as a set of String fields, each starting as an empty string, with a
 * plain getter and setter per field and no other logic. The fields form a header block whose names
 * match the first six fields of PND3MasBean (TRAN_DATE through SYS_REF_NO), a block naming a party
 * by NID_WHLD and name parts, an address block, and three numbered slots of six fields each.
 * Nothing ties the fields together: setters neither validate nor reformat, so any format rules for
 * dates, rates or amounts must be met by callers before they set them.
 */
package th.go.rd.wht.rdform.efilingbank.pnd3;

import java.io.Serializable;

/**
 * Implements Serializable with no declared serialVersionUID, so the JVM derives one from the class
 * shape; adding, removing or renaming a field changes that value, and instances serialized before
 * the change can no longer be read back.
 */
public class PND3DetBean implements Serializable {

	/**
	 * Every field defaults to "" rather than null, so a getter called before its setter returns an
	 * empty string; a setter given null does store null, and the getter then returns null.
	 */
	private String TRAN_DATE = "";
	private String SENDER_ID = "";
	private String SENDER_NID = "";
	private String SENDER_REF_ID = "";
	private String SENDER_ROLE = "";
	private String SYS_REF_NO = "";
	/**
	 * SEQ_NO is kept as text, so sorting or comparing these values compares characters rather than
	 * numbers: "10" sorts before "9".
	 */
	private String SEQ_NO = "";
	private String NID_WHLD = "";
	private String TITLE_NAME = "";
	private String FNAME_WHLD = "";
	private String SNAME_WHLD = "";
	
	/**
	 * Address parts are stored separately and no method here joins them; a part that was set to ""
	 * reads back the same as one never set.
	 */
	private String ADD_NAME = "";
	private String ADD_ROOM_NO = "";
	private String ADD_FLOOR_NO = "";
	private String ADD_NO = "";
	private String ADD_MOO_NO = "";
	private String ADD_SOI_NAM = "";
	private String ADD_THN_NAM = "";
	private String ADD_TAM_NAM = "";
	private String ADD_AMP_NAM = "";
	private String ADD_CWD_NAM = "";
	private String ADD_POSTCODE = "";
	private String COUNTRY = "";
	
	/**
	 * Three repeated slots with suffixes _1 to _3, each holding the same six fields; the count is
	 * fixed by the field list itself, so a record needing a fourth entry needs six more fields and
	 * their accessors.
	 */
	private String PAID_DATE_1 = "";
	private String INC_TYPE_PND3_1 = "";
	private String TAX_RATE_1 = "";
	/**
	 * Amounts and rates are Strings, so no relation between PAID_AMT, TAX_RATE and TAX_AMT is
	 * enforced; a slot can hold PAID_AMT "1000", TAX_RATE "3" and TAX_AMT "50" and the bean
	 * accepts it unchanged.
	 */
	private String PAID_AMT_1 = "";
	private String TAX_AMT_1 = "";
	private String PAY_CON_1 = "";
	private String PAID_DATE_2 = "";
	private String INC_TYPE_PND3_2 = "";
	private String TAX_RATE_2 = "";
	private String PAID_AMT_2 = "";
	private String TAX_AMT_2 = "";
	private String PAY_CON_2 = "";
	private String PAID_DATE_3 = "";
	private String INC_TYPE_PND3_3 = "";
	private String TAX_RATE_3 = "";
	private String PAID_AMT_3 = "";
	private String TAX_AMT_3 = "";
	private String PAY_CON_3 = "";
	
	/**
	 * Each getter returns the stored reference and each setter replaces it; every pair touches
	 * only its own field, so setters may be called in any order and a later call simply overwrites
	 * an earlier one.
	 */
	public String getTRAN_DATE() {
		return TRAN_DATE;
	}
	public void setTRAN_DATE(String tRAN_DATE) {
		this.TRAN_DATE = tRAN_DATE;
	}
	public String getSENDER_ID() {
		return SENDER_ID;
	}
	public void setSENDER_ID(String sENDER_ID) {
		this.SENDER_ID = sENDER_ID;
	}
	public String getSENDER_NID() {
		return SENDER_NID;
	}
	public void setSENDER_NID(String sENDER_NID) {
		this.SENDER_NID = sENDER_NID;
	}
	public String getSENDER_REF_ID() {
		return SENDER_REF_ID;
	}
	public void setSENDER_REF_ID(String sENDER_REF_ID) {
		this.SENDER_REF_ID = sENDER_REF_ID;
	}
	public String getSENDER_ROLE() {
		return SENDER_ROLE;
	}
	public void setSENDER_ROLE(String sENDER_ROLE) {
		this.SENDER_ROLE = sENDER_ROLE;
	}
	public String getSYS_REF_NO() {
		return SYS_REF_NO;
	}
	public void setSYS_REF_NO(String sYS_REF_NO) {
		this.SYS_REF_NO = sYS_REF_NO;
	}
	public String getSEQ_NO() {
		return SEQ_NO;
	}
	public void setSEQ_NO(String sEQ_NO) {
		this.SEQ_NO = sEQ_NO;
	}
	
	/**
	 * These setters use this. on the left, while PND3MasBean omits it; both forms reach the field
	 * because the parameter name differs from the field name by the case of its first letter.
	 */
	public String getNID_WHLD() {
		return NID_WHLD;
	}
	public void setNID_WHLD(String nID_WHLD) {
		this.NID_WHLD = nID_WHLD;
	}
	public String getTITLE_NAME() {
		return TITLE_NAME;
	}
	public void setTITLE_NAME(String tITLE_NAME) {
		this.TITLE_NAME = tITLE_NAME;
	}
	public String getFNAME_WHLD() {
		return FNAME_WHLD;
	}
	public void setFNAME_WHLD(String fNAME_WHLD) {
		this.FNAME_WHLD = fNAME_WHLD;
	}
	public String getSNAME_WHLD() {
		return SNAME_WHLD;
	}
	public void setSNAME_WHLD(String sNAME_WHLD) {
		this.SNAME_WHLD = sNAME_WHLD;
	}
	
	public String getADD_NAME() {
		return ADD_NAME;
	}
	public void setADD_NAME(String aDD_NAME) {
		this.ADD_NAME = aDD_NAME;
	}
	public String getADD_ROOM_NO() {
		return ADD_ROOM_NO;
	}
	public void setADD_ROOM_NO(String aDD_ROOM_NO) {
		this.ADD_ROOM_NO = aDD_ROOM_NO;
	}
	public String getADD_FLOOR_NO() {
		return ADD_FLOOR_NO;
	}
	public void setADD_FLOOR_NO(String aDD_FLOOR_NO) {
		this.ADD_FLOOR_NO = aDD_FLOOR_NO;
	}
	public String getADD_NO() {
		return ADD_NO;
	}
	public void setADD_NO(String aDD_NO) {
		this.ADD_NO = aDD_NO;
	}
	public String getADD_MOO_NO() {
		return ADD_MOO_NO;
	}
	public void setADD_MOO_NO(String aDD_MOO_NO) {
		this.ADD_MOO_NO = aDD_MOO_NO;
	}
	public String getADD_SOI_NAM() {
		return ADD_SOI_NAM;
	}
	public void setADD_SOI_NAM(String aDD_SOI_NAM) {
		this.ADD_SOI_NAM = aDD_SOI_NAM;
	}
	public String getADD_THN_NAM() {
		return ADD_THN_NAM;
	}
	public void setADD_THN_NAM(String aDD_THN_NAM) {
		this.ADD_THN_NAM = aDD_THN_NAM;
	}
	public String getADD_TAM_NAM() {
		return ADD_TAM_NAM;
	}
	public void setADD_TAM_NAM(String aDD_TAM_NAM) {
		this.ADD_TAM_NAM = aDD_TAM_NAM;
	}
	public String getADD_AMP_NAM() {
		return ADD_AMP_NAM;
	}
	public void setADD_AMP_NAM(String aDD_AMP_NAM) {
		this.ADD_AMP_NAM = aDD_AMP_NAM;
	}
	public String getADD_CWD_NAM() {
		return ADD_CWD_NAM;
	}
	public void setADD_CWD_NAM(String aDD_CWD_NAM) {
		this.ADD_CWD_NAM = aDD_CWD_NAM;
	}
	public String getADD_POSTCODE() {
		return ADD_POSTCODE;
	}
	public void setADD_POSTCODE(String aDD_POSTCODE) {
		this.ADD_POSTCODE = aDD_POSTCODE;
	}
	public String getCOUNTRY() {
		return COUNTRY;
	}
	public void setCOUNTRY(String cOUNTRY) {
		this.COUNTRY = cOUNTRY;
	}
	
	/**
	 * Slot 1 accessors; a slot never set reads back as six empty strings, the same as one
	 * explicitly cleared with "".
	 */
	public String getPAID_DATE_1() {
		return PAID_DATE_1;
	}
	public void setPAID_DATE_1(String pAID_DATE_1) {
		this.PAID_DATE_1 = pAID_DATE_1;
	}
	public String getINC_TYPE_PND3_1() {
		return INC_TYPE_PND3_1;
	}
	public void setINC_TYPE_PND3_1(String iNC_TYPE_PND3_1) {
		this.INC_TYPE_PND3_1 = iNC_TYPE_PND3_1;
	}
	public String getTAX_RATE_1() {
		return TAX_RATE_1;
	}
	public void setTAX_RATE_1(String tAX_RATE_1) {
		this.TAX_RATE_1 = tAX_RATE_1;
	}
	public String getPAID_AMT_1() {
		return PAID_AMT_1;
	}
	public void setPAID_AMT_1(String pAID_AMT_1) {
		this.PAID_AMT_1 = pAID_AMT_1;
	}
	public String getTAX_AMT_1() {
		return TAX_AMT_1;
	}
	public void setTAX_AMT_1(String tAX_AMT_1) {
		this.TAX_AMT_1 = tAX_AMT_1;
	}
	public String getPAY_CON_1() {
		return PAY_CON_1;
	}
	public void setPAY_CON_1(String pAY_CON_1) {
		this.PAY_CON_1 = pAY_CON_1;
	}
	/**
	 * Slot 2 accessors, shaped exactly like slot 1; code that copies slots must handle each suffix
	 * by name, since no array or loop covers them.
	 */
	public String getPAID_DATE_2() {
		return PAID_DATE_2;
	}
	public void setPAID_DATE_2(String pAID_DATE_2) {
		this.PAID_DATE_2 = pAID_DATE_2;
	}
	public String getINC_TYPE_PND3_2() {
		return INC_TYPE_PND3_2;
	}
	public void setINC_TYPE_PND3_2(String iNC_TYPE_PND3_2) {
		this.INC_TYPE_PND3_2 = iNC_TYPE_PND3_2;
	}
	public String getTAX_RATE_2() {
		return TAX_RATE_2;
	}
	public void setTAX_RATE_2(String tAX_RATE_2) {
		this.TAX_RATE_2 = tAX_RATE_2;
	}
	public String getPAID_AMT_2() {
		return PAID_AMT_2;
	}
	public void setPAID_AMT_2(String pAID_AMT_2) {
		this.PAID_AMT_2 = pAID_AMT_2;
	}
	public String getTAX_AMT_2() {
		return TAX_AMT_2;
	}
	public void setTAX_AMT_2(String tAX_AMT_2) {
		this.TAX_AMT_2 = tAX_AMT_2;
	}
	public String getPAY_CON_2() {
		return PAY_CON_2;
	}
	public void setPAY_CON_2(String pAY_CON_2) {
		this.PAY_CON_2 = pAY_CON_2;
	}
	/**
	 * Slot 3 accessors, the last slot the fields allow; nothing here records how many of the three
	 * slots a caller filled.
	 */
	public String getPAID_DATE_3() {
		return PAID_DATE_3;
	}
	public void setPAID_DATE_3(String pAID_DATE_3) {
		this.PAID_DATE_3 = pAID_DATE_3;
	}
	public String getINC_TYPE_PND3_3() {
		return INC_TYPE_PND3_3;
	}
	public void setINC_TYPE_PND3_3(String iNC_TYPE_PND3_3) {
		this.INC_TYPE_PND3_3 = iNC_TYPE_PND3_3;
	}
	public String getTAX_RATE_3() {
		return TAX_RATE_3;
	}
	public void setTAX_RATE_3(String tAX_RATE_3) {
		this.TAX_RATE_3 = tAX_RATE_3;
	}
	public String getPAID_AMT_3() {
		return PAID_AMT_3;
	}
	public void setPAID_AMT_3(String pAID_AMT_3) {
		this.PAID_AMT_3 = pAID_AMT_3;
	}
	public String getTAX_AMT_3() {
		return TAX_AMT_3;
	}
	public void setTAX_AMT_3(String tAX_AMT_3) {
		this.TAX_AMT_3 = tAX_AMT_3;
	}
	public String getPAY_CON_3() {
		return PAY_CON_3;
	}
	public void setPAY_CON_3(String pAY_CON_3) {
		this.PAY_CON_3 = pAY_CON_3;
	}
	
}
