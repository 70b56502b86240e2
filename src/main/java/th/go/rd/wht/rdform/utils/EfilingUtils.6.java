package th.go.rd.wht.rdform.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.log4j.Logger;
import th.go.rd.wht.rdform.log.LoggerSQLite;

public class EfilingUtils {
	
	static final Logger logger = Logger.getLogger(EfilingUtils.class);
	

	
	
	/** <H1>Utility to zip the files of a folder into destination.<br></H1>
	 * @param folder		java.io.File	,Folder to zipped.
	 * @param destFolder	java.lang.String,Destination path.
	 * @param zipName		java.lang.String,Zip File name
	 * @return java.lang.String, path of the created zip file.
	 * @throws java.lang.Exception
	 * */
    public static String zipEfiling(File folder,String destFolder,String zipName)throws Exception
	{
    	String ret ="";
		try {
			
			// The destination folder is created first so that the FileOutputStream below can open
			// the zip path inside it.
			File testExist = new File(destFolder);
			if(testExist.exists() ==false)
			{
				testExist.mkdirs();	
			}
			ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(destFolder+System.getProperty("file.separator")+zipName)));
		    String [] files = folder.list();
		    FileInputStream fis;
		    BufferedInputStream bins;
		    int fileCount =0;
		    for (int i=0; i<files.length; i++) {
			
		        byte data[] = new byte[1000];
	
		        fis = new FileInputStream(folder.getAbsolutePath()+System.getProperty("file.separator")+files[i]);
		        bins = new BufferedInputStream(fis, 1000);
	
		        // Each entry takes the bare file name, so the archive is flat with no folder
		        // prefix.
		        ZipEntry entry = new ZipEntry(files[i]);
		        out.putNextEntry(entry);
	
		        int count;
	
		        // Only count bytes are written because the last read may fill part of the buffer.
		        // For example, a 2500-byte file is read as 1000, 1000 and 500 bytes.
		        while ((count = bins.read(data, 0, 1000)) != -1) {
		            out.write(data, 0, count);
		        }
	
		        // The entry must be closed before the next putNextEntry starts a new one.
		        out.closeEntry();
		        fis.close();
		        bins.close();
		        fileCount++;
		      }
		      out.flush();
		      out.close();
		      // The returned path is built the same way as the output path opened above.
		      ret = destFolder+System.getProperty("file.separator")+zipName;
		      logger.info("zipFolder [ "+folder+"] to [ "+destFolder+System.getProperty("file.separator")+zipName+" ] successful");
			  LoggerSQLite.log("","zipFolder [ "+folder+"] to [ "+destFolder+System.getProperty("file.separator")+zipName+" ] successful");
			  return ret;
		} catch(Exception ex)
		{
			throw ex;
		}
	}
	
	
}
