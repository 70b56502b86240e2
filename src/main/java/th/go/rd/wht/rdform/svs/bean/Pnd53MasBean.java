/*
 * Holds one header record of a withholding-tax return as strings and turns it into report-ready
 * text. The constructor copies a positional array of at least 38 values into the fields.
 * TITLE_DESC, TAMBON, AMPHUR and PROVINCE start empty and are filled only by
 * changeAttrFormatForReport. That method also rewrites the count and amount fields in place as
 * grouped display strings. So a caller builds the bean, calls changeAttrFormatForReport once, then
 * reads the getters; before that call the counts and amounts hold the raw array values.
 */
package th.go.rd.wht.rdform.svs.bean;

import java.util.ArrayList;

import th.go.rd.wht.rdform.report.dto.RdbTitleDTO;
import th.go.rd.wht.rdform.report.service.ReportFunctionService;
import th.go.rd.wht.rdform.utils.Tools;

public class Pnd53MasBean {
	/**
	 * PND_ID, BD_ID and TP_ID are not taken from the constructor array; they stay null until their
	 * setters run.
	 */
	private String	PND_ID;
	private String	BD_ID;
	private String	TP_ID;
	private String	NID;
	private String	TIN;
	private String	BRANCH_NO;
	private String	DEPT_NAME;
	private String	TITLE_CODE;
	/**
	 * Derived from TITLE_CODE by changeAttrFormatForReport; never read from the input array.
	 */
	private String	TITLE_DESC;
	private String	FIRST_NAME;
	private String	SUR_NAME;
	private String	BUILD_NAME;
	private String	ROOM_NO;
	private String	FLOOR_NO;
	private String	VILLAGE_NAME;
	private String	ADD_NO;
	private String	MOO_NO;
	private String	SOI;
	private String	YAEK;
	private String	STREET_NAME;
	/**
	 * TAMBON, AMPHUR and PROVINCE are names looked up from MOI_CODE, not input values.
	 */
	private String	TAMBON;
	private String	AMPHUR;
	private String	PROVINCE;
	private String	MOI_CODE;
	private String	POSTAL_CODE;
	private String	TELEPHONE;
	private String	TAX_YEAR;
	private String	TAX_MONTH;
	private String	FORM_TYPE;
	private String	SECTION3;
	private String	SECTION65;
	private String	SECTION69;
	private String	NO_OF_CASE;
	private String	NO_OF_ATTACH;
	private String	TOT_AMT;
	private String	TAX_AMT;
	private String	SUR_AMT;
	private String	GTOT_TAX;
	private String	TRANS_AMT;
	
	private String	SENDER_NID;
	private String	SENDER_BRANCH;
	private String	SENDER_ROLE;
	private String	BRANCH_TYPE;
	private String	LTO;
	
	private String	FORM_Flag;
	
	/**
	 * The file and audit fields below are outside the constructor array and are filled only
	 * through setters.
	 */
	private String	GEN_FILE;
	private String	UPD_USERID;
	private String	UPD_DATE;
	private String	CREATE_USERID;
	private String	CREATE_DATE;
	
	/**
	 * Maps array positions 0 to 37 onto fields in declaration order, skipping the id and derived
	 * fields; an array shorter than 38 throws ArrayIndexOutOfBoundsException.
	 */
	public Pnd53MasBean(String[] data){
		this.NID = data[0];
		this.TIN = data[1];
		this.BRANCH_NO = data[2];
		this.DEPT_NAME = data[3];
		this.TITLE_CODE = data[4];
		this.FIRST_NAME = data[5];
		this.SUR_NAME = data[6];
		this.BUILD_NAME = data[7];
		this.ROOM_NO = data[8];
		this.FLOOR_NO = data[9];
		this.VILLAGE_NAME = data[10];
		this.ADD_NO = data[11];
		this.MOO_NO = data[12];
		this.SOI = data[13];
		this.YAEK = data[14];
		this.STREET_NAME = data[15];
		this.MOI_CODE = data[16];
		this.POSTAL_CODE = data[17];
		this.TELEPHONE = data[18];
		this.TAX_YEAR = data[19];
		this.TAX_MONTH = data[20];
		this.FORM_TYPE = data[21];
		this.SECTION3 = data[22];
		this.SECTION65 = data[23];
		this.SECTION69 = data[24];
		this.NO_OF_CASE = data[25];
		this.NO_OF_ATTACH = data[26];
		this.TOT_AMT = data[27];
		this.TAX_AMT = data[28];
		this.SUR_AMT = data[29];
		this.GTOT_TAX = data[30];
		this.TRANS_AMT = data[31];
		this.SENDER_NID = data[32];
		this.SENDER_BRANCH = data[33];
		this.SENDER_ROLE = data[34];
		this.BRANCH_TYPE = data[35];
		this.LTO = data[36];
		this.FORM_Flag = data[37];
		// Derived fields start as empty strings rather than null, so a report gets blank text if
		// the lookup step is skipped or finds nothing.
		this.TITLE_DESC = "";
		this.TAMBON = "";
		this.AMPHUR = "";
		this.PROVINCE = "";
	}
	
