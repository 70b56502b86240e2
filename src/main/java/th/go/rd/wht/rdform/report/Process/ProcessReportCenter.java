/*
 * Runs the report step for one uploaded withholding-tax file, named by the first command-line
 * argument. main checks the argument count, splits the file name on underscores into type,
 * identifier and send number, and adds a per-file log. It then asks LoggerSQLite for the file's
 * status. Only an Upload|Complete, Report|Complete or Report|Error status passes on to
 * sendToTargetProcessReport, which runs the matching per-type report and then fetches the result
 * file through CallWebService. getFullAddress is a separate helper that joins the parts of a
 * Pnd53MasBean address into one Thai address line.
 */
package th.go.rd.wht.rdform.report.Process;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.SimpleLayout;

import th.go.rd.wht.rdform.log.LoggerSQLite;
import th.go.rd.wht.rdform.report.dto.WHTCCodeDataResponseDTO;
import th.go.rd.wht.rdform.svs.bean.Pnd53MasBean;
import th.go.rd.wht.rdform.utils.CallWebService;
import th.go.rd.wht.rdform.utils.Day;
import th.go.rd.wht.rdform.utils.FileUtils;
import th.go.rd.wht.rdform.utils.PndTypeEnum;
import th.go.rd.wht.rdform.utils.ProductInfo;
import th.go.rd.wht.rdform.utils.Tools;

public class ProcessReportCenter {

    /**
     * The root logger is used, so the file appender added in main also receives output from every
     * logger that inherits from the root.
     */
    private static final Logger logger = Logger.getRootLogger();

	 /**
	  * Expects args[0] as a file name of seven underscore-separated parts ending in .txt, and an
	  * optional args[1] print flag. Exit code 3 marks bad parameters or a bad file name.
	  */
	 public static void main(String[] args) {

	        String pndType = "";
	        String nid = "";
	        String noOfSend = "";
	        String fileFormat = "csv";
	        String[] fileNamePattern = null;
	        String printFlag = "";
	        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

	        try {
	            // This check runs before the appender exists, so its message cannot reach the
	            // per-file log.
	            if (args.length == 0) {
	                logger.info(FileUtils.getMsgIncorrectParam());
	                System.exit(3);
	            }
	            //Create Logger
	            SimpleLayout layout = new SimpleLayout();
	            // The log name comes from the input name with .txt swapped for .log, under log/,
	            // and opened in append mode so reruns add to the same file. The constructor's
	            // IOException is handled by the IOException catch below.
	            FileAppender appender = new FileAppender(layout, new StringBuilder("log/").append(args[0].replace(".txt", ".log")).toString(), true);
	            appender.setLayout(new PatternLayout("%m%n"));
	            logger.addAppender(appender);
	            logger.info(new StringBuilder("----------------- [").append(ProductInfo.getProductVersion()).append("] Start Process Report --------------------").toString());
	            logger.info(new StringBuilder("# Start Time : ").append(Day.getDateTimeNow()).toString());
	            logger.info(new StringBuilder("Java-Version: ").append(ProductInfo.getJavaVersion()).toString());
	            logger.info(new StringBuilder("File: ").append(args[0]).toString());
	            if (args.length != 1 && args.length != 2) {
	                logger.info(FileUtils.getMsgIncorrectParam());
	                System.exit(3);
	            } else {
	                // The file name must split into exactly seven parts; only parts 0, 1 and 6 are
	                // read here.
	                fileNamePattern = args[0].split("\\_");

	                // Check length of file name.
	                if (fileNamePattern.length != 7) {
	                    logger.info(FileUtils.getMsgIncorrectFileName(args[0]));
	                    System.exit(3);
	                }

	                // Strip the .txt extension from the number of send
	                fileNamePattern[6] = fileNamePattern[6].replace(".txt", "");

	                pndType = fileNamePattern[0]; //PND3
	                nid = fileNamePattern[1];
	                // The send number is taken after stripping .txt, so the extension cannot break
	                // the parseInt below.
	                noOfSend = fileNamePattern[6]; //012

	                // Modify number of send
	                if (Integer.parseInt(noOfSend) < 10) {
	                    //Remove zero at first index
	                    noOfSend = noOfSend.substring(1);
	                }

	                //if Has Parameter > 1 and !DB01 
	                if (args.length == 2 && !"DB01".equals(pndType)) {
	                    // With one argument and a type other than DB01, printFlag stays the empty
	                    // string. DB01 always gets "N", whatever args[1] holds.
	                    printFlag = args[1];
	                } else if ("DB01".equals(pndType)) {
	                    printFlag = "N";
	                }
	            }

	            //Validate File Name Pattern
	            logger.info(">> Validate File Name");
	            logger.info("Pnd Type: " + pndType);
	            logger.info("National Identifier: " + nid);
	            logger.info("Number of send: " + noOfSend);
	            logger.info("File Format: " + fileFormat);
	            logger.info("Print detail flag: " + printFlag);

	            String fileStatus = null;

	            try {
	                // Status is keyed by the file name without .txt. A lookup failure is logged
	                // and leaves fileStatus null, which falls through to the upload-first message.
	                fileStatus = LoggerSQLite.getFileStatus(args[0].replace(".txt", ""));
	            } catch (Exception ex) {
	                logger.error("Cannot Get FileStatus :" + ex.getMessage());
	            }

	            // A file already reported, whether it completed or failed, is allowed to run the
	            // report again.
	            if ("Upload|Complete".equals(fileStatus) || "Report|Complete".equals(fileStatus) || "Report|Error".equals(fileStatus)) {
	                // Complete to upload.
	                // -- Send Report
	                ProcessReportCenter.sendToTargetProcessReport(pndType, nid, noOfSend, fileFormat, printFlag, args[0]);
	            } else if (!"Upload|Complete".equals(fileStatus)) {
	                // Please, To upload file before or file not exist

	                logger.info("Please, To Upload file [" + args[0] + "] before this process.");
	            }

	        } catch (ArrayIndexOutOfBoundsException e) {
	            // This catch must come before IndexOutOfBoundsException, its superclass, or Java
	            // rejects the later catch as already handled.
	            logger.error("Exception : " + FileUtils.getMsgIncorrectParam());
	        } catch (IOException e) {
	            logger.error("File Not Found:" + args[0]);
	        } catch (IndexOutOfBoundsException e) {
	            logger.error("Exception : " + FileUtils.getMsgIncorrectFileName(args[0]));
	        } catch (NumberFormatException e) {
	            logger.error("Exception : " + FileUtils.getMsgIncorrectFileName(args[0]));
	            System.exit(3);
	        } finally {
	            logger.info("# End Time : " + Day.getDateTimeNow());
	            logger.info(new StringBuilder("----------------- [").append(ProductInfo.getProductVersion()).append("] End Process Report --------------------").toString());
	        }
	    }

