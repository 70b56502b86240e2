/*
 * Holds the header of one form as strings: filer identity, address, tax period, section flags and
 * totals, filled by position from a String array in the constructor. For report output,
 * changeAttrFormatForReport reformats counts and amounts in place. It also takes the title
 * description from the list returned by ReportFunctionService.getTitleName and resolves three
 * names from MOI_CODE through ReportFunctionService.getMoiName. The constructor presets the title
 * description and those three names to empty strings, so their getters return empty text rather
 * than null when a lookup finds nothing, fails or never runs.
 */
package th.go.rd.wht.rdform.svs.bean;

import java.util.ArrayList;

import th.go.rd.wht.rdform.report.dto.RdbTitleDTO;
import th.go.rd.wht.rdform.report.service.ReportFunctionService;
import th.go.rd.wht.rdform.utils.Tools;

public class Pnd3MasBean {
	private String PND_ID;
	private String BD_ID;
	private String TP_ID;
	private String NID;
	private String TIN;
	private String BRANCH_NO;
	private String DEPT_NAME;
	private String TITLE_CODE;
	private String TITLE_DESC;
	private String FIRST_NAME;
	private String SUR_NAME;
	private String BUILD_NAME;
	private String ROOM_NO;
	private String FLOOR_NO;
	private String VILLAGE_NAME;
	private String ADD_NO;
	private String MOO_NO;
	private String SOI;
	private String YAEK;
	private String STREET_NAME;
	/**
	 * TAMBON, AMPHUR and PROVINCE are not in the constructor input. Only changeAttrFormatForReport
	 * fills them, from MOI_CODE.
	 */
	private String TAMBON;
	private String AMPHUR;
	private String PROVINCE;
	private String MOI_CODE;
	private String POSTAL_CODE;
	private String TELEPHONE;
	private String TAX_YEAR;
	private String TAX_MONTH;
	private String FORM_TYPE;
	private String SECTION3;
	private String SECTION48;
	private String SECTION50;
	private String NO_OF_CASE;
	private String NO_OF_ATTACH;
	private String TOT_AMT;
	private String TAX_AMT;
	private String SUR_AMT;
	private String GTOT_TAX;
	private String TRANS_AMT;
	private String GEN_FILE;
	private String UPD_USERID;
	private String UPD_DATE;
	private String CREATE_USERID;
	private String CREATE_DATE;
	private String SENDER_NID;
	private String SENDER_BRANCH;
	private String SENDER_ROLE;
	private String BRANCH_TYPE;
	private String LTO;
	private String FORM_Flag;

	/**
	 * contents needs at least 37 elements in the fixed order below, from NID at index 0 to
	 * FORM_Flag at index 36. A shorter array throws ArrayIndexOutOfBoundsException. PND_ID, BD_ID,
	 * TP_ID, TIN, GEN_FILE and the audit fields are not read from it.
	 */
	public Pnd3MasBean(String[] contents, boolean is3A) {
		NID = contents[0];
		BRANCH_NO = contents[1];
		DEPT_NAME = contents[2];
		TITLE_CODE = contents[3];
		FIRST_NAME = contents[4];
		SUR_NAME = contents[5];
		BUILD_NAME = contents[6];
		ROOM_NO = contents[7];
		FLOOR_NO = contents[8];
		VILLAGE_NAME = contents[9];
		ADD_NO = contents[10];
		MOO_NO = contents[11];
		SOI = contents[12];
		YAEK = contents[13];
		STREET_NAME = contents[14];
		MOI_CODE = contents[15];
		POSTAL_CODE = contents[16];
		TELEPHONE = contents[17];
		TAX_YEAR = contents[18];
		TAX_MONTH = contents[19];
		FORM_TYPE = contents[20];
		SECTION3 = contents[21];
		SECTION48 = contents[22];
		SECTION50 = contents[23];
		NO_OF_CASE = contents[24];
		NO_OF_ATTACH = contents[25];
		TOT_AMT = contents[26];
		TAX_AMT = contents[27];
		SUR_AMT = contents[28];
		GTOT_TAX = contents[29];
		TRANS_AMT = contents[30];
		SENDER_NID = contents[31];
		SENDER_BRANCH = contents[32];
		SENDER_ROLE = contents[33];
		BRANCH_TYPE = contents[34];
		LTO = contents[35];
		FORM_Flag = contents[36];

		// When is3A is true, TAX_MONTH is forced to 00 after the assignment from contents[19], so
		// any month the input carried is discarded.
		if (is3A) {
			TAX_MONTH = "00";
		}

		// These derived fields start as empty strings, not null, so they hold a value even when
		// changeAttrFormatForReport is skipped or its MOI lookup stops early.
		TITLE_DESC = "";
		TAMBON = "";
		AMPHUR = "";
		PROVINCE = "";
	}

