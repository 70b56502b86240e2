/*
 * Builds withholding tax certificate PDFs for one PND53 submission, using the command-line
 * arguments. It reads pipe-delimited master, detail and detail-tax CSV files named from nid and
 * noOfSend, and loads them into temporary tables through PND50BisService. It then runs the tax
 * processing step and renders the rows from getNidWhldFromTmpTax in batches of PAGE_OF_PDF, one
 * PDF per batch, through ReportUtils. The temporary tables are cleared before loading and again
 * after the last PDF. One parameters map is reused by every batch, so a key put once stays set for
 * later PDFs.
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
import th.go.rd.wht.rdform.svs.bean.Pnd53DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd53DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd53MasBean;
import th.go.rd.wht.rdform.utils.FileUtils;
import th.go.rd.wht.rdform.utils.ProxySetting;
import th.go.rd.wht.rdform.utils.ReportUtils;
import th.go.rd.wht.rdform.utils.ResourcesFactory;
import th.go.rd.wht.rdform.utils.ResourcesUtils;
import th.go.rd.wht.rdform.utils.SVSFilesCreatorUtils;
import th.go.rd.wht.rdform.utils.Tools;

public class Report50BisPND53 {
	private static final Logger logger = Logger.getRootLogger();
    /**
     * Sets the number of rows in each PDF, and is also passed to setDetailReportPND353Bis as its
     * page size.
     */
    private static int PAGE_OF_PDF = 500;
	
	public static void main(String[] args) {
		logger.info(">> Report50BisPND53");
		ResourcesFactory config = new ResourcesFactory("config/config.xml");
		
		String pndType = args[0];
		String nid = args[1];
		String noOfSend = args[2];
		String fileFormat = args[3]; 
		String option = args[4];
		String fileTextName = args[5];
		String signId = args[6];
		
		// With eight arguments, args[7] is the tax year. With nine, args[7] becomes the
		// organisation logo flag and args[8] the tax year.
		String taxYear = args[7];
		String orgLogo = "";
		if (args.length==9) {
            orgLogo = args[7];
            taxYear = args[8];
        }
		
		String pathSavePDF = ResourcesUtils.getPathExportPdf(config, pndType);
        String masPdfName = fileTextName + "_WTC";
        
        String refDocNo = "";
        
        File masTemplate = new File(ResourcesUtils.getPathSourceFileTemplateMas(config, "SVSR019", ""));
		
		Map<String, Object> parameters = new HashMap<String, Object>();
		
		try {
	        ProxySetting.setUpProxy();
	        
	        // Gets the reference number from the master file name and tax year, and every
	        // certificate batch uses it.
	        refDocNo = PND50BisService.getRefDocNo("PND53_MAS_" + nid + "_" + noOfSend + ".csv", taxYear);
	        
	        PND1AReport50Bis pnd1aReportServ = new PND1AReport50Bis();
	        String filePath = config.getPathImportCSV() + File.separator + pndType + File.separator;
	        String pathFileMas = filePath + "PND53_MAS_" + nid + "_" + noOfSend + ".csv";
	        String pathFileDet = filePath + "PND53_DET_" + nid + "_" + noOfSend + ".csv";
	        String pathFileDetTax = filePath + "PND53_DET_TAX_" + nid + "_" + noOfSend + ".csv";
	        String pathFileSum = filePath + "PND53_SUM_" + nid + "_" + noOfSend + ".csv";
	        String svsDataFile = "";
	        String tmpsvsDataFile="";
	        
	        String pathExportSVS = ResourcesUtils.getPathExportSVS(config, pndType);
	        
	    	// Clears the temporary tables before inserting, so rows from an earlier run are not
	    	// processed again.
	    	PND50BisService.deletePND353();
	    	logger.info("OK");
	    	
	    	logger.info(">> Read data and create bean");
	    	ArrayList<Pnd53MasBean> arrMasBean = FileUtils.readTextDelimitedtoArrayList(pathFileMas,"\\|");
	        // Only the first master row is used. An empty master file throws here, and the outer
	        // catch records the error.
	        Pnd53MasBean pnd53MasBean = arrMasBean.get(0);
	        PND50BisService.insertPND53MasBis(pnd53MasBean);
	        
	        ArrayList<Pnd53DetBean> arrDetBean = FileUtils.readTextDelimitedtoArrayList(pathFileDet,"\\|");
	        PND50BisService.insertPND53DetBis(arrDetBean);
	        
	        ArrayList<Pnd53DetTaxBean> arrDetTaxBean = FileUtils.readTextDelimitedtoArrayList(pathFileDetTax,"\\|");
	        PND50BisService.insertPND53DetTaxBis(arrDetTaxBean);
	        
	        logger.info("OK");
	        
	        logger.info(">> Calculating Tax PND53");
	        // Must run after all three inserts, because it works on the rows they loaded.
	        PND1AReport50Bis.processingBis50Pnd353();
	        
	        ArrayList<PndDetDTO> listDet = new ArrayList<PndDetDTO>();
	        ArrayList<SignatureDTO> listSign = new ArrayList<SignatureDTO>();
	        
	        logger.info("OK");
	        
	        logger.info(">> Create Withholding Tax Certificate PDF");
	        
	        int pdfFile = 1;
	        int startRow = 1;
	        int endRow = PAGE_OF_PDF;
	        
	        ArrayList<String> tmpNid = PND50BisService.getNidWhldFromTmpTax();
	        int countTmpNid = tmpNid.size();
	        
	        int maxPdfFile = 0;
	        int tmpModNid = 0;
	        
	        // For example, 1200 ids give ceil(2.4) = 3 PDFs with a remainder of 200. Zero ids give
	        // 0, but the do-while below still runs once.
	        maxPdfFile = (int)Math.ceil((double) countTmpNid /PAGE_OF_PDF);
	        
	        tmpModNid = countTmpNid % PAGE_OF_PDF;
	        // A single PDF with a remainder ends at that count, so 120 ids give rows 1 to 120.
	        // Exactly 500 ids keep endRow at 500.
	        if((maxPdfFile == 1) && (tmpModNid != 0)){
	        	endRow = tmpModNid;
	        }
	        
	        do {
	        	logger.info("Create " + pdfFile + " of " + maxPdfFile);
	        	masPdfName = fileTextName + "_WTC" + pdfFile;
	        	
	        	// Middle batches move forward by one full page. With 1200 ids, PDF 1 covers rows 1
	        	// to 500 and PDF 2 covers 501 to 1000.
	        	if(pdfFile > 1 && pdfFile < maxPdfFile){
		        	startRow = endRow + 1;
		            endRow = endRow + PAGE_OF_PDF;
	
		        }
	
		        // The last batch adds only the remainder, so PDF 3 of 1200 ids covers 1001 to
		        // 1200.
		        if(pdfFile > 1 && pdfFile == maxPdfFile){
		        	startRow = endRow + 1;
		            // a last page that is exactly full has no remainder
		            endRow = endRow + (tmpModNid != 0 ? tmpModNid : PAGE_OF_PDF);
		        }
	        	
	        	// Signature
	            String signPic = "default.png";
	            String signFullname = "";
	            String signJobPosition = "";
	            String issueDate = "";
	            String issueMonth = "";
	            String issueYear = "";

	            // A signId of "0" means no signer, so the default picture and empty name, position
	            // and issue date are kept.
	            if (!"0".equals(signId)) {
	                listSign = pnd1aReportServ.getDataSignature(signId);

	                if (listSign.size()>0) {
	                    signPic = Tools.chkNull(listSign.get(0).getFileName());
	                    if (signPic.equals("")) {
	                        // use default signature
	                        signPic = "default.png";
	                    } else {
	                        // SIGN_DIR is put only when the signature has a file name. Because the
	                        // map is shared, a value put earlier stays for later batches.
	                        parameters.put("SIGN_DIR", listSign.get(0).getPathFile());
	                    }

	                    signFullname = listSign.get(0).getTitleName() + listSign.get(0).getFirstName() + " " + listSign.get(0).getSurName();
	                    signJobPosition = listSign.get(0).getJobPosition();

	                    issueDate = listSign.get(0).getIssueDate();
	                    issueMonth = listSign.get(0).getIssueMonth();
	                    issueYear = listSign.get(0).getIssueYear();
	                }
	            }

	            // Only emptiness of orgLogo is checked. The logo path comes from configuration,
	            // and ORG_LOGO is set only when that file exists.
	            if (!"".equals(orgLogo)) {
	                File folder = new File(config.getPathOrgLogo());
	                // The logo file name is the registration reference number plus ".png".
	                String orgLogoPath = folder.getAbsolutePath() + File.separator + config.getRegRefNo() + ".png";
	                File f = new File(orgLogoPath);
	                if (f.exists() && !f.isDirectory()) {
	                    parameters.put("ORG_LOGO", orgLogoPath);
	                }
	            }

	            // Gives the report the last row number of this batch.
	            parameters.put("pageLast",endRow);
	            parameters.put("signaturePic", signPic);
	            parameters.put("signFullname", signFullname);
	            parameters.put("signJobPosition", signJobPosition);

	            parameters.put("issueDate", issueDate);
	            parameters.put("issueMonth", issueMonth);
	            parameters.put("issueYear", issueYear);

	            // Fetches the detail rows from startRow to endRow for the current PDF.
	            listDet = pnd1aReportServ.setDetailReportPND353Bis("ภงด53", refDocNo, startRow, endRow, PAGE_OF_PDF);
	            // Each PDF is written as fileTextName_WTC followed by its batch number, so batches
	            // never overwrite one another.
	            ReportUtils.createReport(pathSavePDF, masPdfName, masTemplate, parameters, listDet);
	            
	        }while (++pdfFile <= maxPdfFile);
	        logger.info(">> Delete temp data");
	        // Empties the temporary tables once every batch has been rendered.
	        PND50BisService.deletePND353();
	        logger.info("OK");
	        
	        logger.info(">> Open folder " + pathSavePDF );
            SVSFilesCreatorUtils.openExplorer(pathSavePDF);
            logger.info("OK");
            
            logger.info("Create Withholding Tax Certificate Complete");
		}catch (Exception ex) {
			// The nested try keeps a failure while recording the error in SQLite from hiding the
			// original exception. An empty fileTextName skips the record.
			try {
	            if (!"".equals(fileTextName)) {
	                LoggerSQLite.InsertProcess(fileTextName, "Report|Error");
	            }
	        } catch(Exception e) {
	            logger.error("Cannot update FileStatus");
	        }
			// Only the exception message is logged here, not the stack trace.
			logger.error("Exception while create WTC report: " + ex.getMessage());
		}
	}
}