    /**
     * Each per-type report's main gets the same six-element argument array with the extension
     * removed. That main returns a string that the rest of this method parses. A pndType with no
     * PndTypeEnum constant makes valueOf throw IllegalArgumentException, and none of main's
     * catches handles it.
     */
    public static void sendToTargetProcessReport(String pndType, String nid, String noOfSend, String fileFormat, String printDetOption, String fileName) {
        String fileNameWithOutExtension = fileName.replace(".txt", "");
        String resultData = "";
        switch (PndTypeEnum.valueOf(pndType)) {
            case PND1:
                resultData = ProcessPND1Report.main(new String[]{pndType, nid, noOfSend, fileFormat, printDetOption, fileNameWithOutExtension});
                break;
            case PND1A:
                resultData = ProcessPND1AReport.main(new String[]{pndType, nid, noOfSend, fileFormat, printDetOption, fileNameWithOutExtension});
                break;
            case PND1AS:
                resultData = ProcessPND1ASReport.main(new String[]{pndType, nid, noOfSend, fileFormat, printDetOption, fileNameWithOutExtension});
                break;
            case PND2:
                resultData = ProcessPND2Report.main(new String[]{pndType, nid, noOfSend, fileFormat, printDetOption, fileNameWithOutExtension});
                break;
            case PND2A:
                resultData = ProcessPND2AReport.main(new String[]{pndType, nid, noOfSend, fileFormat, printDetOption, fileNameWithOutExtension});
                break;
            case PND3:
                resultData = ProcessPND3Report.main(new String[]{pndType, nid, noOfSend, fileFormat, printDetOption, fileNameWithOutExtension});
                break;
            case PND3A:
                resultData = ProcessPND3AReport.main(new String[]{pndType, nid, noOfSend, fileFormat, printDetOption, fileNameWithOutExtension});
                break;
            case PND53:
                resultData = ProcessPND53Report.main(new String[]{pndType, nid, noOfSend, fileFormat, printDetOption, fileNameWithOutExtension});
                break;
            case DB01:
                resultData = ProcessDB01Report.main(new String[]{pndType, nid, noOfSend, fileFormat, printDetOption, fileNameWithOutExtension});
                break;
            default: ;
        }
        // DB01 results are not sent on to the web service. Only the completion message is logged
        // for them.
        if (!pndType.equals("DB01")) {

            String refDocNo = "";
            String whtCcode = "";
            String pathSavePDF = "";
            String[] resultArr = resultData.split(" ");
            //เช็ค report ได้ pdf
            if (resultArr.length == 3) {
                refDocNo = resultArr[0].replace("-", "");
                whtCcode = resultArr[1];
                File rdxpath = new File(resultArr[2]);
                pathSavePDF = rdxpath.getAbsolutePath() + System.getProperty("file.separator");
            } else {
                refDocNo = resultData.replace("-", "");
            }
            // The file name for the download comes from a lookup on the reference number.
            WHTCCodeDataResponseDTO data = CallWebService.getWHTCCodedata(refDocNo);
            CallWebService.getwhtCcodeFile(pndType, refDocNo, whtCcode, pathSavePDF, data.getFileName());

        }
        logger.info("SWC Report Complete");
    }

