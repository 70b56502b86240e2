/*
 * Entry point that checks a submitted text file name and sends it to the matching per-form SVS
 * creator. The name is split on underscores into seven parts, from which the form type, identifier
 * and send number are taken. A status lookup in SQLite decides whether the file is ready. Only
 * names whose last step was a completed conversion, or an earlier CreateSVS run, are passed on.
 * Dispatch picks the creator from the form type and passes it a seven-element argument array.
 */
package th.go.rd.wht.rdform.CreateSVS;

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

public class ProcessCreateSVSCenter {

	private static final Logger logger = Logger.getRootLogger();

	public static void main(String[] args) {
		String pndType = "";
		String fileFormat = "csv";
		String nid = "";
		String noOfSend = "";
		String pathFile = "";
		String[] fileNamePattern = null;
		String printFlag = "N";
		try {
			SimpleLayout layout = new SimpleLayout();
			// The log file is named after the input, e.g. PND53_x_..._01.txt logs to
			// log/PND53_x_..._01.log, and appending keeps earlier runs.
			FileAppender appender = new FileAppender(layout, "log/" + args[0].replace(".txt", ".log"), true);
			appender.setLayout(new PatternLayout("%m%n"));
			logger.addAppender(appender);

			logger.info("----------------- [" + ProductInfo.getProductVersion() + "] Start Process CreateSVS --------------------");
			logger.info("# Start Time : " + Day.getDateTimeNow());
			logger.info("Java-Version: " + ProductInfo.getJavaVersion());

			// One argument is the file name; a second, if given, replaces the default print flag
			// "N" and reaches the creator as its option argument.
			if (args.length == 1 || args.length == 2) {
				fileNamePattern = args[0].split("\\_");
				// Seven parts are required, with the form type first, the identifier second and
				// the send number last.
				if (fileNamePattern.length != 7) {
					System.out.println(FileUtils.getMsgIncorrectFileName(args[0]));
					System.exit(3);
				}
				// Part 6 still carries the .txt extension, which must be removed before it is
				// parsed as a number.
				fileNamePattern[6] = fileNamePattern[6].replace(".txt", "");

				pndType = fileNamePattern[0];
				nid = fileNamePattern[1];
				noOfSend = fileNamePattern[6];
				// Send numbers below 10 lose their first character, so "05" becomes "5"; a
				// non-numeric value throws NumberFormatException, handled below.
				if (Integer.parseInt(noOfSend) < 10) {
					noOfSend = noOfSend.substring(1);
				}

				// Creators look for their CSV inputs under csv/<pndType>/.
				pathFile = "csv/" + pndType + "/";

				if (args.length == 2) {
					printFlag = args[1];
				}

			} else {
				System.out.println(FileUtils.getMsgIncorrectParam());
				System.exit(3);
			}

			logger.info(">> Validate File Name");
			logger.info("Pnd Type :: ".concat(pndType));
			logger.info("National Identifier :: ".concat(nid));
			logger.info("Number of send :: ".concat(noOfSend));
			logger.info("File Format :: ".concat(fileFormat));
			logger.info("Path :: ".concat(pathFile));

			String fileStatus = null;
			try {
				// The status key is the file name without .txt; if the lookup fails, fileStatus
				// stays null and the file counts as not yet converted.
				fileStatus = LoggerSQLite.getFileStatus(args[0].replace(".txt", ""));
				logger.info("fileStatus :: ".concat(fileStatus));
			} catch (Exception ex) {
				logger.error("Cannot Get FileStatus :" + ex);
			}
			// Proceeds after a completed conversion, online or offline, or after a previous
			// CreateSVS run, whether that run completed or failed.
			if ("Convert|Complete".equals(fileStatus) || "Convert_Offline|Complete".equals(fileStatus) || "CreateSVS|Complete".equals(fileStatus)
					|| "CreateSVS|Error".equals(fileStatus)) {
				sendToTargetProcessCreateSVS(pndType, nid, noOfSend, fileFormat, pathFile, printFlag, args[0]);
			} else {
				logger.info("Please, To Convert file before this process.");
			}

		} catch (ArrayIndexOutOfBoundsException e) {
			// ArrayIndexOutOfBoundsException must be caught before its parent
			// IndexOutOfBoundsException; both report a bad call rather than crashing.
			logger.error(FileUtils.getMsgIncorrectParam());
		} catch (IOException e) {
			logger.error("File Not Found:" + args[0]);
		} catch (IndexOutOfBoundsException ex) {
			logger.error(FileUtils.getMsgIncorrectFileName(args[0]));
		} catch (NumberFormatException ex) {
			// System.exit stops the JVM without running the finally block, so this path and the
			// earlier exits log no end time.
			logger.error(FileUtils.getMsgIncorrectFileName(args[0]));
			System.exit(3);
		} finally {
			logger.info(("# End Time : " + Day.getDateTimeNow()));
			logger.info("----------------- [" + ProductInfo.getProductVersion() + "] End Process CreateSVS --------------------");
		}
	}

	/**
	 * Every creator receives the same seven-element array: the print flag in the option slot and
	 * the extension-free file name as the status name for SQLite.
	 */
	public static void sendToTargetProcessCreateSVS(String pndType, String nid, String noOfSend, String fileFormat, String pathFile, String printFlag,
			String fileName) {

		String fileNameWithOutExtension = fileName.replace(".txt", "");

		// The form type must match a PndTypeEnum constant name exactly, otherwise valueOf throws
		// IllegalArgumentException, which none of the catches in main handle.
		switch (PndTypeEnum.valueOf(pndType)) {
			case PND1: {
				CreateSVSPND1.main(new String[] { pndType, nid, noOfSend, fileFormat, pathFile, printFlag, fileNameWithOutExtension });
				break;
			}
			case PND1A: {
				CreateSVSPND1A.main(new String[] { pndType, nid, noOfSend, fileFormat, pathFile, printFlag, fileNameWithOutExtension });
				break;
			}
			case PND1AS: {
				CreateSVSPND1AS.main(new String[] { pndType, nid, noOfSend, fileFormat, pathFile, printFlag, fileNameWithOutExtension });
				break;
			}
			case PND2: {
				CreateSVSPND2.main(new String[] { pndType, nid, noOfSend, fileFormat, pathFile, printFlag, fileNameWithOutExtension });
				break;
			}
			case PND2A: {
				CreateSVSPND2A.main(new String[] { pndType, nid, noOfSend, fileFormat, pathFile, printFlag, fileNameWithOutExtension });
				break;
			}
			case PND3: {
				CreateSVSPND3.main(new String[] { pndType, nid, noOfSend, fileFormat, pathFile, printFlag, fileNameWithOutExtension });
				break;
			}
			case PND3A: {
				CreateSVSPND3A.main(new String[] { pndType, nid, noOfSend, fileFormat, pathFile, printFlag, fileNameWithOutExtension });
				break;
			}
			case PND53: {
				CreateSVSPND53.main(new String[] { pndType, nid, noOfSend, fileFormat, pathFile, printFlag, fileNameWithOutExtension });
				break;
			}
			case DB01: {
				CreateSVSDB01.main(new String[] { pndType, nid, noOfSend, fileFormat, pathFile, printFlag, fileNameWithOutExtension });
				break;
			}
			// Any constant without a case here is silently ignored.
			default:
				break;
		}
	}
}
