/*
 * Writes withholding-tax detail records as pipe-delimited TIS-620 text files, one numbered data
 * file per call, and then packages such files for submission. Packaging encrypts the files under a
 * fresh session key, signs them, zips them and splits each encrypted zip into chunks. Each chunk
 * is signed and uploaded through CallWebService, the server is asked to extract each zip from its
 * chunk range, and the batch totals are reported last. The per-form writers merge a detail list
 * with a tax-row list in one forward pass and carry page and record counters across calls through
 * FileUtils.lastPageNo and FileUtils.lastSeqNo. The two upload methods expect data files numbered
 * 02 up to dataFilesIndex to sit beside the data file name they are given.
 */
package th.go.rd.wht.rdform.utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.logging.Level;

import org.apache.log4j.Logger;

import th.go.rd.wht.rdform.log.LoggerSQLite;
import th.go.rd.wht.rdform.svs.bean.Db01DetBean;
import th.go.rd.wht.rdform.svs.bean.Db01MasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ADetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ADetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1AMasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASDetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASDetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASMasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1MasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2ADetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2ADetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2AMasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2MasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd3DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd3DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd3MasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd53DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd53DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd53MasBean;
import th.go.rd.wht.rdform.svs.bean.WhtForm;
import th.go.rd.wht.rdform.webservice.dto.ExtractFileResponseDTO;
import th.go.rd.wht.rdform.webservice.dto.SFTPFileUploadResponseDTO;
import th.go.rd.wht.rdform.webservice.dto.UploadFileResponseDTO;

/**
 * Holds only static methods and no instance state. The only mutable shared state it touches is the
 * pair of FileUtils counter fields the writers publish. chkTaxMonthForFileName and
 * WriteControlFileList are called unqualified and are not declared here, so they are inherited
 * from SVSUtils or its ancestors.
 */
public class SVSUtilsMultiDatafiles extends SVSUtils {

    /**
     * Log4j logger shared by every method here. Each write failure is logged with the code E0038
     * and the target folder before the exception is rethrown.
     */
    final static Logger logger = Logger.getLogger(SVSUtilsMultiDatafiles.class);

    /**
     * Appends PND1 rows for one master record to data file number dataFilesIndex and returns that
     * file's full path. It returns null, touching no file or folder, when masBean is null or
     * either list is empty. Each detail bean is paired with the run of tax rows that follow it and
     * whose getRefSeqNo equals its getSeqNo, so both lists must be in the same order with each
     * bean's tax rows contiguous. One line is written per tax row. tmpPageNo and tmpSeqNo seed the
     * page and record counters.
     */
    public static String writeDataFilePND1Multifiles(String pathCreate, String senderNid, Pnd1MasBean masBean, ArrayList<Pnd1DetBean> arrdetBean, ArrayList<Pnd1DetTaxBean> arrdetTaxBean, int dataFilesIndex, int tmpPageNo, int tmpSeqNo) throws Exception {
        String ret = null;
        FileOutputStream outputStream = null;
        BufferedWriter bw = null;
        String pipe = "|";
        String fileName = "";
        // Cursor into arrdetTaxBean that survives from one detail bean to the next, so the tax
        // list is scanned only once overall. It moves only past rows that were actually written.
        int detTaxIndex = 0;
        try {
            // The guard calls size() on both lists, so an empty list skips the whole write and the
            // method returns null.
            if (masBean != null && arrdetBean.size() > 0 && arrdetTaxBean.size() > 0) {

                // Creates the target folder and any missing parents before the stream is opened,
                // because FileOutputStream does not create directories.
                File testExist = new File(pathCreate);
                if (!testExist.exists()) {
                    testExist.mkdirs();
                }
                // The name is built from the sender NID, the master branch, "00", form code "100",
                // the tax year, the value chkTaxMonthForFileName gives for the tax month, and the
                // form type. The running number and ".txt" are added when the path is built.
                // Unlike the other PND writers, the NID here comes from the senderNid argument and
                // not from the master bean.
                fileName = new StringBuilder().append(senderNid).append(masBean.getBranchNo()).append("00").append("100").append(masBean.getTaxYear()).append(chkTaxMonthForFileName(masBean.getTaxMonth())).append(masBean.getFormType()).toString();
                // Counters start from the caller's values rather than from fixed ones, so page and
                // record numbering can continue where an earlier data file stopped.
                int pageNo = tmpPageNo;
                int recordSeq = tmpSeqNo;
                // The running number is zero-padded to two digits only: 7 gives "07", 12 gives
                // "12" and 105 gives "105".
                String runningData = (dataFilesIndex < 10) ? new StringBuilder().append("0").append(dataFilesIndex).toString() : new StringBuilder().append(dataFilesIndex).toString();
                // The stream is opened in append mode through the Boolean.TRUE argument. A second
                // call with the same folder, name and index therefore adds lines after the content
                // already there instead of replacing it.
                outputStream = new FileOutputStream(new StringBuilder().append(pathCreate).append(System.getProperty("file.separator")).append(fileName).append(runningData).append(".txt").toString(), Boolean.TRUE);
                // Lines are encoded as TIS-620, the Thai single-byte character set.
                // OutputStreamWriter replaces any character the charset cannot represent instead
                // of throwing.
                bw = new BufferedWriter(new OutputStreamWriter(outputStream, "TIS-620"));
                // The returned path is rebuilt from the same pieces as the stream's path. Any
                // change to one of the two builders must be mirrored in the other, or the caller
                // receives a path that was never written.
                ret = new StringBuilder().append(pathCreate).append(System.getProperty("file.separator")).append(fileName).append(runningData).append(".txt").toString();

                // The outer loop walks the detail beans while the inner loop resumes at
                // detTaxIndex, so the pairing works as a merge of two ordered lists rather than a
                // nested search.
                for (int i = 0; i < arrdetBean.size(); i++) {
                    Pnd1DetBean detBean = arrdetBean.get(i);

                    // j and detTaxIndex advance together. On a mismatch the break leaves
                    // detTaxIndex on that row, so the next detail bean starts there. A detail bean
                    // with no tax rows of its own breaks out at once and produces no line.
                    for (int j = detTaxIndex; j < arrdetTaxBean.size(); j++, detTaxIndex++) {
                        Pnd1DetTaxBean detTaxBean = arrdetTaxBean.get(j);
                        // The paid date is expected as year, month and day separated by "-". It is
                        // parsed before the match test below, so the row that ends a group must
                        // also hold three numeric parts, or Integer.parseInt throws and the whole
                        // write fails.
                        String[] dtm = detTaxBean.getPaidDate().split("-");
                        int year = Integer.parseInt(dtm[0]);
                        int month = Integer.parseInt(dtm[1]);
                        int date = Integer.parseInt(dtm[2]);
                        // Day is built from the parsed parts with type 'e'. Only its day, its
                        // month and its getYearThai value reach the output line.
                        Day day = new Day(year, month, date, 'e');
                        // A tax row belongs to the current detail bean when its reference sequence
                        // equals the bean's sequence. The comparison is exact string equality, so
                        // "1" and "01" do not match.
                        if (detBean.getSeqNo().equals(detTaxBean.getRefSeqNo())) {
                            // The counter is incremented before writing, so numbering on each page
                            // starts at 1. The first row after a reset carries record 1.
                            recordSeq++;
                            // Builds one line of 30 pipe-separated fields. The first 20 are payee
                            // fields from the detail bean. Then come the reference and own
                            // sequence, the income type, and the paid date as day, month and year
                            // with no separator. Rate, paid amount, tax, pay condition, page and
                            // record follow. Day 5 of month 4 is written as "0504" followed by the
                            // getYearThai value. A null String value appears as the text "null".
                            bw.append(new StringBuilder().append(detBean.getSeqNo())
                                    .append(pipe).append(detBean.getNidWhld())
                                    .append(pipe).append(detBean.getTinWhld())
                                    .append(pipe).append(detBean.getBranchNoWhld())
                                    .append(pipe).append(detBean.getTitleName())
                                    .append(pipe).append(detBean.getFnameWhld())
                                    .append(pipe).append(detBean.getSnameWhld())
                                    .append(pipe).append(detBean.getBuildName())
                                    .append(pipe).append(detBean.getVillageName())
                                    .append(pipe).append(detBean.getFloorNo())
                                    .append(pipe).append(detBean.getRoomNo())
                                    .append(pipe).append(detBean.getAddNo())
                                    .append(pipe).append(detBean.getMooNo())
                                    .append(pipe).append(detBean.getSoi())
                                    .append(pipe).append(detBean.getYaek())
                                    .append(pipe).append(detBean.getStreetName())
                                    .append(pipe).append(detBean.getTambon())
                                    .append(pipe).append(detBean.getAmphur())
                                    .append(pipe).append(detBean.getProvince())
                                    .append(pipe).append(detBean.getPostalCode())
                                    .append(pipe).append(detTaxBean.getRefSeqNo())
                                    .append(pipe).append(detTaxBean.getSeqNo())
                                    .append(pipe).append(detTaxBean.getIncTypePnd1())
                                    .append(pipe).append((day.getDay() < 10) ? new StringBuilder().append("0").append(Integer.toString(day.getDay())).toString() : Integer.toString(day.getDay()))
                                    .append((day.getMonth() < 10) ? new StringBuilder().append("0").append(Integer.toString(day.getMonth())).toString() : Integer.toString(day.getMonth()))
                                    .append(day.getYearThai())
                                    .append(pipe).append(detTaxBean.getTaxRate())
                                    .append(pipe).append(detTaxBean.getPaidAmt())
                                    .append(pipe).append(detTaxBean.getTaxAmt())
                                    .append(pipe).append(detTaxBean.getPayCon())
                                    .append(pipe).append(pageNo)
                                    .append(pipe).append(recordSeq).toString());

                            // newLine writes the platform line separator, so line endings differ
                            // between Windows and other systems.
                            bw.newLine();
                            // A PND1 page holds eight records. Starting from page 1 and record 6,
                            // the next three rows are written as 1/7, 1/8 and 2/1.
                            if (recordSeq == 8) {
                                recordSeq = 0;
                                pageNo++;
                            }
                        } else {
                            // The first row belonging to another bean ends this bean's group
                            // without being consumed.
                            break;
                        }
                    }
                    // The counters are published after every detail bean, even one that wrote
                    // nothing, so these static fields hold the values reached after the last bean
                    // this method processed. Being static, they are shared by every caller and
                    // thread, and a caller can seed the next data file's tmpPageNo and tmpSeqNo
                    // from them.
                    FileUtils.lastPageNo = pageNo;
                    FileUtils.lastSeqNo = recordSeq;
                }
                // Flushing and closing write out the buffered lines. Closing the BufferedWriter
                // also closes the underlying file stream, so the close that follows has no further
                // effect.
                bw.flush();
                bw.close();
                outputStream.close();
            }

        } catch (Exception ex) {
            // A failure is logged and passed on, so no path to a partly written file is handed
            // back.
            logger.error("[E0038] Folder [ " + pathCreate + " ]");
            throw ex;
        }
        // Null when the guard skipped the write. Otherwise it is the data file's path, and that
        // file may already have held lines from earlier calls.
        return ret;
    }

