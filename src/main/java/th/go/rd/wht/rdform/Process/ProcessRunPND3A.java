/*
 * Builds and uploads a PND3A submission from three pipe-delimited CSV files whose names come from
 * the arguments: a master row, detail rows and detail-tax rows. The master row is read once, while
 * the detail and tax files are read in batches. Each batch goes to SVSUtilsMultiDatafiles to be
 * written into data files, and page number, sequence number, file index and record counts carry
 * over between batches until the writer returns no file name. A control file, the zip upload and
 * one reference row per CSV follow. The result goes to the SQLite log when a sixth argument names
 * the text file.
 */
package th.go.rd.wht.rdform.Process;

import java.io.File;
import java.util.ArrayList;

import org.apache.log4j.Logger;

import th.go.rd.wht.rdform.log.LoggerSQLite;
import th.go.rd.wht.rdform.svs.bean.Pnd3DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd3DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd3MasBean;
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

public class ProcessRunPND3A {
	private static final Logger logger = Logger.getRootLogger();
	public static void main(String[] args) {		
		logger.info(">> ProcessRunPND3A");	
		String fileTextName = "";		
		try{
			ProxySetting.setUpProxy();
			ResourcesFactory config = new ResourcesFactory("config/config.xml");			
			// These caps go into FileUtils.maxArrayRecord before each read below, and the detail
			// cap also sets where data files split: 5 × 25000 = 125000 detail records.
			int maxArrayRecordDet = 25000;
			int maxArrayRecordDetTax = 75000;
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
			
			// The folder is joined without a separator, so it must end with one; folder "in/", nid
			// "N" and send "1" give "in/PND3A_MAS_N_1.csv".
			String pathFileMas = pathFileFolder+"PND3A_MAS_"+nid+"_"+noOfSend+".csv";
			String pathFileDet = pathFileFolder+"PND3A_DET_"+nid+"_"+noOfSend+".csv";
			String pathFileDetTax = pathFileFolder+"PND3A_DET_TAX_"+nid+"_"+noOfSend+".csv";
			String svsDataFile = "";
			String tmpsvsDataFile = "";
			ArrayList<WhtFormDetail> arrWhtFormDetail;
			String pathSaveSvs = ResourcesUtils.getPathExportSVS(config, pndType);
			ArrayList<Pnd3MasBean> arrMasBean = null;
			arrMasBean = FileUtils.readTextDelimitedtoArrayList(pathFileMas, "\\|");
			// Only the first master row is used, and an empty master file throws here and ends the
			// run through the catch block.
			Pnd3MasBean pnd3MasBean = arrMasBean.get(0);
			logger.info("OK");
			String chkBitData = "1";
			arrWhtFormDetail = ProcessRunPND3A.MapWhtFormDetail(pnd3MasBean);
			logger.info(">> Create Data file");
			do{
				ArrayList<Pnd3DetBean> arrDetBean = null;
				ArrayList<Pnd3DetTaxBean> arrDetTaxBean = null;
				// FileUtils.maxArrayRecord is shared static state, so each cap is set right before
				// the read it applies to, and both files are read from the same
				// startReadRecordDet.
				FileUtils.maxArrayRecord = maxArrayRecordDetTax;				
				arrDetTaxBean = FileUtils.readTextDelimitedSeqNotoArrayList(new File(pathFileDetTax), "\\|",startReadRecordDet);
				FileUtils.maxArrayRecord = maxArrayRecordDet;
				arrDetBean = FileUtils.readTextDelimitedSeqNotoArrayList(new File(pathFileDet), "\\|",startReadRecordDet);
				
				if(chkBitData == "1")
					chkBitData = ProcessRunPND3A.chkBit(arrDetBean);	//ถ้าพบเลข br0 0000000000000 จะเป็น 0                 
				
				String[] returnDataFile;
				returnDataFile = SVSUtilsMultiDatafiles.writeDataFilePND3AMultifiles(pathSaveSvs, pnd3MasBean, arrDetBean, arrDetTaxBean, dataFilesIndex, tmpPageNo, tmpSeqNo);
				// Element 0 is the data file written for this batch, or null when nothing is left,
				// which ends the loop; svsDataFile keeps the last non-null name for the upload.
				tmpsvsDataFile = returnDataFile[0];
				if(tmpsvsDataFile != null)
					svsDataFile = tmpsvsDataFile;					
				if(arrDetBean.size() > 0){					
					Pnd3DetBean lastPnd3DetBean = arrDetBean.get(arrDetBean.size() - 1);
					// The next pass resumes one past the last detail FORM_SEQ, so a batch ending
					// at seq 25000 makes the next read start at 25001.
					startReadRecordDet = Integer.parseInt(lastPnd3DetBean.getFORM_SEQ())+1;
					countDetRecord += arrDetBean.size();
					// a new data file is started after every five full batches of detail records
					fraction = countDetRecord % (maxArrayRecordDet * 5);
					// After five full batches countDetRecord is 125000, and 125000 % 125000 is 0,
					// so the index moves from 2 to 3; a shorter final batch leaves fraction
					// non-zero.
					if (fraction == 0)
						dataFilesIndex++;
					tmpPageNo = FileUtils.lastPageNo;   
					tmpSeqNo = FileUtils.lastSeqNo; 					
				}
				if(arrDetTaxBean.size() > 0){
					countDetTaxRecord += Integer.parseInt(returnDataFile[1]); 
				}		
			}while(tmpsvsDataFile != null);
			
			// This undoes the increment made when the count ended exactly on a 125000 boundary;
			// with no detail records at all fraction stays 0 and the index drops from 2 to 1.
			if(fraction == 0)
				dataFilesIndex--;
			logger.info("OK");			
			logger.info(">> Create Control file");			
			String svsCtrlFile = SVSUtilsMultiDatafiles.writeControlFilePND3A(pathSaveSvs, pnd3MasBean, countDetRecord, countDetTaxRecord);
			String pathFolderZip = ResourcesUtils.getPathExportZip(config, pndType);
			
			String refRegNo = config.getRegRefNo();
			WhtForm whtForm = WhtFormMapper.setWhtForm(pnd3MasBean, pndType, refRegNo);
			whtForm.setWhtFormDetail(arrWhtFormDetail);
			whtForm.setSenderName(CallWebService.getSenderRegisterName());
			String pathZipFile = SVSUtilsMultiDatafiles.createAndUploadSVSMutiDataFiles(config,	nid,
																	svsDataFile, svsCtrlFile,
																	pathFolderZip, pathSaveSvs,
																	Tools.String2Integer(pnd3MasBean.getNO_OF_CASE()), pnd3MasBean.getTOT_AMT(), pnd3MasBean.getGTOT_TAX(),
																	dataFilesIndex, refRegNo, whtForm, chkBitData);
			
			// One reference row is stored per source CSV, all naming the same zip, and the month
			// argument is fixed at "0" for this form.
			SVSUtils.insertSwcRefDocNoData(whtForm, pnd3MasBean.getNID(), pnd3MasBean.getTAX_YEAR(), "0", pnd3MasBean.getFORM_TYPE(), new File(pathZipFile).getName(), new File(pathFileMas).getName(), pndType, fileFormat);						
			SVSUtils.insertSwcRefDocNoData(whtForm, pnd3MasBean.getNID(), pnd3MasBean.getTAX_YEAR(), "0", pnd3MasBean.getFORM_TYPE(), new File(pathZipFile).getName(), new File(pathFileDet).getName(), pndType, fileFormat);
			SVSUtils.insertSwcRefDocNoData(whtForm, pnd3MasBean.getNID(), pnd3MasBean.getTAX_YEAR(), "0", pnd3MasBean.getFORM_TYPE(), new File(pathZipFile).getName(), new File(pathFileDetTax).getName(), pndType, fileFormat);												
						
			if(!("".equals(fileTextName))){
				LoggerSQLite.InsertProcess(fileTextName, "Upload|Complete");
			}
			logger.info("SWC Upload Complete");
			
		}catch(Exception ex){
			try {
				if(!("".equals(fileTextName))){
					LoggerSQLite.InsertProcess(fileTextName, "Upload|Error");
				}
			} catch (Exception e) {
				logger.error("Cannot update FileStatus");
			}		
			logger.error("<< Exception while running PND3A >> , "+ex.getMessage());
		}
	}
	/**
	 * Returns "0" at the first row whose NID_WHLD is thirteen zeros and "1" otherwise, including
	 * for an empty batch.
	 */
	private static String chkBit(ArrayList<Pnd3DetBean> arrDetBean) {
		for(Pnd3DetBean line:arrDetBean){
			if(line.getNID_WHLD().equals("0000000000000"))
				return "0";
		}
		return "1";		
	}
	private static ArrayList<WhtFormDetail> MapWhtFormDetail(Pnd3MasBean arrDetTaxBean) {
		ArrayList<WhtFormDetail> data = new ArrayList<WhtFormDetail>();
		WhtFormDetail tmp = new WhtFormDetail();
		tmp.setSECTION3(arrDetTaxBean.getSECTION3());
		tmp.setSECTION48(arrDetTaxBean.getSECTION48());
		tmp.setSECTION50(arrDetTaxBean.getSECTION50());
		data.add(tmp);
		return data;
	}
}
