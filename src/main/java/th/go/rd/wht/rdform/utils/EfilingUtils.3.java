package th.go.rd.wht.rdform.utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import th.go.rd.wht.rdform.efiling.pnd1.PND1DetBean;
import th.go.rd.wht.rdform.efiling.pnd1.PND1MasBean;
import th.go.rd.wht.rdform.efiling.pnd1.PND1SumBean;
import th.go.rd.wht.rdform.efiling.pnd2.PND2DetBean;
import th.go.rd.wht.rdform.efiling.pnd2.PND2MasBean;
import th.go.rd.wht.rdform.efiling.pnd2.PND2SumBean;
import th.go.rd.wht.rdform.efiling.pnd3.PND3DetBean;
import th.go.rd.wht.rdform.efiling.pnd3.PND3MasBean;
import th.go.rd.wht.rdform.efiling.pnd53.PND53DetBean;
import th.go.rd.wht.rdform.efiling.pnd53.PND53MasBean;
import th.go.rd.wht.rdform.log.LoggerSQLite;
import th.go.rd.wht.rdform.svs.bean.Pnd1MasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2MasBean;

public class EfilingUtils {
	static final Logger logger = Logger.getLogger(EfilingUtils.class);
	
	public static String createSumTxt(String pathCreate, Object objMaster, ArrayList objSum){
		FileWriter writer = null;
		BufferedWriter bw = null;
		String pipe = "|";
		String ret = "";
		try {
			if(objSum.get(0) instanceof PND1SumBean && objMaster instanceof PND1MasBean){
				PND1MasBean objTempMas = new PND1MasBean();
				objTempMas = (PND1MasBean) objMaster;
				File testExist = new File(pathCreate);
				if(!testExist.exists()){
					testExist.mkdirs();
				}
				String sumFilename = objTempMas.getPIN()+objTempMas.getBRAN_TYPE()+objTempMas.getBRAN_NO()+"P01"+objTempMas.getTAX_YEAR()+objTempMas.getTAX_MONTH()+objTempMas.getINCD_FORM()+"S.txt";
				PND1SumBean objTemp = null;
				writer = new FileWriter(pathCreate+System.getProperty("file.separator")+sumFilename);
				bw = new BufferedWriter(writer);
				for(int i = 0; i < objSum.size(); i++){
					objTemp = (PND1SumBean)objSum.get(i);
					bw.append(Encrypt(pipe+objTemp.getSYS_REF_NO()+pipe));
					bw.append(Encrypt(objTemp.getREF_NO()+pipe));
					bw.append(Encrypt(objTemp.getINC_TYPE_PND1()+pipe));
					bw.append(Encrypt(objTemp.getNUM_ITEM()+pipe));
					bw.append(Encrypt(objTemp.getINC_AMT()+pipe));
					bw.append(Encrypt(objTemp.getTAX_AMT()+pipe));
					bw.newLine();
				}
				bw.flush();
				bw.close();
				writer.close();
				ret = pathCreate+System.getProperty("file.separator")+sumFilename;
				logger.info("createSumTxt [ "+(pathCreate+System.getProperty("file.separator")+sumFilename)+" ] successful");
				LoggerSQLite.log("", "createSumTxt [ "+(pathCreate+System.getProperty("file.separator")+sumFilename)+" ] successful");
				return ret;
			}else if(objSum.get(0) instanceof PND2SumBean && objMaster instanceof PND2MasBean){
				PND2MasBean objTempMas = null;
				objTempMas = (PND2MasBean) objMaster;
				File testExist = new File(pathCreate);
				if(!testExist.exists()){
					testExist.mkdirs();
				}
				String sumFilename = objTempMas.getPIN()+objTempMas.getBRAN_TYPE()+objTempMas.getBRAN_NO()+"P01"+objTempMas.getTAX_YEAR()+objTempMas.getTAX_MONTH()+objTempMas.getINCD_FORM()+"S.txt";
				PND2SumBean objTemp = null;
				writer = new FileWriter(pathCreate+System.getProperty("file.separator")+sumFilename);
				bw = new BufferedWriter(writer);
				for(int i = 0; i < objSum.size(); i++){
					objTemp = (PND2SumBean)objSum.get(i);
					bw.append(Encrypt(pipe+objTemp.getSYS_REF_NO()+pipe));
					bw.append(Encrypt(objTemp.getREF_NO()+pipe));
					bw.append(Encrypt(objTemp.getINC_TYPE_PND2()+pipe));
					bw.append(Encrypt(objTemp.getNUM_ITEM()+pipe));
					bw.append(Encrypt(objTemp.getINC_AMT()+pipe));
					bw.append(Encrypt(objTemp.getTAX_AMT()+pipe));
					bw.newLine();
				}
				bw.flush();
				bw.close();
				writer.close();
				ret = pathCreate+System.getProperty("file.separator")+sumFilename;
				logger.info("createSumTxt [ "+(pathCreate+System.getProperty("file.separator")+sumFilename)+" ] successful");
				LoggerSQLite.log("", "createSumTxt [ "+(pathCreate+System.getProperty("file.separator")+sumFilename)+" ] successful");
				return ret;
			}
			
		} catch (Exception ex) {
			logger.error("[E0038]"+ex.getMessage());
		}
		return ret;
	}
	
