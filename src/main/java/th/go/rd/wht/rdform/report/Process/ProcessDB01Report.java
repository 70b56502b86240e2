/*
 * Builds the master PDF for a DB01 submission and records the outcome.
 * DB01Report.preparePrintReport returns a GetRefDocNoResponseDTO. When that carries a reference
 * number and certificate status "0", the sender NID and branch are split into one-character
 * parameters. The master rows are then rendered into the configured PDF folder, the reference data
 * is saved through ReportFunctionService, and the folder is opened. A non-zero status instead
 * stores status "1". LoggerSQLite gets Complete or Error, and the method returns the reference
 * number, WHTC code and PDF path joined by spaces.
 */
package th.go.rd.wht.rdform.report.Process;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

import th.go.rd.wht.rdform.log.LoggerSQLite;
import th.go.rd.wht.rdform.report.dto.PndDto;
import th.go.rd.wht.rdform.report.service.DB01Report;
import th.go.rd.wht.rdform.report.service.ReportFunctionService;
import th.go.rd.wht.rdform.svs.bean.Db01MasBean;
import th.go.rd.wht.rdform.utils.ProxySetting;
import th.go.rd.wht.rdform.utils.ReportUtils;
import th.go.rd.wht.rdform.utils.ResourcesFactory;
import th.go.rd.wht.rdform.utils.ResourcesUtils;
import th.go.rd.wht.rdform.utils.SVSFilesCreatorUtils;
import th.go.rd.wht.rdform.utils.Tools;
import th.go.rd.wht.rdform.webservice.dto.GetRefDocNoResponseDTO;

public class ProcessDB01Report {
	private final static Logger logger = Logger.getRootLogger();

	
	/**
	 * Expects at least four arguments: form type, NID, send number and file format. A sixth
	 * argument, if present, names the output with every ".txt" removed. Fewer than four throws
	 * ArrayIndexOutOfBoundsException to the caller, because these reads sit outside the try.
	 */
	public static String main(String[] args) {

		String refDocNo = "";
		String whtCcode = "";
		
		// Config loading and the PDF path lookup happen before the try, so any exception here
		// reaches the caller instead of the error logging below.
		ResourcesFactory config          = new ResourcesFactory("config/config.xml");
		SimpleDateFormat sdf             = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		
		logger.info("# Start Time : "+sdf.format(Calendar.getInstance().getTime()));
		
		
		String pndType                   = args[0];
		String nid                       = args[1];
		String noOfSend                  = args[2];
		String fileFormat                = args[3];
		String option                    = "N";
		String fileTextName              = pndType;
		if(args.length==6)
			fileTextName     = args[5].replace(".txt", "");
		String pathSavePDF               = ResourcesUtils.getPathExportPdf(config,pndType);
		String regRefNo                  = config.getRegRefNo();
		
		try{
			
			ProxySetting.setUpProxy();
			
			DB01Report db01Report             = new DB01Report(fileFormat, nid, noOfSend);
			GetRefDocNoResponseDTO svsResponseData = db01Report.preparePrintReport();
			
			
			// If the reference number is null and the status is "0", neither branch runs, yet
			// completion is still logged below.
			if(svsResponseData.getRefDocNo()!=null && svsResponseData.getCertErrorStatus().equals("0") )
			{
				
				ArrayList<Db01MasBean> masList = db01Report.retrieveMasReport();
				
		       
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
				
				// Only the first master row supplies the sender's branch and NID.
				String branchNo = masList.get(0).getSENDER_BRANCH();
				String whtNid   = masList.get(0).getSENDER_NID();
				// A 13-character NID is split one character per parameter. For example,
				// "1234567890123" gives nid1 "1" through nid13 "3". Any other length leaves all
				// thirteen empty.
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
				
				
				
				// A 6-character branch number is split the same way. For example, "000012" gives
				// branchNo5 "1" and branchNo6 "2". Other lengths leave all six empty.
				if(branchNo.length()==6){
					branchNo1   = branchNo.substring(0,1);
					branchNo2   = branchNo.substring(1,2);
					branchNo3   = branchNo.substring(2,3);
					branchNo4   = branchNo.substring(3,4);
					branchNo5   = branchNo.substring(4,5);
					branchNo6   = branchNo.substring(5,6);
				}
				
				// The formatted reference number goes both into the report parameters and into the
				// returned string.
				refDocNo =	Tools.refDocNoFormatToFormal(svsResponseData.getRefDocNo());
			    whtCcode =	svsResponseData.getWhtCcode();
			    ArrayList<PndDto> listM    	  =    db01Report.getMas(masList);

				Map<String,Object> parameters     = new HashMap<String,Object>();
				parameters.put("refDocNo",        refDocNo);
				parameters.put("regRefNo", 		  Tools.regNoFormatToFormal(regRefNo) );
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
			   File masTemplate = new File(ResourcesUtils.getPathSourceFileTemplateMas(config,pndType,""));
			   // This is reached only with a non-null reference number, so the test is for an
			   // empty one. That case sets the first master row's attachment field to "1"; any
			   // other value sets it to "-".
			   if("".equals(svsResponseData.getRefDocNo())){
					listM.get(0).setNoOfAttchElec("1"); //เอกสารนี้ประกอบด้วย ข้อมูลรายการ รวม 1.1 หน้า
			   }else{
				    listM.get(0).setNoOfAttchElec("-"); //เอกสารนี้ใช้สำหรับข้อมูลอิเล็กทรอนิ
			   }
			   logger.info(">> Create Master PDF");
			   ReportUtils.createReport(pathSavePDF,masPdfName,masTemplate,parameters,listM);
			   // This runs after the PDF is written, so a failed render skips saving the reference
			   // data. Period and year come from the first master row.
			   ReportFunctionService.updateSwcRefdocNoData(svsResponseData,fileFormat,nid,pndType,listM.get(0).getPeriod(),listM.get(0).getYear(),noOfSend);

			   SVSFilesCreatorUtils.openExplorer(pathSavePDF);
		    
	        }else if(svsResponseData.getCertErrorStatus() != null && !(svsResponseData.getCertErrorStatus().equals("0")) ){
				 // The master rows are read again only to get period and year for storing
				 // certificate status "1".
				 ArrayList<PndDto> listM = db01Report.getMas(db01Report.retrieveMasReport());
				 ReportFunctionService.updateCerStatData("1",fileFormat,nid,noOfSend,pndType,listM.get(0).getPeriod(),listM.get(0).getYear());
			}
			
			// fileTextName is empty only when pndType is empty or the sixth argument contained
			// nothing but ".txt". In that case no status is logged.
			if (!"".equals(fileTextName)) {
					LoggerSQLite.InsertProcess(fileTextName,"Report|Complete");
					LoggerSQLite.InsertProcess(fileTextName+"_PDF",pathSavePDF,"Report|Complete");
			}
			logger.info("Create Report Complete");
			
		}catch (Exception ex){
			// Error logging has its own try, so a LoggerSQLite failure cannot replace the original
			// exception. Nothing is rethrown, and the return value keeps whatever refDocNo and
			// whtCcode were set before the failure.
			try{
				if (!"".equals(fileTextName)) {
					LoggerSQLite.InsertProcess(fileTextName,"Report|Error");
				}
			}catch(Exception e){
				logger.error("Cannot update FileStatus");
			}
			logger.error("<< Exception while create DB01 report >>"+ex.getMessage());
		}
		return refDocNo+" "+whtCcode+" "+pathSavePDF;
	}
}
