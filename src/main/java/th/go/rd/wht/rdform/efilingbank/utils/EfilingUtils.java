/*
 * Turns PND3 and PND53 master and detail beans into pipe-delimited text records, encodes each with
 * Encrypt and writes it to its own file. The file name is built from the master's NID, form code,
 * tax year and month. createMasterTxt and createDetailTxt choose a branch by the runtime types of
 * their arguments, and the typed wrappers only pass their beans through. Encrypt maps Thai
 * characters to single-byte codes and writes every character as a four-digit decimal code,
 * followed by a four-digit checksum. Decrypt reverses this, and validate re-reads a written file's
 * first line and checks that decoding and re-encoding reproduce it exactly.
 */
package th.go.rd.wht.rdform.efilingbank.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import org.apache.log4j.Logger;

import th.go.rd.wht.rdform.efilingbank.pnd3.PND3DetBean;
import th.go.rd.wht.rdform.efilingbank.pnd3.PND3MasBean;
import th.go.rd.wht.rdform.efilingbank.pnd53.PND53DetBean;
import th.go.rd.wht.rdform.efilingbank.pnd53.PND53MasBean;

/**
 * Holds only static helpers and no instance state, so any method can be called on its own in any
 * order.
 */
public class EfilingUtils {

    /**
     * Log4j logger shared by the writers; validate prints to standard output instead.
     */
    final static Logger logger = Logger.getLogger(EfilingUtils.class);