	public static String getSumTxt(Object objMaster, ArrayList objSum){
		String pipe = "|";
		String ret = "";
		try {
			if(objSum.get(0) instanceof PND1SumBean && objMaster instanceof PND1MasBean){
				PND1SumBean objTemp = null;
				String str = "";
				for(int i = 0; i < objSum.size(); i++){
					objTemp = (PND1SumBean)objSum.get(i);
					str+=pipe+objTemp.getSYS_REF_NO()+pipe;
					str+=objTemp.getREF_NO()+pipe;
					str+=objTemp.getINC_TYPE_PND1()+pipe;
					str+=objTemp.getNUM_ITEM()+pipe;
					str+=objTemp.getINC_AMT()+pipe;
					str+=objTemp.getTAX_AMT()+pipe;
					str+="\n";
				}
				ret = str;
				return ret;
			}else if(objSum.get(0) instanceof PND2SumBean && objMaster instanceof PND2MasBean){
				PND2SumBean objTemp = null;
				String str = "";
				for(int i = 0; i < objSum.size(); i++){
					objTemp = (PND2SumBean)objSum.get(i);
					str+=pipe+objTemp.getSYS_REF_NO()+pipe;
					str+=objTemp.getREF_NO()+pipe;
					str+=objTemp.getINC_TYPE_PND2()+pipe;
					str+=objTemp.getNUM_ITEM()+pipe;
					str+=objTemp.getINC_AMT()+pipe;
					str+=objTemp.getTAX_AMT()+pipe;
					str+="\n";
				}
				ret = str;
				return ret;
			}
			
		} catch (Exception ex) {
			logger.error("[E0038]"+ex.getMessage());
		}
		return ret;
	}

	// Reverses Encrypt: reads 4-digit character codes and checks the trailing 4-digit checksum ("-1" on mismatch).
	public static String Decrypt(String sMessage) {
		String strDecrypt = "";
	    String lValue = "";
	    String sDecrypt = "";
	    String sChk = "";
	    String sSumChk = "";
	    int i = 0;
	    int dValue = 0;
	    int iLength = 0;
	    int iLen = 0;
	    long dSumChk = 0L;
		  if ((sMessage != null) && (sMessage.compareTo("") != 0))
		  {
			  iLen = sMessage.length();
			  
			  sSumChk = sMessage.substring(iLen - 4);
			  
			  sMessage = sMessage.substring(0, iLen - 4);
			  
			  iLength = sMessage.length() / 4;
			  for (i = 0; (i < iLength) && (sMessage.length() > 0); i++)
			  {
			    lValue = sMessage.substring(0, 4);
			    dValue = Integer.parseInt(lValue);
			    dSumChk += dValue;
			    strDecrypt = MS874ToUnicodeMe((char) dValue + "");
			    sDecrypt = sDecrypt + strDecrypt;
			    if (sMessage.length() > 8) {
			      sMessage = sMessage.substring(4, sMessage.length());
			    } else {
			      sMessage = sMessage.substring(4);
			    }
			  }
		    iLen = (dSumChk + "").length();
		    sChk = "0000" + dSumChk;
		    sChk = sChk.substring(iLen);
		  }		  
		  if (sSumChk.compareTo(sChk) != 0) {
			  sDecrypt = "-1";
		  }
		  if (sMessage == null) {
			  sDecrypt = null;
		  }
		  return sDecrypt;
	  }
	  
