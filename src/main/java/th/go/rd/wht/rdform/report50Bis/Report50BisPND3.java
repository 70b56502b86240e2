/*
 * Generates withholding tax certificate PDFs for a PND3 submission. main clears the temporary
 * tables, then loads the master, detail and detail-tax pipe-delimited CSVs into them and runs the
 * PND353 tax processing. It then splits the rows counted by getNidWhldFromTmpTax into blocks of
 * PAGE_OF_PDF and renders each block through the SVSR019 template. One parameter map carries the
 * signature, logo and pageLast values for every block. The temporary tables are cleared again
 * before the output folder is opened, and any exception stops the run and is recorded against the
 * text file name.
 */
package th.go.rd.wht.rdform.report50Bis;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

import th.go.rd.wht.rdform.log.LoggerSQLite;
import th.go.rd.wht.rdform.report50Bis.dto.PndDetDTO;
import th.go.rd.wht.rdform.report50Bis.dto.SignatureDTO;
import th.go.rd.wht.rdform.report50Bis.service.PND1AReport50Bis;
import th.go.rd.wht.rdform.report50Bis.service.PND50BisService;
import th.go.rd.wht.rdform.svs.bean.Pnd3DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd3DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd3MasBean;
import th.go.rd.wht.rdform.utils.FileUtils;
import th.go.rd.wht.rdform.utils.ProxySetting;
import th.go.rd.wht.rdform.utils.ReportUtils;
import th.go.rd.wht.rdform.utils.ResourcesFactory;
import th.go.rd.wht.rdform.utils.ResourcesUtils;
import th.go.rd.wht.rdform.utils.SVSFilesCreatorUtils;
import th.go.rd.wht.rdform.utils.Tools;

public class Report50BisPND3 {

	private static final Logger logger = Logger.getRootLogger();
	/**
	 * Rows per generated PDF; both the number of files and each file's row range follow from this
	 * value.
	 */
	private static int PAGE_OF_PDF = 500;
	
