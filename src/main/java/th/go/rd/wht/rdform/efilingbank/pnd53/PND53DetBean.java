/*
 * Holds one detail record as 43 String properties, each read and written through its own getter
 * and setter, with no checks, parsing or derived values. Every field starts as the empty string,
 * so a bean that is never filled returns "" rather than null from each getter. The six fields from
 * PAID_DATE to PAY_CON_PND53 repeat as three parallel groups: unsuffixed, _2 and _3. Nothing in
 * the class ties the groups together or requires them to be filled in order. The class keeps no
 * state beyond its fields and needs no particular order of calls.
 */
package th.go.rd.wht.rdform.efilingbank.pnd53;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class's fields and
 * non-private members. Adding, removing or renaming any of them changes that value, and streams
 * written with the earlier shape then fail to deserialize with InvalidClassException.
 */
@SuppressWarnings("serial")
public class PND53DetBean implements Serializable
{
  /**
   * Each field is set to "" at construction. No setter checks its argument, so any String,
   * including null, can later replace that value. The first six fields have the same names as the
   * first six in PND53MasBean, but this class holds no reference to a master bean.
   */
  private String TRAN_DATE = "";
  private String SENDER_ID = "";
  private String SENDER_NID = "";
  private String SENDER_REF_ID = "";
  private String SENDER_ROLE = "";
  private String SYS_REF_NO = "";
  private String SEQ_NO = "";
  private String NID = "";
  private String BRAN_NO = "";
  /**
   * NID_WHLD is stored apart from NID above, and nothing here compares them or requires both to be
   * set.
   */
  private String NID_WHLD = "";
  private String TITLE_NAME = "";
  private String FNAME_WHLD = "";
  private String SNAME_WHLD = "";
  /**
   * The ADD_ fields through COUNTRY_CODE are kept as separate strings and are never combined or
   * formatted here. Because ADD_POSTCODE is a String, leading zeros survive: "01000" reads back as
   * "01000", where an int would give 1000.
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
  private String COUNTRY_CODE = "";
  /**
   * First of the three six-field groups. Dates, rates and amounts are kept as raw text, so "3.00"
   * and "3" are distinct values. No arithmetic links TAX_AMT to PAID_AMT and TAX_RATE.
   */
  private String PAID_DATE = "";
  private String INC_TYPE_PND53 = "";
  private String TAX_RATE = "";
  private String PAID_AMT = "";
  private String TAX_AMT = "";
  private String PAY_CON_PND53 = "";
  /**
   * Second group, with the same six fields under the suffix _2. It can be filled while the first
   * group is still "", because no setter looks at any other field.
   */
  private String PAID_DATE_2 = "";
  private String INC_TYPE_PND53_2 = "";
  private String TAX_RATE_2 = "";
  private String PAID_AMT_2 = "";
  private String TAX_AMT_2 = "";
  private String PAY_CON_PND53_2 = "";
  /**
   * Third and last group, with the suffix _3. The class has exactly three groups, so one bean
   * holds at most three sets of these values.
   */
  private String PAID_DATE_3 = "";
  private String INC_TYPE_PND53_3 = "";
  private String TAX_RATE_3 = "";
  private String PAID_AMT_3 = "";
  private String TAX_AMT_3 = "";
  private String PAY_CON_PND53_3 = "";

  /**
   * The getter names keep the fields' upper-case form. JavaBeans introspection leaves a name
   * unchanged when its first two letters are both upper case, so it reports this property as
   * TRAN_DATE. The same holds for every accessor here.
   */
  public String getTRAN_DATE() {
    return TRAN_DATE;
  }

  /**
   * Setters store the given reference directly. A null argument is therefore kept, and the
   * matching getter then returns null instead of the "" default.
   */
  public void setTRAN_DATE(String TRAN_DATE) {
    this.TRAN_DATE = TRAN_DATE;
  }

  public String getSENDER_ID() {
    return SENDER_ID;
  }

  public void setSENDER_ID(String SENDER_ID) {
    this.SENDER_ID = SENDER_ID;
  }

  public String getSENDER_NID() {
    return SENDER_NID;
  }

  public void setSENDER_NID(String SENDER_NID) {
    this.SENDER_NID = SENDER_NID;
  }

  public String getSENDER_REF_ID() {
    return SENDER_REF_ID;
  }

  public void setSENDER_REF_ID(String SENDER_REF_ID) {
    this.SENDER_REF_ID = SENDER_REF_ID;
  }

  public String getSENDER_ROLE() {
    return SENDER_ROLE;
  }

