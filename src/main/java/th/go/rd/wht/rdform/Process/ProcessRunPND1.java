/*
 * Command-line job that turns one PND1 submission into SVS data and control files, then zips,
 * uploads and records it. The submission is four pipe-delimited CSV files (MAS, DET, DET_TAX, SUM)
 * whose names are built from the NID and send number. main reads MAS and SUM whole, then loops
 * over DET and DET_TAX in chunks. Each sorted chunk goes to the multi-file writer along with the
 * page and sequence numbers that FileUtils static fields carried over from the previous chunk.
 * MapWhtFormDetail builds five per-income-type totals for each chunk, and MapSumWhtFormDetail
 * folds all chunks back into five rows for the WhtForm.
 */
package th.go.rd.wht.rdform.Process;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.log4j.Logger;

import th.go.rd.wht.rdform.log.LoggerSQLite;
import th.go.rd.wht.rdform.svs.bean.Pnd1DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1MasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1SumBean;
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

public class ProcessRunPND1 {
	private static final Logger logger = Logger.getRootLogger();

	public static void main(String args[]) {

		logger.info(">> ProcessRunPND1");
		String fileTextName = "";
		try {
			
			ProxySetting.setUpProxy();
			
			// Check for resources
			ResourcesFactory config = new ResourcesFactory("config/config.xml");
			
			// Static setting shared with FileUtils and set before any read; the data-file index
			// arithmetic below uses five times this value, 400000 records.
			FileUtils.maxArrayRecord = 80000;
			
			// Arguments are positional. With fewer than five, args[4] throws before fileTextName
			// is set, so the catch only logs and writes no status. The status name is taken only
			// when there are exactly six arguments.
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

			// Index of the current data file, starting at 2; it grows by one each time the running
			// DET count lands on a multiple of 400000.
			int dataFilesIndex = 2;
			int fraction = 0;
			// Page and sequence numbers are passed into each write so numbering continues from
			// where the previous chunk stopped instead of restarting.
			int tmpPageNo = 1;
			int tmpSeqNo = 0;
			
			String pathFileMas = pathFileFolder + "PND1_MAS_" + nid + "_" + noOfSend + ".csv";
			String pathFileDet = pathFileFolder + "PND1_DET_" + nid + "_" + noOfSend + ".csv";
			String pathFileDetTax = pathFileFolder + "PND1_DET_TAX_" + nid + "_" + noOfSend + ".csv";
			String pathFileSum = pathFileFolder + "PND1_SUM_" + nid + "_" + noOfSend + ".csv";
			String svsDataFile = "";
			String tmpsvsDataFile = "";

			String pathSaveSvs = ResourcesUtils.getPathExportSVS(config, pndType);
			ArrayList<Pnd1MasBean> arrMasBean = new ArrayList<Pnd1MasBean>();
			ArrayList<Pnd1SumBean> arrSumBean = new ArrayList<Pnd1SumBean>();
			
			arrMasBean = FileUtils.readTextDelimitedtoArrayList(pathFileMas, "\\|");
			arrSumBean = FileUtils.readTextDelimitedtoArrayList(pathFileSum, "\\|");
			
			// Only the first MAS row is used; an empty MAS file throws here and is reported
			// through the catch block.
			Pnd1MasBean pnd1MasBean = arrMasBean.get(0);
			logger.info("OK");
			
			// Stays "1" until chkBit finds a matching DET row; once it is "0" no later chunk is
			// checked.
			String chkBitData = "1";
			
			ArrayList<WhtFormDetail> arrWhtFormDetail = new ArrayList<WhtFormDetail>();
			
			logger.info(">> Create Data file");
			// Each pass reads the next chunk of DET and DET_TAX. The loop ends only when the writer returns null, so the last pass is the one
			// that finds no more data.
			while (tmpsvsDataFile != null) {
				
				ArrayList<Pnd1DetBean> arrDetBean = new ArrayList<Pnd1DetBean>();
				ArrayList<Pnd1DetTaxBean> arrDetTaxBean = new ArrayList<Pnd1DetTaxBean>();
				
				arrDetBean = FileUtils.readTextDelimitedtoArrayList(pathFileDet, "\\|", startReadRecord);
				arrDetTaxBean = FileUtils.readTextDelimitedtoArrayList(pathFileDetTax, "\\|", startReadRecordTax);

				// DET and DET_TAX each advance their own offset by their own count.
				startReadRecord = startReadRecord + arrDetBean.size();
				startReadRecordTax += arrDetTaxBean.size();
				
				if (chkBitData == "1"){
					chkBitData = chkBit(arrDetBean);
				}
				
				// Totals are taken per chunk and appended, so each pass adds five rows; they are
				// merged after the loop.
				ArrayList<WhtFormDetail> MapWhtFormDetailData = MapWhtFormDetail(arrDetTaxBean);

				for (WhtFormDetail line : MapWhtFormDetailData) {
					arrWhtFormDetail.add(line);
				}
				
				//Sort array list DetBean, DetTaxBean by seqNo
				Collections.sort(arrDetBean, new DetSeqNoComparator());
				Collections.sort(arrDetTaxBean, new DetTaxSeqNoComparator());
				// Sorting happens per chunk, so seqNo order holds within each chunk rather than
				// across the whole file.
				tmpsvsDataFile = SVSUtilsMultiDatafiles.writeDataFilePND1Multifiles(pathSaveSvs, nid, pnd1MasBean, arrDetBean, arrDetTaxBean, dataFilesIndex,
																					tmpPageNo, tmpSeqNo);
				
				// Keeps the last non-null name so the final pass, which returns null, does not
				// erase it.
				if (tmpsvsDataFile != null) {
					svsDataFile = tmpsvsDataFile;
				}

				if (arrDetBean.size() > 0) {
					countDetRecord += arrDetBean.size();
					// Example: once the running count reaches 400000, fraction is 0 and the index
					// moves from 2 to 3; a total of 100 records leaves fraction at 100 and the
					// index at 2.
					fraction = countDetRecord % (FileUtils.maxArrayRecord * 5);
					if (fraction == 0) {
						dataFilesIndex++;
					}
					// Read back from FileUtils static fields set during the write, and refreshed
					// only when the chunk had DET rows.
					tmpPageNo = FileUtils.lastPageNo;
					tmpSeqNo = FileUtils.lastSeqNo;
					
				}
				
				if (arrDetTaxBean.size() > 0) {
					countDetTaxRecord += arrDetTaxBean.size();
				}
			}
			
			// Undoes the last increment when the count ended on an exact multiple, so 400000
			// records end at index 2. If no DET rows were read, fraction keeps its initial 0 and
			// the index drops to 1.
			if (fraction == 0) {
				dataFilesIndex -= 1;
			}
			logger.info("OK");
			logger.info(">> Create Control file");
			// Both record counts passed here are the totals accumulated over every chunk.
			String svsCtrlFile = SVSUtilsMultiDatafiles.writeControlFilePND1(pathSaveSvs, nid, pnd1MasBean, arrSumBean, countDetRecord, countDetTaxRecord);

			// Create .zip
			String pathFolderZip = ResourcesUtils.getPathExportZip(config, pndType);
			String refRegNo = config.getRegRefNo();
			
			WhtForm whtForm = WhtFormMapper.setWhtForm(pnd1MasBean, pndType, refRegNo);
			whtForm.setWhtFormDetail(MapSumWhtFormDetail(arrWhtFormDetail));
			whtForm.setSenderName(CallWebService.getSenderRegisterName());
			// The item count and amounts in the upload come from the MAS row, not from the counted
			// detail records.
			String pathZipFile = SVSUtilsMultiDatafiles.createAndUploadSVSMutiDataFiles(config, nid, svsDataFile, svsCtrlFile, pathFolderZip, pathSaveSvs
					, Tools.String2Integer(pnd1MasBean.getTotNum()), pnd1MasBean.getTotAmt(), pnd1MasBean.getTotTax(), dataFilesIndex, refRegNo, whtForm, chkBitData);

			// One reference row is written per source CSV, four in all, each tied to the same zip
			// file name.
			SVSUtils.insertSwcRefDocNoData(whtForm, pnd1MasBean.getNid(), pnd1MasBean.getTaxYear(), pnd1MasBean.getTaxMonth(), pnd1MasBean.getFormType(), 
					new File(pathZipFile).getName(), new File(pathFileMas).getName(), pndType, fileFormat);
			
			SVSUtils.insertSwcRefDocNoData(whtForm, pnd1MasBean.getNid(), pnd1MasBean.getTaxYear(), pnd1MasBean.getTaxMonth(), pnd1MasBean.getFormType(), 
					new File(pathZipFile).getName(), new File(pathFileDet).getName(), pndType, fileFormat);
			
			SVSUtils.insertSwcRefDocNoData(whtForm, pnd1MasBean.getNid(), pnd1MasBean.getTaxYear(), pnd1MasBean.getTaxMonth(), pnd1MasBean.getFormType(), 
					new File(pathZipFile).getName(), new File(pathFileDetTax).getName(), pndType, fileFormat);
			
			SVSUtils.insertSwcRefDocNoData(whtForm, pnd1MasBean.getNid(), pnd1MasBean.getTaxYear(), pnd1MasBean.getTaxMonth(), pnd1MasBean.getFormType(), 
					new File(pathZipFile).getName(), new File(pathFileSum).getName(), pndType, fileFormat);
			
			
			if (!"".equals(fileTextName)) {
				LoggerSQLite.InsertProcess(fileTextName, "Upload|Complete");
			}
			logger.info("SWC Upload Complete");
		} catch (Exception ex) {
			// A failure while writing the error status is logged on its own, so the original
			// exception is still logged below.
			try {
				if (!"".equals(fileTextName)) {
					LoggerSQLite.InsertProcess(fileTextName, "Upload|Error");
				}
			} catch (Exception e) {
				logger.error("Cannot update FileStatus");
			}
			logger.error("<< Exception while running PND1 >> , " +ex.getMessage());
		}

	}

