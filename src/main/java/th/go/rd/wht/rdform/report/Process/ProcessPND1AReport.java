/*
 * Produces PND1A PDFs: optional detail files read from CSV in chunks, then a master file, followed
 * by recording the outcome. PND1AReport.preparePrintReport supplies the reference data. On status
 * "0" the sender NID and branch are split into one-character parameters, and detail PDFs are made
 * when the option is "Y". The master PDF then uses the same parameter map, so it also carries
 * pageLast and startPage from the last detail pass. ReportFunctionService stores the reference
 * data with month "0", or certificate status "1" on a non-zero status. LoggerSQLite gets Complete
 * or Error.
 */
package th.go.rd.wht.rdform.report.Process;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

import th.go.rd.wht.rdform.log.LoggerSQLite;
import th.go.rd.wht.rdform.report.dto.Pnd1AMasRepDTO;
import th.go.rd.wht.rdform.report.dto.Pnd1AttachRepDTO;
import th.go.rd.wht.rdform.report.dto.PndDto;
import th.go.rd.wht.rdform.report.service.PND1AReport;
import th.go.rd.wht.rdform.report.service.ReportFunctionService;
import th.go.rd.wht.rdform.svs.bean.Pnd1ADetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ADetTaxBean;
import th.go.rd.wht.rdform.utils.FileUtils;
import th.go.rd.wht.rdform.utils.ProxySetting;
import th.go.rd.wht.rdform.utils.ReportUtils;
import th.go.rd.wht.rdform.utils.ResourcesFactory;
import th.go.rd.wht.rdform.utils.ResourcesUtils;
import th.go.rd.wht.rdform.utils.SVSFilesCreatorUtils;
import th.go.rd.wht.rdform.utils.Tools;
import th.go.rd.wht.rdform.webservice.dto.GetRefDocNoResponseDTO;

public class ProcessPND1AReport {
	private final static Logger logger           = Logger.getRootLogger();
	/**
	 * Detail rows per page. It drives both the total page count and each chunk's starting page
	 * number.
	 */
	private final static int    NUMBER_ROWS_OF_PAGE         = 7;
	
