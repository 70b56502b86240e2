/*
 * Builds a PND2 submission package from four pipe-delimited CSV inputs: a master file, a summary
 * file, and detail and detail-tax files that are read in chunks. Each chunk is sorted by sequence
 * number and passed to the multi-file data writer, together with the current data-file index and
 * the page and sequence numbers left by the previous chunk. The loop stops when the writer returns
 * null. Afterwards the code writes a control file, zips the package, stores one reference record
 * per input file and runs the PND2 report. The outcome is recorded in SQLite only when a seventh
 * argument names the text file.
 */
package th.go.rd.wht.rdform.CreateSVS;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.log4j.Logger;

import th.go.rd.wht.rdform.log.LoggerSQLite;
import th.go.rd.wht.rdform.report.Process.ProcessPND2Report;
import th.go.rd.wht.rdform.svs.bean.Pnd2DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2MasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2SumBean;
import th.go.rd.wht.rdform.svs.bean.comparator.DetSeqNoComparator;
import th.go.rd.wht.rdform.svs.bean.comparator.DetTaxSeqNoComparator;
import th.go.rd.wht.rdform.utils.FileUtils;
import th.go.rd.wht.rdform.utils.ProxySetting;
import th.go.rd.wht.rdform.utils.ResourcesFactory;
import th.go.rd.wht.rdform.utils.ResourcesUtils;
import th.go.rd.wht.rdform.utils.SVSFilesCreatorUtils;
import th.go.rd.wht.rdform.utils.SVSUtils;
import th.go.rd.wht.rdform.utils.SVSUtilsMultiDatafiles;

public class CreateSVSPND2 {

	final static private Logger logger = Logger.getRootLogger();

