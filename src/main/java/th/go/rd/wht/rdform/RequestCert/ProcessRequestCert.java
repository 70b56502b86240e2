/*
 * Decides whether to ask a web service for a new certificate, based on how many days past expiry
 * the current one is, and records the returned code. main takes a mode in args[0]: "CMD" reads
 * credentials and certificate dates from config.xml and the client public key file, while "GUI"
 * takes them from further command-line arguments. It then sorts the certificate into Work, Renew,
 * Expiry or Termination and, unless terminated, fills a RequestDto for
 * CallWebService.requestNewCert. getMessage maps the returned code to a Thai and English text pair
 * before the code is logged to SQLite.
 */
package th.go.rd.wht.rdform.RequestCert;

import java.io.IOException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.SimpleLayout;

import th.go.rd.wht.rdform.log.LoggerSQLite;
import th.go.rd.wht.rdform.utils.CallWebService;
import th.go.rd.wht.rdform.utils.CertUtil;
import th.go.rd.wht.rdform.utils.Day;
import th.go.rd.wht.rdform.utils.FileUtils;
import th.go.rd.wht.rdform.utils.ProductInfo;
import th.go.rd.wht.rdform.utils.ResourcesFactory;

public class ProcessRequestCert {
	
	private final static Logger logger=Logger.getRootLogger();

