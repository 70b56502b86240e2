package th.go.rd.wht.rdform.utils;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import org.apache.log4j.Logger;
import th.go.rd.wht.rdform.svs.bean.Db01MasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd3DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd3DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd3MasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd53DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd53DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd53MasBean;

public class SVSUtils {
	
	static final Logger logger = Logger.getLogger(SVSUtils.class);

	public static String writeDataFilePND3A(String pathCreate,Pnd3MasBean masBean,ArrayList<Pnd3DetBean> arrdetBean,ArrayList<Pnd3DetTaxBean> arrdetTaxBean)throws Exception{
		
		String ret = null;
		FileOutputStream fout  = null;
		BufferedWriter bw = null;
		String pipe = "|";
		String fileName = "";
		File testExist = new File(pathCreate);
		int detTaxIndex = 0;
		try{
				// With a null master or no detail or tax rows, nothing is created and null is
				// returned.
				if(masBean != null && arrdetBean.size() > 0 && arrdetTaxBean.size() > 0){
					if(!testExist.exists()){
						testExist.mkdirs();
					}
						
				   // The PND3 name uses "310" and a fixed "00" where PND53 puts the tax month.
				   fileName =  masBean.getNID() + masBean.getBRANCH_NO() + "00"+"310"+masBean.getTAX_YEAR() + "00" + masBean.getFORM_TYPE();
				   int pageNo = 1;
				   int recordSeq = 0;
				   fout = new FileOutputStream(testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName +"02"+".txt",true);
				   // TIS-620 encodes the Thai text in names and addresses as single bytes.
				   bw  =  new BufferedWriter(new OutputStreamWriter(new FileOutputStream(testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName +"02"+".txt"),"TIS-620"));
				   ret =  testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName+"02"+".txt";
				   for(int i = 0 ; i < arrdetBean.size();i ++){
					   Pnd3DetBean detBean  = arrdetBean.get(i);
					   // Tax rows must be grouped by FORM_SEQ, in the same order as the detail
					   // rows. The scan resumes at detTaxIndex and stops at the first row whose
					   // FORM_SEQ differs. A detail row whose tax rows are not next in line
					   // therefore gets no output.
					   for(int j = detTaxIndex ; j < arrdetTaxBean.size() ; j ++){
						   Pnd3DetTaxBean detTaxBean = arrdetTaxBean.get(j);
						   // PAID_DATE must be "year-month-day" with numeric parts. It is parsed
						   // before the FORM_SEQ check, so a malformed date on the row that ends
						   // the group also throws.
						   String dtm[] = detTaxBean.getPAID_DATE().split("-");
						   int year = Integer.parseInt(dtm[0]);
						   int month = Integer.parseInt(dtm[1]);
						   int date = Integer.parseInt(dtm[2]);
						   Day day = new Day(year,month,date,'e');
							if (  detBean.getFORM_SEQ().equals(detTaxBean.getFORM_SEQ()) )
							{
								recordSeq++;
								 bw.append(detBean.getFORM_SEQ() + pipe
										 +detBean.getNID_WHLD() + pipe
										 +detBean.getTIN_WHLD() + pipe
										 +
										 detBean.getBRANCH_NO_WHLD() + pipe
										 +detBean.getTITLE_NAME() + pipe
										 +detBean.getFNAME_WHLD() + pipe
										 +detBean.getSNAME_WHLD() + pipe
										 +detBean.getBUILD_NAME() + pipe
										 +detBean.getVILLAGE_NAME() + pipe
										 +detBean.getFLOOR_NO() + pipe
										 +detBean.getROOM_NO() + pipe
										 +detBean.getADD_NO() + pipe
										 +detBean.getMOO_NO() + pipe
										 +detBean.getSOI() +pipe
										 +detBean.getSTREET_NAME() +pipe
										 +detBean.getTAMBON() + pipe
										 +detBean.getAMPHUR() + pipe
										 +detBean.getPROVINCE()+pipe
										 +detBean.getPOSTAL_CODE()+pipe + detTaxBean.getFORM_SEQ()+pipe
										 +detTaxBean.getINC_SEQ() + pipe
										 +(day.getDay() < 10 ? "0" + Integer.toString(day.getDay()) : Integer.toString(day.getDay()))
										 +(day.getMonth() < 10 ? "0" + Integer.toString(day.getMonth()) : Integer.toString(day.getMonth()))
										+day.getYearThai()+pipe
										+detTaxBean.getINC_TYPE_CODE()+pipe
										+detTaxBean.getINC_TYPE_DESC()+pipe
										+detTaxBean.getTAX_RATE()+pipe
										+detTaxBean.getPAID_AMT()+pipe
										+detTaxBean.getTAX_AMT() + pipe
										+detTaxBean.getPAY_CON()+pipe
										+pageNo + pipe
										+recordSeq);
		
							     bw.newLine();
							     // six records per page
							     if(recordSeq == 6){
							    	 recordSeq = 0;
							    	 pageNo++;
							     }
							}else{
								break;
							}
							detTaxIndex ++;
					   }
				   }
				   bw.flush();
				   bw.close();
				   fout.close();
					logger.info("Create Data file PND3 [ " + ret + " ] successful");
				}
		}catch(Exception ex){
			// The folder is logged and the exception rethrown, so callers still see the original
			// failure.
			logger.error("[E0038] Folder [ " + testExist.getAbsolutePath() + " ]");
			throw ex;
		}
		return ret;
	
	}
	public static String writeControlFilePND53(String pathCreate,Pnd53MasBean masBean,int detSize,int detTaxSize)throws Exception{
		String ret = "";
		FileWriter writer = null;
		BufferedWriter bw = null;
		String pipe = "|";
		String fileName = "";
		File testExist = new File(pathCreate);
		// Only SENDER_ROLE "2" marks the filing with "Y". Any other role leaves the last TP_INFO
		// field empty.
		String Replace_flag = masBean.getSENDER_ROLE().equalsIgnoreCase("2") ? "Y" : "";
		try{
			if(masBean != null){
				// The control file name ends in "01". The data file for the same filing uses the
				// same prefix with "02", so the two names differ only in that suffix.
				fileName = masBean.getNID() + masBean.getBRANCH_NO() + "00"+"530"+masBean.getTAX_YEAR() + chkTaxMonthForFileName(masBean.getTAX_MONTH())  + masBean.getFORM_TYPE() + "01" + ".txt";
				if(!testExist.exists()){
					testExist.mkdirs();
				}
				 writer = new FileWriter(testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName);
				 bw  =  new BufferedWriter(new OutputStreamWriter(new FileOutputStream(testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName),"TIS-620")) ;
			 	  bw.append("FILE_CTRL=1.5.0"+pipe+"1"+pipe+detTaxSize+pipe+"C");
				  bw.newLine();
				  bw.append("TP_INFO="+masBean.getNID()+pipe+masBean.getBRANCH_NO()+pipe+
						  				masBean.getTITLE_CODE()+pipe+
						  				masBean.getFIRST_NAME()+pipe+
						  				masBean.getSUR_NAME() + pipe+Replace_flag);
				 bw.newLine();
				 bw.append("TP_ADDR="+masBean.getBUILD_NAME()+pipe+
						 				masBean.getROOM_NO()+pipe+masBean.getFLOOR_NO()+pipe+
						 				masBean.getVILLAGE_NAME()+pipe);
				 bw.append(masBean.getADD_NO() + pipe+masBean.getMOO_NO()+pipe+
						 				masBean.getSOI() +pipe+masBean.getYAEK()+pipe+
						 				masBean.getSTREET_NAME()+pipe); 
				 // The three empty fields between MOI_CODE and POSTAL_CODE keep the column
				 // positions of the TP_ADDR line.
				 bw.append(masBean.getMOI_CODE() + pipe+"" + pipe+"" + pipe+"" + pipe+masBean.getPOSTAL_CODE() + pipe+masBean.getTELEPHONE());
				 bw.newLine();
				 
				 bw.append("PND_MAS_HEADER="+masBean.getTAX_YEAR()+pipe+masBean.getTAX_MONTH()+pipe+masBean.getFORM_TYPE()+pipe);
				 // Dividing by 6.0 avoids integer division, so a partial page counts as a full
				 // one. For example, 13 tax rows give ceil(2.17), which is 3 pages. This matches
				 // the six-per-page numbering in writeDataFilePND53.
				 bw.append(detSize+pipe + 
						  	   		(int) Math.ceil(detTaxSize / 6.0) + pipe+masBean.getTOT_AMT()+ // Math.ceil จะปัดขึ้นทำให้ได้  ค่าที่ต้อง การ
									pipe + masBean.getTAX_AMT()+pipe+
									masBean.getSUR_AMT()+pipe+masBean.getGTOT_TAX());
				 bw.newLine();
				 bw.append("PND_MAS_DETAIL="+masBean.getSECTION3()+pipe+masBean.getSECTION65()+pipe+masBean.getSECTION69());
				 bw.flush();
				 bw.close();
				 writer.close();
				 ret = testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName;
				 logger.info("Created Control file PND53 [ " + ret +" ] successful");
			}
		}catch(Exception ex){
			logger.error("[E0038] Folder [ " + testExist.getAbsolutePath() + " ]");
			throw ex;
		}
		
		
		return ret;
	}
	public static String writeDataFilePND53(String pathCreate,Pnd53MasBean masBean,ArrayList<Pnd53DetBean> arrdetBean,ArrayList<Pnd53DetTaxBean> arrdetTaxBean)throws Exception{
		
		String ret = null;
		FileOutputStream fout  = null;
		BufferedWriter bw = null;
		String pipe = "|";
		String fileName = "";
		File testExist = new File(pathCreate);
		int detTaxIndex = 0;
		try{
				// With a null master or empty lists, no file is written and null is returned.
				if(masBean != null && arrdetBean.size() > 0 && arrdetTaxBean.size() > 0){
					if(!testExist.exists()){
						testExist.mkdirs();
					}
						
				   // This prefix must stay identical to the one built in writeControlFilePND53.
				   // Only the "01" and "02" suffixes tell the two files apart.
				   fileName =  masBean.getNID() + masBean.getBRANCH_NO() + "00"+"530"+masBean.getTAX_YEAR() + chkTaxMonthForFileName(masBean.getTAX_MONTH())  + masBean.getFORM_TYPE() ;
				   int pageNo = 1;
				   int recordSeq = 0;
				   fout = new FileOutputStream(testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName +"02"+".txt",true);
				   bw  =  new BufferedWriter(new OutputStreamWriter(new FileOutputStream(testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName +"02"+".txt"),"TIS-620"));
				   ret =  testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName+"02"+".txt";
				   for(int i = 0 ; i < arrdetBean.size();i ++){
					   Pnd53DetBean detBean  = arrdetBean.get(i);
					   // Same grouping rule as the PND3 writer. Tax rows must follow detail order
					   // by FORM_SEQ, and the scan stops at the first mismatch.
					   for(int j = detTaxIndex ; j < arrdetTaxBean.size() ; j ++){
						   Pnd53DetTaxBean detTaxBean = arrdetTaxBean.get(j);
						   // The date is parsed before the FORM_SEQ comparison, so every row
						   // reached must carry a "year-month-day" date.
						   String dtm[] = detTaxBean.getPAID_DATE().split("-");
						   int year = Integer.parseInt(dtm[0]);
						   int month = Integer.parseInt(dtm[1]);
						   int date = Integer.parseInt(dtm[2]);
						   Day day = new Day(year,month,date,'e');
							if (  detBean.getFORM_SEQ().equals(detTaxBean.getFORM_SEQ()) )
							{
								recordSeq++;
								 bw.append(detBean.getFORM_SEQ() + pipe
										 +detBean.getNID_WHLD() + pipe
										 +detBean.getTIN_WHLD() + pipe
										 +
										 detBean.getBRANCH_NO_WHLD() + pipe
										 +detBean.getTITLE_NAME() + pipe
										 +detBean.getFNAME_WHLD() + pipe
										 +detBean.getSNAME_WHLD() + pipe
										 +detBean.getBUILD_NAME() + pipe
										 +detBean.getVILLAGE_NAME() + pipe
										 +detBean.getFLOOR_NO() + pipe
										 +detBean.getROOM_NO() + pipe
										 +detBean.getADD_NO() + pipe
										 +detBean.getMOO_NO() + pipe
										 +detBean.getSOI() +pipe
										 +detBean.getSTREET_NAME() +pipe
										 +detBean.getTAMBON() + pipe
										 +detBean.getAMPHUR() + pipe
										 +detBean.getPROVINCE()+pipe
										 +detBean.getPOSTAL_CODE()+pipe + detTaxBean.getFORM_SEQ()+pipe
										 +detTaxBean.getINC_SEQ() + pipe
										 +(day.getDay() < 10 ? "0" + Integer.toString(day.getDay()) : Integer.toString(day.getDay()))
										 +(day.getMonth() < 10 ? "0" + Integer.toString(day.getMonth()) : Integer.toString(day.getMonth()))
										+day.getYearThai()+pipe
										+detTaxBean.getINC_TYPE_CODE()+pipe
										+detTaxBean.getINC_TYPE_DESC()+pipe
										+detTaxBean.getTAX_RATE()+pipe
										+detTaxBean.getPAID_AMT()+pipe
										+detTaxBean.getTAX_AMT() + pipe
										+detTaxBean.getPAY_CON()+pipe
										+pageNo + pipe
										+recordSeq);
		
							     bw.newLine();
							     // six records per page
							     if(recordSeq == 6){
							    	 recordSeq = 0;
							    	 pageNo++;
							     }
							}else{
								break;
							}
							detTaxIndex ++;
					   }
				   }
				   bw.flush();
				   bw.close();
				   fout.close();
					logger.info("Created Data file PND53 [ " + ret + " ] successful");
				}
		}catch(Exception ex){
			logger.error("[E0038] Folder [ " + testExist.getAbsolutePath() + " ]");
			throw ex;
		}
		return ret;
	
	
	}
	public static String writeControlFileDB01(String pathCreate,Db01MasBean masBean,int detSize)throws Exception{
		String ret = "";
		FileWriter writer = null;
		BufferedWriter bw = null;
		String pipe = "|";
		String fileName = "";
		File testExist = new File(pathCreate);
		try{
			if(masBean != null){
				fileName = masBean.getNID() + masBean.getBRANCH_NO() + "00"+"001"+masBean.getYEAR() + masBean.getPERIOD()  + masBean.getFORM_TYPE() + "01" + ".txt";
				if(!testExist.exists()){
					testExist.mkdirs();
				}
				 writer = new FileWriter(testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName);
				 bw  =  new BufferedWriter(new OutputStreamWriter(new FileOutputStream(testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName),"TIS-620")) ;
			 	  // DB01 control ends FILE_CTRL with "D" and carries no detail-row count, unlike
			 	  // the PND53 control line.
			 	  bw.append("FILE_CTRL=1.5.0"+pipe+"1"+pipe+"D");
				  bw.newLine();
				  bw.append("TP_INFO="+masBean.getNID()+pipe+masBean.getBRANCH_NO()+pipe+
						  				masBean.getTITLE_CODE()+pipe+
						  				masBean.getFIRST_NAME()+pipe+
						  				masBean.getSUR_NAME());	 
				 bw.newLine();
				 bw.append("TP_ADDR="+masBean.getBUILD_NAME()+pipe+
						 				masBean.getROOM_NO()+pipe+masBean.getFLOOR_NO()+pipe+
						 				masBean.getVILLAGE_NAME()+pipe);
				 bw.append(masBean.getADD_NO() + pipe+masBean.getMOO_NO()+pipe+
						 				masBean.getSOI() +pipe+masBean.getYAEK()+pipe+
						 				masBean.getSTREET_NAME()+pipe); 
				 // Unlike the PND53 control file, DB01's TP_ADDR has no empty fields between
				 // MOI_CODE and POSTAL_CODE.
				 bw.append(masBean.getMOI_CODE() + pipe+masBean.getPOSTAL_CODE() + pipe+masBean.getTELEPHONE() );
				 bw.newLine();				 
				 
				 bw.append("PND_MAS_HEADER="+masBean.getPAYER_TYPE()+pipe+masBean.getPERIOD()+pipe+
												masBean.getYEAR()+pipe+masBean.getFORM_TYPE()+pipe);
				 bw.append(masBean.getTOT_NUM()+pipe + 							
									masBean.getTOT_AMT()+pipe+
									masBean.getTOT_INT()+pipe+masBean.getTOT_TAX());
				 bw.newLine();
				 bw.append("SENDER_INFO="+masBean.getSENDER_NID()+pipe+masBean.getSENDER_BRANCH());
				 bw.flush();
				 bw.close();
				 writer.close();
				 ret = testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName;
				 logger.info("Created Control file DB01 [ " + ret +" ] successful");
			}
		}catch(Exception ex){
			logger.error("[E0038] Folder [ " + testExist.getAbsolutePath() + " ]");
			throw ex;
		}
		
		
		return ret;
	}
	
