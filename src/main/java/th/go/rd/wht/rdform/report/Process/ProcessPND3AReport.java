/*
 * Builds the PDF forms for one filing from its master and detail CSV data. It returns the
 * reference number, withholding code and output folder joined by spaces. main reads pndType, nid,
 * noOfSend, fileFormat and option from args[0..4], plus an optional file name in args[5], and asks
 * PND3Report for a reference number. Only when a number comes back with certificate status "0"
 * does it render the detail PDFs (if option is "Y") and then the master PDF from one shared
 * parameter map. A nonzero certificate status instead records a certificate error, and the run's
 * outcome is logged to SQLite under the file name.
 */
package th.go.rd.wht.rdform.report.Process;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

import th.go.rd.wht.rdform.log.LoggerSQLite;
import th.go.rd.wht.rdform.report.dto.PndDto;
import th.go.rd.wht.rdform.report.service.PND3Report;
import th.go.rd.wht.rdform.report.service.ReportFunctionService;
import th.go.rd.wht.rdform.svs.bean.Pnd3DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd3DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd3MasBean;
import th.go.rd.wht.rdform.utils.CallWebService;
import th.go.rd.wht.rdform.utils.FileUtils;
import th.go.rd.wht.rdform.utils.ProxySetting;
import th.go.rd.wht.rdform.utils.ReportUtils;
import th.go.rd.wht.rdform.utils.ResourcesFactory;
import th.go.rd.wht.rdform.utils.ResourcesUtils;
import th.go.rd.wht.rdform.utils.SVSFilesCreatorUtils;
import th.go.rd.wht.rdform.utils.Tools;
import th.go.rd.wht.rdform.webservice.dto.GetRefDocNoResponseDTO;

public class ProcessPND3AReport {

