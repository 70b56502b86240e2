/*
 * Builds the SVS upload set for PND1 from four pipe-delimited CSV exports, each named from the
 * folder, the form prefix, nid and send number. The first master record and all sum rows are
 * loaded once. Detail and detail-tax rows are read in batches, sorted by sequence number and
 * handed to the data-file writer, which is called again until it returns null. Running record
 * counts and the last page and sequence numbers carry across batches. They then feed the control
 * file, the zip step, four reference-number inserts and the PND1 report run, which gets the same
 * arguments.
 */
package th.go.rd.wht.rdform.CreateSVS;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.log4j.Logger;

import th.go.rd.wht.rdform.log.LoggerSQLite;
import th.go.rd.wht.rdform.report.Process.ProcessPND1Report;
import th.go.rd.wht.rdform.svs.bean.Pnd1DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1MasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1SumBean;
import th.go.rd.wht.rdform.svs.bean.comparator.DetSeqNoComparator;
import th.go.rd.wht.rdform.svs.bean.comparator.DetTaxSeqNoComparator;
import th.go.rd.wht.rdform.utils.FileUtils;
import th.go.rd.wht.rdform.utils.ProxySetting;
import th.go.rd.wht.rdform.utils.ResourcesFactory;
import th.go.rd.wht.rdform.utils.ResourcesUtils;
import th.go.rd.wht.rdform.utils.SVSFilesCreatorUtils;
import th.go.rd.wht.rdform.utils.SVSUtils;

public class CreateSVSPND1 {

    private final static Logger logger = Logger.getRootLogger();

