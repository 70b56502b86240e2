/*
 * Builds the SVS export package for a PND53 filing from three pipe-delimited CSV inputs: a master
 * file, a detail file and a detail-tax file. Detail and tax rows are read in sequence-numbered
 * batches and passed to the multi-datafile writer, which returns the data file name and tax row
 * count for each pass. The loop ends when that name comes back null. Afterwards the control file
 * and zip are written, three reference-document rows are stored and the PND53 report is run.
 * SQLite gets a status only when a status name was supplied.
 */
package th.go.rd.wht.rdform.CreateSVS;

import java.io.File;
import java.util.ArrayList;

import org.apache.log4j.Logger;

import th.go.rd.wht.rdform.log.LoggerSQLite;
import th.go.rd.wht.rdform.report.Process.ProcessPND53Report;
import th.go.rd.wht.rdform.svs.bean.Pnd53DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd53DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd53MasBean;
import th.go.rd.wht.rdform.utils.FileUtils;
import th.go.rd.wht.rdform.utils.ProxySetting;
import th.go.rd.wht.rdform.utils.ResourcesFactory;
import th.go.rd.wht.rdform.utils.ResourcesUtils;
import th.go.rd.wht.rdform.utils.SVSFilesCreatorUtils;
import th.go.rd.wht.rdform.utils.SVSUtils;
import th.go.rd.wht.rdform.utils.SVSUtilsMultiDatafiles;

public class CreateSVSPND53 {

	private static final Logger logger = Logger.getRootLogger();

