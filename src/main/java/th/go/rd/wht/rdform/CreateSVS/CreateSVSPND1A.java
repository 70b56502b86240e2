/*
 * Builds the SVS upload set for PND1A from four pipe-delimited CSV exports, spreading detail
 * output over numbered data files. The first master record is loaded once. Detail and detail-tax
 * rows are read in batches, sorted by sequence number and written by the multi-file writer into
 * the file chosen by dataFilesIndex, repeating until the writer returns null. The running detail
 * count decides when to move on to the next data file. The adjusted index, the record counts, the
 * master totals and the sum rows, which are read after the loop, then drive the control file, the
 * zip step, the reference inserts and the PND1A report.
 */
package th.go.rd.wht.rdform.CreateSVS;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.log4j.Logger;

import th.go.rd.wht.rdform.log.LoggerSQLite;
import th.go.rd.wht.rdform.report.Process.ProcessPND1AReport;
import th.go.rd.wht.rdform.svs.bean.Pnd1ADetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ADetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1AMasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASumBean;
import th.go.rd.wht.rdform.svs.bean.comparator.DetSeqNoComparator;
import th.go.rd.wht.rdform.svs.bean.comparator.DetTaxSeqNoComparator;
import th.go.rd.wht.rdform.utils.FileUtils;
import th.go.rd.wht.rdform.utils.ProxySetting;
import th.go.rd.wht.rdform.utils.ResourcesFactory;
import th.go.rd.wht.rdform.utils.ResourcesUtils;
import th.go.rd.wht.rdform.utils.SVSFilesCreatorUtils;
import th.go.rd.wht.rdform.utils.SVSUtils;
import th.go.rd.wht.rdform.utils.SVSUtilsMultiDatafiles;

public class CreateSVSPND1A {

    private final static Logger logger = Logger.getRootLogger();