	/**
	 * Mutates this bean in place: numeric fields become formatted text, then the title and
	 * place-name lookups run. TRANS_AMT is left exactly as received.
	 */
	public void changeAttrFormatForReport(){
		// The full title list is fetched on every call and searched linearly below.
		ArrayList titleCodeList = ReportFunctionService.getTitleName();
		
		// Counts use a grouped integer pattern, e.g. 12345 becomes "12,345"; amounts below use two
		// fixed decimals, e.g. 1234.5 becomes "1,234.50".
		this.NO_OF_CASE = Tools.dtoa(Tools.chkNullToZero(String.valueOf(this.NO_OF_CASE)), "###,##0");
		this.NO_OF_ATTACH = Tools.dtoa(Tools.chkNullToZero(String.valueOf(this.NO_OF_ATTACH)), "###,##0");
		this.TOT_AMT = Tools.dtoa(Tools.chkNullToZero(String.valueOf(this.TOT_AMT)), "###,###,##0.00");
		this.TAX_AMT = Tools.dtoa(Tools.chkNullToZero(String.valueOf(this.TAX_AMT)), "###,###,##0.00");
		this.SUR_AMT = Tools.dtoa(Tools.chkNullToZero(String.valueOf(this.SUR_AMT)), "###,###,##0.00");
		this.GTOT_TAX = Tools.dtoa(Tools.chkNullToZero(String.valueOf(this.GTOT_TAX)), "###,###,##0.00");
		
		// Despite its name, isFound being true means keep searching; it turns false on the first
		// match, which ends the loop.
		boolean isFound = true;
		String title_desc = "";
		for(int i=0; i<titleCodeList.size() && isFound; i++){
			RdbTitleDTO rdbTitleDTO = (RdbTitleDTO)titleCodeList.get(i);
			if(rdbTitleDTO.getTitleCode().equals(this.TITLE_CODE)){
				title_desc = rdbTitleDTO.getDescription();
				isFound = false;
			}
		}
		// With no matching code, TITLE_DESC is set to the empty string.
		this.TITLE_DESC = title_desc;
		
		// MOI_CODE is read as a hierarchy: the full code names TAMBON, its first four characters
		// plus "00" name AMPHUR, and its first two plus "0000" name PROVINCE. For example,
		// "103401" looks up "103401", "103400" and "100000".
		if(this.MOI_CODE != null && !this.MOI_CODE.equals("")){
			try{
				this.TAMBON = ReportFunctionService.getMoiName(this.MOI_CODE);
				this.AMPHUR = ReportFunctionService.getMoiName(this.MOI_CODE.substring(0, 4) + "00");
				this.PROVINCE = ReportFunctionService.getMoiName(this.MOI_CODE.substring(0, 2) + "0000");
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public String getPND_ID() {
		return PND_ID;
	}
	public void setPND_ID(String pND_ID) {
		PND_ID = pND_ID;
	}
	public String getBD_ID() {
		return BD_ID;
	}
	public void setBD_ID(String bD_ID) {
		BD_ID = bD_ID;
	}
	public String getTP_ID() {
		return TP_ID;
	}
	public void setTP_ID(String tP_ID) {
		TP_ID = tP_ID;
	}
	public String getNID() {
		return NID;
	}
	public void setNID(String nID) {
		NID = nID;
	}
	public String getTIN() {
		return TIN;
	}
	public void setTIN(String tIN) {
		TIN = tIN;
	}
	public String getBRANCH_NO() {
		return BRANCH_NO;
	}
	public void setBRANCH_NO(String bRANCH_NO) {
		BRANCH_NO = bRANCH_NO;
	}
	public String getDEPT_NAME() {
		return DEPT_NAME;
	}
	public void setDEPT_NAME(String dEPT_NAME) {
		DEPT_NAME = dEPT_NAME;
	}
	public String getTITLE_CODE() {
		return TITLE_CODE;
	}
	public void setTITLE_CODE(String tITLE_CODE) {
		TITLE_CODE = tITLE_CODE;
	}
	public String getFIRST_NAME() {
		return FIRST_NAME;
	}
	public void setFIRST_NAME(String fIRST_NAME) {
		FIRST_NAME = fIRST_NAME;
	}
	public String getSUR_NAME() {
		return SUR_NAME;
	}
	public void setSUR_NAME(String sUR_NAME) {
		SUR_NAME = sUR_NAME;
	}
	public String getBUILD_NAME() {
		return BUILD_NAME;
	}
	public void setBUILD_NAME(String bUILD_NAME) {
		BUILD_NAME = bUILD_NAME;
	}
	public String getROOM_NO() {
		return ROOM_NO;
	}
	public void setROOM_NO(String rOOM_NO) {
		ROOM_NO = rOOM_NO;
	}
	public String getFLOOR_NO() {
		return FLOOR_NO;
	}
	public void setFLOOR_NO(String fLOOR_NO) {
		FLOOR_NO = fLOOR_NO;
	}
	public String getVILLAGE_NAME() {
		return VILLAGE_NAME;
	}
	public void setVILLAGE_NAME(String vILLAGE_NAME) {
		VILLAGE_NAME = vILLAGE_NAME;
	}
	public String getADD_NO() {
		return ADD_NO;
	}
	public void setADD_NO(String aDD_NO) {
		ADD_NO = aDD_NO;
	}
	public String getMOO_NO() {
		return MOO_NO;
	}
	public void setMOO_NO(String mOO_NO) {
		MOO_NO = mOO_NO;
	}
	public String getSOI() {
		return SOI;
	}
	public void setSOI(String sOI) {
		SOI = sOI;
	}
	public String getYAEK() {
		return YAEK;
	}
	public void setYAEK(String yAEK) {
		YAEK = yAEK;
	}
	public String getSTREET_NAME() {
		return STREET_NAME;
	}
	public void setSTREET_NAME(String sTREET_NAME) {
		STREET_NAME = sTREET_NAME;
	}
	public String getMOI_CODE() {
		return MOI_CODE;
	}
	public void setMOI_CODE(String mOI_CODE) {
		MOI_CODE = mOI_CODE;
	}
	public String getPOSTAL_CODE() {
		return POSTAL_CODE;
	}
	public void setPOSTAL_CODE(String pOSTAL_CODE) {
		POSTAL_CODE = pOSTAL_CODE;
	}
	public String getTELEPHONE() {
		return TELEPHONE;
	}
	public void setTELEPHONE(String tELEPHONE) {
		TELEPHONE = tELEPHONE;
	}
	public String getTAX_YEAR() {
		return TAX_YEAR;
	}
	public void setTAX_YEAR(String tAX_YEAR) {
		TAX_YEAR = tAX_YEAR;
	}
	public String getTAX_MONTH() {
		return TAX_MONTH;
	}
	public void setTAX_MONTH(String tAX_MONTH) {
		TAX_MONTH = tAX_MONTH;
	}
	public String getFORM_TYPE() {
		return FORM_TYPE;
	}
	public void setFORM_TYPE(String fORM_TYPE) {
		FORM_TYPE = fORM_TYPE;
	}
	public String getSECTION3() {
		return SECTION3;
	}
	public void setSECTION3(String sECTION3) {
		SECTION3 = sECTION3;
	}
	public String getSECTION65() {
		return SECTION65;
	}
	public void setSECTION65(String sECTION65) {
		SECTION65 = sECTION65;
	}
	public String getSECTION69() {
		return SECTION69;
	}
	public void setSECTION69(String sECTION69) {
		SECTION69 = sECTION69;
	}
	/**
	 * After changeAttrFormatForReport this returns grouped display text, not the raw number.
	 */
	public String getNO_OF_CASE() {
		return NO_OF_CASE;
	}
	public void setNO_OF_CASE(String nO_OF_CASE) {
		NO_OF_CASE = nO_OF_CASE;
	}
	public String getNO_OF_ATTACH() {
		return NO_OF_ATTACH;
	}
	public void setNO_OF_ATTACH(String nO_OF_ATTACH) {
		NO_OF_ATTACH = nO_OF_ATTACH;
	}
	/**
	 * After changeAttrFormatForReport the amount getters return text with two decimals and
	 * thousands separators.
	 */
	public String getTOT_AMT() {
		return TOT_AMT;
	}
	public void setTOT_AMT(String tOT_AMT) {
		TOT_AMT = tOT_AMT;
	}
	public String getTAX_AMT() {
		return TAX_AMT;
	}
	public void setTAX_AMT(String tAX_AMT) {
		TAX_AMT = tAX_AMT;
	}
	public String getSUR_AMT() {
		return SUR_AMT;
	}
	public void setSUR_AMT(String sUR_AMT) {
		SUR_AMT = sUR_AMT;
	}
	public String getGTOT_TAX() {
		return GTOT_TAX;
	}
	public void setGTOT_TAX(String gTOT_TAX) {
		GTOT_TAX = gTOT_TAX;
	}
	public String getGEN_FILE() {
		return GEN_FILE;
	}
	public void setGEN_FILE(String gEN_FILE) {
		GEN_FILE = gEN_FILE;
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
	/**
	 * Empty until changeAttrFormatForReport finds a title whose code equals TITLE_CODE.
	 */
	public String getTITLE_DESC() {
		return TITLE_DESC;
	}
	public void setTITLE_DESC(String tITLE_DESC) {
		TITLE_DESC = tITLE_DESC;
	}
	/**
	 * The place-name getters return empty strings when MOI_CODE is null or empty, because the
	 * lookup is skipped.
	 */
	public String getTAMBON() {
		return TAMBON;
	}
	public void setTAMBON(String tAMBON) {
		TAMBON = tAMBON;
	}
	public String getAMPHUR() {
		return AMPHUR;
	}
	public void setAMPHUR(String aMPHUR) {
		AMPHUR = aMPHUR;
	}
	public String getPROVINCE() {
		return PROVINCE;
	}
	public void setPROVINCE(String pROVINCE) {
		PROVINCE = pROVINCE;
	}
	public String getTRANS_AMT() {
		return TRANS_AMT;
	}
	public void setTRANS_AMT(String tRANS_AMT) {
		TRANS_AMT = tRANS_AMT;
	}
	public String getSENDER_NID() {
		return SENDER_NID;
	}
	public void setSENDER_NID(String SENDER_NID) {
		this.SENDER_NID = SENDER_NID;
	}
	public String getSENDER_BRANCH() {
		return SENDER_BRANCH;
	}
	public void setSENDER_BRANCH(String SENDER_BRANCH) {
		this.SENDER_BRANCH = SENDER_BRANCH;
	}
	public String getSENDER_ROLE() {
		return SENDER_ROLE;
	}
	public void setSENDER_ROLE(String SENDER_ROLE) {
		this.SENDER_ROLE = SENDER_ROLE;
	}
	public String getBRANCH_TYPE() {
		return BRANCH_TYPE;
	}
	public void setBRANCH_TYPE(String BRANCH_TYPE) {
		this.BRANCH_TYPE = BRANCH_TYPE;
	}
	public String getLTO() {
		return LTO;
	}
	public void setLTO(String LTO) {
		this.LTO = LTO;
	}
	public String getFORM_Flag() {
		return FORM_Flag;
	}
	public void setFORM_Flag(String FORM_Flag) {
		this.FORM_Flag = FORM_Flag;
	}
	
}
