/*
 * Holds one master record as 29 String properties with plain getters and setters and no checks or
 * derived values. Every field starts as "", so an unfilled bean returns "" from each getter
 * instead of null. Its first six fields share names with the first six of PND53DetBean, but the
 * two classes hold no reference to each other.
 */
package th.go.rd.wht.rdform.efilingbank.pnd53;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, the runtime derives one from the class's members. Any
 * change to those members makes instances serialized earlier unreadable.
 */
@SuppressWarnings("serial")
public class PND53MasBean implements Serializable
{
  /**
   * Initialised to "" like every other field. The setters replace a value without checking it, so
   * null can be stored and later returned.
   */
  private String TRAN_DATE = "";
  private String SENDER_ID = "";
  private String SENDER_NID = "";
  private String SENDER_REF_ID = "";
  private String SENDER_ROLE = "";
  private String SYS_REF_NO = "";
  private String TAX_TYPE = "";
  private String NID = "";
  private String BRAN_NO = "";
  private String FNAME = "";
  private String INCD_FORM = "";
  /**
   * TAX_MONTH and TAX_YEAR are text, so "01" and "1" are different values, and no range is
   * checked. A month of "13" is stored as given.
   */
  private String TAX_MONTH = "";
  private String TAX_YEAR = "";
  /**
   * SECTION3, SECTION65 and SECTION69 are independent strings. Nothing here stops more than one of
   * them from being set or requires any of them.
   */
  private String SECTION3 = "";
  private String SECTION65 = "";
  private String SECTION69 = "";
  /**
   * TOT_NUM, TOT_AMT and TOT_TAX are stored text, not computed from any detail beans. They agree
   * with detail values only when the caller sets them that way.
   */
  private String TOT_NUM = "";
  private String TOT_AMT = "";
  private String TOT_TAX = "";
  /**
   * GTOT_TAX is not derived from TOT_TAX and SUR_AMT. With TOT_TAX "100.00" and SUR_AMT "5.00", it
   * stays "" until it is set explicitly.
   */
  private String SUR_AMT = "";
  private String GTOT_TAX = "";
  private String REAL_AMOUNT = "";
  private String ADDR_SEQ = "";
  private String VERSION = "";
  private String SEND_FORM_DATE = "";
  private String PAY_DATE = "";
  /**
   * SUBMIT_IP is a plain String, and no address format is checked.
   */
  private String SUBMIT_IP = "";
  private String PAY_ONLINE_FLAG = "";
  private String USERID = "";

  /**
   * JavaBeans introspection sees this property as TRAN_DATE, because both leading letters are
   * upper case. Renaming an accessor changes the property name that reflection-based code sees.
   */
  public String getTRAN_DATE() {
    return TRAN_DATE;
  }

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

  public String getTAX_TYPE() {
    return TAX_TYPE;
  }

  public void setTAX_TYPE(String TAX_TYPE) {
    this.TAX_TYPE = TAX_TYPE;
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

  public String getFNAME() {
    return FNAME;
  }

  /**
   * Stores the argument as given, with no trimming, so surrounding spaces are kept.
   */
  public void setFNAME(String FNAME) {
    this.FNAME = FNAME;
  }

  public String getINCD_FORM() {
    return INCD_FORM;
  }

  public void setINCD_FORM(String INCD_FORM) {
    this.INCD_FORM = INCD_FORM;
  }

  public String getTAX_MONTH() {
    return TAX_MONTH;
  }

  public void setTAX_MONTH(String TAX_MONTH) {
    this.TAX_MONTH = TAX_MONTH;
  }

  public String getTAX_YEAR() {
    return TAX_YEAR;
  }

  public void setTAX_YEAR(String TAX_YEAR) {
    this.TAX_YEAR = TAX_YEAR;
  }

  public String getSECTION3() {
    return SECTION3;
  }

  public void setSECTION3(String SECTION3) {
    this.SECTION3 = SECTION3;
  }

  public String getSECTION65() {
    return SECTION65;
  }

  public void setSECTION65(String SECTION65) {
    this.SECTION65 = SECTION65;
  }

  public String getSECTION69() {
    return SECTION69;
  }

  public void setSECTION69(String SECTION69) {
    this.SECTION69 = SECTION69;
  }

  public String getTOT_NUM() {
    return TOT_NUM;
  }

  public void setTOT_NUM(String TOT_NUM) {
    this.TOT_NUM = TOT_NUM;
  }

  public String getTOT_AMT() {
    return TOT_AMT;
  }

  public void setTOT_AMT(String TOT_AMT) {
    this.TOT_AMT = TOT_AMT;
  }

  public String getTOT_TAX() {
    return TOT_TAX;
  }

  public void setTOT_TAX(String TOT_TAX) {
    this.TOT_TAX = TOT_TAX;
  }

  public String getSUR_AMT() {
    return SUR_AMT;
  }

  public void setSUR_AMT(String SUR_AMT) {
    this.SUR_AMT = SUR_AMT;
  }

  public String getGTOT_TAX() {
    return GTOT_TAX;
  }

  public void setGTOT_TAX(String GTOT_TAX) {
    this.GTOT_TAX = GTOT_TAX;
  }

  public String getREAL_AMOUNT() {
    return REAL_AMOUNT;
  }

  public void setREAL_AMOUNT(String REAL_AMOUNT) {
    this.REAL_AMOUNT = REAL_AMOUNT;
  }

  public String getADDR_SEQ() {
    return ADDR_SEQ;
  }

  public void setADDR_SEQ(String ADDR_SEQ) {
    this.ADDR_SEQ = ADDR_SEQ;
  }

  public String getVERSION() {
    return VERSION;
  }

  public void setVERSION(String VERSION) {
    this.VERSION = VERSION;
  }

  public String getSEND_FORM_DATE() {
    return SEND_FORM_DATE;
  }

  public void setSEND_FORM_DATE(String SEND_FORM_DATE) {
    this.SEND_FORM_DATE = SEND_FORM_DATE;
  }

  public String getPAY_DATE() {
    return PAY_DATE;
  }

  public void setPAY_DATE(String PAY_DATE) {
    this.PAY_DATE = PAY_DATE;
  }

  public String getSUBMIT_IP() {
    return SUBMIT_IP;
  }

  public void setSUBMIT_IP(String SUBMIT_IP) {
    this.SUBMIT_IP = SUBMIT_IP;
  }

  public String getPAY_ONLINE_FLAG() {
    return PAY_ONLINE_FLAG;
  }

  public void setPAY_ONLINE_FLAG(String PAY_ONLINE_FLAG) {
    this.PAY_ONLINE_FLAG = PAY_ONLINE_FLAG;
  }

  public String getUSERID() {
    return USERID;
  }

  /**
   * Last accessor. With no equals or hashCode defined, two beans holding the same values compare
   * unequal and hash differently.
   */
  public void setUSERID(String USERID) {
    this.USERID = USERID;
  }
}
