/*
 * Command-line job that turns one PND2A submission into SVS data and control files, then zips,
 * uploads and logs them. The submission is four pipe-delimited CSV files (MAS, DET, DET_TAX, SUM)
 * whose names are built from the nid and send number. The MAS header and SUM rows are read whole.
 * DET and DET_TAX rows are read and written out in chunks, and are also totalled per income type
 * into the form details sent with the upload. Page and sequence numbers carry from one chunk to
 * the next through FileUtils.lastPageNo and lastSeqNo. Any exception ends the run with an error
 * log and, if a status name was given, an Upload|Error row.
 */
package th.go.rd.wht.rdform.Process;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.log4j.Logger;

import th.go.rd.wht.rdform.log.LoggerSQLite;
import th.go.rd.wht.rdform.svs.bean.Pnd2ADetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2ADetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2AMasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2ASumBean;
import th.go.rd.wht.rdform.svs.bean.WhtForm;
import th.go.rd.wht.rdform.svs.bean.WhtFormDetail;
import th.go.rd.wht.rdform.svs.bean.WhtFormMapper;
import th.go.rd.wht.rdform.utils.CallWebService;
import th.go.rd.wht.rdform.utils.FileUtils;
import th.go.rd.wht.rdform.utils.ProxySetting;
import th.go.rd.wht.rdform.utils.ResourcesFactory;
import th.go.rd.wht.rdform.utils.ResourcesUtils;
import th.go.rd.wht.rdform.utils.SVSUtilsMultiDatafiles;
import th.go.rd.wht.rdform.utils.Tools;
import th.go.rd.wht.rdform.svs.bean.comparator.DetSeqNoComparator;
import th.go.rd.wht.rdform.svs.bean.comparator.DetTaxSeqNoComparator;

public class ProcessRunPND2A {

	private static final Logger logger = Logger.getRootLogger();