    /**
     * Returns the full path of the written file. An empty string comes back when objMaster is
     * neither bean type, or when an exception is logged before the path is set. Exceptions are
     * never rethrown.
     */
    public static String createMasterTxt(String pathCreate, Object objMaster) {
        FileWriter writer = null;
        BufferedWriter bw = null;
        String pipe = "|";
        String ret = "";
        try {

            if (objMaster instanceof PND3MasBean) {
                PND3MasBean objTemp = (PND3MasBean) objMaster;
                // Missing parent directories are created first so the FileWriter below can open
                // its file; an existing file of the same name is overwritten.
                File testExist = new File(pathCreate);
                if (!testExist.exists()) {
                    testExist.mkdirs();
                }
                // Names the file by NID, "OZZZZZ", "P03", year, month, the fixed "00" slot and a
                // trailing "M". Detail files share the same prefix but put a running number in
                // that slot and end in "D".
                String masFileName = objTemp.getNID() + "OZZZZZ" + "P03" + objTemp.getTAX_YEAR() + objTemp.getTAX_MONTH() + "00" + "M.txt";
                writer = new FileWriter(pathCreate + System.getProperty("file.separator") + masFileName);
                bw = new BufferedWriter(writer);
                // The record opens with a pipe and every field is followed by one, so N fields
                // give N+1 pipes. A null getter value is written as the text "null" by string
                // concatenation.
                String str = pipe + objTemp.getTRAN_DATE()
                        + pipe;
                str = str + objTemp.getSENDER_ID()
                        + pipe;
                str = str + objTemp.getSENDER_NID()
                        + pipe;
                str = str + objTemp.getSENDER_REF_ID()
                        + pipe;
                str = str + objTemp.getSENDER_ROLE()
                        + pipe;
                str = str + objTemp.getSYS_REF_NO()
                        + pipe;
                str = str + objTemp.getTAX_TYPE()
                        + pipe;
                str = str + objTemp.getNID()
                        + pipe;
                str = str + objTemp.getBRAN_NO()
                        + pipe;
                str = str + objTemp.getFNAME()
                        + pipe;
                str = str + objTemp.getINCD_FORM()
                        + pipe;
                str = str + objTemp.getTAX_MONTH()
                        + pipe;
                str = str + objTemp.getTAX_YEAR()
                        + pipe;
                // Field order is positional, so inserting or reordering a field changes the
                // meaning of every later column for whoever parses the file.
                str = str + objTemp.getSECTION3()
                        + pipe;
                str = str + objTemp.getSECTION48()
                        + pipe;
                str = str + objTemp.getSECTION50()
                        + pipe;
                str = str + objTemp.getTOT_NUM()
                        + pipe;
                str = str + objTemp.getTOT_AMT()
                        + pipe;
                str = str + objTemp.getTOT_TAX()
                        + pipe;
                str = str + objTemp.getSUR_AMT()
                        + pipe;
                str = str + objTemp.getGTOT_TAX()
                        + pipe;
                str = str + objTemp.getREAL_AMOUNT()
                        + pipe;
                str = str + objTemp.getADDR_SEQ()
                        + pipe;
                str = str + objTemp.getVERSION()
                        + pipe;
                str = str + objTemp.getSEND_FORM_DATE()
                        + pipe;
                str = str + objTemp.getPAY_DATE()
                        + pipe;
                str = str + objTemp.getSUBMIT_IP()
                        + pipe;
                str = str + objTemp.getPAY_ONLINE_FLAG()
                        + pipe;
                str = str + objTemp.getUSERID()
                        + pipe;
                // The whole record is written as a single encoded line with no line terminator.
                bw.append(Encrypt(str));
                bw.flush();
                bw.close();
                // The path is assembled with the platform separator, so it matches the file opened
                // above.
                ret = pathCreate + System.getProperty("file.separator") + masFileName;
                writer.close();
                logger.info("createMasterTxt [ " + pathCreate + System.getProperty("file.separator") + masFileName + " ] successful");

            } else if (objMaster instanceof PND53MasBean) {
                PND53MasBean objTemp = (PND53MasBean) objMaster;
                File testExist = new File(pathCreate);
                if (!testExist.exists()) {
                    testExist.mkdirs();
                }
                // Same layout as the PND3 name but with form code "P53", so both forms can share
                // one directory without name clashes.
                String masFileName = objTemp.getNID() + "OZZZZZ" + "P53" + objTemp.getTAX_YEAR() + objTemp.getTAX_MONTH() + "00" + "M.txt";
                writer = new FileWriter(pathCreate + System.getProperty("file.separator") + masFileName);
                bw = new BufferedWriter(writer);
                String str = pipe + objTemp.getTRAN_DATE()
                        + pipe;
                str = str + objTemp.getSENDER_ID()
                        + pipe;
                str = str + objTemp.getSENDER_NID()
                        + pipe;
                str = str + objTemp.getSENDER_REF_ID()
                        + pipe;
                str = str + objTemp.getSENDER_ROLE()
                        + pipe;
                str = str + objTemp.getSYS_REF_NO()
                        + pipe;
                str = str + objTemp.getTAX_TYPE()
                        + pipe;
                str = str + objTemp.getNID()
                        + pipe;
                str = str + objTemp.getBRAN_NO()
                        + pipe;
                str = str + objTemp.getFNAME()
                        + pipe;
                str = str + objTemp.getINCD_FORM()
                        + pipe;
                str = str + objTemp.getTAX_MONTH()
                        + pipe;
                str = str + objTemp.getTAX_YEAR()
                        + pipe;
                str = str + objTemp.getSECTION3()
                        + pipe;
                // This branch writes SECTION65 and SECTION69 where the PND3 branch writes
                // SECTION48 and SECTION50; all other master columns appear in the same order.
                str = str + objTemp.getSECTION65()
                        + pipe;
                str = str + objTemp.getSECTION69()
                        + pipe;
                str = str + objTemp.getTOT_NUM()
                        + pipe;
                str = str + objTemp.getTOT_AMT()
                        + pipe;
                str = str + objTemp.getTOT_TAX()
                        + pipe;
                str = str + objTemp.getSUR_AMT()
                        + pipe;
                str = str + objTemp.getGTOT_TAX()
                        + pipe;
                str = str + objTemp.getREAL_AMOUNT()
                        + pipe;
                str = str + objTemp.getADDR_SEQ()
                        + pipe;
                str = str + objTemp.getVERSION()
                        + pipe;
                str = str + objTemp.getSEND_FORM_DATE()
                        + pipe;
                str = str + objTemp.getPAY_DATE()
                        + pipe;
                str = str + objTemp.getSUBMIT_IP()
                        + pipe;
                str = str + objTemp.getPAY_ONLINE_FLAG()
                        + pipe;
                str = str + objTemp.getUSERID()
                        + pipe;
                bw.append(Encrypt(str));
                bw.flush();
                bw.close();
                writer.close();
                ret = pathCreate + System.getProperty("file.separator") + masFileName;
                logger.info("createMasterTxt [ " + pathCreate + System.getProperty("file.separator") + masFileName + " ] successful");
            }
        } catch (Exception ex) {
            // Only the exception message is logged, tagged E0038, and the caller sees the empty or
            // partly set return value.
            logger.error("[E0038]" + ex.getMessage());
        }
        return ret;
    }