	/**
	 * Returns pathWrite after writing the list of the master file followed by the detail files.
	 */
	public static String WriteControlFileList(String pathMaster,String pathDetails[],String pathWrite) throws Exception 
	{	
		String controlFileList = "";
		FileWriter fw = null;
		BufferedWriter bw = null;		
		try {
			 fw = new FileWriter(pathWrite);
			 controlFileList = pathWrite;
			 bw  =  new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(pathWrite)),"TIS-620")) ;
			 // The declared count is one master plus the length of pathDetails.
			 bw.write("FILE_CTRL=1.5.0|"+ (1 + pathDetails.length));
			 bw.newLine();
			 // Only file names are listed, without directories. The files are expected to sit
			 // beside this list.
			 bw.write(new File(pathMaster).getName());
			 bw.newLine();
			 if(pathDetails.length > 0)
			 {
				 for(int i = 0 ; i < pathDetails.length ; i++)
				 {
					 // Null or empty detail paths are not written as lines.
					 if(!Tools.chkNull(pathDetails[i]).equals(""))
					 {
						 bw.write(new File(pathDetails[i]).getName());
						 bw.newLine();
					 }
				 }
			 }
			 bw.flush();
			 fw.flush();
			 fw.close();
			 bw.close();
			 return controlFileList;
		}
		catch (Exception ex)
		{			
				try {
					if (bw != null) {
						bw.close();
					}
					if (fw != null) {
						fw.close();
					}
					logger.error("[E0038] File [ " + pathWrite + " ]");
				} catch (IOException ex2) {
					logger.error("[E0038] File [ " + pathWrite + " ]");
				}
				throw ex;
		}		
	}	
	 /**
	  * Pads the month to two digits for file names, for example "3" becomes "03". The input is
	  * expected without a leading zero, because "03" parses to 3 and becomes "003". Non-numeric
	  * input throws NumberFormatException.
	  */
	 public static String chkTaxMonthForFileName(String taxMonth)
	 {
		 String ret = "";
		 if(Integer.parseInt(taxMonth) < 10){
			 ret = "0" + taxMonth;
		 }else{
			 ret = taxMonth;
		 }
		 return ret;
		 
	 }
}
