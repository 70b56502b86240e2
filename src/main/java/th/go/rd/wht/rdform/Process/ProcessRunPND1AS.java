/*
 * Converts one PND1AS submission, given as four pipe-delimited CSV files (master, detail,
 * detail-tax and summary), into SVS data and control files, then uploads them and records the
 * result. main reads the master and summary files whole. It reads the detail and detail-tax files
 * in batches from moving offsets and writes each sorted batch through SVSUtilsMultiDatafiles until
 * the writer returns null. Page and sequence numbers pass between batches through the static
 * FileUtils.lastPageNo and FileUtils.lastSeqNo. MapWhtFormDetail builds income-type totals for
 * each batch, and MapSumWhtFormDetail merges them into the WhtForm sent with the upload.
 */
package th.go.rd.wht.rdform.Process;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.log4j.Logger;

import th.go.rd.wht.rdform.log.LoggerSQLite;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASDetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASDetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASMasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASSumBean;
import th.go.rd.wht.rdform.svs.bean.WhtForm;
import th.go.rd.wht.rdform.svs.bean.WhtFormDetail;
import th.go.rd.wht.rdform.svs.bean.WhtFormMapper;
import th.go.rd.wht.rdform.svs.bean.comparator.DetSeqNoComparator;
import th.go.rd.wht.rdform.svs.bean.comparator.DetTaxSeqNoComparator;
import th.go.rd.wht.rdform.utils.CallWebService;
import th.go.rd.wht.rdform.utils.FileUtils;
import th.go.rd.wht.rdform.utils.ProxySetting;
import th.go.rd.wht.rdform.utils.ResourcesFactory;
import th.go.rd.wht.rdform.utils.ResourcesUtils;
import th.go.rd.wht.rdform.utils.SVSUtils;
import th.go.rd.wht.rdform.utils.SVSUtilsMultiDatafiles;
import th.go.rd.wht.rdform.utils.Tools;

public class ProcessRunPND1AS {

