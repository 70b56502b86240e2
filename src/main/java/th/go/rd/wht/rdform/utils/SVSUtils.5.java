package th.go.rd.wht.rdform.utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import org.apache.log4j.Logger;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASDetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASDetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASMasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASSumBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2MasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2SumBean;

public class SVSUtils {

    static final Logger logger = Logger.getLogger(SVSUtils.class);

    public static String writeControlFilePND1AS(String pathCreate, Pnd1ASMasBean masBean, ArrayList<Pnd1ASSumBean> arrSumBean, int detSize, int detTaxSize) throws Exception {
       String ret = "";
       FileWriter writer = null;
       BufferedWriter bw = null;
       String pipe = "|";
       String fileName = "";
       File testExist = new File(pathCreate);
       // The replace flag is "Y" only when sender role is "2", and empty otherwise. It is the last
       // field of TP_INFO.
       String Replace_flag = masBean.getSenderRole().equalsIgnoreCase("2")?"Y":""; 
       // The five summary slots have a fixed order, and PND_MAS_DETAIL writes them in that order:
       // 401N, 401S, 4012, 402I, 402E. If an income type appears more than once, the last bean
       // wins. Any other income type is dropped.
       Pnd1ASSumBean[] tmpSum = new Pnd1ASSumBean[5];
       for(int i = 0;i<arrSumBean.size();i++){
            Pnd1ASSumBean bean = arrSumBean.get(i);
            if(bean.getIncTypePnd1().equalsIgnoreCase("401N")){                         
                tmpSum[0] = bean;
            }else if(bean.getIncTypePnd1().equalsIgnoreCase("401S")){
                tmpSum[1] = bean;
            }else if(bean.getIncTypePnd1().equalsIgnoreCase("4012")){
                tmpSum[2] = bean;
            }else if(bean.getIncTypePnd1().equalsIgnoreCase("402I")){
                tmpSum[3] = bean;
            }else if(bean.getIncTypePnd1().equalsIgnoreCase("402E")){
                tmpSum[4] = bean;
            } 
        }          
        try{   

            if(masBean != null){
          // CTXXXXXXXXXXXXXSSSSSS00CCCYYYY00AAnnn.txt
               fileName = String.valueOf(masBean.getNid()) + masBean.getBranchNo() + "00" + "111" + masBean.getTaxYear() + "00" + masBean.getFormType() + "01" + ".txt";
               if(!testExist.exists()) {  
                  testExist.mkdirs();            
               }
                // The path is built the same way three times: for the writer, for the stream and
                // for the returned name. All three must stay equal.
                writer = new FileWriter(testExist.getAbsolutePath() +  System.getProperty("file.separator")+ fileName);
                // The text is encoded as TIS-620 so Thai names and addresses are written in that
                // single-byte charset.
                bw = new BufferedWriter(
                        new OutputStreamWriter(new FileOutputStream(
                        testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName), "TIS-620"));

                // FILE_CTRL=1.5.0|MMMMMMMM|SSSSSS|TTTTTTTT

                bw.append("FILE_CTRL=" + "1.5.0|1|"
                                         + detTaxSize + "|" + "C");
                bw.newLine();
                // TP_INFO=CCCCCCCCCCCCC|SSSSSS|TITLE|TNAME|TSURNAME|Y
                bw.append("TP_INFO=" + masBean.getNid() + pipe + 
                                       masBean.getBranchNo() + pipe +
                                       masBean.getTitleCode() + pipe +
                                       masBean.getFirstName() + pipe +
                                       masBean.getSurName() + pipe +
                                       Replace_flag);
                bw.newLine();
                // TP_ADDR=BLD|RPR|FLR|VIL|NUM|MOO|SOI|YAE|ROD|DIS     
                bw.append("TP_ADDR=" +    masBean.getBuildName() + pipe +
                                       masBean.getRoomNo() + pipe +
                                       masBean.getFloorNo() + pipe +
                                       masBean.getVillageName() + pipe);
                // TP_ADDR is built from three appends on one line. Only the final append is
                // followed by newLine.
                bw.append(String.valueOf(masBean.getAddNo()) + pipe +
                                       masBean.getMooNo() + pipe +
                                       masBean.getSoi() + pipe + 
                                       masBean.getYaek() + pipe +
                                       masBean.getStreetName() + pipe);
                // MOI||||POS|PHONE
                bw.append(String.valueOf(masBean.getMoiCode()) + pipe + 
                                       pipe + pipe +  pipe +  
                                       masBean.getPostalCode() + pipe +masBean.getTelephone());  
                bw.newLine();
               // PND_MAS_HEADER=MAS_YEAR|MAS_TYPE|MAS_NO|MAS_CAL|MAS_TOT|MAS_SUM
                bw.append("PND_MAS_HEADER=" + masBean.getTaxYear() + pipe +
                                       masBean.getFormType() + pipe );
                // MAS_CAL is the page count at 8 tax rows per page, the same page size the data
                // file uses when it resets recordSeq. For example, 17 tax rows give ceil(17/8.0) =
                // 3. The 8.0 forces floating-point division so ceil can round up.
                bw.append(detSize + pipe + ((int)Math.ceil(detTaxSize/ 8.0)) + pipe +
                                       masBean.getTotAmt() + pipe + masBean.getTotTax());  
                bw.newLine();              
               bw.append("PND_MAS_DETAIL=");
               // Each slot gives three fields: count, income and tax. An empty slot appends "||",
               // which gives the same three empty fields. A separator is added between slots only,
               // so five slots always make 15 fields with no trailing pipe.
               for(int j=0;j<tmpSum.length;j++){
                    if(tmpSum[j] != null){                         
                        bw.append(String.valueOf(tmpSum[j].getNumItem()) + pipe + 
                                  tmpSum[j].getIncAmt() + pipe +
                                  tmpSum[j].getTaxAmt()   );
                    }else{
                       bw.append(pipe + pipe);
                     }
                    if(j < (tmpSum.length - 1)) {
                      bw.append(pipe);
                    }
                }
                bw.flush();
                bw.close();
                writer.close();
                ret = testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName;             
                logger.info("Created Control file PND1AS [ " + ret + " ] successful");
               }

         }catch (Exception ex) {
             // Only the folder is logged. The exception is rethrown unchanged, so callers see the
             // original cause.
             logger.error("[E0038] Folder [ " + testExist.getAbsolutePath() + " ]");
           throw ex;
         }  
        return ret;
    }
    
