/*
 * Reads the DB01 master CSV, using only its first record, and reads the detail CSV in chunks of
 * 100000 records. Each chunk is passed to the multi-file data writer until the writer returns no
 * file. It then writes a control file with the total detail count, encrypts and uploads the data
 * and control files, and records a reference row for each of the two source files. The SQLite
 * status becomes "Upload|Complete" or "Upload|Error" when a text file name is given.
 */
package th.go.rd.wht.rdform.Process;

import java.io.File;
import java.util.ArrayList;

import org.apache.log4j.Logger;

import th.go.rd.wht.rdform.log.LoggerSQLite;
import th.go.rd.wht.rdform.svs.bean.Db01DetBean;
import th.go.rd.wht.rdform.svs.bean.Db01MasBean;
import th.go.rd.wht.rdform.svs.bean.WhtForm;
import th.go.rd.wht.rdform.svs.bean.WhtFormMapper;
import th.go.rd.wht.rdform.utils.FileUtils;
import th.go.rd.wht.rdform.utils.ProxySetting;
import th.go.rd.wht.rdform.utils.ResourcesFactory;
import th.go.rd.wht.rdform.utils.ResourcesUtils;
import th.go.rd.wht.rdform.utils.SVSUtils;
import th.go.rd.wht.rdform.utils.SVSUtilsMultiDatafiles;

/**
 * Builds the DB01 data and control files, then encrypts and uploads them.
 *
 * parameter :[pndType], [nid], [noOfSend], [fileFormat], [pathFile], [fileTextName] <br>
 */
public class ProcessRunDB01 {

	/**
	 * When started from ProcessRunCenter, the root logger already carries that run's file
	 * appender.
	 */
	private final static Logger logger = Logger.getRootLogger();