	public static void main(String[] args) {
		logger.info(">> ProcessRunPND2A");
		String fileTextName = "";
		String svsDataFile = "";
		String tmpsvsDataFile = "";
		try {
			//<Check Proxy>
			ProxySetting.setUpProxy();
			//</Check Proxy>
			
			ResourcesFactory config = new ResourcesFactory("config/config.xml");
			// Shared static chunk size, set before any read; the rollover test below uses five
			// times this value, so each data file index covers 400000 DET rows.
			FileUtils.maxArrayRecord = 80000;	// No. data records per  segment
			
			// Five arguments are required and a sixth is optional. With fewer than five, this
			// access throws into the catch block while fileTextName is still empty, so no status
			// row is written.
			String pndType =  args[0];
			String nid = args[1];		
			String noOfSend = args[2];
			String fileFormat = args[3];
			String pathFileFolder = args[4];
			if (args.length==6){
				fileTextName = args[5];
			}
			
			
			int startReadRecord = 0;
			int startReadRecordTax = 0;
			int countDetRecord = 0;
			int countDetTaxRecord = 0;	
			// The data file index starts at 2; it is passed to every writer call and later to the
			// upload.
			int dataFilesIndex = 2;
			int fraction = 0;
			int tmpPageNo = 1;
			int tmpSeqNo = 0;
			// Path Data File
			String pathFileMas = pathFileFolder + "PND2A_MAS_" + nid + "_" + noOfSend + ".csv";
			String pathFileDet = pathFileFolder + "PND2A_DET_" + nid + "_" + noOfSend + ".csv";
			String pathFileDetTax = pathFileFolder + "PND2A_DET_TAX_" + nid + "_" + noOfSend + ".csv";
			String pathFileSum = pathFileFolder + "PND2A_SUM_" + nid + "_" + noOfSend + ".csv";

			svsDataFile = "";
			String svsCtrlFile = "";
			String pathSaveSvs = ResourcesUtils.getPathExportSVS(config,pndType); 	// SVS Path
			
			//create mas arraylist
			ArrayList<Pnd2AMasBean> arrMasBean = new ArrayList<Pnd2AMasBean>();
			ArrayList<Pnd2ASumBean> arrSumBean = new ArrayList<Pnd2ASumBean>();
			arrMasBean = FileUtils.readTextDelimitedtoArrayList(pathFileMas, "\\|");
			arrSumBean = FileUtils.readTextDelimitedtoArrayList(pathFileSum, "\\|");		
			// get mas file data
			Pnd2AMasBean pnd2aMasBean = arrMasBean.get(0);
			logger.info("OK");
			
			String chkBitData = "1";
			ArrayList<WhtFormDetail> arrWhtFormDetail = new ArrayList<WhtFormDetail>();
			logger.info(">> Create Data file");
			// Loops until the writer returns null; tmpsvsDataFile starts as an empty string, so
			// the first pass always runs.
			while (tmpsvsDataFile != null) {
				//create det & inttax arraylist
				ArrayList<Pnd2ADetBean> arrDetBean = new ArrayList<Pnd2ADetBean>();
				ArrayList<Pnd2ADetTaxBean> arrDetTaxBean = new ArrayList<Pnd2ADetTaxBean>();
	        	    
				arrDetBean = FileUtils.readTextDelimitedtoArrayList(pathFileDet, "\\|", startReadRecord);
				arrDetTaxBean = FileUtils.readTextDelimitedtoArrayList(pathFileDetTax, "\\|", startReadRecordTax);
				// DET and DET_TAX each advance their own offset by their own count.
				startReadRecord += arrDetBean.size();
				startReadRecordTax += arrDetTaxBean.size();
				// Once any chunk yields "0" the check is no longer run, so the flag can only
				// change from "1" to "0".
				if (chkBitData=="1"){
					chkBitData= chkBit(arrDetBean);
				}
				// Each chunk appends its own per-type totals, five entries per chunk;
				// MapSumWhtFormDetail folds them into a single set before upload.
				ArrayList<WhtFormDetail>  MapWhtFormDetailData = MapWhtFormDetail(arrDetTaxBean);
				for (WhtFormDetail line : MapWhtFormDetailData) {  
					arrWhtFormDetail.add(line);
				}
				//Sort array list DetBean, DetTaxBean by seqNo
				Collections.sort(arrDetBean, new DetSeqNoComparator());
				Collections.sort(arrDetTaxBean, new DetTaxSeqNoComparator());
				//write SVS Data file PND 2A Multi-files
				tmpsvsDataFile = SVSUtilsMultiDatafiles.writeDataFilePND2AMultifiles(pathSaveSvs, pnd2aMasBean, arrDetBean, arrDetTaxBean, dataFilesIndex, tmpPageNo,tmpSeqNo);
				// Keeps the last non-null file name, so the null that ends the loop does not
				// overwrite it.
				if (tmpsvsDataFile!= null) {
					svsDataFile = tmpsvsDataFile;
				}				
				// fetch data size & index
				if (arrDetBean.size() > 0) {
					countDetRecord += arrDetBean.size();
					// Example: after five full chunks countDetRecord is 400000, the remainder is
					// 0, and the index moves from 2 to 3; a partial last chunk leaves a non-zero
					// remainder.
					fraction = countDetRecord % (FileUtils.maxArrayRecord * 5);
					if (fraction == 0) {
						dataFilesIndex++;
					}		
					// Carries the writer's last page and sequence numbers into the next chunk, so
					// numbering continues across chunks.
					tmpPageNo = FileUtils.lastPageNo;
					tmpSeqNo = FileUtils.lastSeqNo;
				}
				if (arrDetTaxBean.size() > 0) {
					countDetTaxRecord += arrDetTaxBean.size();
				}
			}
			// Undoes an increment made when the total landed exactly on a multiple of 400000; if
			// no DET rows were read, fraction is still 0 and the index drops to 1.
			if (fraction == 0) {
				dataFilesIndex--;
			}
			logger.info("OK");
			
			// create controlfile for SVS PND2A 
			logger.info(">> Create Control file");
			// The control file gets the running DET and DET_TAX totals, which are complete only
			// after the loop.
			svsCtrlFile = SVSUtilsMultiDatafiles.writeControlFilePND2A(pathSaveSvs, pnd2aMasBean, arrSumBean, countDetRecord, countDetTaxRecord);
			String pathFolderZip = ResourcesUtils.getPathExportZip(config,pndType);	// Zip Path
			
			// PND  Upload
			String refRegNo =   config.getRegRefNo();
			WhtForm whtForm = WhtFormMapper.setWhtForm(pnd2aMasBean,pndType,refRegNo);
			whtForm.setWhtFormDetail(MapSumWhtFormDetail(arrWhtFormDetail));
			whtForm.setSenderName(CallWebService.getSenderRegisterName());
			String pathZipFile = SVSUtilsMultiDatafiles.createAndUploadSVSMutiDataFiles(config, nid, svsDataFile, svsCtrlFile, pathFolderZip, pathSaveSvs, Tools.String2Integer(pnd2aMasBean.getTotNum()),pnd2aMasBean.getTotAmt(),pnd2aMasBean.getTotTax(),dataFilesIndex,refRegNo,whtForm,chkBitData);
			// Writes one log row per input file, all tied to the same zip name, with the month
			// fixed to "0".
			SVSUtilsMultiDatafiles.insertSwcRefDocNoData(whtForm,pnd2aMasBean.getNid(),pnd2aMasBean.getTaxYear(),"0",pnd2aMasBean.getFormType(),new File(pathZipFile).getName(),new File(pathFileMas).getName(),pndType,fileFormat);       // Adjust log table
			SVSUtilsMultiDatafiles.insertSwcRefDocNoData(whtForm,pnd2aMasBean.getNid(),pnd2aMasBean.getTaxYear(),"0",pnd2aMasBean.getFormType(),new File(pathZipFile).getName(),new File(pathFileDet).getName(),pndType,fileFormat);         // Adjust log table
			SVSUtilsMultiDatafiles.insertSwcRefDocNoData(whtForm,pnd2aMasBean.getNid(),pnd2aMasBean.getTaxYear(),"0",pnd2aMasBean.getFormType(),new File(pathZipFile).getName(),new File(pathFileDetTax).getName(),pndType,fileFormat);      // Adjust log table
			SVSUtilsMultiDatafiles.insertSwcRefDocNoData(whtForm,pnd2aMasBean.getNid(),pnd2aMasBean.getTaxYear(),"0",pnd2aMasBean.getFormType(),new File(pathZipFile).getName(),new File(pathFileSum).getName(),pndType,fileFormat);     // Adjust log table
			
			// Adjust FileNameTXT
			if(!"".equals(fileTextName)){
				LoggerSQLite.InsertProcess(fileTextName,"Upload|Complete");	
			}
			logger.info("SWC Upload Complete");
		} 
		catch (Exception ex) {
			// The nested try means a failure while writing the error status is logged without
			// hiding the original exception's message.
			try {
				if(!"".equals(fileTextName)){
					LoggerSQLite.InsertProcess(fileTextName,"Upload|Error");
				}
			} catch (Exception e) {
				logger.error("Cannot update FileStatus");
			}
			logger.error("<< Exception while running PND2A >> , " + ex.getMessage());
		}
	}
	