	public static void main(String[] args) {
		try {
			//========== Create event log file ==========//
			SimpleLayout layout = new SimpleLayout();
			// The log file name uses args[1], so a missing second argument throws
			// ArrayIndexOutOfBoundsException, which the handler below reports as incorrect
			// parameters.
			FileAppender appender = new FileAppender(layout, "log/requestCert_"+args[1]+".log",true);
			// The PatternLayout replaces the SimpleLayout just passed in, so each entry is the
			// bare message.
			appender.setLayout(new PatternLayout("%m%n") );
			logger.addAppender(appender);
		
		    logger.info("----------- ["+ProductInfo.getProductVersion()+"] Start Process Request Certificate -----------");
			logger.info("# Start Time : " + Day.getDateTimeNow());
			
			String regRefNo = "";
			String caSerial = "";
			String causeFlag = "";
			String cause = "";
			String nid = "";
			String passphase = "";
			String email = "";
			// comeFrom is fixed, and email is never set in either mode, so it stays empty.
			String comeFrom = "SWC";
			String userName = "";
			String password = "";
			String certStatusTH = "";
			String certStatusEN = "";
			String msgCode = "";
			// msgCode stays empty unless the web service is called, and an empty code skips the
			// InsertProcess step at the end.
			String[] msgDetail = {};
		
			long diff = 0;
			long diffSeconds = 0;
			long diffMinutes = 0;
			long diffHours = 0;
			long diffDays = 0;
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			
			//========== Case in command line mode ==========//
			if(args[0].equalsIgnoreCase("CMD")){
				ResourcesFactory config = new ResourcesFactory("config/config.xml");
				
				userName = config.getUsername();
				logger.info("Username : "+userName);
				password = config.getPassword();
				logger.info("Password : ********");
				regRefNo = config.getRegRefNo();
				logger.info("Registration reference number : "+regRefNo);
				nid = config.getSenderNid();
				logger.info("National Identifier : "+nid);
				passphase = config.getPassphase();	
				logger.info("Passphase : ********");
				
				String pathClientPulicKey = config.getPathHomeDir() + config.getPathClientKey() + config.getClientPubKeyName();	
				X509Certificate cert = CertUtil.getCert(pathClientPulicKey);
				caSerial = CertUtil.getCertSerialNumber(cert);				
				logger.info("Serial Number : "+caSerial);
			
				Date startDate = CertUtil.getCertStartDate(cert);	
				logger.info("Start Date : "+sdf.format(startDate));
				Date expireDate = CertUtil.getCertExpiryDate(cert);	
				logger.info("Expiry Date : "+sdf.format(expireDate));
			
				Date currentDate = new Date();
				// diff is the current time minus the expiry time, so it is negative before expiry.
				// Integer division truncates toward zero. Example: expiry 30.5 days ahead gives
				// about -2,635,200,000 ms, and diffDays is -30, which is the Renew band.
				diff = currentDate.getTime() - expireDate.getTime();
				diffSeconds = diff / 1000 % 60;
				diffMinutes = diff / (60 * 1000) % 60;
				diffHours = diff / (60 * 60 * 1000) % 24;
				diffDays = diff / (24 * 60 * 60 * 1000);
			}

			//========== Case in GUI mode ==========//
			else if(args[0].equalsIgnoreCase("GUI")){
				logger.info("---------- SWC-UI ----------");
				// In GUI mode args[1] is both the log file suffix and the registration reference,
				// and indexes 0 to 7 must all be present. A non-numeric args[4] throws
				// NumberFormatException, which reaches the generic handler.
				regRefNo = args[1];
			    nid = args[2];
				caSerial = args[3].toLowerCase();
				diffDays = Long.parseLong(args[4]);
				passphase =  args[5];
				userName = args[6];
				password = args[7];		
			}
			//========== Check certificate status ==========//
			// diffDays is negative while the certificate has not yet expired
			if(diffDays < -60){// Work
				certStatusTH = "\u0e43\u0e0a\u0e49\u0e07\u0e32\u0e19";
				certStatusEN = "Work";
				causeFlag = "1";
				cause = "";
			}
			else if((-60 <= diffDays) && (diffDays < 0)){// Renew
				certStatusTH = "\u0e41\u0e08\u0e49\u0e07\u0e15\u0e48\u0e2d\u0e2d\u0e32\u0e22\u0e38";
				certStatusEN = "Renew";
				causeFlag = "1";
				cause = "";
			}
			else if((0 <= diffDays) && (diffDays <= 180)){// Expiry
				certStatusTH = "\u0e2b\u0e21\u0e14\u0e2d\u0e32\u0e22\u0e38";
				certStatusEN = "Expiry";
				causeFlag = "2";
				cause = "Certificate is expiry";
			}
			else if(diffDays > 180){// Terminate
				certStatusTH = "\u0e2a\u0e34\u0e49\u0e19\u0e2a\u0e20\u0e32\u0e1e";
				certStatusEN = "Termination";
			}
			logger.info("Certificate Status : "+certStatusEN);
			
			//========== Call web service ==========///
			if(!certStatusEN.equalsIgnoreCase("Termination")){
				RequestDto requestDto = new RequestDto();
				requestDto.setUsername(userName);
				requestDto.setPassword(password);
				requestDto.setRegRefNo(regRefNo);
				requestDto.setNid(nid);
				requestDto.setSerialNo(caSerial);
				requestDto.setCauseFlag(causeFlag);
				requestDto.setCause(cause);
				requestDto.setPassphase(passphase);
				requestDto.setEmail(email);
				requestDto.setComeFrom(comeFrom);	
				// The returned code is translated by getMessage, and index 1 of the result (the
				// English text) is logged. An unrecognised code logs an empty text.
				msgCode = CallWebService.requestNewCert(requestDto);
				msgDetail = getMessage(msgCode);
				logger.info("WS request << "+msgCode+":"+msgDetail[1]);
			}
			else{
				// msgCode stays empty on this path, so LoggerSQLite.log receives an empty code and
				// InsertProcess is skipped.
				logger.info("Certificate is Termination, Please contact admin.");
			}
			
			LoggerSQLite.log(msgCode, regRefNo);
			
			if(!"".equals(msgCode)){
				// The process entry is keyed by args[1] and stores "ReqCert|" followed by the
				// code, e.g. "ReqCert|I9001".
				LoggerSQLite.InsertProcess(args[1], "ReqCert|"+msgCode );
			}

		}catch (ArrayIndexOutOfBoundsException e){
			logger.error(FileUtils.getMsgIncorrectParam());
		}
		catch (IOException e) {
			logger.error("File Not Found:"+args[0]);
		}
		catch (IndexOutOfBoundsException ex) {
			// ArrayIndexOutOfBoundsException is a subclass of this type and must be caught first
			// above. This handler takes the remaining index errors, such as string index errors.
			logger.error(FileUtils.getMsgIncorrectFileName(args[0]));
		}catch(Exception ex){
			logger.error("Process Request Certificate error : "+ex.getMessage(), ex);
		}finally{
			// Runs after success or any caught error, so every run logs an end time.
			logger.info("# End Time : " + Day.getDateTimeNow());
			logger.info("----------------- ["+ProductInfo.getProductVersion()+"] End Process Request Certificate --------------------");
		}
	}
	
