package th.go.rd.wht.rdform.report50Bis.dto;

import java.io.Serializable;
import java.util.ArrayList;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

/**
 * Report bean for one withholding certificate, also used as one income row inside tb1DtoList.
 * Getter names must match the field names used in the report templates.
 */
public class PndDetDTO implements Serializable {

    /**
     * Fixed version, so serialized forms stay compatible only while the field layout is unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Most text fields start as empty strings, so the report prints blanks instead of "null" when
     * a value is never set.
     */
    private String issueDate = "";
    private String formCode = "";
    private String refDocNo = "";
    
    private String nid = "";
    private String nidName = "";
    private String fullAddr = "";

    /**
     * Kept as text and passed to the report exactly as set, with no parsing or formatting in this
     * class.
     */
    private String issueNo = "";
    private String formSeq = "";
    
    /**
     * Fields ending in "Whld" describe the withholding party. The plain nid, nidName and fullAddr
     * fields describe the other party on the certificate.
     */
    private String nidWhld = "";
    private String nidWhldName = "";
    private String whldFullAddr = "";
    
    /**
     * Nested rows for this certificate. It stays null until setTb1DtoList is called.
     */
    private ArrayList<PndDetDTO> tb1DtoList = null;
    
    /**
     * Unlike the other fields, these four start as null because they are only filled on the nested
     * income rows.
     */
    private String incomeName;
    private String paidDate;
    /**
     * Amounts are held as strings, already in the form they should be printed. This class does no
     * arithmetic on them.
     */
    private String paidAmt;
    private String taxAmt;
    
    /**
     * Totals are supplied by the caller. Nothing here checks that they match the sum of the nested
     * rows.
     */
    private String sumTotAmt = "";
    private String sumTotTax = "";

    private String sumPaidAmt = "";
    private String sumTaxAmt = "";
    /**
     * Text form of the tax total, supplied by the caller alongside sumTaxAmt.
     */
    private String sumTaxAmtChar = "";
    
    /**
     * Three separate flags so the template can show each payment condition on its own.
     */
    private String payCon1 = "";
    private String payCon2 = "";
    private String payCon3 = "";
    
    /**
     * Fund and social security amounts, set independently of the income rows.
     */
    private String gpfAmt = "";
    private String ssoAmt = "";
    private String pvdAmt = "";
    
    /**
     * @return the issueDate
     */
    public String getIssueDate() {
        return this.issueDate;
    }