    /**
     * Each part is added only when its chkNull value, with hyphens removed, is non-empty, so a
     * lone "-" counts as blank. Parts are joined with a leading space, so an address with no house
     * number starts with a space.
     */
    public static String getFullAddress(Pnd53MasBean data) {
        String fullAddr = "";
        if (!Tools.chkNull(data.getADD_NO()).replace("-", "").equals("")) {
            fullAddr = "เลขที่ " + data.getADD_NO();
        }
        if (!Tools.chkNull(data.getMOO_NO()).replace("-", "").equals("")) {

            fullAddr = fullAddr + " หมู่ " + data.getMOO_NO();
        }
        // Floor and room are added only when a building name exists, and the village name only
        // when it does not.
        if (!Tools.chkNull(data.getBUILD_NAME()).replace("-", "").equals("")) {

            fullAddr = fullAddr + " อาคาร " + data.getBUILD_NAME();
            if (!Tools.chkNull(data.getFLOOR_NO()).replace("-", "").equals("")) {

                fullAddr = fullAddr + " ชั้น " + data.getFLOOR_NO();
            }
            if (!Tools.chkNull(data.getROOM_NO()).replace("-", "").equals("")) {

                fullAddr = fullAddr + " ห้อง " + data.getROOM_NO();
            }
        } else {
            if (!Tools.chkNull(data.getVILLAGE_NAME()).replace("-", "").equals("")) {

                fullAddr = fullAddr + " หมู่บ้าน " + data.getVILLAGE_NAME();
            }
        }
        if (!Tools.chkNull(data.getSOI()).replace("-", "").equals("")) {

            fullAddr = fullAddr + " ซอย " + data.getSOI();
        }

        if (!Tools.chkNull(data.getYAEK()).replace("-", "").equals("")) {

            fullAddr = fullAddr + " แยก " + data.getYAEK();
        }
        if (!Tools.chkNull(data.getSTREET_NAME()).replace("-", "").equals("")) {

            fullAddr = fullAddr + " ถนน " + data.getSTREET_NAME();
        }
        if (!Tools.chkNull(data.getTAMBON()).replace("-", "").equals("")) {

            // Bangkok addresses use แขวง and เขต in place of ตำบล and อำเภอ. PROVINCE is read here
            // through chkNull.
            if (Tools.chkNull(data.getPROVINCE()).contains("กรุงเทพ")) {
                fullAddr = fullAddr + " แขวง " + data.getTAMBON();
            } else {
                fullAddr = fullAddr + " ตำบล " + data.getTAMBON();
            }
        }
        if (!Tools.chkNull(data.getAMPHUR()).replace("-", "").equals("")) {

            // For example, ADD_NO "12", TAMBON "A", AMPHUR "B", PROVINCE "กรุงเทพมหานคร" and
            // POSTAL_CODE "10200", with all else blank, yield "เลขที่ 12 แขวง A เขต B
            // กรุงเทพมหานคร 10200".
            if (Tools.chkNull(data.getPROVINCE()).contains("กรุงเทพ")) {
                fullAddr = fullAddr + " เขต " + data.getAMPHUR();
            } else {
                fullAddr = fullAddr + " อำเภอ " + data.getAMPHUR();
            }
        }
        if (!Tools.chkNull(data.getPROVINCE()).replace("-", "").equals("")) {

            fullAddr = fullAddr + " " + data.getPROVINCE();
        }

        // The postal code is appended on every call, with no chkNull or blank check.
        fullAddr = fullAddr + " " + data.getPOSTAL_CODE();
        return fullAddr;
    }
}
