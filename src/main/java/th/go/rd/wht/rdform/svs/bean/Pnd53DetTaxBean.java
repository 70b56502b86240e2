/*
 * Holds one tax line belonging to a Pnd53DetBean row: a sequence pair, payment date, income type,
 * rate, paid amount and tax amount, all kept as strings. Instances are built only from a
 * positional string array. changeAttrFormatForReport then converts the numeric and date fields
 * into display text in place before reporting.
 */
package th.go.rd.wht.rdform.svs.bean;

import th.go.rd.wht.rdform.utils.Day;
import th.go.rd.wht.rdform.utils.Tools;

public class Pnd53DetTaxBean implements DetTaxFormSeqSort {
	
	private String PND_ID;
	private String FORM_SEQ;
	private String INC_SEQ;
	private String PAID_DATE;
	private String INC_TYPE_CODE;
	private String INC_TYPE_DESC;
	private String TAX_RATE;
	private String PAID_AMT;
	private String TAX_AMT;
	private String PAY_CON;
	private String PRINT_NO;
	private String UPD_USERID;
	private String UPD_DATE;
	private String CREATE_USERID;
	private String CREATE_DATE;

	/**
	 * param must have at least 9 entries (indices 0 to 8), and any extra entries are ignored.
	 * PND_ID, PRINT_NO and the update and create fields stay null until their setters are called.
	 * There is no no-argument constructor, so every instance starts from such an array.
	 */
	public Pnd53DetTaxBean(String param[]) {
		this.FORM_SEQ = param[0];
		this.INC_SEQ = param[1];
		this.PAID_DATE = param[2];
		this.INC_TYPE_CODE = param[3];
		this.INC_TYPE_DESC = param[4];
		this.TAX_RATE = param[5];
		this.PAID_AMT = param[6];
		this.TAX_AMT = param[7];
		this.PAY_CON = param[8];
	}
	
	/**
	 * Overwrites each field with its display form, so call it only once per instance.
	 * INC_TYPE_CODE, INC_TYPE_DESC and PAY_CON are left as given.
	 */
	public void changeAttrFormatForReport() {
		// Both sequence numbers use whole-number grouping: an INC_SEQ of 12 stays 12, and 1500
		// becomes 1,500.
		this.FORM_SEQ = Tools.dtoa(Tools.chkNullToZero(String.valueOf(this.FORM_SEQ)), "###,##0");
		this.INC_SEQ = Tools.dtoa(Tools.chkNullToZero(String.valueOf(this.INC_SEQ)), "###,##0");
		// The stored date goes straight into Day.thaiBriefDateFormat, so its input format must
		// match what that method expects.
		this.PAID_DATE = Day.thaiBriefDateFormat(this.PAID_DATE);
		// The rate and both amounts keep two decimals with thousands grouping: a PAID_AMT of
		// 1234567.5 becomes 1,234,567.50, and a TAX_RATE of 3 becomes 3.00.
		this.TAX_RATE = Tools.dtoa(Tools.chkNullToZero(String.valueOf(this.TAX_RATE)), "###,###,##0.00");
		this.PAID_AMT = Tools.dtoa(Tools.chkNullToZero(String.valueOf(this.PAID_AMT)), "###,###,##0.00");
		this.TAX_AMT = Tools.dtoa(Tools.chkNullToZero(String.valueOf(this.TAX_AMT)), "###,###,##0.00");
	}
	
	public String getPND_ID() {
		return PND_ID;
	}
	
	public void setPND_ID(String pND_ID) {
		PND_ID = pND_ID;
	}
	
	public String getFORM_SEQ() {
		return FORM_SEQ;
	}
	
	public void setFORM_SEQ(String fORM_SEQ) {
		FORM_SEQ = fORM_SEQ;
	}
	
	public String getINC_SEQ() {
		return INC_SEQ;
	}
	
	public void setINC_SEQ(String iNC_SEQ) {
		INC_SEQ = iNC_SEQ;
	}
	
	public String getPAID_DATE() {
		return PAID_DATE;
	}
	
	public void setPAID_DATE(String pAID_DATE) {
		PAID_DATE = pAID_DATE;
	}
	
	public String getINC_TYPE_CODE() {
		return INC_TYPE_CODE;
	}
	
	public void setINC_TYPE_CODE(String iNC_TYPE_CODE) {
		INC_TYPE_CODE = iNC_TYPE_CODE;
	}
	
	public String getINC_TYPE_DESC() {
		return INC_TYPE_DESC;
	}
	
	public void setINC_TYPE_DESC(String iNC_TYPE_DESC) {
		INC_TYPE_DESC = iNC_TYPE_DESC;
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
	
	public String getPAY_CON() {
		return PAY_CON;
	}
	
	public void setPAY_CON(String pAY_CON) {
		PAY_CON = pAY_CON;
	}
	
	public String getPRINT_NO() {
		return PRINT_NO;
	}
	
	public void setPRINT_NO(String pRINT_NO) {
		PRINT_NO = pRINT_NO;
	}
	
	public String getUPD_USERID() {
		return UPD_USERID;
	}
	
	public void setUPD_USERID(String uPD_USERID) {
		UPD_USERID = uPD_USERID;
	}
	
	public String getUPD_DATE() {
		return UPD_DATE;
	}
	
	public void setUPD_DATE(String uPD_DATE) {
		UPD_DATE = uPD_DATE;
	}
	
	public String getCREATE_USERID() {
		return CREATE_USERID;
	}
	
	public void setCREATE_USERID(String cREATE_USERID) {
		CREATE_USERID = cREATE_USERID;
	}
	
	public String getCREATE_DATE() {
		return CREATE_DATE;
	}
	
	public void setCREATE_DATE(String cREATE_DATE) {
		CREATE_DATE = cREATE_DATE;
	}
}
