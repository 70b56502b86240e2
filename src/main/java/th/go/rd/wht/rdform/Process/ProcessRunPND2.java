/*
 * Converts one PND2 submission, supplied as pipe-delimited master, detail, detail-tax and summary
 * CSV files, into SVS data and control files, uploads them and records each input file against the
 * resulting zip. The master and summary files are read whole. The detail and detail-tax files are
 * read in batches from running offsets, sorted and written until the writer returns null. Page and
 * sequence counters carry across batches through static FileUtils fields. Per-batch income-type
 * totals are merged once at the end and attached to the WhtForm sent with the upload.
 */
package th.go.rd.wht.rdform.Process;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.log4j.Logger;

import th.go.rd.wht.rdform.log.LoggerSQLite;
import th.go.rd.wht.rdform.svs.bean.Pnd2DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2MasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2SumBean;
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
import th.go.rd.wht.rdform.svs.bean.comparator.DetSeqNoComparator;
import th.go.rd.wht.rdform.svs.bean.comparator.DetTaxSeqNoComparator;

public class ProcessRunPND2 {
	
	private static final Logger logger = Logger.getRootLogger();

	/**
	 * Arguments are form type, NID, send number, file format and input folder; exactly six
	 * arguments adds a process id for SQLite status. Any failure, including a missing argument,
	 * ends in the catch, which logs it instead of rethrowing.
	 */
	public static void main(String[] args) {
		
		logger.info(">> ProcessRunPND2");
		String id_process = "";
		try{
			//********* Config *********//
			ProxySetting.setUpProxy();
			ResourcesFactory config = new ResourcesFactory("config/config.xml");
			// The 400000-record data-file rollover below depends on this value, so it must be set
			// before the loop.
			FileUtils.maxArrayRecord = 80000;	//Initial for limit record
			
			//Parameter
			String pndType = args[0];		//PND001_nonShow (55,51,2)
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
			// Starts at 2 and increases each time the cumulative detail count hits a multiple of
			// 400000.
			int dataFilesIndex = 2;
			int fraction = 0;
			int tmpPageNo = 1;
			int tmpSeqNo = 0;
			
			//Path input files
			String pathFileMas = pathFileFolder + "PND2_MAS_" + nid + "_" + noOfSend +".csv";
			String pathFileDet = pathFileFolder + "PND2_DET_" + nid + "_" + noOfSend +".csv";
			String pathFileDetTax = pathFileFolder + "PND2_DET_TAX_" + nid + "_" + noOfSend +".csv";
			String pathFileSum = pathFileFolder + "PND2_SUM_" + nid + "_" + noOfSend +".csv";
			//Path output files
			String svsDataFile = "";
			String tmpsvsDataFile = "";
			String pathSaveSvs = ResourcesUtils.getPathExportSVS(config, pndType);
			//Record
			ArrayList<Pnd2MasBean> arrMasBean = new ArrayList<Pnd2MasBean>();	//arrMasBean
			ArrayList<Pnd2SumBean> arrSumBean = new ArrayList<Pnd2SumBean>();	//arrSumBean
			//Read record
			arrMasBean = FileUtils.readTextDelimitedtoArrayList(pathFileMas,"\\|");				//arrMasBean
			arrSumBean = FileUtils.readTextDelimitedtoArrayList(pathFileSum,"\\|");				//arrSumBean
			
			//ตรวจสอบ MasBean
			Pnd2MasBean pnd2MasBean = arrMasBean.get(0);
			// Only the first master record is used; an empty master file throws at get(0) above
			// and lands in the catch.
			logger.info("OK");
			
			String chkBitData = "1";
			ArrayList<WhtFormDetail> arrWhtFormDetail = new ArrayList<WhtFormDetail>(); 
			
			logger.info(">> Create Data file");
			while(tmpsvsDataFile != null){
				ArrayList<Pnd2DetBean> arrDetBean = new ArrayList<Pnd2DetBean>();	//arrDetBean
				ArrayList<Pnd2DetTaxBean> arrDetTaxBean = new ArrayList<Pnd2DetTaxBean>();	//arrDetTaxBean
				//Read record
				arrDetBean = FileUtils.readTextDelimitedtoArrayList(pathFileDet,"\\|", startReadRecord);				//arrDetBean
				// Both reads start at their own offset, so detail and detail-tax batches may
				// differ in size.
				arrDetTaxBean = FileUtils.readTextDelimitedtoArrayList(pathFileDetTax,"\\|", startReadRecordTax);			//arrDetTaxBean
				startReadRecord += arrDetBean.size(); 
				startReadRecordTax += arrDetTaxBean.size();
				
				//ตรวจสอบต้องจ่ายภาษีแทน
				if(chkBitData == "1"){
					// Skipped once a batch has returned "0", so a single "0" anywhere fixes the
					// flag for the run.
					chkBitData = chkBit(arrDetBean);
				}	
				//สร้างค่าสรุป det tax ใน แต่ละ type
				ArrayList<WhtFormDetail> MapWhtFormDetailData = MapWhtFormDetail(arrDetTaxBean);
				// Adds five entries per batch; these are collapsed into overall totals after the
				// loop.
				for(WhtFormDetail line : MapWhtFormDetailData){
					arrWhtFormDetail.add(line);
				}
				
				//Sort array list DetBean, DetTaxBean by seqNo
				Collections.sort(arrDetBean, new DetSeqNoComparator());
				Collections.sort(arrDetTaxBean, new DetTaxSeqNoComparator());
				// The writer continues from tmpPageNo and tmpSeqNo. A null result ends the loop,
				// and the last non-null name is kept for the upload.
				tmpsvsDataFile = SVSUtilsMultiDatafiles.writeDataFilePND2Multifiles(pathSaveSvs, pnd2MasBean, arrDetBean, arrDetTaxBean, dataFilesIndex, tmpPageNo, tmpSeqNo);
				if(tmpsvsDataFile != null){
					svsDataFile = tmpsvsDataFile;
				}
				
				if(arrDetBean.size() > 0){
					countDetRecord += arrDetBean.size();
					// Example: 80000 times 5 is 400000, so totals of 400000 and 800000 each raise
					// the index, while 820000 leaves fraction 20000.
					fraction = countDetRecord%(FileUtils.maxArrayRecord*5);
					if(fraction == 0){
						dataFilesIndex++;
					}
					tmpPageNo = FileUtils.lastPageNo;
					tmpSeqNo = FileUtils.lastSeqNo;
				}
				if(arrDetTaxBean.size() > 0){
					countDetTaxRecord += arrDetTaxBean.size();
				}
			}
			
			// Takes back the increment made when the final counted batch closed exactly on a
			// boundary. Zero detail records leave fraction 0, so the index goes from 2 to 1.
			if(fraction == 0){
				dataFilesIndex--;
			}
			
			logger.info("OK");
			
			logger.info(">> Create Control file");
			String svsCtrlFile = SVSUtilsMultiDatafiles.writeControlFilePND2(pathSaveSvs, pnd2MasBean, arrSumBean, countDetRecord, countDetTaxRecord);
			
			//Compress & Upload files
			String pathFolderZip = ResourcesUtils.getPathExportZip(config, pndType);
			
			
			
			//ส่วน map lable ลงตาราง SWC_REF_DOC_NO
			String refRegNo = config.getRegRefNo();
			WhtForm whtForm = WhtFormMapper.setWhtForm(pnd2MasBean, pndType,refRegNo);
			whtForm.setWhtFormDetail(MapSumWhtFormDetail(arrWhtFormDetail));
			whtForm.setSenderName(CallWebService.getSenderRegisterName());
			
			// The count and amount totals sent come from the master record; the returned zip path
			// is recorded in the four inserts below.
			String pathZipFile = SVSUtilsMultiDatafiles.createAndUploadSVSMutiDataFiles(config, nid, svsDataFile, svsCtrlFile, pathFolderZip,pathSaveSvs,Tools.String2Integer(pnd2MasBean.getTotNum()),pnd2MasBean.getTotAmt(),pnd2MasBean.getTotTax(),dataFilesIndex,refRegNo,whtForm,chkBitData);
			
			//Insert SVS upload completed to SWC database
			SVSUtils.insertSwcRefDocNoData(whtForm, pnd2MasBean.getNid(), pnd2MasBean.getTaxYear(), pnd2MasBean.getTaxMonth(), pnd2MasBean.getFormType(), new File(pathZipFile).getName(), new File(pathFileMas).getName(), pndType, fileFormat);
			// One row per input file, all naming the same zip; unlike PND1AS, the master's tax
			// month is stored.
			SVSUtils.insertSwcRefDocNoData(whtForm, pnd2MasBean.getNid(), pnd2MasBean.getTaxYear(), pnd2MasBean.getTaxMonth(), pnd2MasBean.getFormType(), new File(pathZipFile).getName(), new File(pathFileDet).getName(), pndType, fileFormat);
			SVSUtils.insertSwcRefDocNoData(whtForm, pnd2MasBean.getNid(), pnd2MasBean.getTaxYear(), pnd2MasBean.getTaxMonth(), pnd2MasBean.getFormType(), new File(pathZipFile).getName(), new File(pathFileDetTax).getName(), pndType, fileFormat);
			SVSUtils.insertSwcRefDocNoData(whtForm, pnd2MasBean.getNid(), pnd2MasBean.getTaxYear(), pnd2MasBean.getTaxMonth(), pnd2MasBean.getFormType(), new File(pathZipFile).getName(), new File(pathFileSum).getName(), pndType, fileFormat);
			
			if(!"".equals(id_process)){	
				LoggerSQLite.InsertProcess(id_process, "Upload|Complete");
			}
			
			logger.info("SWC Upload Complete");
		}catch(Exception ex){
			// Status logging is guarded separately so its failure cannot replace the original
			// error in the log.
			try{
				if(!"".equals(id_process)){	
					LoggerSQLite.InsertProcess(id_process, "Upload|Error");
				}
			}catch(Exception e){
				logger.error("Cannot update FileStatus");
			}
			
			logger.error("<< Exception while running PND2 >> , "+ex.getMessage());		
		}
			
	}