	public static void main(String[] args){
		logger.info(">> Report50BisPND3");
		
		ResourcesFactory config = new ResourcesFactory("config/config.xml");
		
		// At least eight arguments are required, and a shorter array throws before the try block,
		// so no error status is recorded; the tax year sits at index 7 unless exactly nine are
		// given.
		String pndType = args[0];
		String nid = args[1];
		String noOfSend = args[2];
		String fileFormat = args[3]; 			
		String option = args[4]; 			
		String fileTextName = args[5]; 		
		String signId = args[6]; 
		String taxYear = args[7]; 
		
		String orgLogo = "";
		// With nine arguments, index 7 becomes the logo flag and index 8 the tax year.
		if(args.length == 9){
			orgLogo = args[7];			
			taxYear = args[8]; 
		}
		
		String pathSavePDF = ResourcesUtils.getPathExportPdf(config, pndType);
		String masPdfName = fileTextName + "_WTC";
		String refDocNo = "";
		
		File masTemplate = new File(ResourcesUtils.getPathSourceFileTemplateMas(config,"SVSR019",""));
		Map<String, Object> parameters = new HashMap<String, Object>();
		
		try {
			
			ProxySetting.setUpProxy();
			
			// Keyed by the PND3 master CSV name and the tax year, matching the master file loaded
			// below.
			refDocNo = PND50BisService.getRefDocNo("PND3_MAS_"+nid+"_"+noOfSend+".csv",taxYear);
			PND1AReport50Bis pnd1aReportServ = new PND1AReport50Bis();
			
			/*CSV File*/
			String filePath = config.getPathImportCSV()+File.separator+pndType+File.separator;
			String pathFileMas = filePath + "PND3_MAS_"+nid+"_"+noOfSend+".csv";
			String pathFileDet = filePath + "PND3_DET_"+nid+"_"+noOfSend+".csv";
			String pathFileDetTax = filePath + "PND3_DET_TAX_"+nid+"_"+noOfSend+".csv";
			String pathFileSum = filePath + "PND3_SUM_"+nid+"_"+noOfSend+".csv";
			
			/*SVS Temporary Format*/
			String svsDataFile = "";
			String tmpsvsDataFile = ""; 
			String pathCheckSum = ResourcesUtils.getPathExportSVS(config, pndType);
			
			//delete all data before insert 
			PND50BisService.deletePND353();
			logger.info("OK");
			
			//read data from file
			logger.info(">> Read data and create bean");
		
			ArrayList<Pnd3MasBean> arrMasBean = FileUtils.readTextDelimitedtoArrayList(pathFileMas, "\\|");
			// Only the first master row is stored; an empty file makes get(0) throw into the
			// catch, which marks the report as failed.
			Pnd3MasBean pnd3MasBean = arrMasBean.get(0);
			PND50BisService.insertPND3MasBis(pnd3MasBean);
			
			ArrayList<Pnd3DetBean> arrDetBean = FileUtils.readTextDelimitedtoArrayList(pathFileDet, "\\|");
			PND50BisService.insertPND3DetBis(arrDetBean);
			
			ArrayList<Pnd3DetTaxBean> arrDetTaxBean = FileUtils.readTextDelimitedtoArrayList(pathFileDetTax, "\\|");
			PND50BisService.insertPND3DetTaxBis(arrDetTaxBean);
			
			logger.info("OK");			
			
			logger.info(">> Calculating Tax PND3");
			
			// Must run after all three inserts, because the row count used for paging is read from
			// temporary tax data afterwards.
			PND1AReport50Bis.processingBis50Pnd353();
			
			ArrayList<PndDetDTO> listDet = new ArrayList<PndDetDTO>();
			logger.info("OK");
			
			logger.info(">> Create Withholding Tax Certificate PDF");
			
			
			ArrayList<SignatureDTO> listSign = new ArrayList<SignatureDTO>();
			int pdfFile = 1;
			int startRow = 1;
			int endRow = PAGE_OF_PDF;
			
			ArrayList<String> tmpNid = PND50BisService.getNidWhldFromTmpTax();
			int countTmpNid = tmpNid.size();
			int maxPdfFile = 0;
			int tmpModNid = 0;
			
			// For example, 1000 rows give 2 files with tmpModNid 0, so both cover a full 500. For
			// 450 rows, maxPdfFile is 1 and endRow becomes 450. With no rows the do-while still
			// makes one file for rows 1 to 500.
			maxPdfFile = (int) Math.ceil((double)countTmpNid / PAGE_OF_PDF);
			tmpModNid = countTmpNid % PAGE_OF_PDF;
			if(maxPdfFile == 1 && tmpModNid != 0){
				endRow = tmpModNid;
			}
			
			do{
				
				logger.info("Create " + pdfFile + " of " + maxPdfFile);
				masPdfName = fileTextName + "_WTC" + pdfFile;
				
				// Files between the first and the last advance by one full block, so 1203 rows
				// give windows of 1 to 500, 501 to 1000 and 1001 to 1203.
				if(pdfFile > 1 && pdfFile < maxPdfFile){
					startRow = endRow + 1;
					endRow += PAGE_OF_PDF;
				}
				
				if(pdfFile > 1 && pdfFile == maxPdfFile){
					startRow = endRow + 1;
					// a zero remainder means the last file is a full page
					endRow += (tmpModNid == 0 ? PAGE_OF_PDF : tmpModNid);
				}
				
				/*pdf setting*/
				String signPic = "default.png";
				String signFullname = "";
				String signJobPosition = "";
				String issueDate = "";
				String issueMonth = "";
				String issueYear = "";
						
				// Signer details are fetched again for each file whenever signId is not "0", and
				// only the first returned row is used.
				if(!"0".equals(signId)){
					
					listSign = pnd1aReportServ.getDataSignature(signId);
					
					if(listSign.size() > 0){

						signPic = Tools.chkNull(listSign.get(0).getFileName());
						// An empty file name keeps default.png and leaves SIGN_DIR unset; entries
						// already placed in parameters persist across iterations.
						if(signPic.equals("")){
							signPic = "default.png";
						}else{
							parameters.put("SIGN_DIR",listSign.get(0).getPathFile());
						}
						
						signFullname = listSign.get(0).getTitleName()+listSign.get(0).getFirstName()+" "+listSign.get(0).getSurName();
						signJobPosition = listSign.get(0).getJobPosition();
						issueDate = listSign.get(0).getIssueDate();
						issueMonth = listSign.get(0).getIssueMonth();
						issueYear = listSign.get(0).getIssueYear();
						
					}
					
				}
				
				if(!"".equals(orgLogo)){
					File folder = new File(config.getPathOrgLogo());
					// The logo file is named after the registration reference number and is added
					// only when it exists and is not a directory.
					String orgLogoPath = folder.getAbsolutePath() + File.separator + config.getRegRefNo() + ".png";
					File f = new File(orgLogoPath);
					if(f.exists() && !f.isDirectory()) { 
						parameters.put("ORG_LOGO",orgLogoPath);	
					}
				}
				
				// The template receives the last row of the current window as pageLast.
				parameters.put("pageLast",endRow);
				parameters.put("signaturePic",signPic);
				parameters.put("signFullname",signFullname);
				parameters.put("signJobPosition",signJobPosition);
				parameters.put("issueDate", issueDate);
				parameters.put("issueMonth", issueMonth);
				parameters.put("issueYear", issueYear);
					
				// Builds the detail rows for the current startRow to endRow window, with refDocNo
				// and the block size.
				listDet = pnd1aReportServ.setDetailReportPND353Bis("ภงด3", refDocNo, startRow, endRow, PAGE_OF_PDF);
				
				// Output names run fileTextName_WTC1, fileTextName_WTC2 and so on, in pathSavePDF.
				ReportUtils.createReport(pathSavePDF, masPdfName,masTemplate,parameters,listDet);
				
				pdfFile++;
				
			} while(pdfFile <= maxPdfFile);			
			
			logger.info(">> Delete temp data");
			// Skipped when an earlier step throws, in which case the rows remain until the next
			// run's first delete.
			PND50BisService.deletePND353();
			logger.info("OK");
			
			logger.info(">> Open folder "+pathSavePDF);
			SVSFilesCreatorUtils.openExplorer(pathSavePDF);
			logger.info("OK");
			
			logger.info("Create Withholding Tax Certificate Complete");
		
		}catch(Exception ex){
			//Update Error Message
			try{
			  // Recording the error status is wrapped in its own try, so a failure there still
			  // lets the original exception message be logged.
			  if(!"".equals(fileTextName)){
				  LoggerSQLite.InsertProcess(fileTextName,"Report|Error");
			  }
			  
			}catch(Exception e){
				logger.error("Cannot update FileStatus");
			}
			
			logger.error("Exception while create WTC report: " + ex.getMessage());
		}
		
		
	}
}
