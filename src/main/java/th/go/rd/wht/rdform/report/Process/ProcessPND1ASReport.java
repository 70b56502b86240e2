/*
 * Produces the PND1AS report PDFs for one filer and submission, then records the outcome. It sets
 * up the proxy and asks PND1ASReport for a reference number. If the number is non-null and the
 * certificate status is "0", it splits the master NID and branch into single-character template
 * parameters, optionally renders detail PDFs chunk by chunk from two pipe-delimited CSV files,
 * renders the master PDF, stores the result through ReportFunctionService and opens the output
 * folder. A status other than "0" is stored as an error instead. The result is written to the
 * SQLite process log, and the method returns the formatted reference number, WHT code and output
 * path, separated by spaces.
 */
package th.go.rd.wht.rdform.report.Process;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

import th.go.rd.wht.rdform.log.LoggerSQLite;
import th.go.rd.wht.rdform.report.dto.Pnd1ASMasRepDTO;
import th.go.rd.wht.rdform.report.dto.Pnd1AttachRepDTO;
import th.go.rd.wht.rdform.report.dto.PndDto;
import th.go.rd.wht.rdform.report.service.PND1ASReport;
import th.go.rd.wht.rdform.report.service.ReportFunctionService;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASDetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASDetTaxBean;
import th.go.rd.wht.rdform.utils.FileUtils;
import th.go.rd.wht.rdform.utils.ProxySetting;
import th.go.rd.wht.rdform.utils.ReportUtils;
import th.go.rd.wht.rdform.utils.ResourcesFactory;
import th.go.rd.wht.rdform.utils.ResourcesUtils;
import th.go.rd.wht.rdform.utils.SVSFilesCreatorUtils;
import th.go.rd.wht.rdform.utils.Tools;
import th.go.rd.wht.rdform.webservice.dto.GetRefDocNoResponseDTO;

public class ProcessPND1ASReport {
	
	private final static Logger logger = Logger.getRootLogger();

	/**
	 * Detail rows per page, used both for the total page count and for each detail PDF's starting
	 * page number.
	 */
	private static final int NUMBER_ROWS_OF_PAGE = 7;

