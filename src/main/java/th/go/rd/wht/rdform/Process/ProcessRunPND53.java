/*
 * Runs the PND53 counterpart of the batch upload. It reads the PND53 master, detail and detail-tax
 * CSVs from the given folder, writes the detail and tax rows into numbered data files batch by
 * batch, and keeps totals and a zero-NID flag along the way. It then writes the control file
 * through SVSUtils rather than the multi-file helper, zips and uploads, and stores one reference
 * row per CSV using the master's tax month. Completion or failure is logged to SQLite only when a
 * sixth argument is given.
 */
package th.go.rd.wht.rdform.Process;

import java.io.File;
import java.util.ArrayList;

import org.apache.log4j.Logger;

import th.go.rd.wht.rdform.log.LoggerSQLite;
import th.go.rd.wht.rdform.svs.bean.Pnd53DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd53DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd53MasBean;
import th.go.rd.wht.rdform.svs.bean.WhtForm;
import th.go.rd.wht.rdform.svs.bean.WhtFormDetail;
import th.go.rd.wht.rdform.svs.bean.WhtFormMapper;
import th.go.rd.wht.rdform.utils.CallWebService;
import th.go.rd.wht.rdform.utils.FileUtils;
import th.go.rd.wht.rdform.utils.ProxySetting;
import th.go.rd.wht.rdform.utils.ResourcesFactory;
import th.go.rd.wht.rdform.utils.ResourcesUtils;
import th.go.rd.wht.rdform.utils.SVSUtils;
import th.go.rd.wht.rdform.utils.SVSUtilsMultiDatafiles;
import th.go.rd.wht.rdform.utils.Tools;

public class ProcessRunPND53 {
private static final Logger logger = Logger.getRootLogger();
	
