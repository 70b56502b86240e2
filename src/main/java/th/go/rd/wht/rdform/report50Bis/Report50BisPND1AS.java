/*
 * Command-line entry point that turns one PND1AS submission, held as four pipe-delimited CSV
 * files, into withholding tax certificate PDFs. It clears the temporary tables, loads the MAS,
 * SUM, DET and DET_TAX files through PND50BisService, and runs the tax calculation. It then splits
 * the withholder IDs found in the temporary tax data into runs of PAGE_OF_PDF and renders one PDF
 * per run from template SVSR019, adding signature and logo parameters. Afterwards the temporary
 * data is cleared again and the export folder is opened. An exception in these steps is logged and
 * recorded as a report error against the text file name.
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
import th.go.rd.wht.rdform.svs.bean.Pnd1ASDetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASDetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASMasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASSumBean;
import th.go.rd.wht.rdform.utils.FileUtils;
import th.go.rd.wht.rdform.utils.ProxySetting;
import th.go.rd.wht.rdform.utils.ReportUtils;
import th.go.rd.wht.rdform.utils.ResourcesFactory;
import th.go.rd.wht.rdform.utils.ResourcesUtils;
import th.go.rd.wht.rdform.utils.SVSFilesCreatorUtils;
import th.go.rd.wht.rdform.utils.Tools;

public class Report50BisPND1AS
{
    private static final Logger logger = Logger.getRootLogger();
    /**
     * Rows per PDF file; it sets each file's row range and is also passed to setDetailReport50Bis.
     */
    private static int PAGE_OF_PDF = 500;

    public static void main(String[] args) {
        logger.info(">> Report50BisPND1AS");
        
        /* LOAD CONFIG AND INITIAL PATH */
        ResourcesFactory config = new ResourcesFactory("config/config.xml");
       
        // At least eight arguments are required. These reads sit outside the try block, so with
        // fewer arguments main throws before any error record is written.
        String pndType = args[0];
        String nid = args[1];
        String noOfSend = args[2];
        String fileFormat = args[3];
        String option = args[4];
        String fileTextName = args[5];
        String signId = args[6];
        String taxYear = args[7];
        String orgLogo = "";
        // With nine arguments the eighth is the logo flag and the ninth the tax year. With eight,
        // the eighth is the tax year and no logo is used.
        if(args.length == 9){
            orgLogo = args[7];
            taxYear = args[8];
        }
        
        String pathSavePDF = ResourcesUtils.getPathExportPdf(config, pndType); //<------------- Export Path PDF
        // Only a starting value; the loop renames every file as fileTextName + "_WTC" + file
        // number, e.g. "abc_WTC1", "abc_WTC2".
        String masPdfName = fileTextName+"_WTC";
        String refDocNo = "";
        File masTemplate = new File(ResourcesUtils.getPathSourceFileTemplateMas(config, "SVSR019",""));
        // Created once, outside the loop, so SIGN_DIR and ORG_LOGO stay in the map for every later
        // file once they are put.
        Map<String, Object> parameters = new HashMap<>();

        try {
            ProxySetting.setUpProxy();
            // The reference number is looked up from the MAS file name and the tax year before any
            // file is read. For example, nid 123 and noOfSend 1 give "PND1AS_MAS_123_1.csv".
            refDocNo = PND50BisService.getRefDocNo("PND1AS_MAS_" + nid +"_" + noOfSend +".csv", taxYear);
            PND1AReport50Bis pnd1aReportServ = new PND1AReport50Bis();
            String filePath = config.getPathImportCSV() + File.separator + pndType + File.separator;
                    
            String pathFileMas = filePath +"PND1AS_MAS_" + nid +"_" + noOfSend +".csv";
            String pathFileDet = filePath +"PND1AS_DET_" + nid +"_" + noOfSend +".csv";
            String pathFileDetTax = filePath +"PND1AS_DET_TAX_" + nid +"_" + noOfSend +".csv";
            String pathFileSum = filePath +"PND1AS_SUM_" + nid +"_" + noOfSend +".csv";
  
            String svsDataFile = "", tmpsvsDataFile = "";
            ResourcesUtils.getPathExportSVS(config, pndType);
       
            //****** STEP 1 : DELETE TEMP TABLE ******//
            PND50BisService.deletePND12();
            logger.info("OK");
            
            //****** STEP 2 : READ CSV FILE AND NEW BEAN ******//
            logger.info(">> Read data and create bean");
            
            //----- READ PND1AS_MAS -----//
            ArrayList<Pnd1ASMasBean> arrMasBean = FileUtils.readTextDelimitedtoArrayList(pathFileMas, "\\|");
            // Only the first MAS row is inserted. An empty MAS file makes get(0) throw, which is
            // handled by the catch block.
            Pnd1ASMasBean pnd1asMasBean = arrMasBean.get(0);
            PND50BisService.insertPND1ASMasBis(pnd1asMasBean);
            
            //----- READ PND1AS_SUM -----//        
            ArrayList<Pnd1ASSumBean> arrSumBean = FileUtils.readTextDelimitedtoArrayList(pathFileSum, "\\|");
            PND50BisService.insertPND1ASSumBis(arrSumBean);
            
            //----- READ PND1AS_DET -----//        
            ArrayList<Pnd1ASDetBean> arrDetBean = FileUtils.readTextDelimitedtoArrayList(pathFileDet, "\\|");
            PND50BisService.insertPND1ASDetBis(arrDetBean);
            
            //----- READ PND1AS_DET_TAX -----//        
            ArrayList<Pnd1ASDetTaxBean> arrDetTaxBean = FileUtils.readTextDelimitedtoArrayList(pathFileDetTax, "\\|");
            PND50BisService.insertPND1ASDetTaxBis(arrDetTaxBean);
                
            logger.info("OK");
            
            //**** CALCULATE TAX **//
            logger.info(">> Calculating Tax PND1AS");
            // Called only after all four files have been inserted.
            PND1AReport50Bis.processingBis50();
            
            //****** STEP 9 : CREATE WTC REPORT ******//
            //*** set listDet Default
            ArrayList<PndDetDTO> listDet = new ArrayList<>();
            ArrayList<SignatureDTO> listSign = new ArrayList<>();
            logger.info("OK");
            logger.info(">> Create Withholding Tax Certificate PDF");

            //*** set Tax info to get data and create Tax Report
            int pdfFile = 1;
            int startRow = 1;
            int endRow = PAGE_OF_PDF;
            
            // The number of IDs returned here decides how many PDFs are produced and each file's
            // row range.
            ArrayList<String> tmpNid = PND50BisService.getNidWhldFromTmpTax();

            int countTmpNid = tmpNid.size();
            int maxPdfFile = 0;
            int tmpModNid = 0;

            // Worked example: 1200 IDs give maxPdfFile = ceil(2.4) = 3 and a remainder of 200.
            // 1000 IDs give 2 files and a remainder of 0.
            maxPdfFile = (int) Math.ceil((double) countTmpNid / (double) PAGE_OF_PDF);
            tmpModNid = (countTmpNid % PAGE_OF_PDF);

            //*** Set only 1 file pdf
            if (maxPdfFile == 1 && tmpModNid != 0) {
                endRow = tmpModNid;
            }

            // A do-while runs at least once. With zero IDs maxPdfFile is 0, yet one file is still
            // built for rows 1 to 500 before the loop condition stops it.
            do {
                logger.info("Create " + pdfFile + " of " + maxPdfFile);

                //*** Set variable
                masPdfName = fileTextName+"_WTC"+pdfFile;

                // Middle files move forward by one full page. With 1200 IDs, file 2 covers rows
                // 501 to 1000.
                if (pdfFile > 1 && pdfFile < maxPdfFile) {
                    startRow = endRow + 1;
                    endRow = endRow + PAGE_OF_PDF;
                }

                // With 1200 IDs, file 3 covers rows 1001 to 1000 + 200 = 1200. With 1000 IDs and a
                // zero remainder, file 2 covers rows 501 to 1000.
                if (pdfFile > 1 && pdfFile == maxPdfFile) {
                    startRow = endRow + 1;
                    // a zero remainder means the last file holds a full page
                    endRow = endRow + (tmpModNid != 0 ? tmpModNid : PAGE_OF_PDF);
                }
                
                //*** Set Signature
                String signPic = "default.png";
                String signFullname = "";
                String signJobPosition = "";
                  String issueDate = "";
                  String issueMonth = "";
                  String issueYear = "";
                
                // A signId of "0" means no signatory, so default.png and empty name, position and
                // date fields are used. The signature is looked up again on every pass of the
                // loop.
                if(!"0".equals(signId)){
                    listSign = pnd1aReportServ.getDataSignature(signId);
                    if (listSign.size() > 0) {
                          // Only the first signature record is used. SIGN_DIR is set only when
                          // that record has a non-empty file name.
                          signPic = Tools.chkNull(listSign.get(0).getFileName());
                        if (signPic.equals("")) {
                            signPic = "default.png";
                        }else{
                            parameters.put("SIGN_DIR", listSign.get(0).getPathFile());
                        }
                          // The title and first name are joined with no space between them; only
                          // the surname is preceded by a space.
                          signFullname = listSign.get(0).getTitleName() + listSign.get(0).getFirstName() + " " + listSign.get(0).getSurName();
                          signJobPosition = listSign.get(0).getJobPosition();
                          issueDate = listSign.get(0).getIssueDate();
                          issueMonth = listSign.get(0).getIssueMonth();
                          issueYear = listSign.get(0).getIssueYear();
                    }
                }

                // Only whether a logo argument was given is checked. Its value is not used,
                // because the file name is built from the registration reference number.
                if(!"".equals(orgLogo)){
                    File folder = new File(config.getPathOrgLogo());

                    // The logo path is the absolute configured logo folder plus the registration
                    // reference number and ".png". It is passed on only when a regular file exists
                    // there.
                    String orgLogoPath = folder.getAbsolutePath()+File.separator+config.getRegRefNo()+".png";
                    File f = new File(orgLogoPath);
                    if(f.exists() && !f.isDirectory()) { 
                        parameters.put("ORG_LOGO", orgLogoPath);
                    }
                    
                }
                
                // pageLast is the last row number of the current file, not a page count.
                parameters.put("pageLast", endRow);

                parameters.put("signaturePic", signPic);
                parameters.put("signFullname", signFullname);
                parameters.put("signJobPosition", signJobPosition);
                parameters.put("issueDate", issueDate);
                parameters.put("issueMonth", issueMonth);
                parameters.put("issueYear", issueYear);
                
                
                // Fetches the detail rows from startRow to endRow under this form label; these
                // become the data source for the PDF.
                listDet =  pnd1aReportServ.setDetailReport50Bis("ภงด1กพ", refDocNo, startRow, endRow, PAGE_OF_PDF);
                
                ReportUtils.createReport(pathSavePDF, masPdfName, masTemplate, parameters, listDet);
                
                pdfFile = pdfFile + 1;
            } while (pdfFile <= maxPdfFile);

            //****** STEP 12 : DELETE TEMP DATA AFTER CREATE REPORT******//
            logger.info(">> Delete temp data");
            // Clearing after the loop, as well as at the start of the run, keeps leftover
            // temporary rows out of the next run. A run that ends in the catch block skips this
            // delete and relies on the next run's delete at its start.
            PND50BisService.deletePND12();
            logger.info("OK");
            
            //****** STEP 13 : OPEN FOLDER ******//
            logger.info(">> Open folder " + pathSavePDF.replace("\\", ""));
            // The folder is opened with the unchanged path; the backslashes are removed only in
            // the logged text.
            SVSFilesCreatorUtils.openExplorer(pathSavePDF);
            logger.info("OK");
            
            logger.info("Create Withholding Tax Certificate Complete");
                
        } catch (Exception ex) {
            // A failure to write the error record is logged and ignored, so the original
            // exception's message is still logged afterwards.
            try {
                if (!"".equals(fileTextName)) {
                    LoggerSQLite.InsertProcess(fileTextName, "Report|Error");
                }
            } catch (Exception e) {
                logger.error("Cannot update FileStatus");
            }
            logger.error("Exception while create WTC report: " + ex.getMessage());
        }
    }
}
