/*
 * Holds one header record as text and, before reporting, turns its totals into display text,
 * resolves the title code into a description and fills three area names from MOI_CODE. The bean is
 * built from a 27-element string array, then changeAttrFormatForReport is called once; TITLE_DESC,
 * TAMBON, AMPHUR and PROVINCE are set only by that call or by their setters. Title and area
 * lookups go through ReportFunctionService, and number formatting goes through Tools and
 * DecimalFormat.
 */
package th.go.rd.wht.rdform.svs.bean;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

import th.go.rd.wht.rdform.report.dto.RdbTitleDTO;
import th.go.rd.wht.rdform.report.service.ReportFunctionService;
import th.go.rd.wht.rdform.utils.Tools;

public class Db01MasBean {
    private String NID;
    private String BRANCH_NO;
    private String TITLE_CODE;
    private String TITLE_DESC;
    private String FIRST_NAME;
    private String SUR_NAME;
    private String BUILD_NAME;
    private String VILLAGE_NAME;
    private String FLOOR_NO;
    private String ROOM_NO;
    private String ADD_NO;
    private String MOO_NO;
    private String SOI;
    private String YAEK;
    private String STREET_NAME;
    private String MOI_CODE;
    private String TAMBON;
    private String AMPHUR;
    private String PROVINCE;
    private String POSTAL_CODE;
    private String TELEPHONE;
    private String PAYER_TYPE;
    private String PERIOD;
    private String YEAR;
    private String FORM_TYPE;
    private String TOT_NUM;
    private String TOT_AMT;
    private String TOT_INT;
    private String TOT_TAX;
    private String SENDER_NID;
    private String SENDER_BRANCH;

    /**
     * Reads positions 0 to 26 in a fixed order, so a shorter array throws
     * ArrayIndexOutOfBoundsException; TITLE_DESC and the three area names have no array slot and
     * stay null here.
     */
    public Db01MasBean(String[] arrObj) {
        super();
        this.NID                 = arrObj[0];
        this.BRANCH_NO           = arrObj[1];
        this.TITLE_CODE          = arrObj[2];
        this.FIRST_NAME          = arrObj[3];
        this.SUR_NAME            = arrObj[4];
        this.BUILD_NAME          = arrObj[5];
        this.VILLAGE_NAME        = arrObj[6];
        this.FLOOR_NO            = arrObj[7];
        this.ROOM_NO             = arrObj[8];
        this.ADD_NO              = arrObj[9];  
        this.MOO_NO              = arrObj[10];  
        this.SOI                 = arrObj[11];  
        this.YAEK                = arrObj[12];  
        this.STREET_NAME         = arrObj[13];  
        this.MOI_CODE            = arrObj[14];
        this.POSTAL_CODE         = arrObj[15];
        this.TELEPHONE           = arrObj[16];
        this.PAYER_TYPE          = arrObj[17];
        this.PERIOD              = arrObj[18];
        this.YEAR                = arrObj[19];
        this.FORM_TYPE           = arrObj[20];
        this.TOT_NUM             = arrObj[21];
        this.TOT_AMT             = arrObj[22];
        this.TOT_INT             = arrObj[23];
        this.TOT_TAX             = arrObj[24];
        this.SENDER_NID          = arrObj[25];
        this.SENDER_BRANCH       = arrObj[26];
    }
    