	/**
	 * Must run after the raw values are loaded. It overwrites counts and amounts with formatted
	 * text, so the raw numbers are gone afterwards. TRANS_AMT is not formatted here.
	 */
	public void changeAttrFormatForReport() {
		// The title list is a raw ArrayList whose elements are cast to RdbTitleDTO in the loop.
		// Any other element type throws ClassCastException, which this method does not catch.
		ArrayList titleList = ReportFunctionService.getTitleName();

		// String.valueOf turns a null field into the text null before Tools.chkNullToZero sees it.
		// Counts use a grouping pattern with no decimals, and amounts use a grouping pattern with
		// two decimals.
		NO_OF_CASE = Tools.dtoa(Tools.chkNullToZero(String.valueOf(NO_OF_CASE)),
				"###,##0");
		NO_OF_ATTACH = Tools.dtoa(
				Tools.chkNullToZero(String.valueOf(NO_OF_ATTACH)), "###,##0");
		TOT_AMT = Tools.dtoa(Tools.chkNullToZero(String.valueOf(TOT_AMT)),
				"###,###,##0.00");
		TAX_AMT = Tools.dtoa(Tools.chkNullToZero(String.valueOf(TAX_AMT)),
				"###,###,##0.00");
		SUR_AMT = Tools.dtoa(Tools.chkNullToZero(String.valueOf(SUR_AMT)),
				"###,###,##0.00");
		GTOT_TAX = Tools.dtoa(Tools.chkNullToZero(String.valueOf(GTOT_TAX)),
				"###,###,##0.00");

		// isFound stays true while the search goes on. The first title whose code equals
		// TITLE_CODE sets it false and ends the loop, so when codes repeat, the earliest entry in
		// the list wins.
		boolean isFound = true;
		String desc = "";
		for (int i = 0; i < titleList.size() && isFound; i++) {
			RdbTitleDTO titleDTO = (RdbTitleDTO) titleList.get(i);
			// equals is called on the list entry's code, so a null TITLE_CODE matches nothing.
			if (titleDTO.getTitleCode().equals(TITLE_CODE)) {
				desc = titleDTO.getDescription();
				isFound = false;
			}
		}
		// With no match or an empty list, TITLE_DESC becomes the empty string. This replaces any
		// value set earlier through setTITLE_DESC.
		TITLE_DESC = desc;

		// A null or empty MOI_CODE skips all three lookups. The names then keep their current
		// values, which are empty from the constructor unless a setter changed them.
		if (MOI_CODE != null && !MOI_CODE.equals("")) {
			try {
				// Three lookups are made by code. The full code gives TAMBON, the first four
				// characters plus 00 give AMPHUR, and the first two plus 0000 give PROVINCE. For
				// 123456 the keys are 123456, 123400 and 120000.
				String ambCode = MOI_CODE;
				String preName = ReportFunctionService.getMoiName(ambCode);
				TAMBON = preName;
				// subSequence(0, 4) throws StringIndexOutOfBoundsException when MOI_CODE has fewer
				// than four characters. By then TAMBON is already set, while AMPHUR and PROVINCE
				// keep their prior values.
				ambCode = (MOI_CODE.subSequence(0, 4)).toString() + "00";
				preName = ReportFunctionService.getMoiName(ambCode);
				AMPHUR = preName;
				ambCode = (MOI_CODE.subSequence(0, 2)).toString() + "0000";
				preName = ReportFunctionService.getMoiName(ambCode);
				PROVINCE = preName;
			} catch (Exception e) {
				// Any exception from a lookup or substring step is printed and swallowed. The
				// method then returns normally with whichever names were set before the failure.
				e.printStackTrace();
			}
		}
	}

