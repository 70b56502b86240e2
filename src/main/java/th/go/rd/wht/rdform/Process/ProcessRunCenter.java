/*
 * Acts as the single-argument entry point for one upload run. It opens a log file named after the
 * input text file and validates the name by splitting it into seven underscore-separated parts. It
 * then reads that file's status from SQLite. Only when the status shows a completed convert,
 * upload or report step does it pass the form type, nid, send number, format and CSV folder to the
 * runner for that form type. The runners log to the root logger, so they write into the same log
 * file.
 */
package th.go.rd.wht.rdform.Process;

import java.io.IOException;
import java.text.SimpleDateFormat;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.SimpleLayout;

import th.go.rd.wht.rdform.log.LoggerSQLite;
import th.go.rd.wht.rdform.utils.Day;
import th.go.rd.wht.rdform.utils.FileUtils;
import th.go.rd.wht.rdform.utils.PndTypeEnum;
import th.go.rd.wht.rdform.utils.ProductInfo;

public class ProcessRunCenter {

	/**
	 * The file appender is attached to the root logger so that loggers in the dispatched runners
	 * write into the same log file.
	 */
	private final static Logger logger = Logger.getRootLogger();

	/**
	 * @param args
	 *            1. text file name ([pndType]_[nid]_..._[noOfSend].txt)
	 */
	public static void main(String[] args) {

		String pndType = "";
		String fileFormat = "csv";
		String nid = "";
		String noOfSend = "";
		String pathFile = "";
		String fileNamePattern[] = null;
		new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

		try {
			
			SimpleLayout layout = new SimpleLayout();
			// args[0] is read before the length check, so running with no argument throws
			// ArrayIndexOutOfBoundsException, which is caught below. The log file is opened in
			// append mode, for example "log/PND1_x_x_x_x_x_01.log".
			FileAppender appender = new FileAppender(layout,"log/" + args[0].replace(".txt", ".log"),true);
			// The pattern layout replaces the simple layout, so each line holds only the message.
			appender.setLayout(new PatternLayout("%m%n"));
			logger.addAppender(appender);            

			logger.info("----------------- [" + ProductInfo.getProductVersion() + "] Start Process Run --------------------");
			logger.info("# Start Time : " + Day.getDateTimeNow());
			logger.info("Java-Version: " + ProductInfo.getJavaVersion());
			logger.info("File: " + args[0]);

			if (args.length == 1) {
				// For example, "PND3_0105510003129_a_b_c_d_01.txt" splits into seven parts; part 0
				// is the form type, part 1 the nid, and part 6 "01.txt" becomes the send number
				// "01".
				fileNamePattern = args[0].split("\\_");
				if (fileNamePattern.length != 7) {
					System.out.println(FileUtils.getMsgIncorrectFileName(args[0]));
					// System.exit halts the JVM at once, so the finally block's end-time lines are
					// not logged on this path or at the other exit calls.
					System.exit(3);
				}			
				fileNamePattern[6]= fileNamePattern[6].replace(".txt", "");

				pndType = fileNamePattern[0];
				nid = fileNamePattern[1];
				noOfSend = fileNamePattern[6];
				
				// A two-digit send number below 10 loses its leading zero, so "05" becomes "5"; a
				// single digit loses its only character. A non-numeric value is an incorrect file
				// name.
				if(Integer.parseInt(noOfSend) < 10) {
					noOfSend = noOfSend.substring(1);
				}
				// This is a relative folder per form type, such as "csv/PND3/".
				pathFile = "csv/" + pndType + "/";

			} else {				
				System.out.println(FileUtils.getMsgIncorrectParam());
				System.exit(3);
			}
			logger.info(">> Validate File Name");
			logger.info("Pnd Type: " + pndType);
			logger.info("National Identifier: " + nid);
			logger.info("Number of send: " + noOfSend);
			logger.info("File Format: " + fileFormat);
			logger.info("Path: " + pathFile);
			String fileStatus = null;
			try{
				// The status key is the file name without ".txt". If the lookup fails, fileStatus
				// stays null and the run falls to the "convert first" message.
				fileStatus = LoggerSQLite.getFileStatus(args[0].replace(".txt", ""));
			}catch(Exception ex){
				logger.error("Cannot Get FileStatus :" + ex);
			}
			// The constants are on the left, so a null status compares false without throwing.
			if("Convert|Complete".equals(fileStatus) || "Upload|Complete".equals(fileStatus) || "Report|Complete".equals(fileStatus)){
				sendToTargetProcessRun(pndType, nid, noOfSend, fileFormat, pathFile,args[0]);	
			}else{
				logger.info("Please, To Convert file before this process.");
			}
		} catch (ArrayIndexOutOfBoundsException ex) {
			logger.error(FileUtils.getMsgIncorrectParam());
		} catch (IOException ex) {
			logger.error("File Not Found:" + args[0]);
		} catch (IndexOutOfBoundsException ex) {
			logger.error(FileUtils.getMsgIncorrectFileName(args[0]));
		} catch (NumberFormatException ex) {
			logger.error(FileUtils.getMsgIncorrectFileName(args[0]));
			System.exit(3);
		} finally {
			logger.info("# End Time : " + Day.getDateTimeNow());
			logger.info("----------------- ["+ ProductInfo.getProductVersion() + "] End Process Run --------------------");
		}

	}

	
	public static void sendToTargetProcessRun(String pndType, String nid, String noOfSend, String fileFormat,
			String pathFile, String fileName) {
		// The runners receive the name without ".txt", which they use as the SQLite status key.
		String fileNameWithOutExtension = fileName.replace(".txt", "");
		// An unknown form type makes valueOf throw IllegalArgumentException, which none of main's
		// catches handle. It propagates out of main after the finally block logs.
		switch (PndTypeEnum.valueOf(pndType)) {
		case PND1:
			ProcessRunPND1.main(new String[] { pndType, nid, noOfSend, fileFormat, pathFile, fileNameWithOutExtension });
			break;
		case PND1A:
			ProcessRunPND1A.main(new String[] { pndType, nid, noOfSend, fileFormat, pathFile, fileNameWithOutExtension });
			break;
		case PND1AS:
			ProcessRunPND1AS.main(new String[] { pndType, nid, noOfSend, fileFormat, pathFile,fileNameWithOutExtension });
			break;
		case PND2:
			ProcessRunPND2.main(new String[] { pndType, nid, noOfSend, fileFormat, pathFile, fileNameWithOutExtension });
			break;
		case PND2A:
			ProcessRunPND2A.main(new String[] { pndType, nid, noOfSend, fileFormat, pathFile,fileNameWithOutExtension });
			break;
		case PND3:
			ProcessRunPND3.main(new String[] { pndType, nid, noOfSend, fileFormat, pathFile, fileNameWithOutExtension });
			break;
		case PND3A:
			ProcessRunPND3A.main(new String[] { pndType, nid, noOfSend, fileFormat, pathFile,fileNameWithOutExtension });
			break;
		case PND53:
			ProcessRunPND53.main(new String[] { pndType, nid, noOfSend, fileFormat, pathFile, fileNameWithOutExtension });
			break;
		case DB01:
			ProcessRunDB01.main(new String[] { pndType, nid, noOfSend, fileFormat, pathFile, fileNameWithOutExtension });
			break;
		// Enum constants not listed above start no runner.
		default:
			break;
		}
	}

}