	/**
	 * Needs at least five arguments: form type, NID, send number, file format and input folder. A
	 * sixth is taken as the process id only when exactly six are given. Any failure, including too
	 * few arguments, is caught and logged, and main then returns normally.
	 */
	public static void main(String[] args) {
		logger.info(">> ProcessRunPND1AS");
		String id_process = "";
		try{
			//********* Config *********//
			ProxySetting.setUpProxy();
			ResourcesFactory config = new ResourcesFactory("config/config.xml");
			// Set before any reading, because the data-file rollover below splits at five times
			// this value, which is 400000 detail records.
			FileUtils.maxArrayRecord = 80000;	//Initial for limit record
			
			//Parameter
			String pndType = args[0];		//PND001_nonShow (55,51,1AS)
			String nid = args[1];		//NID	
			String noOfSend = args[2];		//1
			String fileFormat = args[3];	//TXT
			String pathFileFolder = args[4];	//C:/svs_user/upload/test_002/
			if(args.length == 6){
				id_process = args[5];
			}
			
			//Variable
			int startReadRecord = 0;
			int startReadRecordTax = 0;
			int countDetRecord = 0;
			int countDetTaxRecord = 0;
			// Data-file numbering starts at 2 and goes up each time the running detail count lands
			// on a multiple of 400000.
			int dataFilesIndex = 2;
			int fraction = 0;
			int tmpPageNo = 1;
			int tmpSeqNo = 0;
			
			
			
			//Path input files
			String pathFileMas = pathFileFolder + "PND1AS_MAS_" + nid + "_" + noOfSend +".csv";
			String pathFileDet = pathFileFolder + "PND1AS_DET_" + nid + "_" + noOfSend +".csv";
			String pathFileDetTax = pathFileFolder + "PND1AS_DET_TAX_" + nid + "_" + noOfSend +".csv";
			String pathFileSum = pathFileFolder + "PND1AS_SUM_" + nid + "_" + noOfSend +".csv";
			//Path output files
			String svsDataFile = "";
			String tmpsvsDataFile = "";
			String pathSaveSvs = ResourcesUtils.getPathExportSVS(config, pndType);
			//Record
			ArrayList<Pnd1ASMasBean> arrMasBean = new ArrayList<Pnd1ASMasBean>();	//arrMasBean
			ArrayList<Pnd1ASSumBean> arrSumBean = new ArrayList<Pnd1ASSumBean>();	//arrSumBean
			//Read record
			arrMasBean = FileUtils.readTextDelimitedtoArrayList(pathFileMas,"\\|");				//arrMasBean
			arrSumBean = FileUtils.readTextDelimitedtoArrayList(pathFileSum,"\\|");				//arrSumBean
			
			//ตรวจสอบ MasBean
			Pnd1ASMasBean pnd1asMasBean = arrMasBean.get(0);
			// Only the first master record is used; an empty master file makes get(0) above throw
			// into the catch.
			logger.info("OK");
			String chkBitData = "1";
			ArrayList<WhtFormDetail> arrWhtFormDetail = new ArrayList<WhtFormDetail>(); 
			logger.info(">> Create Data file");
			while(tmpsvsDataFile != null){
				ArrayList<Pnd1ASDetBean> arrDetBean = new ArrayList<Pnd1ASDetBean>();	//arrDetBean
				ArrayList<Pnd1ASDetTaxBean> arrDetTaxBean = new ArrayList<Pnd1ASDetTaxBean>();	//arrDetTaxBean
				//Read record
				arrDetBean = FileUtils.readTextDelimitedtoArrayList(pathFileDet, "\\|", startReadRecord);				//arrDetBean
				// Each pass reads both detail files from the offsets reached so far, so the two
				// files advance independently of each other.
				arrDetTaxBean = FileUtils.readTextDelimitedtoArrayList(pathFileDetTax,"\\|", startReadRecordTax);			//arrDetTaxBean
				
				startReadRecord += arrDetBean.size();
				startReadRecordTax += arrDetTaxBean.size();
				
				//ตรวจสอบต้องจ่ายภาษีแทน
				if(chkBitData == "1"){
					// Once any batch yields "0", the check above is skipped, so the flag stays "0"
					// for the rest of the run.
					chkBitData = chkBit(arrDetBean);
				}
				
				//สร้างค่าสรุป det tax ใน แต่ละ type
				ArrayList<WhtFormDetail> MapWhtFormDetailData = MapWhtFormDetail(arrDetTaxBean);
				// Each pass appends five entries, one per income type, and the whole list is
				// merged after the loop.
				for(WhtFormDetail line : MapWhtFormDetailData){
					arrWhtFormDetail.add(line);
				}
				
				//Sort array list DetBean, DetTaxBean by seqNo
				Collections.sort(arrDetBean,new DetSeqNoComparator());
				// Records are sorted by sequence number within each batch only.
				Collections.sort(arrDetTaxBean,new DetTaxSeqNoComparator());
				
				// A null return ends the loop. svsDataFile keeps the last non-null name, and that
				// name is the one handed to the upload.
				tmpsvsDataFile = SVSUtilsMultiDatafiles.writeDataFilePND1ASMultifiles(pathSaveSvs, pnd1asMasBean, arrDetBean, arrDetTaxBean, dataFilesIndex, tmpPageNo, tmpSeqNo);
				if(tmpsvsDataFile != null){
					svsDataFile = tmpsvsDataFile;
				}
				
				if(arrDetBean.size() > 0){
					countDetRecord += arrDetBean.size();
					// With maxArrayRecord at 80000 the modulus is 400000. A running count of
					// exactly 400000 gives fraction 0 and moves the index from 2 to 3; a count of
					// 450000 gives fraction 50000.
					fraction = countDetRecord%(FileUtils.maxArrayRecord*5);
					if(fraction == 0){
						dataFilesIndex++;
					}
					// Read back after the write so the next batch continues the same page and
					// sequence numbering.
					tmpPageNo = FileUtils.lastPageNo;
					tmpSeqNo = FileUtils.lastSeqNo;
				}
				if(arrDetTaxBean.size() > 0){
					countDetTaxRecord += arrDetTaxBean.size();
				}
				
			}
			
			// Takes back the increment made when the last counted batch ended exactly on a 400000
			// boundary. With no detail records at all, fraction stays 0 and the index drops from 2
			// to 1.
			if(fraction == 0){
				dataFilesIndex--;
			}
			
			logger.info("OK");
			logger.info(">> Create Control file");
			String svsCtrlFile = SVSUtilsMultiDatafiles.writeControlFilePND1AS(pathSaveSvs, pnd1asMasBean, arrSumBean, countDetRecord, countDetTaxRecord);
			
			//Compress & Upload files
			String pathFolderZip = ResourcesUtils.getPathExportZip(config, pndType);
						
			//ส่วน map lable ลงตาราง SWC_REF_DOC_NO
			String refRegNo = config.getRegRefNo();
			WhtForm whtForm = WhtFormMapper.setWhtForm(pnd1asMasBean, pndType,refRegNo);
			whtForm.setWhtFormDetail(MapSumWhtFormDetail(arrWhtFormDetail));
			whtForm.setSenderName(CallWebService.getSenderRegisterName());
			
			// The totals sent with the upload come from the master record, not from the counted
			// details. The returned zip path names the rows inserted below.
			String pathZipFile = SVSUtilsMultiDatafiles.createAndUploadSVSMutiDataFiles(config, nid, svsDataFile, svsCtrlFile, pathFolderZip, pathSaveSvs,Tools.String2Integer(pnd1asMasBean.getTotNum()),pnd1asMasBean.getTotAmt(),pnd1asMasBean.getTotTax(),dataFilesIndex,refRegNo,whtForm,chkBitData);
			
			//Insert SVS upload completed to SWC database
			SVSUtils.insertSwcRefDocNoData(whtForm, pnd1asMasBean.getNid(), pnd1asMasBean.getTaxYear(), "0", pnd1asMasBean.getFormType(), new File(pathZipFile).getName(), new File(pathFileMas).getName(), pndType, fileFormat);
			// Together with the insert above, one row is stored per input file, all naming the
			// same zip; tax month is passed as "0" for this form.
			SVSUtils.insertSwcRefDocNoData(whtForm, pnd1asMasBean.getNid(), pnd1asMasBean.getTaxYear(), "0", pnd1asMasBean.getFormType(), new File(pathZipFile).getName(), new File(pathFileDet).getName(), pndType, fileFormat);
			SVSUtils.insertSwcRefDocNoData(whtForm, pnd1asMasBean.getNid(), pnd1asMasBean.getTaxYear(), "0", pnd1asMasBean.getFormType(), new File(pathZipFile).getName(), new File(pathFileDetTax).getName(), pndType, fileFormat);
			SVSUtils.insertSwcRefDocNoData(whtForm, pnd1asMasBean.getNid(), pnd1asMasBean.getTaxYear(), "0", pnd1asMasBean.getFormType(), new File(pathZipFile).getName(), new File(pathFileSum).getName(), pndType, fileFormat);
			
			if(!"".equals(id_process)){	
				LoggerSQLite.InsertProcess(id_process, "Upload|Complete");
			}
			
			logger.info("SWC Upload Complete");
		}catch(Exception ex){
			// Has its own try so that a SQLite failure cannot hide the original error logged
			// below.
			try{
				if(!"".equals(id_process)){	
					LoggerSQLite.InsertProcess(id_process, "Upload|Error");
				}
			}catch(Exception e){
				logger.error("Cannot update FileStatus");
			}
			
			logger.error("<< Exception while running PND1AS >> , "+ex.getMessage());		
		}
		
	}
	
