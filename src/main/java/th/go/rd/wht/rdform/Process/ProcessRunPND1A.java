/*
 * Command-line job that turns one PND1A submission into SVS data and control files, then zips,
 * uploads and records it. The submission is four pipe-delimited CSV files (MAS, DET, DET_TAX, SUM)
 * named from the NID and send number. MAS and SUM are read whole, while DET and DET_TAX are read
 * in chunks, each advanced by its own offset. Each sorted chunk is written with page and sequence
 * numbers taken from FileUtils static fields after the previous write. Per-chunk income-type
 * totals from MapWhtFormDetail are merged by MapSumWhtFormDetail into the WhtForm, and the outcome
 * is logged and optionally written to LoggerSQLite.
 */
package th.go.rd.wht.rdform.Process;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.log4j.Logger;

import th.go.rd.wht.rdform.log.LoggerSQLite;
import th.go.rd.wht.rdform.svs.bean.Pnd1ADetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ADetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1AMasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASumBean;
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

public class ProcessRunPND1A {
	private static final Logger logger = Logger.getRootLogger();

	public static void main(String args[]) {

		logger.info(">> ProcessRunPND1A");
		String fileTextName = "";
		try {
			
			ProxySetting.setUpProxy();
			
			ResourcesFactory config = new ResourcesFactory("config/config.xml");


			// Set before any read so FileUtils sees it for this run; the file-index check below
			// divides by five times this value, 400000.
			FileUtils.maxArrayRecord = 80000;
			
			// Positional arguments. Too few makes an index throw before fileTextName is assigned,
			// so no status is recorded. Seven or more arguments also leave fileTextName empty,
			// because only a length of exactly six is accepted.
			String pndType = args[0];
			String nid = args[1];
			String noOfSend = args[2];
			String fileFormat = args[3];
			String pathFileFolder = args[4];
			if (args.length == 6) {
				fileTextName = args[5];
			}

			// Variables declaration //
			int startReadRecord = 0;
			int startReadRecordTax = 0;
			int countDetRecord = 0;
			int countDetTaxRecord = 0;

			// Current data-file index, starting at 2 and raised when the cumulative DET count hits
			// an exact multiple of 400000.
			int dataFilesIndex = 2;
			int fraction = 0;
			// Carried between writes so page and sequence numbering runs on across chunks.
			int tmpPageNo = 1;
			int tmpSeqNo = 0;
			
			String pathFileMas = pathFileFolder + "PND1A_MAS_" + nid + "_" + noOfSend + ".csv";
			String pathFileDet = pathFileFolder + "PND1A_DET_" + nid + "_" + noOfSend + ".csv";
			String pathFileDetTax = pathFileFolder + "PND1A_DET_TAX_" + nid + "_" + noOfSend + ".csv";
			String pathFileSum = pathFileFolder + "PND1A_SUM_" + nid + "_" + noOfSend + ".csv";
			String svsDataFile = "";
			String tmpsvsDataFile = "";
			
			String pathSaveSvs = ResourcesUtils.getPathExportSVS(config, pndType);
			
			ArrayList<Pnd1AMasBean> arrMasBean = new ArrayList<Pnd1AMasBean>();
			ArrayList<Pnd1ASumBean> arrSumBean = new ArrayList<Pnd1ASumBean>();
			
			arrMasBean = FileUtils.readTextDelimitedtoArrayList(pathFileMas, "\\|");
			arrSumBean = FileUtils.readTextDelimitedtoArrayList(pathFileSum, "\\|");

			// Only the first MAS row is used; a missing row throws and is handled by the catch
			// block.
			Pnd1AMasBean pnd1aMasBean = arrMasBean.get(0);

			logger.info("OK");
			// Starts as "1" and is rechecked per chunk only while it is still "1"; one matching
			// row anywhere makes it "0" for the rest of the run.
			String chkBitData = "1";
			
			ArrayList<WhtFormDetail> arrWhtFormDetail = new ArrayList<WhtFormDetail>();
			
			logger.info(">> Create Data file");
			while (tmpsvsDataFile != null) {
				
				ArrayList<Pnd1ADetBean> arrDetBean = new ArrayList<Pnd1ADetBean>();
				ArrayList<Pnd1ADetTaxBean> arrDetTaxBean = new ArrayList<Pnd1ADetTaxBean>();
				
				
				arrDetBean = FileUtils.readTextDelimitedtoArrayList(pathFileDet, "\\|", startReadRecord);
				arrDetTaxBean = FileUtils.readTextDelimitedtoArrayList(pathFileDetTax, "\\|", startReadRecordTax);
				

				// DET and DET_TAX each advance their own offset by their own count.
				startReadRecord = startReadRecord + arrDetBean.size();
				startReadRecordTax += arrDetTaxBean.size();
				
				if (chkBitData == "1"){
					chkBitData = chkBit(arrDetBean);
				}
				
				// Five totals rows are added per pass and merged after the loop.
				ArrayList<WhtFormDetail> MapWhtFormDetailData = MapWhtFormDetail(arrDetTaxBean);
				
				for (WhtFormDetail line : MapWhtFormDetailData) {
					arrWhtFormDetail.add(line);
				}
				
				//Sort array list DetBean, DetTaxBean by seqNo
				Collections.sort(arrDetBean, new DetSeqNoComparator());
				Collections.sort(arrDetTaxBean, new DetTaxSeqNoComparator());

				// The chunk is sorted only within itself before writing. Unlike the PND1 writer,
				// no NID is passed; the MAS bean is given instead.
				tmpsvsDataFile = SVSUtilsMultiDatafiles.writeDataFilePND1AMultifiles(pathSaveSvs,  pnd1aMasBean, arrDetBean, arrDetTaxBean, dataFilesIndex,
																					tmpPageNo, tmpSeqNo);
				
				
				// The null returned on the last, empty pass must not replace the name of the last
				// file written.
				if (tmpsvsDataFile != null) {
					svsDataFile = tmpsvsDataFile;
				}

				if (arrDetBean.size() > 0) {
					countDetRecord += arrDetBean.size();
					// Example: at a running count of 400000, fraction is 0 and the index goes from
					// 2 to 3; at 250 records fraction is 250 and the index stays 2.
					fraction = countDetRecord % (FileUtils.maxArrayRecord * 5);
					if (fraction == 0) {
						dataFilesIndex++;
					}
					// Updated only after chunks with DET rows, from FileUtils static fields the
					// write has just set.
					tmpPageNo = FileUtils.lastPageNo;
					tmpSeqNo = FileUtils.lastSeqNo;
					
				}
				if (arrDetTaxBean.size() > 0) {
					countDetTaxRecord += arrDetTaxBean.size();
				}
			}
			
			// Removes the increment made when the total ended on an exact multiple, so 400000
			// records finish at index 2. With no DET rows at all fraction is still 0, which brings
			// the index down to 1.
			if (fraction == 0) {
				dataFilesIndex -= 1;
			}
			logger.info("OK");
			logger.info(">> Create Control file");
			// Gets the DET and DET_TAX counts summed over every chunk.
			String svsCtrlFile = SVSUtilsMultiDatafiles.writeControlFilePND1A(pathSaveSvs, pnd1aMasBean, arrSumBean, countDetRecord, countDetTaxRecord);

			// Create .zip
			String pathFolderZip = ResourcesUtils.getPathExportZip(config, pndType);
			String refRegNo = config.getRegRefNo();
			
			WhtForm whtForm = WhtFormMapper.setWhtForm(pnd1aMasBean, pndType, refRegNo);
			whtForm.setWhtFormDetail(MapSumWhtFormDetail(arrWhtFormDetail));
			
			whtForm.setSenderName(CallWebService.getSenderRegisterName());
			
			// The total count and amounts given to the upload come from the MAS row rather than
			// from the records counted in the loop.
			String pathZipFile = SVSUtilsMultiDatafiles.createAndUploadSVSMutiDataFiles(config, nid, svsDataFile, svsCtrlFile, pathFolderZip, pathSaveSvs
					, Tools.String2Integer(pnd1aMasBean.getTotNum()), pnd1aMasBean.getTotAmt(), pnd1aMasBean.getTotTax(), dataFilesIndex, refRegNo, whtForm, chkBitData);

			// Four reference rows, one per source CSV, all naming the same zip. The month argument
			// is the fixed "0" rather than a value from the MAS row.
			SVSUtils.insertSwcRefDocNoData(whtForm, pnd1aMasBean.getNid(), pnd1aMasBean.getTaxYear(), "0", pnd1aMasBean.getFormType(), new File(pathZipFile).getName(), 
					new File(pathFileMas).getName(), pndType, fileFormat);
					
			SVSUtils.insertSwcRefDocNoData(whtForm, pnd1aMasBean.getNid(), pnd1aMasBean.getTaxYear(), "0", pnd1aMasBean.getFormType(), new File(pathZipFile).getName(), 
					new File(pathFileDet).getName(), pndType, fileFormat);
			
			SVSUtils.insertSwcRefDocNoData(whtForm, pnd1aMasBean.getNid(), pnd1aMasBean.getTaxYear(), "0", pnd1aMasBean.getFormType(), new File(pathZipFile).getName(), 
					new File(pathFileDetTax).getName(), pndType, fileFormat);
			
			SVSUtils.insertSwcRefDocNoData(whtForm, pnd1aMasBean.getNid(), pnd1aMasBean.getTaxYear(), "0", pnd1aMasBean.getFormType(), new File(pathZipFile).getName(), 
					new File(pathFileSum).getName(), pndType, fileFormat);
			
			if (!"".equals(fileTextName)) {
				LoggerSQLite.InsertProcess(fileTextName, "Upload|Complete");
			}
			logger.info("SWC Upload Complete");
		} catch (Exception ex) {
			// An error while recording the failure status is logged separately, so the original
			// exception message is still logged below.
			try {
				if (!"".equals(fileTextName)) {
					LoggerSQLite.InsertProcess(fileTextName, "Upload|Error");
				}
			} catch (Exception e) {
				logger.error("Cannot update FileStatus");
			}
			logger.error("<< Exception while running PND1A >> , " +ex.getMessage());
		}

	}