	public static boolean validateEmail(String email){
		String ePattern = "^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$";
		java.util.regex.Pattern p = java.util.regex.Pattern.compile(ePattern);
		java.util.regex.Matcher m = p.matcher(email);
		return m.matches();
	}
	
	/**
	 * Compares the code case-insensitively against eight known codes and always returns a
	 * two-element array of {Thai, English}. An unknown code gives two empty strings, and a null
	 * code throws NullPointerException.
	 */
	public static String[] getMessage(String msgCode){
		String message   = "";
		String messageEN = "";
		if(msgCode.equalsIgnoreCase("I9001")){
			message = "บันทึกข้อมูลสำเร็จ";	
			messageEN = "Success";	
		}
		else if(msgCode.equalsIgnoreCase("E0075")){
			message = "ไม่สามารถทำรายการได้";	
			messageEN = "Can not save data.";
		}
		else if(msgCode.equalsIgnoreCase("E9021")){
			message = "ไม่สามารถออกใบรับรองอิเล็กทรอนิกส์ได้ เนื่องจากระบุข้อมูลใบรับรองอิเล็กทรอนิกส์เดิมไม่ถูกต้อง";
			messageEN = "Data of certificate incorrect.";
		}
		else if(msgCode.equalsIgnoreCase("E9022")){
			message = "ไม่สามารถออกใบรับรองอิเล็กทรอนิกส์ได้ เนื่องจากใบรับรองอิเล็กทรอนิกส์เดิมยังมีอายุเหลือเกิน 3 เดือน";
			messageEN = "Certificate does not expire";
		}
		else if(msgCode.equalsIgnoreCase("E9058")){
			message = "ไม่สามารถออกใบรับรองอิเล็กทรอนิกส์ได้ เนื่องจากใบรับรองอิเล็กทรอนิกส์เดิมหมดอายุเกินกว่า 6 เดือน";
			messageEN = "Certificate expired more six month, please contact admin";
		}
		else if(msgCode.equalsIgnoreCase("E9075")){
			message = "ไม่สามารถออกใบรับรองอิเล็กทรอนิกส์ซ้ำกันได้ภายใน 1 วัน";
			messageEN = "You can request new certificate one time per day.";
		}
		else if(msgCode.equalsIgnoreCase("I0006")){
			message = "ท่านไม่มีสิทธิเข้าใช้ระบบงาน เนื่องจากชื่อผู้ใช้งานหรือรหัสผู้ใช้งานของท่านไม่ตรงกับใน config.xml";
			messageEN = "Username or password in config.xml file mismatch";
		}
		else if(msgCode.equalsIgnoreCase("E0036")){
			message = "ไม่สามารถเชื่อมต่อ Webservice SVS ได้ กรุณาติดต่อผู้ดูแลระบบ";
			messageEN = "Unable to connect SVS request certificate service";
		}
	
		return new String[]{message, messageEN};
	}

	/**
	 * Shows a modal information dialog with no parent window, blocking the caller until it is
	 * dismissed.
	 */
	public static void showMsg(String infoMessage, String titleBar)	{
		JOptionPane.showMessageDialog(null, infoMessage, titleBar, JOptionPane.INFORMATION_MESSAGE);
	}


}