  public void setSENDER_ROLE(String SENDER_ROLE) {
    this.SENDER_ROLE = SENDER_ROLE;
  }

  public String getSYS_REF_NO() {
    return SYS_REF_NO;
  }

  public void setSYS_REF_NO(String SYS_REF_NO) {
    this.SYS_REF_NO = SYS_REF_NO;
  }

  public String getSEQ_NO() {
    return SEQ_NO;
  }

  public void setSEQ_NO(String SEQ_NO) {
    this.SEQ_NO = SEQ_NO;
  }

  public String getNID() {
    return NID;
  }

  public void setNID(String NID) {
    this.NID = NID;
  }

  public String getBRAN_NO() {
    return BRAN_NO;
  }

  public void setBRAN_NO(String BRAN_NO) {
    this.BRAN_NO = BRAN_NO;
  }

  public String getNID_WHLD() {
    return NID_WHLD;
  }

  public void setNID_WHLD(String NID_WHLD) {
    this.NID_WHLD = NID_WHLD;
  }

  public String getTITLE_NAME() {
    return TITLE_NAME;
  }

  public void setTITLE_NAME(String TITLE_NAME) {
    this.TITLE_NAME = TITLE_NAME;
  }

  public String getFNAME_WHLD() {
    return FNAME_WHLD;
  }

  public void setFNAME_WHLD(String FNAME_WHLD) {
    this.FNAME_WHLD = FNAME_WHLD;
  }

  public String getSNAME_WHLD() {
    return SNAME_WHLD;
  }

  public void setSNAME_WHLD(String SNAME_WHLD) {
    this.SNAME_WHLD = SNAME_WHLD;
  }

  public String getADD_NAME() {
    return ADD_NAME;
  }

  public void setADD_NAME(String ADD_NAME) {
    this.ADD_NAME = ADD_NAME;
  }

  public String getADD_ROOM_NO() {
    return ADD_ROOM_NO;
  }

  public void setADD_ROOM_NO(String ADD_ROOM_NO) {
    this.ADD_ROOM_NO = ADD_ROOM_NO;
  }

  public String getADD_FLOOR_NO() {
    return ADD_FLOOR_NO;
  }

  public void setADD_FLOOR_NO(String ADD_FLOOR_NO) {
    this.ADD_FLOOR_NO = ADD_FLOOR_NO;
  }

  public String getADD_NO() {
    return ADD_NO;
  }

  public void setADD_NO(String ADD_NO) {
    this.ADD_NO = ADD_NO;
  }

  public String getADD_MOO_NO() {
    return ADD_MOO_NO;
  }

  public void setADD_MOO_NO(String ADD_MOO_NO) {
    this.ADD_MOO_NO = ADD_MOO_NO;
  }

  public String getADD_SOI_NAM() {
    return ADD_SOI_NAM;
  }

  public void setADD_SOI_NAM(String ADD_SOI_NAM) {
    this.ADD_SOI_NAM = ADD_SOI_NAM;
  }

  public String getADD_THN_NAM() {
    return ADD_THN_NAM;
  }

  public void setADD_THN_NAM(String ADD_THN_NAM) {
    this.ADD_THN_NAM = ADD_THN_NAM;
  }

  public String getADD_TAM_NAM() {
    return ADD_TAM_NAM;
  }

  public void setADD_TAM_NAM(String ADD_TAM_NAM) {
    this.ADD_TAM_NAM = ADD_TAM_NAM;
  }

  public String getADD_AMP_NAM() {
    return ADD_AMP_NAM;
  }

  public void setADD_AMP_NAM(String ADD_AMP_NAM) {
    this.ADD_AMP_NAM = ADD_AMP_NAM;
  }

  public String getADD_CWD_NAM() {
    return ADD_CWD_NAM;
  }

  public void setADD_CWD_NAM(String ADD_CWD_NAM) {
    this.ADD_CWD_NAM = ADD_CWD_NAM;
  }

  public String getADD_POSTCODE() {
    return ADD_POSTCODE;
  }

  public void setADD_POSTCODE(String ADD_POSTCODE) {
    this.ADD_POSTCODE = ADD_POSTCODE;
  }

  public String getCOUNTRY_CODE() {
    return COUNTRY_CODE;
  }

  public void setCOUNTRY_CODE(String COUNTRY_CODE) {
    this.COUNTRY_CODE = COUNTRY_CODE;
  }

  /**
   * Returns the stored text unparsed, so the date format is whatever the caller last set.
   */
  public String getPAID_DATE() {
    return PAID_DATE;
  }

