/*
 * Holds one detail record made of identity numbers, a name and an address as strings, together
 * with a list of Pnd3DetTaxBean child rows and three report-only fields. The no-argument
 * constructor sets every string to "" and the child list to an empty list. The array constructor
 * fills twenty fields by position and leaves the rest null, the child list included. Until
 * changeAttrFormatForReport runs, the report fields hold only those initial values. That method
 * reformats FORM_SEQ in place, looks up TITLE_DESC from TITLE_CODE and builds FULL_ADDRESS and
 * FULL_ADDRESS2 through ReportFunctionService.
 */
package th.go.rd.wht.rdform.svs.bean;

import java.util.ArrayList;

import th.go.rd.wht.rdform.report.dto.RdbTitleDTO;
import th.go.rd.wht.rdform.report.service.ReportFunctionService;
import th.go.rd.wht.rdform.utils.Tools;

public class Pnd3DetBean implements DetFormSeqSort
{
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
	private String TAMBON;
	private String AMPHUR;
	private String PROVINCE;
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
	
	//Report
	private String TITLE_DESC;
	/**
	 * Filled by changeAttrFormatForReport from the house-level address parts, while FULL_ADDRESS2
	 * is built from STREET_NAME, TAMBON, AMPHUR, PROVINCE and POSTAL_CODE.
	 */
	private String FULL_ADDRESS;
	private String FULL_ADDRESS2;
	
	//-- Child Table --//
	private ArrayList<Pnd3DetTaxBean> pnd3DetTaxList = null;
	
	/**
	 * Starting every string at "" and the child list as an empty ArrayList means callers can call
	 * string methods and add child rows without null checks.
	 */
	public Pnd3DetBean()
	{
		PND_ID = "";
		FORM_SEQ = "";
		NID_WHLD = "";
		TIN_WHLD = "";
		BRANCH_NO_WHLD = "";
		TITLE_CODE = "";
		TITLE_NAME = "";
		FNAME_WHLD = "";
		SNAME_WHLD = "";
		BUILD_NAME = "";
		ROOM_NO = "";
		FLOOR_NO = "";
		VILLAGE_NAME = "";
		ADD_NO = "";
		MOO_NO = "";
		SOI = "";
		YAEK = "";
		STREET_NAME = "";
		TAMBON = "";
		AMPHUR = "";
		PROVINCE = "";
		MOI_CODE = "";
		POSTAL_CODE = "";
		TELEPHONE = "";
		EMAIL = "";
		REMARK = "";
		UPD_USERID = "";
		UPD_DATE = "";
		CREATE_USERID = "";
		CREATE_DATE = "";
		
		BD_ID = "";
		NID = "";
		
		TITLE_DESC = "";
		FULL_ADDRESS = "";
		FULL_ADDRESS2 = "";
		
		//-- Child Table --//
		pnd3DetTaxList = new ArrayList<Pnd3DetTaxBean>();
	}
	
	/**
	 * Needs at least 20 entries, param[0] to param[19], or throws ArrayIndexOutOfBoundsException.
	 * The positions differ from the field order: VILLAGE_NAME is param[8], FLOOR_NO param[9] and
	 * ROOM_NO param[10]. Index 4 goes to TITLE_NAME, not TITLE_CODE. PND_ID, TITLE_CODE, MOI_CODE,
	 * TELEPHONE, EMAIL, REMARK, the audit fields, BD_ID, NID, both address fields and
	 * pnd3DetTaxList stay null; only TITLE_DESC is set to "".
	 */
	public Pnd3DetBean(String[] param)
	{
		super();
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
		
		this.TITLE_DESC = "";
		
	}
	
	/**
	 * Changes this bean's state rather than returning a value, so calling it a second time formats
	 * the already formatted FORM_SEQ again. Each call loads the title list anew, takes the
	 * description of the first entry whose code equals TITLE_CODE, and rebuilds both address lines
	 * from the current fields.
	 */
	public void changeAttrFormatForReport()
	{
		// The list is raw, and each element is cast to RdbTitleDTO below, so an element of any
		// other type would throw ClassCastException.
		ArrayList titleCodeList=ReportFunctionService.getTitleName();
		// The formatted result replaces FORM_SEQ, so getFORM_SEQ, the DetFormSeqSort accessor,
		// returns the formatted text after this call.
		this.FORM_SEQ = Tools.dtoa(Tools.chkNullToZero(String.valueOf(this.FORM_SEQ)),"###,##0");
		
		// notFound ends the loop at the first matching code, so when codes repeat the first entry
		// wins; with no match titleName stays "".
		boolean notFound = true;
		String titleName = "";
		for(int i=0;i<titleCodeList.size()&&notFound;i++)
		{
			RdbTitleDTO dto = (RdbTitleDTO)titleCodeList.get(i);
			// equals is called on the list entry's code, so a null TITLE_CODE simply never
			// matches. For example, a bean built from the array constructor with TITLE_NAME set
			// but TITLE_CODE null ends with TITLE_DESC "".
			if(dto.getTitleCode().equals(this.TITLE_CODE))
			{
				titleName =dto.getDescription();
				notFound = false;
			}
		}
		// Overwrites TITLE_DESC even when nothing matched, which clears any value set earlier
		// through setTITLE_DESC.
		this.TITLE_DESC = titleName;
		// Arguments go in the order ADD_NO, MOO_NO, BUILD_NAME, FLOOR_NO, ROOM_NO, VILLAGE_NAME,
		// SOI, YAEK, STREET_NAME, MOI_CODE, POSTAL_CODE; keep that order when editing, because all
		// of them are Strings and a swapped pair would still compile.
		this.FULL_ADDRESS = ReportFunctionService.genFullAddress(this.ADD_NO, this.MOO_NO, this.BUILD_NAME, this.FLOOR_NO, this.ROOM_NO, this.VILLAGE_NAME, this.SOI, this.YAEK, this.STREET_NAME, this.MOI_CODE, this.POSTAL_CODE);
		// STREET_NAME and POSTAL_CODE appear in both address lines, while TAMBON, AMPHUR and
		// PROVINCE are used only in this second one.
		this.FULL_ADDRESS2 = ReportFunctionService.genFullAddress2(this.STREET_NAME, this.TAMBON, this.AMPHUR, this.PROVINCE, this.POSTAL_CODE);
	}