    /**
     * Needs at least six arguments: type, nid, send number, file format, source folder ending in a
     * separator, and option; an optional seventh names the job for SQLite status rows. Fewer than
     * six throw inside the try and are only logged, without a status row.
     */
    public static void main(String[] args) {
    	String fileTextName = "";
        logger.info(">> CreateSVSPND1A");
        try {
            ProxySetting.setUpProxy();
            ResourcesFactory config = new ResourcesFactory("config/config.xml");
            // This static also sets the split size below: 80000 × 5 gives a data file boundary
            // every 400000 detail records.
            FileUtils.maxArrayRecord = 80000;

            String pndType = args[0];
            String nid = args[1];
            String noOfSend = args[2];
            String fileFormat = args[3];
            String pathFileFolder = args[4];
            String option = args[5];
            // Only exactly seven arguments set the name; any other count leaves it empty.
            if(args.length == 7){
              fileTextName = args[6];
            }
           // 1. Read Mas, Det, Det_Tax, Sum files.
            int startReadRecord = 0;
            int startReadRecordTax = 0;
            int countDetRecord = 0;
            int countDetTaxRecord = 0;
            // Data files are numbered from 2, and the index moves up by one each time the running
            // detail count lands exactly on a multiple of 400000.
            int dataFilesIndex = 2;
            // Changes only after a non-empty detail batch. With no detail rows at all it stays 0,
            // so the adjustment after the loop leaves the index at 1.
            int fraction = 0;
            int tmpPageNo = 1;
            int tmpSeqNo = 0;

           // ==== Prepare to read file .csv =====
            String pathFileMas = (new StringBuilder(String.valueOf(pathFileFolder))).append("PND1A_MAS_").append(nid).append("_").append(noOfSend).append(".csv").toString();
            String pathFileDet = (new StringBuilder(String.valueOf(pathFileFolder))).append("PND1A_DET_").append(nid).append("_").append(noOfSend).append(".csv").toString();
            String pathFileDetTax = (new StringBuilder(String.valueOf(pathFileFolder))).append("PND1A_DET_TAX_").append(nid).append("_").append(noOfSend).append(".csv").toString();
            String pathFileSum = (new StringBuilder(String.valueOf(pathFileFolder))).append("PND1A_SUM_").append(nid).append("_").append(noOfSend).append(".csv").toString();

            String svsDataFile = "";
            String tmpsvsDataFile = "";
            String pathSaveSvs = ResourcesUtils.getPathExportSVS(config, pndType);
            ArrayList<Pnd1AMasBean> arrMasBean = FileUtils.readTextDelimitedtoArrayList(pathFileMas,"\\|"); // Read File
            // Only the first master row is used; an empty master file throws here and ends in the
            // catch block.
            Pnd1AMasBean pnd1aMasBean = arrMasBean.get(0);

            while (tmpsvsDataFile != null) {
              ArrayList<Pnd1ADetBean> arrDetBean = new ArrayList<Pnd1ADetBean>();
              ArrayList<Pnd1ADetTaxBean> arrDetTaxBean = new ArrayList<Pnd1ADetTaxBean>();
              arrDetBean = FileUtils.readTextDelimitedtoArrayList(pathFileDet,"\\|",startReadRecord); // Read File
              arrDetTaxBean = FileUtils.readTextDelimitedtoArrayList(pathFileDetTax,"\\|",startReadRecordTax); // Read Fil
              // Each file is read from its own offset, advanced by its own count.
              startReadRecord += arrDetBean.size(); // records read + old records
              startReadRecordTax += arrDetTaxBean.size();
              
              // 2.Sorting
              Collections.sort(arrDetBean, new DetSeqNoComparator());
              Collections.sort(arrDetTaxBean, new DetTaxSeqNoComparator());
              // 3.Create .INP File in SVS format = Mas, Det, Det Taxes
              tmpsvsDataFile = SVSUtilsMultiDatafiles.writeDataFilePND1AMultifiles(pathSaveSvs,pnd1aMasBean, arrDetBean, arrDetTaxBean,dataFilesIndex,tmpPageNo,tmpSeqNo);
                // A null result ends the loop and must not replace the last real data file path.
                if(tmpsvsDataFile != null)
              {
                 svsDataFile = tmpsvsDataFile;
              }
              if(arrDetBean.size() > 0){
                countDetRecord += arrDetBean.size();
                // Example: a running count of 400000 gives fraction 0 and later batches go to
                // index 3, while 399999 gives 399999 and the index stays. Only an exact hit
                // counts, so a count that jumps past a multiple in one batch does not advance the
                // index.
                fraction = countDetRecord % (FileUtils.maxArrayRecord * 5);
                if(fraction == 0)
                {
                  dataFilesIndex++;
                }
                // Read right after the write so page and sequence numbering continue into the next
                // batch; an empty detail batch keeps the previous values.
                tmpPageNo = FileUtils.lastPageNo;
                tmpSeqNo = FileUtils.lastSeqNo;
              }
              if(arrDetTaxBean.size() > 0){
                countDetTaxRecord += arrDetTaxBean.size();
              }
            }

            // if the detail count ended exactly on a data file boundary, the last increment is unused
            if(fraction == 0)
            {
              // Example: exactly 400000 detail rows in total leave the index at 3 from the last
              // increment, and this brings it back to 2.
              dataFilesIndex = dataFilesIndex - 1;
            }

            // The sum file is read only after every batch is written, whereas the PND1 builder
            // loads it together with the master.
            ArrayList<Pnd1ASumBean> arrSumBean =  FileUtils.readTextDelimitedtoArrayList(pathFileSum,"\\|");

            // 4.Creating control file
            String svsCtrlFile = SVSUtils.writeControlFilePND1A(pathSaveSvs, pnd1aMasBean, arrSumBean,countDetRecord,countDetTaxRecord);
            // 5.zip files

            //5.1 get ref_no
            String    pathFolderZip = ResourcesUtils.getPathExportZip(config, pndType);
            String    refRegNo      = config.getRegRefNo();
            // The adjusted data file index goes to the zip step with the master totals parsed as
            // doubles. A non-numeric total throws here after the data and control files already
            // exist.
            String    pathZipFile   = SVSFilesCreatorUtils.createSVSFiles(config,svsDataFile,svsCtrlFile,pathFolderZip,pathSaveSvs,Double.parseDouble(pnd1aMasBean.getTotNum()),Double.parseDouble(pnd1aMasBean.getTotAmt()),Double.parseDouble(pnd1aMasBean.getTotTax()),refRegNo,dataFilesIndex);

            //5.1 insert ref_doc_no to DB
            SVSUtils.insertSwcRefDocNoData(pnd1aMasBean.getNid(),pnd1aMasBean.getTaxYear(),"0",pnd1aMasBean.getFormType(),(new File(pathZipFile).getName()),(new File(pathFileMas).getName()),pndType,fileFormat,0);
            // One row is written per source CSV, each linked to the zip file's name. The month
            // argument is the literal "0" rather than a value from the master.
            SVSUtils.insertSwcRefDocNoData(pnd1aMasBean.getNid(),pnd1aMasBean.getTaxYear(),"0",pnd1aMasBean.getFormType(),(new File(pathZipFile).getName()),(new File(pathFileDet).getName()),pndType,fileFormat,0);
            SVSUtils.insertSwcRefDocNoData(pnd1aMasBean.getNid(),pnd1aMasBean.getTaxYear(),"0",pnd1aMasBean.getFormType(),(new File(pathZipFile).getName()),(new File(pathFileDetTax).getName()),pndType,fileFormat,0);
            SVSUtils.insertSwcRefDocNoData(pnd1aMasBean.getNid(),pnd1aMasBean.getTaxYear(),"0",pnd1aMasBean.getFormType(),(new File(pathZipFile).getName()),(new File(pathFileSum).getName()),pndType,fileFormat,0);

            // Runs only after all four reference rows are stored.
            SVSFilesCreatorUtils.openExplorer(pathSaveSvs);

//call report generator
              String[] arguments = new String[] {pndType, nid,noOfSend,fileFormat,option,fileTextName};
              // The report gets the same values without the source folder and runs in this thread,
              // so any exception it throws reaches the catch below.
              logger.info(new StringBuilder(String.valueOf(pndType)).append(" : ").append(nid).append(" : ").append(noOfSend).append(" : ").append(fileFormat).append(" : ").append(option).append(" : ").append(fileTextName).toString());
              ProcessPND1AReport.main(arguments);

          	// A Complete row is written only when a seventh argument named the job, and only after
          	// the report returns.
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
            logger.error((new StringBuilder("<< Exception while running CreateSVSPND1A >> , ")).append(ex.getMessage()).toString());
        }
    }
}
