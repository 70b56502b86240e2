/*
 * Builds withholding tax certificate PDFs for a PND2A submission from four pipe-delimited CSV
 * exports. main reads its settings from the command line and config/config.xml, clears the
 * temporary tables, loads the master, summary, detail and detail-tax rows, and runs the tax
 * calculation over them. It then counts the rows returned by getNidWhldFromTmpTax and writes one
 * PDF per block of up to PAGE_OF_PDF rows from the SVSR019 template. Signature, logo and
 * page-range values reach the template through one parameter map that is reused for every file.
 * Afterwards the temporary tables are cleared again and the output folder is opened; any exception
 * ends the run and is recorded against the text file name.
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
import th.go.rd.wht.rdform.svs.bean.Pnd2ADetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2ADetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2AMasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2ASumBean;
import th.go.rd.wht.rdform.utils.FileUtils;
import th.go.rd.wht.rdform.utils.ProxySetting;
import th.go.rd.wht.rdform.utils.ReportUtils;
import th.go.rd.wht.rdform.utils.ResourcesFactory;
import th.go.rd.wht.rdform.utils.ResourcesUtils;
import th.go.rd.wht.rdform.utils.SVSFilesCreatorUtils;
import th.go.rd.wht.rdform.utils.Tools;

public class Report50BisPND2A {

	private static final Logger logger = Logger.getRootLogger();
	/**
	 * Number of rows each PDF covers; the file count and every file's row window are derived from
	 * it.
	 */
	private static int PAGE_OF_PDF = 500;
	
	public static void main(String[] args){
		logger.info(">> Report50BisPND2A");
		
		ResourcesFactory config = new ResourcesFactory("config/config.xml");
		
		// Index 7 holds the tax year only when exactly eight arguments are passed; fewer than
		// eight throws here, before the try block, so no error status is written.
		String pndType = args[0];
		String nid = args[1];
		String noOfSend = args[2];
		String fileFormat = args[3]; 			
		String option = args[4]; 			
		String fileTextName = args[5]; 		
		String signId = args[6]; 
		String taxYear = args[7]; 
		
		String orgLogo = "";
		// With nine arguments the values shift: the eighth becomes the logo flag and the ninth the
		// tax year.
		if(args.length == 9){
			orgLogo = args[7];			
			taxYear = args[8]; 
		}
		
		String pathSavePDF = ResourcesUtils.getPathExportPdf(config, pndType);
		String masPdfName = fileTextName + "_WTC";
		String refDocNo = "";
		
		// One template file serves every PDF this run writes.
		File masTemplate = new File(ResourcesUtils.getPathSourceFileTemplateMas(config,"SVSR019",""));
		Map<String, Object> parameters = new HashMap<String, Object>();
		
		try {
			
			ProxySetting.setUpProxy();
			
			// The reference number is looked up by the master CSV name and the tax year, so it
			// belongs to the same submission as the files read below.
			refDocNo = PND50BisService.getRefDocNo("PND2A_MAS_"+nid+"_"+noOfSend+".csv",taxYear);
			PND1AReport50Bis pnd1aReportServ = new PND1AReport50Bis();
			
			/*CSV File*/
			String filePath = config.getPathImportCSV()+File.separator+pndType+File.separator;
			String pathFileMas = filePath + "PND2A_MAS_"+nid+"_"+noOfSend+".csv";
			String pathFileDet = filePath + "PND2A_DET_"+nid+"_"+noOfSend+".csv";
			String pathFileDetTax = filePath + "PND2A_DET_TAX_"+nid+"_"+noOfSend+".csv";
			String pathFileSum = filePath + "PND2A_SUM_"+nid+"_"+noOfSend+".csv";
			
			/*SVS Temporary Format*/
			String svsDataFile = "";
			String tmpsvsDataFile = ""; 
			String pathCheckSum = ResourcesUtils.getPathExportSVS(config, pndType);
			
			//delete all data before insert 
			PND50BisService.deletePND12();
			logger.info("OK");
			
			//read data from file
			logger.info(">> Read data and create bean");
		
			ArrayList<Pnd2AMasBean> arrMasBean = FileUtils.readTextDelimitedtoArrayList(pathFileMas, "\\|");
			// Only the first master row is inserted; an empty master file makes get(0) throw, and
			// the catch below records a report error.
			Pnd2AMasBean pnd2aMasBean = arrMasBean.get(0);
			PND50BisService.insertPND2AMasBis(pnd2aMasBean);
			
			ArrayList<Pnd2ASumBean> arrSumBean = FileUtils.readTextDelimitedtoArrayList(pathFileSum, "\\|");
			PND50BisService.insertPND2ASumBis(arrSumBean);
			
			ArrayList<Pnd2ADetBean> arrDetBean = FileUtils.readTextDelimitedtoArrayList(pathFileDet, "\\|");
			PND50BisService.insertPND2ADetBis(arrDetBean);
			
			ArrayList<Pnd2ADetTaxBean> arrDetTaxBean = FileUtils.readTextDelimitedtoArrayList(pathFileDetTax, "\\|");
			PND50BisService.insertPND2ADetTaxBis(arrDetTaxBean);
			
			logger.info("OK");			
			
			logger.info(">> Calculating Tax PND2A");
			
			// Called only after all four inserts; the row count used for paging is read from
			// temporary tax data after this step.
			PND1AReport50Bis.processingBis50();
			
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
			
			// For example, 1203 rows give 3 files with tmpModNid 203, and 300 rows give 1 file
			// whose endRow is cut to 300. With 0 rows maxPdfFile is 0, but the do-while still runs
			// once for rows 1 to 500.
			maxPdfFile = (int) Math.ceil((double)countTmpNid / PAGE_OF_PDF);
			tmpModNid = countTmpNid % PAGE_OF_PDF;
			if(maxPdfFile == 1 && tmpModNid != 0){
				endRow = tmpModNid;
			}
			
			do{
				
				logger.info("Create " + pdfFile + " of " + maxPdfFile);
				masPdfName = fileTextName + "_WTC" + pdfFile;
				
				// Middle files take the next full block. The first file keeps the initial window
				// of 1 to endRow, so 1203 rows give 1 to 500, then 501 to 1000, then 1001 to 1203.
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
						
				// A signId of "0" keeps the default picture and empty signer fields. Otherwise the
				// lookup repeats for every file, and only the first row returned is used.
				if(!"0".equals(signId)){
					
					listSign = pnd1aReportServ.getDataSignature(signId);
					
					if(listSign.size() > 0){

						signPic = Tools.chkNull(listSign.get(0).getFileName());
						// An empty file name falls back to default.png without setting SIGN_DIR.
						// Because parameters is created once, any entry put here stays in the map
						// for the later files.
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
					// The logo is looked up by the registration reference number. It is passed to
					// the report only if it exists as a regular file.
					String orgLogoPath = folder.getAbsolutePath() + File.separator + config.getRegRefNo() + ".png";
					File f = new File(orgLogoPath);
					if(f.exists() && !f.isDirectory()) { 
						parameters.put("ORG_LOGO",orgLogoPath);	
					}
				}
				
				// pageLast passes the last row of this file's window to the template.
				parameters.put("pageLast",endRow);
				parameters.put("signaturePic",signPic);
				parameters.put("signFullname",signFullname);
				parameters.put("signJobPosition",signJobPosition);
				parameters.put("issueDate", issueDate);
				parameters.put("issueMonth", issueMonth);
				parameters.put("issueYear", issueYear);
					
				// Fetches the detail rows for this file's startRow to endRow window, together with
				// refDocNo and the block size.
				listDet = pnd1aReportServ.setDetailReport50Bis("ภงด2ก", refDocNo, startRow, endRow, PAGE_OF_PDF);
				
				// Each file is saved in pathSavePDF as fileTextName_WTC followed by its 1-based
				// number.
				ReportUtils.createReport(pathSavePDF, masPdfName,masTemplate,parameters,listDet);
				
				pdfFile++;
				
			} while(pdfFile <= maxPdfFile);			
			
			logger.info(">> Delete temp data");
			// If an exception occurs before this point, this clear is skipped and the rows stay
			// until the next run's initial delete.
			PND50BisService.deletePND12();
			logger.info("OK");
			
			logger.info(">> Open folder "+pathSavePDF);
			SVSFilesCreatorUtils.openExplorer(pathSavePDF);
			logger.info("OK");
			
			logger.info("Create Withholding Tax Certificate Complete");
		
		}catch(Exception ex){
			//Update Error Message
			try{
			  // The status update has its own try, so a failure while recording it does not stop
			  // the original exception from being logged below.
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
