package th.go.rd.wht.rdform.utils;
import java.util.ArrayList;

import org.apache.log4j.Logger;

import th.go.rd.wht.rdform.efiling.pnd1.PND1DetBean;
import th.go.rd.wht.rdform.efiling.pnd1.PND1MasBean;
import th.go.rd.wht.rdform.efiling.pnd2.PND2DetBean;
import th.go.rd.wht.rdform.efiling.pnd2.PND2MasBean;
import th.go.rd.wht.rdform.efiling.pnd3.PND3DetBean;
import th.go.rd.wht.rdform.efiling.pnd3.PND3MasBean;
import th.go.rd.wht.rdform.efiling.pnd53.PND53DetBean;
import th.go.rd.wht.rdform.efiling.pnd53.PND53MasBean;

public class EfilingUtils {

	static final Logger logger = Logger.getLogger(EfilingUtils.class);
	
	// Builds the detail text file name of a PND1, PND2, PND3 or PND53 master; empty for any other object.
	public static String getDetailTxtName(Object objMaster) {
		// Any object that is not one of the four master beans, null included, gets "" back.
		String ret = "";

		if (objMaster instanceof PND1MasBean) {
			PND1MasBean objTempMas = (PND1MasBean) objMaster;
			// The leading "" forces string concatenation, so numeric getter values are appended as
			// text instead of being added together. Fields are joined with no separator, so the
			// name can only be split back if each field has a fixed width. A null field adds
			// "null" to the name.
			ret = "" + objTempMas.getNID() + objTempMas.getBRAN_TYPE() + objTempMas.getBRAN_NO() + "P01" + objTempMas.getTAX_YEAR() + objTempMas.getTAX_MONTH() + objTempMas.getINCD_FORM()
					+ "D.txt";
		} else if (objMaster instanceof PND2MasBean) {
			PND2MasBean objTempMas = (PND2MasBean) objMaster;
			ret = "" + objTempMas.getNID() + objTempMas.getBRAN_TYPE() + objTempMas.getBRAN_NO() + "P02" + objTempMas.getTAX_YEAR() + objTempMas.getTAX_MONTH() + objTempMas.getINCD_FORM()
					+ "D.txt";
		} else if (objMaster instanceof PND3MasBean) {
			PND3MasBean objTempMas = (PND3MasBean) objMaster;
			ret = "" + objTempMas.getNID() + objTempMas.getBRAN_TYPE() + objTempMas.getBRAN_NO() + "P02" + objTempMas.getTAX_YEAR() + objTempMas.getTAX_MONTH() + objTempMas.getINCD_FORM()
					+ "D.txt";
		} else if (objMaster instanceof PND53MasBean) {
			PND53MasBean objTempMas = (PND53MasBean) objMaster;
			ret = "" + objTempMas.getNID() + objTempMas.getBRAN_TYPE() + objTempMas.getBRAN_NO() + "P53" + objTempMas.getTAX_YEAR() + objTempMas.getTAX_MONTH() + objTempMas.getINCD_FORM()
					+ "D.txt";
		}
		return ret;
	}

	/**
	 * These are typed entry points that delegate to getDetailTxtName, so all four forms build
	 * their names in one place.
	 */
	public static String getDetailTxtNamePND1(PND1MasBean objMaster) {
		return EfilingUtils.getDetailTxtName(objMaster);
	}

	public static String getDetailTxtNamePND2(PND2MasBean objMaster) {
		return EfilingUtils.getDetailTxtName(objMaster);
	}

	public static String getDetailTxtNamePND53(PND53MasBean objMaster) {
		return EfilingUtils.getDetailTxtName(objMaster);
	}

	public static String getDetailTxtNamePND3(PND3MasBean objMaster) {
		return EfilingUtils.getDetailTxtName(objMaster);
	}