    public static String writeDataFilePND1AS(String pathCreate, Pnd1ASMasBean masBean, ArrayList<Pnd1ASDetBean> arrdetBean, ArrayList<Pnd1ASDetTaxBean> arrdetTaxBean) throws Exception {
       String ret = null;  
       FileWriter writer = null;
       BufferedWriter bw = null;
       String pipe = "|";
       String fileName = "";
       File testExist = new File(pathCreate);
        int detTaxIndex = 0;
       try{   

            if(masBean != null){  
              // If either list is empty, no data file is written and null is returned. The control
              // writers return "" when masBean is null.
              if(arrdetBean.size()>0 && arrdetTaxBean.size()>0){  
                if(!testExist.exists()) {  
                   testExist.mkdirs();               
                }
                // This prefix must match the control file name from writeControlFilePND1AS. The
                // two files differ only in the "01" or "02" suffix before ".txt".
                fileName = String.valueOf(masBean.getNid()) + masBean.getBranchNo() + "00" + "111" + masBean.getTaxYear() + "00" + masBean.getFormType();  
                int pageNo = 1;
                int recordSeq = 0;          
                writer = new FileWriter(testExist.getAbsolutePath() + System.getProperty("file.separator")  + fileName + "02" + ".txt");
                bw = new BufferedWriter(
                        new OutputStreamWriter(new FileOutputStream(
                        testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName + "02" + ".txt"), "TIS-620"));
                ret = testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName + "02" + ".txt"; 

                  for(int i = 0;i < arrdetBean.size();i++){
                      Pnd1ASDetBean detBean = arrdetBean.get(i);

                    // tax rows follow their detail row in order; stop at the first row of the next detail
                    for(int j = detTaxIndex;j < arrdetTaxBean.size();j++){
                        Pnd1ASDetTaxBean detTaxBean = arrdetTaxBean.get(j);
                        // PaidDate must be "yyyy-MM-dd". It is parsed before the RefSeqNo check. A
                        // malformed date in the first row of the next detail group therefore
                        // throws here, before the break is reached.
                        String[] dtm = detTaxBean.getPaidDate().split("-");
                        int year = Integer.parseInt(dtm[0]);
                        int month = Integer.parseInt(dtm[1]);
                        int date = Integer.parseInt(dtm[2]);
                        Day day = new Day(year, month, date, 'e');

                        if(detBean.getSeqNo().equals(detTaxBean.getRefSeqNo())){
                          recordSeq++;

                          // Each row repeats the detail fields, then adds the tax-row fields. It
                          // ends with the page number and the row number within the page.
                          bw.append(String.valueOf(detBean.getSeqNo()) + pipe + 
                                       detBean.getNidWhld() + pipe +     
                                       detBean.getTinWhld() + pipe + 
                                       detBean.getBranchNoWhld() + pipe + 
                                       detBean.getTitleName() + pipe + 
                                       detBean.getFnameWhld() + pipe + 
                                       detBean.getSnameWhld() + pipe + 
                                       detBean.getBuildName() + pipe + 
                                       detBean.getVillageName() + pipe + 
                                       detBean.getFloorNo() + pipe + 
                                       detBean.getRoomNo() + pipe + 
                                       detBean.getAddNo() + pipe +   
                                       detBean.getMooNo() + pipe + 
                                       detBean.getSoi() + pipe + 
                                       detBean.getStreetName() + pipe + 
                                       detBean.getTambon() + pipe + 
                                       detBean.getAmphur() + pipe +
                                       detBean.getProvince() + pipe +
                                       detBean.getPostalCode() + pipe +
                                       detTaxBean.getRefSeqNo() + pipe + 
                                       detTaxBean.getSeqNo() + pipe + 
                                       detTaxBean.getIncTypePnd1() + pipe + 
                                       (day.getDay() < 10?"0" +  Integer.toString(day.getDay()):Integer.toString(day.getDay())) + 
                                       (day.getMonth() < 10?"0" + Integer.toString(day.getMonth()):Integer.toString(day.getMonth())) +
                                       day.getYearThai() + pipe +
                                       detTaxBean.getTaxRate() + pipe +                                 
                                       detTaxBean.getPaidAmt() + pipe +
                                       detTaxBean.getTaxAmt() + pipe +
                                       detTaxBean.getPayCon()+ pipe  +
                                       pageNo + pipe + 
                                       recordSeq);
                            bw.newLine();
                            // Row numbers go 1..8 within a page, then restart on the next page.
                            // The count carries on across detail rows, so one page can hold rows
                            // from several details. The page size must stay equal to the 8.0
                            // divisor in writeControlFilePND1AS.
                            if(recordSeq == 8){
                                 recordSeq = 0;
                                 pageNo++;  
                            } 
                        detTaxIndex++;
                        }else{
                            break;
                        }
                    }  
                }
                 logger.info("Create Data file PND1AS [ " +  ret + " ] successful");
                 bw.flush();
                 bw.close();
                 writer.close();                                                          
                  
                }
            }

       }catch (Exception ex) {
               logger.error("[E0038] Folder [ " + testExist.getAbsolutePath() + " ]");
          throw ex;
        }
    return ret;
    }
    
