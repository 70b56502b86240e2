/*
 * Produces the PDF reports for a PND53 submission. PND53Report first prepares printing and returns
 * a reference number and certificate status. Only a non-null reference number with status "0"
 * leads to reading the master rows, filling one parameter map that the master and detail templates
 * share, and writing the PDFs. A non-zero status instead records the certificate state. Detail
 * rows are read from two pipe-delimited CSV files in batches, one detail PDF per batch, before the
 * master PDF is made. The result is logged to SQLite, and the method returns the reference number,
 * withholding code and PDF folder joined by spaces.
 */
package th.go.rd.wht.rdform.report.Process;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

import th.go.rd.wht.rdform.log.LoggerSQLite;
import th.go.rd.wht.rdform.report.dto.PndDto;
import th.go.rd.wht.rdform.report.service.PND53Report;
import th.go.rd.wht.rdform.report.service.ReportFunctionService;
import th.go.rd.wht.rdform.svs.bean.Pnd53DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd53DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd53MasBean;
import th.go.rd.wht.rdform.utils.CallWebService;
import th.go.rd.wht.rdform.utils.FileUtils;
import th.go.rd.wht.rdform.utils.ProxySetting;
import th.go.rd.wht.rdform.utils.ReportUtils;
import th.go.rd.wht.rdform.utils.ResourcesFactory;
import th.go.rd.wht.rdform.utils.ResourcesUtils;
import th.go.rd.wht.rdform.utils.SVSFilesCreatorUtils;
import th.go.rd.wht.rdform.utils.Tools;
import th.go.rd.wht.rdform.webservice.dto.GetRefDocNoResponseDTO;

public class ProcessPND53Report {
	private final static Logger logger = Logger.getRootLogger();
	/**
	 * Detail rows per printed page, used both for the total page count and for each batch's
	 * starting page.
	 */
	private final static int NUMBER_ROWS_OF_PAGE = 6;
	