    /**
     * Uses the same merge, line layout and counter handling as the PND1 writer, applied to PND1A
     * rows. The NID comes from masBean.getNid(), the form code is "110", the month slot is the
     * fixed "00", and a page holds seven records instead of eight. Returns null without touching
     * the disk when the guard fails.
     */
    public static String writeDataFilePND1AMultifiles(String pathCreate, Pnd1AMasBean masBean, ArrayList<Pnd1ADetBean> arrdetBean, ArrayList<Pnd1ADetTaxBean> arrdetTaxBean, int dataFilesIndex, int tmpPageNo, int tmpSeqNo) throws Exception {
        String ret = null;
        FileOutputStream outputStream = null;
        BufferedWriter bw = null;
        String pipe = "|";
        String fileName = "";
        // Shared cursor into the tax list, kept across detail beans and advanced only past rows
        // that were written.
        int detTaxIndex = 0;
        try {

            if (masBean != null && arrdetBean.size() > 0 && arrdetTaxBean.size() > 0) {

                File testExist = new File(pathCreate);
                if (!testExist.exists()) {
                    testExist.mkdirs();
                }
                // The name is built from the NID, branch, "00", "110", tax year, "00" and form
                // type. With running number 3, the file ends in that text followed by "03.txt".
                fileName = new StringBuilder().append(masBean.getNid()).append(masBean.getBranchNo()).append("00").append("110").append(masBean.getTaxYear()).append("00").append(masBean.getFormType()).toString();
                int pageNo = tmpPageNo;
                int recordSeq = tmpSeqNo;
                // Applies the same two-digit padding as the other writers: single digits get a
                // leading "0" and larger numbers are used as they are.
                String runningData = (dataFilesIndex < 10) ? new StringBuilder().append("0").append(dataFilesIndex).toString() : new StringBuilder().append(dataFilesIndex).toString();
                // Opened in append mode, so an existing file with the same name gains new lines
                // instead of being replaced.
                outputStream = new FileOutputStream(new StringBuilder().append(pathCreate).append(System.getProperty("file.separator")).append(fileName).append(runningData).append(".txt").toString(), Boolean.TRUE);
                bw = new BufferedWriter(new OutputStreamWriter(outputStream, "TIS-620"));
                ret = new StringBuilder().append(pathCreate).append(System.getProperty("file.separator")).append(fileName).append(runningData).append(".txt").toString();

                for (int i = 0; i < arrdetBean.size(); i++) {
                    Pnd1ADetBean detBean = arrdetBean.get(i);

                    // The inner loop resumes at the shared cursor. The income-type field is still
                    // read with getIncTypePnd1, so the line layout matches the PND1 file.
                    for (int j = detTaxIndex; j < arrdetTaxBean.size(); j++, detTaxIndex++) {
                        Pnd1ADetTaxBean detTaxBean = arrdetTaxBean.get(j);
                        // As in the PND1 writer, the date is split and parsed before the match
                        // test, so a malformed date on the row that ends a group also aborts the
                        // write.
                        String[] dtm = detTaxBean.getPaidDate().split("-");
                        int year = Integer.parseInt(dtm[0]);
                        int month = Integer.parseInt(dtm[1]);
                        int date = Integer.parseInt(dtm[2]);
                        Day day = new Day(year, month, date, 'e');
                        // The match is exact string equality on the sequence values. A mismatch
                        // ends this bean's group.
                        if (detBean.getSeqNo().equals(detTaxBean.getRefSeqNo())) {
                            recordSeq++;
                            bw.append(new StringBuilder().append(detBean.getSeqNo())
                                    .append(pipe).append(detBean.getNidWhld())
                                    .append(pipe).append(detBean.getTinWhld())
                                    .append(pipe).append(detBean.getBranchNoWhld())
                                    .append(pipe).append(detBean.getTitleName())
                                    .append(pipe).append(detBean.getFnameWhld())
                                    .append(pipe).append(detBean.getSnameWhld())
                                    .append(pipe).append(detBean.getBuildName())
                                    .append(pipe).append(detBean.getVillageName())
                                    .append(pipe).append(detBean.getFloorNo())
                                    .append(pipe).append(detBean.getRoomNo())
                                    .append(pipe).append(detBean.getAddNo())
                                    .append(pipe).append(detBean.getMooNo())
                                    .append(pipe).append(detBean.getSoi())
                                    .append(pipe).append(detBean.getYaek())
                                    .append(pipe).append(detBean.getStreetName())
                                    .append(pipe).append(detBean.getTambon())
                                    .append(pipe).append(detBean.getAmphur())
                                    .append(pipe).append(detBean.getProvince())
                                    .append(pipe).append(detBean.getPostalCode())
                                    .append(pipe).append(detTaxBean.getRefSeqNo())
                                    .append(pipe).append(detTaxBean.getSeqNo())
                                    .append(pipe).append(detTaxBean.getIncTypePnd1())
                                    .append(pipe).append((day.getDay() < 10) ? new StringBuilder().append("0").append(Integer.toString(day.getDay())).toString() : Integer.toString(day.getDay()))
                                    .append((day.getMonth() < 10) ? new StringBuilder().append("0").append(Integer.toString(day.getMonth())).toString() : Integer.toString(day.getMonth()))
                                    .append(day.getYearThai())
                                    .append(pipe).append(detTaxBean.getTaxRate())
                                    .append(pipe).append(detTaxBean.getPaidAmt())
                                    .append(pipe).append(detTaxBean.getTaxAmt())
                                    .append(pipe).append(detTaxBean.getPayCon())
                                    .append(pipe).append(pageNo)
                                    .append(pipe).append(recordSeq).toString());

                            bw.newLine();
                            // Seven records per page here. Seeded with record 5, the next rows are
                            // written as records 6 and 7 on the same page, and the third row
                            // becomes record 1 of the following page.
                            if (recordSeq == 7) {
                                recordSeq = 0;
                                pageNo++;
                            }
                        } else {
                            break;
                        }
                    }
                    // The counters are copied to the shared FileUtils fields after each bean, so
                    // the caller can continue the numbering in the next data file.
                    FileUtils.lastPageNo = pageNo;
                    FileUtils.lastSeqNo = recordSeq;
                }
                bw.flush();
                bw.close();
                outputStream.close();
            }

        } catch (Exception ex) {
            // Failures are logged and passed on instead of returning the path of a partly
            // written file.
            logger.error("[E0038] Folder [ " + pathCreate + " ]");
            throw ex;
        }
        // Null when nothing was written; otherwise the path of the appended file.
        return ret;
    }

    /**
     * PND1AS writer with the same merge and line layout as the PND1 writer. It uses form code
     * "111", month slot "00", eight records per page, and takes the NID from the master bean.
     * Returns null without creating a folder or file when the guard fails.
     */
    public static String writeDataFilePND1ASMultifiles(String pathCreate, Pnd1ASMasBean masBean, ArrayList<Pnd1ASDetBean> arrdetBean, ArrayList<Pnd1ASDetTaxBean> arrdetTaxBean, int dataFilesIndex, int tmpPageNo, int tmpSeqNo) throws Exception {
        String ret = null;
        FileOutputStream fout = null;
        BufferedWriter bw = null;
        String pipe = "|";
        String fileName = "";
        // Cursor into the tax list, kept across detail beans so each tax row is examined from
        // where the previous group ended.
        int detTaxIndex = 0;
        try {
            if (masBean != null && arrdetBean.size() > 0 && arrdetTaxBean.size() > 0) {
                File testExist = new File(pathCreate);
                if (!testExist.exists()) {
                    testExist.mkdirs();
                }
                // The name is built from the NID, branch, "00", "111", tax year, "00" and form
                // type, followed later by the two-digit running number and ".txt".
                fileName = new StringBuilder().append(masBean.getNid()).append(masBean.getBranchNo()).append("00").append("111").append(masBean.getTaxYear()).append("00").append(masBean.getFormType()).toString();
                int pageNo = tmpPageNo;
                int recordSeq = tmpSeqNo;
                String runningData = (dataFilesIndex < 10) ? new StringBuilder().append("0").append(dataFilesIndex).toString() : new StringBuilder().append(dataFilesIndex).toString();
                // Append mode again: a repeated index adds to the existing data file.
                fout = new FileOutputStream(new StringBuilder().append(pathCreate).append(System.getProperty("file.separator")).append(fileName).append(runningData).append(".txt").toString(), Boolean.TRUE);
                bw = new BufferedWriter(new OutputStreamWriter(fout, "TIS-620"));
                ret = new StringBuilder().append(pathCreate).append(System.getProperty("file.separator")).append(fileName).append(runningData).append(".txt").toString();

                for (int i = 0; i < arrdetBean.size(); i++) {
                    Pnd1ASDetBean detBean = arrdetBean.get(i);

                    // The loop advances the row index and the shared cursor in step. The break on
                    // a mismatch leaves the cursor on the first row of the next group.
                    for (int j = detTaxIndex; j < arrdetTaxBean.size(); j++, detTaxIndex++) {
                        Pnd1ASDetTaxBean detTaxBean = arrdetTaxBean.get(j);
                        // The paid date is parsed before the ownership test, so every row reached,
                        // including a group's terminating row, needs a valid year-month-day value.
                        String[] dtm = detTaxBean.getPaidDate().split("-");
                        int year = Integer.parseInt(dtm[0]);
                        int month = Integer.parseInt(dtm[1]);
                        int date = Integer.parseInt(dtm[2]);
                        Day day = new Day(year, month, date, 'e');
                        if (detBean.getSeqNo().equals(detTaxBean.getRefSeqNo())) {
                            recordSeq++;
                            bw.append(new StringBuilder().append(detBean.getSeqNo())
                                    .append(pipe).append(detBean.getNidWhld())
                                    .append(pipe).append(detBean.getTinWhld())
                                    .append(pipe).append(detBean.getBranchNoWhld())
                                    .append(pipe).append(detBean.getTitleName())
                                    .append(pipe).append(detBean.getFnameWhld())
                                    .append(pipe).append(detBean.getSnameWhld())
                                    .append(pipe).append(detBean.getBuildName())
                                    .append(pipe).append(detBean.getVillageName())
                                    .append(pipe).append(detBean.getFloorNo())
                                    .append(pipe).append(detBean.getRoomNo())
                                    .append(pipe).append(detBean.getAddNo())
                                    .append(pipe).append(detBean.getMooNo())
                                    .append(pipe).append(detBean.getSoi())
                                    .append(pipe).append(detBean.getYaek())
                                    .append(pipe).append(detBean.getStreetName())
                                    .append(pipe).append(detBean.getTambon())
                                    .append(pipe).append(detBean.getAmphur())
                                    .append(pipe).append(detBean.getProvince())
                                    .append(pipe).append(detBean.getPostalCode())
                                    .append(pipe).append(detTaxBean.getRefSeqNo())
                                    .append(pipe).append(detTaxBean.getSeqNo())
                                    .append(pipe).append(detTaxBean.getIncTypePnd1())
                                    .append(pipe).append((day.getDay() < 10) ? new StringBuilder().append("0").append(Integer.toString(day.getDay())).toString() : Integer.toString(day.getDay()))
                                    .append((day.getMonth() < 10) ? new StringBuilder().append("0").append(Integer.toString(day.getMonth())).toString() : Integer.toString(day.getMonth()))
                                    .append(day.getYearThai())
                                    .append(pipe).append(detTaxBean.getTaxRate())
                                    .append(pipe).append(detTaxBean.getPaidAmt())
                                    .append(pipe).append(detTaxBean.getTaxAmt())
                                    .append(pipe).append(detTaxBean.getPayCon())
                                    .append(pipe).append(pageNo)
                                    .append(pipe).append(recordSeq).toString());

                            bw.newLine();
                            // Eight records per page, as in PND1. Record 8 is written first, and
                            // only then are the counters reset and the page advanced.
                            if (recordSeq == 8) {
                                recordSeq = 0;
                                pageNo++;
                            }
                        } else {
                            break;
                        }
                    }
                    // The counters are published per bean for use as the next call's starting
                    // values.
                    FileUtils.lastPageNo = pageNo;
                    FileUtils.lastSeqNo = recordSeq;
                }
                bw.flush();
                bw.close();
                fout.close();
            }
        } catch (Exception ex) {
            // Failures are logged and passed on here as well.
            logger.error("[E0038] Folder [ " + pathCreate + " ]");
            throw ex;
        }
        return ret;
    }