    public static String writeControlFilePND2(String pathCreate, Pnd2MasBean masBean, ArrayList<Pnd2SumBean> arrSumBean, int detSize, int detTaxSize) throws Exception {
       String ret = "";
       FileWriter writer = null;
       BufferedWriter bw = null;
       String pipe = "|";
       String fileName = "";
       File testExist = new File(pathCreate);
       String Replace_flag = masBean.getSenderRole().equalsIgnoreCase("2")?"Y":""; 
       // The PND2 slot order is 403N, 404A, 404B, 404G, 404T. Duplicates keep the last bean, and
       // unknown types are ignored.
       Pnd2SumBean[] tmpSum = new Pnd2SumBean[5];
       for(int i = 0;i<arrSumBean.size();i++){
            Pnd2SumBean bean = arrSumBean.get(i);
            if(bean.getIncTypePnd2().equalsIgnoreCase("403N")){                         
                tmpSum[0] = bean;
            }else if(bean.getIncTypePnd2().equalsIgnoreCase("404A")){
                tmpSum[1] = bean;
            }else if(bean.getIncTypePnd2().equalsIgnoreCase("404B")){
                tmpSum[2] = bean;
            }else if(bean.getIncTypePnd2().equalsIgnoreCase("404G")){
                tmpSum[3] = bean;
            }else if(bean.getIncTypePnd2().equalsIgnoreCase("404T")){
                tmpSum[4] = bean;
            } 
       }
        try{   

            if(masBean != null){
                             // CTXXXXXXXXXXXXXSSSSSS00CCCYYYY00AAnnn.txt
               fileName = String.valueOf(masBean.getNid()) + masBean.getBranchNo() + "00" + "200" + masBean.getTaxYear() + chkTaxMonthForFileName(masBean.getTaxMonth())
                          + masBean.getFormType() + "01" + ".txt";
               if(!testExist.exists()) {  
                  testExist.mkdirs();            
               }
                writer = new FileWriter(testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName);
                bw = new BufferedWriter(
                        new OutputStreamWriter(new FileOutputStream(
                        testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName), "TIS-620"));

                // FILE_CTRL=1.5.0|MMMMMMMM|SSSSSS|TTTTTTTT

                bw.append("FILE_CTRL=" +"1.5.0|1|"
                                         + detTaxSize + "|" + "C");
                bw.newLine();
                // TP_INFO=CCCCCCCCCCCCC|SSSSSS|TITLE|TNAME|TSURNAME|Y
                bw.append("TP_INFO=" + masBean.getNid() + pipe + 
                                       masBean.getBranchNo() + pipe +
                                       masBean.getTitleCode() + pipe +
                                       masBean.getFirstName() + pipe +
                                       masBean.getSurName() + pipe + 
                                       Replace_flag);
                bw.newLine();
                // TP_ADDR=BLD|RPR|FLR|VIL|NUM|MOO|SOI|YAE|ROD|DIS     
                bw.append("TP_ADDR=" +    masBean.getBuildName() + pipe +
                                       masBean.getRoomNo() + pipe +
                                       masBean.getFloorNo() + pipe +
                                       masBean.getVillageName() + pipe);
                bw.append(String.valueOf(masBean.getAddNo()) + pipe +
                                       masBean.getMooNo() + pipe +
                                       masBean.getSoi() + pipe + 
                                       masBean.getYaek() + pipe +
                                       masBean.getStreetName() + pipe);
                // MOI||||POS|PHONE
                bw.append(String.valueOf(masBean.getMoiCode()) + pipe + 
                                       pipe + pipe +  pipe +  
                                       masBean.getPostalCode() + pipe +masBean.getTelephone());  
                bw.newLine();
               // PND_MAS_HEADER=MAS_YEAR|MAS_MNTH|MAS_TYPE|MAS_NO|MAS_CAL|MAS_TOT|MAS_SUM|MAS_PEN|MAS_BIG
                bw.append("PND_MAS_HEADER=" + masBean.getTaxYear() + pipe +
                                       masBean.getTaxMonth() + pipe + 
                                       masBean.getFormType() + pipe);
                // MAS_CAL for PND2 uses 7 rows per page, to match the reset at recordSeq == 7 in
                // writeDataFilePND2. For example, 15 tax rows give ceil(15/7.0) = 3.
                bw.append(detSize + pipe +((int)Math.ceil(detTaxSize/ 7.0)) + pipe +
                                       masBean.getTotAmt() + pipe + masBean.getTotTax() 
                                       + pipe + masBean.getSurAmt() + pipe + 
                                       masBean.getGtotTax());  
                bw.newLine();              
               bw.append("PND_MAS_DETAIL=");
               // This uses the same 15-field layout as the PND1AS detail line. The slot order is
               // 403N, 404A, 404B, 404G, 404T.
               for(int j=0;j<tmpSum.length;j++){
                    if(tmpSum[j] != null){                         
                        bw.append(String.valueOf(tmpSum[j].getNumItem()) + pipe + 
                                  tmpSum[j].getIncAmt() + pipe +
                                  tmpSum[j].getTaxAmt()   );
                    }else{
                       bw.append(pipe + pipe);
                     }
                    if(j < (tmpSum.length - 1)) {
                      bw.append(pipe);
                    }
                }
                bw.flush();
                bw.close();
                writer.close();
                ret = testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName;             
                logger.info("Created Control file PND2 [ " + ret + " ] successful");
               }

         }catch (Exception ex) {
             logger.error("[E0038] Folder [ " + testExist.getAbsolutePath() + " ]");
           throw ex;
         }  
        return ret;
    }
    
