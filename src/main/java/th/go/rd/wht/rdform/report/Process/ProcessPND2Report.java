/*
 * Builds the PND2 withholding-tax PDFs in the same way as the PND2A process, using PND2Report, 7
 * detail rows per page and detail chunks of 1400 records. The reference-number reply decides
 * between printing and recording a certificate error. When printing, one parameter map feeds every
 * detail PDF and then the master PDF, and the reference data is stored with both the tax month and
 * the tax year. Every outcome writes a SQLite status row, and the reply values plus the output
 * folder are returned.
 */
package th.go.rd.wht.rdform.report.Process;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

import th.go.rd.wht.rdform.log.LoggerSQLite;
import th.go.rd.wht.rdform.report.dto.Pnd2AttachRepDTO;
import th.go.rd.wht.rdform.report.dto.Pnd2MasRepDTO;
import th.go.rd.wht.rdform.report.dto.PndDto;
import th.go.rd.wht.rdform.report.service.PND2Report;
import th.go.rd.wht.rdform.report.service.ReportFunctionService;
import th.go.rd.wht.rdform.svs.bean.Pnd2DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2DetTaxBean;
import th.go.rd.wht.rdform.utils.CallWebService;
import th.go.rd.wht.rdform.utils.FileUtils;
import th.go.rd.wht.rdform.utils.ProxySetting;
import th.go.rd.wht.rdform.utils.ReportUtils;
import th.go.rd.wht.rdform.utils.ResourcesFactory;
import th.go.rd.wht.rdform.utils.ResourcesUtils;
import th.go.rd.wht.rdform.utils.SVSFilesCreatorUtils;
import th.go.rd.wht.rdform.utils.Tools;
import th.go.rd.wht.rdform.webservice.dto.GetRefDocNoResponseDTO;

public class ProcessPND2Report {
	private final static Logger logger = Logger.getRootLogger();
	/**
	 * Detail rows per page. 1400 records per chunk is exactly 200 pages of 7, so each chunk after
	 * the first starts on a page boundary.
	 */
	private final static int NUMBER_ROWS_OF_PAGE = 7; // 7 Records Per Page

	// args[0] = PND_TYPE
	// args[1] = NID
	// args[2] = NO_OF_SEND
	// args[3] = FILE_FORMAT
	// args[4] = GEN_DET_PDF	: Y, N
	// args[5] = FILE_NAME		: File Name