    /**
     * PND2 variant adds the account number after the branch. Like the PND1 family, it rethrows
     * any failure to the caller.
     */
    public static String writeDataFilePND2Multifiles(String pathCreate, Pnd2MasBean masBean, ArrayList<Pnd2DetBean> arrdetBean, ArrayList<Pnd2DetTaxBean> arrdetTaxBean, int dataFilesIndex, int tmpPageNo, int tmpSeqNo) throws Exception {
        String ret = null;
        FileOutputStream fout = null;
        BufferedWriter bw = null;
        String pipe = "|";
        String fileName = "";
        // Shared cursor into arrdetTaxBean, advanced only past the rows that are written.
        int detTaxIndex = 0;
        try {

            if (masBean != null && arrdetBean.size() > 0 && arrdetTaxBean.size() > 0) {
                File testExist = new File(pathCreate);
                if (!testExist.exists()) {
                    testExist.mkdirs();
                }
                // The name is built from the NID, branch, "00", "200", tax year, the month value
                // from chkTaxMonthForFileName, and form type.
                fileName = new StringBuilder().append(masBean.getNid()).append(masBean.getBranchNo()).append("00").append("200").append(masBean.getTaxYear()).append(chkTaxMonthForFileName(masBean.getTaxMonth())).append(masBean.getFormType()).toString();
                int pageNo = tmpPageNo;
                int recordSeq = tmpSeqNo;
                String runningData = (dataFilesIndex < 10) ? new StringBuilder().append("0").append(dataFilesIndex).toString() : new StringBuilder().append(dataFilesIndex).toString();
                fout = new FileOutputStream(new StringBuilder().append(pathCreate).append(System.getProperty("file.separator")).append(fileName).append(runningData).append(".txt").toString(), Boolean.TRUE);
                bw = new BufferedWriter(new OutputStreamWriter(fout, "TIS-620"));
                ret = new StringBuilder().append(pathCreate).append(System.getProperty("file.separator")).append(fileName).append(runningData).append(".txt").toString();
                // k and l here play the roles that i and j play in the other writers.
                for (int k = 0; k < arrdetBean.size(); k++) {
                    Pnd2DetBean detBean = arrdetBean.get(k);

                    for (int l = detTaxIndex; l < arrdetTaxBean.size(); l++, detTaxIndex++) {
                        Pnd2DetTaxBean detTaxBean = arrdetTaxBean.get(l);
                        // Rows are paired on exact equality of the bean's sequence and the tax
                        // row's reference sequence.
                        if (detBean.getSeqNo().equals(detTaxBean.getRefSeqNo())) {
                            recordSeq++;

                            String[] dtm = detTaxBean.getPaidDate().split("-");
                            int year = Integer.parseInt(dtm[0]);
                            int month = Integer.parseInt(dtm[1]);
                            int date = Integer.parseInt(dtm[2]);
                            Day day = new Day(year, month, date, 'e');
                            // Builds a line of 31 fields: the PND1 layout with the account number
                            // inserted after the payee branch, and the income type read with
                            // getIncTypePnd2.
                            bw.append(new StringBuilder().append(detBean.getSeqNo())
                                    .append(pipe).append(detBean.getNidWhld())
                                    .append(pipe).append(detBean.getTinWhld())
                                    .append(pipe).append(detBean.getBranchNoWhld())
                                    .append(pipe).append(detBean.getAccNo())
                                    .append(pipe).append(detBean.getTitleName())
                                    .append(pipe).append(detBean.getFnameWhld())
                                    .append(pipe).append(detBean.getSnameWhld())
                                    .append(pipe).append(detBean.getBuildName())
                                    .append(pipe).append(detBean.getVillageName())
                                    .append(pipe).append(detBean.getFloorNo())
                                    .append(pipe).append(detBean.getRoomNo())
                                    .append(pipe).append(detBean.getAddNo())
                                    .append(pipe).append(detBean.getMooNo())
                                    .append(pipe).append(detBean.getSoi())
                                    .append(pipe).append(detBean.getYaek())
                                    .append(pipe).append(detBean.getStreetName())
                                    .append(pipe).append(detBean.getTambon())
                                    .append(pipe).append(detBean.getAmphur())
                                    .append(pipe).append(detBean.getProvince())
                                    .append(pipe).append(detBean.getPostalCode())
                                    .append(pipe).append(detTaxBean.getRefSeqNo())
                                    .append(pipe).append(detTaxBean.getSeqNo())
                                    .append(pipe).append(detTaxBean.getIncTypePnd2())
                                    .append(pipe).append((day.getDay() < 10) ? new StringBuilder().append("0").append(Integer.toString(day.getDay())).toString() : Integer.toString(day.getDay()))
                                    .append((day.getMonth() < 10) ? new StringBuilder().append("0").append(Integer.toString(day.getMonth())).toString() : Integer.toString(day.getMonth()))
                                    .append(day.getYearThai())
                                    .append(pipe).append(detTaxBean.getTaxRate())
                                    .append(pipe).append(detTaxBean.getPaidAmt())
                                    .append(pipe).append(detTaxBean.getTaxAmt())
                                    .append(pipe).append(detTaxBean.getPayCon())
                                    .append(pipe).append(pageNo)
                                    .append(pipe).append(recordSeq).toString());
                            bw.newLine();
                            // Seven records per page. Record 7 is written on the current page
                            // before the counter resets.
                            if (recordSeq == 7) {
                                recordSeq = 0;
                                pageNo++;
                            }
                        } else {
                            break;
                        }
                    }
                    // The counters are published after every detail bean so the next data file can
                    // continue the numbering.
                    FileUtils.lastPageNo = pageNo;
                    FileUtils.lastSeqNo = recordSeq;
                }
                bw.flush();
                bw.close();
                fout.close();
            }

        } catch (Exception ex) {
            logger.error("[E0038] Folder [ " + pathCreate + " ]");
            throw ex;
        }
        return ret;
    }

    /**
     * PND2A writer in the PND2 layout, including the account number field. It uses form code
     * "210", the fixed month slot "00", and only five records per page. Returns null when the
     * master is null or either list is empty.
     */
    public static String writeDataFilePND2AMultifiles(String pathCreate, Pnd2AMasBean masBean, ArrayList<Pnd2ADetBean> arrdetBean, ArrayList<Pnd2ADetTaxBean> arrdetTaxBean, int dataFilesIndex, int tmpPageNo, int tmpSeqNo) throws Exception {
        String ret = null;
        FileOutputStream fout = null;
        BufferedWriter bw = null;
        String pipe = "|";
        String fileName = "";
        int detTaxIndex = 0;
        try {
            if (masBean != null && arrdetBean.size() > 0 && arrdetTaxBean.size() > 0) {
                File testExist = new File(pathCreate);
                if (!testExist.exists()) {
                    testExist.mkdirs();
                }
                // The name is built from the NID, branch, "00", "210", tax year, "00" and form
                // type.
                fileName = new StringBuilder().append(masBean.getNid()).append(masBean.getBranchNo()).append("00").append("210").append(masBean.getTaxYear()).append("00").append(masBean.getFormType()).toString();
                int pageNo = tmpPageNo;
                int recordSeq = tmpSeqNo;
                String runningData = "";

                // Gives two-digit padding below 10 and the plain number from 10 on.
                runningData = (dataFilesIndex < 10) ? new StringBuilder().append("0").append(dataFilesIndex).toString() : new StringBuilder().append(dataFilesIndex).toString();

                // Opened for appending, so lines from an earlier call with the same index are
                // kept.
                fout = new FileOutputStream(new StringBuilder().append(pathCreate).append(System.getProperty("file.separator")).append(fileName).append(runningData).append(".txt").toString(), Boolean.TRUE);
                bw = new BufferedWriter(new OutputStreamWriter(fout, "TIS-620"));
                ret = new StringBuilder().append(pathCreate).append(System.getProperty("file.separator")).append(fileName).append(runningData).append(".txt").toString();
                for (int i = 0; i < arrdetBean.size(); i++) {
                    Pnd2ADetBean detBean = arrdetBean.get(i);

                    // A merge step over the tax list, starting from the row where the previous
                    // detail bean's group ended.
                    for (int j = detTaxIndex; j < arrdetTaxBean.size(); j++, detTaxIndex++) {
                        Pnd2ADetTaxBean detTaxBean = arrdetTaxBean.get(j);
                        // The date is parsed before the match test, as in the PND1 writers.
                        String[] dtm = detTaxBean.getPaidDate().split("-");
                        int year = Integer.parseInt(dtm[0]);
                        int month = Integer.parseInt(dtm[1]);
                        int date = Integer.parseInt(dtm[2]);
                        Day day = new Day(year, month, date, 'e');
                        if (detBean.getSeqNo().equals(detTaxBean.getRefSeqNo())) {
                            recordSeq++;
                            bw.append(new StringBuilder().append(detBean.getSeqNo())
                                    .append(pipe).append(detBean.getNidWhld())
                                    .append(pipe).append(detBean.getTinWhld())
                                    .append(pipe).append(detBean.getBranchNoWhld())
                                    .append(pipe).append(detBean.getAccNo())
                                    .append(pipe).append(detBean.getTitleName())
                                    .append(pipe).append(detBean.getFnameWhld())
                                    .append(pipe).append(detBean.getSnameWhld())
                                    .append(pipe).append(detBean.getBuildName())
                                    .append(pipe).append(detBean.getVillageName())
                                    .append(pipe).append(detBean.getFloorNo())
                                    .append(pipe).append(detBean.getRoomNo())
                                    .append(pipe).append(detBean.getAddNo())
                                    .append(pipe).append(detBean.getMooNo())
                                    .append(pipe).append(detBean.getSoi())
                                    .append(pipe).append(detBean.getYaek())
                                    .append(pipe).append(detBean.getStreetName())
                                    .append(pipe).append(detBean.getTambon())
                                    .append(pipe).append(detBean.getAmphur())
                                    .append(pipe).append(detBean.getProvince())
                                    .append(pipe).append(detBean.getPostalCode())
                                    .append(pipe).append(detTaxBean.getRefSeqNo())
                                    .append(pipe).append(detTaxBean.getSeqNo())
                                    .append(pipe).append(detTaxBean.getIncTypePnd2())
                                    .append(pipe).append((day.getDay() < 10) ? new StringBuilder().append("0").append(Integer.toString(day.getDay())).toString() : Integer.toString(day.getDay()))
                                    .append((day.getMonth() < 10) ? new StringBuilder().append("0").append(Integer.toString(day.getMonth())).toString() : Integer.toString(day.getMonth()))
                                    .append(day.getYearThai())
                                    .append(pipe).append(detTaxBean.getTaxRate())
                                    .append(pipe).append(detTaxBean.getPaidAmt())
                                    .append(pipe).append(detTaxBean.getTaxAmt())
                                    .append(pipe).append(detTaxBean.getPayCon())
                                    .append(pipe).append(pageNo)
                                    .append(pipe).append(recordSeq).toString());

                            bw.newLine();
                            // Five records per page. Seeded with record 4, the next rows are
                            // written as records 5 and then 1 on the following page.
                            if (recordSeq == 5) {
                                recordSeq = 0;
                                pageNo++;
                            }
                        } else {
                            break;
                        }
                    }
                    // Shared counters are updated after each bean so a caller can seed the next
                    // file from them.
                    FileUtils.lastPageNo = pageNo;
                    FileUtils.lastSeqNo = recordSeq;
                }
                bw.flush();
                bw.close();
                fout.close();
            }
        } catch (Exception ex) {
            logger.error("[E0038] Folder [ " + pathCreate + " ]");
            throw ex;
        }
        return ret;
    }

