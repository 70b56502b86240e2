package th.go.rd.wht.rdform.utils;
import java.io.File;
import java.io.FileOutputStream;
import java.security.cert.X509Certificate;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.logging.Level;

import org.apache.log4j.Logger;

import th.go.rd.wht.rdform.connection.SQLiteConnection;
import th.go.rd.wht.rdform.log.LoggerSQLite;
import th.go.rd.wht.rdform.svs.bean.WhtForm;
import th.go.rd.wht.rdform.webservice.dto.UploadFileResponseDTO;

/**
 * Builds, encrypts, signs, zips and uploads an SVS submission, and records sent files in the
 * SWC_REFDOCNO table of the local SQLite database.
 */
public class SVSUtils {

    static final Logger logger = Logger.getLogger(SVSUtils.class);

    public static String createAndUploadSVSFile(ResourcesFactory resource, 
            String svsDataFiles, String svsCtrlFile, 
            String pathFolderZip, String pathSaveSvs,double tot_num,double tot_amt, double gtot_tax, String refRegNo) throws Exception{

        String ret = null;
        String pathSessionKey = resource.getPathSessionKey();
        String pathServerPublicKey = resource.getPathHomeDir() + resource.getPathServerKey() + resource.getServerPubKeyName();
        String pathClientPrivateKey = resource.getPathHomeDir() + resource.getPathClientKey() + resource.getClientPriKeyName();
        String pathClientPulicKey = resource.getPathHomeDir() + resource.getPathClientKey()+ resource.getClientPubKeyName();
        String passphase = resource.getPassphase();
        String username = resource.getUsername();
        String password = resource.getPassword();
        int maxSizekB = Integer.parseInt(resource.getFileSize());
        Day day = new Day();
        day.setYearType('e');
        String pathZip = null;
            try
            {
            	X509Certificate cert = CertUtil.getCert(pathClientPulicKey);
            	String serialNumber = CertUtil.getCertSerialNumber(cert);
                logger.info("serial: "+serialNumber);
                if(serialNumber.length() == 20 || serialNumber.length() == 38){// any other serial length is rejected below
                	String signAlg = CertUtil.getCertSignAlgName(cert);
                	// Drops the last six characters of the control file path, so a name ending
                	// "_1.txt"-style suffix becomes the shared stem for every companion file
                	// (.sym, .ser, .sig, .cte, .cts, .ctl, .zip, parts). The control file name
                	// must be at least six characters long.
                	String s =svsCtrlFile.substring(0,svsCtrlFile.length()-6); 
                	String svsCtrlFileListPatternName = s;
                	pathSessionKey = svsCtrlFileListPatternName + ".sym";
                	String temp_pathSessionKey = svsCtrlFileListPatternName + "_temp.sym";
                                        
        	        SignUtils.GenSessionKey(pathSessionKey);
                    // The session key is copied to a temp file because pathSessionKey is
                    // overwritten later with the server-encrypted key; all symmetric encryption
                    // below must read the plain key from the temp copy.
                    FileUtils.writeByteToFile(FileUtils.readFiletoByteArray(new File(pathSessionKey)),temp_pathSessionKey, false);
                  	// The session key wrapped with the server public key is held in memory here
                  	// and only written over pathSessionKey after all encryption that needs the
                  	// plain key is done.
                  	byte [] bSymKey = SignUtils
                                    .encryptWithServerPubKey(pathServerPublicKey,
                                    FileUtils.readFiletoByteArray(new File(temp_pathSessionKey)));
        	        
                    // Room for at most six entries: session key, optional data file, serial,
                    // signature, .cte and .cts. Adding another file to the list needs a larger
                    // array.
                    String [] svsFileList = new String[6];
                    int index = 0;
                    svsFileList[index] = pathSessionKey;index++;
                    // The encrypted control file is written next to the plain one with ".txt"
                    // replaced by ".enc"; every ".txt" occurrence in the path is replaced, not
                    // only the extension.
                    SignUtils.encryptFile(svsCtrlFile, temp_pathSessionKey, svsCtrlFile.replace(".txt",".enc"), false);
                    byte [] bAllFile = new byte[0];
                    // An empty or null data file name skips the data step, and the list then holds
                    // only five entries before the remaining slots stay null.
                    if(!Tools.chkNull(svsDataFiles).equals(""))
                    {       System.out.println("svsDataFiles[i]"+svsDataFiles);
                            byte [] bData = SignUtils.encryptFile(svsDataFiles, 
                            temp_pathSessionKey, svsDataFiles.replace(".txt", ".enc"), false);
                            svsFileList[index] = svsDataFiles.replace(".txt", ".enc");index++;
                            // The return value of appendByteArray is discarded, so bAllFile stays
                            // whatever this call leaves it; the digest below is taken over
                            // bAllFile, not over bData.
                            FileUtils.appendByteArray(bAllFile, bData);
                    }
                    String pathSerial = svsCtrlFileListPatternName+".ser";
                    byte [] bEncSerial = SignUtils
                                        .encryptWithServerPubKey(pathServerPublicKey, serialNumber.getBytes());

                    // The certificate serial is stored encrypted with the server public key so the
                    // server can match the signing certificate.
                    FileOutputStream fout1 = new FileOutputStream(pathSerial);
                    fout1.write(bEncSerial);
                    fout1.flush();
                    fout1.close();
                    svsFileList[index] = svsCtrlFileListPatternName+".ser";index++;
                    byte [] digest = SignUtils.HashingFile(bAllFile, signAlg);
                        SignUtils.signDigest(pathClientPrivateKey, passphase, digest, 
                        svsCtrlFileListPatternName+".sig",signAlg);
                    svsFileList[index] = svsCtrlFileListPatternName+".sig";index++;
                    svsFileList[index] = svsCtrlFileListPatternName+".cte";index++;
                    svsFileList[index] = svsCtrlFileListPatternName+".cts";index++;
                    // The .ctl list names the files in the package; it is encrypted into .cte and
                    // then deleted, so only the encrypted form is zipped.
                    WriteControlFileList(svsCtrlFile.replace(".txt",".enc"), svsFileList, svsCtrlFileListPatternName+".ctl");

                    byte [] bCTE =  SignUtils.encryptWithServerPubKey(pathServerPublicKey, 
                                    FileUtils.readFiletoByteArray(new File(svsCtrlFileListPatternName+".ctl")));
                    new File(svsCtrlFileListPatternName+".ctl").delete();
                    FileUtils.writeByteToFile(bCTE, svsCtrlFileListPatternName+".cte", false);

                        // The .cts signature covers the encrypted control list bytes, so any
                        // change to bCTE after this point invalidates it.
                        SignUtils.signDigest(pathClientPrivateKey, passphase, 
                        SignUtils.HashingFile(bCTE, signAlg), svsCtrlFileListPatternName+".cts",signAlg);

                    // From here on pathSessionKey holds the server-wrapped key, which is what the
                    // zip and the upload call receive.
                    FileUtils.writeByteToFile(bSymKey, pathSessionKey, false);
                    // The zip name keeps the leading "/" from lastIndexOf; with no "/" in the
                    // stem, lastIndexOf gives -1 and substring throws.
                    String zipname = svsCtrlFileListPatternName.substring(
                    		svsCtrlFileListPatternName.lastIndexOf("/"), 
                    		svsCtrlFileListPatternName.length()) + ".zip";
                    long startTime = System.nanoTime();
                    pathZip = FileUtils.zipFolder(pathSaveSvs, pathFolderZip, zipname );
                    long endTime   = System.nanoTime();
                    System.out.println("Zip Time Consump : "+(endTime-startTime));

                    //Encrypt the zip, split it into parts, sign and upload each part
                    byte [] bEncFile = SignUtils.encryptFile(pathZip, temp_pathSessionKey,
                            			svsCtrlFileListPatternName+".enc" ,false);
                    
                    // The encrypted zip is cut into pieces of up to maxSizekB each; parts are
                    // numbered from 1, e.g. three parts give "_1.rdf", "_2.rdf" and "_3.rdf", each
                    // with its own "_n.sig".
                    ArrayList<byte []> arrBytes = FileUtils.splitFile(bEncFile, maxSizekB);    
                    if(arrBytes.size() > 0)
                    {
                        for(int i = 0; i < arrBytes.size(); i++)
                        {
                            FileUtils.writeByteToFile(arrBytes.get(i), svsCtrlFileListPatternName+"_"+(i+1)+".rdf", false);
                            SignUtils.signDigest(pathClientPrivateKey, passphase, 
                        		SignUtils.HashingFile(arrBytes.get(i), signAlg), 
                        		svsCtrlFileListPatternName+"_"+(i+1)+".sig",signAlg);
                            // Each part is uploaded as soon as it is written and signed; the
                            // upload identifies the client by the public key file name minus its
                            // last four characters.
                            UploadFileResponseDTO response = 
                                CallWebService.saveToServer(svsCtrlFileListPatternName+"_"+(i+1)+".rdf", 
                                            pathServerPublicKey, 
                                            pathSessionKey, 
                                            svsCtrlFileListPatternName+"_"+(i+1)+".sig",
                                            username, password, resource.getClientPubKeyName().substring(0,resource.getClientPubKeyName().length()-4),
                                            serialNumber);
                            System.out.println("REST REsult >> " + response.toString());
                            // An error code of "1" stops the loop at that part, so earlier parts
                            // may already be on the server when E0023 is thrown.
                            if(response.getErrorCode().equals("1"))
                            {
                               throw new Exception("E0023");
                            }
                        }
                    }
                }else{
                	throw new Exception("E0030,Invalid certificate file");
                }
            }
            catch(Exception ex)
            {
            	System.out.println("<< Exception in class SVSUtils - createAndUploadSVSFile >> "+ex.getMessage());
                try {
                    logger.error(ex.getMessage());
                    // Messages of the form "CODE,text" with a five or six character code are
                    // logged with code and text split; any other message is logged whole. A five
                    // or six character message without a comma would make index 1 throw, which is
                    // caught below.
                    if(ex.getMessage().split(",")[0].length() == 5 || 
                    		ex.getMessage().split(",")[0].length() == 6)
                        LoggerSQLite.log(ex.getMessage().split(",")[0],ex.getMessage().split(",")[1]);
                    else
                        LoggerSQLite.log("",ex.toString());
                } catch (Exception e) {
                    java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, e);
                }
                // The original exception is rethrown after logging so the caller still sees the
                // failure.
                throw ex;
            }            
            // Returns the zip path; this is null only if no zip step ran, which cannot happen
            // without an exception.
            ret = pathZip;
            return ret;
    }


    /**
     * Writes the bytes to filePath, replacing any existing file, and returns the File. If the
     * stream cannot be opened, fos is null and the close in the finally logs an error instead of
     * throwing.
     */
    public static File convertBytesToFile(byte[] bytes, String filePath) throws Exception {
        //create a output stream to write byte array in a file
        FileOutputStream fos = null;
        File file = null;
        try {
            //create a file instance or java.io.File and pass file object
            file = new File(filePath);
            fos = new FileOutputStream(file);
            //write bytes in file
            fos.write(bytes);
            fos.flush(); // flush data & then call close method
        } finally {
            try{fos.close();} 
            catch(Exception e){
                logger.error("**ERROR IN FINALLY STATEMENT OF convertBytesToFile()");
                logger.error("****CAUSE : "+e.getMessage());
            }
        }
        // Closes the already closed stream a second time; an error is only logged.
        try{fos.close();}
        catch(Exception e){
            logger.error("**ERROR IN FINALLY STATEMENT OF convertBytesToFile()");
            logger.error("****CAUSE : "+e.getMessage());
        }
        return file;
    }
       
    /**
     * Replaces the SWC_REFDOCNO row for this file: delete any matching row, then insert a fresh
     * one with PRINT_STATUS '0' and the form totals in PND_ID.
     */
    public static void insertSwcRefDocNoData(WhtForm whtForm, String nid, String taxYear, String taxMonth,
                String formType, String zipFileName, String sourceFileName, String pndType, String fileFormat) throws Exception{
        ResourcesFactory config = new ResourcesFactory("config/config.xml");
        Day today = new Day();
        today.setYearType('E');
        
        // The source file name must contain "." and at least two "_" before it. For
        // "ABC_X_03.txt", noOfSend is "03" and fileNamePart is "ABC".
        String  tmpFileName = sourceFileName.substring(0, sourceFileName.lastIndexOf("."));
        String  noOfSend = tmpFileName.substring(tmpFileName.lastIndexOf("_")+1);
        
        tmpFileName = tmpFileName.substring(0, tmpFileName.lastIndexOf("_"));
        String  fileNamePart = tmpFileName = tmpFileName.substring(0, tmpFileName.lastIndexOf("_"));

            Connection con = null;
            PreparedStatement stmt = null;
        try{
            // Delete and insert run on one connection without an explicit transaction, so a failed
            // insert can leave the old row deleted.
            con = SQLiteConnection.getConnection(config.getDBName());
            {
                String sql = " DELETE FROM SWC_REFDOCNO WHERE FILENAME = ? and "
                        + "FORM_CODE = ? and "
                        + "NID = ? and "
                        + "NO_OF_SEND = ? and "
                        + "TAX_YEAR = ? and "
                        + "TAX_MONTH = ? and "
                        + "FORM_TYPE = ?";
                stmt = con.prepareStatement(sql);
                stmt.setString(1, sourceFileName);
                stmt.setString(2, pndType);
                stmt.setString(3, nid);
                stmt.setString(4, noOfSend);
                stmt.setString(5, taxYear);
                stmt.setString(6, taxMonth);
                stmt.setString(7, formType);
                stmt.executeUpdate();
                stmt.close();
                
                // PND_ID joins reference number, PIN and the three totals with ":", e.g.
                // "R1:123:5:1000.0:30.0".
                String pndId = whtForm.getRefDocNo()+":"+whtForm.getPin()+
                        ":"+whtForm.getTotNum()+":"+whtForm.getTotAmt()+
                        ":"+whtForm.getTotTax();
                sql = " INSERT INTO SWC_REFDOCNO (TRANDATE,FILENAME,PND_ID,FORM_CODE,"
                        + "FILENAME_PART,NID,NO_OF_SEND,FORMAT,ZIP_FILENAME,TAX_YEAR,TAX_MONTH,FORM_TYPE,PRINT_STATUS) VALUES "
                        + "(?,?,?,?,?,?,?,?,?,?,?,?,'0')";
                stmt = con.prepareStatement(sql);
                stmt.setString(1, today.toString());
                stmt.setString(2, sourceFileName);
                stmt.setString(3, pndId);
                stmt.setString(4, pndType);
                stmt.setString(5, fileNamePart);
                stmt.setString(6, nid);
                stmt.setString(7, noOfSend);
                stmt.setString(8, fileFormat);
                stmt.setString(9, zipFileName);
                stmt.setString(10, taxYear);
                stmt.setString(11, taxMonth);
                stmt.setString(12, formType);
                         
                 stmt.executeUpdate();
            } 
        }
        catch(Exception e)
        {
            throw e;
        }
        finally
        {
            try{
                if(con !=null)
                        con.close();
                if(stmt !=null)
                        stmt.close();    
            }
            catch(Exception ex){}
        }       
                
    }
    /**
     * Same replace-row logic without form totals, adding ONLINE_FLAG; unlike the overload above,
     * any database error is only printed and never reaches the caller.
     */
    public static void insertSwcRefDocNoData(String nid, String taxYear, String taxMonth,
                String formType, String zipFileName, String sourceFileName, String pndType, String fileFormat, int onlineFlag){
        ResourcesFactory config = new ResourcesFactory("config/config.xml");
        Day today = new Day();
        today.setYearType('E');
        
        String  tmpFileName = sourceFileName.substring(0, sourceFileName.lastIndexOf("."));
        String  noOfSend = tmpFileName.substring(tmpFileName.lastIndexOf("_")+1);
        
        tmpFileName = tmpFileName.substring(0, tmpFileName.lastIndexOf("_"));
        String  fileNamePart = tmpFileName = tmpFileName.substring(0, tmpFileName.lastIndexOf("_"));
        
            Connection con = null;
            PreparedStatement stmt = null;
        try{
            con = SQLiteConnection.getConnection(config.getDBName());

                String sql = " DELETE FROM SWC_REFDOCNO WHERE FILENAME = ? and "
                        + "FORM_CODE = ? and "
                        + "NID = ? and "
                        + "NO_OF_SEND = ? and "
                        + "TAX_YEAR = ? and "
                        + "TAX_MONTH = ? and "
                        + "FORM_TYPE = ?";
                stmt = con.prepareStatement(sql);
                stmt.setString(1, sourceFileName);
                stmt.setString(2, pndType);
                stmt.setString(3, nid);
                stmt.setString(4, noOfSend);
                stmt.setString(5, taxYear);
                stmt.setString(6, taxMonth);
                stmt.setString(7, formType);
                stmt.executeUpdate();
                stmt.close();

                sql = " INSERT INTO SWC_REFDOCNO (TRANDATE,FILENAME,FORM_CODE,"
                        + "FILENAME_PART,NID,NO_OF_SEND,FORMAT,ZIP_FILENAME,TAX_YEAR,TAX_MONTH,FORM_TYPE,PRINT_STATUS, ONLINE_FLAG) VALUES "
                        + "(?,?,?,?,?,?,?,?,?,?,?,'0',?)";
                stmt = con.prepareStatement(sql);
                stmt.setString(1, today.toString());
                stmt.setString(2, sourceFileName);
                stmt.setString(3, pndType);
                stmt.setString(4, fileNamePart);
                stmt.setString(5, nid);
                stmt.setString(6, noOfSend);
                stmt.setString(7, fileFormat);
                stmt.setString(8, zipFileName);
                stmt.setString(9, taxYear);
                stmt.setString(10, taxMonth);
                stmt.setString(11, formType);
                stmt.setInt(12, onlineFlag);
                         
                 stmt.executeUpdate();
                 
        }
         catch(Exception e)
        {
            System.out.println("Method insertSwcRefDocNoData : Rollback Exception Error : "+e);
        }
        finally
        {
            try{
                if(con !=null)
                        con.close();
                if(stmt !=null)
                        stmt.close();    
            }
            catch(Exception ex){}
        }      
    }
}