  public void setPAID_DATE(String PAID_DATE) {
    this.PAID_DATE = PAID_DATE;
  }

  public String getINC_TYPE_PND53() {
    return INC_TYPE_PND53;
  }

  public void setINC_TYPE_PND53(String INC_TYPE_PND53) {
    this.INC_TYPE_PND53 = INC_TYPE_PND53;
  }

  public String getTAX_RATE() {
    return TAX_RATE;
  }

  public void setTAX_RATE(String TAX_RATE) {
    this.TAX_RATE = TAX_RATE;
  }

  public String getPAID_AMT() {
    return PAID_AMT;
  }

  /**
   * Accepts any String unchanged, such as "1,000.50" or "abc". This bean does no numeric checking.
   */
  public void setPAID_AMT(String PAID_AMT) {
    this.PAID_AMT = PAID_AMT;
  }

  public String getTAX_AMT() {
    return TAX_AMT;
  }

  public void setTAX_AMT(String TAX_AMT) {
    this.TAX_AMT = TAX_AMT;
  }

  public String getPAY_CON_PND53() {
    return PAY_CON_PND53;
  }

  public void setPAY_CON_PND53(String PAY_CON_PND53) {
    this.PAY_CON_PND53 = PAY_CON_PND53;
  }

  /**
   * A reader testing whether the second group is in use gets "" both when it was never set and
   * when it was set to "". The bean keeps no separate flag to tell the two apart.
   */
  public String getPAID_DATE_2() {
    return PAID_DATE_2;
  }

  public void setPAID_DATE_2(String PAID_DATE_2) {
    this.PAID_DATE_2 = PAID_DATE_2;
  }

  public String getINC_TYPE_PND53_2() {
    return INC_TYPE_PND53_2;
  }

  public void setINC_TYPE_PND53_2(String INC_TYPE_PND53_2) {
    this.INC_TYPE_PND53_2 = INC_TYPE_PND53_2;
  }

  public String getTAX_RATE_2() {
    return TAX_RATE_2;
  }

  public void setTAX_RATE_2(String TAX_RATE_2) {
    this.TAX_RATE_2 = TAX_RATE_2;
  }

  public String getPAID_AMT_2() {
    return PAID_AMT_2;
  }

  public void setPAID_AMT_2(String PAID_AMT_2) {
    this.PAID_AMT_2 = PAID_AMT_2;
  }

  public String getTAX_AMT_2() {
    return TAX_AMT_2;
  }

  public void setTAX_AMT_2(String TAX_AMT_2) {
    this.TAX_AMT_2 = TAX_AMT_2;
  }

  public String getPAY_CON_PND53_2() {
    return PAY_CON_PND53_2;
  }

  public void setPAY_CON_PND53_2(String PAY_CON_PND53_2) {
    this.PAY_CON_PND53_2 = PAY_CON_PND53_2;
  }

  public String getPAID_DATE_3() {
    return PAID_DATE_3;
  }

  public void setPAID_DATE_3(String PAID_DATE_3) {
    this.PAID_DATE_3 = PAID_DATE_3;
  }

  public String getINC_TYPE_PND53_3() {
    return INC_TYPE_PND53_3;
  }

  public void setINC_TYPE_PND53_3(String INC_TYPE_PND53_3) {
    this.INC_TYPE_PND53_3 = INC_TYPE_PND53_3;
  }

  public String getTAX_RATE_3() {
    return TAX_RATE_3;
  }

  public void setTAX_RATE_3(String TAX_RATE_3) {
    this.TAX_RATE_3 = TAX_RATE_3;
  }

  public String getPAID_AMT_3() {
    return PAID_AMT_3;
  }

  public void setPAID_AMT_3(String PAID_AMT_3) {
    this.PAID_AMT_3 = PAID_AMT_3;
  }

  public String getTAX_AMT_3() {
    return TAX_AMT_3;
  }

  public void setTAX_AMT_3(String TAX_AMT_3) {
    this.TAX_AMT_3 = TAX_AMT_3;
  }

  public String getPAY_CON_PND53_3() {
    return PAY_CON_PND53_3;
  }

  /**
   * The class defines no equals, hashCode or toString. Two beans with identical field values are
   * therefore unequal, and printing one gives the default Object form.
   */
  public void setPAY_CON_PND53_3(String PAY_CON_PND53_3) {
    this.PAY_CON_PND53_3 = PAY_CON_PND53_3;
  }
}
