/*
 * Produces a PND2A submission package from pipe-delimited master, summary, detail and detail-tax
 * CSV files. The master and summary files are read whole, and the two detail files are read in
 * chunks from their own running offsets. Each chunk is sorted by sequence number and written by
 * the multi-file writer with the current data-file index and the previous page and sequence
 * numbers, until the writer returns null. A control file, the zip package, four reference records
 * and the PND2A report follow. A SQLite status is written only when a seventh argument is present.
 */
package th.go.rd.wht.rdform.CreateSVS;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.log4j.Logger;

import th.go.rd.wht.rdform.log.LoggerSQLite;
import th.go.rd.wht.rdform.report.Process.ProcessPND2AReport;
import th.go.rd.wht.rdform.svs.bean.Pnd2ADetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2ADetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2AMasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2ASumBean;
import th.go.rd.wht.rdform.utils.FileUtils;
import th.go.rd.wht.rdform.utils.ProxySetting;
import th.go.rd.wht.rdform.utils.ResourcesFactory;
import th.go.rd.wht.rdform.utils.ResourcesUtils;
import th.go.rd.wht.rdform.utils.SVSFilesCreatorUtils;
import th.go.rd.wht.rdform.utils.SVSUtilsMultiDatafiles;
import th.go.rd.wht.rdform.svs.bean.comparator.DetSeqNoComparator;
import th.go.rd.wht.rdform.svs.bean.comparator.DetTaxSeqNoComparator;

public class CreateSVSPND2A {

	final static private Logger logger = Logger.getRootLogger();