	/**
	 * Returns "0" on the first record whose withholder NID equals the thirteen-zero string, else
	 * "1", including for an empty batch. A null NID throws.
	 */
	private static String chkBit(ArrayList<Pnd2DetBean> arrDetBean) {
		for(Pnd2DetBean line : arrDetBean){
			if(line.getNidWhld().equals("0000000000000")){ //ถ้าไม่ต้องจ่ายแทน
				return "0";
			}
		}
		return "1";
	}
	
	/**
	 * Always returns five entries in the order 403N, 404A, 404B, 404G, 404T, including zero
	 * entries; rows with other codes are ignored. For example, one 404A row paying 500 with tax 15
	 * and another paying 700 with tax 21 give NumItem 2, IncAmt 1200.0 and TaxAmt 36.0.
	 */
	private static ArrayList<WhtFormDetail> MapWhtFormDetail(ArrayList<Pnd2DetTaxBean> arrDetTaxBean) {
		ArrayList<WhtFormDetail> data = new ArrayList<WhtFormDetail>();
		
		ArrayList<String> incType = new ArrayList<String>();
		incType.add("403N");
		incType.add("404A");
		incType.add("404B");
		incType.add("404G");
		incType.add("404T");
		for(String lineIncType : incType){
			WhtFormDetail tmp = new WhtFormDetail();
			Integer NumItem = 0;
			double IncAmt = 0;
			double TaxAmt = 0;
			for(Pnd2DetTaxBean line : arrDetTaxBean){
				if(line.getIncTypePnd2().equalsIgnoreCase(lineIncType)){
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
	 * Merges all per-batch entries into five totals in the same fixed order. For example, 403N
	 * entries with IncAmt 100.0 and 250.0 combine into 350.0.
	 */
	private static ArrayList<WhtFormDetail> MapSumWhtFormDetail(ArrayList<WhtFormDetail> arrDetTaxBean) {
		ArrayList<WhtFormDetail> data = new ArrayList<WhtFormDetail>();
		
		ArrayList<String> incType = new ArrayList<String>();
		incType.add("403N");
		incType.add("404A");
		incType.add("404B");
		incType.add("404G");
		incType.add("404T");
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
