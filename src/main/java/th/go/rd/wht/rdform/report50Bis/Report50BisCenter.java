/*
 * Entry point that checks a withholding-tax text file name and runs the certificate generator for
 * its PND type once that file's report step is recorded as complete. main parses the file name and
 * asks LoggerSQLite for the file's status. Only on "Report|Complete" does it call
 * sendToTargetProcessReport50Bis, which packs a nine-element argument array and hands it to the
 * matching Report50Bis type's main. Argument and name errors are logged, and some of them end the
 * JVM with status 3.
 */
package th.go.rd.wht.rdform.report50Bis;

import java.io.IOException;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.SimpleLayout;

import th.go.rd.wht.rdform.log.LoggerSQLite;
import th.go.rd.wht.rdform.utils.Day;
import th.go.rd.wht.rdform.utils.FileUtils;
import th.go.rd.wht.rdform.utils.PndTypeEnum;
import th.go.rd.wht.rdform.utils.ProductInfo;

public class Report50BisCenter {

	private static final Logger logger = Logger.getRootLogger();
	public static void main(String args[]) {
		String pndType = "";
		String nid = "";
		String noOfSend = "";
		String fileFormat = "csv";
		String[] fileNamePattern = null;
		String printFlag = "N";
		String signId = "";
		String taxYear = "";

		try {
			SimpleLayout layout = new SimpleLayout();
			// Logs are appended to log/<name>.log. A missing args[0] throws here, before any
			// parsing, and is handled as an ArrayIndexOutOfBoundsException.
			FileAppender appender = new FileAppender(layout, "log/" + args[0].replace(".txt", ".log"), true);
			appender.setLayout(new PatternLayout("%m%n"));
			logger.addAppender(appender);

			logger.info("----------------- [" + ProductInfo.getProductVersion() + "] Start Process Withholding Tax Certificate --------------------");
			logger.info("# Start Time : " + Day.getDateTimeNow());
			logger.info("Java-Version: " + ProductInfo.getJavaVersion());
			// Fewer than four arguments are accepted: the file name, the sign id and an optional
			// org logo value.
			if (args.length < 4) {
				// The name must split on underscores into seven parts. For example,
				// "PND3_N_a_Y_b_c_05.txt" gives PND type PND3, identifier N, tax year Y and send
				// number 05 once ".txt" is stripped. Parts 2, 4 and 5 are not read.
				fileNamePattern = args[0].split("\\_");
				if (fileNamePattern.length != 7) {
					logger.info(FileUtils.getMsgIncorrectFileName(args[0]));
					// System.exit stops the JVM at once, so the finally block's end-time lines are
					// not logged on this path.
					System.exit(3);
				}
				fileNamePattern[6] = fileNamePattern[6].replace(".txt", "");
				pndType = fileNamePattern[0];
				nid = fileNamePattern[1];
				taxYear = fileNamePattern[3];
				noOfSend = fileNamePattern[6];
				// A send number below 10 loses its first character, e.g. "05" becomes "5". A
				// non-numeric value is an incorrect file name.
				if (Integer.parseInt(noOfSend) < 10) {
					noOfSend = noOfSend.substring(1);
				}
			} else {
				logger.info(FileUtils.getMsgIncorrectParam());
				System.exit(3);
			}
			logger.info(">> Validate File Name");
			logger.info("Pnd Type: " + pndType);
			logger.info("National Identifier: " + nid);
			logger.info("Tax Year: " + taxYear);
			logger.info("Number of send: " + noOfSend);

			String fileStatus = null;
			try {
				// The status is looked up by the name without ".txt". If the lookup fails, the
				// status stays null and the run falls through to the "get report file first"
				// message.
				fileStatus = LoggerSQLite.getFileStatus(args[0].replace(".txt", ""));
			} catch (Exception ex) {
				logger.error("Cannot Get FileStatus :" + ex.getMessage());
			}
			if ("Report|Complete".equals(fileStatus)) {
				// With exactly two arguments the logo value is empty. With only one argument,
				// args[1] throws and is reported as an incorrect parameter.
				if (args.length == 2) {
					sendToTargetProcessReport50Bis(pndType, nid, noOfSend, fileFormat, printFlag, args[0], args[1], "", taxYear);
				} else {
					sendToTargetProcessReport50Bis(pndType, nid, noOfSend, fileFormat, printFlag, args[0], args[1], args[2], taxYear);
				}
			} else {
				logger.info("Please, get report file [" + args[0] + "] before this process.");
			}
		} catch (ArrayIndexOutOfBoundsException ex) {
			logger.error("Exception: " + FileUtils.getMsgIncorrectParam());
		} catch (IOException e) {
			logger.error("File Not Found:" + args[0]);
		} catch (IndexOutOfBoundsException e) {
			logger.error("Exception: " + FileUtils.getMsgIncorrectFileName(args[0]));
		} catch (NumberFormatException e) {
			logger.error("Exception: " + FileUtils.getMsgIncorrectFileName(args[0]));
			System.exit(3);
		} finally {
			logger.info("# End Time : " + Day.getDateTimeNow());
			logger.info("------------------ [" + ProductInfo.getProductVersion() + "] End Process Withholding Tax Certificate ---------------------");
		}
	  }

	/**
	 * PndTypeEnum.valueOf needs the exact constant name, so a lower-case or unknown type throws
	 * IllegalArgumentException, which main does not catch. Any enum value without a case here does
	 * nothing. The array order is fixed as type, id, send number, format, print option, name
	 * without ".txt", sign id, logo and tax year. Its nine-element length is what makes
	 * Report50BisPND1A read the logo at index 7 and the tax year at index 8.
	 */
	public static void sendToTargetProcessReport50Bis(String pndType, String nid, String noOfSend, String fileFormat, String printDetOption, String fileName, String signId, String orgLogo, String taxYear) {
		String fileNameWithOutExtension = fileName.replace(".txt", "");
		switch (PndTypeEnum.valueOf(pndType)) {
		case PND1A:
			Report50BisPND1A.main(new String[] { pndType, nid, noOfSend, fileFormat, printDetOption, fileNameWithOutExtension, signId, orgLogo, taxYear });
			break;
		case PND1AS:
			Report50BisPND1AS.main(new String[] { pndType, nid, noOfSend, fileFormat, printDetOption, fileNameWithOutExtension, signId, orgLogo, taxYear });
			break;
		case PND2:
			Report50BisPND2.main(new String[] { pndType, nid, noOfSend, fileFormat, printDetOption, fileNameWithOutExtension, signId, orgLogo, taxYear });
			break;
		case PND2A:
			Report50BisPND2A.main(new String[] { pndType, nid, noOfSend, fileFormat, printDetOption, fileNameWithOutExtension, signId, orgLogo, taxYear });
			break;
		case PND3:
			Report50BisPND3.main(new String[] { pndType, nid, noOfSend, fileFormat, printDetOption, fileNameWithOutExtension, signId, orgLogo, taxYear });
			break;
		case PND53:
			Report50BisPND53.main(new String[] { pndType, nid, noOfSend, fileFormat, printDetOption, fileNameWithOutExtension, signId, orgLogo, taxYear});
			break;
		}
	}
}