    /**
     * Writes one detail record for the given master. Both beans must be of the same form; a PND3
     * master with a PND53 detail, or the reverse, matches no branch and returns "".
     */
    public static String createDetailTxt(String pathCreate, Object objMaster, Object objDet, int number) {
        FileWriter writer = null;
        BufferedWriter bw = null;
        String pipe = "|";
        String ret = "";
        try {

            if (objDet instanceof PND3DetBean && objMaster instanceof PND3MasBean) {
                PND3DetBean objTemp = (PND3DetBean) objDet;
                PND3MasBean objTempMas = (PND3MasBean) objMaster;
                File testExist = new File(pathCreate);
                if (!testExist.exists()) {
                    testExist.mkdirs();
                }
                // The running number is padded to two digits only when below 10: 3 gives
                // "03D.txt", 12 gives "12D.txt" and 100 gives "100D.txt". Reusing a number
                // overwrites the earlier detail file.
                String detailFilename = objTempMas.getNID() + "OZZZZZ" + "P03" + objTempMas.getTAX_YEAR() + objTempMas.getTAX_MONTH() + (number < 10 ? "0" : "") + Integer.toString(number) + "D.txt";

                writer = new FileWriter(pathCreate + System.getProperty("file.separator") + detailFilename);
                bw = new BufferedWriter(writer);
                // The detail record starts with the same transmission fields as the master,
                // followed by this detail's sequence number, payee identity and address.
                String str = pipe + objTemp.getTRAN_DATE()
                        + pipe;
                str = str + objTemp.getSENDER_ID()
                        + pipe;
                str = str + objTemp.getSENDER_NID()
                        + pipe;
                str = str + objTemp.getSENDER_REF_ID()
                        + pipe;
                str = str + objTemp.getSYS_REF_NO()
                        + pipe;
                str = str + objTemp.getSEQ_NO()
                        + pipe;
                str = str + objTemp.getNID_WHLD()
                        + pipe;
                str = str + objTemp.getTITLE_NAME()
                        + pipe;
                str = str + objTemp.getFNAME_WHLD()
                        + pipe;
                str = str + objTemp.getSNAME_WHLD()
                        + pipe;
                str = str + objTemp.getADD_NAME()
                        + pipe;
                str = str + objTemp.getADD_ROOM_NO()
                        + pipe;
                str = str + objTemp.getADD_FLOOR_NO()
                        + pipe;
                str = str + objTemp.getADD_NO()
                        + pipe;
                str = str + objTemp.getADD_MOO_NO()
                        + pipe;
                str = str + objTemp.getADD_SOI_NAM()
                        + pipe;
                str = str + objTemp.getADD_THN_NAM()
                        + pipe;
                str = str + objTemp.getADD_TAM_NAM()
                        + pipe;
                str = str + objTemp.getADD_AMP_NAM()
                        + pipe;
                str = str + objTemp.getADD_CWD_NAM()
                        + pipe;
                str = str + objTemp.getADD_POSTCODE()
                        + pipe;
                // COUNTRY appears only in the PND3 detail layout.
                str = str + objTemp.getCOUNTRY()
                        + pipe;
                // PND3 details carry two payment groups, each with date, income type, rate, paid
                // amount, tax amount and condition.
                str = str + objTemp.getPAID_DATE_1()
                        + pipe;
                str = str + objTemp.getINC_TYPE_PND3_1()
                        + pipe;
                str = str + objTemp.getTAX_RATE_1()
                        + pipe;
                str = str + objTemp.getPAID_AMT_1()
                        + pipe;
                str = str + objTemp.getTAX_AMT_1()
                        + pipe;
                str = str + objTemp.getPAY_CON_1()
                        + pipe;
                str = str + objTemp.getPAID_DATE_2()
                        + pipe;
                str = str + objTemp.getINC_TYPE_PND3_2()
                        + pipe;
                str = str + objTemp.getTAX_RATE_2()
                        + pipe;
                str = str + objTemp.getPAID_AMT_2()
                        + pipe;
                str = str + objTemp.getTAX_AMT_2()
                        + pipe;
                str = str + objTemp.getPAY_CON_2()
                        + pipe;
                bw.append(Encrypt(str));
                bw.flush();
                bw.close();
                writer.close();
                ret = pathCreate + System.getProperty("file.separator") + detailFilename;
                logger.info("createDetailTxt [ " + pathCreate + System.getProperty("file.separator") + detailFilename + " ] successful");

            } else if (objDet instanceof PND53DetBean && objMaster instanceof PND53MasBean) {

                PND53DetBean objTemp = (PND53DetBean) objDet;
                PND53MasBean objTempMas = (PND53MasBean) objMaster;
                File testExist = new File(pathCreate);
                if (!testExist.exists()) {
                    testExist.mkdirs();
                }
                // The name is built from the master bean, not the detail bean, so every detail of
                // one filing shares the master's NID, year and month.
                String detailFilename = objTempMas.getNID() + "OZZZZZ" + "P53" + objTempMas.getTAX_YEAR() + objTempMas.getTAX_MONTH() + (number < 10 ? "0" : "") + Integer.toString(number) + "D.txt";
                writer = new FileWriter(pathCreate + System.getProperty("file.separator") + detailFilename);
                bw = new BufferedWriter(writer);
                String str = pipe + objTemp.getTRAN_DATE()
                        + pipe;
                str = str + objTemp.getSENDER_ID()
                        + pipe;
                str = str + objTemp.getSENDER_NID()
                        + pipe;
                str = str + objTemp.getSENDER_REF_ID()
                        + pipe;
                str = str + objTemp.getSYS_REF_NO()
                        + pipe;
                str = str + objTemp.getSEQ_NO()
                        + pipe;
                // Unlike PND3, the PND53 detail repeats the payer's NID and branch number before
                // the payee fields.
                str = str + objTemp.getNID()
                        + pipe;
                str = str + objTemp.getBRAN_NO()
                        + pipe;
                str = str + objTemp.getNID_WHLD()
                        + pipe;
                str = str + objTemp.getTITLE_NAME()
                        + pipe;
                str = str + objTemp.getFNAME_WHLD()
                        + pipe;
                str = str + objTemp.getSNAME_WHLD()
                        + pipe;
                str = str + objTemp.getADD_NAME()
                        + pipe;
                str = str + objTemp.getADD_ROOM_NO()
                        + pipe;
                str = str + objTemp.getADD_FLOOR_NO()
                        + pipe;
                str = str + objTemp.getADD_NO()
                        + pipe;
                str = str + objTemp.getADD_MOO_NO()
                        + pipe;
                str = str + objTemp.getADD_SOI_NAM()
                        + pipe;
                str = str + objTemp.getADD_THN_NAM()
                        + pipe;
                str = str + objTemp.getADD_TAM_NAM()
                        + pipe;
                str = str + objTemp.getADD_AMP_NAM()
                        + pipe;
                str = str + objTemp.getADD_CWD_NAM()
                        + pipe;
                str = str + objTemp.getADD_POSTCODE()
                        + pipe;
                // PND53 details carry three payment groups. The first uses getters without a
                // suffix and the other two use the _2 and _3 suffixes.
                str = str + objTemp.getPAID_DATE()
                        + pipe;
                str = str + objTemp.getINC_TYPE_PND53()
                        + pipe;
                str = str + objTemp.getTAX_RATE()
                        + pipe;
                str = str + objTemp.getPAID_AMT()
                        + pipe;
                str = str + objTemp.getTAX_AMT()
                        + pipe;
                str = str + objTemp.getPAY_CON_PND53()
                        + pipe;
                str = str + objTemp.getPAID_DATE_2()
                        + pipe;
                str = str + objTemp.getINC_TYPE_PND53_2()
                        + pipe;
                str = str + objTemp.getTAX_RATE_2()
                        + pipe;
                str = str + objTemp.getPAID_AMT_2()
                        + pipe;
                str = str + objTemp.getTAX_AMT_2()
                        + pipe;
                str = str + objTemp.getPAY_CON_PND53_2()
                        + pipe;
                str = str + objTemp.getPAID_DATE_3()
                        + pipe;
                str = str + objTemp.getINC_TYPE_PND53_3()
                        + pipe;
                str = str + objTemp.getTAX_RATE_3()
                        + pipe;
                str = str + objTemp.getPAID_AMT_3()
                        + pipe;
                str = str + objTemp.getTAX_AMT_3()
                        + pipe;
                str = str + objTemp.getPAY_CON_PND53_3()
                        + pipe;
                bw.append(Encrypt(str));
                bw.flush();
                bw.close();
                writer.close();
                ret = pathCreate + System.getProperty("file.separator") + detailFilename;
                logger.info("createDetailTxt [ " + pathCreate + System.getProperty("file.separator") + detailFilename + " ] successful");

            }
        } catch (Exception ex) {
            logger.error("[E0038]" + ex.getMessage());
        }

        return ret;
    }