	/**
	 * @param args
	 *            the command line arguments
	 */
	public static void main(String[] args) {
		// Kept outside the try so the catch block can use it. It stays empty unless exactly seven
		// arguments are passed.
		String fileTextName = "";
		logger.info(">> CreateSVSPND2A");
		try {
			ProxySetting.setUpProxy();
			ResourcesFactory config = new ResourcesFactory("config/config.xml");
			// This static limit is shared through FileUtils and is set before any read in this
			// run.
			FileUtils.maxArrayRecord = 80000;
			String pndType;
			String nid;
			String noOfSend;
			String fileFormat;
			String pathFileFolder;
			String option;

			// Missing arguments make indexing throw. The catch block then logs the message, and no
			// SQLite status is written because fileTextName is still empty.
			pndType = args[0];
			nid = args[1];
			noOfSend = args[2];
			fileFormat = args[3];
			pathFileFolder = args[4];
			option = args[5];
			if (args.length == 7) {
				fileTextName = args[6];
			}

			int start_record_det = 0;
			int start_record_det_tax = 0;
			int countDetRecord = 0;
			int countDetTaxRecord = 0;
			// Index of the current data file, starting at 2. It rises at each rollover and is
			// finally passed to the zip step.
			int file_index = 2;
			// Page and sequence numbers carried into each write call, starting at page 1 and
			// sequence 0.
			int lastPageNo = 1;
			int lastSeqNo = 0;

			String inputFileMas = pathFileFolder + "PND2A_MAS_" + nid
					+ "_" + noOfSend + ".csv";
			String inputFileDet = pathFileFolder + "PND2A_DET_" + nid
					+ "_" + noOfSend + ".csv";
			String inputFileDetTax = pathFileFolder + "PND2A_DET_TAX_"
					+ nid + "_" + noOfSend + ".csv";
			String inputFileSum = pathFileFolder + "PND2A_SUM_" + nid
					+ "_" + noOfSend + ".csv";

			String svsDataFile = "";
			String tmpsvsDataFile = "";
			String pathSaveSvs = ResourcesUtils.getPathExportSVS(config,
					pndType);
			ArrayList<Pnd2AMasBean> pnd2AMasListsFIndet = new ArrayList<Pnd2AMasBean>();
			ArrayList<Pnd2ASumBean> pnd2ASumListsFIndet = new ArrayList<Pnd2ASumBean>();

			pnd2AMasListsFIndet = FileUtils.readTextDelimitedtoArrayList(inputFileMas, "\\|");
			pnd2ASumListsFIndet = FileUtils.readTextDelimitedtoArrayList(inputFileSum, "\\|");
			// Only the first master record is read. An empty master file throws here, and the run
			// ends in the catch block.
			Pnd2AMasBean pnd2aMasBean = pnd2AMasListsFIndet.get(0);
			// read and write the detail records chunk by chunk until no data file is written
			while (tmpsvsDataFile != null) {
				ArrayList<Pnd2ADetBean> pnd2ADetListsFInDet = new ArrayList<Pnd2ADetBean>();
				ArrayList<Pnd2ADetTaxBean> pnd2ADetTaxListsFInDet = new ArrayList<Pnd2ADetTaxBean>();
				pnd2ADetListsFInDet = FileUtils.readTextDelimitedtoArrayList(inputFileDet, "\\|", start_record_det);
				pnd2ADetTaxListsFInDet = FileUtils.readTextDelimitedtoArrayList(inputFileDetTax, "\\|", start_record_det_tax);
				// The tax file is read from its own offset, advanced by the tax count.
				start_record_det += pnd2ADetListsFInDet.size();
				start_record_det_tax += pnd2ADetTaxListsFInDet.size();
				
				//Sort array list DetBean, DetTaxBean by seqNo
				Collections.sort(pnd2ADetListsFInDet, new DetSeqNoComparator());
				Collections.sort(pnd2ADetTaxListsFInDet, new DetTaxSeqNoComparator());
				// svsDataFile keeps the last non-null path returned, because the final call
				// returns null.
				tmpsvsDataFile = SVSUtilsMultiDatafiles.writeDataFilePND2AMultifiles(pathSaveSvs, pnd2aMasBean,
						pnd2ADetListsFInDet, pnd2ADetTaxListsFInDet,
						file_index, lastPageNo, lastSeqNo);
				if (tmpsvsDataFile != null) {
					svsDataFile = tmpsvsDataFile;
				}

				if (pnd2ADetListsFInDet.size() > 0) {
					// The detail count drives both the rollover and the control file.
					countDetRecord += pnd2ADetListsFInDet.size();

					// The rollover threshold is hard-coded at 400000. That equals 5 * 80000 with
					// the limit set above, but it is not derived from it. Example: five chunks of
					// 80000 reach 400000, and the next chunk uses index 3.
					if ((countDetRecord % 400000) == 0) {
						file_index += 1;
					}
					// The static page and sequence values are read back only when this chunk had
					// detail records, and they are fed into the next write.
					lastPageNo = FileUtils.lastPageNo;
					lastSeqNo = FileUtils.lastSeqNo;
				}
				if (pnd2ADetTaxListsFInDet.size() > 0) {
					// The tax count is summed from the chunk sizes and reported separately in the
					// control file.
					countDetTaxRecord += pnd2ADetTaxListsFInDet.size();
				}
			}

			// As in PND2, the index is stepped back after a count ending exactly on 400000,
			// so the zip step receives only the files written.
			if (countDetRecord > 0 && (countDetRecord % 400000) == 0) {
				// The countDetRecord > 0 guard keeps the index at 2 when no detail record was
				// read.
				file_index -= 1;
			}
			// The control file is built from the master bean, the summary records and the two
			// totals accumulated in the loop.
			String svsCtrlFile = SVSUtilsMultiDatafiles.writeControlFilePND2A(pathSaveSvs,
					pnd2aMasBean, pnd2ASumListsFIndet, countDetRecord,
					countDetTaxRecord);

			String pathFolderZip = ResourcesUtils.getPathExportZip(config,
					pndType);
			String refRegNo = config.getRegRefNo();
			// The totals are parsed from the master bean's strings. A non-numeric or null value
			// throws, and the run ends in the catch block.
			String pathZipFile = SVSFilesCreatorUtils.createSVSFiles(config,
					svsDataFile, svsCtrlFile, pathFolderZip, pathSaveSvs,
					Double.parseDouble(pnd2aMasBean.getTotNum()), Double
							.parseDouble(pnd2aMasBean.getTotAmt()), Double
							.parseDouble(pnd2aMasBean.getTotTax()), refRegNo, file_index);

			// One record is inserted per input file, all with the same zip name. The month
			// argument is the literal "0" rather than a value from the master bean.
			SVSUtilsMultiDatafiles.insertSwcRefDocNoData(pnd2aMasBean.getNid(), pnd2aMasBean.getTaxYear(),
					"0", pnd2aMasBean.getFormType(), new File(pathZipFile).getName(),
					new File(inputFileMas).getName(), pndType,
					fileFormat, 0);
			SVSUtilsMultiDatafiles.insertSwcRefDocNoData(pnd2aMasBean.getNid(), pnd2aMasBean.getTaxYear(),
					"0", pnd2aMasBean.getFormType(), new File(pathZipFile).getName(),
					new File(inputFileDet).getName(), pndType,
					fileFormat, 0);
			SVSUtilsMultiDatafiles.insertSwcRefDocNoData(pnd2aMasBean.getNid(), pnd2aMasBean.getTaxYear(),
					"0", pnd2aMasBean.getFormType(), new File(pathZipFile).getName(),
					new File(inputFileDetTax).getName(), pndType,
					fileFormat, 0);
			SVSUtilsMultiDatafiles.insertSwcRefDocNoData(pnd2aMasBean.getNid(), pnd2aMasBean.getTaxYear(),
					"0", pnd2aMasBean.getFormType(), new File(pathZipFile).getName(),
					new File(inputFileSum).getName(), pndType,
					fileFormat, 0);
			// The report step receives the identifiers without the folder path.
			SVSFilesCreatorUtils.openExplorer(pathSaveSvs);
			String[] processPndArr = { pndType, nid, noOfSend, fileFormat,
					option, fileTextName };
			logger.info(pndType + " : " + nid + " : " + noOfSend + " : "
					+ fileFormat + " : " + option + " : " + fileTextName);

			ProcessPND2AReport.main(processPndArr);

			if (!"".equals(fileTextName)) {
				// The success status carries the SVS output path. The error status has no path.
				LoggerSQLite.InsertProcess(fileTextName, pathSaveSvs, "CreateSVS"
						+ "|" + "Complete");
			}

			logger.info("SWC CreateSVS Complete");
		} catch (Exception ex) {
			// Errors while recording the failure status are caught and logged, so the original
			// exception's message is still logged afterwards.
			try {
				if (!"".equals(fileTextName)) {
					LoggerSQLite.InsertProcess(fileTextName, "CreateSVS" + "|"
							+ "Error");
				}
			} catch (Exception e) {
				logger.error("Cannot update FileStatus");
			}
			logger
					.error("<< Exception while running CreateSVSPND2A >> , "
							+ ex.getMessage());
		}
	}

}