	public String getPND_ID() {
		return PND_ID;
	}

	public void setPND_ID(String pnd_id) {
		PND_ID = pnd_id;
	}

	public String getBD_ID() {
		return BD_ID;
	}

	public void setBD_ID(String bd_id) {
		BD_ID = bd_id;
	}

	public String getTP_ID() {
		return TP_ID;
	}

	public void setTP_ID(String tp_id) {
		TP_ID = tp_id;
	}

	public String getNID() {
		return NID;
	}

	public void setNID(String nid) {
		NID = nid;
	}

	public String getTIN() {
		return TIN;
	}

	public void setTIN(String tin) {
		TIN = tin;
	}

	public String getBRANCH_NO() {
		return BRANCH_NO;
	}

	public void setBRANCH_NO(String branch_no) {
		BRANCH_NO = branch_no;
	}

	public String getDEPT_NAME() {
		return DEPT_NAME;
	}

	public void setDEPT_NAME(String dept_name) {
		DEPT_NAME = dept_name;
	}

	public String getTITLE_CODE() {
		return TITLE_CODE;
	}

	public void setTITLE_CODE(String title_code) {
		TITLE_CODE = title_code;
	}

	public String getFIRST_NAME() {
		return FIRST_NAME;
	}

	public void setFIRST_NAME(String first_name) {
		FIRST_NAME = first_name;
	}

	public String getSUR_NAME() {
		return SUR_NAME;
	}

	public void setSUR_NAME(String sur_name) {
		SUR_NAME = sur_name;
	}

	public String getBUILD_NAME() {
		return BUILD_NAME;
	}

	public void setBUILD_NAME(String build_name) {
		BUILD_NAME = build_name;
	}

	public String getROOM_NO() {
		return ROOM_NO;
	}

	public void setROOM_NO(String room_no) {
		ROOM_NO = room_no;
	}

	public String getFLOOR_NO() {
		return FLOOR_NO;
	}

	public void setFLOOR_NO(String floor_no) {
		FLOOR_NO = floor_no;
	}

	public String getVILLAGE_NAME() {
		return VILLAGE_NAME;
	}

	public void setVILLAGE_NAME(String village_name) {
		VILLAGE_NAME = village_name;
	}

	public String getADD_NO() {
		return ADD_NO;
	}

	public void setADD_NO(String add_no) {
		ADD_NO = add_no;
	}

	public String getMOO_NO() {
		return MOO_NO;
	}

	public void setMOO_NO(String moo_no) {
		MOO_NO = moo_no;
	}

	public String getSOI() {
		return SOI;
	}

	public void setSOI(String soi) {
		SOI = soi;
	}

	public String getYAEK() {
		return YAEK;
	}

	public void setYAEK(String yaek) {
		YAEK = yaek;
	}

	public String getSTREET_NAME() {
		return STREET_NAME;
	}

	public void setSTREET_NAME(String street_name) {
		STREET_NAME = street_name;
	}

	public String getMOI_CODE() {
		return MOI_CODE;
	}

	public void setMOI_CODE(String moi_code) {
		MOI_CODE = moi_code;
	}

	public String getPOSTAL_CODE() {
		return POSTAL_CODE;
	}

	public void setPOSTAL_CODE(String postal_code) {
		POSTAL_CODE = postal_code;
	}

	public String getTELEPHONE() {
		return TELEPHONE;
	}

	public void setTELEPHONE(String telephone) {
		TELEPHONE = telephone;
	}

	public String getTAX_YEAR() {
		return TAX_YEAR;
	}

	public void setTAX_YEAR(String tax_year) {
		TAX_YEAR = tax_year;
	}

