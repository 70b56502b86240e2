/*
 * Produces the master and detail PDF forms for one filing and returns "refDocNo whtCcode
 * pathSavePDF". main takes pndType, nid, noOfSend, fileFormat and option from args[0..4] and may
 * take a file name from args[5]. PND3Report first supplies a reference number and certificate
 * status. On success, detail CSV rows are read in batches, rendered into one or more detail PDFs
 * and followed by the master PDF, and the reference data is stored with the tax month and year. A
 * nonzero certificate status only stores a certificate error flag.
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

public class ProcessPND3Report {

	private static final Logger logger = Logger.getRootLogger();
	/**
	 * Rows per printed detail page, used for pageLast and each file's startPage; 1000 rows give
	 * ceil(1000/6) = 167 pages.
	 */
	private static final int NUMBER_ROWS_OF_PAGE = 6;

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static String main(String[] args) {
		logger.info(">> ProcessPND3Report");
		// Returned as empty strings when no reference number is obtained or an exception occurs.
		String refDocNo = "";
		String whtCcode = "";
		ResourcesFactory config = new ResourcesFactory("config/config.xml");
		String pndType = args[0];
		String nid = args[1];
		String noOfSend = args[2];
		String fileFormat = args[3];
		String option = args[4];
		// The file name is pndType unless a sixth argument is given, in which case every ".txt" in
		// it is removed.
		String fileTextName = pndType;
		if (args.length == 6) {
			fileTextName = args[5].replace(".txt", "");
		}
		String pathSavePDF = ResourcesUtils.getPathExportPdf(config, pndType);
		String regRefNo = config.getRegRefNo();
		try {
			ProxySetting.setUpProxy();
			logger.info("OK");
			PND3Report pnd3Report = new PND3Report(fileFormat, nid, noOfSend, false);
			GetRefDocNoResponseDTO svsResponseData = pnd3Report.preparePrintReport();
			// Success needs a non-null reference number and status "0". A null number with status
			// "0" skips both branches yet is still logged as complete.
			if (svsResponseData.getRefDocNo() != null && svsResponseData.getCertErrorStatus().equals("0")) {
				ArrayList<Pnd3MasBean> masList = pnd3Report.retrieveMasReport();
				String nid1 = "", nid2 = "", nid3 = "", nid4 = "", nid5 = "", nid6 = "", nid7 = "", nid8 = "", nid9 = "", nid10 = "", nid11 = "", nid12 = "",
						nid13 = "";
				String branchNo1 = "", branchNo2 = "", branchNo3 = "", branchNo4 = "", branchNo5 = "", branchNo6 = "";
				
        		// All header values come from the first master row, so an empty master list throws
        		// and ends the run as Report|Error.
        		String branchNo = masList.get(0).getBRANCH_NO();
        		String whtNid = masList.get(0).getNID(); 
        		String SENDER_ROLE = masList.get(0).getSENDER_ROLE();
        		String SENDER_NID = masList.get(0).getSENDER_NID();
        		
        		// Each of the 13 NID characters gets its own parameter only for a 13-character
        		// NID; any other length leaves them all empty. The branch number is split the same
        		// way only at 6 characters.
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
				// Sender role "3" adds the sender name from the web service and the sender NID
				// with dashes stripped.
				if (SENDER_ROLE.equals("3")) {
					parameters.put("senderName", CallWebService.getSenderRegisterName());
					parameters.put("senderNid", SENDER_NID.replace("-", ""));
				}
				String masPdfName = fileTextName + "_MAS";
				File masTemplate = new File(ResourcesUtils.getPathSourceFileTemplateMas(config, pndType, SENDER_ROLE));
				// Detail PDFs are rendered before the master, so the master shares the pageLast
				// and final startPage values placed in the parameter map.
				if (option.equals("Y")) {
					logger.info(">> Create Detail PDF");
					int startReadRecordDet = 0;
					// The static read limit is 900 when the PDF count is derived, so maxDetPdfFile
					// = ceil(totNum / 900), e.g. 1000 rows give 2 files.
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

					// Commas are stripped before parsing, e.g. "1,000" becomes 1000. More than 900
					// rows switches naming to numbered files _DET1, _DET2; otherwise a single
					// unnumbered _DET file is written.
					int totNum = Integer.parseInt(listM.get(0).getNoOfCaseElec().replaceAll(",", "")); 
					if (totNum > FileUtils.maxArrayRecord) {
						detPdfFile = 1;
					}
					// count first holds the total page count for pageLast (1000 rows give "167"),
					// then is reset to track rows already printed.
					int count = (int) Math.ceil(totNum / (double) NUMBER_ROWS_OF_PAGE); 
					int maxDetPdfFile = (int) Math.ceil(totNum / (double) FileUtils.maxArrayRecord); 
					String pageLast = Tools.dtoa(count, "#,##0") + "";
					parameters.put("pageLast", pageLast);
					count = 0; 
					int tmpDetPdf = 1; 
					// The body always runs once; tmpDetPdf counts passes and stops after
					// maxDetPdfFile.
					do {
						if (detPdfFile > 0) {
							logger.info("detPdfFile = " + detPdfFile + "/" + maxDetPdfFile); 
						}
						// The shared static limit must be reset before each read: 900 detail rows,
						// then up to 2700 tax rows, both starting at startReadRecordDet.
						FileUtils.maxArrayRecord = 900; 
						arrDetBean = FileUtils.readTextDelimitedSeqNotoArrayList(new File(detFile), "\\|",
								startReadRecordDet);
						FileUtils.maxArrayRecord = 2700;
						arrDetTaxBean = FileUtils.readTextDelimitedSeqNotoArrayList(new File(detTaxFile), "\\|",
								startReadRecordDet);
						pnd3Report.setPnd3DetList(arrDetBean);
						pnd3Report.setPnd3DetTaxList(arrDetTaxBean); 
						// The next batch starts after the last row's FORM_SEQ. If a read returns
						// no rows, get(-1) throws into the catch below.
						Pnd3DetBean lastPnd3DetBean = arrDetBean.get(arrDetBean.size() - 1); 
						startReadRecordDet = Integer.parseInt(lastPnd3DetBean.getFORM_SEQ()) + 1;
						// The detail and tax lists must be set on pnd3Report before this call,
						// which reads them rather than taking arguments.
						ArrayList<Pnd3DetBean> detList = pnd3Report.retrieveDetReport();
						ArrayList<PndDto> listD = pnd3Report.getDet(detList);
						// Example: with 1000 rows the first file gets startPage 0 and the second
						// 900 / 6 = 150.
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
				// NoOfAttchElec is replaced here regardless of the branch above: "1" for an empty
				// reference number, otherwise "-".
				if("".equals(svsResponseData.getRefDocNo())) {
					listM.get(0).setNoOfAttchElec("1");
				}else {
					listM.get(0).setNoOfAttchElec("-");
				}
				logger.info(">> Create Master PDF");
				ReportUtils.createReport(pathSavePDF, masPdfName, masTemplate, parameters, listM);
				// Stores the reference data with the tax month and year of the first master row.
				ReportFunctionService.updateSwcRefdocNoData(svsResponseData, fileFormat, nid, pndType, listM.get(0).getTaxMonth(), listM.get(0).getTaxYear(), noOfSend);
				SVSFilesCreatorUtils.openExplorer(pathSavePDF);
			} else if (svsResponseData.getCertErrorStatus() != null && !svsResponseData.getCertErrorStatus().equals("0")) {
				ArrayList<PndDto> listM = pnd3Report.getMas(pnd3Report.retrieveMasReport());
				ReportFunctionService.updateCerStatData("1", fileFormat, nid, noOfSend, pndType, listM.get(0).getTaxMonth(), listM.get(0).getTaxYear());
			}
			// Only a non-empty file name is logged to SQLite as complete.
			if (!"".equals(fileTextName)) {
				LoggerSQLite.InsertProcess(fileTextName, "Report|Complete");
			}
			logger.info("Create Report Complete");
		} catch (Exception ex) {	
			try {
				if(!"".equals(fileTextName)) {
					LoggerSQLite.InsertProcess(fileTextName, "Report|Error");
				}
			} catch (Exception e) {
				logger.error("Cannot update FileStatus"); 
			}
			logger.error("Exception while create PND3 report: " + ex.getMessage());
		}
		return refDocNo + " " + whtCcode + " " + pathSavePDF;
	}

}
