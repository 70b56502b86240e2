/*
 * Builds the PND2A withholding-tax PDFs: a master (summary) report and, on request, detail reports
 * read from CSV files in chunks. main asks PND2AReport for a reference document number, then
 * chooses a branch from the reply. On success it fills one shared parameter map, renders one
 * detail PDF per chunk, renders the master PDF and stores the reference data. On a certificate
 * error it records only the error status. Every outcome ends with a status row in SQLite, and the
 * formatted reference number, the code and the output folder are returned.
 */
package th.go.rd.wht.rdform.report.Process;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

import th.go.rd.wht.rdform.log.LoggerSQLite;
import th.go.rd.wht.rdform.report.dto.Pnd2AttachRepDTO;
import th.go.rd.wht.rdform.report.dto.Pnd2MasRepDTO;
import th.go.rd.wht.rdform.report.dto.PndDto;
import th.go.rd.wht.rdform.report.service.PND2AReport;
import th.go.rd.wht.rdform.report.service.ReportFunctionService;
import th.go.rd.wht.rdform.svs.bean.Pnd2ADetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2ADetTaxBean;
import th.go.rd.wht.rdform.utils.CallWebService;
import th.go.rd.wht.rdform.utils.FileUtils;
import th.go.rd.wht.rdform.utils.ProxySetting;
import th.go.rd.wht.rdform.utils.ReportUtils;
import th.go.rd.wht.rdform.utils.ResourcesFactory;
import th.go.rd.wht.rdform.utils.ResourcesUtils;
import th.go.rd.wht.rdform.utils.SVSFilesCreatorUtils;
import th.go.rd.wht.rdform.utils.Tools;
import th.go.rd.wht.rdform.webservice.dto.GetRefDocNoResponseDTO;

public class ProcessPND2AReport {
	private final static Logger logger = Logger.getRootLogger();
	/**
	 * Rows on one detail page. The chunk size of 1200 set below is exactly 300 pages of 4, so each
	 * new chunk begins on a fresh page and startPage is a whole number.
	 */
	private final static int NUMBER_ROWS_OF_PAGE = 4; // 4 Records Per Page

	// args[0] = PND_TYPE
	// args[1] = NID
	// args[2] = NO_OF_SEND
	// args[3] = FILE_FORMAT
	// args[4] = GEN_DET_PDF	: Y, N
	// args[5] = FILE_NAME		: File Name

