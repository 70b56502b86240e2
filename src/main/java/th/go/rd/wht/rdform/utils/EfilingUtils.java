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

/**
 * Writes the encrypted detail text files for the PND1, PND2, PND3 and PND53 withholding-tax forms.
 * The master bean supplies the file name and the detail beans supply the lines.
 */
public class EfilingUtils {


    /**
     * Shared log4j logger. Each successful write is also recorded through LoggerSQLite.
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
        // Each line starts with a pipe and every field is followed by one. Three fields a, b, c
        // become "|a|b|c|" before encryption.
        String pipe = "|";
        // Stays "" until a branch finishes writing. Callers can treat "" as "no file produced".
        String ret = "";
        try {

            //PND1
            if (objDet.get(0) instanceof PND1DetBean && objMaster instanceof PND1MasBean) {

                PND1MasBean objTempMas = (PND1MasBean) objMaster;

                // mkdirs creates any missing parent folders. Its boolean result is ignored, so a
                // failure only shows up when the FileWriter below throws.
                File testExist = new File(pathCreate);
                if (!testExist.exists()) {
                    testExist.mkdirs();
                }
                // The name is the plain concatenation of the master fields with the form code
                // "P01" and the suffix "D.txt". With PIN "A", BRAN_TYPE "B", BRAN_NO "C", TAX_YEAR
                // "Y", TAX_MONTH "M" and INCD_FORM "F", the name is "ABCP01YMFD.txt". A null field
                // is inserted as the text "null".
                String detailFilename = objTempMas.getPIN()
                        + objTempMas.getBRAN_TYPE()
                        + objTempMas.getBRAN_NO()
                        + "P01"
                        + objTempMas.getTAX_YEAR()
                        + objTempMas.getTAX_MONTH()
                        + objTempMas.getINCD_FORM()
                        + "D.txt";

                PND1DetBean objTemp = null;
                // The second argument true opens the file in append mode. Calling the method again
                // for the same master adds its lines after the ones already in the file instead of
                // replacing them.
                writer = new FileWriter(pathCreate + System.getProperty("file.separator") + detailFilename, true);
                bw = new BufferedWriter(writer);
                for (int i = 0; i < objDet.size(); i++) {
                    // The cast is checked per element, but only element 0 was type-tested. A later
                    // element of another type throws ClassCastException, which is caught. The
                    // lines written before it stay in the file, and the method returns "".
                    objTemp = (PND1DetBean) objDet.get(i);
                    // The field order below is the column layout of the line. Moving, adding or
                    // removing a getter shifts every later column.
                    String str = pipe;

                    // String concatenation turns a null getter value into the text "null" inside
                    // the line.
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
                    // Each record is encrypted as one whole line, and newLine keeps the records
                    // one per line. The separator is the platform's, so the file differs between
                    // Windows and Unix hosts.
                    bw.append(Encrypt(str));
                    bw.newLine();
                }
                // Flushing and closing happen only on the success path. If an exception occurs
                // earlier, both writers stay open.
                bw.flush();
                bw.close();
                writer.close();

                // The returned path is the same string used to open the file. Callers get a path
                // only after the stream is closed.
                ret = pathCreate + System.getProperty("file.separator") + detailFilename;
                logger.info("createDetailTxt [ " + pathCreate + System.getProperty("file.separator") + detailFilename + " ] successful");
                // The empty first argument is passed as is for every form.
                LoggerSQLite.log("", "createDetailTxt [ " + pathCreate + System.getProperty("file.separator") + detailFilename + " ] successful");
                return ret;
            }

            ///PND2
            if (objDet.get(0) instanceof PND2DetBean && objMaster instanceof PND2MasBean) {

                PND2MasBean objTempMas = (PND2MasBean) objMaster;

                File testExist = new File(pathCreate);
                if (!testExist.exists()) {
                    testExist.mkdirs();
                }
                // Same name pattern as PND1, with form code "P02".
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
                    // PND2 adds ACCT_NO after the name fields. As written, PAID_DATE is emitted
                    // twice, at columns 11 and 13, so readers of this layout expect 15 fields.
                    str += objTemp.getACCT_NO() + pipe;
                    str += objTemp.getPAID_DATE() + pipe;
                    str += objTemp.getTAX_RATE() + pipe;
                    str += objTemp.getPAID_DATE() + pipe;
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
                // Same name pattern as PND1, but it begins with NID and uses "P03".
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

                    str += objTemp.getSYS_REF_NO() + pipe;
                    str += objTemp.getREF_NO() + pipe;
                    str += objTemp.getSEQ_NO() + pipe;
                    // The existing "//4" marks the column position of this field. Counting starts
                    // at SYS_REF_NO as column 1.
                    str += objTemp.getPIN_WHLD() + pipe; //4
                    str += objTemp.getTIN_WHLD() + pipe;
                    str += objTemp.getTITLE_NAME() + pipe;
                    str += objTemp.getFNAME() + pipe;
                    str += objTemp.getSNAME_WHLD() + pipe;
                    // The address block runs from here through COUNTRY. The three payment groups
                    // that follow each hold date, income type, rate, paid amount, tax amount and
                    // condition.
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
                    // BRAN_NO is the last column of a PND3 line.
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

              // Same flow, with form code "P53". The file name starts with the master's NID.
              if (objDet.get(0) instanceof PND53DetBean && objMaster instanceof PND53MasBean) {

                PND53MasBean objTempMas = (PND53MasBean) objMaster;

                File testExist = new File(pathCreate);
                if (!testExist.exists()) {
                    testExist.mkdirs();
                }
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
                    // PND53 detail beans use getPIN, getTIN and getSNAME, where the PND1 to PND3
                    // beans use the *_WHLD getters.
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
                    // Column 20, as the existing marker notes. Unlike PND3, there is no country
                    // field before the payment groups.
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
                    // COUNTRY_CODE is the last column of a PND53 line.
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
            // Every failure is caught here, including I/O errors, an empty list, a null list and a
            // bad cast. Only the message is logged under code E0038, and the caller sees "".
            logger.error("[E0038]" + ex.getMessage());
            ex.printStackTrace();
            return ret;
        }
        return ret;

    }

}
