/*
 * Loads a fund-detail file named TYPE_PNDTYPE_NID_TAXYEAR.ext and passes its rows to
 * PND50BisService.insertDataFund. main writes to a per-file log, splits the file name into its
 * four parts and calls saveDataFund. saveDataFund reads the file from transform/<pndType>/ as
 * Excel or as pipe-delimited text and tags the rows with the form code from getFormCodeTh. A bad
 * name or a wrong argument count ends the JVM with status 3; other errors are only logged.
 */
package th.go.rd.wht.rdform.report50Bis;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.SimpleLayout;

import th.go.rd.wht.rdform.report50Bis.service.PND50BisService;
import th.go.rd.wht.rdform.svs.bean.FundDetailBean;
import th.go.rd.wht.rdform.utils.ExcelUtils;
import th.go.rd.wht.rdform.utils.FileUtils;
import th.go.rd.wht.rdform.utils.ProductInfo;

public class FundDetail {

	private static final Logger logger = Logger.getRootLogger();
	public static void main(String[] args) throws IOException {
		String fileType = "";
		String pndType = "";
		String nid = "";
		String taxYear = "";
		String[] fileNamePattern = null;
		try {
			SimpleLayout layout = new SimpleLayout();
			// The extension is everything from the last dot, e.g. ".xls" for "T_PND3_N_Y.xls". A
			// name without a dot makes substring throw, and the IndexOutOfBoundsException handler
			// reports it as an incorrect file name.
			final String fileExtension = args[0].substring(args[0].lastIndexOf("."));
			FileAppender appender = new FileAppender(layout, "log/" + args[0].replace(fileExtension, ".log"), true);
			appender.setLayout(new PatternLayout("%m%n"));
			logger.addAppender(appender);

			logger.info("----------------- [" + ProductInfo.getProductVersion() + "] Start Process Load Data Fund --------------------");
			if (args.length == 1) {
				String tmpFileName = args[0].substring(0, args[0].lastIndexOf('.'));
				// The name without its extension must split on underscores into exactly four
				// parts: "T_PND3_N_Y.xls" gives file type T, PND type PND3, identifier N and tax
				// year Y.
				fileNamePattern = tmpFileName.split("\\_");

				if (fileNamePattern.length != 4) {
					logger.info(FileUtils.getMsgIncorrectFileName(args[0]));
					System.exit(3);
				}
				fileType = fileNamePattern[0];
				pndType = fileNamePattern[1];
				nid = fileNamePattern[2];
				taxYear = fileNamePattern[3];
			} else {
				logger.info(FileUtils.getMsgIncorrectParam());
				System.exit(3);
			}
			logger.info("File Type :: " + fileType);
			logger.info("Pnd Type :: " + pndType);
			logger.info("National Identifier :: " + nid);
			logger.info("Tax Year :: " + taxYear);
			saveDataFund(pndType, nid, taxYear, args[0]);
			logger.info("----------------- [" + ProductInfo.getProductVersion() + "] End Process Load Data Fund --------------------");
		} catch (ArrayIndexOutOfBoundsException ex) {
			logger.error("Exception : " + FileUtils.getMsgIncorrectParam());
		} catch (IOException e) {
			logger.error("File Not Found:" + args[0]);
		} catch (IndexOutOfBoundsException e) {
			logger.error("Exception : " + FileUtils.getMsgIncorrectFileName(args[0]));
		}
	}

	/**
	 * Reads from transform/<pndType>/<fundDetailCsv>. Files ending in .xls or .xlsx, in any case,
	 * go through ExcelUtils, and every other file is read as pipe-delimited text. Any exception,
	 * including a missing file, is logged and not rethrown, so the caller gets no failure signal.
	 */
	public static void saveDataFund(String pndType, String nid, String taxYear, String fundDetailCsv) {
		final String fileExtension = fundDetailCsv.substring(fundDetailCsv.lastIndexOf("."));
		PND50BisService pnd50BisService = new PND50BisService();
		String filePath = "transform" + File.separator + pndType + File.separator;
		String pathFileFund = filePath + fundDetailCsv;

		logger.info(pathFileFund);
		try {
			ArrayList<FundDetailBean> arrFundDetBean = null;
			if (".XLS".equalsIgnoreCase(fileExtension) || ".XLSX".equalsIgnoreCase(fileExtension)) {
				arrFundDetBean = ExcelUtils.excel2array(pathFileFund, 5);
			} else {
				arrFundDetBean = FileUtils.readTextDelimitedtoArrayList(pathFileFund, "\\|");
			}

			pnd50BisService.insertDataFund(arrFundDetBean, getFormCodeTh(pndType), nid, fundDetailCsv);
		} catch (Exception ex) {
			logger.error("<< Exception while save data Fund  >> , " + ex.getMessage());
		}
	}

	/**
	 * Maps a PND code to its Thai form code, ignoring case, e.g. "pnd3" gives "ภง3". A code not
	 * listed here, such as "PND54", is returned unchanged.
	 */
	private static String getFormCodeTh(String pndType) {
		String formCode = pndType;

		if (pndType.equalsIgnoreCase("PND1")) {
			formCode = "ภง1";
		} else if (pndType.equalsIgnoreCase("PND1A")) {
			formCode = "ภง1ก";
		} else if (pndType.equalsIgnoreCase("PND1AS")) {
			formCode = "ภง1กพ";
		} else if (pndType.equalsIgnoreCase("PND2")) {
			formCode = "ภง2";
		} else if (pndType.equalsIgnoreCase("PND2A")) {
			formCode = "ภง2ก";
		} else if (pndType.equalsIgnoreCase("PND3")) {
			formCode = "ภง3";
		} else if (pndType.equalsIgnoreCase("PND3A")) {
			formCode = "ภง3ก";
		} else if (pndType.equalsIgnoreCase("PND53")) {
			formCode = "ภง53";
		}
		return formCode;
	}
}
