/*
 * Holds one detail row of name and address fields, all kept as strings, together with a list of
 * Pnd53DetTaxBean rows that belong to it. A row is filled in one of two ways: through the setters
 * after the no-argument constructor, or from a positional string array. Before a report is built,
 * changeAttrFormatForReport turns FORM_SEQ into display text and resolves TITLE_CODE to TITLE_DESC
 * through the title list from ReportFunctionService. It also assembles FULL_ADDRESS and
 * FULL_ADDRESS2 from the address fields. These derived values reflect the fields only as they
 * stood when that method was called.
 */
package th.go.rd.wht.rdform.svs.bean;

import java.util.ArrayList;

import th.go.rd.wht.rdform.report.dto.RdbTitleDTO;
import th.go.rd.wht.rdform.report.service.ReportFunctionService;
import th.go.rd.wht.rdform.utils.Tools;

public class Pnd53DetBean implements DetFormSeqSort {
	
	private String PND_ID;
	private String FORM_SEQ;
	private String NID_WHLD;
	private String TIN_WHLD;
	private String BRANCH_NO_WHLD;
	private String TITLE_CODE;
	private String TITLE_NAME;
	private String FNAME_WHLD;
	private String SNAME_WHLD;
	private String BUILD_NAME;
	private String ROOM_NO;
	private String FLOOR_NO;
	private String VILLAGE_NAME;
	private String ADD_NO;
	private String MOO_NO;
	private String SOI;
	private String YAEK;
	private String STREET_NAME;
	private String MOI_CODE;
	private String POSTAL_CODE;
	private String TELEPHONE;
	private String EMAIL;
	private String REMARK;
	private String UPD_USERID;
	private String UPD_DATE;
	private String CREATE_USERID;
	private String CREATE_DATE;
	private String BD_ID;
	private String NID;
	private String BRANCH_NO;
	/**
	 * Filled by changeAttrFormatForReport from TITLE_CODE, while TITLE_NAME is filled by the array
	 * constructor, so the two are set independently.
	 */
	private String TITLE_DESC;
	/**
	 * FULL_ADDRESS and FULL_ADDRESS2 are derived: changeAttrFormatForReport overwrites both, so
	 * any values stored earlier through their setters are lost at that call.
	 */
	private String FULL_ADDRESS;
	private String FULL_ADDRESS2;
	private String TAMBON;
	private String AMPHUR;
	private String PROVINCE;
	
	/**
	 * Sets every field to an empty string rather than null, so getters return "" for anything
	 * never set.
	 */
	public Pnd53DetBean() {
		this.PND_ID = "";
		this.FORM_SEQ = "";
		this.NID_WHLD = "";
		this.TIN_WHLD = "";
		this.BRANCH_NO_WHLD = "";
		this.TITLE_CODE = "";
		this.TITLE_NAME = "";
		this.FNAME_WHLD = "";
		this.SNAME_WHLD = "";
		this.BUILD_NAME = "";
		this.ROOM_NO = "";
		this.FLOOR_NO = "";
		this.VILLAGE_NAME = "";
		this.ADD_NO = "";
		this.MOO_NO = "";
		this.SOI = "";
		this.YAEK = "";
		this.STREET_NAME = "";
		this.TAMBON = "";
		this.AMPHUR = "";
		this.PROVINCE = "";
		this.MOI_CODE = "";
		this.POSTAL_CODE = "";
		this.TELEPHONE = "";
		this.EMAIL = "";
		this.REMARK = "";
		this.UPD_USERID = "";
		this.UPD_DATE = "";
		this.CREATE_USERID = "";
		this.CREATE_DATE = "";
		this.BD_ID = "";
		this.NID = "";
		this.BRANCH_NO = "";
		this.TITLE_DESC = "";
		this.FULL_ADDRESS = "";
		this.FULL_ADDRESS2 = "";
		// This runs after the field initializer at the declaration of pnd53DetTaxList, which sets
		// null, so the list ends up empty and tax rows can be added straight away.
		pnd53DetTaxList = new ArrayList<Pnd53DetTaxBean>();
	}
	
	/**
	 * Maps a positional row, so param must hold at least 20 entries (indices 0 to 19) or an
	 * ArrayIndexOutOfBoundsException is thrown; any further entries are ignored. The order differs
	 * from the field order: index 8 is VILLAGE_NAME, 9 is FLOOR_NO and 10 is ROOM_NO. Fields not
	 * mapped here, among them TITLE_CODE, MOI_CODE and pnd53DetTaxList, stay null rather than
	 * empty.
	 */
	public Pnd53DetBean(String param[]) {
	    this.FORM_SEQ = param[0];
	    this.NID_WHLD = param[1];
	    this.TIN_WHLD = param[2];
	    this.BRANCH_NO_WHLD = param[3];
	    this.TITLE_NAME = param[4];
	    this.FNAME_WHLD = param[5];
	    this.SNAME_WHLD = param[6];
	    this.BUILD_NAME = param[7];
	    this.VILLAGE_NAME = param[8];
	    this.FLOOR_NO = param[9];
	    this.ROOM_NO = param[10];
	    this.ADD_NO = param[11];
	    this.MOO_NO = param[12];
	    this.SOI = param[13];
	    this.YAEK = param[14];
	    this.STREET_NAME = param[15];
	    this.TAMBON = param[16];
	    this.AMPHUR = param[17];
	    this.PROVINCE = param[18];
	    this.POSTAL_CODE = param[19];
	    
	    // Among the unmapped fields, only TITLE_DESC is given an empty string.
	    this.TITLE_DESC = "";
	}

