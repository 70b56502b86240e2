/*
 * Turns JasperReports templates and input records into PDF files and, in the zip variants, packs
 * the output folder with FileUtils.zipFolder. Most overloads compile a JRXML template found
 * through ResourcesUtils by the pnd type, take records from a text file read by FileUtils or from
 * a caller's list, fill a one-record report per element and hand each print to
 * createReport(JasperPrint, String), which writes the file with ThaiJRPdfExporter and throws
 * JRException on failure. Overloads taking a config path first build a ResourcesFactory from it.
 * Two overloads instead load a precompiled template file and write one PDF holding all records.
 * The batch methods catch JasperReports errors, log E0027 to log4j and LoggerSQLite, try to delete
 * the output folder and, where they return a value, report failure through an empty string or
 * false.
 */
package th.go.rd.wht.rdform.utils;

import com.googlecode.jthaipdf.jasperreports.engine.export.ThaiJRPdfExporter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanArrayDataSource;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.engine.xml.JRXmlLoader;

import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONArray;

import th.go.rd.wht.rdform.log.LoggerSQLite;

/**
 * Only static methods and one final logger; there is no mutable state shared between calls, so
 * they need no particular order.
 */
public class ReportUtils {

    /**
     * Shared log4j logger; java.util.logging is used beside it only for failures of LoggerSQLite
     * itself or of closing the PDF output stream.
     */
    final static Logger logger = Logger.getLogger(ReportUtils.class);