    public static String writeDataFilePND2(String pathCreate, Pnd2MasBean masBean, ArrayList<Pnd2DetBean> arrdetBean, ArrayList<Pnd2DetTaxBean> arrdetTaxBean) throws Exception {
       String ret = null;  
       FileOutputStream fout = null;
       BufferedWriter bw = null;
       String pipe = "|";
       String fileName = "";
       File testExist = new File(pathCreate);
        int detTaxIndex = 0;
       try{   

            if(masBean != null){  
              if(arrdetBean.size()>0 && arrdetTaxBean.size()>0){  
                if(!testExist.exists()) {  
                    testExist.mkdirs();           
                }
                // This prefix must match writeControlFilePND2, including the
                // chkTaxMonthForFileName part. Only the "02" suffix tells the data file apart.
                fileName = String.valueOf(masBean.getNid()) + masBean.getBranchNo() + "00" + "200" + masBean.getTaxYear() + chkTaxMonthForFileName(masBean.getTaxMonth()) 
                          + masBean.getFormType();
                int pageNo = 1;
                int recordSeq = 0;           
                // The stream is opened in append mode. Running this again for the same name adds
                // rows after the existing ones instead of replacing the file. The PND1AS data file
                // is opened without append and starts empty each time.
                fout = new FileOutputStream(testExist.getAbsolutePath() + System.getProperty("file.separator")  + fileName + "02" + ".txt",Boolean.TRUE);
                bw = new BufferedWriter(new OutputStreamWriter(fout,"TIS-620"));  
                ret = testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName + "02" + ".txt"; 
                
                 for(int i = 0;i < arrdetBean.size(); i++){
                      Pnd2DetBean detBean = arrdetBean.get(i);
                      // tax rows follow their detail row in order; stop at the first row of the next detail
                      for(int j = detTaxIndex;j < arrdetTaxBean.size();j++){
                        Pnd2DetTaxBean detTaxBean = arrdetTaxBean.get(j);
                        // Unlike PND1AS, the date is parsed only after the row matches, so a row
                        // that does not match is never parsed.
                        if(detBean.getSeqNo().equals(detTaxBean.getRefSeqNo())){
                            recordSeq++;
                            String[] dtm = detTaxBean.getPaidDate().split("-");
                            int year = Integer.parseInt(dtm[0]);
                            int month = Integer.parseInt(dtm[1]);
                            int date = Integer.parseInt(dtm[2]);                             
                            Day day = new Day(year, month, date, 'e'); 
                        
                          bw.append(String.valueOf(detBean.getSeqNo()) + pipe + 
                                       detBean.getNidWhld() + pipe +     
                                       detBean.getTinWhld() + pipe + 
                                       detBean.getBranchNoWhld() + pipe +
                                       detBean.getAccNo() + pipe +
                                       detBean.getTitleName() + pipe + 
                                       detBean.getFnameWhld() + pipe + 
                                       detBean.getSnameWhld() + pipe + 
                                       detBean.getBuildName() + pipe + 
                                       detBean.getVillageName() + pipe + 
                                       detBean.getFloorNo() + pipe + 
                                       detBean.getRoomNo() + pipe + 
                                       detBean.getAddNo() + pipe +   
                                       detBean.getMooNo() + pipe + 
                                       detBean.getSoi() + pipe + 
                                       detBean.getStreetName() + pipe + 
                                       detBean.getTambon() + pipe + 
                                       detBean.getAmphur() + pipe + 
                                       detBean.getProvince() + pipe + 
                                       detBean.getPostalCode() + pipe + 
                                       detTaxBean.getRefSeqNo()+ pipe + 
                                       detTaxBean.getSeqNo()+ pipe + 
                                       detTaxBean.getIncTypePnd2() + pipe + 
                                       (day.getDay() < 10?"0" +  Integer.toString(day.getDay()):Integer.toString(day.getDay())) + 
                                       (day.getMonth() < 10?"0" + Integer.toString(day.getMonth()):Integer.toString(day.getMonth())) +
                                       day.getYearThai() + pipe +
                                       detTaxBean.getTaxRate() + pipe +
                                       detTaxBean.getPaidAmt() + pipe+
                                       detTaxBean.getTaxAmt() + pipe +
                                       detTaxBean.getPayCon()+ pipe  + 
                                       pageNo + pipe +
                                       recordSeq);
                            bw.newLine();
                            // PND2 pages hold 7 rows, not the 8 used by PND1AS. Keep this equal to
                            // the 7.0 divisor in writeControlFilePND2.
                            if(recordSeq == 7){
                                 recordSeq = 0;
                                 pageNo++;  
                            } 
                              detTaxIndex++;
                        }else{
                            break;
                        }
                       }
                   } 
                 bw.flush();
                 bw.close();
                 fout.close();
                 logger.info("Created Data file PND2 [ " +  ret + " ] successful"); 
                 }
                }                                                             
        }catch (Exception ex) {
               logger.error("[E0038] Folder [ " + testExist.getAbsolutePath() + " ]");
          throw ex;
        } 
    return ret;
    }
    
}
