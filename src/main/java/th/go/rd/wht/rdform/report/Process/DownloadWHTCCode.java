/*
 * Downloads a WHTC code file for one reference document, with the mode chosen by the number of
 * command-line arguments. One argument is a URL-encoded reference document number. Two are a form
 * code and a WHTC code. Three add an explicit base directory. Every mode gets a
 * WHTCCodeDataResponseDTO from CallWebService, builds a folder path ending in the reference
 * document number, creates it if absent, and passes it to CallWebService.getwhtCcodeFile. Progress
 * goes to log/download_whtccode.log through an appender added to the root logger.
 */
package th.go.rd.wht.rdform.report.Process;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.SimpleLayout;

import th.go.rd.wht.rdform.report.dto.WHTCCodeDataResponseDTO;
import th.go.rd.wht.rdform.utils.CallWebService;
import th.go.rd.wht.rdform.utils.Day;
import th.go.rd.wht.rdform.utils.FileUtils;
import th.go.rd.wht.rdform.utils.ProductInfo;
import th.go.rd.wht.rdform.utils.ResourcesFactory;
import th.go.rd.wht.rdform.utils.ResourcesUtils;

public class DownloadWHTCCode {
	private final static Logger logger = Logger.getRootLogger();

	public static void main(String[] args) {
		String formCode      = ""; 
		String whtcCode      = ""; 
		String refDocNo      = "";
		try {
			// This runs before the file appender is attached, so the line reaches only the root
			// logger's existing appenders. With no arguments it throws
			// ArrayIndexOutOfBoundsException, which the first catch reports as an
			// incorrect-parameter message.
			logger.info(args[0]);
			SimpleLayout layout     = new SimpleLayout();
			FileAppender appender   = new FileAppender(layout,"log/download_whtccode.log",true);
			appender.setLayout(new PatternLayout("%m%n"));
			logger.addAppender(appender);
			logger.info("----------------- ["+ProductInfo.getProductVersion()+"] Start Download WHTCCode --------------------");
			logger.info("# Start Time : "+Day.getDateTimeNow());
			logger.info("Java-Version: "+ProductInfo.getJavaVersion());
			if (args.length == 1) {
				// The reference number is URL-decoded with the TIS-620 charset, so percent-escaped
				// bytes are read as Thai characters rather than UTF-8.
				refDocNo = decodeValue(args[0].trim(),"TIS-620");
				ResourcesFactory config         = new ResourcesFactory("config/config.xml");
				
				WHTCCodeDataResponseDTO data = CallWebService.getWHTCCodedata(refDocNo);
				// The folder is the configured export path for the returned form code, then the
				// returned reference number, then the platform separator.
				String pathSaveRDX = ResourcesUtils.getPathExportRDX(config,data.getFormCode())+data.getRefDocNo() + System.getProperty("file.separator");
				logger.info(pathSaveRDX );
				
				File tempFol = new File(pathSaveRDX);
		    	if(!tempFol.exists()){  tempFol.mkdirs();  }
		    	String msg = CallWebService.getwhtCcodeFile(data.getFormCode(),data.getRefDocNo(),data.getWHTCCode(),pathSaveRDX , data.getFileName());
		    	logger.info(msg);
		    	
			} else if (args.length == 2) {
				formCode = args[0].trim();
				whtcCode = args[1].trim();
				                   
				ResourcesFactory config         = new ResourcesFactory("config/config.xml");
				WHTCCodeDataResponseDTO data = CallWebService.getRefDocNoData(formCode,whtcCode);
				String pathSaveRDX = ResourcesUtils.getPathExportRDX(config,data.getFormCode())+data.getRefDocNo() + System.getProperty("file.separator");
				logger.info(pathSaveRDX );
				
		    	File tempFol = new File(pathSaveRDX);
		    	if(!tempFol.exists()){  tempFol.mkdirs();  }
		    	String msg = CallWebService.getwhtCcodeFile(data.getFormCode(),data.getRefDocNo(),data.getWHTCCode(),pathSaveRDX , data.getFileName());
		    	logger.info(msg);
		    	
			} else if (args.length == 3) {
				formCode = args[0].trim();
				whtcCode = args[1].trim();
				                   
				WHTCCodeDataResponseDTO data = CallWebService.getRefDocNoData(formCode,whtcCode);
				// The third argument replaces the configured export path, with spaces turned into
				// underscores. No separator is added before the reference number. For example,
				// "C:/my out/" becomes "C:/my_out/" + refDocNo + separator, but without a trailing
				// separator the number is glued onto the last folder name.
				String pathSaveRDX = args[2].trim().replace(" ", "_")+data.getRefDocNo() + System.getProperty("file.separator");
				logger.info(pathSaveRDX );
				
				File tempFol = new File(pathSaveRDX);
		    	if(!tempFol.exists()){  tempFol.mkdirs();  }
		    	String msg = CallWebService.getwhtCcodeFile(data.getFormCode(),data.getRefDocNo(),data.getWHTCCode(),pathSaveRDX , data.getFileName());
		    	logger.info(msg);
			} else {
				logger.warn(FileUtils.getMsgIncorrectParam());
				// System.exit halts the JVM here, so the finally block's end-time lines are not
				// logged when the argument count is wrong.
				System.exit(3);
			}
			
		} catch (ArrayIndexOutOfBoundsException ex) {
			logger.error("Exception : " + FileUtils.getMsgIncorrectParam());
		} catch (IOException e) {
			// In the one-argument mode whtcCode is never assigned, so this message and the one
			// below show an empty code.
			logger.error("File Not Found:" + whtcCode);
		} catch (IndexOutOfBoundsException e) {
			logger.error("Exception : " + FileUtils.getMsgIncorrectFileName(whtcCode));
		} finally {
			logger.info("# End Time : "+Day.getDateTimeNow());
			logger.info("----------------- ["+ProductInfo.getProductVersion()+"] End Download WHTCCode --------------------");
		}
	}
	/**
	 * Turns the checked UnsupportedEncodingException into an unchecked one, so main needs no extra
	 * catch. Such an exception passes main's handlers, though finally still logs the end time.
	 */
	private static String decodeValue(String value,String enc) {
		try {
			return URLDecoder.decode(value, enc);
		} catch (UnsupportedEncodingException ex) {
			throw new RuntimeException(ex.getCause());
		}
	}
	private static String encodeValue(String value,String enc) {
		try {
			return URLEncoder.encode(value, enc);
		} catch (UnsupportedEncodingException ex) {
			throw new RuntimeException(ex.getCause());
		}
	}
	
}