	/**
	 * Returns "0" as soon as any row's getNidWhld equals the fixed thirteen-digit string,
	 * otherwise "1"; an empty list gives "1".
	 */
	private static String chkBit(ArrayList<Pnd2ADetBean> arrDetBean){
		for (Pnd2ADetBean line : arrDetBean) {  
			if (line.getNidWhld().equals("0000000000000")) {
				return "0";
			} 
		}
		return "1";
	}
	
	/**
	 * Builds one entry for each of the five fixed income types, in list order, even when no row
	 * matches, in which case the count and amounts are zero. Type matching ignores case, and
	 * amounts pass through Tools.chkNullToZero and Tools.removeComma before parsing. Example: two
	 * 404A rows paid 100 and 200 give a 404A entry with NumItem 2 and IncAmt 300.
	 */
	private static ArrayList<WhtFormDetail> MapWhtFormDetail(ArrayList<Pnd2ADetTaxBean> arrDetTaxBean){
		ArrayList<WhtFormDetail> data = new ArrayList<WhtFormDetail>();
		ArrayList<String> incType = new ArrayList<String>();
		incType.add("403N");
		incType.add("404A");
		incType.add("404B");
		incType.add("404G");
		incType.add("404T");
		for (String lineIncType : incType) {  
			WhtFormDetail tmp = new WhtFormDetail();	
			Integer NumItem = 0;
			double IncAmt = 0;
			double TaxAmt = 0;
			for (Pnd2ADetTaxBean line : arrDetTaxBean) {  
				if (line.getIncTypePnd2().equalsIgnoreCase(lineIncType)) {
					NumItem = NumItem + 1;	
					IncAmt = IncAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(line.getPaidAmt())));
					TaxAmt = TaxAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(line.getTaxAmt())));
				}
			}
			tmp.setIncTypePnd(lineIncType);	
			tmp.setNumItem(NumItem);
			tmp.setIncAmt(IncAmt);
			tmp.setTaxAmt(TaxAmt);
			data.add(tmp);
		}
		return data;
	}
	
	/**
	 * Sums the entries of each income type across all chunks, keeping the same five-type order;
	 * for example, two chunks with 404A counts 3 and 2 give 404A NumItem 5. Entries whose type is
	 * not in the list are dropped.
	 */
	private static ArrayList<WhtFormDetail> MapSumWhtFormDetail(ArrayList<WhtFormDetail> arrDetTaxBean){
		ArrayList<WhtFormDetail> data = new ArrayList<WhtFormDetail>();
		ArrayList<String> incType = new ArrayList<String>();
		incType.add("403N");
		incType.add("404A");
		incType.add("404B");
		incType.add("404G");
		incType.add("404T");
		for (String lineIncType : incType) {  
			WhtFormDetail tmp = new WhtFormDetail();	
			Integer NumItem = 0;
			double IncAmt = 0;
			double TaxAmt = 0;
			for (WhtFormDetail line : arrDetTaxBean) {  
				if (line.getIncTypePnd().equalsIgnoreCase(lineIncType)) {
					NumItem = NumItem + line.getNumItem();	
					IncAmt = IncAmt + line.getIncAmt();
					TaxAmt = TaxAmt + line.getTaxAmt();
				}
			}
			tmp.setIncTypePnd(lineIncType);	
			tmp.setNumItem(NumItem);
			tmp.setIncAmt(IncAmt);
			tmp.setTaxAmt(TaxAmt);
			data.add(tmp);
		}
		return data;
	}
}
