/*
 * Holds one detail row of a form as strings, filled by position from a String array in the
 * constructor. For report output, changeAttrFormatForReport rewrites the sequence numbers, rate,
 * amounts and paid date in place, using Tools and Day. After that call the getters return display
 * text rather than raw values.
 */
package th.go.rd.wht.rdform.svs.bean;

import th.go.rd.wht.rdform.utils.Day;
import th.go.rd.wht.rdform.utils.Tools;

public class Pnd3DetTaxBean implements DetTaxFormSeqSort {
	/**
	 * PND_ID, PRINT_NO and the UPD_ and CREATE_ fields are never read from content. They stay null
	 * until their setters are called.
	 */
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
	 * content needs at least nine elements in the fixed order below, from FORM_SEQ at index 0 to
	 * PAY_CON at index 8. A shorter array throws ArrayIndexOutOfBoundsException, and no element is
	 * checked or trimmed.
	 */
	public Pnd3DetTaxBean(String[] content, boolean is3A) {
		FORM_SEQ = content[0];
		INC_SEQ = content[1];
		PAID_DATE = content[2];
		INC_TYPE_CODE = content[3];
		INC_TYPE_DESC = content[4];
		TAX_RATE = content[5];
		PAID_AMT = content[6];
		TAX_AMT = content[7];
		PAY_CON = content[8];
	}

	/**
	 * Overwrites the raw values with report strings and does not keep the originals, so any code
	 * that needs the unformatted numbers must read them before this call. INC_TYPE_CODE,
	 * INC_TYPE_DESC and PAY_CON are left as loaded.
	 */
	public void changeAttrFormatForReport() {
		// String.valueOf turns a null field into the text null before Tools.chkNullToZero sees it.
		// The pattern ###,##0 groups thousands with no decimals, so in that format 1234 reads
		// 1,234.
		FORM_SEQ = Tools.dtoa(Tools.chkNullToZero(String.valueOf(FORM_SEQ)),
				"###,##0");
		INC_SEQ = Tools.dtoa(Tools.chkNullToZero(String.valueOf(INC_SEQ)),
				"###,##0");
		PAID_DATE = Day.thaiBriefDateFormat(PAID_DATE);
		// The pattern ###,###,##0.00 groups thousands and keeps two decimals, so in that format
		// 1500 reads 1,500.00.
		TAX_RATE = Tools.dtoa(Tools.chkNullToZero(String.valueOf(TAX_RATE)),
				"###,###,##0.00");
		// PAID_AMT goes to Tools.chkNullToZero directly, without String.valueOf, so a null reaches
		// it as null rather than as the text null.
		PAID_AMT = Tools.dtoa(Tools.chkNullToZero(PAID_AMT), "###,###,##0.00");
		TAX_AMT = Tools.dtoa(Tools.chkNullToZero(String.valueOf(TAX_AMT)),
				"###,###,##0.00");
	}

	public String getPND_ID() {
		return PND_ID;
	}

	public void setPND_ID(String pnd_id) {
		PND_ID = pnd_id;
	}

	public String getFORM_SEQ() {
		return FORM_SEQ;
	}

	public void setFORM_SEQ(String form_seq) {
		FORM_SEQ = form_seq;
	}

	public String getINC_SEQ() {
		return INC_SEQ;
	}

	public void setINC_SEQ(String inc_seq) {
		INC_SEQ = inc_seq;
	}

	public String getPAID_DATE() {
		return PAID_DATE;
	}

	public void setPAID_DATE(String paid_date) {
		PAID_DATE = paid_date;
	}

	public String getINC_TYPE_CODE() {
		return INC_TYPE_CODE;
	}

	public void setINC_TYPE_CODE(String inc_type_code) {
		INC_TYPE_CODE = inc_type_code;
	}

	public String getINC_TYPE_DESC() {
		return INC_TYPE_DESC;
	}

	public void setINC_TYPE_DESC(String inc_type_desc) {
		INC_TYPE_DESC = inc_type_desc;
	}

	public String getTAX_RATE() {
		return TAX_RATE;
	}

	public void setTAX_RATE(String tax_rate) {
		TAX_RATE = tax_rate;
	}

	public String getPAID_AMT() {
		return PAID_AMT;
	}

	public void setPAID_AMT(String paid_amt) {
		PAID_AMT = paid_amt;
	}

	public String getTAX_AMT() {
		return TAX_AMT;
	}

	public void setTAX_AMT(String tax_amt) {
		TAX_AMT = tax_amt;
	}

	public String getPAY_CON() {
		return PAY_CON;
	}

	public void setPAY_CON(String pay_con) {
		PAY_CON = pay_con;
	}

	public String getPRINT_NO() {
		return PRINT_NO;
	}

	public void setPRINT_NO(String print_no) {
		PRINT_NO = print_no;
	}

	public String getUPD_USERID() {
		return UPD_USERID;
	}

	public void setUPD_USERID(String upd_userid) {
		UPD_USERID = upd_userid;
	}

	public String getUPD_DATE() {
		return UPD_DATE;
	}

	public void setUPD_DATE(String upd_date) {
		UPD_DATE = upd_date;
	}

	public String getCREATE_USERID() {
		return CREATE_USERID;
	}

	public void setCREATE_USERID(String create_userid) {
		CREATE_USERID = create_userid;
	}

	public String getCREATE_DATE() {
		return CREATE_DATE;
	}

	public void setCREATE_DATE(String create_date) {
		CREATE_DATE = create_date;
	}
}