    /**
     * Writes PND3 rows and returns a two-element array: [0] is the data file path and [1] is the
     * number of tax rows consumed, as a decimal string. Detail and tax rows are paired on
     * FORM_SEQ, and the record number is counted per form rather than per income row. When the
     * guard fails, [0] stays null and [1] is "0".
     */
    public static String[] writeDataFilePND3Multifiles(String pathCreate, Pnd3MasBean masBean, ArrayList<Pnd3DetBean> arrDetBean, ArrayList<Pnd3DetTaxBean> arrDetTaxBean, int dataFilesIndex, int tmpPageNo, int tmpSeqNo) throws Exception {
        String[] ret = new String[2];
        FileOutputStream fout = null;
        BufferedWriter bw = null;
        String pipe = "|";
        String fileName = "";
        // Counts the tax rows written, because it advances only on rows that matched. Its value is
        // returned in ret[1].
        int detTaxIndex = 0;
        try {
            if (masBean != null && arrDetBean.size() > 0 && arrDetTaxBean.size() > 0) {
                File testExist = new File(pathCreate);
                if (!testExist.exists()) {
                    testExist.mkdirs();
                }
                // The name is built from the NID, branch, "00", "300", tax year, the month from
                // chkTaxMonthForFileName, and form type. These getters have upper-case names but
                // fill the same slots as in the PND1 writer.
                fileName = new StringBuilder().append(masBean.getNID()).append(masBean.getBRANCH_NO()).append("00").append("300").append(masBean.getTAX_YEAR()).append(chkTaxMonthForFileName(masBean.getTAX_MONTH())).append(masBean.getFORM_TYPE()).toString();

                int pageNo = tmpPageNo;
                int recordSeq = tmpSeqNo;
                // Holds the FORM_SEQ last written. Starting at "0" means the first matching form
                // bumps recordSeq, unless its own FORM_SEQ is "0".
                String tmpFormSeq = "0";
                String runningData = "";

                // Gives two-digit padding for indexes below 10.
                runningData = (dataFilesIndex < 10) ? new StringBuilder().append("0").append(dataFilesIndex).toString() : new StringBuilder().append(dataFilesIndex).toString();

                // Opened in append mode, so repeated calls with the same index extend one file.
                fout = new FileOutputStream(new StringBuilder().append(pathCreate).append(System.getProperty("file.separator")).append(fileName).append(runningData).append(".txt").toString(), Boolean.TRUE);
                bw = new BufferedWriter(new OutputStreamWriter(fout, "TIS-620"));

                // Only slot 0 is set here. Slot 1 is filled after the try block from the row
                // cursor.
                ret[0] = new StringBuilder().append(pathCreate).append(System.getProperty("file.separator")).append(fileName).append(runningData).append(".txt").toString();

                for (int i = 0; i < arrDetBean.size(); i++) {
                    Pnd3DetBean detBean = arrDetBean.get(i);

                    // Each tax row whose FORM_SEQ equals the current detail bean's is written, and
                    // the first row of another form ends the group without being consumed.
                    for (int j = detTaxIndex; j < arrDetTaxBean.size(); j++, detTaxIndex++) {
                        Pnd3DetTaxBean detTaxBean = arrDetTaxBean.get(j);
                        // The paid date is split and parsed before the match test, so the row that
                        // ends a group must also carry a valid three-part date.
                        String[] dtm = detTaxBean.getPAID_DATE().split("-");
                        int year = Integer.parseInt(dtm[0]);
                        int month = Integer.parseInt(dtm[1]);
                        int date = Integer.parseInt(dtm[2]);
                        Day day = new Day(year, month, date, 'e');
                        // Pairs on FORM_SEQ. Every contiguous tax row with the bean's FORM_SEQ is
                        // an income line of that form.
                        if (detBean.getFORM_SEQ().equals(detTaxBean.getFORM_SEQ())) {
                            // recordSeq moves only when the form changes. A form with three income
                            // rows bumps it once on its first row, and all three lines carry the
                            // same record number.
                            if (!detBean.getFORM_SEQ().equals(tmpFormSeq)) {
                                recordSeq++;
                            }
                            // Builds a line of 31 fields: 20 payee fields, form and income
                            // sequence, the paid date as ddMM plus the getYearThai value, income
                            // type code and description, rate, paid amount, tax, pay condition,
                            // page and record. The date precedes the income type here, the reverse
                            // of the PND1 order.
                            bw.append(
                                    new StringBuilder().append(detBean.getFORM_SEQ())
                                    .append(pipe).append(detBean.getNID_WHLD())
                                    .append(pipe).append(detBean.getTIN_WHLD())
                                    .append(pipe).append(detBean.getBRANCH_NO_WHLD())
                                    .append(pipe).append(detBean.getTITLE_NAME())
                                    .append(pipe).append(detBean.getFNAME_WHLD())
                                    .append(pipe).append(detBean.getSNAME_WHLD())
                                    .append(pipe).append(detBean.getBUILD_NAME())
                                    .append(pipe).append(detBean.getVILLAGE_NAME())
                                    .append(pipe).append(detBean.getFLOOR_NO())
                                    .append(pipe).append(detBean.getROOM_NO())
                                    .append(pipe).append(detBean.getADD_NO())
                                    .append(pipe).append(detBean.getMOO_NO())
                                    .append(pipe).append(detBean.getSOI())
                                    .append(pipe).append(detBean.getYAEK())
                                    .append(pipe).append(detBean.getSTREET_NAME())
                                    .append(pipe).append(detBean.getTAMBON())
                                    .append(pipe).append(detBean.getAMPHUR())
                                    .append(pipe).append(detBean.getPROVINCE())
                                    .append(pipe).append(detBean.getPOSTAL_CODE())
                                    .append(pipe).append(detTaxBean.getFORM_SEQ())
                                    .append(pipe).append(detTaxBean.getINC_SEQ())
                                    .append(pipe).append((day.getDay() < 10) ? new StringBuilder().append("0").append(Integer.toString(day.getDay())).toString() : Integer.toString(day.getDay()))
                                    .append((day.getMonth() < 10) ? new StringBuilder().append("0").append(Integer.toString(day.getMonth())).toString() : Integer.toString(day.getMonth()))
                                    .append(day.getYearThai())
                                    .append(pipe).append(detTaxBean.getINC_TYPE_CODE())
                                    .append(pipe).append(detTaxBean.getINC_TYPE_DESC())
                                    .append(pipe).append(detTaxBean.getTAX_RATE())
                                    .append(pipe).append(detTaxBean.getPAID_AMT())
                                    .append(pipe).append(detTaxBean.getTAX_AMT())
                                    .append(pipe).append(detTaxBean.getPAY_CON())
                                    .append(pipe).append(pageNo)
                                    .append(pipe).append(recordSeq).toString());

                            bw.newLine();
                            // Page size for this form is six records. The wrap waits for the last
                            // income row of the form.
                            if (recordSeq == 6 && (j + 1 == arrDetTaxBean.size() || !detTaxBean.getFORM_SEQ().equals(arrDetTaxBean.get(j + 1).getFORM_SEQ()))) {
                                recordSeq = 0;
                                pageNo++;
                            }

                            // Remembered across detail beans. If the next detail bean has the same
                            // FORM_SEQ, its lines keep the current record number instead of taking
                            // a new one.
                            tmpFormSeq = detBean.getFORM_SEQ();
                        } else {
                            break;
                        }
                    }
                    // The counters reached after this bean are published for the next data file.
                    FileUtils.lastPageNo = pageNo;
                    FileUtils.lastSeqNo = recordSeq;
                }
                bw.flush();
                bw.close();
                fout.close();
            }

        } catch (Exception ex) {
            logger.error("[E0038] Folder [ " + pathCreate + " ]");
            throw ex;
        }
        // Reached after a normal return from the try block, whether or not the guard passed. When
        // nothing was written the value is "0"; an exception skips this line.
        ret[1] = String.valueOf(detTaxIndex);
        return ret;
    }

    /**
     * PND3A writer built on the same Pnd3 bean types as writeDataFilePND3Multifiles, with form
     * code "310" and the fixed month slot "00". Form-level record counting, the six-record page
     * wrap and the two-element [path, rows consumed] result work the same way.
     */
    public static String[] writeDataFilePND3AMultifiles(String pathCreate, Pnd3MasBean masBean, ArrayList<Pnd3DetBean> arrDetBean, ArrayList<Pnd3DetTaxBean> arrDetTaxBean, int dataFilesIndex, int tmpPageNo, int tmpSeqNo) throws Exception {
        String[] ret = new String[2];
        FileOutputStream fout = null;
        BufferedWriter bw = null;
        String pipe = "|";
        String fileName = "";
        // Cursor over arrDetTaxBean. Its final value becomes ret[1].
        int detTaxIndex = 0;

        try {
            if (masBean != null && arrDetBean.size() > 0 && arrDetTaxBean.size() > 0) {
                File testExist = new File(pathCreate);
                if (!testExist.exists()) {
                    testExist.mkdirs();
                }

                // The name is built from the NID, branch, "00", "310", tax year, "00" and form
                // type.
                fileName = new StringBuilder().append(masBean.getNID()).append(masBean.getBRANCH_NO()).append("00").append("310").append(masBean.getTAX_YEAR()).append("00").append(masBean.getFORM_TYPE()).toString();

                int pageNo = tmpPageNo;
                int recordSeq = tmpSeqNo;
                // Starts at "0", so the first matching form increments the record counter unless
                // its FORM_SEQ is "0" itself.
                String tmpFormSeq = "0";
                String runningData = (dataFilesIndex < 10) ? new StringBuilder().append("0").append(dataFilesIndex).toString() : new StringBuilder().append(dataFilesIndex).toString();
                // Opened in append mode, so re-running with the same index adds to the existing
                // file.
                fout = new FileOutputStream(new StringBuilder().append(pathCreate).append(System.getProperty("file.separator")).append(fileName).append(runningData).append(".txt").toString(), Boolean.TRUE);
                bw = new BufferedWriter(new OutputStreamWriter(fout, "TIS-620"));
                ret[0] = new StringBuilder().append(pathCreate).append(System.getProperty("file.separator")).append(fileName).append(runningData).append(".txt").toString();

                for (int i = 0; i < arrDetBean.size(); i++) {
                    Pnd3DetBean detBean = arrDetBean.get(i);

                    for (int j = detTaxIndex; j < arrDetTaxBean.size(); j++, detTaxIndex++) {
                        Pnd3DetTaxBean detTaxBean = arrDetTaxBean.get(j);
                        String[] dtm = detTaxBean.getPAID_DATE().split("-");
                        int year = Integer.parseInt(dtm[0]);
                        int month = Integer.parseInt(dtm[1]);
                        // The day part comes from splitting the paid date a second time, which
                        // yields the same value as dtm[2].
                        int date = Integer.parseInt(detTaxBean.getPAID_DATE().split("-")[2]);
                        Day day = new Day(year, month, date, 'e');
                        if (detBean.getFORM_SEQ().equals(detTaxBean.getFORM_SEQ())) {
                            // The counter is bumped only on the first income row of a new form, so
                            // a form's income rows share one record number.
                            if (!detBean.getFORM_SEQ().equals(tmpFormSeq)) {
                                recordSeq++;
                            }
                            bw.append(
                                    new StringBuilder().append(detBean.getFORM_SEQ())
                                    .append(pipe).append(detBean.getNID_WHLD())
                                    .append(pipe).append(detBean.getTIN_WHLD())
                                    .append(pipe).append(detBean.getBRANCH_NO_WHLD())
                                    .append(pipe).append(detBean.getTITLE_NAME())
                                    .append(pipe).append(detBean.getFNAME_WHLD())
                                    .append(pipe).append(detBean.getSNAME_WHLD())
                                    .append(pipe).append(detBean.getBUILD_NAME())
                                    .append(pipe).append(detBean.getVILLAGE_NAME())
                                    .append(pipe).append(detBean.getFLOOR_NO())
                                    .append(pipe).append(detBean.getROOM_NO())
                                    .append(pipe).append(detBean.getADD_NO())
                                    .append(pipe).append(detBean.getMOO_NO())
                                    .append(pipe).append(detBean.getSOI())
                                    .append(pipe).append(detBean.getYAEK())
                                    .append(pipe).append(detBean.getSTREET_NAME())
                                    .append(pipe).append(detBean.getTAMBON())
                                    .append(pipe).append(detBean.getAMPHUR())
                                    .append(pipe).append(detBean.getPROVINCE())
                                    .append(pipe).append(detBean.getPOSTAL_CODE())
                                    .append(pipe).append(detTaxBean.getFORM_SEQ())
                                    .append(pipe).append(detTaxBean.getINC_SEQ())
                                    .append(pipe).append((day.getDay() < 10) ? new StringBuilder().append("0").append(Integer.toString(day.getDay())).toString() : Integer.toString(day.getDay()))
                                    .append((day.getMonth() < 10) ? new StringBuilder().append("0").append(Integer.toString(day.getMonth())).toString() : Integer.toString(day.getMonth()))
                                    .append(day.getYearThai())
                                    .append(pipe).append(detTaxBean.getINC_TYPE_CODE())
                                    .append(pipe).append(detTaxBean.getINC_TYPE_DESC())
                                    .append(pipe).append(detTaxBean.getTAX_RATE())
                                    .append(pipe).append(detTaxBean.getPAID_AMT())
                                    .append(pipe).append(detTaxBean.getTAX_AMT())
                                    .append(pipe).append(detTaxBean.getPAY_CON())
                                    .append(pipe).append(pageNo)
                                    .append(pipe).append(recordSeq).toString());

                            bw.newLine();
                            // Six records per page. The wrap waits for the last income row of the
                            // form.
                            if (recordSeq == 6 && (j + 1 == arrDetTaxBean.size() || !detTaxBean.getFORM_SEQ().equals(arrDetTaxBean.get(j + 1).getFORM_SEQ()))) {
                                recordSeq = 0;
                                pageNo++;
                            }
                            // Tracks the current form across rows and beans for the counting rule
                            // above.
                            tmpFormSeq = detBean.getFORM_SEQ();
                        } else {
                            break;
                        }
                    }
                    // The shared counters are refreshed after every detail bean.
                    FileUtils.lastPageNo = pageNo;
                    FileUtils.lastSeqNo = recordSeq;
                }
                bw.flush();
                bw.close();
                fout.close();
            }

        } catch (Exception ex) {
            logger.error("[E0038] Folder [ " + pathCreate + " ]");
            throw ex;
        }
        // The number of tax rows written, or "0" when the guard skipped everything.
        ret[1] = String.valueOf(detTaxIndex);
        return ret;
    }

