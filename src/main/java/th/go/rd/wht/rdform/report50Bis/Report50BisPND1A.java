/*
 * Produces PND1A withholding tax certificate PDFs for one submission. main loads the MAS, SUM, DET
 * and DET_TAX pipe-delimited files for the given identifier and send number into PND50BisService,
 * then runs the PND1A tax calculation. It then splits the identifiers from getNidWhldFromTmpTax
 * into batches of PAGE_OF_PDF rows and writes one PDF per batch through ReportUtils with the
 * SVSR019 template. Signature and logo values go into one parameter map that all batches share,
 * and the export folder is opened at the end. Any exception inside the try block is only logged.
 */
package th.go.rd.wht.rdform.report50Bis;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

import th.go.rd.wht.rdform.report50Bis.dto.PndDetDTO;
import th.go.rd.wht.rdform.report50Bis.dto.SignatureDTO;
import th.go.rd.wht.rdform.report50Bis.service.PND1AReport50Bis;
import th.go.rd.wht.rdform.report50Bis.service.PND50BisService;
import th.go.rd.wht.rdform.svs.bean.Pnd1ADetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ADetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1AMasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASumBean;
import th.go.rd.wht.rdform.utils.FileUtils;
import th.go.rd.wht.rdform.utils.ProxySetting;
import th.go.rd.wht.rdform.utils.ReportUtils;
import th.go.rd.wht.rdform.utils.ResourcesFactory;
import th.go.rd.wht.rdform.utils.ResourcesUtils;
import th.go.rd.wht.rdform.utils.SVSFilesCreatorUtils;
import th.go.rd.wht.rdform.utils.Tools;

public class Report50BisPND1A {
	private static final Logger logger = Logger.getRootLogger();
	/**
	 * Rows per PDF file; the value is also passed to setDetailReport50Bis.
	 */
	private static int PAGE_OF_PDF = 500;