	public static String main(String[] args) {
		logger.info(">> ProcessPND2Report");
		String refDocNo = "";
		String whtCcode = "";
		ResourcesFactory config = new ResourcesFactory("config/config.xml");

		String pndType = args[0];
		String nid = args[1];
		String noOfSend = args[2];
		String fileFormat = args[3];
		String option = args[4];
		String fileTextName = pndType;
		// A sixth argument, with ".txt" removed, replaces the form-type default used to name the
		// PDFs and the status rows.
		if (args.length == 6)	fileTextName = args[5].replace(".txt", "");

		String pathSavePDF = ResourcesUtils.getPathExportPdf(config, pndType);
		String regRefNo = config.getRegRefNo();
		try {
			ProxySetting.setUpProxy();
			logger.info("OK");
			PND2Report pnd2Report = new PND2Report(fileFormat, nid, noOfSend);
			// Printing needs a non-null reference number and cert status "0". A different non-null
			// status goes to the certificate-error branch, and any other reply skips both.
			GetRefDocNoResponseDTO svsResponseData = pnd2Report.preparePrintReport();
			/**
			 * Start PND2 Master Report
			 **/
			if (svsResponseData.getRefDocNo() != null && svsResponseData.getCertErrorStatus().equals("0")) {
				ArrayList<Pnd2MasRepDTO> masList = pnd2Report.retrieveMasReport();
				String nid1 = "", nid2 = "",nid3 = "",nid4 = "",nid5 = "",nid6 = "",nid7 = "";
				String nid8 = "", nid9 = "",nid10 = "",nid11 = "",nid12 = "",nid13 = "";
				String branchNo1 = "", branchNo2 = "",branchNo3 = "";
				String branchNo4 = "", branchNo5 = "",branchNo6 = "";

				// All header fields come from the first master row, so an empty master list fails
				// here.
				String branchNo = masList.get(0).getBranchNo();
				String whtNid = masList.get(0).getNid();
				String SENDER_ROLE = masList.get(0).getSenderRole();
				String SENDER_NID = masList.get(0).getSenderNid();
				// Each digit of a 13-digit ID fills its own template box, e.g. "1234567890123"
				// gives nid7 "7". Other lengths leave every box as "".
				if(whtNid.length() == 13) {
					nid1 = whtNid.substring(0, 1);
					nid2 = whtNid.substring(1, 2);
					nid3 = whtNid.substring(2, 3);
					nid4 = whtNid.substring(3, 4);
					nid5 = whtNid.substring(4, 5);
					nid6 = whtNid.substring(5, 6);
					nid7 = whtNid.substring(6, 7);
					nid8 = whtNid.substring(7, 8);
					nid9 = whtNid.substring(8, 9);
					nid10 = whtNid.substring(9, 10);
					nid11 = whtNid.substring(10, 11);
					nid12 = whtNid.substring(11, 12);
					nid13 = whtNid.substring(12, 13);
				}
				// A 6-character branch is split the same way, and any other length prints blank
				// branch boxes.
				if(branchNo.length() == 6) {
					branchNo1 = branchNo.substring(0, 1);
					branchNo2 = branchNo.substring(1, 2);
					branchNo3 = branchNo.substring(2, 3);
					branchNo4 = branchNo.substring(3, 4);
					branchNo5 = branchNo.substring(4, 5);
					branchNo6 = branchNo.substring(5, 6);
				}
				// Kept outside the try so the return value still holds them if a later step
				// throws.
				refDocNo = Tools.refDocNoFormatToFormal(svsResponseData.getRefDocNo());
				whtCcode = svsResponseData.getWhtCcode();

				ArrayList<PndDto> listM = pnd2Report.getMas(masList);

				Map<String, Object> parameters = new HashMap<>();
				parameters.put("refDocNo", refDocNo);
				parameters.put("regRefNo", Tools.regNoFormatToFormal(regRefNo));
				parameters.put("whtCcode", whtCcode);
				parameters.put("nid1", nid1);
				parameters.put("nid2", nid2);
				parameters.put("nid3", nid3);
				parameters.put("nid4", nid4);
				parameters.put("nid5", nid5);
				parameters.put("nid6", nid6);
				parameters.put("nid7", nid7);
				parameters.put("nid8", nid8);
				parameters.put("nid9", nid9);
				parameters.put("nid10", nid10);
				parameters.put("nid11", nid11);
				parameters.put("nid12", nid12);
				parameters.put("nid13", nid13);
				parameters.put("branchNo1", branchNo1);
				parameters.put("branchNo2", branchNo2);
				parameters.put("branchNo3", branchNo3);
				parameters.put("branchNo4", branchNo4);
				parameters.put("branchNo5", branchNo5);
				parameters.put("branchNo6", branchNo6);
				parameters.put("senderRole",SENDER_ROLE);
				// Sender name and dash-free sender ID are added only when the role is "3". Other
				// roles leave those keys absent.
				if(SENDER_ROLE.equals("3")) {
					String senderName = CallWebService.getSenderRegisterName();
					String SenderNID = SENDER_NID.replace("-", "");
					parameters.put("senderName",senderName);
					parameters.put("senderNid",SenderNID);
				}
				String masPdfName = fileTextName + "_MAS";
				File masTemplate = new File(ResourcesUtils.getPathSourceFileTemplateMas(config, pndType, SENDER_ROLE));
				/**
				 * Create Detail PDF
				 **/
				if (option.equals("Y")) {
					logger.info(">> Create Detail PDF");
					int startReadRecord = 0;
					// Shared static value. It is also added to startReadRecord after each pass, so
					// consecutive reads do not overlap.
					FileUtils.maxArrayRecord = 1400;
					int detPdfFile = 0;
					String detFile = config.getPathImportCSV() + File.separator + pndType + File.separator + pndType + "_" + "DET_" + nid + "_" + noOfSend + ".csv";
					String detTaxFile = config.getPathImportCSV() + File.separator + pndType + File.separator + pndType + "_" + "DET_TAX_" + nid + "_" + noOfSend + ".csv";
					ArrayList<Pnd2DetBean> arrDetBean = null;
					ArrayList<Pnd2DetTaxBean> arrDetTaxBean = null;
					// Thousands separators are stripped before parsing, so "1,500" becomes 1500.
					// Anything non-numeric throws into the catch below.
					int totNum = Integer.parseInt((listM.get(0).getNumItem6()).replaceAll(",", ""));
					if(totNum > FileUtils.maxArrayRecord) {
						detPdfFile = 1;
					}
					// For totNum 1500: count = ceil(214.28) = 215 pages, giving pageLast "215".
					// maxDetPdfFile = ceil(1500/1400) = 2, and because 1500 exceeds 1400 the files
					// are named _DET1 and _DET2.
					int count = (int) Math.ceil(totNum / ((double) NUMBER_ROWS_OF_PAGE));
					int maxDetPdfFile = (int) Math.ceil((double) totNum / (double) FileUtils.maxArrayRecord);
					String pageLast = Tools.dtoa(count, "#,##0") + "";
					count = 0;
					do {
						if(detPdfFile > 0) logger.info("detPdfFile = " + detPdfFile + "/" + maxDetPdfFile);
						// The detail and tax files are read from the same offset so their rows
						// stay paired within the chunk.
						arrDetBean = FileUtils.readTextDelimitedtoArrayList(detFile, "\\|", startReadRecord);
						arrDetTaxBean = FileUtils.readTextDelimitedtoArrayList(detTaxFile, "\\|", startReadRecord);

						pnd2Report.setDetList(arrDetBean);
						pnd2Report.setDetTaxList(arrDetTaxBean);
						startReadRecord = startReadRecord + FileUtils.maxArrayRecord;

						ArrayList<Pnd2AttachRepDTO> detList = pnd2Report.retrieveDetReport();
						ArrayList<PndDto> listD = pnd2Report.getDet(detList);

						parameters.put("pageLast", pageLast);
						// The chunk's first page is the number of records already rendered divided
						// by 7. The second chunk starts at 1400/7 = 200.
						parameters.put("startPage", count / NUMBER_ROWS_OF_PAGE);
						count = count + arrDetBean.size();
						listM.get(0).setNoOfAttchElec(pageLast);

						// A numeric suffix is added only once detPdfFile is above 0.
						String detPdfName = fileTextName + "_DET" + (detPdfFile > 0 ? detPdfFile : "");
						File detTemplate = new File(ResourcesUtils.getPathSourceFileTemplateDet(config, pndType, SENDER_ROLE));
						ReportUtils.createReport(pathSavePDF, detPdfName, detTemplate, parameters, listD);
						detPdfFile++;
					} while (!arrDetBean.isEmpty());
				}else {
					listM.get(0).setNoOfAttchElec("0"); // Set to summary report
				}
				// The master report receives this final value: "1" for an empty reference number,
				// "-" otherwise. It replaces the values set above.
				if ("".equals(svsResponseData.getRefDocNo()) ) {
					listM.get(0).setNoOfAttchElec("1"); // Set to summary report
				}else {
					listM.get(0).setNoOfAttchElec("-"); // Set to summary report
				}
				logger.info(">> Create Master PDF");
				// Uses the same map as the detail reports, so pageLast and startPage from the last
				// pass remain in it.
				ReportUtils.createReport(pathSavePDF, masPdfName, masTemplate, parameters, listM);

				// Stores the reference reply together with the tax month and tax year taken from
				// the first master row.
				ReportFunctionService.updateSwcRefdocNoData(svsResponseData, fileFormat, nid, pndType, listM.get(0).getTaxMonth(), listM.get(0).getTaxYear(), noOfSend);

				// OPEN_REPORT_FOLDER
				SVSFilesCreatorUtils.openExplorer(pathSavePDF);
			}
			/** CERT_STATUS=ERROR **/
			else if (svsResponseData.getCertErrorStatus() != null && !svsResponseData.getCertErrorStatus().equals("0")) {
				ArrayList<PndDto> listM = pnd2Report.getMas(pnd2Report.retrieveMasReport());
				// Marks the certificate status "1" for the period read from the master data. No
				// PDF is made on this path.
				ReportFunctionService.updateCerStatData("1", fileFormat, nid, noOfSend, pndType, listM.get(0).getTaxMonth(), listM.get(0).getTaxYear());
			}
			// Completion is logged for the file name and, with "_PDF", together with the output
			// folder.
			if (!"".equals(fileTextName)) {
				LoggerSQLite.InsertProcess(fileTextName, "Report|Complete");
				LoggerSQLite.InsertProcess(fileTextName + "_PDF", pathSavePDF, "Report|Complete");
			}
			logger.info("Create Report Complete");
		} catch (Exception ex) {
			// A failing status write is caught separately so the original exception message is
			// still logged.
			try {
				if (!"".equals(fileTextName)) {
					LoggerSQLite.InsertProcess(fileTextName, "Report|Error");
				}
			} catch (Exception e) {
				logger.error("Cannot update FileStatus");
			}
			logger.error("Exception while create PND2 report: " + ex.getMessage());
		}
		// Returns the reference number, the code and the folder joined by spaces. The first two
		// are empty unless the print branch reached them.
		return refDocNo + " " + whtCcode + " " + pathSavePDF;
	}
}
