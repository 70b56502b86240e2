/*
 * Runs as a standalone program that fetches the template file and then the update file through
 * CallWebService; any exception is logged to the root logger and skips the remaining step.
 */
package th.go.rd.wht.rdform.report.Download;

import org.apache.log4j.Logger;

import th.go.rd.wht.rdform.utils.CallWebService;

public class DownloadTemplate {

    private static final Logger logger = Logger.getRootLogger();

    public static void main(String[] args) {
        try {
            CallWebService.getTemplateFile();
            CallWebService.getUpdateFile();
        } catch (Exception ex) {
            logger.error(ex);
            logger.error("<< Error while Download Template file >>");
        }
    }
}
