/*
 * Command-line job that turns one PND3 submission into SVS data and control files, then zips,
 * uploads and logs them. The submission is MAS, DET and DET_TAX pipe-delimited CSV files whose
 * names are built from the nid and send number. The MAS header is read whole and alone supplies
 * the form detail (sections 3, 48 and 50). DET and DET_TAX rows are read from a sequence-number
 * offset and written out chunk by chunk. Page and sequence numbers carry through
 * FileUtils.lastPageNo and lastSeqNo. Any exception ends the run with an error log and, if a
 * status name was given, an Upload|Error row.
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

public class ProcessRunPND3 {

	private static final Logger logger = Logger.getRootLogger();

	public static void main(String[] args) {
		logger.info(">> ProcessRunPND3");
		String fileTextName = "";
		String svsDataFile = "";
		String tmpsvsDataFile = "";
		try {
			//<Check Proxy>
			ProxySetting.setUpProxy();
			//</Check Proxy>
			ResourcesFactory config = new ResourcesFactory("config/config.xml");
			// The two files use separate chunk sizes; the detail size also sets the rollover at
			// 125000 DET rows per data file index.
			int maxArrayRecordDet = 25000;	// No. data records per  segment	
			int maxArrayRecordDetTax = 75000;	// No. data records per  segment
			
			
			String pndType =  args[0];	
			String nid = args[1];		
			String noOfSend = args[2];
			String fileFormat = args[3];
			String pathFileFolder = args[4];
			if (args.length==6){
				fileTextName = args[5];
			}
			
			int startReadRecordDet = 0;
			int countDetRecord = 0;
			int countDetTaxRecord = 0;
			int dataFilesIndex = 2;
			int fraction = 0;
			int tmpPageNo = 1;
			int tmpSeqNo = 0;
			// Path Data File
			String pathFileMas = pathFileFolder + "PND3_MAS_" + nid + "_" + noOfSend + ".csv";
			String pathFileDet = pathFileFolder + "PND3_DET_" + nid + "_" + noOfSend + ".csv";
			String pathFileDetTax = pathFileFolder + "PND3_DET_TAX_" + nid + "_" + noOfSend + ".csv";

			svsDataFile = "";
			String svsCtrlFile = "";
			String pathFolderZip = "";
			String pathSaveSvs = ResourcesUtils.getPathExportSVS(config,pndType); 	// SVS Path	
			
			//create mas arraylist
			ArrayList<Pnd3MasBean> arrMasBean = new ArrayList<Pnd3MasBean>();
			arrMasBean = FileUtils.readTextDelimitedtoArrayList(pathFileMas, "\\|");
			// get mas file data
			Pnd3MasBean pnd3MasBean = arrMasBean.get(0);
			logger.info("OK");
			
			String chkBitData = "1";
			ArrayList<WhtFormDetail> arrWhtFormDetail  = MapWhtFormDetail(pnd3MasBean);
			
			logger.info(">> Create Data file");
			// The exit test comes after the totals are updated, so the results of the final writer
			// call are still counted.
			while (true) {
				//create det & inttax arraylist
				ArrayList<Pnd3DetBean> arrDetBean = new ArrayList<Pnd3DetBean>();
				ArrayList<Pnd3DetTaxBean> arrDetTaxBean = new ArrayList<Pnd3DetTaxBean>();
				// FileUtils.maxArrayRecord is a shared static, so it is switched before each read
				// to give each file its own limit; both reads start from the same
				// startReadRecordDet.
				FileUtils.maxArrayRecord = maxArrayRecordDetTax;
				arrDetTaxBean = FileUtils.readTextDelimitedSeqNotoArrayList(new File(pathFileDetTax), "\\|", startReadRecordDet);
				
				FileUtils.maxArrayRecord = maxArrayRecordDet;
				arrDetBean = FileUtils.readTextDelimitedSeqNotoArrayList(new File(pathFileDet), "\\|", startReadRecordDet);
			
				if (chkBitData=="1"){
					chkBitData= chkBit(arrDetBean);
				}
				
				// The writer returns the data file name in slot 0 (null ends the loop) and the tax
				// row count it reports in slot 1.
				String[] returnDataFile = SVSUtilsMultiDatafiles.writeDataFilePND3Multifiles(pathSaveSvs, pnd3MasBean, arrDetBean, arrDetTaxBean, dataFilesIndex, tmpPageNo,tmpSeqNo);
								
				tmpsvsDataFile = returnDataFile[0];
				if (tmpsvsDataFile!= null) {
					svsDataFile = tmpsvsDataFile;
				}		
				if (arrDetBean.size() > 0) {

					Pnd3DetBean lastPnd3DetBean = arrDetBean.get(arrDetBean.size() - 1);
					// The next start is one past the last DET row's FORM_SEQ, not a row count: if
					// a chunk ends at FORM_SEQ "25000", the next reads begin at 25001. A
					// non-numeric FORM_SEQ throws and aborts the run.
					startReadRecordDet = Integer.parseInt(lastPnd3DetBean.getFORM_SEQ()) + 1;
					countDetRecord += arrDetBean.size();
					// Example: after five full chunks of 25000 the total is 125000, the remainder
					// is 0, and the index moves up by one.
					fraction = countDetRecord % (maxArrayRecordDet * 5);
					if (fraction == 0) {
						dataFilesIndex++;
					}	
					tmpPageNo = FileUtils.lastPageNo;
					tmpSeqNo = FileUtils.lastSeqNo;
				}
				if (arrDetTaxBean.size() > 0) {
					// Adds the writer's reported count from slot 1 rather than the number of tax
					// rows read.
					countDetTaxRecord += Integer.parseInt(returnDataFile[1]);
				}		
				if (tmpsvsDataFile == null) {
					break;
				}
			}
			// Undoes the last increment when the total ended on an exact multiple of 125000; with
			// no DET rows at all, the index also drops, to 1.
			if (fraction == 0) {
				dataFilesIndex--;
			}
			logger.info("OK");
			
			// create controlfile for SVS PND3 
			logger.info(">> Create Control file");
			svsCtrlFile =  SVSUtilsMultiDatafiles.writeControlFilePND3(pathSaveSvs, pnd3MasBean, countDetRecord, countDetTaxRecord);
			pathFolderZip = ResourcesUtils.getPathExportZip(config,pndType);	// Zip Path
			
			// PND  Upload
			String refRegNo =   config.getRegRefNo();
			WhtForm whtForm = WhtFormMapper.setWhtForm(pnd3MasBean,pndType,refRegNo);
			whtForm.setWhtFormDetail(arrWhtFormDetail);
			whtForm.setSenderName(CallWebService.getSenderRegisterName());
			String pathZipFile =  SVSUtilsMultiDatafiles.createAndUploadSVSMutiDataFiles(config, nid, svsDataFile, svsCtrlFile, pathFolderZip, pathSaveSvs , Tools.String2Integer(pnd3MasBean.getNO_OF_CASE()) ,pnd3MasBean.getTOT_AMT(),pnd3MasBean.getGTOT_TAX(),dataFilesIndex,refRegNo,whtForm,chkBitData);
			// Writes three log rows, one per input file, tied to the same zip name; unlike PND2A,
			// the MAS tax month is recorded.
			SVSUtils.insertSwcRefDocNoData(whtForm,pnd3MasBean.getNID(),pnd3MasBean.getTAX_YEAR(),pnd3MasBean.getTAX_MONTH(),pnd3MasBean.getFORM_TYPE(),new File(pathZipFile).getName(),new File(pathFileMas).getName(),pndType,fileFormat); 		// Adjust log table
			SVSUtils.insertSwcRefDocNoData(whtForm,pnd3MasBean.getNID(),pnd3MasBean.getTAX_YEAR(),pnd3MasBean.getTAX_MONTH(),pnd3MasBean.getFORM_TYPE(),new File(pathZipFile).getName(),new File(pathFileDet).getName(),pndType,fileFormat);       	// Adjust log table
			SVSUtils.insertSwcRefDocNoData(whtForm,pnd3MasBean.getNID(),pnd3MasBean.getTAX_YEAR(),pnd3MasBean.getTAX_MONTH(),pnd3MasBean.getFORM_TYPE(),new File(pathZipFile).getName(),new File(pathFileDetTax).getName(),pndType,fileFormat); 		// Adjust log table

			// Adjust FileNameTXT
			if(!"".equals(fileTextName)){
				LoggerSQLite.InsertProcess(fileTextName,"Upload|Complete");	
			}
			logger.info("SWC Upload Complete");
		} 
		catch (Exception ex) {
			try {
				if(!"".equals(fileTextName)){
					LoggerSQLite.InsertProcess(fileTextName,"Upload|Error");
				}
			} catch (Exception e) {
				logger.error("Cannot update FileStatus");
			}
			logger.error("<< Exception while running PND3 >> , " + ex.getMessage());
		}
	}
	
	/**
	 * Returns "0" once any row's getNID_WHLD equals the fixed thirteen-digit string, otherwise
	 * "1"; after a "0" the caller stops checking later chunks.
	 */
	private static String chkBit(ArrayList<Pnd3DetBean> arrDetBean){
		for (Pnd3DetBean line : arrDetBean) {  
			if (line.getNID_WHLD().equals("0000000000000")) {
				return "0";
			} 
		}
		return "1";
	}
	
	/**
	 * Despite the parameter name, takes the MAS header and returns a one-element list carrying its
	 * SECTION3, SECTION48 and SECTION50 values.
	 */
	private static ArrayList<WhtFormDetail> MapWhtFormDetail(Pnd3MasBean arrDetTaxBean){
		ArrayList<WhtFormDetail> data = new ArrayList<WhtFormDetail>();
		WhtFormDetail tmp = new WhtFormDetail();
		tmp.setSECTION3(arrDetTaxBean.getSECTION3());
		tmp.setSECTION48(arrDetTaxBean.getSECTION48());
		tmp.setSECTION50(arrDetTaxBean.getSECTION50());
		data.add(tmp);			
		return data;
	}

}