    /**
     * PND53 writer with form code "530" and the month from chkTaxMonthForFileName. It uses the
     * PND3 line layout, form-level counting with six records per page, and the same [path, rows
     * consumed] result.
     */
    public static String[] writeDataFilePND53Multifiles(String pathCreate, Pnd53MasBean masBean, ArrayList<Pnd53DetBean> arrDetBean, ArrayList<Pnd53DetTaxBean> arrDetTaxBean, int dataFilesIndex, int tmpPageNo, int tmpSeqNo) throws Exception {
        String[] ret = new String[2];
        FileOutputStream fout = null;
        BufferedWriter bw = null;
        String pipe = "|";
        String fileName = "";
        int detTaxIndex = 0;
        try {
            if (masBean != null && arrDetBean.size() > 0 && arrDetTaxBean.size() > 0) {
                File testExist = new File(pathCreate);
                if (!testExist.exists()) {
                    testExist.mkdirs();
                }
                // The name is built from the NID, branch, "00", "530", tax year, the month value
                // from chkTaxMonthForFileName, and form type.
                fileName = new StringBuilder().append(masBean.getNID()).append(masBean.getBRANCH_NO()).append("00").append("530").append(masBean.getTAX_YEAR()).append(chkTaxMonthForFileName(masBean.getTAX_MONTH())).append(masBean.getFORM_TYPE()).toString();
                int pageNo = tmpPageNo;
                int recordSeq = tmpSeqNo;
                // Last form sequence written. It drives the one-increment-per-form rule.
                String tmpFormSeq = "0";
                String runningData = (dataFilesIndex < 10) ? new StringBuilder().append("0").append(dataFilesIndex).toString() : new StringBuilder().append(dataFilesIndex).toString();
                // The file is appended to, not truncated.
                fout = new FileOutputStream(new StringBuilder().append(pathCreate).append(System.getProperty("file.separator")).append(fileName).append(runningData).append(".txt").toString(), Boolean.TRUE);
                bw = new BufferedWriter(new OutputStreamWriter(fout, "TIS-620"));
                ret[0] = new StringBuilder().append(pathCreate).append(System.getProperty("file.separator")).append(fileName).append(runningData).append(".txt").toString();
                for (int i = 0; i < arrDetBean.size(); i++) {
                    Pnd53DetBean detBean = arrDetBean.get(i);

                    // A merge over the tax list from the shared cursor. A row for another form
                    // breaks without advancing the cursor.
                    for (int j = detTaxIndex; j < arrDetTaxBean.size(); j++, detTaxIndex++) {
                        Pnd53DetTaxBean detTaxBean = arrDetTaxBean.get(j);
                        String[] dtm = detTaxBean.getPAID_DATE().split("-");
                        int year = Integer.parseInt(dtm[0]);
                        int month = Integer.parseInt(dtm[1]);
                        int date = Integer.parseInt(dtm[2]);
                        Day day = new Day(year, month, date, 'e');
                        if (detBean.getFORM_SEQ().equals(detTaxBean.getFORM_SEQ())) {
                            // Only the first income row of each form advances recordSeq.
                            if (!detBean.getFORM_SEQ().equals(tmpFormSeq)) {
                                recordSeq++;
                            }
                            bw.append(new StringBuilder().append(detBean.getFORM_SEQ())
                                    .append(pipe).append(detBean.getNID_WHLD())
                                    .append(pipe).append(detBean.getTIN_WHLD())
                                    .append(pipe).append(detBean.getBRANCH_NO_WHLD())
                                    .append(pipe).append(detBean.getTITLE_NAME())
                                    .append(pipe).append(detBean.getFNAME_WHLD())
                                    .append(pipe).append(detBean.getSNAME_WHLD())
                                    .append(pipe).append(detBean.getBUILD_NAME())
                                    .append(pipe).append(detBean.getVILLAGE_NAME())
                                    .append(pipe).append(detBean.getFLOOR_NO())
                                    .append(pipe).append(detBean.getROOM_NO())
                                    .append(pipe).append(detBean.getADD_NO())
                                    .append(pipe).append(detBean.getMOO_NO())
                                    .append(pipe).append(detBean.getSOI())
                                    .append(pipe).append(detBean.getYAEK())
                                    .append(pipe).append(detBean.getSTREET_NAME())
                                    .append(pipe).append(detBean.getTAMBON())
                                    .append(pipe).append(detBean.getAMPHUR())
                                    .append(pipe).append(detBean.getPROVINCE())
                                    .append(pipe).append(detBean.getPOSTAL_CODE())
                                    .append(pipe).append(detTaxBean.getFORM_SEQ())
                                    .append(pipe).append(detTaxBean.getINC_SEQ())
                                    .append(pipe).append((day.getDay() < 10) ? new StringBuilder().append("0").append(Integer.toString(day.getDay())).toString() : Integer.toString(day.getDay()))
                                    .append((day.getMonth() < 10) ? new StringBuilder().append("0").append(Integer.toString(day.getMonth())).toString() : Integer.toString(day.getMonth()))
                                    .append(day.getYearThai())
                                    .append(pipe).append(detTaxBean.getINC_TYPE_CODE())
                                    .append(pipe).append(detTaxBean.getINC_TYPE_DESC())
                                    .append(pipe).append(detTaxBean.getTAX_RATE())
                                    .append(pipe).append(detTaxBean.getPAID_AMT())
                                    .append(pipe).append(detTaxBean.getTAX_AMT())
                                    .append(pipe).append(detTaxBean.getPAY_CON())
                                    .append(pipe).append(pageNo)
                                    .append(pipe).append(recordSeq).toString());

                            bw.newLine();
                            // Six records per page. The wrap waits for the last income row of the
                            // form.
                            if (recordSeq == 6 && (j + 1 == arrDetTaxBean.size() || !detTaxBean.getFORM_SEQ().equals(arrDetTaxBean.get(j + 1).getFORM_SEQ()))) {
                                recordSeq = 0;
                                pageNo++;
                            }
                            // Keeps the form sequence just written, so later rows of the same form
                            // reuse its record number.
                            tmpFormSeq = detBean.getFORM_SEQ();
                        } else {
                            break;
                        }
                    }
                    // Page and record counters are published for the next data file.
                    FileUtils.lastPageNo = pageNo;
                    FileUtils.lastSeqNo = recordSeq;
                }
                bw.flush();
                bw.close();
                fout.close();
            }

        } catch (Exception ex) {
            logger.error("[E0038] Folder [ " + pathCreate + " ]");
            throw ex;
        }
        // The count of tax rows consumed, returned as text in slot 1.
        ret[1] = String.valueOf(detTaxIndex);
        return ret;
    }

    /**
     * Writes one nine-field line per Db01DetBean, with no tax-row merge and no paging, and returns
     * an array whose [0] is the file path. [1] is never set and stays null. The name uses form
     * code "001" followed by getYEAR and getPERIOD in place of a tax year and month.
     */
    public static String[] writeDataFileDB01Multifiles(String pathCreate, Db01MasBean masBean, ArrayList<Db01DetBean> arrDetBean, int dataFilesIndex) throws Exception {
        String[] ret = new String[2];
        FileOutputStream fout = null;
        BufferedWriter bw = null;
        String pipe = "|";
        String fileName = "";
        try {
            // Only the master and the detail list are checked. With a null master or an empty
            // list, [0] stays null and nothing is written.
            if (masBean != null && arrDetBean.size() > 0) {
                File testExist = new File(pathCreate);
                if (!testExist.exists()) {
                    testExist.mkdirs();
                }
                fileName = new StringBuilder().append(masBean.getNID()).append(masBean.getBRANCH_NO()).append("00").append("001").append(masBean.getYEAR()).append(masBean.getPERIOD()).append(masBean.getFORM_TYPE()).toString();
                int pageNo = 1;
                String runningData = (dataFilesIndex < 10) ? new StringBuilder().append("0").append(dataFilesIndex).toString() : new StringBuilder().append(dataFilesIndex).toString();
                // Append mode, as in the PND writers.
                fout = new FileOutputStream(new StringBuilder().append(pathCreate).append(System.getProperty("file.separator")).append(fileName).append(runningData).append(".txt").toString(), Boolean.TRUE);
                bw = new BufferedWriter(new OutputStreamWriter(fout, "TIS-620"));
                ret[0] = new StringBuilder().append(pathCreate).append(System.getProperty("file.separator")).append(fileName).append(runningData).append(".txt").toString();
                for (int i = 0; i < arrDetBean.size(); i++) {
                    Db01DetBean detBean = arrDetBean.get(i);
                    // The fields are the payee NID, branch, account number, title, first and last
                    // name, then the deposit, interest and tax amounts.
                    bw.append(new StringBuilder().append(detBean.getNID_WHLD())
                            .append(pipe).append(detBean.getBRANCH_NO_WHLD())
                            .append(pipe).append(detBean.getACCOUNT_NO())
                            .append(pipe).append(detBean.getTITLE_NAME())
                            .append(pipe).append(detBean.getFNAME_WHLD())
                            .append(pipe).append(detBean.getSNAME_WHLD())
                            .append(pipe).append(detBean.getDEPOSIT_AMT())
                            .append(pipe).append(detBean.getINTEREST_AMT())
                            .append(pipe).append(detBean.getTAX_AMT())
                            .toString());

                    bw.newLine();
                }
                bw.flush();
                bw.close();
                fout.close();
            }
        } catch (Exception ex) {
            logger.error("[E0038] Folder [ " + pathCreate + " ]");
            throw ex;
        }
        return ret;
    }