	/**
	 * Gives "0" on the first row whose getNidWhld equals the all-zero literal and "1" otherwise,
	 * including for an empty list. A null getNidWhld throws.
	 */
	private static String chkBit(ArrayList<Pnd1ADetBean> arrDetBean) {
		for(Pnd1ADetBean line : arrDetBean){
			if (line.getNidWhld().equals("0000000000000")) {
				return "0";
			}
		}
		return "1";
	}
	
	/**
	 * Produces five rows, one per income type in the order 401N, 401S, 4012, 402I, 402E, with
	 * case-insensitive matching. Each row holds the count of matching rows and their summed paid
	 * and tax amounts after the Tools null and comma helpers. Unlisted types are dropped, and
	 * unmatched types give zero rows. Example: 402I rows with tax 50 and 25 give NumItem 2 and
	 * TaxAmt 75.0.
	 */
	private static ArrayList<WhtFormDetail> MapWhtFormDetail(ArrayList<Pnd1ADetTaxBean> arrDetTaxBean){
		ArrayList<WhtFormDetail> data = new ArrayList<WhtFormDetail>();
		 
		ArrayList<String> incType = new ArrayList<String>();
		incType.add("401N");
		incType.add("401S");
		incType.add("4012");
		incType.add("402I");
		incType.add("402E");

		for (String lineIncType : incType) {
			WhtFormDetail tmp = new WhtFormDetail();
			Integer NumItem = 0;
			double IncAmt = 0;
			double TaxAmt = 0;
			for (Pnd1ADetTaxBean line : arrDetTaxBean) {
				if (line.getIncTypePnd1().equalsIgnoreCase(lineIncType)) {
					NumItem += 1;
					IncAmt += Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(line.getPaidAmt())));
					TaxAmt += Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(line.getTaxAmt())));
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
	 * Collapses the five-rows-per-chunk list into five rows by adding counts and amounts per
	 * income type. Example: three passes give 15 input rows, and 402E rows of 1, 0 and 4 items
	 * become one row of 5.
	 */
	private static ArrayList<WhtFormDetail> MapSumWhtFormDetail(ArrayList<WhtFormDetail> arrDetTaxBean){
		ArrayList<WhtFormDetail> data = new ArrayList<WhtFormDetail>();
		 
		ArrayList<String> incType = new ArrayList<String>();
		incType.add("401N");
		incType.add("401S");
		incType.add("4012");
		incType.add("402I");
		incType.add("402E");

		for (String lineIncType : incType) {
			WhtFormDetail tmp = new WhtFormDetail();
			Integer NumItem = 0;
			double IncAmt = 0;
			double TaxAmt = 0;
			for (WhtFormDetail line : arrDetTaxBean) {
				if (line.getIncTypePnd().equalsIgnoreCase(lineIncType)) {
					NumItem += line.getNumItem();
					IncAmt += line.getIncAmt();
					TaxAmt += line.getTaxAmt();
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