	  private static String MS874ToUnicodeMe(String s)
	  {
	    if (s == null) {
	      return "";
	    }
	    StringBuffer stringbuffer = new StringBuffer(s);
	    for (int i = 0; i < s.length(); i++)
	    {
	      char c = stringbuffer.charAt(i);
	      if (('\u00a1' <= c) && (c <= '\u00fb')) {
	        stringbuffer.setCharAt(i, (char)(c + 3424));
	      }
	    }
	    return stringbuffer.toString();
	  }
	  
	  // Writes each MS874 character as a 4-digit code, followed by a 4-digit checksum of all codes.
	  public static String Encrypt(String message)
	  {
	    String strEncrypt = "";
	    String lValue = "";
	    String sEncrypt = "";
	    String dValue = "";
	    String sChk = "";
	    String sSumChk = "";
	    int i = 0;
	    int iLength = 0;
	    int iLen = 0;
	    long dSumChk = 0L;
	    if ((message != null) && (message.compareTo("") != 0))
	    {
	      char[] sMessage = UnicodeToMS874Me(message).toCharArray();
	      
	      iLength = sMessage.length;
	      for (i = 0; i < iLength; i++)
	      {
	        lValue = (int) sMessage[i] + "";
	        
	        dSumChk += sMessage[i];
	        

	        iLen = lValue.length();
	        dValue = "0000" + lValue;
	        dValue = dValue.substring(iLen);
	       
	        sEncrypt = sEncrypt + dValue;
	      }
	      iLen = (dSumChk + "").length();
	      sSumChk = "0000" + dSumChk;
	      sSumChk = sSumChk.substring(iLen);
	    }
	    sEncrypt = sEncrypt + sSumChk;
	    if (message == null) {
	      sEncrypt = null;
	    }
	    return sEncrypt;
	  }
	  
	  private static String UnicodeToMS874Me(String s)
	  {
	    if (s == null) {
	      return "";
	    }
	    StringBuffer stringbuffer = new StringBuffer(s);
	    for (int i = 0; i < s.length(); i++)
	    {
	      char c = stringbuffer.charAt(i);
	      if (('\u0e01' <= c) && (c <= '\u0e5b')) {
	        stringbuffer.setCharAt(i, (char)(c - 3424));
	      }
	    }
	    return stringbuffer.toString();
	  }
	  
	public static String createMasterTxtPND1(String pathCreate, PND1MasBean masbean){
		return createMasterTxt(pathCreate, masbean);
	}
	
	public static String createMasterTxtPND2(String pathCreate, PND2MasBean masbean){
		return createMasterTxt(pathCreate, masbean);
	}
	
	public static String createMasterTxtPND3(String pathCreate, PND3MasBean masbean){
		return createMasterTxt(pathCreate, masbean);
	}
	
	public static String createMasterTxtPND53(String pathCreate, PND53MasBean masbean){
		return createMasterTxt(pathCreate, masbean);
	}
	
	public static String getMasterTxtPND1(PND1MasBean masbean){
		return getMasterTxt(masbean);
	}
		
	public static String getMasterTxtPND2(PND2MasBean masbean){
		return getMasterTxt(masbean);
	}
	
	public static String getMasterTxtPND3(PND3MasBean masbean){
		return getMasterTxt(masbean);
	}
	
	public static String getMasterTxtPND53(PND53MasBean masbean){
		return getMasterTxt(masbean);
	}
	
	
	public static String createDetailTxtPND1(String pathCreate, PND1MasBean masbean, ArrayList<PND1DetBean> detBean){
		return createDetailTxt(pathCreate, masbean, detBean);
	}
	
	public static String createDetailTxtPND2(String pathCreate, PND2MasBean masbean, ArrayList<PND2DetBean> detBean){
		return createDetailTxt(pathCreate, masbean, detBean);
	}
	
	public static String createDetailTxtPND3(String pathCreate, PND3MasBean masbean, ArrayList<PND3DetBean> detBean){
		return createDetailTxt(pathCreate, masbean, detBean);
	}
	
	public static String createDetailTxtPND53(String pathCreate, PND53MasBean masbean, ArrayList<PND53DetBean> detBean){
		return createDetailTxt(pathCreate, masbean, detBean);
	}
	
	public static String getDetailTxtPND1(PND1MasBean masbean, ArrayList<PND1DetBean> detBean){
		return getDetailTxt(masbean, detBean);
	}
	
	public static String getDetailTxtPND2(PND2MasBean masbean, ArrayList<PND2DetBean> detBean){
		return getDetailTxt(masbean, detBean);
	}
	
