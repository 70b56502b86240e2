/*
 * Builds the SVS export package for a PND3A filing from three pipe-delimited CSV inputs: a master
 * file, a detail file and a detail-tax file. Detail and tax rows are read in batches keyed by
 * sequence number and handed to the multi-datafile writer until it reports nothing more to write.
 * The loop carries page number, sequence number and data file index from one batch to the next.
 * Afterwards it writes the control file and zip, records one reference-document row per input
 * file, and starts the PND3A report. When a status name was given, it logs the outcome to SQLite.
 */
package th.go.rd.wht.rdform.CreateSVS;

import java.io.File;
import java.util.ArrayList;

import org.apache.log4j.Logger;

import th.go.rd.wht.rdform.log.LoggerSQLite;
import th.go.rd.wht.rdform.report.Process.ProcessPND3AReport;
import th.go.rd.wht.rdform.svs.bean.Pnd3DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd3DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd3MasBean;
import th.go.rd.wht.rdform.utils.FileUtils;
import th.go.rd.wht.rdform.utils.ProxySetting;
import th.go.rd.wht.rdform.utils.ResourcesFactory;
import th.go.rd.wht.rdform.utils.ResourcesUtils;
import th.go.rd.wht.rdform.utils.SVSFilesCreatorUtils;
import th.go.rd.wht.rdform.utils.SVSUtils;
import th.go.rd.wht.rdform.utils.SVSUtilsMultiDatafiles;

public class CreateSVSPND3A {

	private static final Logger logger = Logger.getRootLogger();