    // Reverses Encrypt: 4-digit character codes followed by a 4-digit checksum; returns "-1" on checksum mismatch
    public static String Decrypt(String sMessage) {

        // Expects the exact output of Encrypt: a run of four-digit decimal groups followed by four
        // checksum digits.
        int i = 0;
        int iLength = 0;
        int iLen = 0;

        String strDecrypt = "";
        String lValue = "";
        String sDecrypt = "";
        String sChk = "";
        String sSumChk = "";

        int dValue = 0;
        long dSumChk = 0;

        // Null or empty input skips decoding; both checksum strings stay "", so no "-1" is
        // produced. Empty input returns "" and null returns null.
        if (sMessage != null && sMessage.compareTo("") != 0) {
            iLen = sMessage.length();
            // Input shorter than four characters makes this substring throw
            // StringIndexOutOfBoundsException, which propagates to the caller.
            sSumChk = sMessage.substring(iLen - 4);
            sMessage = sMessage.substring(0, iLen - 4);
            // Integer division drops any one to three leftover digits. They are not decoded, but
            // validate still rejects them because re-encoding does not reproduce them.
            iLength = sMessage.length() / 4;

            for (i = 0; i < iLength; i++) {
                if ((sMessage.length()) > 0) {
                    lValue = sMessage.substring(0, 4);
                    // A group that is not all digits throws NumberFormatException here.
                    dValue = Integer.parseInt(lValue);
                    // The checksum is summed over the raw codes before the Thai remapping, which
                    // matches Encrypt summing after its forward mapping.
                    dSumChk += dValue;
                    // Each code becomes one char, and codes 161 to 251 are lifted back into the
                    // Thai Unicode block.
                    strDecrypt = MS874ToUnicodeMe(((char) dValue) + "");
                    sDecrypt = sDecrypt + strDecrypt;
                    if ((sMessage.length()) > 8) {
                        sMessage = sMessage.substring(4, sMessage.length());
                    } else {
                        sMessage = sMessage.substring(4);
                    }

                } else {
                    break;
                }
            }

            // Keeps the last four digits of the sum, zero-padded. A sum of 189 gives
            // "0000189".substring(3) = "0189", and 12345 gives "000012345".substring(5) = "2345".
            iLen = (dSumChk + "").length();
            sChk = ("0000" + dSumChk).substring(iLen);
        }

        // A mismatch replaces the whole result with "-1", so callers cannot tell a corrupted
        // message from one that really encodes "-1".
        if (sSumChk.compareTo(sChk) != 0) {
            sDecrypt = "-1";
        }

        if (sMessage == null) {
            sDecrypt = null;
        }

        return sDecrypt;

    }