	/**
	 * Rewrites fields into display form in place. Call it once, after all source fields are set,
	 * because FORM_SEQ is replaced by its formatted text and the address strings are built from
	 * the values present at that moment.
	 */
	public void changeAttrFormatForReport() {
		// Raw list; each element is cast to RdbTitleDTO in the loop below.
		ArrayList titleCodeList = ReportFunctionService.getTitleName();

	    // The pattern groups thousands and shows no decimals, so a sequence of 1234 becomes 1,234.
	    this.FORM_SEQ = Tools.dtoa(Tools.chkNullToZero(String.valueOf(this.FORM_SEQ)), "###,##0");
	    
	    // stays true until the title code has been matched
	    boolean isFound = true;
	    String tmpTitleName = "";
	    
	    // Linear search that stops at the first match, so with duplicate codes the first entry
	    // wins. If TITLE_CODE is null, as after the array constructor, equals never matches.
	    for (int i = 0; i < titleCodeList.size() && isFound; i++) {
			RdbTitleDTO dto = (RdbTitleDTO) titleCodeList.get(i); 
			if (dto.getTitleCode().equals(TITLE_CODE)) {
				tmpTitleName = dto.getDescription();
				isFound = false;
			}
	    }

	    // With no match the description becomes an empty string, not null.
	    this.TITLE_DESC = tmpTitleName;
	    
	    // Built from the house-level fields and MOI_CODE; TAMBON, AMPHUR and PROVINCE are passed
	    // only to the second address line, while STREET_NAME and POSTAL_CODE feed both lines.
	    this.FULL_ADDRESS = ReportFunctionService.genFullAddress(ADD_NO, MOO_NO, BUILD_NAME, FLOOR_NO, ROOM_NO, VILLAGE_NAME, SOI, YAEK, STREET_NAME, MOI_CODE, POSTAL_CODE);
	    this.FULL_ADDRESS2 = ReportFunctionService.genFullAddress2(STREET_NAME, TAMBON, AMPHUR, PROVINCE, POSTAL_CODE);
	}

	public String getPND_ID() {
		return PND_ID;
	}
	
	public void setPND_ID(String pND_ID) {
		PND_ID = pND_ID;
	}
	
	/**
	 * Returns the raw sequence until changeAttrFormatForReport replaces it with grouped display
	 * text.
	 */
	public String getFORM_SEQ() {
		return FORM_SEQ;
	}
	
	public void setFORM_SEQ(String fORM_SEQ) {
		FORM_SEQ = fORM_SEQ;
	}
	
	public String getNID_WHLD() {
		return NID_WHLD;
	}
	
	public void setNID_WHLD(String nID_WHLD) {
		NID_WHLD = nID_WHLD;
	}
	
	public String getTIN_WHLD() {
		return TIN_WHLD;
	}
	
	public void setTIN_WHLD(String tIN_WHLD) {
		TIN_WHLD = tIN_WHLD;
	}
	
	public String getBRANCH_NO_WHLD() {
		return BRANCH_NO_WHLD;
	}
	
	public void setBRANCH_NO_WHLD(String bRANCH_NO_WHLD) {
		BRANCH_NO_WHLD = bRANCH_NO_WHLD;
	}
	
	public String getTITLE_CODE() {
		return TITLE_CODE;
	}
	
	public void setTITLE_CODE(String tITLE_CODE) {
		TITLE_CODE = tITLE_CODE;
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
	
	public String getEMAIL() {
		return EMAIL;
	}
	
	public void setEMAIL(String eMAIL) {
		EMAIL = eMAIL;
	}
	
	public String getREMARK() {
		return REMARK;
	}
	
	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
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
	 * Declared null here. The no-argument constructor replaces it with an empty list, but after
	 * the array constructor it stays null until setPnd53DetTaxList is called.
	 */
	private ArrayList<Pnd53DetTaxBean> pnd53DetTaxList = null;

	public ArrayList<Pnd53DetTaxBean> getPnd53DetTaxList() {
		return pnd53DetTaxList;
	}

	/**
	 * Stores the given list itself, so later changes made by the caller show up through
	 * getPnd53DetTaxList.
	 */
	public void setPnd53DetTaxList(ArrayList<Pnd53DetTaxBean> pnd53DetTaxList) {
		this.pnd53DetTaxList = pnd53DetTaxList;
	}


	public String getBD_ID() {
		return BD_ID;
	}


	public void setBD_ID(String bD_ID) {
		BD_ID = bD_ID;
	}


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


	public String getTITLE_DESC() {
		return TITLE_DESC;
	}


	public void setTITLE_DESC(String tITLE_DESC) {
		TITLE_DESC = tITLE_DESC;
	}


	/**
	 * Empty after the no-argument constructor and null after the array constructor, until
	 * changeAttrFormatForReport runs.
	 */
	public String getFULL_ADDRESS() {
		return FULL_ADDRESS;
	}
	
	public String getFULL_ADDRESS2() {
		return FULL_ADDRESS2;
	}


	public void setFULL_ADDRESS(String fULL_ADDRESS) {
		FULL_ADDRESS = fULL_ADDRESS;
	}
	
	public void setFULL_ADDRESS2(String fULL_ADDRESS2) {
		FULL_ADDRESS2 = fULL_ADDRESS2;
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


	/**
	 * Holds whatever the array constructor or this setter stored; it is never derived from
	 * TITLE_CODE.
	 */
	public String getTITLE_NAME() {
		return TITLE_NAME;
	}


	public void setTITLE_NAME(String tITLE_NAME) {
		TITLE_NAME = tITLE_NAME;
	}
	
}