    /**
     * Needs at least six arguments in this order: type, nid, send number, file format, source
     * folder, option; an optional seventh names the job for SQLite status rows. The folder has
     * file names appended directly, so it must end with a separator. Fewer than six arguments
     * throw inside the try and are only logged, and no status row is written because fileTextName
     * is still empty.
     */
    public static void main(String[] args) {
    	// Declared outside the try so the catch block can decide whether an Error row is written.
    	String fileTextName = "";
        logger.info(">> CreateSVSPND1");
        try {
            ProxySetting.setUpProxy();
            ResourcesFactory config = new ResourcesFactory("config/config.xml");
            // This static is set before any file is read or written, and it stays in force for the
            // rest of the process.
            FileUtils.maxArrayRecord = 80000;

            String pndType = args[0];
            String nid = args[1];
            String noOfSend = args[2];
            String fileFormat = args[3];
            String pathFileFolder = args[4];
            String option = args[5];
            // Only an argument count of exactly seven picks up the name; eight or more leaves it
            // empty.
            if(args.length == 7){
              fileTextName = args[6];
            }
           // 1. Read Mas, Det, Det_Tax, Sum files.
            int startReadRecord = 0;
            int startReadRecordTax = 0;
            int countDetRecord = 0;
            int countDetTaxRecord = 0;
            // The first batch starts at page 1 and sequence 0; each later batch takes the values
            // FileUtils holds after the previous write.
            int tmpPageNo = 1;
            int tmpSeqNo = 0;
           // ==== Prepare to read file .csv =====
            String pathFileMas = (new StringBuilder(String.valueOf(pathFileFolder))).append("PND1_MAS_").append(nid).append("_").append(noOfSend).append(".csv").toString();
            String pathFileDet = (new StringBuilder(String.valueOf(pathFileFolder))).append("PND1_DET_").append(nid).append("_").append(noOfSend).append(".csv").toString();
            String pathFileDetTax = (new StringBuilder(String.valueOf(pathFileFolder))).append("PND1_DET_TAX_").append(nid).append("_").append(noOfSend).append(".csv").toString();
            String pathFileSum = (new StringBuilder(String.valueOf(pathFileFolder))).append("PND1_SUM_").append(nid).append("_").append(noOfSend).append(".csv").toString();

            // svsDataFile keeps the last non-null path the writer returned. tmpsvsDataFile starts
            // non-null so the loop runs at least once, and a null result from the writer ends the
            // loop.
            String svsDataFile = "";
            String tmpsvsDataFile = "";
            String pathSaveSvs = ResourcesUtils.getPathExportSVS(config, pndType);

            ArrayList<Pnd1MasBean> arrMasBean = new ArrayList<Pnd1MasBean>();
            ArrayList<Pnd1SumBean> arrSumBean = new ArrayList<Pnd1SumBean>();
            arrMasBean = FileUtils.readTextDelimitedtoArrayList(pathFileMas,"\\|"); // Read File
            arrSumBean = FileUtils.readTextDelimitedtoArrayList(pathFileSum,"\\|"); // Read File
            // Only the first master row is used; an empty master file throws here and ends in the
            // catch block.
            Pnd1MasBean pnd1MasBean = arrMasBean.get(0);
            while (tmpsvsDataFile != null) {
              ArrayList<Pnd1DetBean> arrDetBean = new ArrayList<Pnd1DetBean>();
              ArrayList<Pnd1DetTaxBean> arrDetTaxBean = new ArrayList<Pnd1DetTaxBean>();
              arrDetBean = FileUtils.readTextDelimitedtoArrayList(pathFileDet,"\\|",startReadRecord); // Read File
              arrDetTaxBean = FileUtils.readTextDelimitedtoArrayList(pathFileDetTax,"\\|",startReadRecordTax); // Read File
              // Each file is read from its own offset, advanced by its own count.
              startReadRecord += arrDetBean.size(); // records read + old records
              startReadRecordTax += arrDetTaxBean.size();
            // 2.Sorting
              Collections.sort(arrDetBean, new DetSeqNoComparator());
              Collections.sort(arrDetTaxBean, new DetTaxSeqNoComparator());

            // 3.Create .INP File in SVS format = Mas, Det, Det Taxes
              tmpsvsDataFile = SVSUtils.writeDataFilePND1(pathSaveSvs, pnd1MasBean, arrDetBean, arrDetTaxBean, tmpPageNo, tmpSeqNo);
              // A null result ends the loop and must not replace the last real data file path,
              // which the zip step needs.
              if(tmpsvsDataFile != null)
              {
                 svsDataFile = tmpsvsDataFile;
              }
              if(arrDetBean.size() > 0){
                countDetRecord += arrDetBean.size();
                // Read right after the write so the next batch continues page and sequence
                // numbering; an empty detail batch keeps the previous values.
                tmpPageNo = FileUtils.lastPageNo;
                tmpSeqNo = FileUtils.lastSeqNo;
              }
              if(arrDetTaxBean.size() > 0){
                countDetTaxRecord += arrDetTaxBean.size();
              }
            }
            // 4.Creating control file
            String svsCtrlFile = SVSUtils.writeControlFilePND1(pathSaveSvs, nid, pnd1MasBean, arrSumBean, countDetRecord, countDetTaxRecord);
            // 5.zip files

            //5.1 get ref_no
            String    pathFolderZip = ResourcesUtils.getPathExportZip(config, pndType);
            String    refRegNo      = config.getRegRefNo();
            // Master totals are parsed as doubles, so a non-numeric value throws here after the
            // data and control files already exist. The last argument is the fixed value 2, where
            // the PND1A and PND1AS builders pass a computed data file index.
            String    pathZipFile   = SVSFilesCreatorUtils.createSVSFiles(config,svsDataFile,svsCtrlFile,pathFolderZip,pathSaveSvs,Double.parseDouble(pnd1MasBean.getTotNum()),Double.parseDouble(pnd1MasBean.getTotAmt()),Double.parseDouble(pnd1MasBean.getGtotTax()),refRegNo,2);

            //5.1 insert ref_doc_no to DB
            SVSUtils.insertSwcRefDocNoData(pnd1MasBean.getNid(),pnd1MasBean.getTaxYear(),pnd1MasBean.getTaxMonth(),pnd1MasBean.getFormType(),(new File(pathZipFile).getName()),(new File(pathFileMas).getName()),pndType,fileFormat,0);
            // With the insert above, one row is written per source CSV, each linking that file's
            // name to the zip file's name under the master's nid, year, month and form type.
            SVSUtils.insertSwcRefDocNoData(pnd1MasBean.getNid(),pnd1MasBean.getTaxYear(),pnd1MasBean.getTaxMonth(),pnd1MasBean.getFormType(),(new File(pathZipFile).getName()),(new File(pathFileDet).getName()),pndType,fileFormat,0);
            SVSUtils.insertSwcRefDocNoData(pnd1MasBean.getNid(),pnd1MasBean.getTaxYear(),pnd1MasBean.getTaxMonth(),pnd1MasBean.getFormType(),(new File(pathZipFile).getName()),(new File(pathFileDetTax).getName()),pndType,fileFormat,0);
            SVSUtils.insertSwcRefDocNoData(pnd1MasBean.getNid(),pnd1MasBean.getTaxYear(),pnd1MasBean.getTaxMonth(),pnd1MasBean.getFormType(),(new File(pathZipFile).getName()),(new File(pathFileSum).getName()),pndType,fileFormat,0);

            // Runs only after all four reference rows are stored.
            SVSFilesCreatorUtils.openExplorer(pathSaveSvs);

//call report generator
              String[] arguments = new String[] {pndType, nid,noOfSend,fileFormat,option,fileTextName};
              // The report gets the same values without the source folder, and fileTextName may be
              // empty. It runs in this thread, so any exception it throws also lands in the catch
              // below.
              logger.info(new StringBuilder(String.valueOf(pndType)).append(" : ").append(nid).append(" : ").append(noOfSend).append(" : ").append(fileFormat).append(" : ").append(option).append(" : ").append(fileTextName).toString());
              ProcessPND1Report.main(arguments);

          	// A Complete row is written only when a seventh argument named the job, and only after
          	// the report run returns.
          	if(!"".equals(fileTextName)) {
          	LoggerSQLite.InsertProcess(fileTextName, pathSaveSvs,"CreateSVS|Complete");
          	}
            logger.info("SWC CreateSVS Complete");
        } catch (Exception ex) {
          // The nested try keeps a failure to write the Error row from hiding the original
          // exception, which is still logged below.
          try {
		 		if(!"".equals(fileTextName)) {
		 	    LoggerSQLite.InsertProcess(fileTextName,"CreateSVS|Error");
		 		}
		 	  } catch (Exception ex2){
		 		logger.error("Cannot update FileStatus");
		 	  }
            logger.error((new StringBuilder("<< Exception while running CreateSVSPND1 >> , ")).append(ex.getMessage()).toString());
        }
    }
}