	public String getPND_ID()
	{
		return PND_ID;
	}

	public void setPND_ID(String pND_ID)
	{
		PND_ID = pND_ID;
	}

	/**
	 * Before changeAttrFormatForReport runs this returns the raw sequence as given, and after it
	 * the formatted text.
	 */
	@Override
	public String getFORM_SEQ()
	{
		return FORM_SEQ;
	}

	public void setFORM_SEQ(String fORM_SEQ)
	{
		FORM_SEQ = fORM_SEQ;
	}

	public String getNID_WHLD()
	{
		return NID_WHLD;
	}

	public void setNID_WHLD(String nID_WHLD)
	{
		NID_WHLD = nID_WHLD;
	}

	public String getTIN_WHLD()
	{
		return TIN_WHLD;
	}

	public void setTIN_WHLD(String tIN_WHLD)
	{
		TIN_WHLD = tIN_WHLD;
	}

	public String getBRANCH_NO_WHLD()
	{
		return BRANCH_NO_WHLD;
	}

	public void setBRANCH_NO_WHLD(String bRANCH_NO_WHLD)
	{
		BRANCH_NO_WHLD = bRANCH_NO_WHLD;
	}

	public String getTITLE_CODE()
	{
		return TITLE_CODE;
	}

	public void setTITLE_CODE(String tITLE_CODE)
	{
		TITLE_CODE = tITLE_CODE;
	}

	public String getFNAME_WHLD()
	{
		return FNAME_WHLD;
	}

	public void setFNAME_WHLD(String fNAME_WHLD)
	{
		FNAME_WHLD = fNAME_WHLD;
	}

	public String getSNAME_WHLD()
	{
		return SNAME_WHLD;
	}

	public void setSNAME_WHLD(String sNAME_WHLD)
	{
		SNAME_WHLD = sNAME_WHLD;
	}

	public String getBUILD_NAME()
	{
		return BUILD_NAME;
	}

	public void setBUILD_NAME(String bUILD_NAME)
	{
		BUILD_NAME = bUILD_NAME;
	}

	public String getROOM_NO()
	{
		return ROOM_NO;
	}

	public void setROOM_NO(String rOOM_NO)
	{
		ROOM_NO = rOOM_NO;
	}

	public String getFLOOR_NO()
	{
		return FLOOR_NO;
	}

	public void setFLOOR_NO(String fLOOR_NO)
	{
		FLOOR_NO = fLOOR_NO;
	}

	public String getVILLAGE_NAME()
	{
		return VILLAGE_NAME;
	}

	public void setVILLAGE_NAME(String vILLAGE_NAME)
	{
		VILLAGE_NAME = vILLAGE_NAME;
	}

	public String getADD_NO()
	{
		return ADD_NO;
	}

	public void setADD_NO(String aDD_NO)
	{
		ADD_NO = aDD_NO;
	}

	public String getMOO_NO()
	{
		return MOO_NO;
	}

	public void setMOO_NO(String mOO_NO)
	{
		MOO_NO = mOO_NO;
	}

	public String getSOI()
	{
		return SOI;
	}

	public void setSOI(String sOI)
	{
		SOI = sOI;
	}

	public String getYAEK()
	{
		return YAEK;
	}

	public void setYAEK(String yAEK)
	{
		YAEK = yAEK;
	}

	public String getSTREET_NAME()
	{
		return STREET_NAME;
	}

	public void setSTREET_NAME(String sTREET_NAME)
	{
		STREET_NAME = sTREET_NAME;
	}

	public String getMOI_CODE()
	{
		return MOI_CODE;
	}

	public void setMOI_CODE(String mOI_CODE)
	{
		MOI_CODE = mOI_CODE;
	}

	public String getPOSTAL_CODE()
	{
		return POSTAL_CODE;
	}

