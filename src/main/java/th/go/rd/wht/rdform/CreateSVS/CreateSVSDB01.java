/*
 * Builds a DB01 SVS submission from two pipe-delimited CSV files, a master and a detail file,
 * named from the folder, nid and send number passed as arguments. It reads the first master
 * record, then reads detail records in batches of up to 100000 and hands each batch to
 * SVSUtilsMultiDatafiles, whose null file path ends the loop. It then writes a control file with
 * the total detail count, packages everything into a zip via SVSFilesCreatorUtils, records both
 * source file names with SVSUtils, opens the output folder and runs ProcessDB01Report. Progress
 * and errors go to the log4j root logger and, when a status name is given, to LoggerSQLite.
 */
package th.go.rd.wht.rdform.CreateSVS;

import java.io.File;
import java.util.ArrayList;

import org.apache.log4j.Logger;

import th.go.rd.wht.rdform.log.LoggerSQLite;
import th.go.rd.wht.rdform.report.Process.ProcessDB01Report;
import th.go.rd.wht.rdform.svs.bean.Db01DetBean;
import th.go.rd.wht.rdform.svs.bean.Db01MasBean;
import th.go.rd.wht.rdform.utils.FileUtils;
import th.go.rd.wht.rdform.utils.ProxySetting;
import th.go.rd.wht.rdform.utils.ResourcesFactory;
import th.go.rd.wht.rdform.utils.ResourcesUtils;
import th.go.rd.wht.rdform.utils.SVSFilesCreatorUtils;
import th.go.rd.wht.rdform.utils.SVSUtils;
import th.go.rd.wht.rdform.utils.SVSUtilsMultiDatafiles;

 public class CreateSVSDB01 {
       private static final Logger logger = Logger.getRootLogger();
       
	/**
	 * Expects at least five arguments: pndType, nid, noOfSend, fileFormat and the folder path,
	 * which must end with a separator because file names are appended to it directly; a seventh
	 * gives the status name, and the sixth is not read.
	 */
	public static void main(String args[]) {
         String fileTextName = "";
            
           logger.info(">> CreateSVSDB01");
	    try{
                ProxySetting.setUpProxy();
		ResourcesFactory config= new ResourcesFactory("config/config.xml");
                // Batch size for detail reads; it also sets how often the data file index
                // advances, every five full batches.
                int maxArrayRecordDet = 100000;
		String pndType= args[0];
		String nid= args[1];
		String noOfSend=args[2];
		String fileFormat=args[3];
                String pathFileFolder = args[4];
                String option = "N";
                
                // Optional text file name used for process status logging
                  if(args.length==7){
                        fileTextName = args[6];
                    }
               
                int startReadRecordDet = 0;
    		// Data file numbering starts at 2 and is passed to the writer with each batch.
    		int dataFilesIndex = 2;
                String  tmpsvsDataFile ="";
                String  svsDataFile="";
                int countDetRecord = 0 ;
                int fraction = 0;
		
                String pathFileMas = pathFileFolder+"DB01_MAS_"+nid+"_"+noOfSend+".csv";
                String pathFileDet = pathFileFolder+"DB01_DET_"+nid+"_"+noOfSend+".csv";
               
                
                logger.info("OK");
                
		logger.info(">> Read DB01_MAS Data file");
                String pathSaveSvs = ResourcesUtils.getPathExportSVS(config, pndType);
                
		ArrayList<Db01MasBean> arrMasBean=new ArrayList<Db01MasBean>();
                arrMasBean= FileUtils.readTextDelimitedtoArrayList(pathFileMas, "\\|");
                // Only the first master row is used; an empty master file makes get(0) throw,
                // which the outer catch logs.
                Db01MasBean db01MasBean = arrMasBean.get(0);
                logger.info("OK");
                logger.info(">> Create Data file");
    		
                // Read detail records in batches and write them into one or more data files
                do{
                    ArrayList<Db01DetBean> arrDetBean=new ArrayList<Db01DetBean>();
                    FileUtils.maxArrayRecord = maxArrayRecordDet;
                    arrDetBean= FileUtils.readTextDB01DelimitedSeqNotoArrayList(new File(pathFileDet), "\\|", startReadRecordDet);
                    
                    String[] returnDataFile=SVSUtilsMultiDatafiles.writeDataFileDB01Multifiles(pathSaveSvs, db01MasBean, arrDetBean, dataFilesIndex);
                    tmpsvsDataFile = returnDataFile[0]; // !=null>> FIle Path ,  ==null>> Not create file 
                    
                    if(tmpsvsDataFile!=null)
                        svsDataFile = tmpsvsDataFile;
                    
                    if(arrDetBean.size()>0){
                        countDetRecord = countDetRecord + arrDetBean.size();
                        // The next read starts at count plus one; for example, after a first batch
                        // of 100000 records the next read starts at 100001.
                        startReadRecordDet = countDetRecord+1;

                        // Every 500000 records the remainder is 0 and the index advances; for
                        // example, after 500000 records the index goes from 2 to 3, while 300000
                        // gives remainder 300000 and keeps index 2.
                        fraction = countDetRecord % (maxArrayRecordDet*5);
                        if(fraction==0 ){
                            dataFilesIndex++;
                        }
                    }
                }while(tmpsvsDataFile!=null);
                
		// If the last batch ended exactly on a 500000 boundary, the index was advanced with no
		// records left for it, so it is stepped back; fraction also stays 0 when no detail record
		// was read at all, lowering the index to 1.
		if(fraction==0 ){
                    dataFilesIndex--;
                 }
                logger.info("OK");
                
		
		logger.info(">> Create Control file");
                String refRegNo =config.getRegRefNo();
                 String pathFolderZip = ResourcesUtils.getPathExportZip(config, pndType);
                // The control file gets the total detail count summed across all batches.
                String svsCtrlFile=SVSUtils.writeControlFileDB01(pathSaveSvs, db01MasBean, countDetRecord);
                
                // Totals are master record strings parsed as doubles; a non-numeric value throws
                // NumberFormatException, caught below, before any reference row is inserted.
                String pathZipFile=SVSFilesCreatorUtils.createSVSFilesDB01(config, nid, svsDataFile, svsCtrlFile, pathFolderZip, pathSaveSvs, Double.parseDouble(db01MasBean.getTOT_NUM()),Double.parseDouble(db01MasBean.getTOT_AMT())
                        ,Double.parseDouble(db01MasBean.getTOT_INT()),Double.parseDouble(db01MasBean.getTOT_TAX()),dataFilesIndex , refRegNo);
                //Insert Data Db01SwcRefNo
                 SVSUtils.insertSwcRefDocNoData(db01MasBean.getNID(), db01MasBean.getYEAR(), db01MasBean.getPERIOD(), db01MasBean.getFORM_TYPE(),
                        new File(pathZipFile).getName(),new File(pathFileMas).getName(), pndType, fileFormat, 0);
              
                // This second reference row differs from the first only by the detail file name,
                // so both source files are linked to the same zip.
                SVSUtils.insertSwcRefDocNoData(db01MasBean.getNID(), db01MasBean.getYEAR(), db01MasBean.getPERIOD(), db01MasBean.getFORM_TYPE(),
                        new File(pathZipFile).getName(),new File(pathFileDet).getName(), pndType, fileFormat, 0);
                
                
                SVSFilesCreatorUtils.openExplorer(pathSaveSvs);
                 
                // Report arguments reuse the inputs with option fixed at N, and fileTextName stays
                // empty when no seventh argument was given.
                String[] arguments = new String[] {pndType, nid, noOfSend ,fileFormat,option,fileTextName};
                logger.info(pndType+" : "+nid+" : "+noOfSend+" : "+fileFormat+" : "+option+" : "+fileTextName);
                
                ProcessDB01Report.main(arguments);
                
                // The completion status is recorded only when a status name was supplied.
                if(!"".equals(fileTextName))
                    LoggerSQLite.InsertProcess(fileTextName, pathSaveSvs, "CreateSVS|Complete");
                
                logger.info("SWC CreateSVS Complete");
                
	    } catch (Exception ex) {
              // A failure while recording the error status is logged instead of thrown, so the
              // original exception is still logged after it.
              try {
                    if(!"".equals(fileTextName))
                        LoggerSQLite.InsertProcess(fileTextName, "CreateSVS|Error");
                  
              } catch (Exception ex1  ) {
                  logger.error("Cannot update FileStatus");
              }
              logger.error("<< Exception while running CreateSVSDB01 >> , "+ex.getMessage());
            }					
	}
}