    /**
     * Maps chars 161 to 251 up by 3424 into U+0E01 to U+0E5B, the inverse of UnicodeToMS874Me.
     * This matches the Thai single-byte layout of TIS-620 and windows-874. Other chars pass
     * through unchanged.
     */
    private static String MS874ToUnicodeMe(String s) {

        if (s == null) {
            return "";
        }
        StringBuffer stringbuffer = new StringBuffer(s);
        char c;
        for (int i = 0; i < s.length(); i++) {
            c = stringbuffer.charAt(i);
            if ('\241' <= c && c <= '\373') {
                stringbuffer.setCharAt(i, (char) (c + 3424));
            }
        }

        return stringbuffer.toString();
    }

    // Writes each character as a zero-padded 4-digit code, then appends the last 4 digits of their sum
    public static String Encrypt(String message) {

        // Worked example: "A|" maps to 65 and 124, giving "0065" and "0124". Their sum of 189
        // gives checksum "0189", so the result is "006501240189".
        int i = 0;
        int iLength = 0;
        int iLen = 0;

        String strEncrypt = "";
        String lValue = "";
        String sEncrypt = "";
        String dValue = "";
        String sChk = "";
        String sSumChk = "";

        char sMessage[] = null;
        long dSumChk = 0;

        // Empty input skips the loop, and the result is "" because sSumChk also stays empty.
        if (message != null && message.compareTo("") != 0) {

            // Thai letters are shifted down first. For example, 'ก' (3585) becomes 161 and is
            // encoded as "0161".
            sMessage = UnicodeToMS874Me(message).toCharArray();
            iLength = sMessage.length;
            for (i = 0; i < iLength; i++) {
                strEncrypt = sMessage[i] + "";
                lValue = ((int) strEncrypt.charAt(0)) + "";
                // The sum uses the same mapped code that is written out, so Decrypt can recompute
                // it from the digits alone.
                dSumChk += sMessage[i];
                iLen = lValue.length();
                // Left-pads the code to four digits: "65" becomes "000065".substring(2) = "0065".
                // Codes of 10000 or more would come out with five digits and break Decrypt's fixed
                // four-digit split, so inputs are expected to stay below that.
                dValue = ("0000" + lValue).substring(iLen);
                sEncrypt = sEncrypt + dValue;
            }

            iLen = (dSumChk + "").length();
            sSumChk = ("0000" + dSumChk).substring(iLen);
        }

        // The checksum is always the last four characters of a non-empty result, which is where
        // Decrypt reads it from.
        sEncrypt = sEncrypt + sSumChk;

        if (message == null) {
            sEncrypt = null;
        }

        return sEncrypt;
    }