	public static void main(String[] args) {		
		logger.info(">> ProcessRunPND53");	
		String fileTextName = "";		
		try{
			ProxySetting.setUpProxy();
			ResourcesFactory config = new ResourcesFactory("config/config.xml");			
			int maxArrayRecordDet = 25000;
			int maxArrayRecordDetTax = 75000;
			// The first five arguments are required; with fewer, the index access throws before
			// fileTextName is set, so the error is only written to the log.
			String pndType = args[0];
			String nid = args[1];
			String noOfSend = args[2];
			String fileFormat = args[3];
			String pathFileFolder = args[4];		
			if(args.length == 6){
				fileTextName = args[5];
			}
			
			int startReadRecordDet = 0;
			int countDetRecord = 0;
			int countDetTaxRecord = 0;			
			int dataFilesIndex = 2;
			int fraction = 0;			
			
			int tmpPageNo = 1;   
			int tmpSeqNo = 0; 	
			
			String pathFileMas = pathFileFolder+"PND53_MAS_"+nid+"_"+noOfSend+".csv";
			String pathFileDet = pathFileFolder+"PND53_DET_"+nid+"_"+noOfSend+".csv";
			String pathFileDetTax = pathFileFolder+"PND53_DET_TAX_"+nid+"_"+noOfSend+".csv";
			String svsDataFile = "";			
			String tmpsvsDataFile = "";
			ArrayList<WhtFormDetail> arrWhtFormDetail;
			String pathSaveSvs = ResourcesUtils.getPathExportSVS(config, pndType);
			// This list is replaced by the reader's result on the next statement, so only the
			// returned list matters.
			ArrayList<Pnd53MasBean> arrMasBean = new ArrayList<Pnd53MasBean>();
			
			arrMasBean = FileUtils.readTextDelimitedtoArrayList(pathFileMas, "\\|");
			Pnd53MasBean pnd53MasBean = arrMasBean.get(0);
			logger.info("OK");
			String chkBitData = "1";
			arrWhtFormDetail = ProcessRunPND53.MapWhtFormDetail(pnd53MasBean);
			logger.info(">> Create Data file");
			do{
				ArrayList<Pnd53DetBean> arrDetBean = new ArrayList<Pnd53DetBean>();
				ArrayList<Pnd53DetTaxBean> arrDetTaxBean = new ArrayList<Pnd53DetTaxBean>();
				FileUtils.maxArrayRecord = maxArrayRecordDetTax;
				arrDetTaxBean = FileUtils.readTextDelimitedSeqNotoArrayList(new File(pathFileDetTax), "\\|",startReadRecordDet);
				// The detail cap must be set last because the detail read comes second, and the
				// tax read above used 75000.
				FileUtils.maxArrayRecord = maxArrayRecordDet;
				arrDetBean = FileUtils.readTextDelimitedSeqNotoArrayList(new File(pathFileDet), "\\|",startReadRecordDet);
				
				// The scan runs only until a batch produces "0"; from then on the flag is kept and
				// no further batches are checked.
				if(chkBitData == "1")
					chkBitData = ProcessRunPND53.chkBit(arrDetBean);	//ถ้าพบเลข br0 0000000000000 จะเป็น 0        

				String[] returnDataFile;
				// The page and sequence numbers passed in are the values FileUtils held after the
				// previous batch, starting at page 1 and seq 0 for the first.
				returnDataFile = SVSUtilsMultiDatafiles.writeDataFilePND53Multifiles(pathSaveSvs, pnd53MasBean, arrDetBean, arrDetTaxBean, dataFilesIndex, tmpPageNo, tmpSeqNo);
				tmpsvsDataFile = returnDataFile[0];
				if(tmpsvsDataFile != null)
					svsDataFile = tmpsvsDataFile;	
				
				if(arrDetBean.size() > 0){
					Pnd53DetBean lastPnd53DetBean = arrDetBean.get(arrDetBean.size() - 1);
					// FORM_SEQ must parse as an int, otherwise NumberFormatException reaches the
					// catch block and the run is marked as an error.
					startReadRecordDet = Integer.parseInt(lastPnd53DetBean.getFORM_SEQ())+1;
					countDetRecord += arrDetBean.size();
					// a new data file is started after every five full batches of detail records
					fraction = countDetRecord % (maxArrayRecordDet * 5);
					if (fraction == 0)
						dataFilesIndex++;	
					tmpPageNo = FileUtils.lastPageNo;   
					tmpSeqNo = FileUtils.lastSeqNo; 	
				}
				if(arrDetTaxBean.size() > 0){
					// Tax rows are counted from the number the writer reports in element 1, not
					// from the batch size.
					countDetTaxRecord += Integer.parseInt(returnDataFile[1]); 
				}			
				
			}while(tmpsvsDataFile != null);
			
			// Example: 130000 detail rows leave fraction at 5000, so the index stays 3; exactly
			// 125000 leave it at 0, and the increment is undone back to 2.
			if(fraction == 0)
				dataFilesIndex--;
			logger.info("OK");
			logger.info(">> Create Control file");
			// The control file gets the detail and tax totals added up over all batches.
			String svsCtrlFile = SVSUtils.writeControlFilePND53(pathSaveSvs, pnd53MasBean, countDetRecord, countDetTaxRecord);	
			
			String pathFolderZip = ResourcesUtils.getPathExportZip(config, pndType);
			String refRegNo = config.getRegRefNo();
			WhtForm whtForm = WhtFormMapper.setWhtForm(pnd53MasBean, pndType, refRegNo);
			whtForm.setWhtFormDetail(arrWhtFormDetail);
			whtForm.setSenderName(CallWebService.getSenderRegisterName());
			// The zip path returned here is used only for its file name in the reference rows
			// below.
			String pathZipFile = SVSUtilsMultiDatafiles.createAndUploadSVSMutiDataFiles(config,	nid,
																	svsDataFile, svsCtrlFile,
																	pathFolderZip, pathSaveSvs,
																	Tools.String2Integer(pnd53MasBean.getNO_OF_CASE()), pnd53MasBean.getTOT_AMT(), pnd53MasBean.getGTOT_TAX(),
																	dataFilesIndex, refRegNo, whtForm, chkBitData);
			// Unlike PND3A, the tax month is taken from the master row.
			SVSUtils.insertSwcRefDocNoData(whtForm, pnd53MasBean.getNID(), pnd53MasBean.getTAX_YEAR(), pnd53MasBean.getTAX_MONTH(), pnd53MasBean.getFORM_TYPE(), new File(pathZipFile).getName(), new File(pathFileMas).getName(), pndType, fileFormat);						
			SVSUtils.insertSwcRefDocNoData(whtForm, pnd53MasBean.getNID(), pnd53MasBean.getTAX_YEAR(), pnd53MasBean.getTAX_MONTH(), pnd53MasBean.getFORM_TYPE(), new File(pathZipFile).getName(), new File(pathFileDet).getName(), pndType, fileFormat);
			SVSUtils.insertSwcRefDocNoData(whtForm, pnd53MasBean.getNID(), pnd53MasBean.getTAX_YEAR(), pnd53MasBean.getTAX_MONTH(), pnd53MasBean.getFORM_TYPE(), new File(pathZipFile).getName(), new File(pathFileDetTax).getName(), pndType, fileFormat);
			if(!("".equals(fileTextName))){
				LoggerSQLite.InsertProcess(fileTextName, "Upload|Complete");
			}
			logger.info("SWC Upload Complete");
			
		}catch(Exception ex){
			// A failure while recording the error status is caught here so that the original
			// exception is still logged below.
			try {
				if(!("".equals(fileTextName))){
					LoggerSQLite.InsertProcess(fileTextName, "Upload|Error");
				}
			} catch (Exception e) {
				logger.error("Cannot update FileStatus");
			}		
			logger.error("<< Exception while running PND53 >> , "+ex.getMessage());
		}
	}
	/**
	 * Returns "0" as soon as any detail row has the all-zero withholder NID, and "1" when none
	 * does or the list is empty.
	 */
	private static String chkBit(ArrayList<Pnd53DetBean> arrDetBean) {
		for(Pnd53DetBean line:arrDetBean){
			if(line.getNID_WHLD().equals("0000000000000"))
				return "0";
		}
		return "1";		
	}
	/**
	 * Puts the master row's SECTION3, SECTION65 and SECTION69 into a single WhtFormDetail inside a
	 * one-element list.
	 */
	private static ArrayList<WhtFormDetail> MapWhtFormDetail(Pnd53MasBean arrDetTaxBean) {
		ArrayList<WhtFormDetail> data = new ArrayList<WhtFormDetail>();
		WhtFormDetail tmp = new WhtFormDetail();
		tmp.setSECTION3(arrDetTaxBean.getSECTION3());
		tmp.setSECTION65(arrDetTaxBean.getSECTION65());
		tmp.setSECTION69(arrDetTaxBean.getSECTION69());
		data.add(tmp);
		return data;
	}

}
