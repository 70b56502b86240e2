/*
 * Turns withholding-tax form data for four form kinds (PND1, PND2, PND3, PND53) into e-filing text
 * files, and can zip a folder of them. The getPNDxMasBean, getPNDxDetBean and getPNDxSumBean
 * converters map the Pnd* input beans to the PND* e-filing beans, and loadPNDMaster rebuilds a
 * master bean from an XML file. The get*Txt builders lay those beans out as pipe-delimited lines.
 * The create*Txt writers repeat the same layouts, pass each line through Encrypt and name the file
 * from the master's identifier, branch, form code, tax year, month and INCD_FORM, so a master, its
 * detail and its sum file share one stem and differ only in the M, D or S suffix. Decrypt reverses
 * Encrypt line by line, and no state is shared between calls except the logger.
 */
package th.go.rd.wht.rdform.utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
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
import th.go.rd.wht.rdform.log.LoggerSQLite;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import th.go.rd.wht.rdform.efiling.pnd1.PND1SumBean;
import th.go.rd.wht.rdform.efiling.pnd2.PND2SumBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1MasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2MasBean;
import java.util.Collections;
import th.go.rd.wht.rdform.report.service.ReportFunctionService;
import th.go.rd.wht.rdform.svs.bean.Pnd1DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1SumBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2SumBean;
import th.go.rd.wht.rdform.svs.bean.Pnd3DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd3DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd3MasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd53DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd53DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd53MasBean;
import th.go.rd.wht.rdform.svs.bean.comparator.DetFormSeqComparator;
import th.go.rd.wht.rdform.svs.bean.comparator.DetSeqNoComparator;
import th.go.rd.wht.rdform.svs.bean.comparator.DetTaxFormSeqComparator;
import th.go.rd.wht.rdform.svs.bean.comparator.DetTaxSeqNoComparator;
import java.sql.SQLException;
import java.util.logging.Level;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class EfilingUtils {


    /**
     * Shared log4j logger for every method here; the writers also send their success lines to
     * LoggerSQLite with an empty first argument, while loadPNDMaster passes the code E0038 there.
     */
    static final Logger logger = Logger.getLogger(EfilingUtils.class);

    /**
     * Builds the detail text file for the supported e-filing forms, writing one
     * encrypted, pipe-delimited line per record. Returns the file path, or an
     * empty string when nothing was written.
     */
    public static String createDetailTxt(String pathCreate, Object objMaster, ArrayList objDet) {
        FileWriter writer = null;
        BufferedWriter bw = null;
        String pipe = "|";
        String ret = "";
        // Each branch below is chosen by testing only element 0 of the list together with the
        // master, so a PND1 master with PND2 details, or a master of another type, matches no
        // branch. An empty list makes objDet.get(0) throw IndexOutOfBoundsException, which the
        // catch turns into "". A later element of another type throws ClassCastException inside
        // the loop and also ends in the catch.
        try {

            //PND1
            if (objDet.get(0) instanceof PND1DetBean && objMaster instanceof PND1MasBean) {

                PND1MasBean objTempMas = (PND1MasBean) objMaster;

                // mkdirs creates any missing parent folders; its boolean result is ignored, so a
                // folder that cannot be created only shows up when the FileWriter below throws and
                // the catch takes over.
                File testExist = new File(pathCreate);
                if (!testExist.exists()) {
                    testExist.mkdirs();
                }
                // String concatenation turns a null getter into the text "null" inside the name.
                // Example: PIN "1234567890123", BRAN_TYPE "0", BRAN_NO "00000", TAX_YEAR "YYYY",
                // TAX_MONTH "MM" and INCD_FORM "0" give 1234567890123000000P01YYYYMM0D.txt.
                // getDetailTxtName builds the same name, so the two must change together.
                String detailFilename = objTempMas.getPIN()
                        + objTempMas.getBRAN_TYPE()
                        + objTempMas.getBRAN_NO()
                        + "P01"
                        + objTempMas.getTAX_YEAR()
                        + objTempMas.getTAX_MONTH()
                        + objTempMas.getINCD_FORM()
                        + "D.txt";

                PND1DetBean objTemp = null;
                // The second argument true opens the file for appending, so calling this twice for
                // one master adds the records again after the earlier ones instead of replacing
                // the file; createMasterTxt and createSumTxt overwrite instead.
                writer = new FileWriter(pathCreate + System.getProperty("file.separator") + detailFilename, true);
                bw = new BufferedWriter(writer);
                for (int i = 0; i < objDet.size(); i++) {
                    objTemp = (PND1DetBean) objDet.get(i);
                    // Every line starts with a pipe and each field is followed by one, so PND1
                    // gives 13 fields framed as |SYS_REF_NO|REF_NO|...|PAY_CON|; getDetailTxt
                    // builds the same fields in the same order.
                    String str = pipe;

                    str += objTemp.getSYS_REF_NO() + pipe;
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
                    // Encrypt sees the line without a line break and newLine adds the platform
                    // separator afterwards, so each record becomes one line of 4-digit codes
                    // ending in its own 4-digit checksum, which Decrypt can check line by line.
                    bw.append(Encrypt(str));
                    bw.newLine();
                }
                // The buffer is flushed and both writers closed before the path is recorded, so a
                // path returned from this branch names a file whose writers closed without error.
                bw.flush();
                bw.close();
                writer.close();

                // The full path is returned, not just the name that getDetailTxtName gives for the
                // same master.
                ret = pathCreate + System.getProperty("file.separator") + detailFilename;
                logger.info("createDetailTxt [ " + pathCreate + System.getProperty("file.separator") + detailFilename + " ] successful");
                // If LoggerSQLite.log throws here, the catch returns ret, which already holds the
                // path, so the caller still gets the written file.
                LoggerSQLite.log("", "createDetailTxt [ " + pathCreate + System.getProperty("file.separator") + detailFilename + " ] successful");
                return ret;
            }

            ///PND2
            if (objDet.get(0) instanceof PND2DetBean && objMaster instanceof PND2MasBean) {

                // PND2 uses the PND1 naming with form code P02 and the master's PIN as the leading
                // identifier.
                PND2MasBean objTempMas = (PND2MasBean) objMaster;

                File testExist = new File(pathCreate);
                if (!testExist.exists()) {
                    testExist.mkdirs();
                }
                String detailFilename = objTempMas.getPIN()
                        + objTempMas.getBRAN_TYPE()
                        + objTempMas.getBRAN_NO()
                        + "P02"
                        + objTempMas.getTAX_YEAR()
                        + objTempMas.getTAX_MONTH()
                        + objTempMas.getINCD_FORM()
                        + "D.txt";

                PND2DetBean objTemp = null;
                writer = new FileWriter(pathCreate + System.getProperty("file.separator") + detailFilename, true);
                bw = new BufferedWriter(writer);
                for (int i = 0; i < objDet.size(); i++) {
                    objTemp = (PND2DetBean) objDet.get(i);
                    String str = pipe;

                    str += objTemp.getSYS_REF_NO() + pipe;
                    str += objTemp.getREF_NO() + pipe;
                    str += objTemp.getINC_TYPE_PND2() + pipe;
                    str += objTemp.getSEQ_NO() + pipe;
                    str += objTemp.getPIN_WHLD() + pipe;
                    str += objTemp.getTIN_WHLD() + pipe;
                    str += objTemp.getTITLE_NAME() + pipe;
                    str += objTemp.getFNAME() + pipe;
                    str += objTemp.getSNAME_WHLD() + pipe;
                    // PND2 adds ACCT_NO after the name fields. PAID_DATE is at column 11 and
                    // PAID_AMT at column 13, so readers of this layout expect 15 fields.
                    str += objTemp.getACCT_NO() + pipe;
                    str += objTemp.getPAID_DATE() + pipe;
                    str += objTemp.getTAX_RATE() + pipe;
                    str += objTemp.getPAID_AMT() + pipe;
                    str += objTemp.getTAX_AMT() + pipe;
                    str += objTemp.getPAY_CON() + pipe;
                    bw.append(Encrypt(str));
                    bw.newLine();
                }
                bw.flush();
                bw.close();
                writer.close();

                ret = pathCreate + System.getProperty("file.separator") + detailFilename;
                logger.info("createDetailTxt [ " + pathCreate + System.getProperty("file.separator") + detailFilename + " ] successful");
                LoggerSQLite.log("", "createDetailTxt [ " + pathCreate + System.getProperty("file.separator") + detailFilename + " ] successful");
                return ret;
            }

            ///PND3
            if (objDet.get(0) instanceof PND3DetBean && objMaster instanceof PND3MasBean) {

                PND3MasBean objTempMas = (PND3MasBean) objMaster;

                File testExist = new File(pathCreate);
                if (!testExist.exists()) {
                    testExist.mkdirs();
                }
                // PND3 and PND53 names start with NID instead of PIN; getPND3MasBean and
                // getPND53MasBean fill NID, while getPND1MasBean and getPND2MasBean fill PIN,
                // matching these names.
                String detailFilename = objTempMas.getNID()
                        + objTempMas.getBRAN_TYPE()
                        + objTempMas.getBRAN_NO()
                        + "P03"
                        + objTempMas.getTAX_YEAR()
                        + objTempMas.getTAX_MONTH()
                        + objTempMas.getINCD_FORM()
                        + "D.txt";

                PND3DetBean objTemp = null;
                writer = new FileWriter(pathCreate + System.getProperty("file.separator") + detailFilename, true);
                bw = new BufferedWriter(writer);
                for (int i = 0; i < objDet.size(); i++) {
                    objTemp = (PND3DetBean) objDet.get(i);
                    String str = pipe;

                    // PND3 lines have no income-type column after REF_NO: SEQ_NO comes third and
                    // the income type moves into each payment group. The layout is 39 fields: 8
                    // identity and name fields, 11 address fields, COUNTRY, three groups of six
                    // payment fields, then BRAN_NO.
                    str += objTemp.getSYS_REF_NO() + pipe;
                    str += objTemp.getREF_NO() + pipe;
                    str += objTemp.getSEQ_NO() + pipe;
                    str += objTemp.getPIN_WHLD() + pipe; //4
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
                    // Each group is PAID_DATE, INC_TYPE, TAX_RATE, PAID_AMT, TAX_AMT, PAY_CON;
                    // getPND3DetBean fills group n from the n-th tax row that shares the detail's
                    // FORM_SEQ.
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
                    // BRAN_NO closes the PND3 line as field 39; getPND3DetBean does not set it.
                    str += objTemp.getBRAN_NO() + pipe;
                    bw.append(Encrypt(str));
                    bw.newLine();
                }
                bw.flush();
                bw.close();
                writer.close();

                ret = pathCreate + System.getProperty("file.separator") + detailFilename;
                logger.info("createDetailTxt [ " + pathCreate + System.getProperty("file.separator") + detailFilename + " ] successful");
                LoggerSQLite.log("", "createDetailTxt [ " + pathCreate + System.getProperty("file.separator") + detailFilename + " ] successful");
                return ret;
            }

              // PND53 follows the PND3 pattern with code P53, but the withholdee fields come from
              // getPIN, getTIN and getSNAME rather than the *_WHLD getters, no COUNTRY column
              // precedes the payments, and COUNTRY_CODE is the last of 38 fields.
              if (objDet.get(0) instanceof PND53DetBean && objMaster instanceof PND53MasBean) {

                PND53MasBean objTempMas = (PND53MasBean) objMaster;

                File testExist = new File(pathCreate);
                if (!testExist.exists()) {
                    testExist.mkdirs();
                }
                // Built from NID like PND3; the P53 code keeps PND53 files apart from PND3 files
                // built from the same master values.
                String detailFilename = objTempMas.getNID()
                        + objTempMas.getBRAN_TYPE()
                        + objTempMas.getBRAN_NO()
                        + "P53"
                        + objTempMas.getTAX_YEAR()
                        + objTempMas.getTAX_MONTH()
                        + objTempMas.getINCD_FORM()
                        + "D.txt";

                PND53DetBean objTemp = null;
                writer = new FileWriter(pathCreate + System.getProperty("file.separator") + detailFilename, true);
                bw = new BufferedWriter(writer);
                for (int i = 0; i < objDet.size(); i++) {
                    objTemp = (PND53DetBean) objDet.get(i);
                    String str = pipe;

                    str += objTemp.getSYS_REF_NO() + pipe;
                    str += objTemp.getREF_NO() + pipe;
                    str += objTemp.getSEQ_NO() + pipe;
                    str += objTemp.getPIN() + pipe; //4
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
                    str += objTemp.getPAID_DATE() + pipe; //20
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
                    bw.append(Encrypt(str));
                    bw.newLine();
                }
                bw.flush();
                bw.close();
                writer.close();

                ret = pathCreate + System.getProperty("file.separator") + detailFilename;
                logger.info("createDetailTxt [ " + pathCreate + System.getProperty("file.separator") + detailFilename + " ] successful");
                LoggerSQLite.log("", "createDetailTxt [ " + pathCreate + System.getProperty("file.separator") + detailFilename + " ] successful");
                return ret;
            }
        } catch (Exception ex) {
            // The message carries the code E0038, the same code the other writers and
            // loadPNDMaster use; the stack trace goes to standard error.
            logger.error("[E0038]" + ex.getMessage());
            ex.printStackTrace();
            return ret;
        }
        // Reached only when no branch matched, with ret still "".
        return ret;

    }



	
	// Builds the detail text file name of a PND1, PND2, PND3 or PND53 master; empty for any other object.
	public static String getDetailTxtName(Object objMaster) {
		String ret = "";

		if (objMaster instanceof PND1MasBean) {
			PND1MasBean objTempMas = (PND1MasBean) objMaster;
			// Same pattern as createDetailTxt, so the name found here is the file that method
			// writes, or appends to, inside its folder.
			ret = "" + objTempMas.getPIN() + objTempMas.getBRAN_TYPE() + objTempMas.getBRAN_NO() + "P01" + objTempMas.getTAX_YEAR() + objTempMas.getTAX_MONTH() + objTempMas.getINCD_FORM()
					+ "D.txt";
		} else if (objMaster instanceof PND2MasBean) {
			PND2MasBean objTempMas = (PND2MasBean) objMaster;
			ret = "" + objTempMas.getPIN() + objTempMas.getBRAN_TYPE() + objTempMas.getBRAN_NO() + "P02" + objTempMas.getTAX_YEAR() + objTempMas.getTAX_MONTH() + objTempMas.getINCD_FORM()
					+ "D.txt";
		} else if (objMaster instanceof PND3MasBean) {
			PND3MasBean objTempMas = (PND3MasBean) objMaster;
			ret = "" + objTempMas.getNID() + objTempMas.getBRAN_TYPE() + objTempMas.getBRAN_NO() + "P03" + objTempMas.getTAX_YEAR() + objTempMas.getTAX_MONTH() + objTempMas.getINCD_FORM()
					+ "D.txt";
		} else if (objMaster instanceof PND53MasBean) {
			PND53MasBean objTempMas = (PND53MasBean) objMaster;
			ret = "" + objTempMas.getNID() + objTempMas.getBRAN_TYPE() + objTempMas.getBRAN_NO() + "P53" + objTempMas.getTAX_YEAR() + objTempMas.getTAX_MONTH() + objTempMas.getINCD_FORM()
					+ "D.txt";
		}
		return ret;
	}

	/**
	 * The typed wrappers only narrow the parameter type and forward to the Object-based method, as
	 * do the createMasterTxtPNDx, getMasterTxtPNDx, createDetailTxtPNDx, getDetailTxtPNDx and sum
	 * wrappers further down.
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
			
			// Only element 0 and the master decide the branch; a master and first element of
			// different form kinds match nothing and give "" without any log line.
			if (objDet.get(0) instanceof PND1DetBean && objMaster instanceof PND1MasBean) {
				PND1DetBean objTemp = null;
				// All lines collect in one string; n records give n lines, each ending in "\n" on
				// every platform, unlike the file writer's newLine.
				String str = "";
				for (int i = 0; i < objDet.size(); i++) {
					objTemp = (PND1DetBean) objDet.get(i);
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
					
					str += "\n";
				}
				// ret is assigned only after the loop, so an exception thrown by a later element
				// leaves ret as "" rather than the lines built so far.
				ret = str;
			}  else if (objDet.get(0) instanceof PND2DetBean && objMaster instanceof PND2MasBean) {
				PND2DetBean objTemp = null;
				String str = "";
				for (int i = 0; i < objDet.size(); i++) {
					objTemp = (PND2DetBean) objDet.get(i);
					// PND2 lines have the same leading columns as PND1, with ACCT_NO before
					// PAID_DATE and TAX_RATE between PAID_DATE and PAID_AMT.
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
					str += objTemp.getPAID_AMT() + pipe;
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
					// PND3 text uses the same 39-field order as the PND3 branch of
					// createDetailTxt, so encrypting one of these lines without its "\n" gives the
					// matching file line.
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
					
					str += objTemp.getBRAN_NO() + pipe;
					
					str += "\n";
				}
				ret = str;
			} else if (objDet.get(0) instanceof PND53DetBean && objMaster instanceof PND53MasBean) {
				PND53DetBean objTemp = null;
				String str = "";
				for (int i = 0; i < objDet.size(); i++) {
					objTemp = (PND53DetBean) objDet.get(i);
					// PND53 text uses the same 38-field order as createDetailTxt's PND53 branch,
					// ending with COUNTRY_CODE.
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
			// Unlike createDetailTxt, this catch has no return of its own; execution falls through
			// to return ret.
			logger.error("[E0038]" + ex.getMessage());
			ex.printStackTrace();
		}
		return ret;
	}




	// Writes the master text file of a PND1, PND2, PND3 or PND53 master: the line of getMasterTxt,
	// encrypted. Returns the file path, or "" when nothing was written.
	public static String createMasterTxt(String pathCreate, Object objMaster){
		FileWriter writer = null;
		BufferedWriter bw = null;
		String ret = "";
		try {
			// Same name pattern as the detail and sum files, with the suffix "M.txt".
			String masFilename = "";
			if(objMaster instanceof PND1MasBean){
				PND1MasBean objTempMas = (PND1MasBean) objMaster;
				masFilename = objTempMas.getPIN()+objTempMas.getBRAN_TYPE()+objTempMas.getBRAN_NO()+"P01"+objTempMas.getTAX_YEAR()+objTempMas.getTAX_MONTH()+objTempMas.getINCD_FORM()+"M.txt";
			}else if(objMaster instanceof PND2MasBean){
				PND2MasBean objTempMas = (PND2MasBean) objMaster;
				masFilename = objTempMas.getPIN()+objTempMas.getBRAN_TYPE()+objTempMas.getBRAN_NO()+"P02"+objTempMas.getTAX_YEAR()+objTempMas.getTAX_MONTH()+objTempMas.getINCD_FORM()+"M.txt";
			}else if(objMaster instanceof PND3MasBean){
				PND3MasBean objTempMas = (PND3MasBean) objMaster;
				masFilename = objTempMas.getNID()+objTempMas.getBRAN_TYPE()+objTempMas.getBRAN_NO()+"P03"+objTempMas.getTAX_YEAR()+objTempMas.getTAX_MONTH()+objTempMas.getINCD_FORM()+"M.txt";
			}else if(objMaster instanceof PND53MasBean){
				PND53MasBean objTempMas = (PND53MasBean) objMaster;
				masFilename = objTempMas.getNID()+objTempMas.getBRAN_TYPE()+objTempMas.getBRAN_NO()+"P53"+objTempMas.getTAX_YEAR()+objTempMas.getTAX_MONTH()+objTempMas.getINCD_FORM()+"M.txt";
			}else{
				// Any other object returns "" before a folder is created or a file opened.
				return ret;
			}
			// mkdirs result is ignored; a folder that cannot be created makes the FileWriter throw
			// and the catch leaves ret as "".
			File testExist = new File(pathCreate);
			if(!testExist.exists()){
				testExist.mkdirs();
			}
			// getMasterTxt ends the line with "\n"; the line is encrypted without it and the file
			// is replaced, not appended to.
			String str = getMasterTxt(objMaster);
			writer = new FileWriter(pathCreate+System.getProperty("file.separator")+masFilename);
			bw = new BufferedWriter(writer);
			bw.append(Encrypt(str.substring(0, str.length()-1)));
			bw.newLine();
			bw.flush();
			bw.close();
			writer.close();
			// Set only after both closes succeed; a later LoggerSQLite failure still returns this
			// path through the catch, while an earlier failure returns "".
			ret = pathCreate+System.getProperty("file.separator")+masFilename;
			logger.info("createMasterTxt [ "+(pathCreate+System.getProperty("file.separator")+masFilename)+" ] successful");
			LoggerSQLite.log("", "createMasterTxt [ "+(pathCreate+System.getProperty("file.separator")+masFilename)+" ] successful");
		} catch (Exception ex) {
			logger.error("[E0038]"+ex.getMessage());
			ex.printStackTrace();
		}
		return ret;
	}
	
	// Builds the pipe-delimited master line, every field of the master bean in declaration order;
	// "" for any other object.
	public static String getMasterTxt(Object objMaster){
		String pipe = "|";
		String str = "";
		// The PND1 line has 48 fields and is the only layout carrying DOC_NO and DOC_DATE, placed
		// right after TAX_YEAR.
		if(objMaster instanceof PND1MasBean){
			PND1MasBean objTemp = (PND1MasBean) objMaster;
			str+=pipe+objTemp.getSYS_REF_NO()+pipe;
			str+=objTemp.getREF_NO()+pipe;
			str+=objTemp.getTAX_TYPE()+pipe;
			str+=objTemp.getLTO()+pipe;
			str+=objTemp.getPIN()+pipe;
			str+=objTemp.getTIN()+pipe;
			str+=objTemp.getBRAN_TYPE()+pipe;
			str+=objTemp.getBRAN_NO()+pipe;
			str+=objTemp.getINCD_FORM()+pipe;
			str+=objTemp.getTAX_MONTH()+pipe;
			str+=objTemp.getTAX_YEAR()+pipe;
			str+=objTemp.getDOC_NO()+pipe;
			str+=objTemp.getDOC_DATE()+pipe;
			str+=objTemp.getTOT_NUM()+pipe;
			str+=objTemp.getTOT_AMT()+pipe;
			str+=objTemp.getTOT_TAX()+pipe;
			str+=objTemp.getSUR_AMT()+pipe;
			str+=objTemp.getGTOT_TAX()+pipe;
			str+=objTemp.getREAL_AMOUNT()+pipe;
			str+=objTemp.getADDR_SEQ()+pipe;
			str+=objTemp.getVERSION()+pipe;
			str+=objTemp.getSEND_FORM_DATE()+pipe;
			str+=objTemp.getPAY_DATE()+pipe;
			str+=objTemp.getSUBMIT_IP()+pipe;
			str+=objTemp.getBANK_CODE()+pipe;
			str+=objTemp.getPAY_ONLINE_FLAG()+pipe;
			str+=objTemp.getPAY_DOWNLOAD_FLAG()+pipe;
			str+=objTemp.getUID()+pipe;
			str+=objTemp.getDLN()+pipe;
			str+=objTemp.getHOME_OFFICE()+pipe;
			str+=objTemp.getBATOFFCOD()+pipe;
			str+=objTemp.getBATDATE()+pipe;
			str+=objTemp.getBATNO()+pipe;
			str+=objTemp.getBATSEQNO()+pipe;
			str+=objTemp.getSEND_MAIL()+pipe;
			str+=objTemp.getUSERID()+pipe;
			str+=objTemp.getLAST_UPDATE()+pipe;
			str+=objTemp.getUID_NET()+pipe;
			str+=objTemp.getDLN_NET()+pipe;
			str+=objTemp.getGEN_BILL()+pipe;
			str+=objTemp.getCANCEL_FLAG()+pipe;
			str+=objTemp.getCANCEL_DATE()+pipe;
			str+=objTemp.getUPLOAD_FLAG()+pipe;
			str+=objTemp.getSOURCE_FLAG()+pipe;
			str+=objTemp.getEDIT_FLAG()+pipe;
			str+=objTemp.getSOURCE_ATT_FLAG()+pipe;
			str+=objTemp.getEDIT_ATT_FLAG()+pipe;
			str+=objTemp.getNID()+pipe;
			str+="\n";
		}else if(objMaster instanceof PND2MasBean){
			// PND2 is the PND1 layout without DOC_NO and DOC_DATE: 46 fields, with TOT_NUM
			// directly after TAX_YEAR.
			PND2MasBean objTemp = (PND2MasBean) objMaster;
			str+=pipe+objTemp.getSYS_REF_NO()+pipe;
			str+=objTemp.getREF_NO()+pipe;
			str+=objTemp.getTAX_TYPE()+pipe;
			str+=objTemp.getLTO()+pipe;
			str+=objTemp.getPIN()+pipe;
			str+=objTemp.getTIN()+pipe;
			str+=objTemp.getBRAN_TYPE()+pipe;
			str+=objTemp.getBRAN_NO()+pipe;
			str+=objTemp.getINCD_FORM()+pipe;
			str+=objTemp.getTAX_MONTH()+pipe;
			str+=objTemp.getTAX_YEAR()+pipe;
			str+=objTemp.getTOT_NUM()+pipe;
			str+=objTemp.getTOT_AMT()+pipe;
			str+=objTemp.getTOT_TAX()+pipe;
			str+=objTemp.getSUR_AMT()+pipe;
			str+=objTemp.getGTOT_TAX()+pipe;
			str+=objTemp.getREAL_AMOUNT()+pipe;
			str+=objTemp.getADDR_SEQ()+pipe;
			str+=objTemp.getVERSION()+pipe;
			str+=objTemp.getSEND_FORM_DATE()+pipe;
			str+=objTemp.getPAY_DATE()+pipe;
			str+=objTemp.getSUBMIT_IP()+pipe;
			str+=objTemp.getBANK_CODE()+pipe;
			str+=objTemp.getPAY_ONLINE_FLAG()+pipe;
			str+=objTemp.getPAY_DOWNLOAD_FLAG()+pipe;
			str+=objTemp.getUID()+pipe;
			str+=objTemp.getDLN()+pipe;
			str+=objTemp.getHOME_OFFICE()+pipe;
			str+=objTemp.getBATOFFCOD()+pipe;
			str+=objTemp.getBATDATE()+pipe;
			str+=objTemp.getBATNO()+pipe;
			str+=objTemp.getBATSEQNO()+pipe;
			str+=objTemp.getSEND_MAIL()+pipe;
			str+=objTemp.getUSERID()+pipe;
			str+=objTemp.getLAST_UPDATE()+pipe;
			str+=objTemp.getUID_NET()+pipe;
			str+=objTemp.getDLN_NET()+pipe;
			str+=objTemp.getGEN_BILL()+pipe;
			str+=objTemp.getCANCEL_FLAG()+pipe;
			str+=objTemp.getCANCEL_DATE()+pipe;
			str+=objTemp.getUPLOAD_FLAG()+pipe;
			str+=objTemp.getSOURCE_FLAG()+pipe;
			str+=objTemp.getEDIT_FLAG()+pipe;
			str+=objTemp.getSOURCE_ATT_FLAG()+pipe;
			str+=objTemp.getEDIT_ATT_FLAG()+pipe;
			str+=objTemp.getNID()+pipe;
			str+="\n";
		}else if(objMaster instanceof PND3MasBean){
			PND3MasBean objTemp = (PND3MasBean) objMaster;
			str+=pipe+objTemp.getSYS_REF_NO()+pipe;
			str+=objTemp.getREF_NO()+pipe;
			str+=objTemp.getTAX_TYPE()+pipe;
			str+=objTemp.getLTO()+pipe;
			str+=objTemp.getPIN()+pipe;
			str+=objTemp.getTIN()+pipe;
			str+=objTemp.getBRAN_TYPE()+pipe;
			str+=objTemp.getBRAN_NO()+pipe;
			str+=objTemp.getINCD_FORM()+pipe;
			str+=objTemp.getTAX_MONTH()+pipe;
			str+=objTemp.getTAX_YEAR()+pipe;
			// PND3 adds SECTION3, SECTION48 and SECTION50 after TAX_YEAR and ends with BATNOTYPE
			// and NID instead of the two ATT flags, for 48 fields.
			str+=objTemp.getSECTION3()+pipe;
			str+=objTemp.getSECTION48()+pipe;
			str+=objTemp.getSECTION50()+pipe;
			str+=objTemp.getTOT_NUM()+pipe;
			str+=objTemp.getTOT_AMT()+pipe;
			str+=objTemp.getTOT_TAX()+pipe;
			str+=objTemp.getSUR_AMT()+pipe;
			str+=objTemp.getGTOT_TAX()+pipe;
			str+=objTemp.getREAL_AMOUNT()+pipe;
			str+=objTemp.getADDR_SEQ()+pipe;
			str+=objTemp.getVERSION()+pipe;
			str+=objTemp.getSEND_FORM_DATE()+pipe;
			str+=objTemp.getPAY_DATE()+pipe;
			str+=objTemp.getSUBMIT_IP()+pipe;
			str+=objTemp.getBANK_CODE()+pipe;
			str+=objTemp.getPAY_ONLINE_FLAG()+pipe;
			str+=objTemp.getPAY_DOWNLOAD_FLAG()+pipe;
			str+=objTemp.getUID()+pipe;
			str+=objTemp.getDLN()+pipe;
			str+=objTemp.getHOME_OFFICE()+pipe;
			str+=objTemp.getBATOFFCOD()+pipe;
			str+=objTemp.getBATDATE()+pipe;
			str+=objTemp.getBATNO()+pipe;
			str+=objTemp.getBATSEQNO()+pipe;
			str+=objTemp.getSEND_MAIL()+pipe;
			str+=objTemp.getUSERID()+pipe;
			str+=objTemp.getLAST_UPDATE()+pipe;
			str+=objTemp.getUID_NET()+pipe;
			str+=objTemp.getDLN_NET()+pipe;
			str+=objTemp.getGEN_BILL()+pipe;
			str+=objTemp.getCANCEL_FLAG()+pipe;
			str+=objTemp.getCANCEL_DATE()+pipe;
			str+=objTemp.getUPLOAD_FLAG()+pipe;
			str+=objTemp.getSOURCE_FLAG()+pipe;
			str+=objTemp.getEDIT_FLAG()+pipe;
			str+=objTemp.getBATNOTYPE()+pipe;
			str+=objTemp.getNID()+pipe;
			str+="\n";
		}else if(objMaster instanceof PND53MasBean){
			PND53MasBean objTemp = (PND53MasBean) objMaster;
			str+=pipe+objTemp.getSYS_REF_NO()+pipe;
			str+=objTemp.getREF_NO()+pipe;
			str+=objTemp.getTAX_TYPE()+pipe;
			str+=objTemp.getLTO()+pipe;
			// The PND53 line has no PIN column, so TIN is the fifth field; SECTION3, SECTION65 and
			// SECTION69 follow TAX_YEAR.
			str+=objTemp.getTIN()+pipe;
			str+=objTemp.getBRAN_TYPE()+pipe;
			str+=objTemp.getBRAN_NO()+pipe;
			str+=objTemp.getINCD_FORM()+pipe;
			str+=objTemp.getTAX_MONTH()+pipe;
			str+=objTemp.getTAX_YEAR()+pipe;
			str+=objTemp.getSECTION3()+pipe;
			str+=objTemp.getSECTION65()+pipe;
			str+=objTemp.getSECTION69()+pipe;
			str+=objTemp.getTOT_NUM()+pipe;
			str+=objTemp.getTOT_AMT()+pipe;
			str+=objTemp.getTOT_TAX()+pipe;
			str+=objTemp.getSUR_AMT()+pipe;
			str+=objTemp.getGTOT_TAX()+pipe;
			str+=objTemp.getREAL_AMOUNT()+pipe;
			str+=objTemp.getADDR_SEQ()+pipe;
			str+=objTemp.getVERSION()+pipe;
			str+=objTemp.getSEND_FORM_DATE()+pipe;
			str+=objTemp.getPAY_DATE()+pipe;
			str+=objTemp.getSUBMIT_IP()+pipe;
			str+=objTemp.getBANK_CODE()+pipe;
			str+=objTemp.getPAY_ONLINE_FLAG()+pipe;
			str+=objTemp.getPAY_DOWNLOAD_FLAG()+pipe;
			str+=objTemp.getUID()+pipe;
			str+=objTemp.getDLN()+pipe;
			str+=objTemp.getHOME_OFFICE()+pipe;
			str+=objTemp.getBATOFFCOD()+pipe;
			str+=objTemp.getBATDATE()+pipe;
			str+=objTemp.getBATNO()+pipe;
			str+=objTemp.getBATSEQNO()+pipe;
			str+=objTemp.getSEND_MAIL()+pipe;
			str+=objTemp.getUSERID()+pipe;
			str+=objTemp.getLAST_UPDATE()+pipe;
			str+=objTemp.getUID_NET()+pipe;
			str+=objTemp.getDLN_NET()+pipe;
			str+=objTemp.getGEN_BILL()+pipe;
			str+=objTemp.getCANCEL_FLAG()+pipe;
			str+=objTemp.getCANCEL_DATE()+pipe;
			// After CANCEL_DATE the PND53 order differs from the other three: no UPLOAD_FLAG, then
			// BATNOTYPE and NID, with SOURCE_FLAG and EDIT_FLAG last, for 46 fields.
			str+=objTemp.getBATNOTYPE()+pipe;
			str+=objTemp.getNID()+pipe;
			str+=objTemp.getSOURCE_FLAG()+pipe;
			str+=objTemp.getEDIT_FLAG()+pipe;
			// createMasterTxt strips exactly one trailing character before encrypting, so each
			// branch must end with this single "\n".
			str+="\n";
		}
		// An unsupported object gives "", a case createMasterTxt never passes in because it
		// returns first.
		return str;
	}

	/**
	 * Writes the sum text file, one encrypted line of six fields per sum bean, for PND1 and PND2
	 * only; a PND3 or PND53 master, an empty list or any exception gives "".
	 */
	public static String createSumTxt(String pathCreate, Object objMaster, ArrayList objSum){
		FileWriter writer = null;
		BufferedWriter bw = null;
		String pipe = "|";
		String ret = "";
		try {
			if(objSum.get(0) instanceof PND1SumBean && objMaster instanceof PND1MasBean){
				PND1MasBean objTempMas = (PND1MasBean) objMaster;
				File testExist = new File(pathCreate);
				if(!testExist.exists()){
					testExist.mkdirs();
				}
				// With the example values used for the detail name, this gives
				// 1234567890123000000P01YYYYMM0S.txt.
				String sumFilename = objTempMas.getPIN()+objTempMas.getBRAN_TYPE()+objTempMas.getBRAN_NO()+"P01"+objTempMas.getTAX_YEAR()+objTempMas.getTAX_MONTH()+objTempMas.getINCD_FORM()+"S.txt";
				PND1SumBean objTemp = null;
				// No append flag, so each call replaces the sum file, unlike the appending detail
				// writer.
				writer = new FileWriter(pathCreate+System.getProperty("file.separator")+sumFilename);
				bw = new BufferedWriter(writer);
				for(int i = 0; i < objSum.size(); i++){
					objTemp = (PND1SumBean)objSum.get(i);
					// Fields are SYS_REF_NO, REF_NO, income type, NUM_ITEM, INC_AMT and TAX_AMT
					// after a leading pipe; getSumTxt builds the same text unencrypted, and
					// getPND1SumBean does not fill SYS_REF_NO or REF_NO.
					bw.append(Encrypt(pipe+objTemp.getSYS_REF_NO()+pipe
						+objTemp.getREF_NO()+pipe
						+objTemp.getINC_TYPE_PND1()+pipe
						+objTemp.getNUM_ITEM()+pipe
						+objTemp.getINC_AMT()+pipe
						+objTemp.getTAX_AMT()+pipe));
					bw.newLine();
				}
				bw.flush();
				bw.close();
				writer.close();
				ret = pathCreate+System.getProperty("file.separator")+sumFilename;
				logger.info("createSumTxt [ "+(pathCreate+System.getProperty("file.separator")+sumFilename)+" ] successful");
				LoggerSQLite.log("", "createSumTxt [ "+(pathCreate+System.getProperty("file.separator")+sumFilename)+" ] successful");
				return ret;
			}else if(objSum.get(0) instanceof PND2SumBean && objMaster instanceof PND2MasBean){
				PND2MasBean objTempMas = null;
				objTempMas = (PND2MasBean) objMaster;
				File testExist = new File(pathCreate);
				if(!testExist.exists()){
					testExist.mkdirs();
				}
				String sumFilename = objTempMas.getPIN()+objTempMas.getBRAN_TYPE()+objTempMas.getBRAN_NO()+"P02"+objTempMas.getTAX_YEAR()+objTempMas.getTAX_MONTH()+objTempMas.getINCD_FORM()+"S.txt";
				PND2SumBean objTemp = null;
				writer = new FileWriter(pathCreate+System.getProperty("file.separator")+sumFilename);
				bw = new BufferedWriter(writer);
				for(int i = 0; i < objSum.size(); i++){
					objTemp = (PND2SumBean)objSum.get(i);
					bw.append(Encrypt(pipe+objTemp.getSYS_REF_NO()+pipe
						+objTemp.getREF_NO()+pipe
						+objTemp.getINC_TYPE_PND2()+pipe
						+objTemp.getNUM_ITEM()+pipe
						+objTemp.getINC_AMT()+pipe
						+objTemp.getTAX_AMT()+pipe));
					bw.newLine();
				}
				bw.flush();
				bw.close();
				writer.close();
				ret = pathCreate+System.getProperty("file.separator")+sumFilename;
				logger.info("createSumTxt [ "+(pathCreate+System.getProperty("file.separator")+sumFilename)+" ] successful");
				LoggerSQLite.log("", "createSumTxt [ "+(pathCreate+System.getProperty("file.separator")+sumFilename)+" ] successful");
				return ret;
			}
			
		} catch (Exception ex) {
			// Only the message is logged here; no stack trace is printed, unlike the detail and
			// master writers.
			logger.error("[E0038]"+ex.getMessage());
		}
		return ret;
	}
	
	/**
	 * Builds the unencrypted sum text, one "\n"-ended line per sum bean, for PND1 and PND2 only;
	 * other form kinds, an empty list or a failure give "".
	 */
	public static String getSumTxt(Object objMaster, ArrayList objSum){
		String pipe = "|";
		String ret = "";
		try {
			if(objSum.get(0) instanceof PND1SumBean && objMaster instanceof PND1MasBean){
				PND1SumBean objTemp = null;
				String str = "";
				for(int i = 0; i < objSum.size(); i++){
					objTemp = (PND1SumBean)objSum.get(i);
					str+=pipe+objTemp.getSYS_REF_NO()+pipe;
					str+=objTemp.getREF_NO()+pipe;
					str+=objTemp.getINC_TYPE_PND1()+pipe;
					str+=objTemp.getNUM_ITEM()+pipe;
					str+=objTemp.getINC_AMT()+pipe;
					str+=objTemp.getTAX_AMT()+pipe;
					str+="\n";
				}
				ret = str;
				return ret;
			}else if(objSum.get(0) instanceof PND2SumBean && objMaster instanceof PND2MasBean){
				PND2SumBean objTemp = null;
				String str = "";
				for(int i = 0; i < objSum.size(); i++){
					objTemp = (PND2SumBean)objSum.get(i);
					str+=pipe+objTemp.getSYS_REF_NO()+pipe;
					str+=objTemp.getREF_NO()+pipe;
					str+=objTemp.getINC_TYPE_PND2()+pipe;
					str+=objTemp.getNUM_ITEM()+pipe;
					str+=objTemp.getINC_AMT()+pipe;
					str+=objTemp.getTAX_AMT()+pipe;
					str+="\n";
				}
				ret = str;
				return ret;
			}
			
		} catch (Exception ex) {
			logger.error("[E0038]"+ex.getMessage());
		}
		return ret;
	}

	// Reverses Encrypt: reads 4-digit character codes and checks the trailing 4-digit checksum ("-1" on mismatch).
	public static String Decrypt(String sMessage) {
		String strDecrypt = "";
	    String lValue = "";
	    String sDecrypt = "";
	    String sChk = "";
	    String sSumChk = "";
	    int i = 0;
	    int dValue = 0;
	    int iLength = 0;
	    int iLen = 0;
	    long dSumChk = 0L;
		  // For "" the loop is skipped, both checksum strings stay "" and compare equal, so ""
		  // comes back unchanged.
		  if ((sMessage != null) && (sMessage.compareTo("") != 0))
		  {
			  iLen = sMessage.length();
			  
			  // The last four characters are the checksum Encrypt appended; input shorter than
			  // four characters makes substring throw StringIndexOutOfBoundsException, which this
			  // method does not catch.
			  sSumChk = sMessage.substring(iLen - 4);
			  
			  sMessage = sMessage.substring(0, iLen - 4);
			  
			  // Only whole 4-digit groups are read; leftover characters when the body length is
			  // not a multiple of four are ignored. Example: body "012400650124" gives three
			  // groups.
			  iLength = sMessage.length() / 4;
			  for (i = 0; (i < iLength) && (sMessage.length() > 0); i++)
			  {
			    lValue = sMessage.substring(0, 4);
			    // parseInt throws NumberFormatException for a group that is not all digits; the
			    // sum adds the raw codes, as Encrypt does.
			    dValue = Integer.parseInt(lValue);
			    dSumChk += dValue;
			    // Each code becomes one char, and MS874ToUnicodeMe moves it back into the Thai
			    // block when it lies in 0xA1..0xFB.
			    strDecrypt = MS874ToUnicodeMe((char) dValue + "");
			    sDecrypt = sDecrypt + strDecrypt;
			    if (sMessage.length() > 8) {
			      sMessage = sMessage.substring(4, sMessage.length());
			    } else {
			      sMessage = sMessage.substring(4);
			    }
			  }
		    // Keeps the last four digits of the sum, left-padded with zeros: 313 gives "0313" and
		    // 12000 gives "2000".
		    iLen = (dSumChk + "").length();
		    sChk = "0000" + dSumChk;
		    sChk = sChk.substring(iLen);
		  }		  
		  // Any mismatch replaces the whole result with "-1" and discards the decoded text.
		  // Example: "0124006501240313" sums 124+65+124 = 313, matches "0313" and gives "|A|".
		  if (sSumChk.compareTo(sChk) != 0) {
			  sDecrypt = "-1";
		  }
		  // Checked last so null input returns null; the comparison above passes for it because
		  // both checksum strings are still "".
		  if (sMessage == null) {
			  sDecrypt = null;
		  }
		  return sDecrypt;
	  }
	  
	  /**
	   * Shifts characters in 0x00A1..0x00FB up by 3424 into 0x0E01..0x0E5B (161 + 3424 = 3585 =
	   * 0x0E01, 251 + 3424 = 3675 = 0x0E5B), the inverse of UnicodeToMS874Me; other characters
	   * pass through and null gives "".
	   */
	  private static String MS874ToUnicodeMe(String s)
	  {
	    if (s == null) {
	      return "";
	    }
	    StringBuffer stringbuffer = new StringBuffer(s);
	    for (int i = 0; i < s.length(); i++)
	    {
	      char c = stringbuffer.charAt(i);
	      if (('\u00a1' <= c) && (c <= '\u00fb')) {
	        stringbuffer.setCharAt(i, (char)(c + 3424));
	      }
	    }
	    return stringbuffer.toString();
	  }
	  
	  // Writes each MS874 character as a 4-digit code, followed by a 4-digit checksum of all codes.
	  public static String Encrypt(String message)
	  {
	    String strEncrypt = "";
	    String lValue = "";
	    String sEncrypt = "";
	    String dValue = "";
	    String sChk = "";
	    String sSumChk = "";
	    int i = 0;
	    int iLength = 0;
	    int iLen = 0;
	    long dSumChk = 0L;
	    // For "" the loop is skipped and sSumChk stays "", so "" is returned; null goes through
	    // the same path and is turned into null at the end.
	    if ((message != null) && (message.compareTo("") != 0))
	    {
	      // Thai characters are first shifted to single-byte codes so each fits in four decimal
	      // digits; U+0E01 becomes 161 and is written as "0161".
	      char[] sMessage = UnicodeToMS874Me(message).toCharArray();
	      
	      iLength = sMessage.length;
	      for (i = 0; i < iLength; i++)
	      {
	        // Casting the char to int gives its UTF-16 code in decimal; codes above 9999, meaning
	        // characters from U+2710 upward outside the Thai block, keep only their last four
	        // digits after the padding below.
	        lValue = (int) sMessage[i] + "";
	        
	        // The checksum adds the numeric codes themselves, not the padded strings.
	        dSumChk += sMessage[i];
	        

	        // Left-pads to four digits by prefixing "0000" and cutting as many characters as the
	        // code has digits: 65 gives "000065".substring(2) = "0065".
	        iLen = lValue.length();
	        dValue = "0000" + lValue;
	        dValue = dValue.substring(iLen);
	       
	        sEncrypt = sEncrypt + dValue;
	      }
	      // The sum is trimmed to its last four digits the same way, which Decrypt recomputes
	      // identically. Example: "|A|" gives codes 124, 65 and 124, sum 313, and output
	      // "0124006501240313".
	      iLen = (dSumChk + "").length();
	      sSumChk = "0000" + dSumChk;
	      sSumChk = sSumChk.substring(iLen);
	    }
	    sEncrypt = sEncrypt + sSumChk;
	    // Checked last so null input gives null rather than the "" built above.
	    if (message == null) {
	      sEncrypt = null;
	    }
	    return sEncrypt;
	  }
	  
	  /**
	   * Moves Thai block characters U+0E01..U+0E5B down by 3424 into 0xA1..0xFB, so Encrypt writes
	   * each as a code below 256; anything else is left unchanged and null gives "".
	   */
	  private static String UnicodeToMS874Me(String s)
	  {
	    if (s == null) {
	      return "";
	    }
	    StringBuffer stringbuffer = new StringBuffer(s);
	    for (int i = 0; i < s.length(); i++)
	    {
	      char c = stringbuffer.charAt(i);
	      if (('\u0e01' <= c) && (c <= '\u0e5b')) {
	        stringbuffer.setCharAt(i, (char)(c - 3424));
	      }
	    }
	    return stringbuffer.toString();
	  }
	  
	/**
	 * These typed overloads fix the master type at compile time and forward unchanged; all
	 * behaviour, including the "" results, is that of the general method.
	 */
	public static String createMasterTxtPND1(String pathCreate, PND1MasBean masbean){
		return createMasterTxt(pathCreate, masbean);
	}
	
	public static String createMasterTxtPND2(String pathCreate, PND2MasBean masbean){
		return createMasterTxt(pathCreate, masbean);
	}
	
	public static String createMasterTxtPND3(String pathCreate, PND3MasBean masbean){
		return createMasterTxt(pathCreate, masbean);
	}
	
	public static String createMasterTxtPND53(String pathCreate, PND53MasBean masbean){
		return createMasterTxt(pathCreate, masbean);
	}
	
	public static String getMasterTxtPND1(PND1MasBean masbean){
		return getMasterTxt(masbean);
	}
		
	public static String getMasterTxtPND2(PND2MasBean masbean){
		return getMasterTxt(masbean);
	}
	
	public static String getMasterTxtPND3(PND3MasBean masbean){
		return getMasterTxt(masbean);
	}
	
	public static String getMasterTxtPND53(PND53MasBean masbean){
		return getMasterTxt(masbean);
	}
	
	
	/**
	 * The typed list is passed as the raw ArrayList the general method takes; its branch is still
	 * chosen by the runtime type of element 0.
	 */
	public static String createDetailTxtPND1(String pathCreate, PND1MasBean masbean, ArrayList<PND1DetBean> detBean){
		return createDetailTxt(pathCreate, masbean, detBean);
	}
	
	public static String createDetailTxtPND2(String pathCreate, PND2MasBean masbean, ArrayList<PND2DetBean> detBean){
		return createDetailTxt(pathCreate, masbean, detBean);
	}
	
	public static String createDetailTxtPND3(String pathCreate, PND3MasBean masbean, ArrayList<PND3DetBean> detBean){
		return createDetailTxt(pathCreate, masbean, detBean);
	}
	
	public static String createDetailTxtPND53(String pathCreate, PND53MasBean masbean, ArrayList<PND53DetBean> detBean){
		return createDetailTxt(pathCreate, masbean, detBean);
	}
	
	public static String getDetailTxtPND1(PND1MasBean masbean, ArrayList<PND1DetBean> detBean){
		return getDetailTxt(masbean, detBean);
	}
	
	public static String getDetailTxtPND2(PND2MasBean masbean, ArrayList<PND2DetBean> detBean){
		return getDetailTxt(masbean, detBean);
	}
	
	public static String getDetailTxtPND3(PND3MasBean masbean, ArrayList<PND3DetBean> detBean){
		return getDetailTxt(masbean, detBean);
	}
	
	public static String getDetailTxtPND53(PND53MasBean masbean, ArrayList<PND53DetBean> detBean){
		return getDetailTxt(masbean, detBean);
	}
	
	/**
	 * Sum wrappers exist only for PND1 and PND2 because createSumTxt and getSumTxt handle only
	 * those two form kinds.
	 */
	public static String createSumTxtPnd1(String pathCreate, PND1MasBean masbean, ArrayList<PND1SumBean> sumBean){
		return createSumTxt(pathCreate, masbean, sumBean);
	}
	
	public static String createSumTxtPnd2(String pathCreate, PND2MasBean masbean, ArrayList<PND2SumBean> sumBean){
		return createSumTxt(pathCreate, masbean, sumBean);
	}
	
	public static String getSumTxtPnd1(PND1MasBean masbean, ArrayList<PND1SumBean> sumBean){
		return getSumTxt(masbean, sumBean);
	}
	
	public static String getSumTxtPnd2(PND2MasBean masbean, ArrayList<PND2SumBean> sumBean){
		return getSumTxt(masbean, sumBean);
	}
	
	
	/**
	 * Builds an e-filing PND1 master: identifiers, period and totals are copied from the input
	 * bean, BRAN_TYPE comes from the config file and fixed strings fill several flags.
	 */
	public static PND1MasBean getPND1MasBean(Pnd1MasBean bean){
		// getConfigXML is called on every call with this fixed absolute path; the efiling/PND1
		// element supplies BRANCH_TYPE, which becomes part of every file name built from this
		// master.
		Document doc = ResourcesFactory.getConfigXML("C:/rdform/config/config.xml");
		Element efilingElem = ResourcesFactory.getElementByTagName(doc, "efiling");
		Element pnd1Elem = ResourcesFactory.getElementByTagName(efilingElem, "PND1");
		PND1MasBean retBean = new PND1MasBean();
		
		retBean.setTAX_TYPE("PND1");
		// getNid goes into PIN, the field the PND1 file names and the master line use as the
		// leading identifier.
		retBean.setPIN(bean.getNid());
		retBean.setBRAN_TYPE(ResourcesFactory.getElementValueByTagName(pnd1Elem, "BRANCH_TYPE"));
		retBean.setBRAN_NO(bean.getBranchNo());
		retBean.setINCD_FORM(bean.getFormType());
		retBean.setTAX_MONTH(bean.getTaxMonth());
		retBean.setTAX_YEAR(bean.getTaxYear());
		
		retBean.setTOT_NUM(bean.getTotNum());
		retBean.setTOT_AMT(bean.getTotAmt());
		retBean.setTOT_TAX(bean.getTotTax());
		retBean.setSUR_AMT(bean.getSurAmt());
		retBean.setGTOT_TAX(bean.getGtotTax());
		
		// REAL_AMOUNT takes the same getGtotTax value as GTOT_TAX, so the two master-line fields
		// are equal for beans built here.
		retBean.setREAL_AMOUNT(bean.getGtotTax());
		// VERSION, BATSEQNO, SEND_MAIL, GEN_BILL, CANCEL_FLAG and the two ATT flags are fixed
		// strings written into the master line as they stand; SYS_REF_NO, REF_NO and the remaining
		// master fields are not set here.
		retBean.setVERSION("4.00");
		retBean.setBATSEQNO("0");
		retBean.setSEND_MAIL("0");
		retBean.setGEN_BILL("0");
		retBean.setCANCEL_FLAG("0");
		retBean.setSOURCE_ATT_FLAG("1");
		retBean.setEDIT_ATT_FLAG("0");
		
		return retBean;
	}
	
	/**
	 * Same mapping as getPND1MasBean for PND2, reading BRANCH_TYPE from the efiling/PND2 element.
	 */
	public static PND2MasBean getPND2MasBean(Pnd2MasBean bean){
		Document doc = ResourcesFactory.getConfigXML("C:/rdform/config/config.xml");
		Element efilingElem = ResourcesFactory.getElementByTagName(doc, "efiling");
		Element pnd2Elem = ResourcesFactory.getElementByTagName(efilingElem, "PND2");
		PND2MasBean retBean = null;
		retBean = new PND2MasBean();

		retBean.setTAX_TYPE("PND2");
		retBean.setPIN(bean.getNid());
		retBean.setBRAN_TYPE(ResourcesFactory.getElementValueByTagName(pnd2Elem, "BRANCH_TYPE"));
		retBean.setBRAN_NO(bean.getBranchNo());
		retBean.setINCD_FORM(bean.getFormType());
		retBean.setTAX_MONTH(bean.getTaxMonth());
		retBean.setTAX_YEAR(bean.getTaxYear());
		retBean.setTOT_NUM(bean.getTotNum());
		retBean.setTOT_AMT(bean.getTotAmt());
		retBean.setTOT_TAX(bean.getTotTax());
		retBean.setSUR_AMT(bean.getSurAmt());
		retBean.setGTOT_TAX(bean.getGtotTax());
		retBean.setREAL_AMOUNT(bean.getGtotTax());
		retBean.setVERSION("4.00");
		retBean.setBATSEQNO("0");
		retBean.setSEND_MAIL("0");
		retBean.setGEN_BILL("0");
		retBean.setCANCEL_FLAG("0");
		retBean.setSOURCE_ATT_FLAG("1");
		retBean.setEDIT_ATT_FLAG("0");
		
		return retBean;
	}
		


	/**
	 * PND3 puts its identifier into NID rather than PIN, copies the three SECTION values, maps
	 * NO_OF_CASE to TOT_NUM and TAX_AMT to TOT_TAX, and sets BATSEQNO to "00" and SOURCE_FLAG and
	 * EDIT_FLAG to "1" instead of the PND1 and PND2 ATT flags.
	 */
	public static PND3MasBean getPND3MasBean(Pnd3MasBean bean){
		Document confXML = ResourcesFactory.getConfigXML("C:/rdform/config/config.xml");
		Element efiling = ResourcesFactory.getElementByTagName(confXML, "efiling");
		Element e = ResourcesFactory.getElementByTagName(efiling, "PND3");
		PND3MasBean retBean = new PND3MasBean();
		retBean.setTAX_TYPE("PND3");
		retBean.setNID(bean.getNID());
		retBean.setBRAN_TYPE(ResourcesFactory.getElementValueByTagName(e, "BRANCH_TYPE"));
		retBean.setBRAN_NO(bean.getBRANCH_NO());
		retBean.setINCD_FORM(bean.getFORM_TYPE());
		retBean.setTAX_MONTH(bean.getTAX_MONTH());
		retBean.setTAX_YEAR(bean.getTAX_YEAR());
		retBean.setSECTION3(bean.getSECTION3());
		retBean.setSECTION48(bean.getSECTION48());
		retBean.setSECTION50(bean.getSECTION50());
		retBean.setTOT_NUM(bean.getNO_OF_CASE());
		retBean.setTOT_AMT(bean.getTOT_AMT());
		retBean.setTOT_TAX(bean.getTAX_AMT());
		retBean.setSUR_AMT(bean.getSUR_AMT());
		retBean.setGTOT_TAX(bean.getGTOT_TAX());
		retBean.setREAL_AMOUNT(bean.getGTOT_TAX());
		retBean.setVERSION("4.00");
		retBean.setBATSEQNO("00");
		retBean.setSEND_MAIL("0");
		retBean.setGEN_BILL("0");
		retBean.setCANCEL_FLAG("0");
		retBean.setSOURCE_FLAG("1");
		retBean.setEDIT_FLAG("1");
		return retBean;
	}

	/**
	 * PND53 follows getPND3MasBean with SECTION65 and SECTION69, but TAX_TYPE, BATSEQNO,
	 * SEND_MAIL, GEN_BILL and CANCEL_FLAG are not set, so they keep the values a new PND53MasBean
	 * starts with.
	 */
	public static PND53MasBean getPND53MasBean(Pnd53MasBean bean){
		Document confXML = ResourcesFactory.getConfigXML("C:/rdform/config/config.xml");
		Element efiling = ResourcesFactory.getElementByTagName(confXML, "efiling");
		Element e = ResourcesFactory.getElementByTagName(efiling, "PND53");
		PND53MasBean retBean = new PND53MasBean();
		retBean.setBRAN_TYPE(ResourcesFactory.getElementValueByTagName(e, "BRANCH_TYPE"));
		retBean.setBRAN_NO(bean.getBRANCH_NO());
		retBean.setINCD_FORM(bean.getFORM_TYPE());
		retBean.setTAX_MONTH(bean.getTAX_MONTH());
		retBean.setTAX_YEAR(bean.getTAX_YEAR());
		retBean.setSECTION3(bean.getSECTION3());
		retBean.setSECTION65(bean.getSECTION65());
		retBean.setSECTION69(bean.getSECTION69());
		retBean.setTOT_NUM(bean.getNO_OF_CASE());
		retBean.setTOT_AMT(bean.getTOT_AMT());
		retBean.setTOT_TAX(bean.getTAX_AMT());
		retBean.setSUR_AMT(bean.getSUR_AMT());
		retBean.setGTOT_TAX(bean.getGTOT_TAX());
		retBean.setREAL_AMOUNT(bean.getGTOT_TAX());
		retBean.setVERSION("4.00");
		retBean.setNID(bean.getNID());
		retBean.setSOURCE_FLAG("1");
		retBean.setEDIT_FLAG("1");
		return retBean;
	}

	/**
	 * Merges detail rows with detail-tax rows into one PND1DetBean per matched tax row, taking
	 * names and identifiers from the detail and date, amounts and condition from the tax row.
	 */
	public static ArrayList<PND1DetBean> getPND1DetBean(ArrayList<Pnd1DetBean> detList,
			ArrayList<Pnd1DetTaxBean> detTaxList) throws Exception {
		ArrayList<PND1DetBean> retBeanList = new ArrayList<PND1DetBean>();
		// Collections.sort reorders the caller's lists in place; the pass below needs the tax rows
		// of each detail to sit together and in the same order as their details.
		Collections.sort(detList, new DetSeqNoComparator());
		Collections.sort(detTaxList, new DetTaxSeqNoComparator());
		// detTaxIndex only moves forward, so each tax row is used at most once and the work grows
		// linearly with the two list sizes.
		int detTaxIndex = 0;
		Pnd1DetBean tmpDet = null;
		Pnd1DetTaxBean tmpDetTax = null;
		for (int i=0; i<detList.size(); i++) {
			tmpDet = detList.get(i);
			// both lists are sorted, so the tax rows of this detail follow on from detTaxIndex
			for (int j=detTaxIndex; j<detTaxList.size(); j++) {
				tmpDetTax = detTaxList.get(j);
				// equals is called on the tax row's value, so a null RefSeqNo throws
				// NullPointerException out of the method; a tax row matching no remaining detail
				// stops every later detail at the break, leaving it and all rows after it unused.
				if (tmpDetTax.getRefSeqNo().equals(tmpDet.getSeqNo())) {
					PND1DetBean retBean = new PND1DetBean();
					retBean.setINC_TYPE_PND1(tmpDetTax.getIncTypePnd1());
					// SEQ_NO is the running count of output rows, not the detail's own SeqNo:
					// details "1" and "2" with tax refs "1", "1", "2" give rows numbered 1, 2 and
					// 3, the first two carrying detail 1's names.
					retBean.setSEQ_NO((detTaxIndex+1)+"");
					retBean.setPIN_WHLD(tmpDet.getNidWhld());
					retBean.setTIN_WHLD(tmpDet.getTinWhld());
					retBean.setTITLE_NAME(tmpDet.getTitleName());
					retBean.setFNAME(tmpDet.getFnameWhld());
					retBean.setSNAME_WHLD(tmpDet.getSnameWhld());
					retBean.setPAID_DATE(tmpDetTax.getPaidDate());
					retBean.setPAID_AMT(tmpDetTax.getPaidAmt());
					retBean.setTAX_AMT(tmpDetTax.getTaxAmt());
					retBean.setPAY_CON(tmpDetTax.getPayCon());
					retBeanList.add(retBean);
					detTaxIndex++;
				} else {
					break;
				}
			}
		}
		return retBeanList;
	}

	/**
	 * Same pairing as getPND1DetBean, for PND2 rows. Any exception inside the loop is printed and
	 * passed on to the caller.
	 */
	public static ArrayList<PND2DetBean> getPND2DetBean(ArrayList<Pnd2DetBean> detList,
			ArrayList<Pnd2DetTaxBean> detTaxList) throws Exception {
		ArrayList<PND2DetBean> retBeanList = new ArrayList<PND2DetBean>();
		Collections.sort(detList, new DetSeqNoComparator());
		Collections.sort(detTaxList, new DetTaxSeqNoComparator());
		int countRound = 0;
		int detTaxIndex = 0;
		try{
			for (int i=0; i<detList.size(); i++) {
				Pnd2DetBean tmpDet = detList.get(i);
				for (int j=detTaxIndex; j<detTaxList.size(); j++) {
					Pnd2DetTaxBean tmpDetTax = detTaxList.get(j);
					if (tmpDetTax.getRefSeqNo().equals(tmpDet.getSeqNo())) {
						PND2DetBean retBean = new PND2DetBean();
						retBean.setINC_TYPE_PND2(tmpDetTax.getIncTypePnd2());
						retBean.setSEQ_NO((detTaxIndex+1)+"");
						retBean.setPIN_WHLD(tmpDet.getNidWhld());
						retBean.setTIN_WHLD(tmpDet.getTinWhld());
						// The title text comes from ReportFunctionService.fnGetTitleName applied
						// to the title code, where the PND1 converter copies getTitleName
						// directly.
						retBean.setTITLE_NAME(ReportFunctionService.fnGetTitleName(tmpDet.getTitleCode()));
						retBean.setFNAME(tmpDet.getFnameWhld());
						retBean.setSNAME_WHLD(tmpDet.getSnameWhld());
						retBean.setPAID_DATE(tmpDetTax.getPaidDate());
						retBean.setPAID_AMT(tmpDetTax.getPaidAmt());
						retBean.setTAX_AMT(tmpDetTax.getTaxAmt());
						retBean.setPAY_CON(tmpDetTax.getPayCon());
						retBeanList.add(retBean);
						detTaxIndex++;
					} else {
						break;
					}
				}
			}
		}catch(Exception e){
			 e.printStackTrace();
			 throw e;
		}
		return retBeanList;
	}

	/**
	 * Builds one PND3DetBean per detail row, matched to tax rows by FORM_SEQ rather than a
	 * sequence number; SEQ_NO, TIN_WHLD, COUNTRY, BRAN_NO and the reference numbers are not set
	 * here.
	 */
	public static ArrayList<PND3DetBean> getPND3DetBean(ArrayList<Pnd3DetBean> pnd3DetList,
			ArrayList<Pnd3DetTaxBean> pnd3DetTaxList) throws Exception {
		ArrayList<PND3DetBean> retBeanList = new ArrayList<PND3DetBean>();
		// Both lists are sorted in place by their form-sequence comparators; the forward pass
		// needs each form's tax rows to sit together in the same order as the details.
		Collections.sort(pnd3DetList, new DetFormSeqComparator());
		Collections.sort(pnd3DetTaxList, new DetTaxFormSeqComparator());
		int detTaxIndex = 0;
		PND3DetBean retBean = null;
		Pnd3DetBean tmpDet = null;
		Pnd3DetTaxBean tmpDetTax = null;
		for (int i=0; i<pnd3DetList.size(); i++) {
			// Restarts at 1 for each detail and selects which of the three payment slots the next
			// matching tax row fills.
			int detTaxPerRow = 1;
			retBean = new PND3DetBean();
			tmpDet = pnd3DetList.get(i);
			retBean.setPIN_WHLD(tmpDet.getNID_WHLD());
			retBean.setTITLE_NAME(ReportFunctionService.fnGetTitleName(tmpDet.getTITLE_CODE()));
			retBean.setFNAME(tmpDet.getFNAME_WHLD());
			retBean.setSNAME_WHLD(tmpDet.getSNAME_WHLD());
			retBean.setADD_NAME(tmpDet.getBUILD_NAME());
			retBean.setADD_ROOM_NO(tmpDet.getROOM_NO());
			retBean.setADD_FLOOR_NO(tmpDet.getFLOOR_NO());
			retBean.setADD_NO(tmpDet.getADD_NO());
			retBean.setADD_MOO_NO(tmpDet.getMOO_NO());
			retBean.setADD_SOI_NAM(tmpDet.getSOI());
			retBean.setADD_THN_NAM(tmpDet.getSTREET_NAME());
			// ADD_TAM_NAM is looked up from the full MOI_CODE and the next two lines zero-fill its
			// tail: "123456" gives "123400" for ADD_AMP_NAM and "120000" for ADD_CWD_NAM. A null
			// MOI_CODE throws NullPointerException and one shorter than four characters makes
			// substring throw.
			retBean.setADD_TAM_NAM(ReportFunctionService.getMoiName(tmpDet.getMOI_CODE()));
			retBean.setADD_AMP_NAM(ReportFunctionService.getMoiName(tmpDet.getMOI_CODE().substring(0, 4)+"00"));
			retBean.setADD_CWD_NAM(ReportFunctionService.getMoiName(tmpDet.getMOI_CODE().substring(0, 2)+"0000"));
			retBean.setADD_POSTCODE(tmpDet.getPOSTAL_CODE());
			// a row holds up to three tax entries; further entries of the same form are skipped
			for (int j=detTaxIndex; j<pnd3DetTaxList.size(); j++) {
				tmpDetTax = pnd3DetTaxList.get(j);
				if (tmpDetTax.getFORM_SEQ().equals(tmpDet.getFORM_SEQ())) {
					if (detTaxPerRow == 1) {
						retBean.setPAID_DATE_1(tmpDetTax.getPAID_DATE());
						retBean.setINC_TYPE_PND3_1(tmpDetTax.getINC_TYPE_DESC());
						retBean.setTAX_RATE_1(tmpDetTax.getTAX_RATE());
						retBean.setPAID_AMT_1(tmpDetTax.getPAID_AMT());
						retBean.setTAX_AMT_1(tmpDetTax.getTAX_AMT());
						retBean.setPAY_CON_1(tmpDetTax.getPAY_CON());
					} else if (detTaxPerRow == 2) {
						retBean.setPAID_DATE_2(tmpDetTax.getPAID_DATE());
						retBean.setINC_TYPE_PND3_2(tmpDetTax.getINC_TYPE_DESC());
						retBean.setTAX_RATE_2(tmpDetTax.getTAX_RATE());
						retBean.setPAID_AMT_2(tmpDetTax.getPAID_AMT());
						retBean.setTAX_AMT_2(tmpDetTax.getTAX_AMT());
						retBean.setPAY_CON_2(tmpDetTax.getPAY_CON());
					} else if (detTaxPerRow == 3) {
						retBean.setPAID_DATE_3(tmpDetTax.getPAID_DATE());
						retBean.setINC_TYPE_PND3_3(tmpDetTax.getINC_TYPE_DESC());
						retBean.setTAX_RATE_3(tmpDetTax.getTAX_RATE());
						retBean.setPAID_AMT_3(tmpDetTax.getPAID_AMT());
						retBean.setTAX_AMT_3(tmpDetTax.getTAX_AMT());
						retBean.setPAY_CON_3(tmpDetTax.getPAY_CON());
					}
					detTaxPerRow++;
					// Counting every matching row, slotted or not, keeps detTaxIndex on the next
					// form's first tax row; without it the next detail would stop at a leftover
					// row of this form.
					detTaxIndex++;
				} else {
					break;
				}
			}
			// Added even when no tax row matched, so the result has exactly one entry per detail,
			// with only name and address filled in that case.
			retBeanList.add(retBean);
		}
		return retBeanList;
	}

	/**
	 * Same pairing as getPND3DetBean for PND53, but the address names are copied from TAMBON,
	 * AMPHUR and PROVINCE instead of looked up, and the title is copied as text.
	 */
	public static ArrayList<PND53DetBean> getPND53DetBean(ArrayList<Pnd53DetBean> pnd53DetList,
			ArrayList<Pnd53DetTaxBean> pnd53DetTaxList) throws Exception {
		ArrayList<PND53DetBean> retBeanList = new ArrayList<PND53DetBean>();
		Collections.sort(pnd53DetList, new DetFormSeqComparator());
		Collections.sort(pnd53DetTaxList, new DetTaxFormSeqComparator());
		int detTaxIndex = 0;
		PND53DetBean retBean = null;
		Pnd53DetBean tmpDet = null;
		Pnd53DetTaxBean tmpDetTax = null;
		for (int i=0; i<pnd53DetList.size(); i++) {
			int detTaxPerRow = 1;
			retBean = new PND53DetBean();
			tmpDet = pnd53DetList.get(i);
			// TIN and TIN_WHLD both receive TIN_WHLD and PIN receives NID_WHLD; the PND53 detail
			// line writes PIN and TIN, and BRAN_NO is set here though that line does not include
			// it.
			retBean.setTIN(tmpDet.getTIN_WHLD());
			retBean.setPIN(tmpDet.getNID_WHLD());
			retBean.setBRAN_NO(tmpDet.getBRANCH_NO());
			retBean.setTIN_WHLD(tmpDet.getTIN_WHLD());
			retBean.setTITLE_NAME(tmpDet.getTITLE_NAME());
			retBean.setFNAME(tmpDet.getFNAME_WHLD());
			retBean.setSNAME(tmpDet.getSNAME_WHLD());
			retBean.setADD_NAME(tmpDet.getBUILD_NAME());
			retBean.setADD_ROOM_NO(tmpDet.getROOM_NO());
			retBean.setADD_FLOOR_NO(tmpDet.getFLOOR_NO());
			retBean.setADD_NO(tmpDet.getADD_NO());
			retBean.setADD_MOO_NO(tmpDet.getMOO_NO());
			retBean.setADD_SOI_NAM(tmpDet.getSOI());
			retBean.setADD_THN_NAM(tmpDet.getSTREET_NAME());
			retBean.setADD_TAM_NAM(tmpDet.getTAMBON());
			retBean.setADD_AMP_NAM(tmpDet.getAMPHUR());
			retBean.setADD_CWD_NAM(tmpDet.getPROVINCE());
			retBean.setADD_POSTCODE(tmpDet.getPOSTAL_CODE());
			// a row holds up to three tax entries; further entries of the same form are skipped
			for (int j=detTaxIndex; j<pnd53DetTaxList.size(); j++) {
				tmpDetTax = pnd53DetTaxList.get(j);
				if (tmpDetTax.getFORM_SEQ().equals(tmpDet.getFORM_SEQ())) {
					if (detTaxPerRow == 1) {
						retBean.setPAID_DATE(tmpDetTax.getPAID_DATE());
						retBean.setINC_TYPE_PND53(tmpDetTax.getINC_TYPE_DESC());
						retBean.setTAX_RATE(tmpDetTax.getTAX_RATE());
						retBean.setPAID_AMT(tmpDetTax.getPAID_AMT());
						retBean.setTAX_AMT(tmpDetTax.getTAX_AMT());
						retBean.setPAY_CON_PND53(tmpDetTax.getPAY_CON());
					} else if (detTaxPerRow == 2) {
						retBean.setPAID_DATE_2(tmpDetTax.getPAID_DATE());
						retBean.setINC_TYPE_PND53_2(tmpDetTax.getINC_TYPE_DESC());
						retBean.setTAX_RATE_2(tmpDetTax.getTAX_RATE());
						retBean.setPAID_AMT_2(tmpDetTax.getPAID_AMT());
						retBean.setTAX_AMT_2(tmpDetTax.getTAX_AMT());
						retBean.setPAY_CON_PND53_2(tmpDetTax.getPAY_CON());
					} else if (detTaxPerRow == 3) {
						retBean.setPAID_DATE_3(tmpDetTax.getPAID_DATE());
						retBean.setINC_TYPE_PND53_3(tmpDetTax.getINC_TYPE_DESC());
						retBean.setTAX_RATE_3(tmpDetTax.getTAX_RATE());
						retBean.setPAID_AMT_3(tmpDetTax.getPAID_AMT());
						retBean.setTAX_AMT_3(tmpDetTax.getTAX_AMT());
						retBean.setPAY_CON_PND53_3(tmpDetTax.getPAY_CON());
					}
					detTaxPerRow++;
					detTaxIndex++;
				} else {
					break;
				}
			}
			retBeanList.add(retBean);
		}
		return retBeanList;
	}
	/**
	 * Copies each sum bean one-for-one in list order; SYS_REF_NO and REF_NO are not set, and an
	 * empty list gives an empty result.
	 */
	public static ArrayList<PND1SumBean> getPND1SumBean(ArrayList<Pnd1SumBean> beanList) {
		ArrayList<PND1SumBean> retBeanList = new ArrayList<PND1SumBean>();
		PND1SumBean retBean = null;
		for (int i=0; i<beanList.size(); i++) {
			retBean = new PND1SumBean();
			retBean.setINC_TYPE_PND1(beanList.get(i).getIncTypePnd1());
			retBean.setNUM_ITEM(beanList.get(i).getNumItem());
			retBean.setINC_AMT(beanList.get(i).getIncAmt());
			retBean.setTAX_AMT(beanList.get(i).getTaxAmt());
			retBeanList.add(retBean);
		}
		return retBeanList;
	}

	/**
	 * PND2 counterpart of getPND1SumBean with the same field mapping.
	 */
	public static ArrayList<PND2SumBean> getPND2SumBean(ArrayList<Pnd2SumBean> beanList) {
		ArrayList<PND2SumBean> retBeanList = new ArrayList<PND2SumBean>();
		PND2SumBean retBean = null;
		for (int i=0; i<beanList.size(); i++) {
			retBean = new PND2SumBean();
			retBean.setINC_TYPE_PND2(beanList.get(i).getIncTypePnd2());
			retBean.setNUM_ITEM(beanList.get(i).getNumItem());
			retBean.setINC_AMT(beanList.get(i).getIncAmt());
			retBean.setTAX_AMT(beanList.get(i).getTaxAmt());
			retBeanList.add(retBean);
		}
		return retBeanList;
	}


	
	
	// Loads a PND master bean from an XML master file, choosing the bean type
	// by the form name in the file path.
	public static Object loadPNDMaster(String pathXmlMaster){
		// Stays null when the path names none of the four forms.
		Object obj=null;
		Document doc=null;
	
		try {
			// The lower-cased path is tested for pnd1, pnd2, pnd3 and pnd53 in that order and the
			// first hit anywhere in the path wins, so a folder name counts as much as the file
			// name; indexOf(...) > 0 ignores a match at the very first character.
			if(pathXmlMaster.toLowerCase().indexOf("pnd1")>0){
				// The blank bean is set before the file is read, so if reading fails the catch
				// returns this empty PND1MasBean rather than null.
				obj=new PND1MasBean();
				doc=ResourcesFactory.getConfigXML(pathXmlMaster);
				PND1MasBean bean=new PND1MasBean();
				bean.setADDR_SEQ(ResourcesFactory.getElementValueByTagName(doc, "ADDR_SEQ"));
				bean.setBANK_CODE(ResourcesFactory.getElementValueByTagName(doc, "BANK_CODE"));
				// XML tag names differ from the bean names for three fields: BAT_DATE feeds
				// BATDATE, BAT_NO feeds BATNO, and SUR_AMOUNT further down feeds SUR_AMT.
				bean.setBATDATE(ResourcesFactory.getElementValueByTagName(doc, "BAT_DATE"));
				bean.setBATNO(ResourcesFactory.getElementValueByTagName(doc, "BAT_NO"));
				bean.setBATOFFCOD(ResourcesFactory.getElementValueByTagName(doc, "BATOFFCOD"));
				bean.setBATSEQNO(ResourcesFactory.getElementValueByTagName(doc, "BATSEQNO"));
				bean.setBRAN_NO(ResourcesFactory.getElementValueByTagName(doc, "BRAN_NO"));
				bean.setBRAN_TYPE(ResourcesFactory.getElementValueByTagName(doc, "BRAN_TYPE"));
				bean.setCANCEL_DATE(ResourcesFactory.getElementValueByTagName(doc, "CANCEL_DATE"));
				bean.setCANCEL_FLAG(ResourcesFactory.getElementValueByTagName(doc, "CANCEL_FLAG"));
				bean.setDLN(ResourcesFactory.getElementValueByTagName(doc, "DLN"));
				bean.setDLN_NET(ResourcesFactory.getElementValueByTagName(doc, "DLN_NET"));
				bean.setDOC_DATE(ResourcesFactory.getElementValueByTagName(doc, "DOC_DATE"));
				bean.setDOC_NO(ResourcesFactory.getElementValueByTagName(doc, "DOC_NO"));
				bean.setEDIT_ATT_FLAG(ResourcesFactory.getElementValueByTagName(doc, "EDIT_ATT_FLAG"));
				bean.setEDIT_FLAG(ResourcesFactory.getElementValueByTagName(doc, "EDIT_FLAG"));
				bean.setGEN_BILL(ResourcesFactory.getElementValueByTagName(doc, "GEN_BILL"));
				bean.setGTOT_TAX(ResourcesFactory.getElementValueByTagName(doc, "GTOT_TAX"));
				bean.setHOME_OFFICE(ResourcesFactory.getElementValueByTagName(doc, "HOME_OFFICE"));
				bean.setINCD_FORM(ResourcesFactory.getElementValueByTagName(doc, "INCD_FORM"));
				bean.setLAST_UPDATE(ResourcesFactory.getElementValueByTagName(doc, "LAST_UPDATE"));
				bean.setLTO(ResourcesFactory.getElementValueByTagName(doc, "LTO"));
				bean.setNID(ResourcesFactory.getElementValueByTagName(doc, "NID"));
				bean.setPAY_DATE(ResourcesFactory.getElementValueByTagName(doc, "PAY_DATE"));
				bean.setPAY_DOWNLOAD_FLAG(ResourcesFactory.getElementValueByTagName(doc, "PAY_DOWNLOAD_FLAG"));
				bean.setPAY_ONLINE_FLAG(ResourcesFactory.getElementValueByTagName(doc, "PAY_ONLINE_FLAG"));
				bean.setPIN(ResourcesFactory.getElementValueByTagName(doc, "PIN"));
				bean.setREAL_AMOUNT(ResourcesFactory.getElementValueByTagName(doc, "REAL_AMOUNT"));
				bean.setREF_NO(ResourcesFactory.getElementValueByTagName(doc, "REF_NO"));
				bean.setSEND_FORM_DATE(ResourcesFactory.getElementValueByTagName(doc, "SEND_FORM_DATE"));
				bean.setSEND_MAIL(ResourcesFactory.getElementValueByTagName(doc, "SEND_MAIL"));
				bean.setSOURCE_ATT_FLAG(ResourcesFactory.getElementValueByTagName(doc, "SOURCE_ATT_FLAG"));
				bean.setSOURCE_FLAG(ResourcesFactory.getElementValueByTagName(doc, "SOURCE_FLAG"));
				bean.setSUBMIT_IP(ResourcesFactory.getElementValueByTagName(doc, "SUBMIT_IP"));
				bean.setSUR_AMT(ResourcesFactory.getElementValueByTagName(doc, "SUR_AMOUNT"));
				bean.setSYS_REF_NO(ResourcesFactory.getElementValueByTagName(doc, "SYS_REF_NO"));
				bean.setTAX_MONTH(ResourcesFactory.getElementValueByTagName(doc, "TAX_MONTH"));
				bean.setTAX_TYPE(ResourcesFactory.getElementValueByTagName(doc, "TAX_TYPE"));
				bean.setTAX_YEAR(ResourcesFactory.getElementValueByTagName(doc, "TAX_YEAR"));
				bean.setTIN(ResourcesFactory.getElementValueByTagName(doc, "TIN"));
				bean.setTOT_AMT(ResourcesFactory.getElementValueByTagName(doc, "TOT_AMT"));
				bean.setTOT_NUM(ResourcesFactory.getElementValueByTagName(doc, "TOT_NUM"));
				bean.setTOT_TAX(ResourcesFactory.getElementValueByTagName(doc, "TOT_TAX"));
				bean.setUID(ResourcesFactory.getElementValueByTagName(doc, "UID"));
				bean.setUID_NET(ResourcesFactory.getElementValueByTagName(doc, "UID_NET"));
				bean.setUPLOAD_FLAG(ResourcesFactory.getElementValueByTagName(doc, "UPLOAD_FLAG"));
				bean.setUSERID(ResourcesFactory.getElementValueByTagName(doc, "USERID"));
				bean.setVERSION(ResourcesFactory.getElementValueByTagName(doc, "VERSION"));
				obj=bean;
				
			}else if(pathXmlMaster.toLowerCase().indexOf("pnd2")>0){
				// The PND2 tags match PND1's except that DOC_NO and DOC_DATE are not read,
				// mirroring the PND2 master line.
				obj=new PND2MasBean();
				doc=ResourcesFactory.getConfigXML(pathXmlMaster);
				PND2MasBean bean=new PND2MasBean();
				bean.setADDR_SEQ(ResourcesFactory.getElementValueByTagName(doc, "ADDR_SEQ"));
				bean.setBANK_CODE(ResourcesFactory.getElementValueByTagName(doc, "BANK_CODE"));
				bean.setBATDATE(ResourcesFactory.getElementValueByTagName(doc, "BAT_DATE"));
				bean.setBATNO(ResourcesFactory.getElementValueByTagName(doc, "BAT_NO"));
				bean.setBATOFFCOD(ResourcesFactory.getElementValueByTagName(doc, "BATOFFCOD"));
				bean.setBATSEQNO(ResourcesFactory.getElementValueByTagName(doc, "BATSEQNO"));
				bean.setBRAN_NO(ResourcesFactory.getElementValueByTagName(doc, "BRAN_NO"));
				bean.setBRAN_TYPE(ResourcesFactory.getElementValueByTagName(doc, "BRAN_TYPE"));
				bean.setCANCEL_DATE(ResourcesFactory.getElementValueByTagName(doc, "CANCEL_DATE"));
				bean.setCANCEL_FLAG(ResourcesFactory.getElementValueByTagName(doc, "CANCEL_FLAG"));
				bean.setDLN(ResourcesFactory.getElementValueByTagName(doc, "DLN"));
				bean.setDLN_NET(ResourcesFactory.getElementValueByTagName(doc, "DLN_NET"));
				bean.setEDIT_ATT_FLAG(ResourcesFactory.getElementValueByTagName(doc, "EDIT_ATT_FLAG"));
				bean.setEDIT_FLAG(ResourcesFactory.getElementValueByTagName(doc, "EDIT_FLAG"));
				bean.setGEN_BILL(ResourcesFactory.getElementValueByTagName(doc, "GEN_BILL"));
				bean.setGTOT_TAX(ResourcesFactory.getElementValueByTagName(doc, "GTOT_TAX"));
				bean.setHOME_OFFICE(ResourcesFactory.getElementValueByTagName(doc, "HOME_OFFICE"));
				bean.setINCD_FORM(ResourcesFactory.getElementValueByTagName(doc, "INCD_FORM"));
				bean.setLAST_UPDATE(ResourcesFactory.getElementValueByTagName(doc, "LAST_UPDATE"));
				bean.setLTO(ResourcesFactory.getElementValueByTagName(doc, "LTO"));
				bean.setNID(ResourcesFactory.getElementValueByTagName(doc, "NID"));
				bean.setPAY_DATE(ResourcesFactory.getElementValueByTagName(doc, "PAY_DATE"));
				bean.setPAY_DOWNLOAD_FLAG(ResourcesFactory.getElementValueByTagName(doc, "PAY_DOWNLOAD_FLAG"));
				bean.setPAY_ONLINE_FLAG(ResourcesFactory.getElementValueByTagName(doc, "PAY_ONLINE_FLAG"));
				bean.setPIN(ResourcesFactory.getElementValueByTagName(doc, "PIN"));
				bean.setREAL_AMOUNT(ResourcesFactory.getElementValueByTagName(doc, "REAL_AMOUNT"));
				bean.setREF_NO(ResourcesFactory.getElementValueByTagName(doc, "REF_NO"));
				bean.setSEND_FORM_DATE(ResourcesFactory.getElementValueByTagName(doc, "SEND_FORM_DATE"));
				bean.setSEND_MAIL(ResourcesFactory.getElementValueByTagName(doc, "SEND_MAIL"));
				bean.setSOURCE_ATT_FLAG(ResourcesFactory.getElementValueByTagName(doc, "SOURCE_ATT_FLAG"));
				bean.setSOURCE_FLAG(ResourcesFactory.getElementValueByTagName(doc, "SOURCE_FLAG"));
				bean.setSUBMIT_IP(ResourcesFactory.getElementValueByTagName(doc, "SUBMIT_IP"));
				bean.setSUR_AMT(ResourcesFactory.getElementValueByTagName(doc, "SUR_AMOUNT"));
				bean.setSYS_REF_NO(ResourcesFactory.getElementValueByTagName(doc, "SYS_REF_NO"));
				bean.setTAX_MONTH(ResourcesFactory.getElementValueByTagName(doc, "TAX_MONTH"));
				bean.setTAX_TYPE(ResourcesFactory.getElementValueByTagName(doc, "TAX_TYPE"));
				bean.setTAX_YEAR(ResourcesFactory.getElementValueByTagName(doc, "TAX_YEAR"));
				bean.setTIN(ResourcesFactory.getElementValueByTagName(doc, "TIN"));
				bean.setTOT_AMT(ResourcesFactory.getElementValueByTagName(doc, "TOT_AMT"));
				bean.setTOT_NUM(ResourcesFactory.getElementValueByTagName(doc, "TOT_NUM"));
				bean.setTOT_TAX(ResourcesFactory.getElementValueByTagName(doc, "TOT_TAX"));
				bean.setUID(ResourcesFactory.getElementValueByTagName(doc, "UID"));
				bean.setUID_NET(ResourcesFactory.getElementValueByTagName(doc, "UID_NET"));
				bean.setUPLOAD_FLAG(ResourcesFactory.getElementValueByTagName(doc, "UPLOAD_FLAG"));
				bean.setUSERID(ResourcesFactory.getElementValueByTagName(doc, "USERID"));
				bean.setVERSION(ResourcesFactory.getElementValueByTagName(doc, "VERSION"));
				obj=bean;
				
			}else if(pathXmlMaster.toLowerCase().indexOf("pnd3")>0){
				// PND3 reads SECTION3, SECTION48 and SECTION50 and no ATT flags; BATNOTYPE, which
				// the PND3 master line writes, is not read from the file.
				obj=new PND3MasBean();
				doc=ResourcesFactory.getConfigXML(pathXmlMaster);
				PND3MasBean bean=new PND3MasBean();
				bean.setADDR_SEQ(ResourcesFactory.getElementValueByTagName(doc, "ADDR_SEQ"));
				bean.setBANK_CODE(ResourcesFactory.getElementValueByTagName(doc, "BANK_CODE"));
				bean.setBATDATE(ResourcesFactory.getElementValueByTagName(doc, "BAT_DATE"));
				bean.setBATNO(ResourcesFactory.getElementValueByTagName(doc, "BAT_NO"));
				bean.setBATOFFCOD(ResourcesFactory.getElementValueByTagName(doc, "BATOFFCOD"));
				bean.setBATSEQNO(ResourcesFactory.getElementValueByTagName(doc, "BATSEQNO"));
				bean.setBRAN_NO(ResourcesFactory.getElementValueByTagName(doc, "BRAN_NO"));
				bean.setBRAN_TYPE(ResourcesFactory.getElementValueByTagName(doc, "BRAN_TYPE"));
				bean.setCANCEL_DATE(ResourcesFactory.getElementValueByTagName(doc, "CANCEL_DATE"));
				bean.setCANCEL_FLAG(ResourcesFactory.getElementValueByTagName(doc, "CANCEL_FLAG"));
				bean.setDLN(ResourcesFactory.getElementValueByTagName(doc, "DLN"));
				bean.setDLN_NET(ResourcesFactory.getElementValueByTagName(doc, "DLN_NET"));
				bean.setEDIT_FLAG(ResourcesFactory.getElementValueByTagName(doc, "EDIT_FLAG"));
				bean.setGEN_BILL(ResourcesFactory.getElementValueByTagName(doc, "GEN_BILL"));
				bean.setGTOT_TAX(ResourcesFactory.getElementValueByTagName(doc, "GTOT_TAX"));
				bean.setHOME_OFFICE(ResourcesFactory.getElementValueByTagName(doc, "HOME_OFFICE"));
				bean.setINCD_FORM(ResourcesFactory.getElementValueByTagName(doc, "INCD_FORM"));
				bean.setLAST_UPDATE(ResourcesFactory.getElementValueByTagName(doc, "LAST_UPDATE"));
				bean.setLTO(ResourcesFactory.getElementValueByTagName(doc, "LTO"));
				bean.setNID(ResourcesFactory.getElementValueByTagName(doc, "NID"));
				bean.setPAY_DATE(ResourcesFactory.getElementValueByTagName(doc, "PAY_DATE"));
				bean.setPAY_DOWNLOAD_FLAG(ResourcesFactory.getElementValueByTagName(doc, "PAY_DOWNLOAD_FLAG"));
				bean.setPAY_ONLINE_FLAG(ResourcesFactory.getElementValueByTagName(doc, "PAY_ONLINE_FLAG"));
				bean.setPIN(ResourcesFactory.getElementValueByTagName(doc, "PIN"));
				bean.setREAL_AMOUNT(ResourcesFactory.getElementValueByTagName(doc, "REAL_AMOUNT"));
				bean.setREF_NO(ResourcesFactory.getElementValueByTagName(doc, "REF_NO"));
				bean.setSECTION3(ResourcesFactory.getElementValueByTagName(doc, "SECTION3"));
				bean.setSECTION48(ResourcesFactory.getElementValueByTagName(doc, "SECTION48"));
				bean.setSECTION50(ResourcesFactory.getElementValueByTagName(doc, "SECTION50"));
				bean.setSEND_FORM_DATE(ResourcesFactory.getElementValueByTagName(doc, "SEND_FORM_DATE"));
				bean.setSEND_MAIL(ResourcesFactory.getElementValueByTagName(doc, "SEND_MAIL"));				
				bean.setSOURCE_FLAG(ResourcesFactory.getElementValueByTagName(doc, "SOURCE_FLAG"));
				bean.setSUBMIT_IP(ResourcesFactory.getElementValueByTagName(doc, "SUBMIT_IP"));
				bean.setSUR_AMT(ResourcesFactory.getElementValueByTagName(doc, "SUR_AMOUNT"));
				bean.setSYS_REF_NO(ResourcesFactory.getElementValueByTagName(doc, "SYS_REF_NO"));
				bean.setTAX_MONTH(ResourcesFactory.getElementValueByTagName(doc, "TAX_MONTH"));
				bean.setTAX_TYPE(ResourcesFactory.getElementValueByTagName(doc, "TAX_TYPE"));
				bean.setTAX_YEAR(ResourcesFactory.getElementValueByTagName(doc, "TAX_YEAR"));
				bean.setTIN(ResourcesFactory.getElementValueByTagName(doc, "TIN"));
				bean.setTOT_AMT(ResourcesFactory.getElementValueByTagName(doc, "TOT_AMT"));
				bean.setTOT_NUM(ResourcesFactory.getElementValueByTagName(doc, "TOT_NUM"));
				bean.setTOT_TAX(ResourcesFactory.getElementValueByTagName(doc, "TOT_TAX"));
				bean.setUID(ResourcesFactory.getElementValueByTagName(doc, "UID"));
				bean.setUID_NET(ResourcesFactory.getElementValueByTagName(doc, "UID_NET"));
				bean.setUPLOAD_FLAG(ResourcesFactory.getElementValueByTagName(doc, "UPLOAD_FLAG"));
				bean.setUSERID(ResourcesFactory.getElementValueByTagName(doc, "USERID"));
				bean.setVERSION(ResourcesFactory.getElementValueByTagName(doc, "VERSION"));
				obj=bean;
				
			}else if(pathXmlMaster.toLowerCase().indexOf("pnd53")>0){
				// PND53 reads neither PIN nor UPLOAD_FLAG, matching its master line, and takes
				// SECTION65 and SECTION69 in place of SECTION48 and SECTION50.
				obj=new PND53MasBean();
				doc=ResourcesFactory.getConfigXML(pathXmlMaster);
				PND53MasBean bean=new PND53MasBean();
				bean.setADDR_SEQ(ResourcesFactory.getElementValueByTagName(doc, "ADDR_SEQ"));
				bean.setBANK_CODE(ResourcesFactory.getElementValueByTagName(doc, "BANK_CODE"));
				bean.setBATDATE(ResourcesFactory.getElementValueByTagName(doc, "BAT_DATE"));
				bean.setBATNO(ResourcesFactory.getElementValueByTagName(doc, "BAT_NO"));
				bean.setBATOFFCOD(ResourcesFactory.getElementValueByTagName(doc, "BATOFFCOD"));
				bean.setBATSEQNO(ResourcesFactory.getElementValueByTagName(doc, "BATSEQNO"));
				bean.setBRAN_NO(ResourcesFactory.getElementValueByTagName(doc, "BRAN_NO"));
				bean.setBRAN_TYPE(ResourcesFactory.getElementValueByTagName(doc, "BRAN_TYPE"));
				bean.setCANCEL_DATE(ResourcesFactory.getElementValueByTagName(doc, "CANCEL_DATE"));
				bean.setCANCEL_FLAG(ResourcesFactory.getElementValueByTagName(doc, "CANCEL_FLAG"));
				bean.setDLN(ResourcesFactory.getElementValueByTagName(doc, "DLN"));
				bean.setDLN_NET(ResourcesFactory.getElementValueByTagName(doc, "DLN_NET"));
				bean.setEDIT_FLAG(ResourcesFactory.getElementValueByTagName(doc, "EDIT_FLAG"));
				bean.setGEN_BILL(ResourcesFactory.getElementValueByTagName(doc, "GEN_BILL"));
				bean.setGTOT_TAX(ResourcesFactory.getElementValueByTagName(doc, "GTOT_TAX"));
				bean.setHOME_OFFICE(ResourcesFactory.getElementValueByTagName(doc, "HOME_OFFICE"));
				bean.setINCD_FORM(ResourcesFactory.getElementValueByTagName(doc, "INCD_FORM"));
				bean.setLAST_UPDATE(ResourcesFactory.getElementValueByTagName(doc, "LAST_UPDATE"));
				bean.setLTO(ResourcesFactory.getElementValueByTagName(doc, "LTO"));
				bean.setNID(ResourcesFactory.getElementValueByTagName(doc, "NID"));
				bean.setPAY_DATE(ResourcesFactory.getElementValueByTagName(doc, "PAY_DATE"));
				bean.setPAY_DOWNLOAD_FLAG(ResourcesFactory.getElementValueByTagName(doc, "PAY_DOWNLOAD_FLAG"));
				bean.setPAY_ONLINE_FLAG(ResourcesFactory.getElementValueByTagName(doc, "PAY_ONLINE_FLAG"));
				bean.setREAL_AMOUNT(ResourcesFactory.getElementValueByTagName(doc, "REAL_AMOUNT"));
				bean.setREF_NO(ResourcesFactory.getElementValueByTagName(doc, "REF_NO"));
				bean.setSECTION3(ResourcesFactory.getElementValueByTagName(doc, "SECTION3"));
				bean.setSECTION65(ResourcesFactory.getElementValueByTagName(doc, "SECTION65"));
				bean.setSECTION69(ResourcesFactory.getElementValueByTagName(doc, "SECTION69"));
				bean.setSEND_FORM_DATE(ResourcesFactory.getElementValueByTagName(doc, "SEND_FORM_DATE"));
				bean.setSEND_MAIL(ResourcesFactory.getElementValueByTagName(doc, "SEND_MAIL"));				
				bean.setSOURCE_FLAG(ResourcesFactory.getElementValueByTagName(doc, "SOURCE_FLAG"));
				bean.setSUBMIT_IP(ResourcesFactory.getElementValueByTagName(doc, "SUBMIT_IP"));
				bean.setSUR_AMT(ResourcesFactory.getElementValueByTagName(doc, "SUR_AMOUNT"));
				bean.setSYS_REF_NO(ResourcesFactory.getElementValueByTagName(doc, "SYS_REF_NO"));
				bean.setTAX_MONTH(ResourcesFactory.getElementValueByTagName(doc, "TAX_MONTH"));
				bean.setTAX_TYPE(ResourcesFactory.getElementValueByTagName(doc, "TAX_TYPE"));
				bean.setTAX_YEAR(ResourcesFactory.getElementValueByTagName(doc, "TAX_YEAR"));
				bean.setTIN(ResourcesFactory.getElementValueByTagName(doc, "TIN"));
				bean.setTOT_AMT(ResourcesFactory.getElementValueByTagName(doc, "TOT_AMT"));
				bean.setTOT_NUM(ResourcesFactory.getElementValueByTagName(doc, "TOT_NUM"));
				bean.setTOT_TAX(ResourcesFactory.getElementValueByTagName(doc, "TOT_TAX"));
				bean.setUID(ResourcesFactory.getElementValueByTagName(doc, "UID"));
				bean.setUID_NET(ResourcesFactory.getElementValueByTagName(doc, "UID_NET"));
				bean.setUSERID(ResourcesFactory.getElementValueByTagName(doc, "USERID"));
				bean.setVERSION(ResourcesFactory.getElementValueByTagName(doc, "VERSION"));
				obj=bean;
			}
			
		} catch (Exception e) {
			// Every failure is logged with the path and swallowed; the caller gets null only when
			// no form matched, and otherwise a bean that is blank if reading failed.
			logger.error("Can not load File [ "+pathXmlMaster+" ]");
			try {
				LoggerSQLite.log("E0038","Can not load File [ "+pathXmlMaster+" ]");
			} catch (ClassNotFoundException ex) {
				// The two catches exist because LoggerSQLite.log declares ClassNotFoundException
				// and SQLException; both are reported through java.util.logging so they do not
				// leave this method.
				java.util.logging.Logger.getLogger(EfilingUtils.class.getName()).log(Level.SEVERE, null, ex);
			} catch (SQLException ex) {
				java.util.logging.Logger.getLogger(EfilingUtils.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
		
		// Returned as Object, so callers test it with instanceof against the four master types.
		return obj;
	}
	
	


	
	

	
	
	/** <H1>Utility to zip the files of a folder into destination.<br></H1>
	 * @param folder		java.io.File	,Folder to zipped.
	 * @param destFolder	java.lang.String,Destination path.
	 * @param zipName		java.lang.String,Zip File name
	 * @return java.lang.String, path of the created zip file.
	 * @throws java.lang.Exception
	 * */
    public static String zipEfiling(File folder,String destFolder,String zipName)throws Exception
	{
    	String ret ="";
		try {
			
			File testExist = new File(destFolder);
			if(testExist.exists() ==false)
			{
				testExist.mkdirs();	
			}
			ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(destFolder+System.getProperty("file.separator")+zipName)));
		    // File.list gives bare names of every entry, subfolders included, and null when folder
		    // is not a readable directory; a null array makes files.length throw
		    // NullPointerException, and a subfolder makes FileInputStream throw.
		    String [] files = folder.list();
		    FileInputStream fis;
		    BufferedInputStream bins;
		    int fileCount =0;
		    for (int i=0; i<files.length; i++) {
			
		        byte data[] = new byte[1000];
	
		        fis = new FileInputStream(folder.getAbsolutePath()+System.getProperty("file.separator")+files[i]);
		        bins = new BufferedInputStream(fis, 1000);
	
		        // Entries are named by bare file name, so the archive is flat and holds no folder
		        // path.
		        ZipEntry entry = new ZipEntry(files[i]);
		        out.putNextEntry(entry);
	
		        int count;
	
		        // read returns -1 at end of file and otherwise the number of bytes filled, so only
		        // count bytes of each 1000-byte chunk are written and the last partial chunk is
		        // not padded.
		        while ((count = bins.read(data, 0, 1000)) != -1) {
		            out.write(data, 0, count);
		        }
	
		        out.closeEntry();
		        fis.close();
		        bins.close();
		        fileCount++;
		      }
		      // Closing the ZipOutputStream writes the archive's central directory; the returned
		      // path is set only after that.
		      out.flush();
		      out.close();
		      ret = destFolder+System.getProperty("file.separator")+zipName;
		      logger.info("zipFolder [ "+folder+"] to [ "+destFolder+System.getProperty("file.separator")+zipName+" ] successful");
			  LoggerSQLite.log("","zipFolder [ "+folder+"] to [ "+destFolder+System.getProperty("file.separator")+zipName+" ] successful");
			  return ret;
		} catch(Exception ex)
		{
			// Any exception, including one from LoggerSQLite after the zip is complete, reaches
			// the caller unchanged.
			throw ex;
		}
	}
	
	
}