	public static String getDetailTxtPND3(PND3MasBean masbean, ArrayList<PND3DetBean> detBean){
		return getDetailTxt(masbean, detBean);
	}
	
	public static String getDetailTxtPND53(PND53MasBean masbean, ArrayList<PND53DetBean> detBean){
		return getDetailTxt(masbean, detBean);
	}
	
	public static String createSumTxtPnd1(String pathCreate, PND1MasBean masbean, ArrayList<PND1SumBean> sumBean){
		return createSumTxt(pathCreate, masbean, sumBean);
	}
	
	public static String createSumTxtPnd2(String pathCreate, PND2MasBean masbean, ArrayList<PND2SumBean> sumBean){
		return createSumTxt(pathCreate, masbean, sumBean);
	}
	
	public static String getSumTxtPnd1(PND1MasBean masbean, ArrayList<PND1SumBean> sumBean){
		return getSumTxt(masbean, sumBean);
	}
	
	public static String getSumTxtPnd2(PND2MasBean masbean, ArrayList<PND2SumBean> sumBean){
		return getSumTxt(masbean, sumBean);
	}
	
	
	public static PND1MasBean getPND1MasBean(Pnd1MasBean bean){
		Document doc = ResourcesFactory.getConfigXML("C:/rdform/config/config.xml");
		Element efilingElem = ResourcesFactory.getElementByTagName(doc, "efiling");
		Element pnd1Elem = ResourcesFactory.getElementByTagName(efilingElem, "PND1");
		PND1MasBean retBean = new PND1MasBean();
		
		retBean.setTAX_TYPE("PND1");
		retBean.setPIN(bean.getNid());
		retBean.setBRAN_TYPE(ResourcesFactory.getElementValueByTagName(pnd1Elem, "BRANCH_TYPE"));
		retBean.setBRAN_NO(bean.getBranchNo());
		retBean.setINCD_FORM(bean.getFormType());
		retBean.setTAX_MONTH(bean.getTaxMonth());
		retBean.setTAX_YEAR(bean.getTaxYear());
		
		retBean.setTOT_NUM(bean.getTotNum());
		retBean.setTOT_AMT(bean.getTotAmt());
		retBean.setTOT_TAX(bean.getTotTax());
		retBean.setSUR_AMT(bean.getSurAmt());
		retBean.setGTOT_TAX(bean.getGtotTax());
		
		retBean.setREAL_AMOUNT(bean.getGtotTax());
		retBean.setVERSION("4.00");
		retBean.setBATSEQNO("0");
		retBean.setSEND_MAIL("0");
		retBean.setGEN_BILL("0");
		retBean.setCANCEL_FLAG("0");
		retBean.setSOURCE_ATT_FLAG("1");
		retBean.setEDIT_ATT_FLAG("0");
		
		return retBean;
	}
	
	public static PND2MasBean getPND2MasBean(Pnd2MasBean bean){
		Document doc = ResourcesFactory.getConfigXML("C:/rdform/config/config.xml");
		Element efilingElem = ResourcesFactory.getElementByTagName(doc, "efiling");
		Element pnd2Elem = ResourcesFactory.getElementByTagName(efilingElem, "PND2");
		PND2MasBean retBean = null;
		retBean = new PND2MasBean();

		retBean.setTAX_TYPE("PND2");
		retBean.setPIN(bean.getNid());
		retBean.setBRAN_TYPE(ResourcesFactory.getElementValueByTagName(pnd2Elem, "BRANCH_TYPE"));
		retBean.setBRAN_NO(bean.getBranchNo());
		retBean.setINCD_FORM(bean.getFormType());
		retBean.setTAX_MONTH(bean.getTaxMonth());
		retBean.setTAX_YEAR(bean.getTaxYear());
		retBean.setTOT_NUM(bean.getTotNum());
		retBean.setTOT_AMT(bean.getTotAmt());
		retBean.setTOT_TAX(bean.getTotTax());
		retBean.setSUR_AMT(bean.getSurAmt());
		retBean.setGTOT_TAX(bean.getGtotTax());
		retBean.setREAL_AMOUNT(bean.getGtotTax());
		retBean.setVERSION("4.00");
		retBean.setBATSEQNO("0");
		retBean.setSEND_MAIL("0");
		retBean.setGEN_BILL("0");
		retBean.setCANCEL_FLAG("0");
		retBean.setSOURCE_ATT_FLAG("1");
		retBean.setEDIT_ATT_FLAG("0");
		
		return retBean;
	}
		
}