	/**
	 * Returns "0" as soon as any row's getNidWhld equals the all-zero literal, otherwise "1". An
	 * empty list gives "1", and a null getNidWhld throws NullPointerException.
	 */
	private static String chkBit(ArrayList<Pnd1DetBean> arrDetBean) {
		for(Pnd1DetBean line : arrDetBean){
			if (line.getNidWhld().equals("0000000000000")) {
				return "0";
			}
		}
		return "1";
	}
	
	/**
	 * Builds five rows in the fixed order 401N, 401S, 4012, 402I, 402E, matching income types
	 * case-insensitively. Rows of any other type are ignored, and a type with no rows still gets a
	 * zero row. Amounts pass through the Tools null and comma helpers before parsing. Example: two
	 * 401N rows paid 1000.00 and 500 give NumItem 2 and IncAmt 1500.0. A null income type throws.
	 */
	private static ArrayList<WhtFormDetail> MapWhtFormDetail(ArrayList<Pnd1DetTaxBean> arrDetTaxBean){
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
			for (Pnd1DetTaxBean line : arrDetTaxBean) {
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
	 * Merges the per-chunk rows by summing NumItem and both amounts for each income type,
	 * returning five rows in the same fixed order. Example: 401N rows of 3 and 2 items from two
	 * passes become one 401N row of 5 items.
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