    /**
     * Writes one filled print to destination as a PDF through the Thai-aware exporter. Returns the
     * destination on success; when the output file cannot be opened, E0038 is logged and a
     * JRException is thrown, as from the export itself. Success and failure are both
     * logged to log4j and to LoggerSQLite, and a failure of the SQLite log is only reported
     * through java.util.logging, never thrown.
     */
    public static String createReport(JasperPrint print, String destination) throws JRException {
        // Every normal return passes the assignment to destination below, so callers see either
        // destination or an exception; this empty initial value is never returned.
        String ret = "";
        // A new exporter is built per call; the print and the stream are set as exporter
        // parameters first because exportReport reads them from there.
        ThaiJRPdfExporter exporter = new ThaiJRPdfExporter();
        exporter.setParameter(JRExporterParameter.JASPER_PRINT, print);
        FileOutputStream out = null;
        try {
            // The FileOutputStream is handed to the exporter and closed in the finally block once
            // the export ends.
            out = new FileOutputStream(destination);
            exporter.setParameter(JRExporterParameter.OUTPUT_STREAM, out);
            // A JRException raised here is not caught in this method: it skips the E0038 branch
            // and both success logs, propagates once finally has closed the stream, and leaves
            // behind the file FileOutputStream already created at destination.
            exporter.exportReport();
            // The destination is returned only after exportReport completes; a missing or
            // unwritable path lands in the FileNotFoundException branch, which throws.
            ret = destination;
            logger.info("createReport [ " + destination + " ] successful");
            try {
                LoggerSQLite.log("", "createReport [ " + destination + " ] successful");
            } catch (ClassNotFoundException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            }
        } catch (FileNotFoundException ex) {
            // The message names the report through print.getName(), not the destination path, so
            // the path that could not be opened appears in neither log.
            logger.error("[E0038] File [ " + print.getName() + " ]");
            try {
                LoggerSQLite.log("E0038", "File [ " + print.getName() + " ]");
            } catch (ClassNotFoundException ex1) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex1);
            } catch (SQLException ex1) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex1);
            }
            // Wrapping keeps the signature to JRException; the batch callers catch JRException (or
            // Exception), so an unopenable file also ends their per-element loops.
            throw new JRException(ex);
        } finally {
            // out is null only when the FileOutputStream constructor threw, in which case there is
            // nothing to close.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ex) {
                    java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
        return ret;
    }

    /**
     * Builds one PDF per element read from the configured text file, zips the export folder and
     * returns true only once FileUtils.zipFolder has returned a non-empty path. Unlike the
     * String-returning variants it catches every Exception, so a failure anywhere in the try,
     * including the zip or a log call, yields false unless ret was already set to true.
     */
    public static boolean createReportAndSaveToServer(ResourcesFactory config, String pndtype) {
        boolean ret = false;
        JSONArray arrResult = null;
        // Template, export folder and text source are all looked up in the configuration by the
        // same pndtype.
        String strPathFile = ResourcesUtils.getPathSourceFileTemplate(config, pndtype);
        String strDestPath = ResourcesUtils.getPathExportPdf(config, pndtype);
        File folder = new File(strDestPath);
        // The map stays empty, so no report parameters are supplied and the template's own
        // parameter defaults apply.
        Map<String, Object> parameters = new HashMap<String, Object>();
        // toUpperCase runs before the try, so a null pndtype throws NullPointerException out of
        // the method instead of returning false.
        System.out.println("Txt File >>" + pndtype.toUpperCase());
        // The text file is read outside the try, so anything this call throws escapes uncaught;
        // only the size and elements of the returned list are used below.
        ArrayList arrReadFile = FileUtils.readFileTxttoArrayList(new File(ResourcesUtils.getPathSourceFileTxt(config, pndtype)));
        try {
            // The template is loaded and compiled before the size check, so a broken template is
            // logged as E0027 even when the text file yields no elements.
            JasperDesign jasperDesign = JRXmlLoader.load(strPathFile);
            // Compiled once per call and reused for every element in the loop; the JRXML is read
            // again on each call of the method.
            JasperReport report = JasperCompileManager.compileReport(jasperDesign);

            // With no elements nothing is written and false is returned; File.delete removes the
            // folder only if it exists and is empty.
            if (arrReadFile.size() > 0) {
                JSONArray jSONArray = new JSONArray();
                arrResult = new JSONArray();
                if (!folder.exists()) {
                    // mkdirs also creates missing parents; its result is not checked, so a folder
                    // that cannot be created shows up later as E0038 from the export.
                    folder.mkdirs();
                }

                // export pdf
                for (int i = 0; i < arrReadFile.size(); i++) {
                    // Each element becomes a one-element array data source, so the compiled report
                    // is filled once per element and each PDF holds a single record; the same
                    // element is also given to FileUtils.getAbsolutePathFile to build that PDF's
                    // path.
                    ArrayList tmpArr = new ArrayList();
                    String fullFileName = FileUtils.getAbsolutePathFile(strDestPath, arrReadFile.get(i), ".pdf");
                    tmpArr.add(arrReadFile.get(i));
                    JasperPrint print = JasperFillManager.fillReport(report, parameters, new JRBeanArrayDataSource(tmpArr.toArray()));
                    // Two elements that resolve to the same path overwrite each other, since the
                    // export opens the file with FileOutputStream, which truncates an existing
                    // file.
                    ReportUtils.createReport(print, fullFileName);
                }
                //zip file in folder
                String pathZip = FileUtils.zipFolder(strDestPath);
                if (!pathZip.equals("")) {
                    ret = true;
                    // The logged archive name is composed from the folder, not from pathZip:
                    // strDestPath /data/out logs /data/out.zip, while a relative out with no
                    // parent logs null followed by the separator and out.zip.
                    logger.info("createReportAndSaveToServer Succesfull file [ " + folder.getParent() + System.getProperty("file.separator") + folder.getName() + ".zip" + " ]");
                    // This call sits in the outer try: if it throws, ret is already true, the
                    // catch still logs E0027 and tries to delete the folder, and the method
                    // returns true.
                    LoggerSQLite.log("", "createReportAndSaveToServer Succesfull file [ " + folder.getParent() + System.getProperty("file.separator") + folder.getName() + ".zip" + " ]");
                }
            } else {
                folder.delete();
            }
        } catch (Exception e) {
            try {
                // Every failure, template, export or zip alike, is reported under E0027 with the
                // text source path, recomputed through ResourcesUtils, rather than the template
                // path the other overloads use.
                logger.error("[E0027] File [ " + ResourcesUtils.getPathSourceFileTxt(config, pndtype) + " ]");
                LoggerSQLite.log("E0027", "File [ " + ResourcesUtils.getPathSourceFileTxt(config, pndtype) + " ]");
                // The delete sits inside this try after the SQLite call, so it is skipped when
                // LoggerSQLite.log throws; the String overload runs it after that try instead.
                folder.delete();
            } catch (ClassNotFoundException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return ret;
    }

    /**
     * Builds a ResourcesFactory from pathConfigXML and then takes the same steps as the
     * ResourcesFactory overload; the only difference is that its catch attempts the folder delete
     * whether or not the SQLite log succeeds.
     */
    public static boolean createReportAndSaveToServer(String pathConfigXML, String pndtype) {
        boolean ret = false;
        JSONArray arrResult = null;
        // Constructed on every call and held only in this local variable, so nothing from one
        // call's configuration is kept for the next.
        ResourcesFactory config = new ResourcesFactory(pathConfigXML);
        String strPathFile = ResourcesUtils.getPathSourceFileTemplate(config, pndtype);
        String strDestPath = ResourcesUtils.getPathExportPdf(config, pndtype);
        File folder = new File(strDestPath);
        Map<String, Object> parameters = new HashMap<String, Object>();
        System.out.println("Txt File >>" + pndtype.toUpperCase());
        // As in the other overload, a null pndtype has already failed at toUpperCase before this
        // read.
        ArrayList arrReadFile = FileUtils.readFileTxttoArrayList(new File(ResourcesUtils.getPathSourceFileTxt(config, pndtype)));
        try {
            JasperDesign jasperDesign = JRXmlLoader.load(strPathFile);
            JasperReport report = JasperCompileManager.compileReport(jasperDesign);

            if (arrReadFile.size() > 0) {
                JSONArray jSONArray = new JSONArray();
                arrResult = new JSONArray();
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                // export pdf
                for (int i = 0; i < arrReadFile.size(); i++) {
                    ArrayList tmpArr = new ArrayList();
                    String fullFileName = FileUtils.getAbsolutePathFile(strDestPath, arrReadFile.get(i), ".pdf");
                    tmpArr.add(arrReadFile.get(i));
                    JasperPrint print = JasperFillManager.fillReport(report, parameters, new JRBeanArrayDataSource(tmpArr.toArray()));
                    ReportUtils.createReport(print, fullFileName);
                }
                //zip file in folder
                String pathZip = FileUtils.zipFolder(strDestPath);
                if (!pathZip.equals("")) {
                    ret = true;
                    logger.info("createReportAndSaveToServer Succesfull file [ " + folder.getParent() + System.getProperty("file.separator") + folder.getName() + ".zip" + " ]");
                    LoggerSQLite.log("", "createReportAndSaveToServer Succesfull file [ " + folder.getParent() + System.getProperty("file.separator") + folder.getName() + ".zip" + " ]");
                }
            } else {
                folder.delete();
            }
        } catch (Exception e) {
            // Logged to log4j before the inner try, so this entry is written even when the SQLite
            // log fails.
            logger.error("[E0027] File [ " + ResourcesUtils.getPathSourceFileTxt(config, pndtype) + " ]");
            try {
                LoggerSQLite.log("E0027", "File [ " + ResourcesUtils.getPathSourceFileTxt(config, pndtype) + " ]");
            } catch (ClassNotFoundException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            }
            folder.delete();
        }
        return ret;
    }

    /**
     * Writes one PDF per line of the configured text file into the configured export folder and
     * returns that folder path; returns an empty string when the text file has no lines, the
     * template cannot be loaded or compiled, or a PDF cannot be written.
     */
    public static String createReport(ResourcesFactory config, String pndType) {
        String ret = "";
        String strPathFile = ResourcesUtils.getPathSourceFileTemplate(config, pndType);
        String strDestPath = ResourcesUtils.getPathExportPdf(config, pndType);
        File folder = new File(strDestPath);
        Map<String, Object> parameters = new HashMap<String, Object>();
        // Read before the try, and the catch below handles only JRException, so anything else
        // thrown here or inside the try propagates to the caller.
        ArrayList arrReadFile = FileUtils.readFileTxttoArrayList(new File(ResourcesUtils.getPathSourceFileTxt(config, pndType)));
        try {
            JasperDesign jasperDesign = JRXmlLoader.load(strPathFile);
            JasperReport report = JasperCompileManager.compileReport(jasperDesign);

            // The emptiness check comes after compiling, so an empty text file with a broken
            // template still logs E0027 and returns an empty string.
            if (arrReadFile.size() > 0) {
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                // export pdf
                for (int i = 0; i < arrReadFile.size(); i++) {
                    ArrayList tmpArr = new ArrayList();
                    String fullFileName = FileUtils.getAbsolutePathFile(strDestPath, arrReadFile.get(i), ".pdf");
                    tmpArr.add(arrReadFile.get(i));
                    JasperPrint print = JasperFillManager.fillReport(report, parameters, new JRBeanArrayDataSource(tmpArr.toArray()));
                    // The returned destination is ignored; success of each file is shown only by
                    // the absence of an exception.
                    ReportUtils.createReport(print, fullFileName);
                }
                // Set only after the loop completes, so a non-empty return means every element's
                // PDF was written.
                ret = strDestPath;
            } else {
                folder.delete();
            }
        } catch (JRException e) {
            logger.error("[E0027] File [ " + strPathFile + " ]");
            try {
                LoggerSQLite.log("E0027", "File [ " + strPathFile + " ]");
            } catch (ClassNotFoundException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            }
            // File.delete removes only an empty folder, so PDFs written before the failure stay on
            // disk and the folder with them.
            folder.delete();
        }
        return ret;
    }

    /**
     * Builds the configuration from pathConfigXML, then behaves exactly like
     * createReport(ResourcesFactory, String): returns the export folder once every element is
     * written, or an empty string.
     */
    public static String createReport(String pathConfigXML, String pndType) {
        String ret = "";
        ResourcesFactory config = new ResourcesFactory(pathConfigXML);
        String strPathFile = ResourcesUtils.getPathSourceFileTemplate(config, pndType);
        String strDestPath = ResourcesUtils.getPathExportPdf(config, pndType);
        File folder = new File(strDestPath);
        Map<String, Object> parameters = new HashMap<String, Object>();
        ArrayList arrReadFile = FileUtils.readFileTxttoArrayList(new File(ResourcesUtils.getPathSourceFileTxt(config, pndType)));
        try {
            JasperDesign jasperDesign = JRXmlLoader.load(strPathFile);
            JasperReport report = JasperCompileManager.compileReport(jasperDesign);

            if (arrReadFile.size() > 0) {
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                // export pdf
                for (int i = 0; i < arrReadFile.size(); i++) {
                    ArrayList tmpArr = new ArrayList();
                    String fullFileName = FileUtils.getAbsolutePathFile(strDestPath, arrReadFile.get(i), ".pdf");
                    tmpArr.add(arrReadFile.get(i));
                    JasperPrint print = JasperFillManager.fillReport(report, parameters, new JRBeanArrayDataSource(tmpArr.toArray()));
                    ReportUtils.createReport(print, fullFileName);
                }
                // The folder path, not any single PDF path, is returned; the individual file names
                // are left to FileUtils.getAbsolutePathFile.
                ret = strDestPath;
            } else {
                folder.delete();
            }
        } catch (JRException e) {
            logger.error("[E0027] File [ " + strPathFile + " ]");
            try {
                LoggerSQLite.log("E0027", "File [ " + strPathFile + " ]");
            } catch (ClassNotFoundException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            }
            folder.delete();
        }
        return ret;
    }

    /**
     * Writes one PDF per element of the configured text file into the configured export folder,
     * zips that folder and returns whatever path FileUtils.zipFolder gives back. It is the only
     * overload that logs an empty zip result, to log4j and to LoggerSQLite with the export folder
     * path.
     */
    public static String createReportZip(ResourcesFactory config, String pndType) {
        String ret = "";
        JSONArray arrResult = null;
        String strPathFile = ResourcesUtils.getPathSourceFileTemplate(config, pndType);
        String strDestPath = ResourcesUtils.getPathExportPdf(config, pndType);
        File folder = new File(strDestPath);
        Map<String, Object> parameters = new HashMap<String, Object>();
        ArrayList arrReadFile = FileUtils.readFileTxttoArrayList(new File(ResourcesUtils.getPathSourceFileTxt(config, pndType)));
        try {
            JasperDesign jasperDesign = JRXmlLoader.load(strPathFile);
            JasperReport report = JasperCompileManager.compileReport(jasperDesign);

            if (arrReadFile.size() > 0) {
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                // export pdf
                for (int i = 0; i < arrReadFile.size(); i++) {
                    ArrayList tmpArr = new ArrayList();
                    String fullFileName = FileUtils.getAbsolutePathFile(strDestPath, arrReadFile.get(i), ".pdf");
                    tmpArr.add(arrReadFile.get(i));
                    JasperPrint print = JasperFillManager.fillReport(report, parameters, new JRBeanArrayDataSource(tmpArr.toArray()));
                    ReportUtils.createReport(print, fullFileName);
                }
                //zip file in folder
                String pathZip = FileUtils.zipFolder(strDestPath);
                if (!pathZip.equals("")) {
                    ret = pathZip;
                } else {
                    // The log4j entry carries no path; the SQLite entry below names the folder
                    // that could not be zipped.
                    logger.error("File can not zipped");
                    try {
                        LoggerSQLite.log("", "File [ " + strDestPath + " ] can not zipped");
                    } catch (ClassNotFoundException ex) {
                        java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (SQLException ex) {
                        java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                System.out.println("REST Result >>" + arrResult);
            } else {
                // With no elements the template has still been compiled, and the empty string
                // returned here equals the value for a zip or template failure, so callers cannot
                // tell these cases apart.
                folder.delete();
            }
        } catch (JRException e) {
            logger.error("[E0027] File [ " + strPathFile + " ]");
            try {
                LoggerSQLite.log("E0027", "File [ " + strPathFile + " ]");
            } catch (ClassNotFoundException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            }
            folder.delete();
        }
        return ret;
    }

    /**
     * Builds the configuration from pathConfigXML and then runs the ResourcesFactory variant's
     * steps, except that an empty zip result is neither logged nor printed; the return value is
     * still the zip path or an empty string.
     */
    public static String createReportZip(String pathConfigXML, String pndType) {
        String ret = "";
        JSONArray arrResult = null;
        ResourcesFactory config = new ResourcesFactory(pathConfigXML);
        String strPathFile = ResourcesUtils.getPathSourceFileTemplate(config, pndType);
        String strDestPath = ResourcesUtils.getPathExportPdf(config, pndType);
        File folder = new File(strDestPath);
        Map<String, Object> parameters = new HashMap<String, Object>();
        ArrayList arrReadFile = FileUtils.readFileTxttoArrayList(new File(ResourcesUtils.getPathSourceFileTxt(config, pndType)));
        try {
            JasperDesign jasperDesign = JRXmlLoader.load(strPathFile);
            JasperReport report = JasperCompileManager.compileReport(jasperDesign);

            if (arrReadFile.size() > 0) {
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                // export pdf
                for (int i = 0; i < arrReadFile.size(); i++) {
                    ArrayList tmpArr = new ArrayList();
                    String fullFileName = FileUtils.getAbsolutePathFile(strDestPath, arrReadFile.get(i), ".pdf");
                    tmpArr.add(arrReadFile.get(i));
                    JasperPrint print = JasperFillManager.fillReport(report, parameters, new JRBeanArrayDataSource(tmpArr.toArray()));
                    ReportUtils.createReport(print, fullFileName);
                }
                //zip file in folder
                String pathZip = FileUtils.zipFolder(strDestPath);
                // An empty string from zipFolder leaves ret empty without any log entry, the same
                // value as for empty input.
                if (!pathZip.equals("")) {
                    ret = pathZip;
                }
            } else {
                folder.delete();
            }
        } catch (JRException e) {
            logger.error("[E0027] File [ " + strPathFile + " ]");
            try {
                LoggerSQLite.log("E0027", "File [ " + strPathFile + " ]");
            } catch (ClassNotFoundException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            }
            folder.delete();
        }
        return ret;
    }

    /**
     * Like createReportZip(ResourcesFactory, String) without its zip-failure log, but the PDFs go
     * to the caller's pathSave instead of the configured export folder; template and text source
     * still come from the configuration by pndType.
     */
    public static String createReportZip(ResourcesFactory config, String pathSave, String pndType) {
        String ret = "";
        JSONArray arrResult = null;
        String strPathFile = ResourcesUtils.getPathSourceFileTemplate(config, pndType);
        // pathSave is both the PDF destination and the folder handed to zipFolder below.
        String strDestPath = pathSave;
        File folder = new File(strDestPath);
        Map<String, Object> parameters = new HashMap<String, Object>();
        ArrayList arrReadFile = FileUtils.readFileTxttoArrayList(new File(ResourcesUtils.getPathSourceFileTxt(config, pndType)));
        try {
            JasperDesign jasperDesign = JRXmlLoader.load(strPathFile);
            JasperReport report = JasperCompileManager.compileReport(jasperDesign);

            if (arrReadFile.size() > 0) {
                // pathSave is created with any missing parents, so the caller may name a folder
                // that does not exist yet.
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                // export pdf
                for (int i = 0; i < arrReadFile.size(); i++) {
                    ArrayList tmpArr = new ArrayList();
                    String fullFileName = FileUtils.getAbsolutePathFile(strDestPath, arrReadFile.get(i), ".pdf");
                    tmpArr.add(arrReadFile.get(i));
                    JasperPrint print = JasperFillManager.fillReport(report, parameters, new JRBeanArrayDataSource(tmpArr.toArray()));
                    ReportUtils.createReport(print, fullFileName);
                }
                //zip file in folder
                String pathZip = FileUtils.zipFolder(strDestPath);
                if (!pathZip.equals("")) {
                    ret = pathZip;
                }
            } else {
                // An existing empty pathSave is removed here even if the caller created it
                // beforehand.
                folder.delete();
            }
        } catch (JRException e) {
            logger.error("[E0027] File [ " + strPathFile + " ]");
            try {
                LoggerSQLite.log("E0027", "File [ " + strPathFile + " ]");
            } catch (ClassNotFoundException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            }
            folder.delete();
        }
        return ret;
    }

    /**
     * Builds the configuration from pathConfigXML, then runs exactly as
     * createReportZip(ResourcesFactory, String, String).
     */
    public static String createReportZip(String pathConfigXML, String pathSave, String pndType) {
        String ret = "";
        JSONArray arrResult = null;
        ResourcesFactory config = new ResourcesFactory(pathConfigXML);
        String strPathFile = ResourcesUtils.getPathSourceFileTemplate(config, pndType);
        String strDestPath = pathSave;
        File folder = new File(strDestPath);
        Map<String, Object> parameters = new HashMap<String, Object>();
        ArrayList arrReadFile = FileUtils.readFileTxttoArrayList(new File(ResourcesUtils.getPathSourceFileTxt(config, pndType)));
        try {
            JasperDesign jasperDesign = JRXmlLoader.load(strPathFile);
            JasperReport report = JasperCompileManager.compileReport(jasperDesign);

            if (arrReadFile.size() > 0) {
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                // export pdf
                for (int i = 0; i < arrReadFile.size(); i++) {
                    ArrayList tmpArr = new ArrayList();
                    String fullFileName = FileUtils.getAbsolutePathFile(strDestPath, arrReadFile.get(i), ".pdf");
                    tmpArr.add(arrReadFile.get(i));
                    JasperPrint print = JasperFillManager.fillReport(report, parameters, new JRBeanArrayDataSource(tmpArr.toArray()));
                    ReportUtils.createReport(print, fullFileName);
                }
                //zip file in folder
                String pathZip = FileUtils.zipFolder(strDestPath);
                if (!pathZip.equals("")) {
                    ret = pathZip;
                }
            } else {
                folder.delete();
            }
        } catch (JRException e) {
            logger.error("[E0027] File [ " + strPathFile + " ]");
            try {
                LoggerSQLite.log("E0027", "File [ " + strPathFile + " ]");
            } catch (ClassNotFoundException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            }
            folder.delete();
        }
        return ret;
    }

    /**
     * PDFs are written into pathSavePdf, and that folder is zipped into destZipFolder under
     * zipName. Declared to throw Exception, though only the text read
     * before the try can let one out.
     */
    public static String createReportZip(ResourcesFactory config, String pathSavePdf, String destZipFolder, String zipName, String pndType) throws Exception {
        String ret = "";
        String strPathFile = ResourcesUtils.getPathSourceFileTemplate(config, pndType);
        // The PDFs go to pathSavePdf, which is the zip source; the archive goes to destZipFolder.
        String strDestPath = pathSavePdf;
        File folder = new File(strDestPath);
        Map<String, Object> parameters = new HashMap<String, Object>();
        // The text source still comes from the configuration; only the PDF folder, the zip folder
        // and the archive name are taken from the caller.
        ArrayList arrReadFile = FileUtils.readFileTxttoArrayList(new File(ResourcesUtils.getPathSourceFileTxt(config, pndType)));
        try {
            JasperDesign jasperDesign = JRXmlLoader.load(strPathFile);
            JasperReport report = JasperCompileManager.compileReport(jasperDesign);

            if (arrReadFile.size() > 0) {
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                // export pdf
                for (int i = 0; i < arrReadFile.size(); i++) {
                    ArrayList tmpArr = new ArrayList();
                    String fullFileName = FileUtils.getAbsolutePathFile(strDestPath, arrReadFile.get(i), ".pdf");
                    tmpArr.add(arrReadFile.get(i));
                    JasperPrint print = JasperFillManager.fillReport(report, parameters, new JRBeanArrayDataSource(tmpArr.toArray()));
                    ReportUtils.createReport(print, fullFileName);
                }
                //zip file in folder
                String pathZip = FileUtils.zipFolder(strDestPath, destZipFolder, zipName);
                if (!pathZip.equals("")) {
                    ret = pathZip;
                }
            } else {
                folder.delete();
            }
        } catch (JRException e) {
            logger.error("[E0027] File [ " + strPathFile + " ]");
            try {
                LoggerSQLite.log("E0027", "File [ " + strPathFile + " ]");
            } catch (ClassNotFoundException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            }
            // Only pathSavePdf is a delete candidate; destZipFolder is never touched on failure.
            folder.delete();
        }
        return ret;
    }

    /**
     * Builds the configuration from pathConfigXML, then behaves like the ResourcesFactory overload
     * with the same output arguments; it declares Exception, so callers must handle that even
     * though JasperReports errors are caught and logged here.
     */
    public static String createReportZip(String pathConfigXML, String pathSavePdf, String destZipFolder, String zipName, String pndType) throws Exception {
        String ret = "";
        ResourcesFactory config = new ResourcesFactory(pathConfigXML);
        String strPathFile = ResourcesUtils.getPathSourceFileTemplate(config, pndType);
        String strDestPath = pathSavePdf;
        File folder = new File(strDestPath);
        Map<String, Object> parameters = new HashMap<String, Object>();
        ArrayList arrReadFile = FileUtils.readFileTxttoArrayList(new File(ResourcesUtils.getPathSourceFileTxt(config, pndType)));
        try {
            JasperDesign jasperDesign = JRXmlLoader.load(strPathFile);
            JasperReport report = JasperCompileManager.compileReport(jasperDesign);

            if (arrReadFile.size() > 0) {
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                // export pdf
                for (int i = 0; i < arrReadFile.size(); i++) {
                    ArrayList tmpArr = new ArrayList();
                    String fullFileName = FileUtils.getAbsolutePathFile(strDestPath, arrReadFile.get(i), ".pdf");
                    tmpArr.add(arrReadFile.get(i));
                    JasperPrint print = JasperFillManager.fillReport(report, parameters, new JRBeanArrayDataSource(tmpArr.toArray()));
                    ReportUtils.createReport(print, fullFileName);
                }
                //zip file in folder
                String pathZip = FileUtils.zipFolder(strDestPath, destZipFolder, zipName);
                if (!pathZip.equals("")) {
                    ret = pathZip;
                }
            } else {
                folder.delete();
            }
        } catch (JRException e) {
            logger.error("[E0027] File [ " + strPathFile + " ]");
            try {
                LoggerSQLite.log("E0027", "File [ " + strPathFile + " ]");
            } catch (ClassNotFoundException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            }
            folder.delete();
        }
        return ret;
    }

    /**
     * Takes every location from the caller except the template, which still comes from the
     * configuration by pndType: elements are read from pathtxt, one PDF per element goes to
     * pathSavePdf, and that folder is zipped into destZipFolder as zipName.
     */
    public static String createReportZip(ResourcesFactory config, String pathtxt, String pathSavePdf, String destZipFolder, String zipName, String pndType) throws Exception {
        String ret = "";
        String strPathFile = ResourcesUtils.getPathSourceFileTemplate(config, pndType);
        String strDestPath = pathSavePdf;
        File folder = new File(strDestPath);
        Map<String, Object> parameters = new HashMap<String, Object>();
        // The caller's pathtxt replaces the configured text source; it is read before the template
        // is touched and outside the try.
        ArrayList arrReadFile = FileUtils.readFileTxttoArrayList(new File(pathtxt));
        try {
            JasperDesign jasperDesign = JRXmlLoader.load(strPathFile);
            JasperReport report = JasperCompileManager.compileReport(jasperDesign);

            if (arrReadFile.size() > 0) {
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                // export pdf
                for (int i = 0; i < arrReadFile.size(); i++) {
                    ArrayList tmpArr = new ArrayList();
                    String fullFileName = FileUtils.getAbsolutePathFile(strDestPath, arrReadFile.get(i), ".pdf");
                    tmpArr.add(arrReadFile.get(i));
                    JasperPrint print = JasperFillManager.fillReport(report, parameters, new JRBeanArrayDataSource(tmpArr.toArray()));
                    ReportUtils.createReport(print, fullFileName);
                }
                //zip file in folder
                String pathZip = FileUtils.zipFolder(strDestPath, destZipFolder, zipName);
                if (!pathZip.equals("")) {
                    ret = pathZip;
                }
            } else {
                folder.delete();
            }
        } catch (JRException e) {
            logger.error("[E0027] File [ " + strPathFile + " ]");
            try {
                LoggerSQLite.log("E0027", "File [ " + strPathFile + " ]");
            } catch (ClassNotFoundException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            }
            folder.delete();
        }
        return ret;
    }

    /**
     * Uses the configuration built from pathConfigXML only to find the template; otherwise
     * identical to the preceding overload.
     */
    public static String createReportZip(String pathConfigXML, String pathtxt, String pathSavePdf, String destZipFolder, String zipName, String pndType) throws Exception {
        String ret = "";
        ResourcesFactory config = new ResourcesFactory(pathConfigXML);
        String strPathFile = ResourcesUtils.getPathSourceFileTemplate(config, pndType);
        String strDestPath = pathSavePdf;
        File folder = new File(strDestPath);
        Map<String, Object> parameters = new HashMap<String, Object>();
        ArrayList arrReadFile = FileUtils.readFileTxttoArrayList(new File(pathtxt));
        try {
            JasperDesign jasperDesign = JRXmlLoader.load(strPathFile);
            JasperReport report = JasperCompileManager.compileReport(jasperDesign);

            if (arrReadFile.size() > 0) {
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                // export pdf
                for (int i = 0; i < arrReadFile.size(); i++) {
                    ArrayList tmpArr = new ArrayList();
                    String fullFileName = FileUtils.getAbsolutePathFile(strDestPath, arrReadFile.get(i), ".pdf");
                    tmpArr.add(arrReadFile.get(i));
                    JasperPrint print = JasperFillManager.fillReport(report, parameters, new JRBeanArrayDataSource(tmpArr.toArray()));
                    ReportUtils.createReport(print, fullFileName);
                }
                //zip file in folder
                String pathZip = FileUtils.zipFolder(strDestPath, destZipFolder, zipName);
                if (!pathZip.equals("")) {
                    ret = pathZip;
                }
            } else {
                folder.delete();
            }
        } catch (JRException e) {
            logger.error("[E0027] File [ " + strPathFile + " ]");
            try {
                LoggerSQLite.log("E0027", "File [ " + strPathFile + " ]");
            } catch (ClassNotFoundException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            }
            folder.delete();
        }
        return ret;
    }

    /**
     * Same flow as createReportZip(ResourcesFactory, String) without its zip-failure log, but the
     * records come from the caller's arrBean instead of a text file; the template's fields are
     * read from each element's bean properties, and the element also feeds
     * FileUtils.getAbsolutePathFile for the file name.
     */
    public static String createReportZip(ResourcesFactory config, ArrayList arrBean, String pndType) {
        String ret = "";
        JSONArray arrResult = null;
        String strPathFile = ResourcesUtils.getPathSourceFileTemplate(config, pndType);
        String strDestPath = ResourcesUtils.getPathExportPdf(config, pndType);
        File folder = new File(strDestPath);
        Map<String, Object> parameters = new HashMap<String, Object>();
        try {
            JasperDesign jasperDesign = JRXmlLoader.load(strPathFile);
            JasperReport report = JasperCompileManager.compileReport(jasperDesign);

            // arrBean is dereferenced inside the try, but the catch handles only JRException, so a
            // null list throws NullPointerException to the caller.
            if (arrBean.size() > 0) {
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                // export pdf
                for (int i = 0; i < arrBean.size(); i++) {
                    ArrayList tmpArr = new ArrayList();
                    String fullFileName = FileUtils.getAbsolutePathFile(strDestPath, arrBean.get(i), ".pdf");
                    tmpArr.add(arrBean.get(i));
                    // Each fill sees exactly one bean, so report-level totals or groups cover a
                    // single element, never the whole list.
                    JasperPrint print = JasperFillManager.fillReport(report, parameters, new JRBeanArrayDataSource(tmpArr.toArray()));
                    ReportUtils.createReport(print, fullFileName);
                }
                //zip file in folder
                String pathZip = FileUtils.zipFolder(strDestPath);
                if (!pathZip.equals("")) {
                    ret = pathZip;
                }
            } else {
                folder.delete();
            }
        } catch (JRException e) {
            logger.error("[E0027] File [ " + strPathFile + " ]");
            try {
                LoggerSQLite.log("E0027", "File [ " + strPathFile + " ]");
            } catch (ClassNotFoundException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            }
            folder.delete();
        }
        return ret;
    }

    /**
     * Builds the configuration from pathConfigXML; the rest matches
     * createReportZip(ResourcesFactory, ArrayList, String).
     */
    public static String createReportZip(String pathConfigXML, ArrayList arrBean, String pndType) {
        String ret = "";
        JSONArray arrResult = null;
        ResourcesFactory config = new ResourcesFactory(pathConfigXML);
        String strPathFile = ResourcesUtils.getPathSourceFileTemplate(config, pndType);
        String strDestPath = ResourcesUtils.getPathExportPdf(config, pndType);
        File folder = new File(strDestPath);
        Map<String, Object> parameters = new HashMap<String, Object>();
        try {
            JasperDesign jasperDesign = JRXmlLoader.load(strPathFile);
            JasperReport report = JasperCompileManager.compileReport(jasperDesign);

            if (arrBean.size() > 0) {
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                // export pdf
                for (int i = 0; i < arrBean.size(); i++) {
                    ArrayList tmpArr = new ArrayList();
                    String fullFileName = FileUtils.getAbsolutePathFile(strDestPath, arrBean.get(i), ".pdf");
                    tmpArr.add(arrBean.get(i));
                    JasperPrint print = JasperFillManager.fillReport(report, parameters, new JRBeanArrayDataSource(tmpArr.toArray()));
                    ReportUtils.createReport(print, fullFileName);
                }
                //zip file in folder
                String pathZip = FileUtils.zipFolder(strDestPath);
                if (!pathZip.equals("")) {
                    ret = pathZip;
                }
            } else {
                folder.delete();
            }
        } catch (JRException e) {
            logger.error("[E0027] File [ " + strPathFile + " ]");
            try {
                LoggerSQLite.log("E0027", "File [ " + strPathFile + " ]");
            } catch (ClassNotFoundException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            }
            folder.delete();
        }
        return ret;
    }

    /**
     * Caller's beans and caller's PDF folder, with the archive placed by the one-argument
     * zipFolder; the configuration supplies only the template path.
     */
    public static String createReportZip(ResourcesFactory config, ArrayList arrBean, String pathSavePdf, String pndType) {
        String ret = "";
        JSONArray arrResult = null;
        String strPathFile = ResourcesUtils.getPathSourceFileTemplate(config, pndType);
        String strDestPath = pathSavePdf;
        File folder = new File(strDestPath);
        Map<String, Object> parameters = new HashMap<String, Object>();
        try {
            JasperDesign jasperDesign = JRXmlLoader.load(strPathFile);
            JasperReport report = JasperCompileManager.compileReport(jasperDesign);

            if (arrBean.size() > 0) {
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                // export pdf
                for (int i = 0; i < arrBean.size(); i++) {
                    ArrayList tmpArr = new ArrayList();
                    String fullFileName = FileUtils.getAbsolutePathFile(strDestPath, arrBean.get(i), ".pdf");
                    tmpArr.add(arrBean.get(i));
                    JasperPrint print = JasperFillManager.fillReport(report, parameters, new JRBeanArrayDataSource(tmpArr.toArray()));
                    ReportUtils.createReport(print, fullFileName);
                }
                //zip file in folder
                String pathZip = FileUtils.zipFolder(strDestPath);
                if (!pathZip.equals("")) {
                    ret = pathZip;
                }
            } else {
                folder.delete();
            }
        } catch (JRException e) {
            logger.error("[E0027] File [ " + strPathFile + " ]");
            try {
                LoggerSQLite.log("E0027", "File [ " + strPathFile + " ]");
            } catch (ClassNotFoundException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            }
            folder.delete();
        }
        return ret;
    }

    /**
     * Builds the configuration from pathConfigXML, then runs exactly as
     * createReportZip(ResourcesFactory, ArrayList, String, String).
     */
    public static String createReportZip(String pathConfigXML, ArrayList arrBean, String pathSavePdf, String pndType) {
        String ret = "";
        JSONArray arrResult = null;
        ResourcesFactory config = new ResourcesFactory(pathConfigXML);
        String strPathFile = ResourcesUtils.getPathSourceFileTemplate(config, pndType);
        String strDestPath = pathSavePdf;
        File folder = new File(strDestPath);
        Map<String, Object> parameters = new HashMap<String, Object>();
        try {
            JasperDesign jasperDesign = JRXmlLoader.load(strPathFile);
            JasperReport report = JasperCompileManager.compileReport(jasperDesign);

            if (arrBean.size() > 0) {
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                // export pdf
                for (int i = 0; i < arrBean.size(); i++) {
                    ArrayList tmpArr = new ArrayList();
                    String fullFileName = FileUtils.getAbsolutePathFile(strDestPath, arrBean.get(i), ".pdf");
                    tmpArr.add(arrBean.get(i));
                    JasperPrint print = JasperFillManager.fillReport(report, parameters, new JRBeanArrayDataSource(tmpArr.toArray()));
                    ReportUtils.createReport(print, fullFileName);
                }
                //zip file in folder
                String pathZip = FileUtils.zipFolder(strDestPath);
                if (!pathZip.equals("")) {
                    ret = pathZip;
                }
            } else {
                folder.delete();
            }
        } catch (JRException e) {
            logger.error("[E0027] File [ " + strPathFile + " ]");
            try {
                LoggerSQLite.log("E0027", "File [ " + strPathFile + " ]");
            } catch (ClassNotFoundException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            }
            folder.delete();
        }
        return ret;
    }

    /**
     * The bean-list counterpart of the pathtxt overload: beans from arrBean, PDFs in pathSavePdf,
     * archive zipname in destZipFolder, template from the configuration by pndType.
     */
    public static String createReportZip(ResourcesFactory config, ArrayList arrBean, String pathSavePdf, String destZipFolder, String zipname, String pndType) throws Exception {
        String ret = "";
        JSONArray arrResult = null;
        String strPathFile = ResourcesUtils.getPathSourceFileTemplate(config, pndType);
        String strDestPath = pathSavePdf;
        File folder = new File(strDestPath);
        Map<String, Object> parameters = new HashMap<String, Object>();
        try {
            JasperDesign jasperDesign = JRXmlLoader.load(strPathFile);
            JasperReport report = JasperCompileManager.compileReport(jasperDesign);

            if (arrBean.size() > 0) {
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                // export pdf
                for (int i = 0; i < arrBean.size(); i++) {
                    ArrayList tmpArr = new ArrayList();
                    String fullFileName = FileUtils.getAbsolutePathFile(strDestPath, arrBean.get(i), ".pdf");
                    tmpArr.add(arrBean.get(i));
                    JasperPrint print = JasperFillManager.fillReport(report, parameters, new JRBeanArrayDataSource(tmpArr.toArray()));
                    ReportUtils.createReport(print, fullFileName);
                }
                //zip file in folder
                String pathZip = FileUtils.zipFolder(strDestPath, destZipFolder, zipname);
                if (!pathZip.equals("")) {
                    ret = pathZip;
                }
            } else {
                folder.delete();
            }
        } catch (JRException e) {
            logger.error("[E0027] File [ " + strPathFile + " ]");
            try {
                LoggerSQLite.log("E0027", "File [ " + strPathFile + " ]");
            } catch (ClassNotFoundException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            }
            folder.delete();
        }
        return ret;
    }

    /**
     * Writes one PDF per bean into the configured export folder without zipping and returns that
     * folder path, or an empty string for an empty list or a JasperReports failure.
     */
    public static String createReport(ResourcesFactory config, ArrayList arrBean, String pndType) {
        String ret = "";
        JSONArray arrResult = null;
        String strPathFile = ResourcesUtils.getPathSourceFileTemplate(config, pndType);
        String strDestPath = ResourcesUtils.getPathExportPdf(config, pndType);
        File folder = new File(strDestPath);
        Map<String, Object> parameters = new HashMap<String, Object>();
        try {
            JasperDesign jasperDesign = JRXmlLoader.load(strPathFile);
            JasperReport report = JasperCompileManager.compileReport(jasperDesign);

            if (arrBean.size() > 0) {
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                // export pdf
                for (int i = 0; i < arrBean.size(); i++) {
                    ArrayList tmpArr = new ArrayList();
                    String fullFileName = FileUtils.getAbsolutePathFile(strDestPath, arrBean.get(i), ".pdf");
                    tmpArr.add(arrBean.get(i));
                    JasperPrint print = JasperFillManager.fillReport(report, parameters, new JRBeanArrayDataSource(tmpArr.toArray()));
                    ReportUtils.createReport(print, fullFileName);
                }
                // Reached only after the loop completes, so a partial run never returns the
                // folder.
                ret = strDestPath;
            } else {
                folder.delete();
            }
        } catch (JRException e) {
            logger.error("[E0027] File [ " + strPathFile + " ]");
            try {
                LoggerSQLite.log("E0027", "File [ " + strPathFile + " ]");
            } catch (ClassNotFoundException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            }
            folder.delete();
        }
        return ret;
    }

    /**
     * Builds the configuration from pathConfigXML, then runs exactly as
     * createReport(ResourcesFactory, ArrayList, String).
     */
    public static String createReport(String pathConfigXML, ArrayList arrBean, String pndType) {
        String ret = "";
        JSONArray arrResult = null;
        ResourcesFactory config = new ResourcesFactory(pathConfigXML);
        String strPathFile = ResourcesUtils.getPathSourceFileTemplate(config, pndType);
        String strDestPath = ResourcesUtils.getPathExportPdf(config, pndType);
        File folder = new File(strDestPath);
        Map<String, Object> parameters = new HashMap<String, Object>();
        try {
            JasperDesign jasperDesign = JRXmlLoader.load(strPathFile);
            JasperReport report = JasperCompileManager.compileReport(jasperDesign);

            if (arrBean.size() > 0) {
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                // export pdf
                for (int i = 0; i < arrBean.size(); i++) {
                    ArrayList tmpArr = new ArrayList();
                    String fullFileName = FileUtils.getAbsolutePathFile(strDestPath, arrBean.get(i), ".pdf");
                    tmpArr.add(arrBean.get(i));
                    JasperPrint print = JasperFillManager.fillReport(report, parameters, new JRBeanArrayDataSource(tmpArr.toArray()));
                    ReportUtils.createReport(print, fullFileName);
                }
                ret = strDestPath;
            } else {
                folder.delete();
            }
        } catch (JRException e) {
            logger.error("[E0027] File [ " + strPathFile + " ]");
            try {
                LoggerSQLite.log("E0027", "File [ " + strPathFile + " ]");
            } catch (ClassNotFoundException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            }
            folder.delete();
        }
        return ret;
    }

    /*
    Fills the compiled templateFile with all beans into one pdf under pathSavePdf/pndType
     */
    public static String createReport(ResourcesFactory config, ArrayList arrBean, String pathSavePdf, String pndType, File templateFile) {

        String ret = "";
        JSONArray arrResult = null;
        // Joined with the platform separator: pathSavePdf /out and pndType A give /out/A, which is
        // both the output folder and the returned value.
        String strDestPath = pathSavePdf + System.getProperty("file.separator") + pndType;
        File folder = new File(strDestPath);
        Map<String, Object> parameters = new HashMap<String, Object>();
        try {
            // Wraps the whole list, so the fill below iterates every element as a record of one
            // report, unlike the per-element fills elsewhere in this class.
            JRBeanCollectionDataSource beanColDataSource = new JRBeanCollectionDataSource(arrBean);

            // Loads a precompiled report object rather than compiling JRXML; the cast needs the
            // file to hold a JasperReport, and a ClassCastException is not handled by the
            // JRException catch.
            JasperReport report = (JasperReport) JRLoader.loadObject(templateFile);
            // The template is loaded before the size check, so a bad template file is logged even
            // for an empty list.
            if (arrBean.size() > 0) {
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                // The filled print is exported below through JasperExportManager, not
                // createReport(JasperPrint, String), so neither ThaiJRPdfExporter nor that
                // method's E0038 and success logs are involved.
                JasperPrint print = JasperFillManager.fillReport(report, parameters, beanColDataSource);
                // The path is joined with the file separator. The PDF is named after the whole
                // template file name, extension included, with ".pdf" appended: a template
                // "form.jasper" yields "form.jasper.pdf".
                JasperExportManager.exportReportToPdfFile(print, strDestPath + System.getProperty("file.separator") + templateFile.getName() + ".pdf");

                // The folder is returned, not the path of the file written into it.
                ret = strDestPath;
            } else {
                folder.delete();
            }
        } catch (JRException e) {
            // Besides the printed stack trace, both log entries name the template file's absolute
            // path rather than a configured one.
            e.printStackTrace();
            logger.error("[E0027] File [ " + templateFile.getAbsolutePath() + " ]");
            try {
                LoggerSQLite.log("E0027", "File [ " + templateFile.getAbsolutePath() + " ]");
            } catch (ClassNotFoundException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            }
            folder.delete();
        }
        return ret;
    }

    /*
    pdfs are written to pathSavePdf/pndType, one per bean
     */
    public static String createReport(String pathConfigXML, ArrayList arrBean, String pathSavePdf, String pndType) {
        String ret = "";
        JSONArray arrResult = null;
        ResourcesFactory config = new ResourcesFactory(pathConfigXML);
        // The configuration is used only for the template path; the output folder is built from
        // the arguments below.
        String strPathFile = ResourcesUtils.getPathSourceFileTemplate(config, pndType);
        String strDestPath = pathSavePdf + System.getProperty("file.separator") + pndType;
        File folder = new File(strDestPath);
        Map<String, Object> parameters = new HashMap<String, Object>();
        try {
            JasperDesign jasperDesign = JRXmlLoader.load(strPathFile);
            // Compiled once and reused for every bean, as in the other per-element overloads.
            JasperReport report = JasperCompileManager.compileReport(jasperDesign);

            if (arrBean.size() > 0) {
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                // export pdf
                for (int i = 0; i < arrBean.size(); i++) {
                    ArrayList tmpArr = new ArrayList();
                    String fullFileName = FileUtils.getAbsolutePathFile(strDestPath, arrBean.get(i), ".pdf");
                    tmpArr.add(arrBean.get(i));
                    JasperPrint print = JasperFillManager.fillReport(report, parameters, new JRBeanArrayDataSource(tmpArr.toArray()));
                    ReportUtils.createReport(print, fullFileName);
                }
                // The returned path is the pndType subfolder, not pathSavePdf itself.
                ret = strDestPath;
            } else {
                folder.delete();
            }
        } catch (JRException e) {
            logger.error("[E0027] File [ " + strPathFile + " ]");
            try {
                LoggerSQLite.log("E0027", "File [ " + strPathFile + " ]");
            } catch (ClassNotFoundException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            }
            folder.delete();
        }
        return ret;
    }

    /**
     * Reads elements from pathTxt, writes one PDF per element into pathSavePdf joined with pndType
     * and returns that subfolder, or an empty string when pathTxt yields no elements or
     * JasperReports fails; nothing is zipped.
     */
    public static String createReport(ResourcesFactory config, String pathTxt, String pathSavePdf, String pndType) {
        String ret = "";
        JSONArray arrResult = null;
        String strPathFile = ResourcesUtils.getPathSourceFileTemplate(config, pndType);
        String strDestPath = pathSavePdf + System.getProperty("file.separator") + pndType;
        File folder = new File(strDestPath);
        Map<String, Object> parameters = new HashMap<String, Object>();
        // Read before the try, so failures other than JRException from this read reach the caller
        // uncaught.
        ArrayList arrBean = FileUtils.readFileTxttoArrayList(new File(pathTxt));
        try {
            JasperDesign jasperDesign = JRXmlLoader.load(strPathFile);
            JasperReport report = JasperCompileManager.compileReport(jasperDesign);

            if (arrBean.size() > 0) {
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                // export pdf
                for (int i = 0; i < arrBean.size(); i++) {
                    ArrayList tmpArr = new ArrayList();
                    String fullFileName = FileUtils.getAbsolutePathFile(strDestPath, arrBean.get(i), ".pdf");
                    tmpArr.add(arrBean.get(i));
                    JasperPrint print = JasperFillManager.fillReport(report, parameters, new JRBeanArrayDataSource(tmpArr.toArray()));
                    ReportUtils.createReport(print, fullFileName);
                }
                // Only after every element is exported; an export failure lands in the catch and
                // the return stays empty.
                ret = strDestPath;
            } else {
                folder.delete();
            }
        } catch (JRException e) {
            logger.error("[E0027] File [ " + strPathFile + " ]");
            try {
                LoggerSQLite.log("E0027", "File [ " + strPathFile + " ]");
            } catch (ClassNotFoundException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            }
            folder.delete();
        }
        return ret;
    }

    /*
    Fills the compiled templateFile and writes pathSavePdf/pdfName.pdf (joined with the file separator)
     */
    public static void createReport(String pathSavePdf, String pdfName, File templateFile, Map<String, Object> parameters, ArrayList repDTOList) {
        // pathSavePdf is used as given, with no pndType subfolder appended.
        File folder = new File(pathSavePdf);
        try {
            // All records go into one report, and the caller's parameters map is passed to the
            // fill; every other fill in this class uses an empty map.
            JRBeanCollectionDataSource beanColDataSource = new JRBeanCollectionDataSource(repDTOList);

            JasperReport report = (JasperReport) JRLoader.loadObject(templateFile);
            // For an empty list nothing is filled or written and nothing is logged; the method
            // returns normally either way, so the call itself does not show whether a PDF was
            // produced.
            if (repDTOList.size() > 0) {
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                JasperPrint print = JasperFillManager.fillReport(report, parameters, beanColDataSource);
                // An existing file of the same name is overwritten by the export.
                JasperExportManager.exportReportToPdfFile(print, pathSavePdf + System.getProperty("file.separator") + pdfName + ".pdf");

            } else {
                // An existing empty pathSavePdf is removed here even if the caller created it.
                folder.delete();
            }
        } catch (JRException e) {
            // Errors are printed, logged with the template's absolute path and then swallowed,
            // never rethrown.
            e.printStackTrace();
            logger.error("[E0027] File [ " + templateFile.getAbsolutePath() + " ]");
            try {
                LoggerSQLite.log("E0027", "File [ " + templateFile.getAbsolutePath() + " ]");
            } catch (ClassNotFoundException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                java.util.logging.Logger.getLogger(ReportUtils.class.getName()).log(Level.SEVERE, null, ex);
            }
            // Succeeds only on an empty folder, so other files already in pathSavePdf keep it in
            // place.
            folder.delete();
        }
    }

}