    /**
     * Subtracts 3424 from chars in U+0E01 to U+0E5B, giving 161 to 251. After this every Thai
     * letter fits in three decimal digits.
     */
    private static String UnicodeToMS874Me(String s) {

        if (s == null) {
            return "";
        }

        StringBuffer stringbuffer = new StringBuffer(s);
        char c;

        for (int i = 0; i < s.length(); i++) {
            c = stringbuffer.charAt(i);
            if ('ก' <= c && c <= '๛') {
                stringbuffer.setCharAt(i, (char) (c - 3424));
            }
        }

        return stringbuffer.toString();
    }

    /**
     * The typed wrappers only delegate, so the branch taken inside createMasterTxt depends on the
     * runtime class of the bean.
     */
    public static String createMasterTxtPND3(String pathCreate, PND3MasBean masbean) {
        return createMasterTxt(pathCreate, masbean);
    }

    public static String createMasterTxtPND53(String pathCreate, PND53MasBean masbean) {
        return createMasterTxt(pathCreate, masbean);
    }

    /**
     * The running parameter becomes the number used in the detail file name, so callers must give
     * each detail of a filing its own value.
     */
    public static String createDetailTxtPND3(String pathCreate, PND3MasBean masbean, PND3DetBean detBean, int running) {
        return createDetailTxt(pathCreate, masbean, detBean, running);
    }

    public static String createDetailTxtPND53(String pathCreate, PND53MasBean masbean, PND53DetBean detBean, int running) {
        return createDetailTxt(pathCreate, masbean, detBean, running);
    }

    /**
     * Returns true only when the first line of the file decodes and re-encodes to exactly the same
     * text; later lines are not read.
     */
    public static boolean validate(File validateFile) {
        boolean ret = true;
        FileReader fReader = null;
        BufferedReader bReader = null;
        String tempData = "";
        String tempEncData = "";
        try {
            fReader = new FileReader(validateFile);
            bReader = new BufferedReader(fReader);
            // An empty file gives null here. Decrypt then returns null, Encrypt returns null, and
            // the equals call below throws, which the catch turns into false.
            String encData = bReader.readLine();
            // A checksum mismatch yields "-1", whose encoding "004500490094" cannot equal any
            // other line, so corrupted files fail the comparison below.
            tempData = Decrypt(encData);
            tempEncData = Encrypt(tempData);
            // Comparing the re-encoded text rather than just checking for "-1" also rejects lines
            // with stray trailing digits or padding that Decrypt silently ignores.
            if (!encData.equals(tempEncData)) {
                ret = false;
            }

        } catch (Exception ex) {
            // Any parse, read or open failure counts as an invalid file instead of propagating.
            ret = false;
            System.out.println("<< Exception in class BankEfilingUtils method [ validate ] >>" + ex);
        } finally {
            try {
                // Closing the BufferedReader also closes the FileReader it wraps, so the
                // FileReader is closed directly only when the BufferedReader was never created.
                if (bReader != null) {
                    bReader.close();
                } else if (fReader != null) {
                    fReader.close();
                }
            } catch (Exception e) {
            }
        }
        return ret;

    }
}