    /**
     * @param issueDate the issueDate to set
     */
    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }
    
    /**
     * @return the formCode
     */
    public String getFormCode() {
        return this.formCode;
    }

    /**
     * @param formCode the formCode to set
     */
    public void setFormCode(String formCode) {
        this.formCode = formCode;
    }
    
    /**
     * @return the refDocNo
     */
    public String getRefDocNo() {
        return this.refDocNo;
    }

    /**
     * @param refDocNo the refDocNo to set
     */
    public void setRefDocNo(String refDocNo) {
        this.refDocNo = refDocNo;
    }

    /**
     * @return the nid
     */
    public String getNid() {
        return this.nid;
    }

    /**
     * @param nid the nid to set
     */
    public void setNid(String nid) {
        this.nid = nid;
    }
    
    /**
     * @return the nidName
     */
    public String getNidName() {
        return this.nidName;
    }

    /**
     * @param nidName the nidName to set
     */
    public void setNidName(String nidName) {
        this.nidName = nidName;
    }
    
    /**
     * @return the issueNo
     */
    public String getIssueNo() {
        return this.issueNo;
    }

    /**
     * @param issueNo the issueNo to set
     */
    public void setIssueNo(String issueNo) {
        this.issueNo = issueNo;
    }

    /**
     * @return the fullAddr
     */
    public String getFullAddr() {
        return this.fullAddr;
    }

    /**
     * @param fullAddr the fullAddr to set
     */
    public void setFullAddr(String fullAddr) {
        this.fullAddr = fullAddr;
    }
    
    /**
     * @return the formSeq
     */
    public String getFormSeq() {
        return this.formSeq;
    }

    /**
     * @param formSeq the formSeq to set
     */
    public void setFormSeq(String formSeq) {
        this.formSeq = formSeq;
    }
    
    /**
     * @return the nidWhld
     */
    public String getNidWhld() {
        return this.nidWhld;
    }

    /**
     * @param nidWhld the nidWhld to set
     */
    public void setNidWhld(String nidWhld) {
        this.nidWhld = nidWhld;
    }
    
    /**
     * @return the nidWhldName
     */
    public String getNidWhldName() {
        return this.nidWhldName;
    }

    /**
     * @param nidWhldName the nidWhldName to set
     */
    public void setNidWhldName(String nidWhldName) {
        this.nidWhldName = nidWhldName;
    }
    
    /**
     * @return the whldFullAddr
     */
    public String getWhldFullAddr() {
        return this.whldFullAddr;
    }

    /**
     * @param whldFullAddr the whldFullAddr to set
     */
    public void setWhldFullAddr(String whldFullAddr) {
        this.whldFullAddr = whldFullAddr;
    }
    
    /**
     * @return the tb1DtoList
     */
    public JRBeanCollectionDataSource getTb1DtoList() {
        // Wraps the list in a new JasperReports data source on every call, because a data source
        // can only be read through once. The getter type differs from the setter type on purpose,
        // so the template can use the rows as a subreport data source.
        JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(tb1DtoList);
        return ds;
    }

    /**
     * @param tb1DtoList the tb1DtoList to set
     */
    public void setTb1DtoList(ArrayList<PndDetDTO> tb1DtoList) {
        // Stores the caller's list reference. Later changes to that list appear in the next data
        // source.
        this.tb1DtoList = tb1DtoList;
    }
    
    /**
     * @return the incomeName
     */
    public String getIncomeName() {
        return incomeName;
    }

    /**
     * @param incomeName the incomeName to set
     */
    public void setIncomeName(String incomeName) {
        this.incomeName = incomeName;
    }

    /**
     * @return the paidDate
     */
    public String getPaidDate() {
        return paidDate;
    }

    /**
     * @param paidDate the paidDate to set
     */
    public void setPaidDate(String paidDate) {
        this.paidDate = paidDate;
    }

    /**
     * @return the paidAmt
     */
    public String getPaidAmt() {
        return paidAmt;
    }

    /**
     * @param paidAmt the paidAmt to set
     */
    public void setPaidAmt(String paidAmt) {
        this.paidAmt = paidAmt;
    }
    
    /**
     * @return the taxAmt
     */
    public String getTaxAmt() {
        return taxAmt;
    }

    /**
     * @param taxAmt the taxAmt to set
     */
    public void setTaxAmt(String taxAmt) {
        this.taxAmt = taxAmt;
    }
    
    /**
     * @return the sumTotAmt
     */
    public String getSumTotAmt() {
        return this.sumTotAmt;
    }

    /**
     * @param sumTotAmt the sumTotAmt to set
     */
    public void setSumTotAmt(String sumTotAmt) {
        this.sumTotAmt = sumTotAmt;
    }
    
    /**
     * @return the sumTotTax
     */
    public String getSumTotTax() {
        return this.sumTotTax;
    }

    /**
     * @param sumTotTax the sumTotTax to set
     */
    public void setSumTotTax(String sumTotTax) {
        this.sumTotTax = sumTotTax;
    }
    
    /**
     * @return the sumPaidAmt
     */
    public String getSumPaidAmt() {
        return sumPaidAmt;
    }

    /**
     * @param sumPaidAmt the sumPaidAmt to set
     */
    public void setSumPaidAmt(String sumPaidAmt) {
        this.sumPaidAmt = sumPaidAmt;
    }
    
    /**
     * @return the sumTaxAmt
     */
    public String getSumTaxAmt() {
        return this.sumTaxAmt;
    }

    /**
     * @param sumTaxAmt the sumTaxAmt to set
     */
    public void setSumTaxAmt(String sumTaxAmt) {
        this.sumTaxAmt = sumTaxAmt;
    }
    
    /**
     * @return the sumTaxAmtChar
     */
    public String getSumTaxAmtChar() {
        return this.sumTaxAmtChar;
    }

    /**
     * @param sumTaxAmtChar the sumTaxAmtChar to set
     */
    public void setSumTaxAmtChar(String sumTaxAmtChar) {
        this.sumTaxAmtChar = sumTaxAmtChar;
    }
    
    /**
     * @return the payCon1
     */
    public String getPayCon1() {
        return payCon1;
    }

    /**
     * @param payCon1 the payCon1 to set
     */
    public void setPayCon1(String payCon1) {
        this.payCon1 = payCon1;
    }
    
    /**
     * @return the payCon2
     */
    public String getPayCon2() {
        return payCon2;
    }

    /**
     * @param payCon2 the payCon2 to set
     */
    public void setPayCon2(String payCon2) {
        this.payCon2 = payCon2;
    }
    
    /**
     * @return the payCon3
     */
    public String getPayCon3() {
        return payCon3;
    }

    /**
     * @param payCon3 the payCon3 to set
     */
    public void setPayCon3(String payCon3) {
        this.payCon3 = payCon3;
    }
    
    /**
     * @return the gpfAmt
     */
    public String getGpfAmt() {
        return gpfAmt;
    }

    /**
     * @param gpfAmt the gpfAmt to set
     */
    public void setGpfAmt(String gpfAmt) {
        this.gpfAmt = gpfAmt;
    }
    
    /**
     * @return the ssoAmt
     */
    public String getSsoAmt() {
        return ssoAmt;
    }

    /**
     * @param ssoAmt the ssoAmt to set
     */
    public void setSsoAmt(String ssoAmt) {
        this.ssoAmt = ssoAmt;
    }
    
    /**
     * @return the pvdAmt
     */
    public String getPvdAmt() {
        return pvdAmt;
    }

    /**
     * @param pvdAmt the pvdAmt to set
     */
    public void setPvdAmt(String pvdAmt) {
        this.pvdAmt = pvdAmt;
    }
}