	// Builds one pipe-delimited line per detail bean; errors (e.g. an empty list) are logged and give what was built so far.
	public static String getDetailTxt(Object objMaster, ArrayList objDet) {
		String pipe = "|";
		String ret = "";
		try {
			
			// Only the first element's type is checked, and the master must match it. An empty or
			// null list throws here and the method returns "".
			if (objDet.get(0) instanceof PND1DetBean && objMaster instanceof PND1MasBean) {
				PND1DetBean objTemp = null;
				String str = "";
				for (int i = 0; i < objDet.size(); i++) {
					objTemp = (PND1DetBean) objDet.get(i);
					// Each line starts and ends with a pipe. A null field is written as the text
					// "null" by string concatenation, not left empty.
					str += pipe + objTemp.getSYS_REF_NO() + pipe;
					str += objTemp.getREF_NO() + pipe;
					str += objTemp.getINC_TYPE_PND1() + pipe;
					str += objTemp.getSEQ_NO() + pipe;
					str += objTemp.getPIN_WHLD() + pipe;
					str += objTemp.getTIN_WHLD() + pipe;
					str += objTemp.getTITLE_NAME() + pipe;
					str += objTemp.getFNAME() + pipe;
					str += objTemp.getSNAME_WHLD() + pipe;
					str += objTemp.getPAID_DATE() + pipe;
					str += objTemp.getPAID_AMT() + pipe;
					str += objTemp.getTAX_AMT() + pipe;
					str += objTemp.getPAY_CON() + pipe;
					
					// Lines end with a bare "\n", including the last, so a list of n beans gives
					// exactly n lines.
					str += "\n";
				}
				// ret is assigned only after the whole loop finishes. A later element of another
				// type throws ClassCastException, so the caller gets "" rather than partial lines.
				ret = str;
			}  else if (objDet.get(0) instanceof PND2DetBean && objMaster instanceof PND2MasBean) {
				PND2DetBean objTemp = null;
				String str = "";
				for (int i = 0; i < objDet.size(); i++) {
					objTemp = (PND2DetBean) objDet.get(i);
					// PND2 lines have the same leading columns as PND1, with ACCT_NO, TAX_RATE and
					// a second date column before TAX_AMT.
					str += pipe + objTemp.getSYS_REF_NO() + pipe;
					str += objTemp.getREF_NO() + pipe;
					str += objTemp.getINC_TYPE_PND2() + pipe;
					str += objTemp.getSEQ_NO() + pipe;
					str += objTemp.getPIN_WHLD() + pipe;
					str += objTemp.getTIN_WHLD() + pipe;
					str += objTemp.getTITLE_NAME() + pipe;
					str += objTemp.getFNAME() + pipe;
					str += objTemp.getSNAME_WHLD() + pipe;
					str += objTemp.getACCT_NO() + pipe;
					str += objTemp.getPAID_DATE() + pipe;
					str += objTemp.getTAX_RATE() + pipe;
					str += objTemp.getPAID_DATE() + pipe;
					str += objTemp.getTAX_AMT() + pipe;
					str += objTemp.getPAY_CON() + pipe;
					
					str += "\n";
				}
				ret = str;
			} else if (objDet.get(0) instanceof PND3DetBean && objMaster instanceof PND3MasBean) {
				PND3DetBean objTemp = null;
				String str = "";
				for (int i = 0; i < objDet.size(); i++) {
					objTemp = (PND3DetBean) objDet.get(i);
					str += pipe + objTemp.getSYS_REF_NO() + pipe;
					str += objTemp.getREF_NO() + pipe;
					str += objTemp.getSEQ_NO() + pipe;
					str += objTemp.getPIN_WHLD() + pipe;
					str += objTemp.getTIN_WHLD() + pipe;
					str += objTemp.getTITLE_NAME() + pipe;
					str += objTemp.getFNAME() + pipe;
					str += objTemp.getSNAME_WHLD() + pipe;
					str += objTemp.getADD_NAME() + pipe;
					str += objTemp.getADD_ROOM_NO() + pipe;
					str += objTemp.getADD_FLOOR_NO() + pipe;
					str += objTemp.getADD_NO() + pipe;
					str += objTemp.getADD_MOO_NO() + pipe;
					str += objTemp.getADD_SOI_NAM() + pipe;
					str += objTemp.getADD_THN_NAM() + pipe;
					str += objTemp.getADD_TAM_NAM() + pipe;
					str += objTemp.getADD_AMP_NAM() + pipe;
					str += objTemp.getADD_CWD_NAM() + pipe;
					str += objTemp.getADD_POSTCODE() + pipe;
					
					str += objTemp.getCOUNTRY() + pipe;
					
					// PND3 carries three fixed income slots per payee. Each slot is written as six
					// columns in the same order, even when some of its fields are unused.
					str += objTemp.getPAID_DATE_1() + pipe;
					str += objTemp.getINC_TYPE_PND3_1() + pipe;
					str += objTemp.getTAX_RATE_1() + pipe;
					str += objTemp.getPAID_AMT_1() + pipe;
					str += objTemp.getTAX_AMT_1() + pipe;
					str += objTemp.getPAY_CON_1() + pipe;
					
					str += objTemp.getPAID_DATE_2() + pipe;
					str += objTemp.getINC_TYPE_PND3_2() + pipe;
					str += objTemp.getTAX_RATE_2() + pipe;
					str += objTemp.getPAID_AMT_2() + pipe;
					str += objTemp.getTAX_AMT_2() + pipe;
					str += objTemp.getPAY_CON_2() + pipe;
				
					str += objTemp.getPAID_DATE_3() + pipe;
					str += objTemp.getINC_TYPE_PND3_3() + pipe;
					str += objTemp.getTAX_RATE_3() + pipe;
					str += objTemp.getPAID_AMT_3() + pipe;
					str += objTemp.getTAX_AMT_3() + pipe;
					str += objTemp.getPAY_CON_3() + pipe;
					
					// BRAN_NO comes last, after the three slots. A reader of this file depends on
					// that column position.
					str += objTemp.getBRAN_NO() + pipe;
					
					str += "\n";
				}
				ret = str;
			} else if (objDet.get(0) instanceof PND53DetBean && objMaster instanceof PND53MasBean) {
				PND53DetBean objTemp = null;
				String str = "";
				for (int i = 0; i < objDet.size(); i++) {
					objTemp = (PND53DetBean) objDet.get(i);
					str += pipe + objTemp.getSYS_REF_NO() + pipe;
					str += objTemp.getREF_NO() + pipe;
					str += objTemp.getSEQ_NO() + pipe;
					str += objTemp.getPIN() + pipe;
					str += objTemp.getTIN() + pipe;
					str += objTemp.getTITLE_NAME() + pipe;
					str += objTemp.getFNAME() + pipe;
					str += objTemp.getSNAME() + pipe;

					str += objTemp.getADD_NAME() + pipe;
					str += objTemp.getADD_ROOM_NO() + pipe;
					str += objTemp.getADD_FLOOR_NO() + pipe;
					str += objTemp.getADD_NO() + pipe;
					str += objTemp.getADD_MOO_NO() + pipe;
					str += objTemp.getADD_SOI_NAM() + pipe;
					str += objTemp.getADD_THN_NAM() + pipe;
					str += objTemp.getADD_TAM_NAM() + pipe;
					str += objTemp.getADD_AMP_NAM() + pipe;
					str += objTemp.getADD_CWD_NAM() + pipe;
					str += objTemp.getADD_POSTCODE() + pipe;
					
					// PND53 repeats the three six-column slots, and the first slot's getters have
					// no _1 suffix. COUNTRY_CODE closes the line.
					str += objTemp.getPAID_DATE() + pipe;
					str += objTemp.getINC_TYPE_PND53() + pipe;
					str += objTemp.getTAX_RATE() + pipe;
					str += objTemp.getPAID_AMT() + pipe;
					str += objTemp.getTAX_AMT() + pipe;
					str += objTemp.getPAY_CON_PND53() + pipe;
					
					str += objTemp.getPAID_DATE_2() + pipe;
					str += objTemp.getINC_TYPE_PND53_2() + pipe;
					str += objTemp.getTAX_RATE_2() + pipe;
					str += objTemp.getPAID_AMT_2() + pipe;
					str += objTemp.getTAX_AMT_2() + pipe;
					str += objTemp.getPAY_CON_PND53_2() + pipe;
					
					str += objTemp.getPAID_DATE_3() + pipe;
					str += objTemp.getINC_TYPE_PND53_3() + pipe;
					str += objTemp.getTAX_RATE_3() + pipe;
					str += objTemp.getPAID_AMT_3() + pipe;
					str += objTemp.getTAX_AMT_3() + pipe;
					str += objTemp.getPAY_CON_PND53_3() + pipe;
					
					str += objTemp.getCOUNTRY_CODE() + pipe;

					str += "\n";
				}
				ret = str;
			}
		} catch (Exception ex) {
			logger.error("[E0038]" + ex.getMessage());
			ex.printStackTrace();
		}
		return ret;
	}


}