	/**
	 * Expects the nine-element array from Report50BisCenter, or eight elements without the logo.
	 * args[7] is read before the length check, so fewer than eight arguments throw outside the try
	 * block.
	 */
	public static void main(String args[]) {
		logger.info(">> Report50BisPND1A");
		ResourcesFactory config = new ResourcesFactory("config/config.xml");
		String pndType = args[0];
		String nid = args[1];
		String noOfSend = args[2];
		String fileFormat = args[3];
		String option = args[4];
		String fileTextName = args[5];
		String signId = args[6];
		String taxYear = args[7];
		String orgLogo = "";
		// With nine arguments, index 7 is the logo and index 8 is the tax year, which replaces the
		// value read above.
		if (args.length == 9) {
			orgLogo = args[7];
			taxYear = args[8];
		}

		String pathSavePDF = ResourcesUtils.getPathExportPdf(config, pndType);
		String masPdfName = fileTextName + "_WTC";
		String refDocNo = "";

		// Template
		File masTemplate = new File(ResourcesUtils.getPathSourceFileTemplateMas(config, "SVSR019", ""));

		// Map parameters
		Map<String, Object> parameters = new HashMap<String, Object>();
		try {
			ProxySetting.setUpProxy();
			// The reference number is looked up by the MAS file name and the tax year, e.g.
			// PND1A_MAS_N_5.csv for identifier N and send number 5.
			refDocNo = PND50BisService.getRefDocNo(("PND1A_MAS_" + nid + "_" + noOfSend + ".csv"), taxYear);

			PND1AReport50Bis pnd1aReportServ = new PND1AReport50Bis();

			String filePath = config.getPathImportCSV() + File.separator + pndType + File.separator;
			String pathFileMas = filePath + "PND1A_MAS_" + nid + "_" + noOfSend + ".csv";
			String pathFileDet = filePath + "PND1A_DET_" + nid + "_" + noOfSend + ".csv";
			String pathFileDetTax = filePath + "PND1A_DET_TAX_" + nid + "_" + noOfSend + ".csv";
			String pathFileSum = filePath + "PND1A_SUM_" + nid + "_" + noOfSend + ".csv";

			@SuppressWarnings("unused")
			String svsDataFile = "";
			@SuppressWarnings("unused")
			String tmpsvsDataFile = "";

			ResourcesUtils.getPathExportSVS(config, pndType);

			PND50BisService.deletePND12();
			logger.info("OK");
			// Read data and create bean
			logger.info(">> Read data and create bean");
			ArrayList<Pnd1AMasBean> arrMasBean = FileUtils.readTextDelimitedtoArrayList(pathFileMas, "\\|");
			// Only the first MAS row is inserted. An empty file makes get(0) throw, which ends the
			// run in the catch below.
			Pnd1AMasBean pnd1aMasBean = arrMasBean.get(0);
			PND50BisService.insertPND1AMasBis(pnd1aMasBean);

			ArrayList<Pnd1ASumBean> arrSumBean = FileUtils.readTextDelimitedtoArrayList(pathFileSum, "\\|");
			PND50BisService.insertPND1ASumBis(arrSumBean);

			ArrayList<Pnd1ADetBean> arrDetBean = FileUtils.readTextDelimitedtoArrayList(pathFileDet, "\\|");
			PND50BisService.insertPND1ADetBis(arrDetBean);
			ArrayList<Pnd1ADetTaxBean> arrDetTaxBean = FileUtils.readTextDelimitedtoArrayList(pathFileDetTax, "\\|");

			PND50BisService.insertPND1ADetTaxBis(arrDetTaxBean);
			logger.info("OK");
			logger.info(">> Calculating Tax PND1A");
			pnd1aReportServ.processingBis50();

			ArrayList<PndDetDTO> listDet = new ArrayList<PndDetDTO>();
			ArrayList<SignatureDTO> listSign = new ArrayList<SignatureDTO>();
			// Create PDF
			logger.info("OK");
			logger.info(">> Create Withholding Tax Certificate PDF");
			int pdfFile = 1;
			int startRow = 1;
			int endRow = PAGE_OF_PDF;
			ArrayList<String> tmpNid = PND50BisService.getNidWhldFromTmpTax();
			int countTmpNid = tmpNid.size();
			int maxPdfFile = 0;
			int tmpModNid = 0;

			// The number of PDFs is the identifier count divided by PAGE_OF_PDF and rounded up,
			// and the remainder sizes the last file. For example, 1200 identifiers give 3 files
			// with a remainder of 200, and 300 identifiers give 1 file ending at row 300.
			maxPdfFile = (int) Math.ceil((double) (countTmpNid) / (double) PAGE_OF_PDF);
			tmpModNid = countTmpNid % PAGE_OF_PDF;

			if (maxPdfFile == 1 && tmpModNid != 0) {
				endRow = tmpModNid;
			}

			// A do-while runs at least once, so an identifier count of zero still creates file 1
			// for rows 1 to 500.
			do {
				logger.info("Create " + pdfFile + " of " + maxPdfFile);
				masPdfName = fileTextName + "_WTC" + pdfFile;

				// Middle files advance by a full page. For 1200 identifiers, file 2 covers rows
				// 501 to 1000 and file 3 then covers rows 1001 to 1200.
				if (pdfFile > 1 && pdfFile < maxPdfFile) {
					startRow = endRow + 1;
					endRow = endRow + PAGE_OF_PDF;

				}

				if (pdfFile > 1 && pdfFile == maxPdfFile) {
					startRow = endRow + 1;
					// a full last page leaves no remainder
					endRow = endRow + (tmpModNid == 0 ? PAGE_OF_PDF : tmpModNid);
				}
				String signPic = "default.png";
				String signFullname = "";
				String signJobPosition = "";
				String issueDate = "";
				String issueMonth = "";
				String issueYear = "";
				// A sign id of "0" keeps the default picture and blank name, position and issue
				// date values. Otherwise only the first signature record is used, and SIGN_DIR is
				// set only when that record names a file.
				if (!("0".equals(signId))) {
					listSign = pnd1aReportServ.getDataSignature(signId);
					if (listSign.size() > 0) {
						signPic = Tools.chkNull(listSign.get(0).getFileName());
						if (signPic.equals("")) {
							signPic = "default.png";
						} else {
							parameters.put("SIGN_DIR", listSign.get(0).getPathFile());
						}
						signFullname = listSign.get(0).getTitleName() + listSign.get(0).getFirstName() + " " + listSign.get(0).getSurName();
						signJobPosition = listSign.get(0).getJobPosition();
						issueDate = listSign.get(0).getIssueDate();
						issueMonth = listSign.get(0).getIssueMonth();
						issueYear = listSign.get(0).getIssueYear();
					}
				}

				if (!"".equals(orgLogo)) {
					File folder = new File(config.getPathOrgLogo());
					// The logo file is looked up as <registration ref no>.png in the configured
					// folder. It is only passed to the report when that
					// file exists.
					String orgLogoPath = folder.getAbsolutePath() + File.separator + config.getRegRefNo() + ".png";
					File f = new File(orgLogoPath);

					if (f.exists() && !f.isDirectory()) {
						parameters.put("ORG_LOGO", orgLogoPath);
					}
				}

				// The map is reused across iterations, so SIGN_DIR and ORG_LOGO set for an earlier
				// file stay in it. pageLast carries the last row number of the current file.
				parameters.put("pageLast", endRow);
				parameters.put("signaturePic", signPic);
				parameters.put("signFullname", signFullname);
				parameters.put("signJobPosition", signJobPosition);
				parameters.put("issueDate", issueDate);
				parameters.put("issueMonth", issueMonth);
				parameters.put("issueYear", issueYear);

				// detail
				listDet = pnd1aReportServ.setDetailReport50Bis("ภงด1ก", refDocNo, startRow, endRow, PAGE_OF_PDF);

				// Each batch is saved as <fileTextName>_WTC<n> in the export folder for the PND
				// type.
				ReportUtils.createReport(pathSavePDF, masPdfName, masTemplate, parameters, listDet);
				pdfFile++;
			} while (pdfFile <= maxPdfFile);
			logger.info(">> Delete temp data");
			logger.info("OK");
			logger.info(">> Open folder " + pathSavePDF.replace("\\", ""));
			SVSFilesCreatorUtils.openExplorer(pathSavePDF);
			logger.info("OK");
			logger.info("Create Withholding Tax Certificate Complete");
		} catch (Exception ex) {
			logger.error("Exception while create WTC report: " + ex.getMessage());
		}
	}
}
