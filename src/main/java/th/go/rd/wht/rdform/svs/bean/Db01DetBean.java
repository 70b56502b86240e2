/*
 * Holds one detail row as text and, before reporting, rewrites its amounts and sequence number
 * into display text and turns the title code into a description. A caller builds the bean from a
 * string array or with the empty constructor, sets TITLE_CODE if a description is wanted, then
 * calls changeAttrFormatForReport; the getters then return the formatted values.
 */
package th.go.rd.wht.rdform.svs.bean;

import java.util.ArrayList;

import th.go.rd.wht.rdform.report.dto.RdbTitleDTO;
import th.go.rd.wht.rdform.report.service.ReportFunctionService;
import th.go.rd.wht.rdform.utils.Tools;

public class Db01DetBean {
	private String SEQ_NO;
	private String BRANCH_NO_WHLD;
	private String NID_WHLD;
	private String ACCOUNT_NO;
	private String TITLE_CODE;
	private String TITLE_NAME;
	private String FNAME_WHLD;
	private String SNAME_WHLD;
	private String DEPOSIT_AMT;
	private String INTEREST_AMT;
	private String TAX_AMT;
	/**
	 * Set only by changeAttrFormatForReport or its setter; the array constructor starts it as ""
	 * and the empty constructor leaves it null.
	 */
	private String TITLE_DESC;

	/**
	 * Starts every field except TITLE_DESC as the empty string, so the formatting step sees ""
	 * rather than null for values never set.
	 */
	public Db01DetBean() {
		super();
        SEQ_NO 				= "";
        BRANCH_NO_WHLD 		= "";
        NID_WHLD 			= "";
        ACCOUNT_NO 			= "";
        TITLE_CODE 			= "";
        TITLE_NAME 			= "";
        FNAME_WHLD 			= "";
        SNAME_WHLD 			= "";
        DEPOSIT_AMT 		= "";
        INTEREST_AMT 		= "";
        TAX_AMT 			= "";
	}
	/**
	 * Reads positions 0 to 8, so the array needs at least nine elements; SEQ_NO and TITLE_CODE are
	 * not taken from it and stay null, and position 3 fills TITLE_NAME, not TITLE_CODE.
	 */
	public Db01DetBean(String[] arrObj) {
		super();
		this.BRANCH_NO_WHLD 		= arrObj[0];
		this.NID_WHLD 				= arrObj[1];
		this.ACCOUNT_NO 			= arrObj[2];
		this.TITLE_NAME 			= arrObj[3];
		this.FNAME_WHLD 			= arrObj[4];
		this.SNAME_WHLD 			= arrObj[5];
		this.DEPOSIT_AMT 			= arrObj[6];
		this.INTEREST_AMT 			= arrObj[7];
		this.TAX_AMT 				= arrObj[8];
		this.TITLE_DESC 			= "";
	}
	
// Dataset Format
	public void changeAttrFormatForReport(){
		// The whole title list is fetched on every call and matched against TITLE_CODE below.
		ArrayList<RdbTitleDTO> titleCodeList = ReportFunctionService.getTitleName();
		// String.valueOf turns a null field into the text "null" before Tools.chkNullToZero
		// receives it; the money fields get a grouped two-decimal pattern.
		this.DEPOSIT_AMT = Tools.dtoa(Tools.chkNullToZero(String.valueOf(this.DEPOSIT_AMT)), "###,###,##0.00");
		this.INTEREST_AMT = Tools.dtoa(Tools.chkNullToZero(String.valueOf(this.INTEREST_AMT)), "###,###,##0.00");
		this.TAX_AMT = Tools.dtoa(Tools.chkNullToZero(String.valueOf(this.TAX_AMT)), "###,###,##0.00");
		// The sequence number goes through the same steps with a whole-number pattern.
		this.SEQ_NO = Tools.dtoa(Tools.chkNullToZero(String.valueOf(this.SEQ_NO)), "###,##0");
		RdbTitleDTO rdbTitleDTO;
		boolean notFound = true;
		String titleDesc = "";
		// Linear scan that stops at the first entry whose code equals TITLE_CODE; a null
		// TITLE_CODE never matches, because equals(null) is false.
		for (int i=0; (i<titleCodeList.size()) && notFound; i++){
			rdbTitleDTO = titleCodeList.get(i);
			if(rdbTitleDTO.getTitleCode().equals(this.TITLE_CODE)){
				titleDesc = rdbTitleDTO.getDescription();
				notFound = false;
			}
		}
		// With no match or an empty list, the description becomes "" rather than null.
		this.TITLE_DESC = titleDesc;
	}
// End Dataset Format
	
// Encapsulation
	public String getSEQ_NO() {
		return SEQ_NO;
	}
	public void setSEQ_NO(String sEQ_NO) {
		SEQ_NO = sEQ_NO;
	}
	public String getBRANCH_NO_WHLD() {
		return BRANCH_NO_WHLD;
	}
	public void setBRANCH_NO_WHLD(String bRANCH_NO_WHLD) {
		BRANCH_NO_WHLD = bRANCH_NO_WHLD;
	}
	public String getNID_WHLD() {
		return NID_WHLD;
	}
	public void setNID_WHLD(String nID_WHLD) {
		NID_WHLD = nID_WHLD;
	}
	public String getACCOUNT_NO() {
		return ACCOUNT_NO;
	}
	public void setACCOUNT_NO(String aCCOUNT_NO) {
		ACCOUNT_NO = aCCOUNT_NO;
	}
	public String getTITLE_CODE() {
		return TITLE_CODE;
	}
	public void setTITLE_CODE(String tITLE_CODE) {
		TITLE_CODE = tITLE_CODE;
	}
	public String getTITLE_NAME() {
		return TITLE_NAME;
	}
	public void setTITLE_NAME(String tITLE_NAME) {
		TITLE_NAME = tITLE_NAME;
	}
	public String getFNAME_WHLD() {
		return FNAME_WHLD;
	}
	public void setFNAME_WHLD(String fNAME_WHLD) {
		FNAME_WHLD = fNAME_WHLD;
	}
	public String getSNAME_WHLD() {
		return SNAME_WHLD;
	}
	public void setSNAME_WHLD(String sNAME_WHLD) {
		SNAME_WHLD = sNAME_WHLD;
	}
	public String getDEPOSIT_AMT() {
		return DEPOSIT_AMT;
	}
	public void setDEPOSIT_AMT(String dEPOSIT_AMT) {
		DEPOSIT_AMT = dEPOSIT_AMT;
	}
	public String getINTEREST_AMT() {
		return INTEREST_AMT;
	}
	public void setINTEREST_AMT(String iNTEREST_AMT) {
		INTEREST_AMT = iNTEREST_AMT;
	}
	public String getTAX_AMT() {
		return TAX_AMT;
	}
	public void setTAX_AMT(String tAX_AMT) {
		TAX_AMT = tAX_AMT;
	}
	public String getTITLE_DESC() {
		return TITLE_DESC;
	}
	public void setTITLE_DESC(String tITLE_DESC) {
		TITLE_DESC = tITLE_DESC;
	}
// End Encapsulation
}