	// Dataset Format
	public void changeAttrFormatForReport(){
		ArrayList<RdbTitleDTO> titleCodeList = ReportFunctionService.getTitleName();
		
		// TOT_NUM is formatted as a whole number through Tools.dtoa, while the three money totals
		// below go through BigDecimal and DecimalFormat instead.
		this.TOT_NUM = Tools.dtoa(Tools.chkNullToZero(String.valueOf(this.TOT_NUM)), "###,##0");
		// One formatter serves all three totals, with thousands grouping and exactly two decimals,
		// rounding half-even by default; 1234567.5 becomes "1,234,567.50" and 2.345 becomes
		// "2.34".
		DecimalFormat df = new DecimalFormat("###,###,##0.00");
		// new BigDecimal accepts only plain numeric text, so a value that already holds grouping
		// commas, such as "1,234.00", throws NumberFormatException; this step therefore runs once
		// per bean, on unformatted input.
		this.TOT_AMT = df.format(new BigDecimal(Tools.chkNullToZero(String.valueOf(this.TOT_AMT)))); 
		this.TOT_INT = df.format(new BigDecimal(Tools.chkNullToZero(String.valueOf(this.TOT_INT)))); 
		this.TOT_TAX = df.format(new BigDecimal(Tools.chkNullToZero(String.valueOf(this.TOT_TAX)))); 
		RdbTitleDTO rdbTitleDTO;
		boolean notFound = true;
		String titleDesc = "";
		// This is the same first-match title scan as in the detail bean: it stops at the first
		// code equal to TITLE_CODE and leaves the description "" when nothing matches or
		// TITLE_CODE is null.
		for (int i=0; (i<titleCodeList.size()) && notFound; i++){
			rdbTitleDTO = titleCodeList.get(i);
			if(rdbTitleDTO.getTitleCode().equals(this.TITLE_CODE)){
				titleDesc = rdbTitleDTO.getDescription();
				notFound = false;
			}
		}
		this.TITLE_DESC = titleDesc;
		// A null or empty MOI_CODE skips all three area lookups, so TAMBON, AMPHUR and PROVINCE
		// keep their current values, null unless set.
		if(this.MOI_CODE != null && !this.MOI_CODE.equals("")){
			try{
				this.TAMBON = ReportFunctionService.getMoiName(this.MOI_CODE);
				// The district and province keys keep the first four or first two characters and
				// pad with zeros back to six; for code 123456 the three lookups use 123456, 123400
				// and 120000.
				this.AMPHUR = ReportFunctionService.getMoiName(this.MOI_CODE.substring(0, 4).concat("00"));
				this.PROVINCE = ReportFunctionService.getMoiName(this.MOI_CODE.substring(0, 2).concat("0000"));
			}
			catch (Exception e) {
				// Exceptions are printed and dropped, including StringIndexOutOfBoundsException
				// when MOI_CODE is shorter than four characters; TAMBON is assigned first, so a
				// short code leaves TAMBON filled and AMPHUR and PROVINCE unchanged.
				e.printStackTrace();
			}
		}
	}
    
// Encapsulation
	public String getNID() {
		return NID;
	}

	public void setNID(String nID) {
		NID = nID;
	}

	public String getBRANCH_NO() {
		return BRANCH_NO;
	}

	public void setBRANCH_NO(String bRANCH_NO) {
		BRANCH_NO = bRANCH_NO;
	}

	public String getTITLE_CODE() {
		return TITLE_CODE;
	}

	public void setTITLE_CODE(String tITLE_CODE) {
		TITLE_CODE = tITLE_CODE;
	}

	public String getTITLE_DESC() {
		return TITLE_DESC;
	}

	public void setTITLE_DESC(String tITLE_DESC) {
		TITLE_DESC = tITLE_DESC;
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

	public String getVILLAGE_NAME() {
		return VILLAGE_NAME;
	}

	public void setVILLAGE_NAME(String vILLAGE_NAME) {
		VILLAGE_NAME = vILLAGE_NAME;
	}

	public String getFLOOR_NO() {
		return FLOOR_NO;
	}

	public void setFLOOR_NO(String fLOOR_NO) {
		FLOOR_NO = fLOOR_NO;
	}

	public String getROOM_NO() {
		return ROOM_NO;
	}

	public void setROOM_NO(String rOOM_NO) {
		ROOM_NO = rOOM_NO;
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

	public String getPAYER_TYPE() {
		return PAYER_TYPE;
	}

	public void setPAYER_TYPE(String pAYER_TYPE) {
		PAYER_TYPE = pAYER_TYPE;
	}

	public String getPERIOD() {
		return PERIOD;
	}

	public void setPERIOD(String pERIOD) {
		PERIOD = pERIOD;
	}

	public String getYEAR() {
		return YEAR;
	}

	public void setYEAR(String yEAR) {
		YEAR = yEAR;
	}

	public String getFORM_TYPE() {
		return FORM_TYPE;
	}

	public void setFORM_TYPE(String fORM_TYPE) {
		FORM_TYPE = fORM_TYPE;
	}

	public String getTOT_NUM() {
		return TOT_NUM;
	}

	public void setTOT_NUM(String tOT_NUM) {
		TOT_NUM = tOT_NUM;
	}

	public String getTOT_AMT() {
		return TOT_AMT;
	}

	public void setTOT_AMT(String tOT_AMT) {
		TOT_AMT = tOT_AMT;
	}

	public String getTOT_INT() {
		return TOT_INT;
	}

	public void setTOT_INT(String tOT_INT) {
		TOT_INT = tOT_INT;
	}

	public String getTOT_TAX() {
		return TOT_TAX;
	}

	public void setTOT_TAX(String tOT_TAX) {
		TOT_TAX = tOT_TAX;
	}

	public String getSENDER_NID() {
		return SENDER_NID;
	}

	public void setSENDER_NID(String sENDER_NID) {
		SENDER_NID = sENDER_NID;
	}

	public String getSENDER_BRANCH() {
		return SENDER_BRANCH;
	}

	public void setSENDER_BRANCH(String sENDER_BRANCH) {
		SENDER_BRANCH = sENDER_BRANCH;
	}

// End Encapsulation
}