	public static String main(String[] args) {
		logger.info(">> ProcessPND2AReport");
		String refDocNo = "";
		String whtCcode = "";
		ResourcesFactory config = new ResourcesFactory("config/config.xml");

		String pndType = args[0];
		String nid = args[1];
		String noOfSend = args[2];
		String fileFormat = args[3];
		String option = args[4];
		String fileTextName = pndType;
		// Only a sixth argument replaces the default name, which is the form type; "ABC.txt"
		// becomes "ABC". This name prefixes every PDF and the SQLite status keys.
		if (args.length == 6)	fileTextName = args[5].replace(".txt", "");

		String pathSavePDF = ResourcesUtils.getPathExportPdf(config, pndType);
		String regRefNo = config.getRegRefNo();

		try {
			// Runs before the report service is built, so every later call made through it already
			// has the proxy settings.
			ProxySetting.setUpProxy();
			logger.info("OK");
			PND2AReport pnd2aReport = new PND2AReport(fileFormat, nid, noOfSend);
			// The reply picks the branch. A non-null reference number with cert status "0" prints
			// the reports. Any other status records a certificate error. Anything else only logs
			// completion.
			GetRefDocNoResponseDTO svsResponseData = pnd2aReport.preparePrintReport();
			/**
			 * Start PND2A Master Report
			 **/
			if (svsResponseData.getRefDocNo() != null && svsResponseData.getCertErrorStatus().equals("0")) {
				ArrayList<Pnd2MasRepDTO> masList = pnd2aReport.retrieveMasReport();
				String nid1 = "", nid2 = "", nid3 = "", nid4 = "", nid5 = "", nid6 = "", nid7 = "";
				String nid8 = "", nid9 = "", nid10 = "", nid11 = "", nid12 = "", nid13 = "";
				String branchNo1 = "", branchNo2 = "", branchNo3 = "";
				String branchNo4 = "", branchNo5 = "", branchNo6 = "";

				// Header values come from the first master record only, so the list must hold at
				// least one row.
				String branchNo = masList.get(0).getBranchNo();
				String whtNid = masList.get(0).getNid();
				String SENDER_ROLE = masList.get(0).getSenderRole();
				String SENDER_NID = masList.get(0).getSenderNid();
				// The template has one box per digit: "1234567890123" gives nid1 "1" through nid13
				// "3". An ID of any other length leaves all thirteen boxes empty.
				if (whtNid.length() == 13) {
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
				// Same per-box split for a 6-character branch, e.g. "000001" gives branchNo6 "1".
				// Any other length prints blank boxes.
				if (branchNo.length() == 6) {
					branchNo1 = branchNo.substring(0, 1);
					branchNo2 = branchNo.substring(1, 2);
					branchNo3 = branchNo.substring(2, 3);
					branchNo4 = branchNo.substring(3, 4);
					branchNo5 = branchNo.substring(4, 5);
					branchNo6 = branchNo.substring(5, 6);
				}
				// These two values are what main returns. On every other path they stay empty.
				refDocNo = Tools.refDocNoFormatToFormal(svsResponseData.getRefDocNo());
				whtCcode = svsResponseData.getWhtCcode();

				ArrayList<PndDto> listM = pnd2aReport.getMas(masList);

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
				parameters.put("senderRole", SENDER_ROLE);
				// Only sender role "3" adds the sender's registered name and the sender ID with
				// its dashes removed.
				if (SENDER_ROLE.equals("3")) {
					String senderName = CallWebService.getSenderRegisterName();
					String SenderNID = SENDER_NID.replace("-", "");
					parameters.put("senderName", senderName);
					parameters.put("senderNid", SenderNID);
				}

				String masPdfName = fileTextName + "_MAS";
				Path path = Paths.get(ResourcesUtils.getPathSourceFileTemplateMas(config, pndType, SENDER_ROLE));
				File masTemplate = path.toFile();
				/**
				 * Create Detail PDF
				 **/
				if (option.equals("Y")) {

					logger.info(">> Create Detail PDF");
					int startReadRecord = 0;
					// This static field is also the step added to startReadRecord, so each pass
					// moves forward by one full chunk.
					FileUtils.maxArrayRecord = 1200;
					int detPdfFile = 0;
					String detFile = config.getPathImportCSV() + File.separator + pndType + File.separator + pndType + "_" + "DET_" + nid + "_" + noOfSend + ".csv";
					String detTaxFile = config.getPathImportCSV() + File.separator + pndType + File.separator + pndType + "_" + "DET_TAX_" + nid + "_" + noOfSend + ".csv";

					ArrayList<Pnd2ADetBean> arrDetBean = null;
					ArrayList<Pnd2ADetTaxBean> arrDetTaxBean = null;

					// The total record count comes from the sixth count with thousands separators
					// removed: "2,500" becomes 2500. A non-numeric value throws, and the catch
					// below logs the error.
					int totNum = Integer.parseInt((listM.get(0).getNumItem6()).replaceAll(",", ""));
					if (totNum > FileUtils.maxArrayRecord) {
						// With more than one chunk the detail files are numbered from 1 instead of
						// the first one having no number.
						detPdfFile = 1;
					}
					// For totNum 2500: count = ceil(625.0) = 625 pages, pageLast "625",
					// maxDetPdfFile = ceil(2500/1200) = 3. After this, count is reused as the
					// number of records already rendered.
					int count = (int) Math.ceil(totNum / ((double) NUMBER_ROWS_OF_PAGE));
					int maxDetPdfFile = (int) Math.ceil((double) totNum / (double) FileUtils.maxArrayRecord);
					String pageLast = Tools.dtoa(count, "#,##0") + "";
					count = 0;

					do {
						if (detPdfFile > 0)
							logger.info("detPdfFile = " + detPdfFile + "/" + maxDetPdfFile);
						// Both files are read from the same offset, so the detail rows and tax
						// rows of a chunk match.
						arrDetBean = FileUtils.readTextDelimitedtoArrayList(detFile, "\\|", startReadRecord);
						arrDetTaxBean = FileUtils.readTextDelimitedtoArrayList(detTaxFile, "\\|", startReadRecord);

						pnd2aReport.setDetList(arrDetBean);
						pnd2aReport.setDetTaxList(arrDetTaxBean);
						startReadRecord = startReadRecord + FileUtils.maxArrayRecord;

						ArrayList<Pnd2AttachRepDTO> detList = pnd2aReport.retrieveDetReport();
						ArrayList<PndDto> listD = pnd2aReport.getDet(detList);

						parameters.put("pageLast", pageLast);
						// The page number where this chunk starts comes from the records already
						// printed. For the second chunk count is 1200, giving 300.
						parameters.put("startPage", count / NUMBER_ROWS_OF_PAGE);
						count = count + arrDetBean.size();
						listM.get(0).setNoOfAttchElec(pageLast); // Set to summary report

						// Names look like "<name>_DET1", "<name>_DET2". With a single small chunk
						// the first file is just "<name>_DET".
						String detPdfName = fileTextName + "_DET" + (detPdfFile > 0 ? detPdfFile : "");
						File detTemplate = new File(ResourcesUtils.getPathSourceFileTemplateDet(config, pndType, SENDER_ROLE));
						ReportUtils.createReport(pathSavePDF, detPdfName, detTemplate, parameters, listD);
						detPdfFile++;
					} while (!arrDetBean.isEmpty());
				}
				/**
				 * Create Only Summary Report
				 **/
				else {
					listM.get(0).setNoOfAttchElec("0"); // Set to summary report
				}
				// This is the value the master report receives, and it replaces whatever was set
				// above. An empty reference number gives "1", any other gives "-".
				if ("".equals(svsResponseData.getRefDocNo()) ) {
					listM.get(0).setNoOfAttchElec("1"); // Set to summary report
				}else {
					listM.get(0).setNoOfAttchElec("-"); // Set to summary report
				}

				logger.info(">> Create Master PDF");
				// The same parameter map is used, so pageLast and startPage from the last detail
				// pass are still in it.
				ReportUtils.createReport(pathSavePDF, masPdfName, masTemplate, parameters, listM);

				// A literal "0" is passed in the position where the PND2 process passes the tax
				// month. Only the tax year comes from the master data.
				ReportFunctionService.updateSwcRefdocNoData(svsResponseData, fileFormat, nid, pndType, "0", listM.get(0).getTaxYear(), noOfSend);

				// Open Report Folder
				SVSFilesCreatorUtils.openExplorer(pathSavePDF);
			}
			/** Update CERT_STATUS **/
			else if (svsResponseData.getCertErrorStatus() != null && !svsResponseData.getCertErrorStatus().equals("0")) {
				// The master data is fetched here only to get the tax year for the status update,
				// which marks the status "1".
				ArrayList<PndDto> listM = pnd2aReport.getMas(pnd2aReport.retrieveMasReport());
				ReportFunctionService.updateCerStatData("1", fileFormat, nid, noOfSend, pndType, "0", listM.get(0).getTaxYear());
			}

			// Two status rows are written: one for the file name and one with the "_PDF" suffix
			// that holds the output folder.
			if (!"".equals(fileTextName)) {
				LoggerSQLite.InsertProcess(fileTextName, "Report|Complete");
				LoggerSQLite.InsertProcess(fileTextName + "_PDF", pathSavePDF, "Report|Complete");
			}
			logger.info("Create Report Complete");
		} catch (Exception ex) {
			// The status write has its own try, so a failure there is logged and the original
			// error is still reported.
			try {
				if (!"".equals(fileTextName)) {
					LoggerSQLite.InsertProcess(fileTextName, "Report|Error");
				}
			} catch (Exception e) {
				logger.error("Cannot update FileStatus");
			}
			logger.error("Exception while create PND2A report: " + ex.getMessage());
		}
		// Space-separated, e.g. "<ref> <code> <folder>". After a certificate error or an exception
		// the first two parts are empty, leaving "  <folder>".
		return refDocNo + " " + whtCcode + " " + pathSavePDF;
	}
}