	/**
	 * Needs at least five arguments: type, nid, send number, file format and option, where "Y"
	 * creates the detail PDFs. An optional sixth argument, with ".txt" removed, becomes the base
	 * of the PDF names. Reading these happens before the try, so fewer arguments throw out of this
	 * method.
	 */
	public static String main(String[] args) {
		logger.info(">> ProcessPND53Report");
		// Empty defaults keep the returned string in three parts when no reference number is
		// issued or an exception occurs.
		String refDocNo = "";
		String whtCcode = "";
		ResourcesFactory config = new ResourcesFactory("config/config.xml");
		String pndType = args[0];
		String nid = args[1];
		String noOfSend = args[2];
		String fileFormat = args[3];
		String option = args[4];
		String fileTextName = pndType;
		if(args.length == 6){
			fileTextName = args[5].replace(".txt", "");
		}
		String pathSavePDF = ResourcesUtils.getPathExportPdf(config,pndType);
		String regRefNo = config.getRegRefNo();
		try {
			ProxySetting.setUpProxy();
			logger.info("OK");
			PND53Report pnd53Report  = new PND53Report(fileFormat, nid, noOfSend);
			GetRefDocNoResponseDTO  svsResponseData = pnd53Report.preparePrintReport();

			if (svsResponseData.getRefDocNo() != null && svsResponseData.getCertErrorStatus().equals("0")) {
				ArrayList<Pnd53MasBean> masList = pnd53Report.retrieveMasReport();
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
				// Only the first master row is used. An empty list throws here and is handled by
				// the catch below.
				String branchNo = masList.get(0).getBRANCH_NO();
				String whtNid = masList.get(0).getNID();
				String SENDER_ROLE = masList.get(0).getSENDER_ROLE();
				String SENDER_NID = masList.get(0).getSENDER_NID();
				// A 13-character ID is split into one parameter per character. Any other length
				// leaves all thirteen blank; the 6-character branch number below follows the same
				// rule.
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
				if (branchNo.length() == 6) {
					branchNo1 = branchNo.substring(0, 1);
					branchNo2 = branchNo.substring(1, 2);
					branchNo3 = branchNo.substring(2, 3);
					branchNo4 = branchNo.substring(3, 4);
					branchNo5 = branchNo.substring(4, 5);
					branchNo6 = branchNo.substring(5, 6);
				}
				refDocNo = Tools.refDocNoFormatToFormal(svsResponseData.getRefDocNo());
				whtCcode = svsResponseData.getWhtCcode();
				ArrayList<PndDto>listM = pnd53Report.getMas(masList);
				Map<String,Object> parameters = new HashMap<String, Object>();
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
				parameters.put("fullName", listM.get(0).getFullName());
				parameters.put("fullAddress", ProcessReportCenter.getFullAddress(masList.get(0)));
				parameters.put("taxMonth", masList.get(0).getTAX_MONTH());
				parameters.put("taxYear", masList.get(0).getTAX_YEAR());
				parameters.put("senderRole", SENDER_ROLE);
				// Only sender role "3" adds the sender name from the web service and the sender ID
				// with hyphens removed. Other roles leave these keys out.
				if (SENDER_ROLE.equals("3")) {
					parameters.put("senderName", CallWebService.getSenderRegisterName());

					parameters.put("senderNid", SENDER_NID.replace("-", ""));

				}
				String masPdfName = fileTextName + "_MAS";
				File masTemplate = new File (ResourcesUtils.getPathSourceFileTemplateMas(config, pndType, SENDER_ROLE));
				
				
				if (option.equals("Y")) {
					logger.info(">> Create Detail PDF");
					int startReadRecordDet  = 0;
					// Set to 900 before the comparison below, so it fixes the batch size used to
					// decide on numbered files.
					FileUtils.maxArrayRecord = 900;
					int detPdfFile = 0;
					ArrayList<Pnd53DetBean> arrDetBean = null;
					ArrayList<Pnd53DetTaxBean> arrDetTaxBean = null;

					String detFile = config.getPathImportCSV()+File.separator+pndType+File.separator+pndType+"_DET_"+nid+"_"+noOfSend+".csv";
					String detTaxFile = config.getPathImportCSV()+File.separator+pndType+File.separator+pndType+"_DET_TAX_"+nid+"_"+noOfSend+".csv";
					// The total comes from the master's electronic case count with thousands
					// separators removed, e.g. "1,850" becomes 1850.
					int totNum = Integer.parseInt(listM.get(0).getNoOfCaseElec().replaceAll(",", ""));
					System.out.println(totNum);
					// more records than one read batch: detail PDFs are split and numbered
					if (totNum > FileUtils.maxArrayRecord) {
						detPdfFile = 1;
					}
					// For 1850 rows: 309 pages, 3 batches, and files named _DET1 to _DET3. For 500
					// rows: 84 pages, 1 batch, and detPdfFile stays 0, so the name is plain _DET.
					int count = (int)Math.ceil(totNum/(double)NUMBER_ROWS_OF_PAGE);
					int maxDetPdfFile = (int)Math.ceil(totNum/(double) FileUtils.maxArrayRecord);
					String pageLast = Tools.dtoa(count, "#,##0")+"";
					parameters.put("pageLast", pageLast);
					// From here count holds the detail rows already written, so each batch's
					// startPage equals the earlier rows divided by six.
					count = 0;
					int tmpDetPdf = 1;

					do{

						if (detPdfFile > 0) {
							logger.info("detPdfFile = "+detPdfFile+"/" + maxDetPdfFile);
						}
						// The read limit is reset before each call: 900 for the detail file, then
						// 2700 for the tax file. Both reads start at the same sequence number.
						FileUtils.maxArrayRecord = 900;
						arrDetBean = FileUtils.readTextDelimitedSeqNotoArrayList(new File(detFile), "\\|", startReadRecordDet);					
						FileUtils.maxArrayRecord = 2700;
						arrDetTaxBean = FileUtils.readTextDelimitedSeqNotoArrayList(new File(detTaxFile), "\\|", startReadRecordDet); 
						pnd53Report.setPnd53DetList(arrDetBean);
						pnd53Report.setPnd53DetTaxList(arrDetTaxBean);
						// The next batch starts after the FORM_SEQ of the last detail row read. An
						// empty batch makes get(-1) throw, which ends in the catch.
						Pnd53DetBean lastPnd53DetBean = arrDetBean.get(arrDetBean.size()-1);
						startReadRecordDet = Integer.parseInt(lastPnd53DetBean.getFORM_SEQ())+1;
						ArrayList<Pnd53DetBean> detList = pnd53Report.retrieveDetReport();		
						ArrayList<PndDto>listD = pnd53Report.getDet(detList);
						// Set before count grows, e.g. the second batch of 900 gets startPage 150.
						parameters.put("startPage", count/NUMBER_ROWS_OF_PAGE);
						count += arrDetBean.size();
						listM.get(0).setNoOfAttchElec(pageLast);
						String detPdfName = fileTextName + "_DET" + (detPdfFile>0?detPdfFile:"");
						File detTemplate = new File (ResourcesUtils.getPathSourceFileTemplateDet(config, pndType, SENDER_ROLE));
						ReportUtils.createReport(pathSavePDF, detPdfName, detTemplate, parameters, listD);
						detPdfFile++;
						tmpDetPdf++;
						// The lists are emptied only after their PDF is written.
						arrDetBean.clear();
						arrDetTaxBean.clear();
					}while (tmpDetPdf <= maxDetPdfFile);

				} else {
					listM.get(0).setNoOfAttchElec("0");
				}
				// Whichever branch ran above, the master's attachment field ends as "1" only for
				// an empty reference number, and "-" otherwise.
				if("".equals(svsResponseData.getRefDocNo())){
					listM.get(0).setNoOfAttchElec("1");
				} else {
					listM.get(0).setNoOfAttchElec("-");
				}
				logger.info(">> Create Master PDF");
				// Made after the detail loop, so the master template sees pageLast and the last
				// startPage. The stored reference data uses the master's tax month and year.
				ReportUtils.createReport(pathSavePDF, masPdfName, masTemplate, parameters, listM);
				ReportFunctionService.updateSwcRefdocNoData(svsResponseData, fileFormat, nid, pndType, listM.get(0).getTaxMonth(), listM.get(0).getTaxYear(), noOfSend);				
				SVSFilesCreatorUtils.openExplorer(pathSavePDF);
			}else if (svsResponseData.getCertErrorStatus() != null && !svsResponseData.getCertErrorStatus().equals("0")){
				ArrayList<PndDto> listM = pnd53Report.getMas(pnd53Report.retrieveMasReport());
				ReportFunctionService.updateCerStatData("1", fileFormat, nid, noOfSend, pndType, listM.get(0).getTaxMonth(), listM.get(0).getTaxYear());
			}
			// Reached by every path that did not throw, whichever branch ran.
			if(!"".equals(fileTextName)){
				LoggerSQLite.InsertProcess(fileTextName, "Report|Complete");
				LoggerSQLite.InsertProcess(fileTextName + "_PDF",pathSavePDF, "Report|Complete");
			}
			logger.info("Create Report Complete");
		} catch (Exception ex) {
			try {	
				if(!"".equals(fileTextName))
					LoggerSQLite.InsertProcess(fileTextName, "Report|Error");
			} catch (Exception e) {
				logger.error("Cannot update FileStatus");
			}
			logger.error("Exception while create PND53 report: " + ex.getMessage());
		}
		return new StringBuilder(String.valueOf(refDocNo)).append(" ").append(whtCcode).append(" ").append(pathSavePDF).toString();
	}
}