    /**
     * Encrypts, signs, zips and uploads data files 02 through dataFilesIndex, asks the server to
     * extract each zip, then submits the batch summary. It returns the common zip path prefix,
     * which ends just before the "_" and zip number. A non-success response or an invalid
     * certificate throws an Exception whose message is "code,message". On success the whole
     * pathSaveSvs tree is deleted.
     */
    public static String createAndUploadSVSMutiDataFiles(ResourcesFactory resource, String senderNid, String svsDataFiles, String svsCtrlFile, String pathFolderZip, String pathSaveSvs, Integer tot_num, String tot_amt, String gtot_tax, int dataFilesIndex, String refRegNo, WhtForm whtForm, String chkBitData) throws Exception {
        String ret = null;

        // Millisecond timestamp taken once and embedded in every zip, chunk and signature name, so
        // repeated runs produce distinct names. It contains spaces, hyphens and a dot but no "_",
        // which keeps the later cut at the last "_" on the zip number.
        SimpleDateFormat uniqueStartTime = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss.SSS");
        String uniqueStartTimeStr = uniqueStartTime.format(Calendar.getInstance().getTime());
        // This configured value is replaced below by a path derived from the control file name
        // before it is used.
        String pathSessionKey = resource.getPathSessionKey();
        String pathServerPublicKey = new StringBuilder().append(resource.getPathServerKey()).append(resource.getServerPubKeyName()).toString();
        String pathClientPrivateKey = new StringBuilder().append(resource.getPathClientKey()).append(resource.getClientPriKeyName()).toString();
        String pathClientPulicKey = new StringBuilder().append(resource.getPathClientKey()).append(resource.getClientPubKeyName()).toString();
        String passphase = resource.getPassphase();
        String username = resource.getUsername();
        String password = resource.getPassword();
        // Maximum chunk size handed to FileUtils.splitFile. A non-numeric setting throws
        // NumberFormatException here, before the try block, so that failure is not recorded
        // through LoggerSQLite.
        int maxSizekB = Integer.parseInt(resource.getFileSize());
        // Day with year type 'e' supplies the date string sent in the final submission.
        Day day = new Day();
        day.setYearType('e');
        String pathZip = "";
        try {

            // The certificate is read from the client public key path. Its serial number gates the
            // run and is later sent both in the encrypted .ser file and with every chunk upload.
            X509Certificate cert = CertUtil.getCert(pathClientPulicKey);
            String serialNumber = CertUtil.getCertSerialNumber(cert);
            logger.info(">> Certificate " + refRegNo);
            logger.info("SerialNumber: " + serialNumber);
            // Only serial numbers of 20 or 38 characters are accepted. Anything else reaches the
            // else branch, which throws E0030.
            if (serialNumber.length() == 20 || serialNumber.length() == 38) {
                String signAlg = CertUtil.getCertSignAlgName(cert);
                logger.info(">> Sign file");

                // Base name for every generated file: the control file path minus its last six
                // characters, meaning a two-character suffix and ".txt". For "/out/ABC01.txt" this
                // gives "/out/ABC", and the outputs become "/out/ABC.sym", "/out/ABC.sig" and so
                // on.
                String svsCtrlFileListPatternName = svsCtrlFile.substring(0, svsCtrlFile.length() - 6);
                pathSessionKey = new StringBuilder().append(svsCtrlFileListPatternName).append(".sym").toString();
                String temp_pathSessionKey = new StringBuilder().append(svsCtrlFileListPatternName).append("_temp.sym").toString();
                // The session key is generated into .sym and copied to _temp.sym. The copy, as
                // generated, encrypts the control file, data files and zips. The .sym file is
                // overwritten near the end with the server-encrypted form held in bSymKey.
                SignUtils.GenSessionKey(pathSessionKey);
                FileUtils.writeByteToFile(FileUtils.readFiletoByteArray(new File(pathSessionKey)), temp_pathSessionKey, false);
                byte[] bSymKey = SignUtils.encryptWithServerPubKey(pathServerPublicKey, FileUtils.readFiletoByteArray(new File(temp_pathSessionKey)));
                int index = 0;
                // Control list of exactly six names, filled in order: .sym, data file 02's .enc,
                // .sig, .ser, .cte and .cts. If dataFilesIndex is below 2, the .enc and .sig
                // entries are never added, the later names shift down, and the last two slots stay
                // null.
                String[] svsFileList = new String[6];
                svsFileList[index] = pathSessionKey;
                index++;
                // The control file is encrypted with the session key into a sibling .enc file. The
                // plain control .txt is left in place.
                SignUtils.encryptFile(svsCtrlFile, temp_pathSessionKey, svsCtrlFile.replace(".txt", ".enc"), false);

                byte[] bAllFile = new byte[0];
                byte[] bData = new byte[0];
                String tragetEnc = "";
                // Removes the running number and ".txt" so each number can be appended again. Two
                // characters are cut below 100 and three from 100 on: "/out/D07.txt" with index 7
                // gives "/out/D". The suffix width of the given path must therefore match
                // dataFilesIndex.
                if (dataFilesIndex >= 10 && dataFilesIndex < 100) {
                    svsDataFiles = svsDataFiles.substring(0, svsDataFiles.indexOf(".txt") - 2);
                } else if (dataFilesIndex >= 100) {
                    svsDataFiles = svsDataFiles.substring(0, svsDataFiles.indexOf(".txt") - 3);
                } else {
                    svsDataFiles = svsDataFiles.substring(0, svsDataFiles.indexOf(".txt") - 2);
                }
                // Walks data files from dataFilesIndex down to 02, encrypting each into a .enc
                // beside it and deleting the plain .txt afterwards. Only file 02 enters the
                // control list and the signature.
                for (int i = dataFilesIndex; i >= 2; i--) {
                    String runningData = (i < 10) ? new StringBuilder().append("0").append(i).toString() : new StringBuilder().append(i).toString();
                    tragetEnc = svsDataFiles.concat(new StringBuilder().append(runningData).append(".txt").toString());
                    bData = SignUtils.encryptFile(tragetEnc, temp_pathSessionKey, tragetEnc.replace(".txt", ".enc"), false);
                    // bAllFile starts empty and is appended to only here, so the .sig covers the
                    // encrypted bytes of file 02 alone, hashed with the certificate's signature
                    // algorithm.
                    if (i == 2) {
                        svsFileList[index] = tragetEnc.replace(".txt", ".enc");
                        index++;
                        bAllFile = FileUtils.appendByteArray(bAllFile, bData);
                        SignUtils.signDigest(pathClientPrivateKey, passphase, SignUtils.HashingFile(bAllFile, signAlg), new StringBuilder().append(svsCtrlFileListPatternName).append(".sig").toString(), signAlg);
                        svsFileList[index] = new StringBuilder().append(svsCtrlFileListPatternName).append(".sig").toString();
                        index++;
                    }
                    // The plain data file is deleted whether or not it was listed; its encrypted
                    // copy stays for zipping.
                    new File(tragetEnc).delete();
                }
                new File(new StringBuilder().append(svsCtrlFileListPatternName).append("_ser.txt").toString());
                String pathSerial = new StringBuilder().append(svsCtrlFileListPatternName).append(".ser").toString();
                byte[] bEncSerial;
                SignUtils sign = new SignUtils();
                // The serial number's bytes, in the platform default charset, are encrypted with
                // the server public key and written as the .ser file.
                bEncSerial = SignUtils.encryptWithServerPubKey(pathServerPublicKey, serialNumber.getBytes());
                FileOutputStream fout1 = new FileOutputStream(pathSerial);
                fout1.write(bEncSerial);
                fout1.flush();
                fout1.close();
                svsFileList[index] = new StringBuilder().append(svsCtrlFileListPatternName).append(".ser").toString();
                index++;

                // The .cte and .cts names are listed before those files exist; both are produced
                // right after the control list is written.
                svsFileList[index] = new StringBuilder().append(svsCtrlFileListPatternName).append(".cte").toString();
                index++;
                svsFileList[index] = new StringBuilder().append(svsCtrlFileListPatternName).append(".cts").toString();
                index++;
                // Writes the plain control list (.ctl), naming the encrypted control file and the
                // six entries, through the inherited WriteControlFileList.
                WriteControlFileList(svsCtrlFile.replace(".txt", ".enc"), svsFileList, new StringBuilder().append(svsCtrlFileListPatternName).append(".ctl").toString());

                // The .ctl is encrypted with the server public key into .cte and then deleted, so
                // only the encrypted list remains. The .cts file signs the hash of those encrypted
                // bytes.
                byte[] bCTE = SignUtils.encryptWithServerPubKey(pathServerPublicKey, FileUtils.readFiletoByteArray(new File(new StringBuilder().append(svsCtrlFileListPatternName).append(".ctl").toString())));
                FileUtils.writeByteToFile(bCTE, new StringBuilder().append(svsCtrlFileListPatternName).append(".cte").toString(), false);
                new File(new StringBuilder().append(svsCtrlFileListPatternName).append(".ctl").toString()).delete();
                SignUtils.signDigest(pathClientPrivateKey, passphase, SignUtils.HashingFile(bCTE, signAlg), new StringBuilder().append(svsCtrlFileListPatternName).append(".cts").toString(), signAlg);
                // Only now is .sym replaced with the server-encrypted session key. The copy to
                // _temp.sym above had to read the key first, so this overwrite must stay after it.
                FileUtils.writeByteToFile(bSymKey, pathSessionKey, false);

                System.nanoTime();
                logger.info("OK");
                logger.info(">> Zip fles");
                // Data index k produces zip k-1, so indexes 2 to dataFilesIndex give zips _1 to
                // _(dataFilesIndex-1). Each zip name is the base file name with its leading
                // separator, the timestamp in parentheses, and the zip number. pathZip keeps the
                // path returned for the last zip.
                for (int i = 2; i < dataFilesIndex + 1; i++) {
                    String zipname = new StringBuilder().append(svsCtrlFileListPatternName.substring(svsCtrlFileListPatternName.lastIndexOf(System.getProperty("file.separator")), svsCtrlFileListPatternName.length())).append("(").append(uniqueStartTimeStr).append(")").append("_").append(i - 1).append(".zip").toString();
                    pathZip = FileUtils.zipFolder(pathSaveSvs, pathFolderZip, zipname, i);
                }
                System.nanoTime();
                int startRdf = 0;
                int endRdf = 0;
                // One {start, end} chunk range per zip. dataFilesIndex must be at least 1, since a
                // negative first dimension throws NegativeArraySizeException.
                int[][] rdfRangeArr = new int[dataFilesIndex - 1][2];
                logger.info(">> Upload total " + (dataFilesIndex - 1) + " files");
                // For each zip: encrypt it into the shared base .enc file, which is overwritten on
                // every pass, split the result into chunks of at most maxSizekB, and upload every
                // chunk with its own signature.
                for (int j = 0; j < dataFilesIndex - 1; j++) {

                    byte[] bEncFile;
                    bEncFile = SignUtils.encryptFile(new StringBuilder().append(pathFolderZip).append(System.getProperty("file.separator")).append(svsCtrlFileListPatternName.substring(svsCtrlFileListPatternName.lastIndexOf(System.getProperty("file.separator")), svsCtrlFileListPatternName.length())).append("(").append(uniqueStartTimeStr).append(")").append("_").append(j + 1).append(".zip").toString(), temp_pathSessionKey, new StringBuilder().append(svsCtrlFileListPatternName).append(".enc").toString(), false);
                    ArrayList<byte[]> arrBytes = FileUtils.splitFile(bEncFile, maxSizekB);
                    // endRdf is the running total of chunks over all zips processed so far,
                    // including this one.
                    endRdf = endRdf + arrBytes.size();
                    logger.info("Upload: " + (j + 1));
                    if (arrBytes.size() > 0) {
                        for (int i = 0; i < arrBytes.size(); i++) {
                            // Chunk numbers continue across zips, starting at 1. If zip 1 splits
                            // into 3 chunks they are _1 to _3, and zip 2's 2 chunks become _4 and
                            // _5.
                            int sendRdfNo = startRdf + i + 1;
                            // Each chunk is written as a .rdf file next to the control file and
                            // signed into a matching .sig before it is sent.
                            FileUtils.writeByteToFile(arrBytes.get(i), new StringBuilder().append(svsCtrlFileListPatternName).append("(").append(uniqueStartTimeStr).append(")").append("_").append(sendRdfNo).append(".rdf").toString(), false);
                            SignUtils.signDigest(pathClientPrivateKey, passphase, SignUtils.HashingFile(arrBytes.get(i), signAlg), new StringBuilder().append(svsCtrlFileListPatternName).append("(").append(uniqueStartTimeStr).append(")").append("_").append(sendRdfNo).append(".sig").toString(), signAlg);
                            // The key name sent is the client public key file name minus its last
                            // four characters, so "client.cer" becomes "client". The .sym path
                            // passed here now holds the server-encrypted session key.
                            UploadFileResponseDTO response = CallWebService.saveToServer(new StringBuilder().append(svsCtrlFileListPatternName).append("(").append(uniqueStartTimeStr).append(")").append("_").append(sendRdfNo).append(".rdf").toString(), pathServerPublicKey, pathSessionKey, new StringBuilder().append(svsCtrlFileListPatternName).append("(").append(uniqueStartTimeStr).append(")").append("_").append(sendRdfNo).append(".sig").toString(), username, password, resource.getClientPubKeyName().substring(0, resource.getClientPubKeyName().length() - 4), serialNumber);
                            // An error code of "0" or an empty code counts as success. Any other
                            // code aborts the run with the message "code,message".
                            if (response.getErrorCode().equals("0") || response.getErrorCode().equals("")) {
                                logger.info("Upload " + response.getFileName() + " is " + response.getErrorMsg());
                            } else {
                                logger.info("Upload " + response.getFileName() + " is " + response.getErrorMsg());
                                throw new Exception(response.getErrorCode() + "," + response.getErrorMsg());
                            }
                        }
                    }
                    // Using the numbers above, zip 1 gets {0, 3} and zip 2 gets {3, 5}. Each pair
                    // holds the chunk count before the zip and the count after it.
                    rdfRangeArr[j][0] = startRdf;
                    rdfRangeArr[j][1] = endRdf;
                    startRdf = startRdf + arrBytes.size();
                }

                // Cuts at the last "_", which precedes the zip number suffix, so the rebuilt zip
                // names match.
                pathZip = pathZip.substring(0, pathZip.lastIndexOf("_"));
                // One extraction request per zip. It sends the zip's file name, the base name
                // without its folder plus the timestamp in parentheses, and the zip's chunk range.
                // An error code of "0" or an empty code counts as success.
                for (int i = 0; i < dataFilesIndex - 1; i++) {
                    String runningData = "";
                    runningData = new StringBuilder().append(i + 1).toString();
                    ExtractFileResponseDTO response = CallWebService.extractFileByRangeRdf(new File(new StringBuilder().append(pathZip).append("_").append(runningData).append(".zip").toString()).getName(), new StringBuilder().append(svsCtrlFileListPatternName.substring(svsCtrlFileListPatternName.lastIndexOf(System.getProperty("file.separator")) + 1, svsCtrlFileListPatternName.length())).append("(").append(uniqueStartTimeStr).append(")").toString(), Integer.toString(rdfRangeArr[i][0]), Integer.toString(rdfRangeArr[i][1]), pathServerPublicKey, temp_pathSessionKey);
                    if (response.getErrorCode().equals("0") || response.getErrorCode().equals("")) {
                        logger.info("Extract " + response.getFileName() + " is " + response.getErrorMsg());

                    } else {

                        logger.info("Extract " + response.getFileName() + " is " + response.getErrorMsg());
                        throw new Exception(response.getErrorCode() + "," + response.getErrorMsg());
                    }
                }
                // Counts every file and folder left under pathSaveSvs, recursively, and sends that
                // number with the final submission.
                int numFile = countFiles(new File(pathSaveSvs));
                // Final submission: the number of zips, the zip name prefix, the date Day formats
                // with the given pattern, the totals, the registration reference, key name, form
                // and chkBitData.
                SFTPFileUploadResponseDTO response = CallWebService.upload(new StringBuilder().append(dataFilesIndex - 1).toString(), new File(pathZip).getName(), day.toString("yyyy-mm-dd"), tot_num, tot_amt, gtot_tax, refRegNo, resource.getClientPubKeyName().substring(0, resource.getClientPubKeyName().length() - 4), whtForm, chkBitData, numFile);
                // Here only "0" counts as success. An empty error code, accepted by the earlier
                // calls, throws at this step.
                if (response.getErrorCode().equals("0")) {
                    logger.info("Upload " + response.getFileName() + " is " + response.getErrorMsg());
                } else {
                    logger.info("Upload " + response.getFileName() + " is " + response.getErrorMsg());
                    throw new Exception(response.getErrorCode() + "," + response.getErrorMsg());
                }
            } else {
                // E0030 has five characters, so the catch block records it in LoggerSQLite under
                // that code.
                throw new Exception("E0030,Invalid certificate file");
            }
            // The return value is the prefix cut at the last "_", not the path of any single zip.
            ret = pathZip;
            // Reached only after every upload and extraction succeeded, so a failed run leaves the
            // working folder in place.
            FileUtils.deleteFileAndDirectory(new File(pathSaveSvs));

        } catch (Exception ex) {
            // Every failure in the try block, whether from a service response, the certificate
            // check or an I/O or crypto call, passes through here before being rethrown.
            logger.error("<< Exception in class SVSUtils - createAndUploadSVSFile() >> " + ex.getMessage());
            // Any failure while recording, such as a null message or a message with no comma,
            // makes split yield too few parts or throw. That failure is logged through
            // java.util.logging and dropped, so the original exception is still rethrown.
            try {
                logger.error(ex.getMessage());

                // A message shaped "code,message" whose code has five or six characters goes to
                // LoggerSQLite as code and text. Any other exception is recorded with an empty
                // code and its toString.
                if (ex.getMessage().split(",")[0].length() == 5 || ex.getMessage().split(",")[0].length() == 6) {

                    LoggerSQLite.log(ex.getMessage().split(",")[0], ex.getMessage().split(",")[1]);
                } else {
                    LoggerSQLite.log("", ex.toString());
                }
            } catch (Exception e) {
                java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, e);
            }
            // The caller always receives the original exception, whether or not the recording
            // succeeded.
            throw ex;
        }
        return ret;
    }

    /**
     * DB01 counterpart of createAndUploadSVSMutiDataFiles. Key handling, encryption, the six-entry
     * control list, zipping, chunk upload and extraction are the same steps in the same order. The
     * final submission goes to CallWebService.uploadDB01 with tot_num, tot_int and tot_tax, and no
     * file count or chkBitData is sent.
     */
    public static String encryptDB01AndUploadMutiDataFiles(ResourcesFactory resource, String senderNid, String svsDataFiles, String svsCtrlFile, String pathFolderZip, String pathSaveSvs, String tot_num, String tot_amt, String tot_int, String tot_tax, int dataFilesIndex, String refRegNo, WhtForm whtForm) throws Exception {
        String ret = null;

        SimpleDateFormat uniqueStartTime = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss.SSS");
        String uniqueStartTimeStr = uniqueStartTime.format(Calendar.getInstance().getTime());
        String pathSessionKey = resource.getPathSessionKey();
        String pathServerPublicKey = new StringBuilder().append(resource.getPathServerKey()).append(resource.getServerPubKeyName()).toString();
        String pathClientPrivateKey = new StringBuilder().append(resource.getPathClientKey()).append(resource.getClientPriKeyName()).toString();
        String pathClientPulicKey = new StringBuilder().append(resource.getPathClientKey()).append(resource.getClientPubKeyName()).toString();
        String passphase = resource.getPassphase();
        String username = resource.getUsername();
        String password = resource.getPassword();
        // Chunk size limit for splitting the encrypted zips. It is parsed before the try block, so
        // a bad value is not recorded through LoggerSQLite.
        int maxSizekB = Integer.parseInt(resource.getFileSize());
        Day day = new Day();
        day.setYearType('e');
        String pathZip = "";
        try {
            X509Certificate cert = CertUtil.getCert(pathClientPulicKey);
            String serialNumber = CertUtil.getCertSerialNumber(cert);
            logger.info(">> Certificate " + refRegNo);
            logger.info("SerialNumber: " + serialNumber);
            // Serial numbers of any length other than 20 or 38 fall to the E0030 branch.
            if (serialNumber.length() == 20 || serialNumber.length() == 38) {
                String signAlg = CertUtil.getCertSignAlgName(cert);
                logger.info(">> Sign file");

                // Base name for all outputs: the control file path without its two-character
                // suffix and ".txt".
                String svsCtrlFileListPatternName = svsCtrlFile.substring(0, svsCtrlFile.length() - 6);
                pathSessionKey = new StringBuilder().append(svsCtrlFileListPatternName).append(".sym").toString();
                String temp_pathSessionKey = new StringBuilder().append(svsCtrlFileListPatternName).append("_temp.sym").toString();
                // The session key goes to .sym and is copied to _temp.sym. The copy encrypts
                // everything, and .sym is overwritten later with the server-encrypted key.
                SignUtils.GenSessionKey(pathSessionKey);
                FileUtils.writeByteToFile(FileUtils.readFiletoByteArray(new File(pathSessionKey)), temp_pathSessionKey, false);
                byte[] bSymKey = SignUtils.encryptWithServerPubKey(pathServerPublicKey, FileUtils.readFiletoByteArray(new File(temp_pathSessionKey)));
                int index = 0;
                // Filled in order: .sym, the .enc of data file 02, .sig, .ser, .cte and .cts.
                String[] svsFileList = new String[6];
                svsFileList[index] = pathSessionKey;
                index++;
                SignUtils.encryptFile(svsCtrlFile, temp_pathSessionKey, svsCtrlFile.replace(".txt", ".enc"), false);

                byte[] bAllFile = new byte[0];
                byte[] bData = new byte[0];
                String tragetEnc = "";
                // Strips the running number, two characters below 100 and three from 100 on, plus
                // ".txt", so each data file name can be rebuilt in the loop below.
                if (dataFilesIndex >= 10 && dataFilesIndex < 100) {
                    svsDataFiles = svsDataFiles.substring(0, svsDataFiles.indexOf(".txt") - 2);
                } else if (dataFilesIndex >= 100) {
                    svsDataFiles = svsDataFiles.substring(0, svsDataFiles.indexOf(".txt") - 3);
                } else {
                    svsDataFiles = svsDataFiles.substring(0, svsDataFiles.indexOf(".txt") - 2);
                }
                // Encrypts data files from the highest number down to 02 and deletes each plain
                // file. Only file 02 is listed and signed.
                for (int i = dataFilesIndex; i >= 2; i--) {
                    String runningData = (i < 10) ? new StringBuilder().append("0").append(i).toString() : new StringBuilder().append(i).toString();
                    tragetEnc = svsDataFiles.concat(new StringBuilder().append(runningData).append(".txt").toString());
                    bData = SignUtils.encryptFile(tragetEnc, temp_pathSessionKey, tragetEnc.replace(".txt", ".enc"), false);
                    if (i == 2) {
                        svsFileList[index] = tragetEnc.replace(".txt", ".enc");
                        index++;
                        // bAllFile is empty before this append, so the signature covers file 02's
                        // encrypted bytes only.
                        bAllFile = FileUtils.appendByteArray(bAllFile, bData);
                        SignUtils.signDigest(pathClientPrivateKey, passphase, SignUtils.HashingFile(bAllFile, signAlg), new StringBuilder().append(svsCtrlFileListPatternName).append(".sig").toString(), signAlg);
                        svsFileList[index] = new StringBuilder().append(svsCtrlFileListPatternName).append(".sig").toString();
                        index++;
                    }
                    new File(tragetEnc).delete();
                }
                new File(new StringBuilder().append(svsCtrlFileListPatternName).append("_ser.txt").toString());
                String pathSerial = new StringBuilder().append(svsCtrlFileListPatternName).append(".ser").toString();
                byte[] bEncSerial;
                SignUtils sign = new SignUtils();
                // Encrypts the certificate serial with the server public key for the .ser entry.
                bEncSerial = SignUtils.encryptWithServerPubKey(pathServerPublicKey, serialNumber.getBytes());
                FileOutputStream fout1 = new FileOutputStream(pathSerial);
                fout1.write(bEncSerial);
                fout1.flush();
                fout1.close();
                svsFileList[index] = new StringBuilder().append(svsCtrlFileListPatternName).append(".ser").toString();
                index++;

                svsFileList[index] = new StringBuilder().append(svsCtrlFileListPatternName).append(".cte").toString();
                index++;
                svsFileList[index] = new StringBuilder().append(svsCtrlFileListPatternName).append(".cts").toString();
                index++;
                WriteControlFileList(svsCtrlFile.replace(".txt", ".enc"), svsFileList, new StringBuilder().append(svsCtrlFileListPatternName).append(".ctl").toString());

                // Encrypts the plain control list into .cte, removes the .ctl, and signs the
                // encrypted bytes into .cts.
                byte[] bCTE = SignUtils.encryptWithServerPubKey(pathServerPublicKey, FileUtils.readFiletoByteArray(new File(new StringBuilder().append(svsCtrlFileListPatternName).append(".ctl").toString())));
                FileUtils.writeByteToFile(bCTE, new StringBuilder().append(svsCtrlFileListPatternName).append(".cte").toString(), false);
                new File(new StringBuilder().append(svsCtrlFileListPatternName).append(".ctl").toString()).delete();
                SignUtils.signDigest(pathClientPrivateKey, passphase, SignUtils.HashingFile(bCTE, signAlg), new StringBuilder().append(svsCtrlFileListPatternName).append(".cts").toString(), signAlg);
                // Replaces .sym with the encrypted session key only after its plain copy has been
                // taken.
                FileUtils.writeByteToFile(bSymKey, pathSessionKey, false);

                System.nanoTime();
                logger.info("OK");
                logger.info(">> Zip files");
                // Data index i is zipped as number i-1, with the timestamp in each zip name.
                // pathZip ends up holding the last zip's path.
                for (int i = 2; i < dataFilesIndex + 1; i++) {
                    String zipname = new StringBuilder().append(svsCtrlFileListPatternName.substring(svsCtrlFileListPatternName.lastIndexOf(System.getProperty("file.separator")), svsCtrlFileListPatternName.length())).append("(").append(uniqueStartTimeStr).append(")").append("_").append(i - 1).append(".zip").toString();
                    pathZip = FileUtils.zipFolder(pathSaveSvs, pathFolderZip, zipname, i);
                }
                System.nanoTime();
                int startRdf = 0;
                int endRdf = 0;
                int[][] rdfRangeArr = new int[dataFilesIndex - 1][2];
                logger.info(">> Upload total " + (dataFilesIndex - 1) + " files");
                // Each zip is encrypted, split, and uploaded chunk by chunk. Chunk numbers run on
                // across zips.
                for (int j = 0; j < dataFilesIndex - 1; j++) {

                    byte[] bEncFile;
                    bEncFile = SignUtils.encryptFile(new StringBuilder().append(pathFolderZip).append(System.getProperty("file.separator")).append(svsCtrlFileListPatternName.substring(svsCtrlFileListPatternName.lastIndexOf(System.getProperty("file.separator")), svsCtrlFileListPatternName.length())).append("(").append(uniqueStartTimeStr).append(")").append("_").append(j + 1).append(".zip").toString(), temp_pathSessionKey, new StringBuilder().append(svsCtrlFileListPatternName).append(".enc").toString(), false);
                    ArrayList<byte[]> arrBytes = FileUtils.splitFile(bEncFile, maxSizekB);
                    endRdf = endRdf + arrBytes.size();
                    logger.info("Upload: " + (j + 1));

                    if (arrBytes.size() > 0) {
                        for (int i = 0; i < arrBytes.size(); i++) {
                            // Chunk numbers start at 1 and continue from the previous zip's last
                            // number.
                            int sendRdfNo = startRdf + i + 1;
                            FileUtils.writeByteToFile(arrBytes.get(i), new StringBuilder().append(svsCtrlFileListPatternName).append("(").append(uniqueStartTimeStr).append(")").append("_").append(sendRdfNo).append(".rdf").toString(), false);
                            SignUtils.signDigest(pathClientPrivateKey, passphase, SignUtils.HashingFile(arrBytes.get(i), signAlg), new StringBuilder().append(svsCtrlFileListPatternName).append("(").append(uniqueStartTimeStr).append(")").append("_").append(sendRdfNo).append(".sig").toString(), signAlg);
                            UploadFileResponseDTO response = CallWebService.saveToServer(new StringBuilder().append(svsCtrlFileListPatternName).append("(").append(uniqueStartTimeStr).append(")").append("_").append(sendRdfNo).append(".rdf").toString(), pathServerPublicKey, pathSessionKey, new StringBuilder().append(svsCtrlFileListPatternName).append("(").append(uniqueStartTimeStr).append(")").append("_").append(sendRdfNo).append(".sig").toString(), username, password, resource.getClientPubKeyName().substring(0, resource.getClientPubKeyName().length() - 4), serialNumber);
                            // An empty or "0" code means the chunk was accepted; otherwise the run
                            // stops with "code,message".
                            if (response.getErrorCode().equals("0") || response.getErrorCode().equals("")) {
                                logger.info("Upload " + response.getFileName() + " is " + response.getErrorMsg());
                            } else {
                                logger.info("Upload " + response.getFileName() + " is " + response.getErrorMsg());
                                throw new Exception(response.getErrorCode() + "," + response.getErrorMsg());
                            }
                        }
                    }
                    // The range pair is the chunk count before and after this zip; zips of 3 and 2
                    // chunks give {0, 3} and {3, 5}.
                    rdfRangeArr[j][0] = startRdf;
                    rdfRangeArr[j][1] = endRdf;
                    startRdf = startRdf + arrBytes.size();
                }

                // Cuts at the last "_", which precedes the zip number suffix.
                pathZip = pathZip.substring(0, pathZip.lastIndexOf("_"));
                // Requests extraction of each zip by name and chunk range, in zip order.
                for (int i = 0; i < dataFilesIndex - 1; i++) {
                    String runningData = "";
                    runningData = new StringBuilder().append(i + 1).toString();

                    ExtractFileResponseDTO response = CallWebService.extractFileByRangeRdf(new File(new StringBuilder().append(pathZip).append("_").append(runningData).append(".zip").toString()).getName(), new StringBuilder().append(svsCtrlFileListPatternName.substring(svsCtrlFileListPatternName.lastIndexOf(System.getProperty("file.separator")) + 1, svsCtrlFileListPatternName.length())).append("(").append(uniqueStartTimeStr).append(")").toString(), Integer.toString(rdfRangeArr[i][0]), Integer.toString(rdfRangeArr[i][1]), pathServerPublicKey, temp_pathSessionKey);
                    if (response.getErrorCode().equals("0") || response.getErrorCode().equals("")) {
                        logger.info("Extract " + response.getFileName() + " is " + response.getErrorMsg());

                    } else {

                        logger.info("Extract " + response.getFileName() + " is " + response.getErrorMsg());
                        throw new Exception(response.getErrorCode() + "," + response.getErrorMsg());
                    }
                }

                // Only "0" counts as success for the DB01 submission. The date is Day's string for
                // the same pattern as in the PND upload.
                SFTPFileUploadResponseDTO response = CallWebService.uploadDB01(new StringBuilder().append(dataFilesIndex - 1).toString(), new File(pathZip).getName(), day.toString("yyyy-mm-dd"), tot_num, tot_int, tot_tax, refRegNo, resource.getClientPubKeyName().substring(0, resource.getClientPubKeyName().length() - 4), whtForm);
                if (response.getErrorCode().equals("0")) {
                    logger.info("Upload " + response.getFileName() + " is " + response.getErrorMsg());
                } else {
                    logger.info("Upload " + response.getFileName() + " is " + response.getErrorMsg());
                    throw new Exception(response.getErrorCode() + "," + response.getErrorMsg());
                }
            } else {
                // E0030 is five characters, so it is recorded with its code in the catch block.
                throw new Exception("E0030,Invalid certificate file");
            }
            // Returns the zip prefix without the "_n.zip" part, then deletes the working folder
            // tree.
            ret = pathZip;
            FileUtils.deleteFileAndDirectory(new File(pathSaveSvs));

        } catch (Exception ex) {

            logger.error("<< Exception in class SVSUtils - createAndUploadSVSFile() >> " + ex.getMessage());
            try {

                logger.error(ex.getMessage());

                // Codes of five or six characters are stored with their text. Other messages are
                // stored whole under an empty code, and any failure while storing is only logged.
                if (ex.getMessage().split(",")[0].length() == 5 || ex.getMessage().split(",")[0].length() == 6) {

                    LoggerSQLite.log(ex.getMessage().split(",")[0], ex.getMessage().split(",")[1]);
                } else {
                    LoggerSQLite.log("", ex.toString());
                }
            } catch (Exception e) {
                java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, e);
            }
            throw ex;
        }

        return ret;
    }

    /**
     * Returns the number of entries under directory, counting each subfolder itself as well as
     * everything inside it. A folder holding a.txt and a subfolder containing b.txt gives 3. The
     * argument must be an existing directory, since File.listFiles returns null otherwise and the
     * loop would throw.
     */
    private static int countFiles(File directory) {
        int count = 0;
        for (File file : directory.listFiles()) {
            if (file.isDirectory()) {
                // Adds the entries found below this subfolder before the subfolder itself is
                // counted on the next line.
                count += countFiles(file);
            }
            // Runs for every entry after any recursive count, so each folder adds one for itself.
            count++;
        }
        return count;
    }
}