	/**
	 * Reads pndType, nid, noOfSend, fileFormat, source folder and option from the first six
	 * arguments, with an optional status name as the seventh; fewer than six arguments throw
	 * inside the try and reach the catch.
	 */
	public static void main(String[] args) {

		String fileTextName = "";

		logger.info(">> CreateSVSPND53");
		try {
			ProxySetting.setUpProxy();
			ResourcesFactory config = new ResourcesFactory("config/config.xml");

			int maxArrayRecordDet = 25000;
			int maxArrayRecordDetTax = 75000;
			String pndType = args[0];
			String nid = args[1];
			String noOfSend = args[2];
			String fileFormat = args[3];
			String pathFileFolder = args[4];
			String option = args[5];
			// Without a seventh argument fileTextName stays empty, which turns off both the
			// completion and the error status writes.
			if (args.length == 7) {
				fileTextName = args[6];
			}

			int startReadRecordDet = 0;
			int countDetRecord = 0;
			int countDetTaxRecord = 0;
			// The data file index starts at 2 and is advanced every 125000 detail rows; page 1 and
			// sequence 0 are the writer's starting numbers.
			int dataFilesIndex = 2;
			int fraction = 0;
			int tmpPageNo = 1;
			int tmpSeqNo = 0;

			// The folder is joined directly to each name, e.g. folder csv/PND53/, nid 0105 and
			// send 1 give csv/PND53/PND53_MAS_0105_1.csv.
			String pathFileMas = pathFileFolder + "PND53_MAS_" + nid + "_" + noOfSend + ".csv";
			String pathFileDet = pathFileFolder + "PND53_DET_" + nid + "_" + noOfSend + ".csv";
			String pathFileDetTax = pathFileFolder + "PND53_DET_TAX_" + nid + "_" + noOfSend + ".csv";

			logger.info("path pathFileMas : " + pathFileMas);
			logger.info("path pathFileDet : " + pathFileDet);
			logger.info("path pathFileDetTax : " + pathFileDetTax);

			String svsDataFile = "";
			String tmpsvsDataFile = "";
			String pathSaveSvs = ResourcesUtils.getPathExportSVS(config, pndType);

			ArrayList<Pnd53MasBean> arrMasBean = new ArrayList<>();
			arrMasBean = FileUtils.readTextDelimitedtoArrayList(pathFileMas, "\\|");
			// Only the first row of the master file drives the export; if that file yields no
			// rows, get(0) throws and the run fails.
			Pnd53MasBean pnd53MasBean = arrMasBean.get(0);
			do {
				ArrayList<Pnd53DetBean> arrDetBean = new ArrayList<>();
				ArrayList<Pnd53DetTaxBean> arrDetTaxBean = new ArrayList<>();

				// FileUtils.maxArrayRecord is shared static state, so it is reassigned before each
				// read to give tax rows a 75000 batch and detail rows a 25000 batch.
				FileUtils.maxArrayRecord = maxArrayRecordDetTax;
				arrDetTaxBean = FileUtils.readTextDelimitedSeqNotoArrayList(new File(pathFileDetTax), "\\|", startReadRecordDet);

				FileUtils.maxArrayRecord = maxArrayRecordDet;
				arrDetBean = FileUtils.readTextDelimitedSeqNotoArrayList(new File(pathFileDet), "\\|", startReadRecordDet);

				// Page and sequence numbers from the previous pass are handed in so numbering
				// continues across batches.
				String[] returnDataFile = SVSUtilsMultiDatafiles.writeDataFilePND53Multifiles(pathSaveSvs, pnd53MasBean, arrDetBean, arrDetTaxBean,
						dataFilesIndex, tmpPageNo, tmpSeqNo);
				tmpsvsDataFile = returnDataFile[0];
				// Keeps the last real data file name, because the pass that ends the loop returns
				// null.
				if (tmpsvsDataFile != null) {
					svsDataFile = tmpsvsDataFile;
				}

				if (arrDetBean.size() > 0) {
					Pnd53DetBean lastPnd53DetBean = arrDetBean.get(arrDetBean.size() - 1);
					// Resumes after the last FORM_SEQ seen; for example, a batch ending at
					// FORM_SEQ 50000 makes the next read start at 50001.
					startReadRecordDet = Integer.parseInt(lastPnd53DetBean.getFORM_SEQ()) + 1;
					countDetRecord = countDetRecord + arrDetBean.size();

					// set fraction for fix No of record in each dataXXX.csv file
					// to know the lastest datafile index (dataFilesIndex)
					fraction = countDetRecord % (maxArrayRecordDet * 5);
					// When the running total is an exact multiple of 125000, e.g. 250000, the next
					// rows belong to a new data file, so the index is advanced.
					if (fraction == 0) {
						dataFilesIndex++;
					}
					// The writer leaves its last page and sequence numbers in FileUtils, and the
					// loop carries them into the next pass.
					tmpPageNo = FileUtils.lastPageNo;
					tmpSeqNo = FileUtils.lastSeqNo;
				}

				if (arrDetTaxBean.size() > 0) {
					// Element 1 of the writer's result is the tax row count for this pass and must
					// parse as an integer.
					countDetTaxRecord = countDetTaxRecord + Integer.parseInt(returnDataFile[1]);
				}

			} while (tmpsvsDataFile != null);

			// Undoes an advance made for a file boundary that no further rows reached; when no
			// detail rows were read, fraction is still 0 and the index becomes 1.
			if (fraction == 0) {
				dataFilesIndex--;
			}

			// The control file here is written by SVSUtils, not by the multi-datafile utility used
			// for the data files, and receives the detail and tax totals.
			String svsCtrlFile = SVSUtils.writeControlFilePND53(pathSaveSvs, pnd53MasBean, countDetRecord, countDetTaxRecord);

			String pathFolderZip = ResourcesUtils.getPathExportZip(config, pndType);
			String refRegNo = config.getRegRefNo();
			String pathZipFile = SVSFilesCreatorUtils.createSVSFiles(config, svsDataFile, svsCtrlFile, pathFolderZip, pathSaveSvs,
					Double.parseDouble(pnd53MasBean.getNO_OF_CASE()), Double.parseDouble(pnd53MasBean.getTOT_AMT()), Double.parseDouble(pnd53MasBean
							.getTAX_AMT()), refRegNo, dataFilesIndex);

			// ref doc
			SVSUtils.insertSwcRefDocNoData(pnd53MasBean.getNID(), pnd53MasBean.getTAX_YEAR(), pnd53MasBean.getTAX_MONTH(), pnd53MasBean
					.getFORM_TYPE(), new File(pathZipFile).getName(), new File(pathFileMas).getName(), pndType, fileFormat, 0);
			// Each source CSV gets its own reference row tied to the same zip name, using the
			// master's tax month.
			SVSUtils.insertSwcRefDocNoData(pnd53MasBean.getNID(), pnd53MasBean.getTAX_YEAR(), pnd53MasBean.getTAX_MONTH(), pnd53MasBean
					.getFORM_TYPE(), new File(pathZipFile).getName(), new File(pathFileDet).getName(), pndType, fileFormat, 0);
			SVSUtils.insertSwcRefDocNoData(pnd53MasBean.getNID(), pnd53MasBean.getTAX_YEAR(), pnd53MasBean.getTAX_MONTH(), pnd53MasBean
					.getFORM_TYPE(), new File(pathZipFile).getName(), new File(pathFileDetTax).getName(), pndType, fileFormat, 0);

			SVSFilesCreatorUtils.openExplorer(pathSaveSvs);

			// The report gets six arguments; the source folder is left out.
			String[] arguments = new String[] { pndType, nid, noOfSend, fileFormat, option, fileTextName };
			logger.info(pndType + " : " + nid + " : " + noOfSend + " : " + fileFormat + " : " + option + " : " + fileTextName);
			ProcessPND53Report.main(arguments);

			if (!"".equals(fileTextName)) {
				LoggerSQLite.InsertProcess(fileTextName, pathSaveSvs, "CreateSVS|Complete");
			}

			logger.info("SWC CreateSVS Complete");
		} catch (Exception ex) {
			try {
				if (!"".equals(fileTextName)) {
					LoggerSQLite.InsertProcess(fileTextName, "CreateSVS|Error");
				}
			} catch (Exception e) {
				logger.error("Cannot update FileStatus");
			}

			// Only the exception message is logged here, without the stack trace.
			logger.error("<< Exception while running CreateSVSPND53 >> , " + ex.getMessage());
		}
	}
}