	public void setPOSTAL_CODE(String pOSTAL_CODE)
	{
		POSTAL_CODE = pOSTAL_CODE;
	}

	public String getTELEPHONE()
	{
		return TELEPHONE;
	}

	public void setTELEPHONE(String tELEPHONE)
	{
		TELEPHONE = tELEPHONE;
	}

	public String getEMAIL()
	{
		return EMAIL;
	}

	public void setEMAIL(String eMAIL)
	{
		EMAIL = eMAIL;
	}

	public String getREMARK()
	{
		return REMARK;
	}

	public void setREMARK(String rEMARK)
	{
		REMARK = rEMARK;
	}

	public String getUPD_USERID()
	{
		return UPD_USERID;
	}

	public void setUPD_USERID(String uPD_USERID)
	{
		UPD_USERID = uPD_USERID;
	}

	public String getUPD_DATE()
	{
		return UPD_DATE;
	}

	public void setUPD_DATE(String uPD_DATE)
	{
		UPD_DATE = uPD_DATE;
	}

	public String getCREATE_USERID()
	{
		return CREATE_USERID;
	}

	public void setCREATE_USERID(String cREATE_USERID)
	{
		CREATE_USERID = cREATE_USERID;
	}

	public String getCREATE_DATE()
	{
		return CREATE_DATE;
	}

	public void setCREATE_DATE(String cREATE_DATE)
	{
		CREATE_DATE = cREATE_DATE;
	}

	/**
	 * @return the pnd3DetTaxList
	 */
	public ArrayList<Pnd3DetTaxBean> getPnd3DetTaxList()
	{
		// Returns the stored list itself; it is an empty list after the no-argument constructor
		// but null after the array constructor until setPnd3DetTaxList is called.
		return pnd3DetTaxList;
	}

	/**
	 * @param pnd3DetTaxList
	 *            the pnd3DetTaxList to set
	 */
	public void setPnd3DetTaxList(ArrayList<Pnd3DetTaxBean> pnd3DetTaxList)
	{
		// Stores the caller's reference without copying, so later changes to that list show up in
		// this bean.
		this.pnd3DetTaxList = pnd3DetTaxList;
	}

	/**
	 * @return the bD_ID
	 */
	public String getBD_ID()
	{
		return BD_ID;
	}

	/**
	 * @param bD_ID
	 *            the bD_ID to set
	 */
	public void setBD_ID(String bD_ID)
	{
		BD_ID = bD_ID;
	}

	/**
	 * @return the nID
	 */
	public String getNID()
	{
		return NID;
	}

	/**
	 * @param nID
	 *            the nID to set
	 */
	public void setNID(String nID)
	{
		NID = nID;
	}

	/**
	 * @return the tITLE_DESC
	 */
	public String getTITLE_DESC()
	{
		// Holds "" after either constructor until changeAttrFormatForReport or setTITLE_DESC fills
		// it.
		return TITLE_DESC;
	}

	/**
	 * @param tITLE_DESC
	 *            the tITLE_DESC to set
	 */
	public void setTITLE_DESC(String tITLE_DESC)
	{
		TITLE_DESC = tITLE_DESC;
	}

	public String getFULL_ADDRESS()
	{
		// Null after the array constructor and "" after the no-argument one, until
		// changeAttrFormatForReport or the setter fills it.
		return FULL_ADDRESS;
	}

	public String getFULL_ADDRESS2()
	{
		return FULL_ADDRESS2;
	}

	public void setFULL_ADDRESS(String fULL_ADDRESS)
	{
		FULL_ADDRESS = fULL_ADDRESS;
	}

	public void setFULL_ADDRESS2(String fULL_ADDRESS2)
	{
		FULL_ADDRESS2 = fULL_ADDRESS2;
	}

	public String getTITLE_NAME()
	{
		// TITLE_NAME holds the text from the array constructor's param[4]; the report title lookup
		// reads TITLE_CODE and never this field.
		return TITLE_NAME;
	}

	public void setTITLE_NAME(String tITLE_NAME)
	{
		TITLE_NAME = tITLE_NAME;
	}

	/**
	 * @return the tAMBON
	 */
	public String getTAMBON()
	{
		return TAMBON;
	}

	/**
	 * @param tAMBON
	 *            the tAMBON to set
	 */
	public void setTAMBON(String tAMBON)
	{
		TAMBON = tAMBON;
	}

	/**
	 * @return the aMPHUR
	 */
	public String getAMPHUR()
	{
		return AMPHUR;
	}

	/**
	 * @param aMPHUR
	 *            the aMPHUR to set
	 */
	public void setAMPHUR(String aMPHUR)
	{
		AMPHUR = aMPHUR;
	}

	/**
	 * @return the pROVINCE
	 */
	public String getPROVINCE()
	{
		return PROVINCE;
	}

	/**
	 * @param pROVINCE
	 *            the pROVINCE to set
	 */
	public void setPROVINCE(String pROVINCE)
	{
		PROVINCE = pROVINCE;
	}

}