	/**
	 * Needs at least five arguments, the fifth being the detail option "Y" or anything else. A
	 * sixth argument names the output files and is used unchanged, unlike in the DB01 process.
	 * Missing arguments throw to the caller because they are read outside the try.
	 */
	public static String main(String[] args) {
		logger.info(">> ProcessPND1AReport");
		String refDocNo = "";
		String whtCcode = "";
		
		ResourcesFactory config          = new ResourcesFactory("config/config.xml");
		
		String pndType                   = args[0];
		String nid                       = args[1];
		String noOfSend                  = args[2];
		String fileFormat                = args[3];
		String option                    = args[4];
		String fileTextName              = pndType;
		if(args.length==6){
				fileTextName              = args[5];
		}
		String pathSavePDF               = ResourcesUtils.getPathExportPdf(config,pndType);
		String regRefNo                  = config.getRegRefNo();
		
		try{
			
			ProxySetting.setUpProxy();
			logger.info("OK");
			PND1AReport pnd1aReport  = new PND1AReport(fileFormat, nid, noOfSend);
			GetRefDocNoResponseDTO svsResponseData = pnd1aReport.preparePrintReport();
			// If the reference number is null and the status is "0", neither branch runs, but
			// completion is still logged.
			if(svsResponseData.getRefDocNo()!=null && svsResponseData.getCertErrorStatus().equals("0")){
			 
		    	ArrayList<Pnd1AMasRepDTO> masList = pnd1aReport.retrieveMasReport();
		        String nid1="";
		       	String nid2="";
				String nid3="";
				String nid4="";
				String nid5="";
				String nid6="";
				String nid7="";
				String nid8="";
				String nid9="";
				String nid10="";
				String nid11="";
				String nid12="";
				String nid13="";
				
				String branchNo1="";
				String branchNo2="";
				String branchNo3="";
				String branchNo4="";
				String branchNo5="";
				String branchNo6="";
				
				String branchNo = masList.get(0).getBranchNo();
				String whtNid   = masList.get(0).getNid();
				// Exactly 13 characters fill nid1 to nid13 one character each. A 6-character
				// branch fills branchNo1 to branchNo6. Any other length leaves that group empty.
				if(whtNid.length()==13){
						
					nid1   = whtNid.substring(0,1);
					nid2   = whtNid.substring(1,2);
					nid3   = whtNid.substring(2,3);
					nid4   = whtNid.substring(3,4);
					nid5   = whtNid.substring(4,5);
					nid6   = whtNid.substring(5,6);
					nid7   = whtNid.substring(6,7);
					nid8   = whtNid.substring(7,8);
					nid9   = whtNid.substring(8,9);
					nid10  = whtNid.substring(9,10);
					nid11  = whtNid.substring(10,11);
					nid12  = whtNid.substring(11,12);
					nid13  = whtNid.substring(12,13);
				}
				
				
				
				if(branchNo.length()==6){
					branchNo1   = branchNo.substring(0,1);
					branchNo2   = branchNo.substring(1,2);
					branchNo3   = branchNo.substring(2,3);
					branchNo4   = branchNo.substring(3,4);
					branchNo5   = branchNo.substring(4,5);
					branchNo6   = branchNo.substring(5,6);
				}
				
				refDocNo =  Tools.refDocNoFormatToFormal(svsResponseData.getRefDocNo());
			    whtCcode =  svsResponseData.getWhtCcode();
			    ArrayList<PndDto>    listM          =    pnd1aReport.getMas(masList);

				Map<String,Object> parameters     = new HashMap<String,Object>();
				parameters.put("refDocNo",        refDocNo);
				parameters.put("regRefNo",        Tools.regNoFormatToFormal(regRefNo));  
				parameters.put("whtCcode",        whtCcode);
				parameters.put("nid1",            nid1);
				parameters.put("nid2",            nid2);
				parameters.put("nid3",            nid3);
				parameters.put("nid4",            nid4);
				parameters.put("nid5",            nid5);
				parameters.put("nid6",            nid6);
				parameters.put("nid7",            nid7);
				parameters.put("nid8",            nid8);
				parameters.put("nid9",            nid9);
				parameters.put("nid10",           nid10);
				parameters.put("nid11",           nid11);
				parameters.put("nid12",           nid12);
				parameters.put("nid13",           nid13);
				
				
				parameters.put("branchNo1",       branchNo1);
				parameters.put("branchNo2",       branchNo2);
				parameters.put("branchNo3",       branchNo3);
				parameters.put("branchNo4",       branchNo4);
				parameters.put("branchNo5",       branchNo5);
				parameters.put("branchNo6",       branchNo6);
				
			    String masPdfName = fileTextName+"_MAS";
			    File masTemplate  = new File(ResourcesUtils.getPathSourceFileTemplateMas(config,pndType,""));
			    
			    if(option.equals("Y")){
			    	logger.info(">> Create Detail PDF");
			    	
			    	int startReadRecord = 0;
			    	// maxArrayRecord is a static field on FileUtils, so the 1400-row chunk size
			    	// stays in effect for later FileUtils use in the same JVM. The loop below also
			    	// advances its read offset by this value.
			    	FileUtils.maxArrayRecord  = 1400;
			    	
			    	int detPdfFile = 0; 
			    	// The detail and tax CSVs are located by type, NID and send number, e.g.
			    	// <import>/<pndType>/<pndType>_DET_<nid>_<noOfSend>.csv and the matching
			    	// _DET_TAX_ file.
			    	String detFile    = config.getPathImportCSV()+"/"+pndType+"/"+pndType+"_"+"DET"+"_"+nid+"_"+noOfSend+".csv";
					String detTaxFile =  config.getPathImportCSV()+"/"+pndType+"/"+pndType+"_"+"DET_TAX_"+nid+"_"+noOfSend+".csv";
			    	
					ArrayList<Pnd1ADetBean> arrDetBean = null;
					ArrayList<Pnd1ADetTaxBean>arrDetTaxBean = null;
					// The total row count is the first master row's NumItem6 with thousands
					// separators removed, e.g. "1,500" becomes 1500. A non-numeric value throws
					// NumberFormatException into the catch below.
					int totNum =  Integer.parseInt(listM.get(0).getNumItem6().replaceAll(",",""));
					// Above one chunk the detail files are numbered from 1 (_DET1, _DET2 and so
					// on). Otherwise the first file is plain _DET and later ones are numbered.
					if(totNum > FileUtils.maxArrayRecord){
						detPdfFile = 1;
					}
					// Total pages at 7 rows each: 1500 rows gives ceil(214.29) = 215, so pageLast
					// is "215". maxDetPdfFile, here ceil(1500/1400) = 2, is used only in the
					// progress log.
					int count=(int)Math.ceil(totNum/(double)NUMBER_ROWS_OF_PAGE);
					int maxDetPdfFile=(int)Math.ceil((double)totNum/(double)FileUtils.maxArrayRecord);
					String pageLast = ""+Tools.dtoa(count,"#,##0");
					// From here on, count is reused as the number of rows already emitted.
					// startPage is therefore the number of full pages before each chunk: 0 first,
					// then 1400/7 = 200.
					count = 0;
					do{  // Detail PDF Multiply file loop
						if(detPdfFile > 0){ logger.info("detPdfFile = "+detPdfFile+"/"+maxDetPdfFile); }
						
						// Each pass reads both CSVs from the same offset and hands the rows to
						// pnd1aReport before the offset moves on by one chunk.
						arrDetBean    = FileUtils.readTextDelimitedtoArrayList(detFile,"\\|",startReadRecord);
						arrDetTaxBean = FileUtils.readTextDelimitedtoArrayList(detTaxFile,"\\|",startReadRecord);
						
						pnd1aReport.setDetList(arrDetBean );
						pnd1aReport.setDetTaxList(arrDetTaxBean );
						
						startReadRecord +=FileUtils.maxArrayRecord;  
						
						ArrayList<Pnd1AttachRepDTO>    detList  =    pnd1aReport.retrieveDetReport();
						ArrayList<PndDto> 			   listD    =    pnd1aReport.getDet(detList);
						
					    parameters.put("pageLast","" +pageLast);
					    parameters.put("startPage",(count/NUMBER_ROWS_OF_PAGE));
					    count+=arrDetBean.size();
						listM.get(0).setNoOfAttchElec(pageLast); //เอกสารนี้ประกอบด้วย ข้อมูลรายการ รวม 1.1 หน้า
			
						String detPdfName = fileTextName+"_DET"+( detPdfFile > 0 ? detPdfFile :"");
						
						File detTemplate = new File(ResourcesUtils.getPathSourceFileTemplateDet(config,pndType,""));
						ReportUtils.createReport(pathSavePDF,detPdfName,detTemplate,parameters,listD);
						detPdfFile++;
					}while( !arrDetBean.isEmpty());  // Detail PDF File Multiply Loop Break
				}else{
					listM.get(0).setNoOfAttchElec("0");
				}
			    
			    // Whatever the detail loop set, the first master row's attachment field is set
			    // again here: "1" for an empty reference number, otherwise "-".
			    if("".equals(svsResponseData.getRefDocNo()))
					listM.get(0).setNoOfAttchElec("1"); //เอกสารนี้ประกอบด้วย ข้อมูลรายการ รวม 1.1 หน้า
			    else
			    	listM.get(0).setNoOfAttchElec("-"); //เอกสารนี้ใช้สำหรับข้อมูลอิเล็กทรอนิ
			    
			    logger.info(">> Create Master PDF");
			    ReportUtils.createReport(pathSavePDF,masPdfName,masTemplate,parameters,listM);
			    
			    // A fixed month "0" is stored with the tax year from the first master row, where
			    // DB01 passes a period.
			    String taxMonth="0";
			    ReportFunctionService.updateSwcRefdocNoData(svsResponseData,fileFormat,nid,pndType,taxMonth,listM.get(0).getTaxYear(),noOfSend);

			    SVSFilesCreatorUtils.openExplorer(pathSavePDF);
			
			}else if(svsResponseData.getCertErrorStatus() != null && !(svsResponseData.getCertErrorStatus().equals("0")) ){
				 ArrayList<PndDto> listM = pnd1aReport.getMas(pnd1aReport.retrieveMasReport());
				 // Certificate status "1" is stored with month "0" and the tax year taken from a
				 // fresh read of the master rows.
				 ReportFunctionService.updateCerStatData("1",fileFormat,nid,noOfSend,pndType,"0",listM.get(0).getTaxYear());
			}
			
			if (!"".equals(fileTextName)) {
					LoggerSQLite.InsertProcess(fileTextName,"Report|Complete");
					LoggerSQLite.InsertProcess(fileTextName+"_PDF",pathSavePDF,"Report|Complete");
			}
			logger.info("Create Report Complete");
			
		}catch(Exception ex){
			// Error logging has its own try so a LoggerSQLite failure cannot mask the original
			// exception. Nothing is rethrown, and the returned string keeps whatever was set
			// before the failure.
			try{
				if (!"".equals(fileTextName)) {
					LoggerSQLite.InsertProcess(fileTextName,"Report|Error");
				}
			}catch(Exception e){
				logger.error("Cannot update FileStatus");
			}
			logger.error("Exception while create PND1A report: "+ex.getMessage());
		}
		return refDocNo+" "+whtCcode+" "+pathSavePDF;
	}
}