	public String getTAX_MONTH() {
		return TAX_MONTH;
	}

	public void setTAX_MONTH(String tax_month) {
		TAX_MONTH = tax_month;
	}

	public String getFORM_TYPE() {
		return FORM_TYPE;
	}

	public void setFORM_TYPE(String form_type) {
		FORM_TYPE = form_type;
	}

	public String getSECTION3() {
		return SECTION3;
	}

	public void setSECTION3(String section3) {
		SECTION3 = section3;
	}

	public String getSECTION48() {
		return SECTION48;
	}

	public void setSECTION48(String section48) {
		SECTION48 = section48;
	}

	public String getSECTION50() {
		return SECTION50;
	}

	public void setSECTION50(String section50) {
		SECTION50 = section50;
	}

	public String getNO_OF_CASE() {
		return NO_OF_CASE;
	}

	public void setNO_OF_CASE(String no_of_case) {
		NO_OF_CASE = no_of_case;
	}

	public String getNO_OF_ATTACH() {
		return NO_OF_ATTACH;
	}

	public void setNO_OF_ATTACH(String no_of_attach) {
		NO_OF_ATTACH = no_of_attach;
	}

	public String getTOT_AMT() {
		return TOT_AMT;
	}

	public void setTOT_AMT(String tot_amt) {
		TOT_AMT = tot_amt;
	}

	public String getTAX_AMT() {
		return TAX_AMT;
	}

	public void setTAX_AMT(String tax_amt) {
		TAX_AMT = tax_amt;
	}

	public String getSUR_AMT() {
		return SUR_AMT;
	}

	public void setSUR_AMT(String sur_amt) {
		SUR_AMT = sur_amt;
	}

	public String getGTOT_TAX() {
		return GTOT_TAX;
	}

	public void setGTOT_TAX(String gtot_tax) {
		GTOT_TAX = gtot_tax;
	}

	public String getGEN_FILE() {
		return GEN_FILE;
	}

	public void setGEN_FILE(String gen_file) {
		GEN_FILE = gen_file;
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

	/**
	 * Returns empty text until changeAttrFormatForReport finds a matching title code.
	 */
	public String getTITLE_DESC() {
		return TITLE_DESC;
	}

	public void setTITLE_DESC(String title_desc) {
		TITLE_DESC = title_desc;
	}

	public String getTAMBON() {
		return TAMBON;
	}

	public void setTAMBON(String tambon) {
		TAMBON = tambon;
	}

	public String getAMPHUR() {
		return AMPHUR;
	}

	public void setAMPHUR(String amphur) {
		AMPHUR = amphur;
	}

	public String getPROVINCE() {
		return PROVINCE;
	}

	public void setPROVINCE(String province) {
		PROVINCE = province;
	}

	public String getTRANS_AMT() {
		return TRANS_AMT;
	}

	public void setTRANS_AMT(String trans_amt) {
		TRANS_AMT = trans_amt;
	}

	public String getSENDER_NID() {
		return SENDER_NID;
	}

	public void setSENDER_NID(String sender_nid) {
		SENDER_NID = sender_nid;
	}

	public String getSENDER_BRANCH() {
		return SENDER_BRANCH;
	}

	public void setSENDER_BRANCH(String sender_branch) {
		SENDER_BRANCH = sender_branch;
	}

	public String getSENDER_ROLE() {
		return SENDER_ROLE;
	}

	public void setSENDER_ROLE(String sender_role) {
		SENDER_ROLE = sender_role;
	}

	public String getBRANCH_TYPE() {
		return BRANCH_TYPE;
	}

	public void setBRANCH_TYPE(String branch_type) {
		BRANCH_TYPE = branch_type;
	}

	public String getLTO() {
		return LTO;
	}

	public void setLTO(String lto) {
		LTO = lto;
	}

	/**
	 * FORM_Flag is loaded from contents[36], the last element the constructor reads.
	 */
	public String getFORM_Flag() {
		return FORM_Flag;
	}

	public void setFORM_Flag(String form_Flag) {
		FORM_Flag = form_Flag;
	}
}