	/**
	 * Expects pndType, nid, noOfSend, fileFormat, source folder and option in args[0] to args[5],
	 * with an optional status name in args[6]; a shorter array throws
	 * ArrayIndexOutOfBoundsException, which the generic catch below handles.
	 */
	public static void main(String[] args) {

		String fileTextName = "";
		String pathFileMas;
		String pathFileDet;
		String pathFileDetTax;
		String pndType;
		String nid;
		String noOfSend;
		String fileFormat;

		logger.info(">> CreateSVSPND3A");
		try {
			ProxySetting.setUpProxy();
			ResourcesFactory config = new ResourcesFactory("config/config.xml");

			// Batch sizes per pass: up to 25000 detail rows and 75000 tax rows are read each time
			// round the loop.
			int maxArrayRecordDet = 25000;
			int maxArrayRecordDetTax = 75000;
			pndType = args[0];
			nid = args[1];
			noOfSend = args[2];
			fileFormat = args[3];
			String pathFileFolder = args[4];
			String option = args[5];
			// Only a seven-element array supplies a status name; otherwise fileTextName stays
			// empty and no SQLite status is written on success or failure.
			if (args.length == 7) {
				fileTextName = args[6];
			}

			// Loop state carried across batches: the next sequence number to read from, running
			// row totals, the current data file index (starting at 2), and the page and sequence
			// numbers the writer continues from.
			int startReadRecordDet = 0;
			int countDetRecord = 0;
			int countDetTaxRecord = 0;
			int dataFilesIndex = 2;
			int fraction = 0;
			int tmpPageNo = 1;
			int tmpSeqNo = 0;

			// Input names follow the pattern <folder>PND3A_<part>_<nid>_<noOfSend>.csv, so the
			// folder argument must end with a separator.
			pathFileMas = pathFileFolder + "PND3A_MAS_" + nid + "_" + noOfSend + ".csv";
			pathFileDet = pathFileFolder + "PND3A_DET_" + nid + "_" + noOfSend + ".csv";
			pathFileDetTax = pathFileFolder + "PND3A_DET_TAX_" + nid + "_" + noOfSend + ".csv";
			String svsDataFile = "";
			String tmpsvsDataFile = "";
			String pathSaveSvs = ResourcesUtils.getPathExportSVS(config, pndType);

			ArrayList<Pnd3MasBean> arrMasBean = null;
			arrMasBean = FileUtils.readTextDelimitedtoArrayList(pathFileMas, "\\|");
			// Only the first master row is used; an empty master file makes get(0) throw, which
			// ends the run through the catch block.
			Pnd3MasBean pnd3MasBean = arrMasBean.get(0);
			do {
				ArrayList<Pnd3DetBean> arrDetBean = null;
				ArrayList<Pnd3DetTaxBean> arrDetTaxBean = null;

				FileUtils.maxArrayRecord = maxArrayRecordDetTax;
				// The static limit is set again right before each read, so the tax read and the
				// detail read each get their own batch size; both reads start from the same
				// sequence number.
				arrDetTaxBean = FileUtils.readTextDelimitedSeqNotoArrayList(new File(pathFileDetTax), "\\|", startReadRecordDet);

				FileUtils.maxArrayRecord = maxArrayRecordDet;
				arrDetBean = FileUtils.readTextDelimitedSeqNotoArrayList(new File(pathFileDet), "\\|", startReadRecordDet);

				String[] returnDataFile = SVSUtilsMultiDatafiles.writeDataFilePND3AMultifiles(pathSaveSvs, pnd3MasBean, arrDetBean, arrDetTaxBean,
						dataFilesIndex, tmpPageNo, tmpSeqNo);

				tmpsvsDataFile = returnDataFile[0];
				// A null name ends the loop, so svsDataFile keeps the last non-null name for the
				// zip step.
				if (tmpsvsDataFile != null) {
					svsDataFile = tmpsvsDataFile;
				}

				if (arrDetBean.size() > 0) {
					Pnd3DetBean lastPnd3DetBean = arrDetBean.get(arrDetBean.size() - 1);
					// The next batch resumes one past the FORM_SEQ of the last detail row read,
					// e.g. last FORM_SEQ 25000 gives a start of 25001.
					startReadRecordDet = Integer.parseInt(lastPnd3DetBean.getFORM_SEQ()) + 1;
					countDetRecord = countDetRecord + arrDetBean.size();

					// set fraction for fix No of record in each dataXXX.csv file
					// to know the lastest datafile index (dataFilesIndex)
					fraction = countDetRecord % (maxArrayRecordDet * 5);
					// Five batches of 25000 reach 125000, so 125000 % 125000 is 0 and the index
					// moves to the next data file; at 130000 the remainder is 5000 and the index
					// stays put.
					if (fraction == 0) {
						dataFilesIndex++;
					}
					// Page and sequence numbers left in FileUtils by this pass are fed to the next
					// write so numbering continues across batches.
					tmpPageNo = FileUtils.lastPageNo;
					tmpSeqNo = FileUtils.lastSeqNo;

				}

				if (arrDetTaxBean.size() > 0) {
					// The tax total uses the count the writer returns in element 1, not the size
					// of the list read.
					countDetTaxRecord = countDetTaxRecord + Integer.parseInt(returnDataFile[1]);
				}

			} while (tmpsvsDataFile != null);

			// If the final total ended exactly on a file boundary, the index was advanced for a
			// file that never got rows, so it is stepped back; with no detail rows at all,
			// fraction stays 0 and the index drops from 2 to 1.
			if (fraction == 0) {
				dataFilesIndex--;
			}

			String svsCtrlFile = SVSUtilsMultiDatafiles.writeControlFilePND3A(pathSaveSvs, pnd3MasBean, countDetRecord, countDetTaxRecord);

			String pathFolderZip = ResourcesUtils.getPathExportZip(config, pndType);
			String refRegNo = config.getRegRefNo();
			// The zip step receives the master's case count and amounts parsed as doubles, plus
			// the final data file index.
			String pathZipFile = SVSFilesCreatorUtils.createSVSFiles(config, svsDataFile, svsCtrlFile, pathFolderZip, pathSaveSvs,
					Double.parseDouble(pnd3MasBean.getNO_OF_CASE()), Double.parseDouble(pnd3MasBean.getTOT_AMT()),
					Double.parseDouble(pnd3MasBean.getTAX_AMT()), refRegNo, dataFilesIndex);

			// ref doc
			SVSUtils.insertSwcRefDocNoData(pnd3MasBean.getNID(), pnd3MasBean.getTAX_YEAR(), "0", pnd3MasBean.getFORM_TYPE(),
					new File(pathZipFile).getName(), new File(pathFileMas).getName(), pndType, fileFormat, 0);
			// Three reference rows share the zip name, one for each source CSV; PND3A passes "0"
			// where a month would go.
			SVSUtils.insertSwcRefDocNoData(pnd3MasBean.getNID(), pnd3MasBean.getTAX_YEAR(), "0", pnd3MasBean.getFORM_TYPE(),
					new File(pathZipFile).getName(), new File(pathFileDet).getName(), pndType, fileFormat, 0);
			SVSUtils.insertSwcRefDocNoData(pnd3MasBean.getNID(), pnd3MasBean.getTAX_YEAR(), "0", pnd3MasBean.getFORM_TYPE(),
					new File(pathZipFile).getName(), new File(pathFileDetTax).getName(), pndType, fileFormat, 0);

			SVSFilesCreatorUtils.openExplorer(pathSaveSvs);

			// The report receives the same arguments minus the source folder, with option in fifth
			// place and the status name last.
			String[] arguments = new String[] { pndType, nid, noOfSend, fileFormat, option, fileTextName };
			logger.info(pndType + " : " + nid + " : " + noOfSend + " : " + fileFormat + " : " + option + " : " + fileTextName);
			ProcessPND3AReport.main(arguments);

			if (!"".equals(fileTextName)) {
				LoggerSQLite.InsertProcess(fileTextName, pathSaveSvs, "CreateSVS|Complete");
			}

			logger.info("SWC CreateSVS Complete");
		} catch (Exception ex) {
			// The error status write is guarded separately, so a SQLite failure here is only
			// logged and does not hide the original exception logged below.
			try {
				if (!"".equals(fileTextName)) {
					LoggerSQLite.InsertProcess(fileTextName, "CreateSVS|Error");
				}
			} catch (Exception e) {
				logger.error("Cannot update FileStatus");
			}

			logger.error("<< Exception while running CreateSVSPND3A >> ", ex);
		}
	}
}