	/**
	 * 
	 * @param args <br>
	 *            1. pndType <br>
	 *            2. nid <br>
	 *            3. noOfSend <br>
	 *            4. fileFormat <br>
	 *            5. pathFile/pndType/ <br>
	 *            6. text file name without extension (optional)
	 */
	public static void main(String[] args) {

		logger.info(">> ProcessRunDB01");
		String fileTextName = "";
		try {

			ProxySetting.setUpProxy();
			// This path is relative to the working directory.
			ResourcesFactory config = new ResourcesFactory("config/config.xml");
			int maxArrayRecordDet = 100000;
			String pndType = args[0];
			String nid = args[1];
			String noOfSend = args[2];
			String fileFormat = args[3];
			String pathFileFolder = args[4];
			// With only five arguments, fileTextName stays empty and no SQLite status is written.
			if (args.length == 6) {
				fileTextName = args[5];
			}

			int startReadRecordDet = 0;
			int dataFilesIndex = 2;
			String tmpsvsDataFile = "";
			String svsDataFile = "";
			int countDetRecord = 0;
			int fraction = 0;

			// For example, folder "csv/DB01/", nid "0105510003129" and send "1" give
			// "csv/DB01/DB01_MAS_0105510003129_1.csv".
			String pathFileMas = pathFileFolder + "DB01_MAS_" + nid + "_" + noOfSend + ".csv";
			String pathFileDet = pathFileFolder + "DB01_DET_" + nid + "_" + noOfSend + ".csv";

			logger.info("OK");
			logger.info(">> Read DB01_MAS Data file");

			String pathSaveSvs = ResourcesUtils.getPathExportSVS(config, pndType);

			ArrayList<Db01MasBean> arrMasBean = new ArrayList<Db01MasBean>();

			arrMasBean = FileUtils.readTextDelimitedtoArrayList(pathFileMas, "\\|");

			// Only the first master record is used; an empty master file throws here and the run
			// is marked "Upload|Error".
			Db01MasBean db01MasBean = arrMasBean.get(0);

			logger.info("OK");
			logger.info(">> Create Data file");

			// read the detail file in chunks until no more data file is written
			do {
				ArrayList<Db01DetBean> arrDetBean = new ArrayList<Db01DetBean>();

				// maxArrayRecord is a static field of FileUtils, so it is set before each read to
				// fix the chunk size at 100000.
				FileUtils.maxArrayRecord = maxArrayRecordDet;

				// The first read starts at 0 and later reads start at countDetRecord + 1. For
				// example, after one full chunk the next read starts at 100001.
				arrDetBean = FileUtils.readTextDB01DelimitedSeqNotoArrayList(new File(pathFileDet), "\\|",
						startReadRecordDet);

				// DataFile
				String[] returnDataFile = SVSUtilsMultiDatafiles.writeDataFileDB01Multifiles(pathSaveSvs, db01MasBean,
						arrDetBean, dataFilesIndex);

				// A null first element ends the loop, so svsDataFile keeps the path of the last
				// data file actually written.
				tmpsvsDataFile = returnDataFile[0];
				if (tmpsvsDataFile != null) {
					svsDataFile = tmpsvsDataFile;
				}

				if (arrDetBean.size() > 0) {
					countDetRecord += arrDetBean.size();
					startReadRecordDet = countDetRecord + 1;

					// The data file index advances each time the running count reaches a multiple
					// of 500000. For example, at 500000 records the index goes from 2 to 3.
					fraction = countDetRecord % (maxArrayRecordDet * 5);
					if (fraction == 0) {
						dataFilesIndex++;
					}
				}
			} while (tmpsvsDataFile != null);

			// A final count that is an exact multiple of 500000 undoes the last advance, for
			// example 500000 records ends at index 2. No detail records leaves fraction at 0, and
			// the index drops to 1.
			if (fraction == 0) {
				dataFilesIndex--;
			}

			logger.info("OK");
			logger.info(">> Create Control file");
			String refRegNo = config.getRegRefNo();

			WhtForm whtForm = WhtFormMapper.setWhtForm(db01MasBean, pndType, refRegNo);

			String pathFolderZip = ResourcesUtils.getPathExportZip(config, pndType);

			// ControlFile
			String svsCtrlFile = SVSUtils.writeControlFileDB01(pathSaveSvs, db01MasBean, countDetRecord);

			// Upload receives the last data file path and the final index together with the master
			// totals.
			String pathZipFile = SVSUtilsMultiDatafiles.encryptDB01AndUploadMutiDataFiles(config, nid,
					svsDataFile, svsCtrlFile, pathFolderZip, pathSaveSvs, db01MasBean.getTOT_NUM(), 
					db01MasBean.getTOT_AMT(), db01MasBean.getTOT_INT(), db01MasBean.getTOT_TAX(),
					dataFilesIndex, refRegNo, whtForm);
			
			// The two inserts share the zip name and differ only in the source file name, the
			// master here and the detail below.
			SVSUtils.insertSwcRefDocNoData(whtForm, db01MasBean.getNID(), db01MasBean.getYEAR(),
					db01MasBean.getPERIOD(), db01MasBean.getFORM_TYPE(), new File(pathZipFile).getName(),
					new File(pathFileMas).getName(), pndType, fileFormat);
			SVSUtils.insertSwcRefDocNoData(whtForm, db01MasBean.getNID(), db01MasBean.getYEAR(),
					db01MasBean.getPERIOD(), db01MasBean.getFORM_TYPE(), new File(pathZipFile).getName(),
					new File(pathFileDet).getName(), pndType, fileFormat);
			// The status is written only after the upload and both inserts succeed.
			if(!"".equals(fileTextName)) {
				LoggerSQLite.InsertProcess(fileTextName,"Upload|Complete");
			}
			logger.info(("SWC Upload Complete"));
		} catch (Exception ex) {
			// A failure to write the error status is logged separately, so the original exception
			// message is still logged below.
			try{
				if(!"".equals(fileTextName))
					LoggerSQLite.InsertProcess(fileTextName,"Upload|Error");
			}catch(Exception e){
				logger.error("Cannot update FileStatus");
			}
			logger.error("<< Exception while running DB01 >> , " + ex.getMessage());
			
		}

	}

}