	private static final Logger logger = Logger.getRootLogger();


	/**
	 * Returns "0" as soon as one record's withholder NID equals the thirteen-zero string,
	 * otherwise "1". An empty batch returns "1", and a null NID throws.
	 */
	private static String chkBit(ArrayList<Pnd1ASDetBean> arrDetBean) {
		for(Pnd1ASDetBean line : arrDetBean){
			if(line.getNidWhld().equals("0000000000000")){ //ถ้าไม่ต้องจ่ายแทน
				return "0";
			}
		}
		return "1";
	}
	
	/**
	 * Always returns five entries in the order 401N, 401S, 4012, 402I, 402E, with zeros for absent
	 * types; rows with other codes are skipped. For example, two 401N rows paying 1000 and 2000
	 * with tax 50 and 100 give NumItem 2, IncAmt 3000.0 and TaxAmt 150.0.
	 */
	private static ArrayList<WhtFormDetail> MapWhtFormDetail(ArrayList<Pnd1ASDetTaxBean> arrDetTaxBean) {
		ArrayList<WhtFormDetail> data = new ArrayList<WhtFormDetail>();
		
		ArrayList<String> incType = new ArrayList<String>();
		incType.add("401N");
		incType.add("401S");
		incType.add("4012");
		incType.add("402I");
		incType.add("402E");
		for(String lineIncType : incType){
			WhtFormDetail tmp = new WhtFormDetail();
			Integer NumItem = 0;
			double IncAmt = 0;
			double TaxAmt = 0;
			for(Pnd1ASDetTaxBean line : arrDetTaxBean){
				if(line.getIncTypePnd1().equalsIgnoreCase(lineIncType)){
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
	 * Sums the per-batch entries by code into five entries in the same order. For example, 401N
	 * counts of 2 and 3 from two batches merge into NumItem 5.
	 */
	private static ArrayList<WhtFormDetail> MapSumWhtFormDetail(ArrayList<WhtFormDetail> arrDetTaxBean) {
		ArrayList<WhtFormDetail> data = new ArrayList<WhtFormDetail>();
		
		ArrayList<String> incType = new ArrayList<String>();
		incType.add("401N");
		incType.add("401S");
		incType.add("4012");
		incType.add("402I");
		incType.add("402E");
		for(String lineIncType : incType){
			WhtFormDetail tmp = new WhtFormDetail();
			Integer NumItem = 0;
			double IncAmt = 0;
			double TaxAmt = 0;
			for(WhtFormDetail line : arrDetTaxBean){
				if(line.getIncTypePnd().equalsIgnoreCase(lineIncType)){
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