	/**
	 * Expects args as pndType, nid, noOfSend, fileFormat, option and an optional sixth
	 * fileTextName; with fewer than five elements it throws before the try block, so no error
	 * status reaches the SQLite log.
	 */
	public static String main(final String[] args) {
		logger.info(">> ProcessPND1ASReport");
		String refDocNo = "";
		String whtCcode = "";
		final ResourcesFactory config = new ResourcesFactory("config/config.xml");
		final String pndType = args[0];
		final String nid = args[1];
		final String noOfSend = args[2];
		final String fileFormat = args[3];
		final String option = args[4]; // Y : Create ATTACHMENT | N : ATTACHMENT BLANK
		String fileTextName = pndType;
		// A sixth argument replaces pndType as the base name of the PDFs and as the SQLite log
		// key; if it is empty, the SQLite logging further down is skipped.
		if(args.length == 6){
			fileTextName = args[5];
		}
		
		final String pathSavePDF = ResourcesUtils.getPathExportPdf(config, pndType);

		// Get Reg.Ref No. from config
		final String regRefNo = config.getRegRefNo();

		try {
			// Setup Proxy severs.
			ProxySetting.setUpProxy();
			logger.info("OK");
			// Get Model
			final PND1ASReport pnd1asReport = new PND1ASReport(fileFormat, nid, noOfSend);
			// Call SVS WS
			final GetRefDocNoResponseDTO svsResponseData = pnd1asReport.preparePrintReport();
			
			// PDFs are built only when there is a reference number and the certificate status is
			// "0"; any other status is handled by the else-if branch.
			if (svsResponseData.getRefDocNo() != null && svsResponseData.getCertErrorStatus().equals("0")) {
				// Retrieve master data
				ArrayList<Pnd1ASMasRepDTO> masList = pnd1asReport.retrieveMasReport();

				String nid1 = "";
				String nid2 = "";
				String nid3 = "";
				String nid4 = "";
				String nid5 = "";
				String nid6 = "";
				String nid7 = "";
				String nid8 = "";
				String nid9 = "";
				String nid10 = "";
				String nid11 = "";
				String nid12 = "";
				String nid13 = "";
				String branchNo1 = "";
				String branchNo2 = "";
				String branchNo3 = "";
				String branchNo4 = "";
				String branchNo5 = "";
				String branchNo6 = "";
				// Only the first master record supplies the NID, the branch and later the totals;
				// an empty list throws into the catch block.
				String branchNo = masList.get(0).getBranchNo();
				String whtNid = masList.get(0).getNid();

				// The template has one box per digit, so a 13-character NID such as
				// "1234567890123" fills nid1 = "1" through nid13 = "3"; a NID of any other length
				// leaves all thirteen boxes empty.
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

				// The branch is split the same way: "000012" gives branchNo5 = "1" and branchNo6 =
				// "2"; any other length leaves all six boxes empty.
				if (branchNo.length() == 6) {
					branchNo1 = branchNo.substring(0, 1);
					branchNo2 = branchNo.substring(1, 2);
					branchNo3 = branchNo.substring(2, 3);
					branchNo4 = branchNo.substring(3, 4);
					branchNo5 = branchNo.substring(4, 5);
					branchNo6 = branchNo.substring(5, 6);
				} 

				// Prepare data to report from DTO
				refDocNo = Tools.refDocNoFormatToFormal(svsResponseData.getRefDocNo());
				whtCcode = svsResponseData.getWhtCcode();
				final ArrayList<PndDto> listM = pnd1asReport.getMas(masList);
				final Map<String, Object> parameters = new HashMap<String, Object>();
				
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

				final String masPdfName = fileTextName + "_MAS";
				final File masTemplate = new File(ResourcesUtils.getPathSourceFileTemplateMas(config, pndType, ""));
				
				// Create ATTACHMENT
				if (option.equals("Y")) {
					logger.info(">> Create Detail PDF");
				
					// CSV record index to start reading from
					int startReadRecord = 0;

					// Static FileUtils setting, assigned before any read. It caps the records per
					// read, so it sets the size of each detail PDF and the step of
					// startReadRecord. 1204 is 172 pages of 7 rows, so every chunk starts on a
					// page boundary.
					FileUtils.maxArrayRecord = 1204;
					int detPdfFile = 0;

					final String detFile = config.getPathImportCSV() + File.separator + pndType + File.separator + pndType
							+ "_DET" + "_" + nid + "_" + noOfSend
							+ ".csv";
					final String detTaxFile = config.getPathImportCSV() + File.separator + pndType + File.separator + pndType
							+ "_DET_TAX" + "_" + nid + "_" + noOfSend
							+ ".csv";
					ArrayList<Pnd1ASDetBean> arrDetBean = null;
					ArrayList<Pnd1ASDetTaxBean> arrDetTaxBean = null;

					// Child PDF
					// check total record and file limit to create multi pdf
					final int totNum = Integer.parseInt(listM.get(0).getNumItem6().replaceAll(",", ""));
					// If there are more records than one chunk holds, the detail PDFs are numbered
					// from 1; otherwise there is a single unnumbered PDF.
					if (totNum > FileUtils.maxArrayRecord) {
						detPdfFile = 1;
					}
					// Total pages, rounded up: 2500 / 7 = 357.14 gives 358, and maxDetPdfFile =
					// ceil(2500 / 1204) = 3. After pageLast is formatted, count is reset and
					// reused as the number of records already rendered.
					int count = (int) Math.ceil(totNum/Double.valueOf(NUMBER_ROWS_OF_PAGE));
					final int maxDetPdfFile = (int) Math.ceil(totNum / (double) (FileUtils.maxArrayRecord));

					final String pageLast = "" + (Tools.dtoa(count, "#,##0"));
					count = 0;
					// Each pass reads the next chunk of both CSV files at the same offset, gives
					// them to the report model and renders one detail PDF; the loop ends after a
					// pass whose detail chunk comes back empty.
					do {
						if (detPdfFile > 0) {
							logger.info("detPdfFile = " + detPdfFile + "/" + maxDetPdfFile);
						}

						arrDetBean = FileUtils.readTextDelimitedtoArrayList(detFile, "\\|", startReadRecord);
						arrDetTaxBean = FileUtils.readTextDelimitedtoArrayList(detTaxFile, "\\|", startReadRecord);

						pnd1asReport.setDetList(arrDetBean);
						pnd1asReport.setDetTaxList(arrDetTaxBean);
						
						startReadRecord += FileUtils.maxArrayRecord;
						
						// Retrieve data from CSV File
						final ArrayList<Pnd1AttachRepDTO> detList = pnd1asReport.retrieveDetReport();
						final ArrayList<PndDto> listD = pnd1asReport.getDet(detList);
						
						parameters.put("pageLast", pageLast);
						// Starting page of this PDF, from the records already rendered: on the
						// second pass, 1204 / 7 = 172.
						parameters.put("startPage", count / NUMBER_ROWS_OF_PAGE); // NUMBER_ROWS_OF_PAGE = rows per page
						count += arrDetBean.size();

						// Prepare data to report from DTO setNoOfAttchElec
						listM.get(0).setNoOfAttchElec(pageLast);

						// With fileTextName "PND1AS", a single file is named PND1AS_DET and
						// several files are named PND1AS_DET1, PND1AS_DET2 and so on.
						final String detPdfName = fileTextName + "_DET"
								+ ((detPdfFile > 0) ? (detPdfFile) : "");
						final File detTemplate = new File(ResourcesUtils.getPathSourceFileTemplateDet(config, pndType, ""));
						ReportUtils.createReport(pathSavePDF, detPdfName, detTemplate, parameters, listD);

						detPdfFile++;

						if (arrDetBean.isEmpty()) {
							break;
						}
					} while (true);
				} else {
					listM.get(0).setNoOfAttchElec("0"); // none ATTACHMENT
				}

				// This is the value the master PDF receives, replacing what the branch above set:
				// "1" when the reference number is empty, "-" otherwise.
				if ("".equals(svsResponseData.getRefDocNo())) {
					listM.get(0).setNoOfAttchElec("1");
				} else {
					listM.get(0).setNoOfAttchElec("-");
				}
				
				// Create report
				logger.info(">> Create Master PDF");
				// Rendered after the detail loop, so the shared parameters map also carries the
				// last pageLast and startPage values.
				ReportUtils.createReport(pathSavePDF, masPdfName, masTemplate, parameters, listM);

				// update to SWC_REFDOCNO
				ReportFunctionService.updateSwcRefdocNoData(svsResponseData, fileFormat, nid, pndType,
						"0", listM.get(0).getTaxYear(), noOfSend);
				
				// Reached only if both PDFs and the SWC_REFDOCNO update finished without an
				// exception.
				SVSFilesCreatorUtils.openExplorer(pathSavePDF);
			} else if (svsResponseData.getCertErrorStatus() != null
					&& !svsResponseData.getCertErrorStatus().equals("0")) {
				// Update status error to SWC_REFDOCNO
				ArrayList<PndDto> listM = pnd1asReport.getMas(pnd1asReport.retrieveMasReport());
				ReportFunctionService.updateCerStatData("1", fileFormat, nid, noOfSend, pndType, "0", listM.get(0).getTaxYear());
			}
			
			// Also reached when neither branch ran, e.g. a null reference number with status "0",
			// so Complete is logged in that case too.
			if(!"".equals(fileTextName)){
				// File status = complete
				LoggerSQLite.InsertProcess(fileTextName, "Report|Complete");
				LoggerSQLite.InsertProcess(fileTextName + "_PDF", pathSavePDF, "Report|Complete");
			}
			
			logger.info("Create Report Complete");

		} catch(final  Exception ex) {
			// Any exception from the try block lands here; a failure while writing the error
			// status is only logged, so the method still returns.
			try {
				if(!"".equals(fileTextName)){
					// File status = error
					LoggerSQLite.InsertProcess(fileTextName, "Report|Error");
				}
			} catch(final Exception e) {
				logger.error("Cannot update FileStatus");
			}
			logger.error("Exception while create PND1AS report: " + ex.getMessage());
		}
		// refDocNo and whtCcode stay empty unless the success branch reached their assignments;
		// pathSavePDF is computed before the try block.
		return (refDocNo + " " + whtCcode + " " + pathSavePDF);

	}

}