	/**
	 * @param args
	 *            the command line arguments
	 */
	public static void main(String[] args) {
		// Declared outside the try so the catch block can still record an error status. It stays
		// empty, and then no status is recorded, unless a seventh argument is given.
		String fileTextName = "";
		logger.info(">> CreateSVSPND2");
		try {
			ProxySetting.setUpProxy();
			ResourcesFactory config = new ResourcesFactory("config/config.xml");
			// This is a static limit shared through FileUtils. The rollover test below uses five
			// times it: 80000 * 5 = 400000 detail records per data file.
			FileUtils.maxArrayRecord = 80000;
			String pndType;
			String nid;
			String noOfSend;
			String fileFormat;
			String pathFileFolder;
			String option;

			// Six arguments are required. With fewer, indexing throws, the catch block logs the
			// message, and because fileTextName is still empty no SQLite status is written.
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
			// Data-file numbering starts at 2. The index is passed to every write call and to the
			// zip step.
			int file_index = 2;
			int countmod = 0;
			// Page and sequence numbers are carried from one chunk's write into the next, starting
			// at page 1 and sequence 0.
			int lastPageNo = 1;
			int lastSeqNo = 0;

			// All four input paths follow one pattern: folder + prefix + nid + "_" + noOfSend +
			// ".csv". The folder argument therefore needs its own trailing separator.
			String inputFileMas = pathFileFolder + "PND2_MAS_" + nid
					+ "_" + noOfSend + ".csv";
			String inputFileDet = pathFileFolder + "PND2_DET_" + nid
					+ "_" + noOfSend + ".csv";
			String inputFileDetTax = pathFileFolder + "PND2_DET_TAX_"
					+ nid + "_" + noOfSend + ".csv";
			String inputFileSum = pathFileFolder + "PND2_SUM_" + nid
					+ "_" + noOfSend + ".csv";

			String svsDataFile = "";
			String tmpsvsDataFile = "";
			String pathSaveSvs = ResourcesUtils.getPathExportSVS(config,
					pndType);

			ArrayList<Pnd2MasBean> pnd2MasListsFIndet = new ArrayList<Pnd2MasBean>();
			ArrayList<Pnd2SumBean> pnd2SumListsFIndet = new ArrayList<Pnd2SumBean>();

			pnd2MasListsFIndet = FileUtils.readTextDelimitedtoArrayList(
					inputFileMas, "\\|");
			pnd2SumListsFIndet = FileUtils.readTextDelimitedtoArrayList(
					inputFileSum, "\\|");
			// Only the first master record is used. An empty master file makes get(0) throw, and
			// the run ends in the catch block.
			Pnd2MasBean pnd2MasBean = pnd2MasListsFIndet.get(0);

			// read and write the detail records chunk by chunk until no data file is written
			while (tmpsvsDataFile != null) {
				ArrayList<Pnd2DetBean> pnd2DetListsFInDet = new ArrayList<Pnd2DetBean>();
				ArrayList<Pnd2DetTaxBean> pnd2DetTaxListsFInDet = new ArrayList<Pnd2DetTaxBean>();
				pnd2DetListsFInDet = FileUtils.readTextDelimitedtoArrayList(
						inputFileDet, "\\|", start_record_det);

				pnd2DetTaxListsFInDet = FileUtils.readTextDelimitedtoArrayList(
						inputFileDetTax, "\\|", start_record_det_tax);
				// The tax file is read from its own offset, advanced by the tax count.
				start_record_det += pnd2DetListsFInDet.size();
				start_record_det_tax += pnd2DetTaxListsFInDet.size();

				// Each chunk is sorted on its own, so order holds within a chunk but records are
				// never reordered across chunks.
				Collections.sort(pnd2DetListsFInDet, new DetSeqNoComparator());
				Collections.sort(pnd2DetTaxListsFInDet,
						new DetTaxSeqNoComparator());

				// A null return ends the loop. svsDataFile keeps the last non-null path, and that
				// path is what the zip step receives.
				tmpsvsDataFile = SVSUtilsMultiDatafiles.writeDataFilePND2Multifiles(
						pathSaveSvs, pnd2MasBean, pnd2DetListsFInDet,
						pnd2DetTaxListsFInDet, file_index, lastPageNo, lastSeqNo);
				if (tmpsvsDataFile != null) {
					svsDataFile = tmpsvsDataFile;
				}

				if (pnd2DetListsFInDet.size() > 0) {
					countDetRecord += pnd2DetListsFInDet.size();
					// Example: chunks of 80000 bring the total to 400000 after five reads,
					// countmod becomes 0, and later chunks go to data file 3. A short final chunk
					// leaves countmod non-zero.
					countmod = countDetRecord
							% (FileUtils.maxArrayRecord * 5);
					if (countmod == 0) {
						file_index = file_index + 1;
					}
					// These statics are read back after the write and passed into the next write
					// call. They are updated only when the chunk had detail records.
					lastPageNo = FileUtils.lastPageNo;
					lastSeqNo = FileUtils.lastSeqNo;

				}

				if (pnd2DetTaxListsFInDet.size() > 0) {
					// The tax count is kept apart from the detail count, and both go to the
					// control file.
					countDetTaxRecord += pnd2DetTaxListsFInDet.size();
				}
			}

			// Undoes the increment made when the last non-empty chunk brought the total to an
			// exact multiple of 400000. countmod also stays 0 when no detail record was read,
			// which lowers the index from 2 to 1.
			if (countmod == 0) {
				file_index = file_index - 1;
			}
			// The control file is built from the master bean, the summary records and both running
			// counts.
			String svsCtrlFile = SVSUtils.writeControlFilePND2(pathSaveSvs, pnd2MasBean,
					pnd2SumListsFIndet,
					countDetRecord, countDetTaxRecord);

			System.out.println("svsCtrlFile:" + svsCtrlFile);

			String pathFolderZip = ResourcesUtils.getPathExportZip(config,
					pndType);
			String refRegNo = config.getRegRefNo();
			// The three totals are parsed from the master bean's strings. A non-numeric value
			// throws NumberFormatException, and the run goes to the catch block.
			String pathZipFile = SVSFilesCreatorUtils.createSVSFiles(
					config,
					svsDataFile,
					svsCtrlFile,
					pathFolderZip,
					pathSaveSvs,
					Double.parseDouble(pnd2MasBean.getTotNum()),
					Double.parseDouble(pnd2MasBean.getTotAmt()),
					Double.parseDouble(pnd2MasBean.getTotTax()),
					refRegNo, file_index);

			// One reference record is inserted for each input file (master, detail, detail tax,
			// summary). All four are tied to the same zip file name.
			SVSUtils.insertSwcRefDocNoData(pnd2MasBean.getNid(), pnd2MasBean.getTaxYear(), pnd2MasBean
					.getTaxMonth(), pnd2MasBean.getFormType(), new File(pathZipFile)
					.getName(), new File(inputFileMas).getName(), pndType,
					fileFormat, 0);
			SVSUtils.insertSwcRefDocNoData(pnd2MasBean.getNid(), pnd2MasBean.getTaxYear(), pnd2MasBean
					.getTaxMonth(), pnd2MasBean.getFormType(), new File(pathZipFile)
					.getName(), new File(inputFileDet).getName(), pndType,
					fileFormat, 0);
			SVSUtils.insertSwcRefDocNoData(pnd2MasBean.getNid(), pnd2MasBean.getTaxYear(), pnd2MasBean
					.getTaxMonth(), pnd2MasBean.getFormType(), new File(pathZipFile)
					.getName(), new File(inputFileDetTax).getName(), pndType,
					fileFormat, 0);
			SVSUtils.insertSwcRefDocNoData(pnd2MasBean.getNid(), pnd2MasBean.getTaxYear(), pnd2MasBean
					.getTaxMonth(), pnd2MasBean.getFormType(), new File(pathZipFile)
					.getName(), new File(inputFileSum).getName(), pndType,
					fileFormat, 0);

			SVSFilesCreatorUtils.openExplorer(pathSaveSvs);
			// The report step gets the same identifiers without the folder path, and fileTextName
			// may be empty.
			String[] processPndArr = { pndType, nid, noOfSend, fileFormat,
					option, fileTextName };
			logger.info(pndType + " : " + nid + " : " + noOfSend + " : "
					+ fileFormat + " : " + option + " : " + fileTextName);

			ProcessPND2Report.main(processPndArr);

			if (!"".equals(fileTextName)) {
				// The success status includes the SVS output path, while the error status below
				// has none.
				LoggerSQLite.InsertProcess(fileTextName, pathSaveSvs, "CreateSVS"
						+ "|" + "Complete");
			}

			logger.info("SWC CreateSVS Complete");
		} catch (Exception ex) {
			// A failure while recording the error status is logged separately, so it does not
			// replace the original exception. Only that exception's message is logged.
			try {
				if (!"".equals(fileTextName)) {
					LoggerSQLite.InsertProcess(fileTextName, "CreateSVS" + "|"
							+ "Error");
				}
			} catch (Exception e) {
				logger.error("Cannot update FileStatus");
			}
			logger
					.error("<< Exception while running CreateSVSPND2 >> , "
							+ ex.getMessage());
		}
	}

}
