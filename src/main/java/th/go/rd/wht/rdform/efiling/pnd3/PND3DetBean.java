/*
 * Holds one record's values as a plain serializable bean: a fixed set of String fields, each
 * starting as an empty string and reached only through its own getter and setter pair. No method
 * computes, parses, validates or links values. Each getter returns the field as last stored, and
 * each setter overwrites it, so calls may come in any order. Besides the identifier and
 * ADD_-prefixed fields, the record carries three parallel groups of six fields each, suffixed _1,
 * _2 and _3.
 */
package th.go.rd.wht.rdform.efiling.pnd3;

/**
 * Serializable with no declared serialVersionUID, so the runtime derives one from the class's
 * members. Adding, removing or retyping a field changes that value, and instances serialized
 * before the change then fail to deserialize. All fields are String, so any number or date in them
 * stays text until a caller parses it.
 */
public class PND3DetBean implements java.io.Serializable {
	/**
	 * Every field starts as "" rather than null, so a getter on a fresh instance returns an empty
	 * string; only an explicit set with null makes a getter return null.
	 */
	private String SYS_REF_NO = "";
	private String REF_NO = "";
	private String SEQ_NO = "";
	private String PIN_WHLD = "";
	private String TIN_WHLD = "";
	private String TITLE_NAME = "";
	private String FNAME = "";
	private String SNAME_WHLD = "";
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
	 * PAID_DATE_n, INC_TYPE_PND3_n, TAX_RATE_n, PAID_AMT_n, TAX_AMT_n and PAY_CON_n form one
	 * group, repeated for n = 1, 2 and 3. A record holds at most these three groups, and a fourth
	 * would need six new fields plus twelve accessors. Nothing here checks that TAX_AMT_n agrees
	 * with TAX_RATE_n and PAID_AMT_n.
	 */
	private String PAID_DATE_1 = "";
	private String INC_TYPE_PND3_1 = "";
	private String TAX_RATE_1 = "";
	private String PAID_AMT_1 = "";
	private String TAX_AMT_1 = "";
	private String PAY_CON_1 = "";
	/**
	 * Second group, with the same six fields as the _1 group and set independently of it.
	 */
	private String PAID_DATE_2 = "";
	private String INC_TYPE_PND3_2 = "";
	private String TAX_RATE_2 = "";
	private String PAID_AMT_2 = "";
	private String TAX_AMT_2 = "";
	private String PAY_CON_2 = "";
	/**
	 * Third and last group; its fields stay "" when no value is set.
	 */
	private String PAID_DATE_3 = "";
	private String INC_TYPE_PND3_3 = "";
	private String TAX_RATE_3 = "";
	private String PAID_AMT_3 = "";
	private String TAX_AMT_3 = "";
	private String PAY_CON_3 = "";
	/**
	 * BRAN_NO sits after the groups and belongs to none of them; PND3MasBean declares a field of
	 * the same name.
	 */
	private String BRAN_NO = "";
	
	/**
	 * Accessor names fix the bean property names. The text after get starts with two capitals, so
	 * JavaBeans introspection keeps it unchanged: getSYS_REF_NO exposes property SYS_REF_NO, and
	 * renaming a method renames the property seen by introspecting code.
	 */
	public String getSYS_REF_NO() {
		return SYS_REF_NO;
	}
	/**
	 * Stores the argument as given, with no trimming, format check or null guard.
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
	public String getCOUNTRY() {
		return COUNTRY;
	}
	public void setCOUNTRY(String cOUNTRY) {
		COUNTRY = cOUNTRY;
	}
	public String getPAID_DATE_1() {
		return PAID_DATE_1;
	}
	public void setPAID_DATE_1(String pAID_DATE_1) {
		PAID_DATE_1 = pAID_DATE_1;
	}
	public String getINC_TYPE_PND3_1() {
		return INC_TYPE_PND3_1;
	}
	public void setINC_TYPE_PND3_1(String iNC_TYPE_PND3_1) {
		INC_TYPE_PND3_1 = iNC_TYPE_PND3_1;
	}
	public String getTAX_RATE_1() {
		return TAX_RATE_1;
	}
	public void setTAX_RATE_1(String tAX_RATE_1) {
		TAX_RATE_1 = tAX_RATE_1;
	}
	public String getPAID_AMT_1() {
		return PAID_AMT_1;
	}
	public void setPAID_AMT_1(String pAID_AMT_1) {
		PAID_AMT_1 = pAID_AMT_1;
	}
	public String getTAX_AMT_1() {
		return TAX_AMT_1;
	}
	public void setTAX_AMT_1(String tAX_AMT_1) {
		TAX_AMT_1 = tAX_AMT_1;
	}
	public String getPAY_CON_1() {
		return PAY_CON_1;
	}
	public void setPAY_CON_1(String pAY_CON_1) {
		PAY_CON_1 = pAY_CON_1;
	}
	public String getPAID_DATE_2() {
		return PAID_DATE_2;
	}
	public void setPAID_DATE_2(String pAID_DATE_2) {
		PAID_DATE_2 = pAID_DATE_2;
	}
	public String getINC_TYPE_PND3_2() {
		return INC_TYPE_PND3_2;
	}
	public void setINC_TYPE_PND3_2(String iNC_TYPE_PND3_2) {
		INC_TYPE_PND3_2 = iNC_TYPE_PND3_2;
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
	public String getPAY_CON_2() {
		return PAY_CON_2;
	}
	public void setPAY_CON_2(String pAY_CON_2) {
		PAY_CON_2 = pAY_CON_2;
	}
	public String getPAID_DATE_3() {
		return PAID_DATE_3;
	}
	public void setPAID_DATE_3(String pAID_DATE_3) {
		PAID_DATE_3 = pAID_DATE_3;
	}
	public String getINC_TYPE_PND3_3() {
		return INC_TYPE_PND3_3;
	}
	public void setINC_TYPE_PND3_3(String iNC_TYPE_PND3_3) {
		INC_TYPE_PND3_3 = iNC_TYPE_PND3_3;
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
	public String getPAY_CON_3() {
		return PAY_CON_3;
	}
	public void setPAY_CON_3(String pAY_CON_3) {
		PAY_CON_3 = pAY_CON_3;
	}
	public String getBRAN_NO() {
		return BRAN_NO;
	}
	/**
	 * Last setter; like every other one it only replaces the stored value.
	 */
	public void setBRAN_NO(String bRAN_NO) {
		BRAN_NO = bRAN_NO;
	}
	
}
