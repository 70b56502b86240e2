package th.go.rd.wht.rdform.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;

import org.apache.log4j.Logger;
import th.go.rd.wht.rdform.log.LoggerSQLite;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASSumBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2ADetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2ADetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2AMasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2ASumBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2MasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2SumBean;

/**
 * Each reader below parses one CSV file read as TIS-620. It returns one bean per non-blank line,
 * or null as soon as one line cannot be turned into a bean. All eight methods follow the same
 * pattern and differ only in the expected file name, field count and bean type.
 */
public class SVSUtils {

	static final Logger logger = Logger.getLogger(SVSUtils.class);
        
    /**
     * The result is null if any non-blank line has the wrong field count, or if the file name is
     * not PND1AS_SUM.CSV. It is an empty list if every line is blank. If the file cannot be
     * opened, E0038 is logged and null is returned, because the list is created only after the
     * stream opens.
     */
    @SuppressWarnings("null")
	public static ArrayList<Pnd1ASSumBean> getPND1ASSumBean(String pathFileSum) {
        ArrayList<Pnd1ASSumBean> arrRet = null;
        File file = null;
        try {
            String[] splitLine;
            file = new File(pathFileSum);
            FileInputStream finStream = new FileInputStream(file);
            // The bytes are decoded as TIS-620, so input in another encoding yields wrong
            // characters rather than an error.
            BufferedReader reader = new BufferedReader(new InputStreamReader(finStream, "TIS-620"));

            String line; 
            arrRet = new ArrayList();
            int index = 0;
            while ((line = reader.readLine()) != null) {
                // Only truly empty lines are skipped. A line of spaces is split and usually fails
                // the field-count check, which rejects the whole file.
                if(line.equals("")){
                    continue;
                }
                Pnd1ASSumBean obj = null;
                // The -1 limit keeps trailing empty fields. For example, "a,b,," gives 4 parts,
                // whereas a plain split would give 2. Lines whose last columns are blank therefore
                // still reach the expected count.
                splitLine = line.split("\\,", -1);

                // The file name is matched case-insensitively. Any other name leaves obj null, so
                // the method returns null without logging E0027.
                switch (file.getName().toUpperCase()) {
                    case "PND1AS_SUM.CSV":
                        // The field count must match exactly. One extra comma, even inside a
                        // quoted value, changes the count, because quotes are not interpreted.
                        if(splitLine.length == 6){
                            obj = new Pnd1ASSumBean(splitLine);
                        }else{
                            // index counts only accepted records, and the loop stops at the first
                            // bad line. So index+1 is the bad line's position among non-blank
                            // lines, not its physical line number when blank lines come before it.
                            logger.error("[E0027] File Name [ " + file.getAbsolutePath() + "] line "+(index+1));
                            LoggerSQLite.log("E0027", "File Name [ " + file.getAbsolutePath() + "] line "+(index+1));
                        }
                        break;
                    default:
                        break;
                }

                if(obj != null){
                    // index always equals the list size here, so add(index, obj) appends and keeps
                    // file order.
                    arrRet.add(index, obj);
                    index++;
                }else{
                    // A single bad line discards everything parsed so far. Callers see null, never
                    // a partial list, for a format error.
                    arrRet = null;
                    break;
                }

            }

            reader.close();
            finStream.close();

        } catch (Exception e) {
            try {
                logger.error("[E0038] File [ " + file.getAbsolutePath() + " ]");
                LoggerSQLite.log("E0038", "File [ " + file.getAbsolutePath() + " ]");
            }catch (ClassNotFoundException ex) {
                java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return arrRet;
    }

    /**
     * This reads PND2_MAS.CSV with exactly 26 fields per line. Null and empty results follow the
     * same rules as getPND1ASSumBean.
     */
    public static ArrayList<Pnd2MasBean> getPND2MasBean(String pathFileMaster) {
        ArrayList<Pnd2MasBean> arrRet = null;
        File file = null;
        try {
            String[] splitLine;
            file = new File(pathFileMaster);
            FileInputStream finStream = new FileInputStream(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(finStream, "TIS-620"));
            String line;
            arrRet = new ArrayList();
            int index = 0;
            while ((line = reader.readLine()) != null) {
                if(line.equals("")){
                    continue;
                }
                Pnd2MasBean obj = null;

                splitLine = line.split("\\,", -1);
                // Only the file name PND2_MAS.CSV, in any case, is accepted. Any other name leads
                // to a null result with no E0027 entry.
                switch (file.getName().toUpperCase()) {
                    case "PND2_MAS.CSV":
                        // Trailing empty fields count toward the 26, because of the -1 split limit
                        // above.
                        if(splitLine.length == 26){
                            obj = new Pnd2MasBean(splitLine);
                        }else{
                            logger.error("[E0027] File Name [ " + file.getAbsolutePath() + "] line "+(index+1));
                            LoggerSQLite.log("E0027", "File Name [ " + file.getAbsolutePath() + "] line "+(index+1));
                        }
                        break;
                    default:
                        break;
                }

                if(obj != null){
                    arrRet.add(index, obj);
                    index++;
                }else{
                    // The first malformed line discards all earlier records for this file.
                    arrRet = null;
                    break;
                }

            }

            reader.close();
            finStream.close();

        } catch (Exception e) {
            e.printStackTrace();
            try {
                logger.error("[E0038] File [ " + file.getAbsolutePath() + " ]");
                LoggerSQLite.log("E0038", "File [ " + file.getAbsolutePath() + " ]");
            }catch (ClassNotFoundException ex) {
                java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // The size is printed only when parsing succeeded. A null result prints nothing.
        if (arrRet != null) {
            System.out.println("arrRet >>"+arrRet.size());
        }
        return arrRet;
    }

    /**
     * This reads PND2_DET.CSV with exactly 20 fields per line. A mismatch or a different file name
     * returns null.
     */
    public static ArrayList<Pnd2DetBean> getPND2DetBean(String pathFileDet) {
        ArrayList<Pnd2DetBean> arrRet = null;
        File file = null;
        try {
            String[] splitLine;
            file = new File(pathFileDet);
            FileInputStream finStream = new FileInputStream(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(finStream, "TIS-620"));

            String line; 
            arrRet = new ArrayList();
            int index = 0;
            while ((line = reader.readLine()) != null) {
                if(line.equals("")){
                    continue;
                }
                Pnd2DetBean obj = null;
                splitLine = line.split("\\,", -1);

                switch (file.getName().toUpperCase()) {
                    case "PND2_DET.CSV":
                        // Trailing empty fields are kept by the -1 limit, so blank last columns
                        // still count toward 20.
                        if(splitLine.length == 20){
                            obj = new Pnd2DetBean(splitLine);
                        }else{
                            logger.error("[E0027] File Name [ " + file.getAbsolutePath() + "] line "+(index+1));
                            LoggerSQLite.log("E0027", "File Name [ " + file.getAbsolutePath() + "] line "+(index+1));
                        }
                        break;
                    default:
                        break;
                }

                if(obj != null){
                    arrRet.add(index, obj);
                    index++;
                }else{
                    arrRet = null;
                    break;
                }

            }

            reader.close();
            finStream.close();

        } catch (Exception e) {
            try {
                logger.error("[E0038] File [ " + file.getAbsolutePath() + " ]");
                LoggerSQLite.log("E0038", "File [ " + file.getAbsolutePath() + " ]");
            }catch (ClassNotFoundException ex) {
                java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return arrRet;
    }

    /**
     * This reads PND2_DET_TAX.CSV with exactly 8 fields per line. A mismatch or a different file
     * name returns null.
     */
    public static ArrayList<Pnd2DetTaxBean> getPND2DetTaxBean(String pathFileDetTax) {
        ArrayList<Pnd2DetTaxBean> arrRet = null;
        File file = null;
        try {
            String[] splitLine;
            file = new File(pathFileDetTax);
            FileInputStream finStream = new FileInputStream(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(finStream, "TIS-620"));

            String line; 
            arrRet = new ArrayList();
            int index = 0;
            while ((line = reader.readLine()) != null) {
                if(line.equals("")){
                    continue;
                }
                Pnd2DetTaxBean obj = null;
                splitLine = line.split("\\,", -1);

                switch (file.getName().toUpperCase()) {
                    case "PND2_DET_TAX.CSV":
                        if(splitLine.length == 8){
                            obj = new Pnd2DetTaxBean(splitLine);
                        }else{
                            logger.error("[E0027] File Name [ " + file.getAbsolutePath() + "] line "+(index+1));
                            LoggerSQLite.log("E0027", "File Name [ " + file.getAbsolutePath() + "] line "+(index+1));
                        }
                        break;
                    default:
                        break;
                }

                if(obj != null){
                    arrRet.add(index, obj);
                    index++;
                }else{
                    arrRet = null;
                    break;
                }

            }

            reader.close();
            finStream.close();

        } catch (Exception e) {
            try {
                logger.error("[E0038] File [ " + file.getAbsolutePath() + " ]");
                LoggerSQLite.log("E0038", "File [ " + file.getAbsolutePath() + " ]");
            }catch (ClassNotFoundException ex) {
                java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return arrRet;
    }

    /**
     * This reads PND2_SUM.CSV with exactly 4 fields per line. A mismatch or a different file name
     * returns null.
     */
    public static ArrayList<Pnd2SumBean> getPND2SumBean(String pathFileSum) {
        ArrayList<Pnd2SumBean> arrRet = null;
        File file = null;
        try {
            String[] splitLine;
            file = new File(pathFileSum);
            FileInputStream finStream = new FileInputStream(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(finStream, "TIS-620"));

            String line; 
            arrRet = new ArrayList();
            int index = 0;
            while ((line = reader.readLine()) != null) {
                if(line.equals("")){
                    continue;
                }
                Pnd2SumBean obj = null;
                // This split has no limit, so trailing empty fields are dropped. For example,
                // "a,b,c," yields 3 parts and fails the check below, while "a,,b,c" yields 4 and
                // passes.
                splitLine = line.split("\\,");

                switch (file.getName().toUpperCase()) {
                    case "PND2_SUM.CSV":
                        // The count is taken after trailing empties are removed. A line passes
                        // only when its fourth field is non-empty.
                        if(splitLine.length == 4){
                            obj = new Pnd2SumBean(splitLine);
                        }else{
                            logger.error("[E0027] File Name [ " + file.getAbsolutePath() + "] line "+(index+1));
                            LoggerSQLite.log("E0027", "File Name [ " + file.getAbsolutePath() + "] line "+(index+1));
                        }
                        break;
                    default:
                        break;
                }

                if(obj != null){
                    arrRet.add(index, obj);
                    index++;
                }else{
                    arrRet = null;
                    break;
                }

            }

            reader.close();
            finStream.close();

        } catch (Exception e) {
            try {
                logger.error("[E0038] File [ " + file.getAbsolutePath() + " ]");
                LoggerSQLite.log("E0038", "File [ " + file.getAbsolutePath() + " ]");
            }catch (ClassNotFoundException ex) {
                java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return arrRet;
    }

    /**
     * This reads PND2A_MAS.CSV with exactly 23 fields per line. A mismatch or a different file
     * name returns null.
     */
    public static ArrayList<Pnd2AMasBean> getPND2AMasBean(String pathFileMaster) {
        ArrayList<Pnd2AMasBean> arrRet = null;
        File file = null;
        try {
            String[] splitLine;
            file = new File(pathFileMaster);
            FileInputStream finStream = new FileInputStream(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(finStream, "TIS-620"));
            String line;
            arrRet = new ArrayList();
            int index = 0;
            while ((line = reader.readLine()) != null) {
                if(line.equals("")){
                    continue;
                }
                Pnd2AMasBean obj = null;

                splitLine = line.split("\\,", -1);
                switch (file.getName().toUpperCase()) {
                    case "PND2A_MAS.CSV":
                        // Trailing empty fields count toward the 23, because of the -1 split
                        // limit.
                        if(splitLine.length == 23){
                            obj = new Pnd2AMasBean(splitLine);
                        }else{
                            logger.error("[E0027] File Name [ " + file.getAbsolutePath() + "] line "+(index+1));
                            LoggerSQLite.log("E0027", "File Name [ " + file.getAbsolutePath() + "] line "+(index+1));
                        }
                        break;
                    default:
                        break;
                }

                if(obj != null){
                    arrRet.add(index, obj);
                    index++;
                }else{
                    arrRet = null;
                    break;
                }

            }

            reader.close();
            finStream.close();

        } catch (Exception e) {
            e.printStackTrace();
            try {
                logger.error("[E0038] File [ " + file.getAbsolutePath() + " ]");
                LoggerSQLite.log("E0038", "File [ " + file.getAbsolutePath() + " ]");
            }catch (ClassNotFoundException ex) {
                java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // The size is printed only when a list is returned.
        if (arrRet != null) {
            System.out.println("arrRet >>"+arrRet.size());
        }
        return arrRet;
    }

    /**
     * This reads PND2A_DET.CSV with exactly 17 fields per line. A mismatch or a different file
     * name returns null.
     */
    public static ArrayList<Pnd2ADetBean> getPND2ADetBean(String pathFileDet) {
        ArrayList<Pnd2ADetBean> arrRet = null;
        File file = null;
        try {
            String[] splitLine;
            file = new File(pathFileDet);
            FileInputStream finStream = new FileInputStream(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(finStream, "TIS-620"));

            String line; 
            arrRet = new ArrayList();
            int index = 0;
            while ((line = reader.readLine()) != null) {
                if(line.equals("")){
                    continue;
                }
                Pnd2ADetBean obj = null;
                splitLine = line.split("\\,", -1);

                switch (file.getName().toUpperCase()) {
                    case "PND2A_DET.CSV":
                        if(splitLine.length == 17){
                            obj = new Pnd2ADetBean(splitLine);
                        }else{
                            logger.error("[E0027] File Name [ " + file.getAbsolutePath() + "] line "+(index+1));
                            LoggerSQLite.log("E0027", "File Name [ " + file.getAbsolutePath() + "] line "+(index+1));
                        }
                        break;
                    default:
                        break;
                }

                if(obj != null){
                    arrRet.add(index, obj);
                    index++;
                }else{
                    arrRet = null;
                    break;
                }

            }

            reader.close();
            finStream.close();

        } catch (Exception e) {
            try {
                logger.error("[E0038] File [ " + file.getAbsolutePath() + " ]");
                LoggerSQLite.log("E0038", "File [ " + file.getAbsolutePath() + " ]");
            }catch (ClassNotFoundException ex) {
                java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return arrRet;
    }

    /**
     * This reads PND2A_DET_TAX.CSV with exactly 8 fields per line. A mismatch or a different file
     * name returns null.
     */
    public static ArrayList<Pnd2ADetTaxBean> getPND2ADetTaxBean(String pathFileDetTax) {
        ArrayList<Pnd2ADetTaxBean> arrRet = null;
        File file = null;
        try {
            String[] splitLine;
            file = new File(pathFileDetTax);
            FileInputStream finStream = new FileInputStream(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(finStream, "TIS-620"));

            String line; 
            arrRet = new ArrayList();
            int index = 0;
            while ((line = reader.readLine()) != null) {
                if(line.equals("")){
                    continue;
                }
                Pnd2ADetTaxBean obj = null;
                splitLine = line.split("\\,", -1);

                switch (file.getName().toUpperCase()) {
                    case "PND2A_DET_TAX.CSV":
                        if(splitLine.length == 8){
                            obj = new Pnd2ADetTaxBean(splitLine);
                        }else{
                            logger.error("[E0027] File Name [ " + file.getAbsolutePath() + "] line "+(index+1));
                            LoggerSQLite.log("E0027", "File Name [ " + file.getAbsolutePath() + "] line "+(index+1));
                        }
                        break;
                    default:
                        break;
                }

                if(obj != null){
                    arrRet.add(index, obj);
                    index++;
                }else{
                    arrRet = null;
                    break;
                }

            }

            reader.close();
            finStream.close();

        } catch (Exception e) {
            try {
                logger.error("[E0038] File [ " + file.getAbsolutePath() + " ]");
                LoggerSQLite.log("E0038", "File [ " + file.getAbsolutePath() + " ]");
            }catch (ClassNotFoundException ex) {
                java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return arrRet;
    }

    /**
     * This reads PND2A_SUM.CSV with exactly 4 fields per line. Unlike getPND2SumBean, trailing
     * empty fields are kept here, so "a,b,c," counts as 4 fields and is accepted.
     */
    public static ArrayList<Pnd2ASumBean> getPND2ASumBean(String pathFileSum) {
        ArrayList<Pnd2ASumBean> arrRet = null;
        File file = null;
        try {
            String[] splitLine;
            file = new File(pathFileSum);
            FileInputStream finStream = new FileInputStream(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(finStream, "TIS-620"));

            String line; 
            arrRet = new ArrayList();
            int index = 0;
            while ((line = reader.readLine()) != null) {
                if(line.equals("")){
                    continue;
                }
                Pnd2ASumBean obj = null;
                // The -1 limit keeps trailing empties, so a blank last column still gives 4 parts.
                splitLine = line.split("\\,", -1);

                switch (file.getName().toUpperCase()) {
                    case "PND2A_SUM.CSV":
                        if(splitLine.length == 4){
                            obj = new Pnd2ASumBean(splitLine);
                        }else{
                            logger.error("[E0027] File Name [ " + file.getAbsolutePath() + "] line "+(index+1));
                            LoggerSQLite.log("E0027", "File Name [ " + file.getAbsolutePath() + "] line "+(index+1));
                        }
                        break;
                    default:
                        break;
                }

                if(obj != null){
                    arrRet.add(index, obj);
                    index++;
                }else{
                    arrRet = null;
                    break;
                }

            }

            reader.close();
            finStream.close();

        } catch (Exception e) {
            try {
                logger.error("[E0038] File [ " + file.getAbsolutePath() + " ]");
                LoggerSQLite.log("E0038", "File [ " + file.getAbsolutePath() + " ]");
            }catch (ClassNotFoundException ex) {
                java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return arrRet;
    }
}
