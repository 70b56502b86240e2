package th.go.rd.wht.rdform.utils;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import org.apache.log4j.Logger;
import th.go.rd.wht.rdform.svs.bean.Pnd2AMasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2ASumBean;
import th.go.rd.wht.rdform.svs.bean.Pnd3DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd3DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd3MasBean;

public class SVSUtils {
    
	static final Logger logger = Logger.getLogger(SVSUtils.class);

	public static String writeControlFilePND2A(String pathCreate, Pnd2AMasBean masBean, ArrayList<Pnd2ASumBean> arrSumBean, int detSize, int detTaxSize) throws Exception{
		String ret = "";
		FileWriter writer = null;
		BufferedWriter bw = null;
		String pipe = "|";
		String fileName = "";
		File testExist = new File(pathCreate);
		String Replace_flag = "";
        // masBean is dereferenced here, before the null check inside the try, so a null bean
        // throws NullPointerException and never reaches the logging in the catch block.
        Replace_flag = masBean.getSenderRole().equalsIgnoreCase("2") ? "Y" : "";        

		// one slot per income type, in the order the detail line expects
		Pnd2ASumBean tmpSum[] = new Pnd2ASumBean[5];
		
		for (int i=0;i<arrSumBean.size();i++) {
			Pnd2ASumBean bean = arrSumBean.get(i);
			if (bean.getIncTypePnd2().equalsIgnoreCase("403N"))
				tmpSum[0] = bean;
			else if (bean.getIncTypePnd2().equalsIgnoreCase("404A"))
				tmpSum[1] = bean;
			else if (bean.getIncTypePnd2().equalsIgnoreCase("404B"))
				tmpSum[2] = bean;
			else if (bean.getIncTypePnd2().equalsIgnoreCase("404G"))
				tmpSum[3] = bean;
			else if (bean.getIncTypePnd2().equalsIgnoreCase("404T"))
				tmpSum[4] = bean;
		}
		
		try {
			if (masBean != null) {
				
				// The file name is built by plain concatenation, so each field must already have
				// its fixed width; the month part is always "00" here, while PND3 takes it from
				// chkTaxMonthForFileName.
				fileName = masBean.getNid()+masBean.getBranchNo()+"00"+"210"+masBean.getTaxYear()+"00"+masBean.getFormType()+"01"+".txt";
				
				if (!testExist.exists()) {
					testExist.mkdirs();
				}
				
				writer = new FileWriter(testExist.getAbsolutePath()+System.getProperty("file.separator")+fileName);
				// Both streams open the same path; the file content comes only from this TIS-620
				// writer, so every value must be representable in that charset.
				bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(testExist.getAbsolutePath()+System.getProperty("file.separator")+fileName),"TIS-620"));
				bw.append("FILE_CTRL=1.5.0"+pipe+"1"+pipe+detTaxSize+pipe+"C");bw.newLine();
				bw.append("TP_INFO="+masBean.getNid()+pipe+masBean.getBranchNo()+pipe+masBean.getTitleCode()+pipe+masBean.getFirstName()+pipe+masBean.getSurName()+pipe+Replace_flag);bw.newLine();
				bw.append("TP_ADDR="+masBean.getBuildName()+pipe+masBean.getRoomNo()+pipe+masBean.getFloorNo()+pipe+masBean.getVillageName()+pipe);
				bw.append(masBean.getAddNo()+pipe+masBean.getMooNo()+pipe+masBean.getSoi()+pipe+masBean.getYaek()+pipe+masBean.getStreetName()+pipe);
				// The four empty fields between MOI code and postal code keep the column positions
				// fixed and must not be removed.
				bw.append(masBean.getMoiCode()+pipe+pipe+pipe+pipe+masBean.getPostalCode()+pipe+masBean.getTelephone());bw.newLine();
				bw.append("PND_MAS_HEADER="+masBean.getTaxYear()+pipe+masBean.getFormType()+pipe);
				// The page count is detTaxSize divided by 7, rounded up: 15 tax lines give 3
				// pages, 0 give 0. PND3 and PND3A divide by 6 instead.
				bw.append(detSize+pipe+(int) Math.ceil((double)detTaxSize/7)+pipe+masBean.getTotAmt()+pipe+masBean.getTotTax());bw.newLine();
				bw.append("PND_MAS_DETAIL=");
				
				for (int j=0; j<tmpSum.length; j++) {
					if (tmpSum[j] != null)
						bw.append(tmpSum[j].getNumItem()+pipe+tmpSum[j].getIncAmt()+pipe+tmpSum[j].getTaxAmt());
					else
						bw.append(pipe+pipe);
					// Every slot, filled or empty, takes three fields, and slots are joined by one
					// pipe, so the line always has 15 fields with no trailing pipe.
					if (j < (tmpSum.length-1)) bw.append(pipe);
				}
				
	
			    bw.flush();
			    bw.close();
				writer.close();

				ret = testExist.getAbsolutePath()+System.getProperty("file.separator")+fileName;
				
				logger.info("Created Control file PND2A [ "+ret+" ] successful");
			}

		} catch (Exception ex) {
			// The error code and folder are logged and the exception is rethrown unchanged, so a
			// partly written file may stay on disk.
			logger.error("[E0038] Folder [ "+testExist.getAbsolutePath()+" ]");
			throw ex;
		}
		// Stays empty when masBean is null, so callers cannot tell that no file was written from a
		// missing path.
		return ret;
	}

	public static String writeControlFilePND3(String pathCreate, Pnd3MasBean masBean, int detSize, int detTaxSize) throws Exception{
		String ret = "";
		FileWriter writer = null;
		BufferedWriter bw = null;
		String pipe = "|";
		String fileName = "";
		File testExist = new File(pathCreate);
		String Replace_flag = "";
        Replace_flag = masBean.getSENDER_ROLE().equalsIgnoreCase("2") ? "Y" : "";        
		
		try {
			if (masBean != null) {
				
				fileName = masBean.getNID()+masBean.getBRANCH_NO()+"00"+"300"+masBean.getTAX_YEAR()+chkTaxMonthForFileName(masBean.getTAX_MONTH())+masBean.getFORM_TYPE()+"01"+".txt";
				
				if (!testExist.exists()) {
					testExist.mkdirs();
				}
				
				writer = new FileWriter(testExist.getAbsolutePath()+System.getProperty("file.separator")+fileName);
				bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(testExist.getAbsolutePath()+System.getProperty("file.separator")+fileName),"TIS-620"));
				bw.append("FILE_CTRL=1.5.0"+pipe+"1"+pipe+detTaxSize+pipe+"C"); bw.newLine();
				bw.append("TP_INFO="+masBean.getNID()+pipe+masBean.getBRANCH_NO()+pipe+masBean.getTITLE_CODE()+pipe+masBean.getFIRST_NAME()+pipe+masBean.getSUR_NAME()+pipe+Replace_flag);bw.newLine();
				bw.append("TP_ADDR="+masBean.getBUILD_NAME()+pipe+masBean.getROOM_NO()+pipe+masBean.getFLOOR_NO()+pipe+masBean.getVILLAGE_NAME()+pipe);
				bw.append(masBean.getADD_NO()+pipe+masBean.getMOO_NO()+pipe+masBean.getSOI()+pipe+masBean.getYAEK()+pipe+masBean.getSTREET_NAME()+pipe);
				bw.append(masBean.getMOI_CODE()+pipe+pipe+pipe+pipe+masBean.getPOSTAL_CODE()+pipe+masBean.getTELEPHONE());bw.newLine();
				bw.append("PND_MAS_HEADER="+masBean.getTAX_YEAR()+pipe+masBean.getTAX_MONTH()+pipe+masBean.getFORM_TYPE()+pipe);
				// Rounded up at six per page, matching the paging in writeDataFilePND3: 13 lines
				// give 3 pages.
				bw.append(detSize+pipe+(int) Math.ceil((double)detTaxSize/6)+pipe+masBean.getTOT_AMT()+pipe+masBean.getTAX_AMT()+pipe+masBean.getSUR_AMT()+pipe+masBean.getGTOT_TAX());bw.newLine();
				bw.append("PND_MAS_DETAIL="+masBean.getSECTION3()+pipe+masBean.getSECTION48()+pipe+masBean.getSECTION50());
				bw.flush();
				bw.close();
				writer.close();

				ret = testExist.getAbsolutePath()+System.getProperty("file.separator")+fileName;
				
				logger.info("Created Control file PND3 [ "+ret+" ] successful");
			}
		} catch (Exception ex) {
			logger.error("[E0038] Folder [ "+testExist.getAbsolutePath()+" ]");
			throw ex;
		}

		return ret;
	}

	public static String writeDataFilePND3(String pathCreate, Pnd3MasBean masBean, ArrayList<Pnd3DetBean> arrdetBean, ArrayList<Pnd3DetTaxBean> arrdetTaxBean) throws Exception{
		String ret = null;
		FileOutputStream fout = null;
		BufferedWriter bw = null;
		String pipe = "|";
		String fileName = "";
		File testExist = new File(pathCreate);
		int detTaxIdx = 0;
		
		try {
			// Nothing is written and null is returned when either list is empty, unlike the
			// control writers, which return an empty string.
			if (masBean != null && arrdetBean.size() > 0 && arrdetTaxBean.size() > 0) {
				
				if (!testExist.exists()) {
					testExist.mkdirs();
				}

				fileName = masBean.getNID()+masBean.getBRANCH_NO()+"00"+"300"+masBean.getTAX_YEAR()+chkTaxMonthForFileName(masBean.getTAX_MONTH())+masBean.getFORM_TYPE();

				int pageNo  = 1;
				int recordSeq = 0;
				
				// Opened in append mode, but the TIS-620 stream below opens the same path without
				// append and truncates it, so each call replaces the data file.
				fout = new FileOutputStream(testExist.getAbsolutePath()+System.getProperty("file.separator")+fileName+"02"+".txt", Boolean.TRUE);
				bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(testExist.getAbsolutePath()+System.getProperty("file.separator")+fileName+"02"+".txt"),"TIS-620"));

				ret=testExist.getAbsolutePath()+System.getProperty("file.separator")+fileName+"02"+".txt";
				
				for (int i=0; i<arrdetBean.size(); i++) {
					Pnd3DetBean detBean = arrdetBean.get(i);
					
					// tax lines are ordered by form sequence; continue where the previous form stopped
					for (int j=detTaxIdx; j<arrdetTaxBean.size(); j++) {
						Pnd3DetTaxBean detTaxBean = arrdetTaxBean.get(j);
						
						// PAID_DATE must be "year-month-day" with numeric parts; a missing part
						// throws ArrayIndexOutOfBoundsException and a non-number throws
						// NumberFormatException, which aborts the whole file. The date is parsed
						// before the form check, so even the line that ends a form must parse.
						String [] dtm = detTaxBean.getPAID_DATE().split("-");
						int year = Integer.parseInt(dtm[0]);
						int month = Integer.parseInt(dtm[1]);
						int date = Integer.parseInt(dtm[2]);
						
						Day day = new Day(year,month,date,'e');
						
						if (detBean.getFORM_SEQ().equals(detTaxBean.getFORM_SEQ())) {
							recordSeq++;
							bw.append(detBean.getFORM_SEQ()+pipe+
									  detBean.getNID_WHLD()+pipe+
									  detBean.getTIN_WHLD()+pipe+
									  detBean.getBRANCH_NO_WHLD()+pipe+
									  detBean.getTITLE_NAME()+pipe+
									  detBean.getFNAME_WHLD()+pipe+
									  detBean.getSNAME_WHLD()+pipe+
									  detBean.getBUILD_NAME()+pipe+
									  detBean.getVILLAGE_NAME()+pipe+
									  detBean.getFLOOR_NO()+pipe+
									  detBean.getROOM_NO()+pipe+
									  detBean.getADD_NO()+pipe+
									  detBean.getMOO_NO()+pipe+
									  detBean.getSOI()+pipe+
									  detBean.getSTREET_NAME()+pipe+
									  detBean.getTAMBON()+pipe+
									  detBean.getAMPHUR()+pipe+
									  detBean.getPROVINCE()+pipe+
									  detBean.getPOSTAL_CODE()+pipe+
									  detTaxBean.getFORM_SEQ()+pipe+detTaxBean.getINC_SEQ()+pipe+
									  (day.getDay() < 10 ? "0"+Integer.toString(day.getDay()) : Integer.toString(day.getDay()))+(day.getMonth() < 10 ? "0"+Integer.toString(day.getMonth()) : Integer.toString(day.getMonth()))+day.getYearThai()+pipe+
									  detTaxBean.getINC_TYPE_CODE()+pipe+
									  detTaxBean.getINC_TYPE_DESC()+pipe+
									  detTaxBean.getTAX_RATE()+pipe+
									  detTaxBean.getPAID_AMT()+pipe+
									  detTaxBean.getTAX_AMT()+pipe+
									  detTaxBean.getPAY_CON()+pipe+
									  pageNo+pipe+
									  recordSeq);
							bw.newLine();
							
							// six records per page
							if (recordSeq == 6) {
								recordSeq = 0;
								pageNo++;
							}
							detTaxIdx++;
						} else {
							break;
						}
					} 
				}
				bw.flush();
			    bw.close();
				fout.close();
				
				logger.info("Created Data file PND3 [ "+ret+" ] successful");
			}

		} catch (Exception ex) {
			logger.error("[E0038] Folder [ "+testExist.getAbsolutePath()+" ]");
			throw ex;
		}


		return ret;
		
	} 	

	public static String writeControlFilePND3A(String pathCreate, Pnd3MasBean masBean, int detSize, int detTaxSize) throws Exception{
		String ret = "";
		FileWriter writer = null;
		BufferedWriter bw = null;
		String pipe = "|";
		String fileName = "";
		File testExist = new File(pathCreate);
		String Replace_flag = "";
        Replace_flag = masBean.getSENDER_ROLE().equalsIgnoreCase("2") ? "Y" : "";        
		
		try {
			if (masBean != null) {
				
				fileName = masBean.getNID()+masBean.getBRANCH_NO()+"00"+"310"+masBean.getTAX_YEAR()+"00"+masBean.getFORM_TYPE()+"01"+".txt";
				
				if (!testExist.exists()) {
					testExist.mkdirs();
				}
				
				writer = new FileWriter(testExist.getAbsolutePath()+System.getProperty("file.separator")+fileName);
				bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(testExist.getAbsolutePath()+System.getProperty("file.separator")+fileName),"TIS-620"));
				bw.append("FILE_CTRL=1.5.0"+pipe+"1"+pipe+detTaxSize+pipe+"C"); bw.newLine();
				bw.append("TP_INFO="+masBean.getNID()+pipe+masBean.getBRANCH_NO()+pipe+masBean.getTITLE_CODE()+pipe+masBean.getFIRST_NAME()+pipe+masBean.getSUR_NAME()+pipe+Replace_flag);bw.newLine();
				bw.append("TP_ADDR="+masBean.getBUILD_NAME()+pipe+masBean.getROOM_NO()+pipe+masBean.getFLOOR_NO()+pipe+masBean.getVILLAGE_NAME()+pipe);
				bw.append(masBean.getADD_NO()+pipe+masBean.getMOO_NO()+pipe+masBean.getSOI()+pipe+masBean.getYAEK()+pipe+masBean.getSTREET_NAME()+pipe);
				bw.append(masBean.getMOI_CODE()+pipe+pipe+pipe+pipe+masBean.getPOSTAL_CODE()+pipe+masBean.getTELEPHONE());bw.newLine();
				// PND3A leaves the month field empty, which keeps the header layout the same as
				// PND3.
				bw.append("PND_MAS_HEADER="+masBean.getTAX_YEAR()+pipe+pipe+masBean.getFORM_TYPE()+pipe);
				bw.append(detSize+pipe+(int) Math.ceil((double)detTaxSize/6)+pipe+masBean.getTOT_AMT()+pipe+masBean.getTAX_AMT());bw.newLine();
				bw.append("PND_MAS_DETAIL="+masBean.getSECTION3()+pipe+masBean.getSECTION48()+pipe+masBean.getSECTION50());
				bw.flush();
				bw.close();
				writer.close();

				ret = testExist.getAbsolutePath()+System.getProperty("file.separator")+fileName;
				
				logger.info("Created Control file PND3A [ "+ret+" ] successful");
			}
		} catch (Exception ex) {
			logger.error("[E0038] Folder [ "+testExist.getAbsolutePath()+" ]");
			throw ex;
		}

		return ret;
	}
	
}
