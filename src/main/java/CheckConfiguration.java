/*
 * Runs a configuration check from the command line: when CallWebService.checkProxy() returns true,
 * it prints the result of CallWebService.chkConfiguration(). Any exception is logged to the log4j
 * root logger and recorded through LoggerSQLite with code E0028. The end marker prints whether or
 * not the check succeeded.
 */
import java.io.IOException;
import java.util.logging.Level;

import org.apache.log4j.Logger;

import th.go.rd.wht.rdform.log.LoggerSQLite;
import th.go.rd.wht.rdform.utils.CallWebService;
import th.go.rd.wht.rdform.utils.FileUtils;

public class CheckConfiguration {
    private static final Logger logger = Logger.getRootLogger();
	public static void main(String[] args) throws IOException {
                System.out.println("[Start] Check Configuration");
		try {
                    	if(CallWebService.checkProxy()){
                            System.out.println(CallWebService.chkConfiguration());
                        }	
                           
		} catch (Exception ex) {
                    try {
                        logger.error(ex);
                        LoggerSQLite.log("E0028","Cannot connect to SVS Configuration service");
                       
                    } catch (Exception ex1) {
                        // A failure while recording the error goes to java.util.logging, so it
                        // does not escape main.
                        java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex1);
                    }
                   
		}finally {
                    System.out.println("[End] Check Configuration");
                }

		
	}
}
