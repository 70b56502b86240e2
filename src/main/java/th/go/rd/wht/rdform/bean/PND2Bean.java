/*
 * Stores one record as 21 String fields with the same index layout and accessor names as
 * PND2ABean. The array constructor copies positions 0 to 20 in declaration order, with ACC_NO at
 * index 6 placing each later field one index higher than in the 20-field PND1 layout. Setters and
 * getters read and write the fields without any conversion or validation. Serializable allows
 * instances to be written with Java serialization.
 */
package th.go.rd.wht.rdform.bean;

import java.io.Serializable;

public class PND2Bean  implements Serializable{
    /**
     * Each field starts as "", so getters on a bean built without an array return empty text until
     * a setter or the array constructor replaces it.
     */
    private String FROM_TYPE = "";
    private String COM_PIN = "";
    private String COM_TIN = "";
    private String BRA_NO = "";
    private String PIN = "";
    private String TIN = "";
    private String ACC_NO = "";
    private String PER_N1 = "";
    private String NAME1 = "";
    private String SUR_N1 = "";
    private String ADDRESS1 = "";
    private String ADDRESS2 = "";
    private String POS_CODE = "";
    private String TAX_MONTH = "";
    private String TAX_YEAR = "";
    private String INCOME_CODE = "";
    private String PAYDATE = ""; 
    private String TAX_RATE = ""; 
    private String PAYMENT = ""; 
    private String TAX = ""; 
    private String TAX_CONDITION = "";
        
    /**
     * Creates a bean with all 21 fields empty, to be filled through setters.
     */
    public PND2Bean() {
    }
    /**
     * Reads up to index 20, so the array must have 21 or more elements. A shorter array throws
     * ArrayIndexOutOfBoundsException and no bean is returned, and a null array throws
     * NullPointerException. Null elements become null fields.
     */
    public PND2Bean(String[] splitLine) {
        this.FROM_TYPE = splitLine[0];
        this.COM_PIN = splitLine[1];
        this.COM_TIN = splitLine[2];
        this.BRA_NO = splitLine[3];
        this.PIN = splitLine[4];
        this.TIN = splitLine[5];
        // Index 6 fills ACC_NO. That is why POS_CODE is element 12 and TAX_CONDITION element 20,
        // not 11 and 19 as in the PND1 beans.
        this.ACC_NO = splitLine[6];
        this.PER_N1 = splitLine[7];
        this.NAME1 = splitLine[8];
        this.SUR_N1 = splitLine[9];
        this.ADDRESS1 = splitLine[10];
        this.ADDRESS2 = splitLine[11];
        this.POS_CODE = splitLine[12];
        this.TAX_MONTH = splitLine[13];
        this.TAX_YEAR = splitLine[14];
        this.INCOME_CODE = splitLine[15];
        // Element 16 goes to PAYDATE and element 17 to TAX_RATE, both kept as text with no date or
        // number check.
        this.PAYDATE = splitLine[16];
        this.TAX_RATE = splitLine[17];
        this.PAYMENT = splitLine[18];
        // TAX at element 19 is stored unparsed, like PAYMENT before it, so empty or malformed
        // amounts pass through.
        this.TAX = splitLine[19];
        this.TAX_CONDITION = splitLine[20];
    }
    public String getFromType() {
        return FROM_TYPE;
    }
    public void setFromType(String FROM_TYPE) {
        this.FROM_TYPE = FROM_TYPE;
    }
    public String getComPin() {
        return COM_PIN;
    }
    public void setComPin(String COM_PIN) {
        this.COM_PIN = COM_PIN;
    }
    public String getComTin() {
        return COM_TIN;
    }
    public void setComTin(String COM_TIN) {
        this.COM_TIN = COM_TIN;
    }
    public String getBraNo() {
        return BRA_NO;
    }
    public void setBraNo(String BRA_NO) {
        this.BRA_NO = BRA_NO;
    }
    public String getPin() {
        return PIN;
    }
    public void setPin(String PIN) {
        this.PIN = PIN;
    }
    public String getTin() {
        return TIN;
    }
    public void setTin(String TIN) {
        this.TIN = TIN;
    }
    public String getAccNo() {
        return ACC_NO;
    }
    public void setAccNo(String ACC_NO) {
        this.ACC_NO = ACC_NO;
    }
    public String getPer_n1() {
        return PER_N1;
    }
    public void setPer_n1(String PER_N1) {
        this.PER_N1 = PER_N1;
    }
    public String getName1() {
        return NAME1;
    }
    public void setName1(String NAME1) {
        this.NAME1 = NAME1;
    }
    public String getSur_n1() {
        return SUR_N1;
    }
    public void setSur_n1(String SUR_N1) {
        this.SUR_N1 = SUR_N1;
    }
    public String getAddress1() {
        return ADDRESS1;
    }
    public void setAddress1(String ADDRESS1) {
        this.ADDRESS1 = ADDRESS1;
    }
    public String getAddress2() {
        return ADDRESS2;
    }
    public void setAddress2(String ADDRESS2) {
        this.ADDRESS2 = ADDRESS2;
    }
    public String getPosCode() {
        return POS_CODE;
    }
    public void setPosCode(String POS_CODE) {
        this.POS_CODE = POS_CODE;
    }
    public String getTaxMonth() {
        return TAX_MONTH;
    }
    public void setTaxMonth(String TAX_MONTH) {
        this.TAX_MONTH = TAX_MONTH;
    }
    public String getTaxYear() {
        return TAX_YEAR;
    }
    public void setTaxYear(String TAX_YEAR) {
        this.TAX_YEAR = TAX_YEAR;
    }
    public String getIncomeCode() {
        return INCOME_CODE;
    }
    public void setIncomeCode(String INCOME_CODE) {
        this.INCOME_CODE = INCOME_CODE;
    }
    public String getPaydate() {
        return PAYDATE;
    }
    public void setPaydate(String PAYDATE) {
        this.PAYDATE = PAYDATE;
    }
    public String getTaxRate() {
        return TAX_RATE;
    }
    public void setTaxRate(String TAX_RATE) {
        this.TAX_RATE = TAX_RATE;
    }
    public String getPayment() {
        return PAYMENT;
    }
    public void setPayment(String PAYMENT) {
        this.PAYMENT = PAYMENT;
    }
    public String getTax() {
        return TAX;
    }
    public void setTax(String TAX) {
        this.TAX = TAX;
    }
    public String getTaxCondition() {
        return TAX_CONDITION;
    }
    /**
     * Setters assign the reference as given, so a null argument makes the matching getter return
     * null.
     */
    public void setTaxCondition(String TAX_CONDITION) {
        this.TAX_CONDITION = TAX_CONDITION;
    }
}