	private static final Logger logger = Logger.getRootLogger();
	/**
	 * Detail rows per printed page. It is used both for the last page number and for each detail
	 * PDF's starting page, e.g. 2000 rows give ceil(2000/6) = 334 pages.
	 */
	private static final int NUMBER_ROWS_OF_PAGE = 6;

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static String main(String[] args) {
		logger.info(">> ProcessPND3AReport");
		// These stay empty unless a reference number is obtained, so a failed run returns two
		// spaces followed by the PDF path.
		String refDocNo = "";
		String whtCcode = "";
		ResourcesFactory config = new ResourcesFactory("config/config.xml");
		String pndType = args[0];
		String nid = args[1];
		String noOfSend = args[2];
		String fileFormat = args[3];
		String option = args[4];
		// Without a sixth argument the file name falls back to pndType; with one, ".txt" is
		// removed, e.g. "A_01.txt" gives "A_01".
		String fileTextName = pndType;
		if (args.length == 6) {
			fileTextName = args[5].replace(".txt", "");
		}
		String pathSavePDF = ResourcesUtils.getPathExportPdf(config, pndType);
		String regRefNo = config.getRegRefNo();
		try {
			ProxySetting.setUpProxy();
			logger.info("OK");
			PND3Report pnd3Report = new PND3Report(fileFormat, nid, noOfSend, true);
			GetRefDocNoResponseDTO svsResponseData = pnd3Report.preparePrintReport();
			// Both a non-null reference number and certificate status "0" are required. If the
			// number is null while the status is "0", neither branch runs and the run is still
			// logged as complete.
			if (svsResponseData.getRefDocNo() != null && svsResponseData.getCertErrorStatus().equals("0")) {
				ArrayList<Pnd3MasBean> masList = pnd3Report.retrieveMasReport();
				String nid1 = "", nid2 = "", nid3 = "", nid4 = "", nid5 = "", nid6 = "", nid7 = "", nid8 = "", nid9 = "", nid10 = "", nid11 = "", nid12 = "",
						nid13 = "";
				String branchNo1 = "", branchNo2 = "", branchNo3 = "", branchNo4 = "", branchNo5 = "", branchNo6 = "";
				
        		// Only the first master record supplies the NID, branch, sender role and sender
        		// NID; an empty list throws and the run ends as Report|Error.
        		String branchNo = masList.get(0).getBRANCH_NO();
        		String whtNid = masList.get(0).getNID(); 
        		String SENDER_ROLE = masList.get(0).getSENDER_ROLE();
        		String SENDER_NID = masList.get(0).getSENDER_NID();
        		
        		// The NID is split into one character per parameter nid1..nid13 only when it has
        		// exactly 13 characters; otherwise all stay empty. The 6-character branch number
        		// below is handled the same way.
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
        		if(branchNo.length() == 6) {
        			branchNo1 = branchNo.substring(0, 1);
        			branchNo2 = branchNo.substring(1, 2);
        			branchNo3 = branchNo.substring(2, 3);
        			branchNo4 = branchNo.substring(3, 4);
        			branchNo5 = branchNo.substring(4, 5);
        			branchNo6 = branchNo.substring(5, 6);
        		}
				refDocNo = Tools.refDocNoFormatToFormal(svsResponseData.getRefDocNo());
				whtCcode = svsResponseData.getWhtCcode();
				ArrayList<PndDto> listM = pnd3Report.getMas(masList);
				Map<String, Object> parameters = new HashMap<String, Object>();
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
				// Role "3" adds the registered sender name from the web service and the sender NID
				// without dashes, e.g. "12-34" becomes "1234".
				if (SENDER_ROLE.equals("3")) {
					parameters.put("senderName", CallWebService.getSenderRegisterName());
					parameters.put("senderNid", SENDER_NID.replace("-", ""));
				}
				String masPdfName = fileTextName + "_MAS";
				File masTemplate = new File(ResourcesUtils.getPathSourceFileTemplateMas(config, pndType, SENDER_ROLE));
				// With option "Y" the detail PDFs are rendered first. The master then receives the
				// pageLast value and the last startPage still held in the shared parameter map.
				if (option.equals("Y")) {
					logger.info(">> Create Detail PDF");
					int startReadRecordDet = 0;
					// FileUtils.maxArrayRecord is shared static state used by
					// readTextDelimitedSeqNotoArrayList. It is 900 when totNum and maxDetPdfFile
					// are computed, so the file count is ceil(totNum / 900).
					FileUtils.maxArrayRecord = 900; 
					int detPdfFile = 0;
					ArrayList<Pnd3DetBean> arrDetBean = null;
					ArrayList<Pnd3DetTaxBean> arrDetTaxBean = null;
					String detFile = config.getPathImportCSV()
							+ File.separator + pndType + File.separator + pndType
							+ "_DET_" + nid + "_" + noOfSend
							+ ".csv";
					String detTaxFile = config.getPathImportCSV()
							+ File.separator + pndType + File.separator + pndType
							+ "_DET_TAX_" + nid + "_" + noOfSend
							+ ".csv";

					// The case count may carry thousands separators, so "2,000" parses as 2000.
					// Above 900 rows the detail files get suffixes starting at 1 (_DET1, _DET2,
					// ...); otherwise one _DET file without a suffix is written.
					int totNum = Integer.parseInt(listM.get(0).getNoOfCaseElec().replaceAll(",", ""));
					if (totNum > FileUtils.maxArrayRecord) {
						detPdfFile = 1;
					}
					// Example: totNum 2000 gives pageLast "334" and 3 detail PDFs. count is then
					// reset and reused as the running total of rows printed.
					int count = (int) Math.ceil(totNum / (double) NUMBER_ROWS_OF_PAGE);
					int maxDetPdfFile = (int) Math.ceil(totNum / (double) FileUtils.maxArrayRecord);
					String pageLast = Tools.dtoa(count, "#,##0") + "";
					parameters.put("pageLast", pageLast);
					count = 0;
					int tmpDetPdf = 1;
					// The do-while runs at least once, even for a count of 0. tmpDetPdf counts
					// passes up to maxDetPdfFile, separately from the file suffix.
					do {
						if (detPdfFile > 0) {
							logger.info("detPdfFile = " + detPdfFile + "/" + maxDetPdfFile);
						}
						// The limit is set again before each read, 900 for detail rows and 2700
						// for tax rows, because both reads use the same static field. Both reads
						// start at the same record position.
						FileUtils.maxArrayRecord = 900;
						arrDetBean = FileUtils.readTextDelimitedSeqNotoArrayList(new File(detFile), "\\|",
								startReadRecordDet);
						FileUtils.maxArrayRecord = 2700;
						arrDetTaxBean = FileUtils.readTextDelimitedSeqNotoArrayList(new File(detTaxFile), "\\|",
								startReadRecordDet);
						pnd3Report.setPnd3DetList(arrDetBean);
						pnd3Report.setPnd3DetTaxList(arrDetTaxBean);
						// The next pass resumes after the FORM_SEQ of the last detail row read; an
						// empty read makes get(-1) throw and the run ends as Report|Error.
						Pnd3DetBean lastPnd3DetBean = arrDetBean.get(arrDetBean.size() - 1);
						startReadRecordDet = Integer.parseInt(lastPnd3DetBean.getFORM_SEQ()) + 1;
						// The two lists are set on pnd3Report first, since retrieveDetReport takes
						// no arguments of its own.
						ArrayList<Pnd3DetBean> detList = pnd3Report.retrieveDetReport();
						ArrayList<PndDto> listD = pnd3Report.getDet(detList);
						// startPage is the rows already printed divided by 6: 0 for the first
						// file, 150 after 900 rows, 300 after 1800.
						parameters.put("startPage", (count / NUMBER_ROWS_OF_PAGE));
						count += arrDetBean.size();
						listM.get(0).setNoOfAttchElec(pageLast);
						String detPdfName = fileTextName + "_DET"
								+ (detPdfFile > 0 ? detPdfFile : "");
						File detTemplate = new File(
								ResourcesUtils.getPathSourceFileTemplateDet(config, pndType, SENDER_ROLE));
						ReportUtils.createReport(pathSavePDF, detPdfName, detTemplate, parameters, listD);
						detPdfFile++;
						tmpDetPdf++;
						arrDetBean.clear();
						arrDetTaxBean.clear();
					} while (tmpDetPdf <= maxDetPdfFile);
				} else {
					listM.get(0).setNoOfAttchElec("0");
				}
				// This overwrites any NoOfAttchElec set above: "1" when the reference number is
				// empty, "-" otherwise.
				if("".equals(svsResponseData.getRefDocNo())) {
					listM.get(0).setNoOfAttchElec("1");
				}else {
					listM.get(0).setNoOfAttchElec("-");
				}
				logger.info(">> Create Master PDF");
				ReportUtils.createReport(pathSavePDF, masPdfName, masTemplate, parameters, listM);
				// The month argument is passed as the constant "0" for this form; the tax year
				// comes from the first master row.
				ReportFunctionService.updateSwcRefdocNoData(svsResponseData, fileFormat, nid, pndType, "0", listM.get(0).getTaxYear(), noOfSend);
				SVSFilesCreatorUtils.openExplorer(pathSavePDF);
			} else if (svsResponseData.getCertErrorStatus() != null && !svsResponseData.getCertErrorStatus().equals("0")) {
				ArrayList<PndDto> listM = pnd3Report.getMas(pnd3Report.retrieveMasReport());
				ReportFunctionService.updateCerStatData("1", fileFormat, nid, noOfSend, pndType, "0", listM.get(0).getTaxYear());
			}
			// The run is recorded twice, the second entry pairing the name plus "_PDF" with the
			// output folder.
			if(!"".equals(fileTextName)) {
				LoggerSQLite.InsertProcess(fileTextName, "Report|Complete");
				LoggerSQLite.InsertProcess(fileTextName + "_PDF", pathSavePDF, "Report|Complete");
			}
			logger.info("Create Report Complete");
		} catch (Exception ex) {
			ex.printStackTrace();
			try {
				if(!"".equals(fileTextName)) {
					LoggerSQLite.InsertProcess(fileTextName, "Report|Error");
				}
			} catch (Exception e) {
				logger.error("Cannot update FileStatus");
			}
			logger.error("Exception while create PND3A report: " + ex.getMessage());
		}
		return refDocNo + " " + whtCcode + " " + pathSavePDF;
	}
}
