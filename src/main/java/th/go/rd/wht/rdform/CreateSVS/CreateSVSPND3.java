/*
 * Creates a PND3 submission package from three pipe-delimited CSV inputs: a master file and detail
 * and detail-tax files read in chunks. Each pass first reads tax records and then detail records
 * from the same form sequence number, switching the shared FileUtils read limit between them. The
 * writer returns the data-file path and the number of tax records written. The next start is taken
 * from the last detail record's FORM_SEQ, and the loop ends when the path is null. A control file,
 * the zip package, three reference records and the PND3 report follow, with an optional SQLite
 * status.
 */
package th.go.rd.wht.rdform.CreateSVS;

import java.io.File;
import java.util.ArrayList;

import org.apache.log4j.Logger;

import th.go.rd.wht.rdform.log.LoggerSQLite;
import th.go.rd.wht.rdform.report.Process.ProcessPND3Report;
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

public class CreateSVSPND3 {
	final static private Logger logger = Logger.getRootLogger();

	/**
	 * @param args the command line arguments
	 */
	public static void main(String[] args) {
		// Kept outside the try so the catch block can still record an error. It is empty unless a
		// seventh argument is given.
		String fileTextName = "";
		logger.info(">> CreateSVSPND3");
		try {
			ProxySetting.setUpProxy();
			ResourcesFactory config = new ResourcesFactory("config/config.xml");
			// Both limits are written into the shared static FileUtils.maxArrayRecord before each
			// read, so the tax read allows three times as many rows as the detail read.
			int maxArrayRecordDet = 25000;
			int maxArrayRecordDetTax = 75000 ;// three times maxArrayRecordDet
			String pndType;
			String nid;
			String noOfSend;
			String fileFormat;
			String pathFileFolder;
			String option;
			// Fewer than six arguments make indexing throw, and the run ends in the catch block.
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
			int countDetRecord = 0;
			int countDetTaxRecord = 0;
			// Data files are numbered from 2. The index rises at each rollover and is handed to
			// the zip step.
			int file_index = 2;
			int countmod = 0;
			int lastPageNo = 1;
			int lastSeqNo = 0;

			String inputFileMas = pathFileFolder+"PND3_MAS_" + nid + "_" + noOfSend + ".csv";
			String inputFileDet = pathFileFolder+"PND3_DET_" + nid + "_" + noOfSend + ".csv";
			String inputFileDetTax = pathFileFolder+"PND3_DET_TAX_" + nid + "_" + noOfSend + ".csv";
			
						
			String svsDataFile="";
			String tmpsvsDataFile="";
			String pathSaveSvs = ResourcesUtils.getPathExportSVS(config, pndType);
			ArrayList<Pnd3MasBean> pnd3MasListsFIndet = new ArrayList<Pnd3MasBean>();
			pnd3MasListsFIndet = FileUtils.readTextDelimitedtoArrayList(inputFileMas, "\\|");
			// Only the first master record is used. An empty master file throws here.
			Pnd3MasBean pnd3MasBean = pnd3MasListsFIndet.get(0);
			// read and write the detail records chunk by chunk until no data file is written
			while(true){
				ArrayList<Pnd3DetBean> pnd3DetBeans = null;
				ArrayList<Pnd3DetTaxBean> pnd3DetTaxBeans = null;
				// The order matters: both reads use the same static field, so the limit must be
				// reset just before each read.
				FileUtils.maxArrayRecord = maxArrayRecordDetTax;
				// Both files are read from the same start_record_det. That value is a form
				// sequence number, not a record count.
				pnd3DetTaxBeans = FileUtils.readTextDelimitedSeqNotoArrayList(new File(inputFileDetTax), "\\|", start_record_det);
				FileUtils.maxArrayRecord = maxArrayRecordDet;
				pnd3DetBeans = FileUtils.readTextDelimitedSeqNotoArrayList(new File(inputFileDet), "\\|", start_record_det);
		
				// The writer returns an array. Element 0 is the data file path, or null when
				// nothing was written. Element 1 is the number of tax records it wrote, which is
				// what is added to countDetTaxRecord.
				String[] returnDataFile = SVSUtilsMultiDatafiles.writeDataFilePND3Multifiles(pathSaveSvs, pnd3MasBean, pnd3DetBeans,
						pnd3DetTaxBeans, file_index, lastPageNo, lastSeqNo);
				tmpsvsDataFile = returnDataFile[0];
				if (tmpsvsDataFile != null) {
					svsDataFile = tmpsvsDataFile;
				}
				if (pnd3DetBeans.size() > 0) {
					Pnd3DetBean lastPnd3DetBean = pnd3DetBeans.get(pnd3DetBeans.size() - 1);
					// The next start is the last detail record's FORM_SEQ plus one; for example,
					// 25000 gives 25001. A non-numeric FORM_SEQ throws and ends the run in the
					// catch block.
					start_record_det = Integer.parseInt(lastPnd3DetBean.getFORM_SEQ()) + 1;
					countDetRecord += pnd3DetBeans.size();
					// Rollover occurs every 125000 detail records, which is five chunks of 25000.
					countmod = countDetRecord % (maxArrayRecordDet*5);
					if (countmod == 0) {
						file_index = file_index + 1;
					}
					// These statics are read back after the write and carried into the next write
					// call. They are updated only when the chunk had detail records.
					lastPageNo = FileUtils.lastPageNo;
					lastSeqNo = FileUtils.lastSeqNo;
				}
				
				if (pnd3DetTaxBeans.size() > 0) {
					countDetTaxRecord += Integer.parseInt(returnDataFile[1]);
				}
				// The break comes after the counters are updated. A chunk read in the final pass
				// is therefore still counted, even though the writer returned null for it.
				if(tmpsvsDataFile == null){
					break;
				}
			}
			// Steps the index back when the last non-empty chunk ended on a multiple of 125000,
			// and also when no detail record was read at all.
			if (countmod == 0) {
				file_index = file_index - 1;
			}
			// PND3 has no summary input, so the control file uses only the master bean and the two
			// counts.
			String svsCtrlFile = SVSUtilsMultiDatafiles.writeControlFilePND3(pathSaveSvs, pnd3MasBean, countDetRecord, countDetTaxRecord);

			String pathFolderZip = ResourcesUtils.getPathExportZip(config, pndType);
			String refRegNo = config.getRegRefNo();			
			// The totals are parsed from NO_OF_CASE, TOT_AMT and GTOT_TAX. A non-numeric value
			// ends the run in the catch block.
			String pathZipFile = SVSFilesCreatorUtils.createSVSFiles(config,
					svsDataFile, svsCtrlFile, pathFolderZip, pathSaveSvs,
					Double.parseDouble(pnd3MasBean.getNO_OF_CASE()),
					Double.parseDouble(pnd3MasBean.getTOT_AMT()),
					Double.parseDouble(pnd3MasBean.getGTOT_TAX()), refRegNo,file_index);

			// One reference record is stored per input file, all three tied to the same zip name.
			SVSUtils.insertSwcRefDocNoData(pnd3MasBean.getNID(), pnd3MasBean.getTAX_YEAR(), pnd3MasBean
					.getTAX_MONTH(), pnd3MasBean.getFORM_TYPE(), new File(pathZipFile)
					.getName(), new File(inputFileMas).getName(), pndType,
					fileFormat, 0);
			SVSUtils.insertSwcRefDocNoData(pnd3MasBean.getNID(), pnd3MasBean.getTAX_YEAR(), pnd3MasBean
					.getTAX_MONTH(), pnd3MasBean.getFORM_TYPE(), new File(pathZipFile)
					.getName(), new File(inputFileDet).getName(), pndType,
					fileFormat, 0);
			SVSUtils.insertSwcRefDocNoData(pnd3MasBean.getNID(), pnd3MasBean.getTAX_YEAR(), pnd3MasBean
					.getTAX_MONTH(), pnd3MasBean.getFORM_TYPE(), new File(pathZipFile)
					.getName(), new File(inputFileDetTax).getName(), pndType,
					fileFormat, 0);
			SVSFilesCreatorUtils.openExplorer(pathSaveSvs);			

			String[] processPndArr = {pndType, nid, noOfSend, fileFormat, 
					option, fileTextName };
			
			logger.info(pndType+" : "+nid+" : "+noOfSend+" : "+fileFormat+" : "+
					option+" : "+fileTextName);
			// The report receives the identifiers without the folder path, and fileTextName may be
			// empty.
			ProcessPND3Report.main(processPndArr);

			if(!"".equals(fileTextName)){
				// On success the SVS output path is recorded together with the status.
				LoggerSQLite.InsertProcess(fileTextName, pathSaveSvs, "CreateSVS"
						+ "|" + "Complete");
			}
			
			logger.info("SWC CreateSVS Complete");
		} catch (Exception ex) {
			// A failure while recording the error status is logged on its own, and then the
			// original exception's message is logged.
			try {
				if(!"".equals(fileTextName)){
					LoggerSQLite.InsertProcess(fileTextName, "CreateSVS"
						+ "|" + "Error");
				}
			} catch (Exception e) {
				logger.error("Cannot update FileStatus");
			}
			logger.error("<< Exception while running CreateSVSPND3 >> , "
					+ ex.getMessage());
		}
	}
}
