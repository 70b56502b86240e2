/*
 * Turns CSV form data into the pipe-delimited text files that get packaged and uploaded, and
 * stores a row per submitted source file in a local SQLite table. Each get…Bean reader reads one
 * TIS-620 CSV whose upper-cased name must match a fixed name, builds one bean per non-blank row,
 * and returns null if any row or the name is wrong. The writeControlFile… and writeDataFile…
 * methods turn those beans into a control file ending "01.txt" and a data file ending "02.txt",
 * named from master-bean fields. createAndUploadSVSFile derives every artifact name from the
 * control-file path, then encrypts, signs, zips, splits and uploads the files. writeDataFilePND1
 * stores its page and record numbering in static fields of FileUtils.
 */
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
import th.go.rd.wht.rdform.svs.bean.Pnd1DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1MasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd3DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd3DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd3MasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd53DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd53DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd53MasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ADetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ADetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1AMasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASDetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASDetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASMasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASumBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1SumBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASSumBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2ADetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2ADetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2AMasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2ASumBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2MasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2SumBean;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.OutputStreamWriter;
import java.io.IOException;
import th.go.rd.wht.rdform.svs.bean.Db01MasBean;
import java.security.cert.X509Certificate;
import java.sql.Connection;
import java.sql.PreparedStatement;
import th.go.rd.wht.rdform.connection.SQLiteConnection;
import th.go.rd.wht.rdform.svs.bean.WhtForm;
import th.go.rd.wht.rdform.webservice.dto.UploadFileResponseDTO;

/**
 * Only static methods and one static logger, so instances hold no state. The only state shared
 * between calls is FileUtils.lastPageNo and FileUtils.lastSeqNo, which writeDataFilePND1 sets.
 */
public class SVSUtils {
	/**
	 * Log4j logger used by every method. In the readers, E-coded errors are also sent to
	 * LoggerSQLite under the same code.
	 */
	static final Logger logger = Logger.getLogger(SVSUtils.class);
        
	// The readers below return null when the file name does not match or a line has the wrong column count.
	public static ArrayList<Pnd3MasBean> getPND3MasBean(String pathFileMaster) {
		// Reads a PND3 master CSV into one bean per non-blank row. Each row must split into
		// exactly 29 fields and is built with the constructor's second argument set to false. An
		// empty or all-blank file gives an empty list, not null, so callers that need at least one
		// row must also check the size.
		ArrayList<Pnd3MasBean> arrRet = null;

		// Declared outside the try so the catch block can put the file's absolute path in its
		// E0038 message.
		File file = null;
		try {
			file = new File(pathFileMaster);
			FileInputStream finStream = new FileInputStream(file);
			// TIS-620 is the Thai single-byte charset. Every reader decodes with it and every
			// writer below encodes with it, so bytes are read and written the same way.
			BufferedReader reader = new BufferedReader(new InputStreamReader(finStream, "TIS-620"));
			// The list is created only after the file opens. If opening fails, control jumps to
			// the catch with the result still null.
			arrRet = new ArrayList<Pnd3MasBean>();
			String line;
			int lineNo = 0;
			while ((line = reader.readLine()) != null) {
				// Blank lines are skipped without advancing lineNo, so the row numbers in E0027
				// messages count only non-blank rows. A file whose first line is blank and whose
				// second line is bad reports row 1.
				if (line.equals("")) {
					continue;
				}
				Object obj = null;
				// A limit of -1 keeps trailing empty fields, so "a,b," gives three fields, not
				// two, and the field counts below include empty trailing columns. Quotes are not
				// handled, so a comma inside a value adds a field and fails the count check.
				String arrRow[] = line.split("\\,", -1);
				// The switch tests the file's own name upper-cased, so "pnd3_mas.csv" is accepted.
				// Any other name leaves obj null on the first row, and the method returns null
				// without logging E0027.
				switch (file.getName().toUpperCase()) {
				case "PND3_MAS.CSV":
					if(arrRow.length==29){
						obj = new Pnd3MasBean(arrRow,false);
					}else{
						// lineNo + 1 is reported so the first non-blank row counts as row 1. The
						// same row is logged to Log4j and to SQLite.
						logger.error(
								"[E0027] File Name [ " + file.getAbsolutePath() + "] line " + (lineNo + 1));
						LoggerSQLite.log("E0027",
								"File Name [ " + file.getAbsolutePath() + "] line " + (lineNo + 1));
					}
					break;
				}
				// One bad row throws away everything read so far. The list is dropped and reading
				// stops, so callers only ever get either every row or null.
				if (obj == null) {
					arrRet = null;
					break;
				}
				// Adding at index lineNo is the same as appending, because lineNo always equals
				// the list size here: it starts at 0 and grows only after a successful add.
				arrRet.add(lineNo, (Pnd3MasBean) obj);
				lineNo++;
			}
			// Reached both after the last line and after the break above. On the null-result path
			// the streams are still closed here.
			reader.close();
			finStream.close();
		} catch (Exception e) {
			arrRet = null;
			// LoggerSQLite.log is declared to throw ClassNotFoundException and SQLException. Both
			// are caught and sent to java.util.logging under FileUtils' class name, so a logging
			// failure never escapes the reader.
			try {
				logger.error("[E0038] File [ " + file.getAbsolutePath() + " ]");
				LoggerSQLite.log("E0038", "File [ " + file.getAbsolutePath() + " ]");
			} catch (ClassNotFoundException ex) {
				java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
			} catch (SQLException ex) {
				java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
		// Either the full list of beans in file order or null; callers must test for null before
		// use.
		return arrRet;
	}
	
	
	/**
	 * Same read-check-collect loop as the master reader, applied to PND3_DET.CSV. A row must have
	 * exactly 18 fields and is passed whole to the one-argument Pnd3DetBean constructor. The order
	 * of the returned list is the order writeDataFilePND3 relies on when matching FORM_SEQ.
	 */
	public static ArrayList<Pnd3DetBean> getPND3DetBean(String pathFileMaster) {
		ArrayList<Pnd3DetBean> arrRet = null;

		File file = null;
		try {
			file = new File(pathFileMaster);
			FileInputStream finStream = new FileInputStream(file);
			BufferedReader reader = new BufferedReader(new InputStreamReader(finStream, "TIS-620"));
			arrRet = new ArrayList<Pnd3DetBean>();
			String line;
			int lineNo = 0;
			while ((line = reader.readLine()) != null) {
				// Blank rows are ignored and do not count toward the reported row numbers.
				if (line.equals("")) {
					continue;
				}
				Object obj = null;
				// Split with -1 keeps empty trailing columns, so a row that ends in commas still
				// counts all 18 fields.
				String arrRow[] = line.split("\\,", -1);
				switch (file.getName().toUpperCase()) {
				case "PND3_DET.CSV":
					// A row of 17 or 19 fields logs E0027 with its non-blank row number and causes
					// the whole file to be rejected below.
					if(arrRow.length==18){
						obj = new Pnd3DetBean(arrRow);
					}else{
						logger.error(
								"[E0027] File Name [ " + file.getAbsolutePath() + "] line " + (lineNo + 1));
						LoggerSQLite.log("E0027",
								"File Name [ " + file.getAbsolutePath() + "] line " + (lineNo + 1));
					}
					break;
				}
				// A null obj can come from a bad field count or from a file name other than
				// PND3_DET.CSV in any letter case; both give a null result.
				if (obj == null) {
					arrRet = null;
					break;
				}
				// Appends in file order, with lineNo tracking the list size.
				arrRet.add(lineNo, (Pnd3DetBean) obj);
				lineNo++;
			}
			reader.close();
			finStream.close();
		} catch (Exception e) {
			arrRet = null;
			try {
				logger.error("[E0038] File [ " + file.getAbsolutePath() + " ]");
				LoggerSQLite.log("E0038", "File [ " + file.getAbsolutePath() + " ]");
			} catch (ClassNotFoundException ex) {
				java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
			} catch (SQLException ex) {
				java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
		return arrRet;
	}
	
	/**
	 * Reads PND3_DET_TAX.CSV. Each row needs exactly 10 fields and is built with the constructor's
	 * second argument set to false, as for the master file. writeDataFilePND3 and
	 * writeDataFilePND3A expect these rows grouped by FORM_SEQ in the same order as the detail
	 * list.
	 */
	public static ArrayList<Pnd3DetTaxBean> getPND3DetTaxBean(String pathFileDetTax) {
		ArrayList<Pnd3DetTaxBean> arrRet = null;

		File file = null;
		try {
			file = new File(pathFileDetTax);
			FileInputStream finStream = new FileInputStream(file);
			BufferedReader reader = new BufferedReader(new InputStreamReader(finStream, "TIS-620"));
			arrRet = new ArrayList<Pnd3DetTaxBean>();
			String line;
			int lineNo = 0;
			while ((line = reader.readLine()) != null) {
				// Empty lines are skipped, and the row counter is not advanced for them.
				if (line.equals("")) {
					continue;
				}
				Object obj = null;
				String arrRow[] = line.split("\\,", -1);
				switch (file.getName().toUpperCase()) {
				// The case label is the only accepted name after upper-casing; any other file name
				// gives null on its first non-blank row.
				case "PND3_DET_TAX.CSV":
					// Exactly 10 fields after the -1 split, so trailing empty columns still count.
					if(arrRow.length==10){
						obj = new Pnd3DetTaxBean(arrRow,false);
					}else{
						logger.error(
								"[E0027] File Name [ " + file.getAbsolutePath() + "] line " + (lineNo + 1));
						LoggerSQLite.log("E0027",
								"File Name [ " + file.getAbsolutePath() + "] line " + (lineNo + 1));
					}
					break;
				}
				// The first bad row empties the result to null and ends reading.
				if (obj == null) {
					arrRet = null;
					break;
				}
				// The index is the current size, so this appends.
				arrRet.add(lineNo, (Pnd3DetTaxBean) obj);
				lineNo++;
			}
			reader.close();
			finStream.close();
		} catch (Exception e) {
			arrRet = null;
			try {
				logger.error("[E0038] File [ " + file.getAbsolutePath() + " ]");
				LoggerSQLite.log("E0038", "File [ " + file.getAbsolutePath() + " ]");
			} catch (ClassNotFoundException ex) {
				java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
			} catch (SQLException ex) {
				java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
		return arrRet;
	}
	
	
	//---------------------PDN 53--------------------------------
		public static ArrayList<Pnd53MasBean> getPND53MasBean(String pathFileMaster) {
		// PND53 master reader: PND53_MAS.CSV rows of exactly 30 fields, each passed to the
		// one-argument Pnd53MasBean constructor. It returns null on a wrong name, a bad field
		// count or any exception; an empty file gives an empty list.
		ArrayList<Pnd53MasBean> arrRet = null;
		File file = null;
		try {
			file = new File(pathFileMaster);
			FileInputStream finStream = new FileInputStream(file);
			BufferedReader reader = new BufferedReader(new InputStreamReader(finStream, "TIS-620"));
			arrRet = new ArrayList<Pnd53MasBean>();
			String line;
			int lineNo = 0;
			while ((line = reader.readLine()) != null) {
				// Blank lines are not counted in the row number reported by E0027.
				if (line.equals("")) {
					continue;
				}
				Object obj = null;
				String arrRow[] = line.split("\\,", -1);
				switch (file.getName().toUpperCase()) {
				case "PND53_MAS.CSV":
					// 30 fields, counting empty trailing ones kept by the -1 split.
					if(arrRow.length==30){
						obj = new Pnd53MasBean(arrRow);
					}else{
						logger.error(
								"[E0027] File Name [ " + file.getAbsolutePath() + "] line " + (lineNo + 1));
						LoggerSQLite.log("E0027",
								"File Name [ " + file.getAbsolutePath() + "] line " + (lineNo + 1));
					}
					break;
				}
				// A single failing row makes the method return null rather than a partial list.
				if (obj == null) {
					arrRet = null;
					break;
				}
				arrRet.add(lineNo, (Pnd53MasBean) obj);
				lineNo++;
			}
			reader.close();
			finStream.close();
		} catch (Exception e) {
			arrRet = null;
			try {
				logger.error("[E0038] File [ " + file.getAbsolutePath() + " ]");
				LoggerSQLite.log("E0038", "File [ " + file.getAbsolutePath() + " ]");
			} catch (ClassNotFoundException ex) {
				java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
			} catch (SQLException ex) {
				java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
		return arrRet;
	}

	/**
	 * PND53 detail reader: PND53_DET.CSV rows of exactly 19 fields into Pnd53DetBean. The list
	 * keeps file order, which writeDataFilePND53 relies on to match its tax rows by FORM_SEQ.
	 */
	public static ArrayList<Pnd53DetBean> getPND53DetBean(String pathFileDet) {
		ArrayList<Pnd53DetBean> arrRet = null;
		File file = null;
		try {
			file = new File(pathFileDet);
			FileInputStream finStream = new FileInputStream(file);
			BufferedReader reader = new BufferedReader(new InputStreamReader(finStream, "TIS-620"));
			arrRet = new ArrayList<Pnd53DetBean>();
			String line;
			int lineNo = 0;
			while ((line = reader.readLine()) != null) {
				if (line.equals("")) {
					continue;
				}
				Object obj = null;
				// -1 keeps trailing empty fields so a row ending in commas still reaches 19.
				String arrRow[] = line.split("\\,", -1);
				switch (file.getName().toUpperCase()) {
				case "PND53_DET.CSV":
					// Any other count logs E0027 for that non-blank row and fails the file.
					if(arrRow.length==19){
						obj = new Pnd53DetBean(arrRow);
					}else{
						logger.error(
								"[E0027] File Name [ " + file.getAbsolutePath() + "] line " + (lineNo + 1));
						LoggerSQLite.log("E0027",
								"File Name [ " + file.getAbsolutePath() + "] line " + (lineNo + 1));
					}
					break;
				}
				// A null bean, from either a bad count or a wrong name, drops everything read.
				if (obj == null) {
					arrRet = null;
					break;
				}
				arrRet.add(lineNo, (Pnd53DetBean) obj);
				lineNo++;
			}
			reader.close();
			finStream.close();
		} catch (Exception e) {
			arrRet = null;
			try {
				logger.error("[E0038] File [ " + file.getAbsolutePath() + " ]");
				LoggerSQLite.log("E0038", "File [ " + file.getAbsolutePath() + " ]");
			} catch (ClassNotFoundException ex) {
				java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
			} catch (SQLException ex) {
				java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
		return arrRet;
	}

	/**
	 * PND53 tax-row reader: PND53_DET_TAX.CSV rows of exactly 10 fields into Pnd53DetTaxBean via
	 * its one-argument constructor. Rows must be grouped by FORM_SEQ in detail order for
	 * writeDataFilePND53.
	 */
	public static ArrayList<Pnd53DetTaxBean> getPND53DetTaxBean(String pathFileDetTax) {
		ArrayList<Pnd53DetTaxBean> arrRet = null;

		File file = null;
		try {
			file = new File(pathFileDetTax);
			FileInputStream finStream = new FileInputStream(file);
			BufferedReader reader = new BufferedReader(new InputStreamReader(finStream, "TIS-620"));
			arrRet = new ArrayList<Pnd53DetTaxBean>();
			String line;
			int lineNo = 0;
			while ((line = reader.readLine()) != null) {
				if (line.equals("")) {
					continue;
				}
				Object obj = null;
				String arrRow[] = line.split("\\,", -1);
				switch (file.getName().toUpperCase()) {
				case "PND53_DET_TAX.CSV":
					// 10 fields exactly; other counts reject the file with E0027.
					if(arrRow.length==10){
						obj = new Pnd53DetTaxBean(arrRow);
					}else{
						logger.error(
								"[E0027] File Name [ " + file.getAbsolutePath() + "] line " + (lineNo + 1));
						LoggerSQLite.log("E0027",
								"File Name [ " + file.getAbsolutePath() + "] line " + (lineNo + 1));
					}
					break;
				}
				// One bad row discards the list, so the writer never sees a partial file.
				if (obj == null) {
					arrRet = null;
					break;
				}
				arrRet.add(lineNo, (Pnd53DetTaxBean) obj);
				lineNo++;
			}
			reader.close();
			finStream.close();
		} catch (Exception e) {
			arrRet = null;
			try {
				logger.error("[E0038] File [ " + file.getAbsolutePath() + " ]");
				LoggerSQLite.log("E0038", "File [ " + file.getAbsolutePath() + " ]");
			} catch (ClassNotFoundException ex) {
				java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
			} catch (SQLException ex) {
				java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
		return arrRet;
	}
	//---------------------PDN 53 end-----------------------------
	//---------------------PDN 1 ---------------------------------
	public static ArrayList<Pnd1MasBean> getPND1MasBean(String pathFileMaster) {
		// PND1 master reader: PND1_MAS.CSV rows of exactly 26 fields into Pnd1MasBean. It also
		// prints the stack trace on failure and the row count on success to the standard streams.
		// The null and empty-file rules match the other readers.
		ArrayList<Pnd1MasBean> arrRet = null;
		File file = null;
		try {
			file = new File(pathFileMaster);
			FileInputStream finStream = new FileInputStream(file);
			BufferedReader reader = new BufferedReader(new InputStreamReader(finStream, "TIS-620"));
			arrRet = new ArrayList<Pnd1MasBean>();
			String line;
			int lineNo = 0;
			while ((line = reader.readLine()) != null) {
				if (line.equals("")) {
					continue;
				}
				Object obj = null;
				// Trailing empty fields are kept by the -1 limit and count toward the 26.
				String arrRow[] = line.split("\\,", -1);
				switch (file.getName().toUpperCase()) {
				case "PND1_MAS.CSV":
					if(arrRow.length==26){
						obj = new Pnd1MasBean(arrRow);
					}else{
						logger.error(
								"[E0027] File Name [ " + file.getAbsolutePath() + "] line " + (lineNo + 1));
						LoggerSQLite.log("E0027",
								"File Name [ " + file.getAbsolutePath() + "] line " + (lineNo + 1));
					}
					break;
				}
				// A bad count or wrong file name leaves obj null; the list becomes null and
				// reading stops.
				if (obj == null) {
					arrRet = null;
					break;
				}
				arrRet.add(lineNo, (Pnd1MasBean) obj);
				lineNo++;
			}
			reader.close();
			finStream.close();
		} catch (Exception e) {
			arrRet = null;
			// Besides the E0038 entries, this reader prints the exception's stack trace to
			// standard error.
			e.printStackTrace();
			try {
				logger.error("[E0038] File [ " + file.getAbsolutePath() + " ]");
				LoggerSQLite.log("E0038", "File [ " + file.getAbsolutePath() + " ]");
			} catch (ClassNotFoundException ex) {
				java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
			} catch (SQLException ex) {
				java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
		// Prints the row count to standard output only when the read succeeded; nothing is printed
		// for a null result.
		if (arrRet != null) {
			System.out.println("arrRet >>"+arrRet.size());
		}
		return arrRet;
	}

	/**
	 * PND1 detail reader: PND1_DET.CSV rows of exactly 6 fields into Pnd1DetBean.
	 * writeDataFilePND1 matches each bean's SeqNo against the tax rows' RefSeqNo in list order.
	 */
	public static ArrayList<Pnd1DetBean> getPND1DetBean(String pathFileDet) {
		ArrayList<Pnd1DetBean> arrRet = null;
		File file = null;
		try {
			file = new File(pathFileDet);
			FileInputStream finStream = new FileInputStream(file);
			BufferedReader reader = new BufferedReader(new InputStreamReader(finStream, "TIS-620"));
			arrRet = new ArrayList<Pnd1DetBean>();
			String line;
			int lineNo = 0;
			while ((line = reader.readLine()) != null) {
				if (line.equals("")) {
					continue;
				}
				Object obj = null;
				// Empty trailing columns count, because of the -1 split limit.
				String arrRow[] = line.split("\\,", -1);
				switch (file.getName().toUpperCase()) {
				case "PND1_DET.CSV":
					// Exactly 6 fields; any other count logs E0027 and fails the file.
					if(arrRow.length==6){
						obj = new Pnd1DetBean(arrRow);
					}else{
						logger.error(
								"[E0027] File Name [ " + file.getAbsolutePath() + "] line " + (lineNo + 1));
						LoggerSQLite.log("E0027",
								"File Name [ " + file.getAbsolutePath() + "] line " + (lineNo + 1));
					}
					break;
				}
				// null here means the file is rejected as a whole.
				if (obj == null) {
					arrRet = null;
					break;
				}
				arrRet.add(lineNo, (Pnd1DetBean) obj);
				lineNo++;
			}
			reader.close();
			finStream.close();
		} catch (Exception e) {
			arrRet = null;
			try {
				logger.error("[E0038] File [ " + file.getAbsolutePath() + " ]");
				LoggerSQLite.log("E0038", "File [ " + file.getAbsolutePath() + " ]");
			} catch (ClassNotFoundException ex) {
				java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
			} catch (SQLException ex) {
				java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
		return arrRet;
	}

	/**
	 * PND1 tax-row reader: PND1_DET_TAX.CSV rows of exactly 8 fields into Pnd1DetTaxBean. Rows
	 * must be grouped by RefSeqNo in the same order as the detail rows for writeDataFilePND1 to
	 * write them.
	 */
	public static ArrayList<Pnd1DetTaxBean> getPND1DetTaxBean(String pathFileDetTax) {
		ArrayList<Pnd1DetTaxBean> arrRet = null;

		File file = null;
		try {
			file = new File(pathFileDetTax);
			FileInputStream finStream = new FileInputStream(file);
			BufferedReader reader = new BufferedReader(new InputStreamReader(finStream, "TIS-620"));
			arrRet = new ArrayList<Pnd1DetTaxBean>();
			String line;
			int lineNo = 0;
			while ((line = reader.readLine()) != null) {
				if (line.equals("")) {
					continue;
				}
				Object obj = null;
				String arrRow[] = line.split("\\,", -1);
				switch (file.getName().toUpperCase()) {
				case "PND1_DET_TAX.CSV":
					// Prints every row's field count to standard output before the check,
					// including for rows that pass.
					System.out.println(arrRow.length);
					// 8 fields exactly, counting trailing empties kept by the -1 split.
					if(arrRow.length==8){
						obj = new Pnd1DetTaxBean(arrRow);
					}else{
						logger.error(
								"[E0027] File Name [ " + file.getAbsolutePath() + "] line " + (lineNo + 1));
						LoggerSQLite.log("E0027",
								"File Name [ " + file.getAbsolutePath() + "] line " + (lineNo + 1));
					}
					break;
				}
				// The first bad row ends reading and returns null.
				if (obj == null) {
					arrRet = null;
					break;
				}
				arrRet.add(lineNo, (Pnd1DetTaxBean) obj);
				lineNo++;
			}
			reader.close();
			finStream.close();
		} catch (Exception e) {
			arrRet = null;
			try {
				logger.error("[E0038] File [ " + file.getAbsolutePath() + " ]");
				LoggerSQLite.log("E0038", "File [ " + file.getAbsolutePath() + " ]");
			} catch (ClassNotFoundException ex) {
				java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
			} catch (SQLException ex) {
				java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
		return arrRet;
	}

	//---------------------PDN 1 end------------------------------



	public static ArrayList<Pnd1SumBean> getPND1SumBean(String pathFileSum) {
		// PND1 summary reader: PND1_SUM.CSV rows of exactly 6 fields into Pnd1SumBean.
		// writeControlFilePND1 places these beans into income-type slots. The rules match the
		// other readers: blank lines are skipped, and any bad row or wrong name gives null.
		ArrayList<Pnd1SumBean> arrRet = null;
		File file = null;
		Pnd1SumBean obj;
		String line;
		// Counts accepted rows. It equals the list size and is the row number reported, minus one.
		int index = 0;
		try {
			file = new File(pathFileSum);
			FileInputStream finStream = new FileInputStream(file);
			BufferedReader reader = new BufferedReader(new InputStreamReader(finStream, "TIS-620"));
			arrRet = new ArrayList<Pnd1SumBean>();

			while ((line = reader.readLine()) != null) {
				if (line.equals("")) {
					continue;
				}
				obj = null;
				String lineSplit[] = line.split("\\,", -1);

				switch (file.getName().toUpperCase()) {
				case "PND1_SUM.CSV":
					// Exactly 6 fields after the -1 split; other counts log E0027 and reject the
					// file.
					if (lineSplit.length == 6) {
						obj = new Pnd1SumBean(lineSplit);
					} else {
						logger.error("[E0027] File Name [ " + file.getAbsolutePath() + "] line " + (index + 1));
						LoggerSQLite.log("E0027", "File Name [ " + file.getAbsolutePath() + "] line " + (index + 1));
					}

					break;
				}

				// Add first, then advance index, so index always equals the list size.
				if (obj != null) {
					arrRet.add(index, obj);
				} else {
					// Dropping the list on the first bad row gives callers all rows or null, never
					// part of a file.
					arrRet = null;
					break;
				}

				index++;
			}
			reader.close();
			finStream.close();
		} catch (Exception e) {
			arrRet = null;
			try {

				logger.error("[E0038] File [ " + file.getAbsolutePath() + " ]");
				LoggerSQLite.log("E0038", "File [ " + file.getAbsolutePath() + " ]");
			} catch (ClassNotFoundException | SQLException ex) {
				java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
		return arrRet;
	}

	/**
	 * PND1A master reader: PND1A_MAS.CSV rows of exactly 23 fields into Pnd1AMasBean. It prints
	 * each accepted row's index, prints a stack trace on failure, and prints the final size. The
	 * null and empty rules are the same as in the other readers.
	 */
	public static ArrayList<Pnd1AMasBean> getPND1AMasBean(String pathFileMaster) {
		ArrayList<Pnd1AMasBean> arrRet = null;
		File file = null;
		Pnd1AMasBean obj;
		String line;
		int index = 0;
		try {
			file = new File(pathFileMaster);
			FileInputStream finStream = new FileInputStream(file);
			BufferedReader reader = new BufferedReader(new InputStreamReader(finStream, "TIS-620"));
			arrRet = new ArrayList<Pnd1AMasBean>();

			while ((line = reader.readLine()) != null) {
				if (line.equals("")) {
					continue;
				}

				obj = null;
				String lineSplit[] = line.split("\\,", -1);

				// Only PND1A_MAS.CSV, in any letter case, is accepted; other names give null on
				// the first non-blank row.
				switch (file.getName().toUpperCase()) {
				case "PND1A_MAS.CSV":
					// 23 fields, including empty trailing ones kept by the -1 split.
					if (lineSplit.length == 23) {
						obj = new Pnd1AMasBean(lineSplit);
					} else {
						logger.error("[E0027] File Name [ " + file.getAbsolutePath() + "] line " + (index + 1));
						LoggerSQLite.log("E0027", "File Name [ " + file.getAbsolutePath() + "] line " + (index + 1));
					}

					break;
				}

				if (obj != null) {
					arrRet.add(index, obj);
					// Debug output of the zero-based index of each accepted row, on standard
					// output.
					System.out.println("I >>" + index);

				} else {
					arrRet = null;
					break;
				}

				index++;
			}
			reader.close();
			finStream.close();
		} catch (Exception e) {
			arrRet = null;
			// The stack trace goes to standard error in addition to the E0038 entries.
			e.printStackTrace();
			try {
				logger.error("[E0038] File [ " + file.getAbsolutePath() + " ]");
				LoggerSQLite.log("E0038", "File [ " + file.getAbsolutePath() + " ]");
			} catch (ClassNotFoundException | SQLException ex) {
				java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
		// Runs on both the success and failure paths. It prints 0 for a null result, so 0 can mean
		// an empty file or a failure.
		System.out.println("arrRet >>" + (arrRet == null ? 0 : arrRet.size()));
		return arrRet;
	}

	/**
	 * PND1A detail reader: PND1A_DET.CSV rows of exactly 17 fields into Pnd1ADetBean; the
	 * parameter name notwithstanding, the name check requires the detail file. writeDataFilePND1A
	 * matches these by SeqNo in list order.
	 */
	public static ArrayList<Pnd1ADetBean> getPND1ADetBean(String pathFileDetTax) {
		ArrayList<Pnd1ADetBean> arrRet = null;
		File file = null;
		Pnd1ADetBean obj;
		String line;
		int index = 0;
		try {
			file = new File(pathFileDetTax);
			FileInputStream finStream = new FileInputStream(file);
			BufferedReader reader = new BufferedReader(new InputStreamReader(finStream, "TIS-620"));
			arrRet = new ArrayList<Pnd1ADetBean>();

			while ((line = reader.readLine()) != null) {
				if (line.equals("")) {
					continue;
				}
				obj = null;
				// -1 keeps empty trailing fields in the count.
				String lineSplit[] = line.split("\\,", -1);

				switch (file.getName().toUpperCase()) {
				case "PND1A_DET.CSV":
					// Exactly 17 fields; other counts log E0027 with the non-blank row number.
					if (lineSplit.length == 17) {
						obj = new Pnd1ADetBean(lineSplit);
					} else {
						logger.error("[E0027] File Name [ " + file.getAbsolutePath() + "] line " + (index + 1));
						LoggerSQLite.log("E0027", "File Name [ " + file.getAbsolutePath() + "] line " + (index + 1));
					}

					break;
				}

				// Append while rows are good; the first bad row turns the result into null.
				if (obj != null) {
					arrRet.add(index, obj);
				} else {
					arrRet = null;
					break;
				}

				index++;
			}
			reader.close();
			finStream.close();
		} catch (Exception e) {
			arrRet = null;
			try {
				logger.error("[E0038] File [ " + file.getAbsolutePath() + " ]");
				LoggerSQLite.log("E0038", "File [ " + file.getAbsolutePath() + " ]");
			} catch (ClassNotFoundException | SQLException ex) {
				java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
		return arrRet;
	}

	/**
	 * PND1A tax-row reader: PND1A_DET_TAX.CSV rows of exactly 8 fields into Pnd1ADetTaxBean. Rows
	 * must be grouped by RefSeqNo in detail order for writeDataFilePND1A.
	 */
	public static ArrayList<Pnd1ADetTaxBean> getPND1ADetTaxBean(String pathFileDetTax) {
		ArrayList<Pnd1ADetTaxBean> arrRet = null;
		File file = null;
		Pnd1ADetTaxBean obj;
		String line;
		int index = 0;
		try {
			file = new File(pathFileDetTax);
			FileInputStream finStream = new FileInputStream(file);
			BufferedReader reader = new BufferedReader(new InputStreamReader(finStream, "TIS-620"));
			arrRet = new ArrayList<Pnd1ADetTaxBean>();

			while ((line = reader.readLine()) != null) {
				if (line.equals("")) {
					continue;
				}
				obj = null;
				String lineSplit[] = line.split("\\,", -1);

				switch (file.getName().toUpperCase()) {
				case "PND1A_DET_TAX.CSV":

					// 8 fields exactly, with empty trailing columns counted.
					if (lineSplit.length == 8) {
						obj = new Pnd1ADetTaxBean(lineSplit);
					} else {
						logger.error("[E0027] File Name [ " + file.getAbsolutePath() + "] line " + (index + 1));
						LoggerSQLite.log("E0027", "File Name [ " + file.getAbsolutePath() + "] line " + (index + 1));
					}

					break;
				}

				// Success appends; failure discards the list and stops reading.
				if (obj != null) {
					arrRet.add(index, obj);
				} else {
					arrRet = null;
					break;
				}

				index++;
			}
			reader.close();
			finStream.close();

		} catch (Exception e) {
			arrRet = null;
			try {
				logger.error("[E0038] File [ " + file.getAbsolutePath() + " ]");
				LoggerSQLite.log("E0038", "File [ " + file.getAbsolutePath() + " ]");
			} catch (ClassNotFoundException | SQLException ex) {
				java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
		return arrRet;
	}

	/**
	 * PND1A summary reader: PND1A_SUM.CSV rows of exactly 6 fields into Pnd1ASumBean, which
	 * writeControlFilePND1A slots by income type. Any bad row or wrong name gives null.
	 */
	public static ArrayList<Pnd1ASumBean> getPND1ASumBean(String pathFileSum) {
		ArrayList<Pnd1ASumBean> arrRet = null;
		File file = null;
		Pnd1ASumBean obj;
		String line;
		int index = 0;
		try {
			file = new File(pathFileSum);
			FileInputStream finStream = new FileInputStream(file);
			BufferedReader reader = new BufferedReader(new InputStreamReader(finStream, "TIS-620"));
			arrRet = new ArrayList<Pnd1ASumBean>();

			while ((line = reader.readLine()) != null) {
				if (line.equals("")) {
					continue;
				}
				obj = null;
				String lineSplit[] = line.split("\\,", -1);

				switch (file.getName().toUpperCase()) {
				case "PND1A_SUM.CSV":
					// Exactly 6 fields after the -1 split.
					if (lineSplit.length == 6) {
						obj = new Pnd1ASumBean(lineSplit);
					} else {
						logger.error("[E0027] File Name [ " + file.getAbsolutePath() + "] line " + (index + 1));
						LoggerSQLite.log("E0027", "File Name [ " + file.getAbsolutePath() + "] line " + (index + 1));
					}
					break;
				}
				// index grows only after a successful add, matching the list size.
				if (obj != null) {
					arrRet.add(index, obj);
				} else {
					arrRet = null;
					break;
				}
				index++;
			}

			reader.close();
			finStream.close();
		} catch (Exception e) {
			arrRet = null;
			try {
				logger.error("[E0038] File [ " + file.getAbsolutePath() + " ]");
				LoggerSQLite.log("E0038", "File [ " + file.getAbsolutePath() + " ]");
			} catch (ClassNotFoundException | SQLException ex) {
				java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
		return arrRet;
	}

	/**
	 * PND1AS master reader: PND1AS_MAS.CSV rows of exactly 23 fields into Pnd1ASMasBean. On
	 * failure it prints a stack trace, and it always prints the final size (0 when the result is
	 * null).
	 */
	public static ArrayList<Pnd1ASMasBean> getPND1ASMasBean(String pathFileMaster) {
		ArrayList<Pnd1ASMasBean> arrRet = null;
		File file = null;
		Pnd1ASMasBean obj;
		String line;
		int index = 0;
		try {
			file = new File(pathFileMaster);
			FileInputStream finStream = new FileInputStream(file);
			BufferedReader reader = new BufferedReader(new InputStreamReader(finStream, "TIS-620"));
			arrRet = new ArrayList<Pnd1ASMasBean>();

			while ((line = reader.readLine()) != null) {
				if (line.equals("")) {
					continue;
				}

				obj = null;
				String lineSplit[] = line.split("\\,", -1);

				switch (file.getName().toUpperCase()) {
				// Only this upper-cased name passes; a file named for another form gives null.
				case "PND1AS_MAS.CSV":
					// 23 fields, counting empty trailing columns.
					if (lineSplit.length == 23) {
						obj = new Pnd1ASMasBean(lineSplit);
					} else {
						logger.error("[E0027] File Name [ " + file.getAbsolutePath() + "] line " + (index + 1));
						LoggerSQLite.log("E0027", "File Name [ " + file.getAbsolutePath() + "] line " + (index + 1));
					}

					break;
				}

				if (obj != null) {
					arrRet.add(index, obj);
				} else {
					arrRet = null;
					break;
				}

				index++;
			}
			reader.close();
			finStream.close();
		} catch (Exception e) {
			arrRet = null;
			e.printStackTrace();
			try {
				logger.error("[E0038] File [ " + file.getAbsolutePath() + " ]");
				LoggerSQLite.log("E0038", "File [ " + file.getAbsolutePath() + " ]");
			} catch (ClassNotFoundException | SQLException ex) {
				java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
		// Printed on every path; 0 means either an empty file or a failed read.
		System.out.println("arrRet >>" + (arrRet == null ? 0 : arrRet.size()));
		return arrRet;
	}

	/**
	 * PND1AS detail reader: PND1AS_DET.CSV rows of exactly 17 fields into Pnd1ASDetBean, kept in
	 * file order for writeDataFilePND1AS.
	 */
	public static ArrayList<Pnd1ASDetBean> getPND1ASDetBean(String pathFileDet) {
		ArrayList<Pnd1ASDetBean> arrRet = null;
		File file = null;
		Pnd1ASDetBean obj;
		String line;
		int index = 0;
		try {
			file = new File(pathFileDet);
			FileInputStream finStream = new FileInputStream(file);
			BufferedReader reader = new BufferedReader(new InputStreamReader(finStream, "TIS-620"));
			arrRet = new ArrayList<Pnd1ASDetBean>();

			while ((line = reader.readLine()) != null) {
				if (line.equals("")) {
					continue;
				}
				obj = null;
				String lineSplit[] = line.split("\\,", -1);

				switch (file.getName().toUpperCase()) {
				case "PND1AS_DET.CSV":
					// Exactly 17 fields; anything else logs E0027 and fails the file.
					if (lineSplit.length == 17) {
						obj = new Pnd1ASDetBean(lineSplit);
					} else {
						logger.error("[E0027] File Name [ " + file.getAbsolutePath() + "] line " + (index + 1));
						LoggerSQLite.log("E0027", "File Name [ " + file.getAbsolutePath() + "] line " + (index + 1));
					}

					break;
				}

				// Rows are appended in file order until the first bad one, which nulls the result.
				if (obj != null) {
					arrRet.add(index, obj);
				} else {
					arrRet = null;
					break;
				}

				index++;
			}
			reader.close();
			finStream.close();
		} catch (Exception e) {
			arrRet = null;
			try {
				logger.error("[E0038] File [ " + file.getAbsolutePath() + " ]");
				LoggerSQLite.log("E0038", "File [ " + file.getAbsolutePath() + " ]");
			} catch (ClassNotFoundException | SQLException ex) {
				java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
		return arrRet;
	}

	/**
	 * PND1AS tax-row reader: PND1AS_DET_TAX.CSV rows of exactly 8 fields into Pnd1ASDetTaxBean.
	 * Rows must be grouped by RefSeqNo in detail order for writeDataFilePND1AS.
	 */
	public static ArrayList<Pnd1ASDetTaxBean> getPND1ASDetTaxBean(String pathFileDetTax) {
		ArrayList<Pnd1ASDetTaxBean> arrRet = null;
		File file = null;
		Pnd1ASDetTaxBean obj;
		String line;
		int index = 0;
		try {
			file = new File(pathFileDetTax);
			FileInputStream finStream = new FileInputStream(file);
			BufferedReader reader = new BufferedReader(new InputStreamReader(finStream, "TIS-620"));
			arrRet = new ArrayList<Pnd1ASDetTaxBean>();

			while ((line = reader.readLine()) != null) {
				if (line.equals("")) {
					continue;
				}
				obj = null;
				String lineSplit[] = line.split("\\,", -1);
				switch (file.getName().toUpperCase()) {
				case "PND1AS_DET_TAX.CSV":
					// Prints every row's field count to standard output before checking it.
					System.out.println(lineSplit.length);
					// 8 fields exactly after the -1 split.
					if (lineSplit.length == 8) {
						obj = new Pnd1ASDetTaxBean(lineSplit);
					} else {
						logger.error("[E0027] File Name [ " + file.getAbsolutePath() + "] line " + (index + 1));
						LoggerSQLite.log("E0027", "File Name [ " + file.getAbsolutePath() + "] line " + (index + 1));
					}

					break;
				}

				// The first bad row discards the list so the writer never receives part of a file.
				if (obj != null) {
					arrRet.add(index, obj);
				} else {
					arrRet = null;
					break;
				}

				index++;
			}
			reader.close();
			finStream.close();
		} catch (Exception e) {
			arrRet = null;
			try {
				logger.error("[E0038] File [ " + file.getAbsolutePath() + " ]");
				LoggerSQLite.log("E0038", "File [ " + file.getAbsolutePath() + " ]");
			} catch (ClassNotFoundException | SQLException ex) {
				java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
		return arrRet;
	}


        
    /**
     * PND1AS summary reader, for PND1AS_SUM.CSV rows of exactly 6 fields into Pnd1ASSumBean. The
     * annotation only silences a null-analysis warning. It returns null on a wrong name, a bad row
     * or any exception, and an empty list for an empty file.
     */
    @SuppressWarnings("null")
	public static ArrayList<Pnd1ASSumBean> getPND1ASSumBean(String pathFileSum) {
        ArrayList<Pnd1ASSumBean> arrRet = null;
        File file = null;
        try {
            String[] splitLine;
            file = new File(pathFileSum);
            FileInputStream finStream = new FileInputStream(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(finStream, "TIS-620"));

            String line; 
            // A raw ArrayList assigned to the typed variable gives only an unchecked warning; the
            // list holds just the Pnd1ASSumBean values added below.
            arrRet = new ArrayList();
            int index = 0;
            while ((line = reader.readLine()) != null) {
                if(line.equals("")){
                    continue;
                }
                Pnd1ASSumBean obj = null;
                // The -1 limit keeps trailing empty fields in the count.
                splitLine = line.split("\\,", -1);

                switch (file.getName().toUpperCase()) {
                    case "PND1AS_SUM.CSV":
                        // 6 fields exactly; other counts log E0027 with the non-blank row number.
                        if(splitLine.length == 6){
                            obj = new Pnd1ASSumBean(splitLine);
                        }else{
                            logger.error("[E0027] File Name [ " + file.getAbsolutePath() + "] line "+(index+1));
                            LoggerSQLite.log("E0027", "File Name [ " + file.getAbsolutePath() + "] line "+(index+1));
                        }
                        break;
                    // Any other file name falls through with obj null, so the first row ends the
                    // read with a null result.
                    default:
                        break;
                }

                // index moves only with a successful add, so it stays equal to the list size and
                // serves as the reported row number minus one.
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
            arrRet = null;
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
     * PND2 master reader: PND2_MAS.CSV rows of exactly 26 fields into Pnd2MasBean. It prints a
     * stack trace on failure and the row count on success. An empty file gives an empty list.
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

                // Empty trailing columns are kept by the -1 limit and count toward the 26.
                splitLine = line.split("\\,", -1);
                switch (file.getName().toUpperCase()) {
                    case "PND2_MAS.CSV":
                        // Exactly 26 fields; anything else logs E0027 and rejects the file.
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

                // Append on success; the first null bean drops the list and stops reading.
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
            arrRet = null;
            // Stack trace printed to standard error in addition to the E0038 entries.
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
        // Row count printed only for a successful read.
        if (arrRet != null) {
            System.out.println("arrRet >>"+arrRet.size());
        }
        return arrRet;
    }

    /**
     * PND2 detail reader: PND2_DET.CSV rows of exactly 20 fields into Pnd2DetBean, kept in file
     * order for writeDataFilePND2's SeqNo matching.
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
                // -1 keeps trailing empty fields so rows ending in commas keep their full count.
                splitLine = line.split("\\,", -1);

                switch (file.getName().toUpperCase()) {
                    case "PND2_DET.CSV":
                        // 20 fields exactly; other counts log E0027 and fail the file.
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

                // index advances only with a successful add, keeping it equal to the list size.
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
            arrRet = null;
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
     * PND2 tax-row reader: PND2_DET_TAX.CSV rows of exactly 8 fields into Pnd2DetTaxBean. Rows
     * must be grouped by RefSeqNo in the same order as the detail rows.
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
                        // Exactly 8 fields after the -1 split.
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

                // Any bad row nulls the whole result and ends the loop.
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
            arrRet = null;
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
     * PND2 summary reader: PND2_SUM.CSV rows of exactly 4 fields into Pnd2SumBean, which
     * writeControlFilePND2 slots by income type. It returns null on a wrong name, a bad row or any
     * exception.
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
                // This split has no -1 limit, so trailing empty fields are dropped: "a,b,c," gives
                // 3 fields, not 4, and that row fails the check below. A row must therefore end
                // with a non-empty fourth field.
                splitLine = line.split("\\,");

                switch (file.getName().toUpperCase()) {
                    case "PND2_SUM.CSV":
                        // Exactly 4 fields; otherwise E0027 is logged and the file is rejected.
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

                // Append while rows pass; the first failing row nulls the result.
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
            arrRet = null;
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
     * PND2A master reader: PND2A_MAS.CSV rows of exactly 23 fields into Pnd2AMasBean. It prints a
     * stack trace on failure and the row count on success.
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

                // -1 keeps empty trailing fields, which count toward the 23.
                splitLine = line.split("\\,", -1);
                switch (file.getName().toUpperCase()) {
                    case "PND2A_MAS.CSV":
                        // 23 fields exactly; other counts log E0027 and fail the file.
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
            arrRet = null;
            // The stack trace goes to standard error along with the E0038 log entries.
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
        // The count is printed only when the result is not null.
        if (arrRet != null) {
            System.out.println("arrRet >>"+arrRet.size());
        }
        return arrRet;
    }

    /**
     * PND2A detail reader: PND2A_DET.CSV rows of exactly 17 fields into Pnd2ADetBean, kept in file
     * order.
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
                        // Exactly 17 fields after the -1 split; anything else rejects the file.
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

                // Append on success; a null bean discards the list and stops reading.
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
            arrRet = null;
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
     * PND2A tax-row reader: PND2A_DET_TAX.CSV rows of exactly 8 fields into Pnd2ADetTaxBean, in
     * file order.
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
                        // 8 fields exactly, counting empty trailing ones.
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

                // The first failing row returns null instead of a partial list.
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
            arrRet = null;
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
     * PND2A summary reader: PND2A_SUM.CSV rows of exactly 4 fields into Pnd2ASumBean, which
     * writeControlFilePND2A slots by income type. Unlike the PND2 summary reader, it keeps
     * trailing empty fields.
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
                // With -1, "a,b,c," counts as 4 fields and passes the check below.
                splitLine = line.split("\\,", -1);

                switch (file.getName().toUpperCase()) {
                    case "PND2A_SUM.CSV":
                        // Exactly 4 fields; other counts log E0027 and reject the file.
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

                // index grows only after a successful add, so it matches the list size.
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
            arrRet = null;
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
	 * Writes the PND1 control file and returns its path.
	 */
	public static String writeControlFilePND1(String pathCreate, String senderNid, Pnd1MasBean masBean,
			ArrayList<Pnd1SumBean> arrSumBean, int detSize, int detTaxSize) throws Exception {
		// The control text has six records: FILE_CTRL with version 1.5.0, a literal 1, the tax-row
		// count and C; then TP_INFO, TP_ADDR, PND_MAS_HEADER, and PND_MAS_DETAIL with one triple
		// per income-type slot. The file name starts with senderNid, not the master's own NID.
		// detSize and detTaxSize are written as given and are not checked against any list.
		String ret = "";
		FileWriter writer = null;
		BufferedWriter bw = null;
		// Field separator used in every control and data record.
		String pipe = "|";
		String fileName = "";
		// Target folder; it is created with all missing parents if needed, just before the file is
		// opened.
		File testExist = new File(pathCreate);
		// Replace flag is "Y" when the sender role is "2" (case-insensitive) and empty otherwise.
		// It is the last field of TP_INFO.
		String Replace_flag = masBean.getSenderRole().equalsIgnoreCase("2") ? "Y" : "";
		// Five fixed slots in the order PND_MAS_DETAIL lists them. A bean with any other
		// income-type code is left out, and a later bean with the same code replaces an earlier
		// one.
		Pnd1SumBean[] tmpSum = new Pnd1SumBean[5];
		for (int i = 0; i < arrSumBean.size(); i++) {
			Pnd1SumBean bean = arrSumBean.get(i);
			// Codes are compared case-insensitively, so "401n" fills the same slot as "401N".
			if (bean.getIncTypePnd1().equalsIgnoreCase("401N")) {
				tmpSum[0] = bean;
			} else if (bean.getIncTypePnd1().equalsIgnoreCase("401S")) {
				tmpSum[1] = bean;
			} else if (bean.getIncTypePnd1().equalsIgnoreCase("4012")) {
				tmpSum[2] = bean;
			} else if (bean.getIncTypePnd1().equalsIgnoreCase("402I")) {
				tmpSum[3] = bean;
			} else if (bean.getIncTypePnd1().equalsIgnoreCase("402E")) {
				tmpSum[4] = bean;
			}
		}
		try {
			// The name is senderNid + branch + "00" + "100" + tax year + month from
			// chkTaxMonthForFileName + form type + "01.txt". Month "3", for example, becomes "03".
			if (masBean != null) {
				/** Control File **/
				fileName = senderNid + masBean.getBranchNo() + "00" + "100" + masBean.getTaxYear()
						+ chkTaxMonthForFileName(masBean.getTaxMonth()) + masBean.getFormType() + "01" + ".txt";
				/** Create Folder **/
				if (!testExist.exists()) {
					// mkdirs also creates missing parents. Its result is not checked, so a failure
					// only shows when the file is opened below.
					testExist.mkdirs();
				}
				writer = new FileWriter(testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName);
				// The records go through this TIS-620 writer, which replaces any existing file of
				// the same name.
				bw = new BufferedWriter(new OutputStreamWriter(
						new FileOutputStream(
								testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName),
						"TIS-620"));
				// For example, 17 tax rows give FILE_CTRL=1.5.0|1|17|C. The record count is
				// detTaxSize, not detSize.
				bw.append("FILE_CTRL=1.5.0" + pipe + "1" + pipe + detTaxSize + pipe + "C");
				bw.newLine();
				// NID, branch, title code, first name, surname and the replace flag, separated by
				// pipes.
				bw.append("TP_INFO=" + masBean.getNid() + pipe + masBean.getBranchNo() + pipe + masBean.getTitleCode()
						+ pipe + masBean.getFirstName() + pipe + masBean.getSurName() + pipe + Replace_flag);
				bw.newLine();
				// TP_ADDR is built by three appends into one record. The record ends with the MOI
				// code, four empty fields, the postal code and the telephone.
				bw.append("TP_ADDR=" + masBean.getBuildName() + pipe + masBean.getRoomNo() + pipe + masBean.getFloorNo()
						+ pipe + masBean.getVillageName() + pipe);
				bw.append(masBean.getAddNo() + pipe + masBean.getMooNo() + pipe + masBean.getSoi() + pipe
						+ masBean.getYaek() + pipe + masBean.getStreetName() + pipe);
				bw.append(masBean.getMoiCode() + pipe + pipe + pipe + pipe + masBean.getPostalCode() + pipe
						+ masBean.getTelephone());
				bw.newLine();
				// The month is written as stored here, without the zero padding used in the file
				// name.
				bw.append("PND_MAS_HEADER=" + masBean.getTaxYear() + pipe + masBean.getTaxMonth() + pipe
						+ masBean.getFormType() + pipe);
				// The page count is the tax-row count divided by eight, rounded up, matching the
				// eight records per page written by writeDataFilePND1. For 17 rows that is
				// ceil(2.125) = 3. The casts make the division fractional.
				bw.append(detSize + pipe + (int) (Math.ceil((double) detTaxSize / (double) 8)) + pipe
						+ masBean.getTotAmt() + pipe + masBean.getTotTax() + pipe + masBean.getSurAmt() + pipe
						+ masBean.getGtotTax());
				bw.newLine();
				bw.append("PND_MAS_DETAIL=");
				// Each slot writes three fields whether or not it is filled, and slots are joined
				// by a pipe. The record therefore always has 15 fields; a missing slot's "||"
				// gives three empty fields.
				for (int j = 0; j < tmpSum.length; j++) {
					if (tmpSum[j] != null) {
						bw.append(tmpSum[j].getNumItem() + pipe + tmpSum[j].getIncAmt() + pipe + tmpSum[j].getTaxAmt());
					} else {
						bw.append(pipe + pipe);
					}
					if (j < tmpSum.length - 1) {
						bw.append(pipe);
					}
				}
				// The last record has no trailing newline. The path is assigned only after close
				// succeeds, so a failure returns no path.
				bw.flush();
				bw.close();
				writer.close();
				ret = (testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName);
				logger.info("Created Control file PND1 [ " + ret + " ] successful");
			}
		} catch (Exception ex) {
			// Errors are logged as E0038 with the folder path and rethrown unchanged, so callers
			// see the original exception.
			logger.error("[E0038] Folder [ " + testExist.getAbsolutePath() + " ]");
			throw ex;
		}
		return ret;
	}

	/**
	 * Writes the PND1 data file, continuing from the given page and sequence
	 * numbers, and returns its path.
	 */
	public static String writeDataFilePND1(String pathCreate, Pnd1MasBean masBean, ArrayList<Pnd1DetBean> arrdetBean,
			ArrayList<Pnd1DetTaxBean> arrdetTaxBean, int tmpPageNo, int tmpSeqNo) throws Exception {
		// One pipe-delimited line is written per tax row, joined with its detail row, into the
		// control-file name with "02" in place of "01". Numbering starts from tmpPageNo and
		// tmpSeqNo rather than page 1, record 0, and where it stopped is left in
		// FileUtils.lastPageNo and lastSeqNo. If masBean is null or either list is empty, nothing
		// is created and null is returned.
		String ret = null;
		FileWriter writer = null;
		BufferedWriter bw = null;
		String pipe = "|";
		String fileName = "";
		File testExist = new File(pathCreate);
		// Forward-only cursor into arrdetTaxBean, shared by all detail rows, so each tax row is
		// written at most once.
		int detTaxIndex = 0;
		try {
			if (masBean != null && arrdetBean.size() > 0 && arrdetTaxBean.size() > 0) {
				/** Create Folder **/
				if (!testExist.exists()) {
					testExist.mkdirs();
				}
				// Stem without the "02.txt" suffix. It starts with the master's NID, while the
				// PND1 control file starts with senderNid.
				fileName = masBean.getNid() + masBean.getBranchNo() + "00" + "100" + masBean.getTaxYear()
						+ chkTaxMonthForFileName(masBean.getTaxMonth()) + masBean.getFormType();
				// Continue numbering from the caller's values. With tmpSeqNo 3, the first line
				// written here is record 4.
				int pageNo = tmpPageNo;
				int recordSeq = tmpSeqNo;
				/** Data File **/
				writer = new FileWriter(testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName
						+ "02" + ".txt");
				bw = new BufferedWriter(new OutputStreamWriter(
						new FileOutputStream(testExist.getAbsolutePath() + System.getProperty("file.separator")
								+ fileName + "02" + ".txt"),
						"TIS-620"));
				// Path returned to the caller. It is set before any line is written, so it is
				// returned whenever the guard passed.
				ret = testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName + "02" + ".txt";
				/** Detail **/
				for (int i = 0; i < arrdetBean.size(); i++) {
					Pnd1DetBean detBean = arrdetBean.get(i);
					// Tax rows must come grouped by RefSeqNo in the same order as the detail rows.
					// The inner loop writes rows while they match the current detail and stops at
					// the first that does not, leaving it for the next detail. A detail with no
					// run at the cursor writes nothing, and rows that never line up are never
					// written.
					for (int j = detTaxIndex; j < arrdetTaxBean.size(); j++) {
						Pnd1DetTaxBean detTaxBean = arrdetTaxBean.get(j);
						// PaidDate must be three dash-separated integers: year, month, day. It is
						// parsed before the match test, so even the row that only ends the current
						// run must parse. Otherwise NumberFormatException or
						// ArrayIndexOutOfBoundsException aborts the whole file.
						String[] dtm = detTaxBean.getPaidDate().split("-");
						int year = Integer.parseInt(dtm[0]);
						int month = Integer.parseInt(dtm[1]);
						int date = Integer.parseInt(dtm[2]);
						// 'e' is passed to Day as its year-type flag; only getDay, getMonth and
						// getYearThai are used afterwards.
						Day day = new Day(year, month, date, 'e');
						if (detBean.getSeqNo().equals(detTaxBean.getRefSeqNo())) {
							// Incremented before writing, so the first record on a page is
							// numbered 1.
							recordSeq++;
							// Detail fields first, then RefSeqNo, the tax row's SeqNo, the income
							// type, and the date as two-digit day, two-digit month and
							// getYearThai() with no separators. These are followed by tax rate,
							// paid amount, tax amount, PayCon, page and record number. A 5 March
							// date starts "0503".
							bw.append(detBean.getSeqNo() + pipe + detBean.getNidWhld() + pipe + detBean.getTinWhld()
									+ pipe + detBean.getBranchNoWhld() + pipe + detBean.getTitleName() + pipe
									+ detBean.getFnameWhld() + pipe + detBean.getSnameWhld() + pipe
									+ detBean.getBuildName() + pipe + detBean.getVillageName() + pipe
									+ detBean.getFloorNo() + pipe + detBean.getRoomNo() + pipe + detBean.getAddNo()
									+ pipe + detBean.getMooNo() + pipe + detBean.getSoi() + pipe + detBean.getYaek()
									+ pipe + detBean.getStreetName() + pipe + detBean.getTambon() + pipe + detBean.getAmphur()
									+ pipe + detBean.getProvince() + pipe + detBean.getPostalCode() + pipe
									+ detTaxBean.getRefSeqNo() + pipe + detTaxBean.getSeqNo() + pipe
									+ detTaxBean.getIncTypePnd1() + pipe
									+ (day.getDay() < 10 ? "0" + Integer.toString(day.getDay())
											: Integer.toString(day.getDay()))
									+ (day.getMonth() < 10 ? "0" + Integer.toString(day.getMonth())
											: Integer.toString(day.getMonth()))
									+ day.getYearThai() + pipe + detTaxBean.getTaxRate() + pipe
									+ detTaxBean.getPaidAmt() + pipe + detTaxBean.getTaxAmt() + pipe
									+ detTaxBean.getPayCon() + pipe + pageNo + pipe + recordSeq);
							bw.newLine();
							// eight records per page
							if (recordSeq == 8) {
								// After the eighth record the counter resets and the page
								// advances. From page 1, record 0, the ninth row is written as
								// page 2, record 1.
								recordSeq = 0;
								pageNo++;
							}
							// The cursor moves only past written rows; a mismatch leaves it on the
							// row that ended the run.
							detTaxIndex++;
						} else {
							break;
						}
					}
					// Updated after every detail row, so the static fields hold the numbering
					// after the last line written. After nine rows from a fresh start they are 2
					// and 1. When a page has just filled, seq is 0 and page already names the next
					// page.
					FileUtils.lastPageNo = pageNo;
					FileUtils.lastSeqNo = recordSeq;
				}
				logger.info("create data file PND1 [ " + ret + " ] successful");
				// The BufferedWriter is flushed and closed, which writes the TIS-620 bytes to
				// disk.
				bw.flush();
				bw.close();
				writer.close();
			}
		} catch (Exception ex) {
			// Any error, including a bad date, is logged as E0038 with the folder and rethrown.
			logger.error("[E0038] Folder [ " + testExist.getAbsolutePath() + " ]");
			throw ex;
		}
		return ret;
	}

	/** Create (PND1A) CTRL **/
	public static String writeControlFilePND1A(String pathCreate, Pnd1AMasBean masBean, ArrayList<Pnd1ASumBean> arrSumBean, int detSize,
			int detTaxSize) throws Exception {
		// Same control layout as PND1, for a yearly form. The name uses "110", and "00" where the
		// month goes; the header has no month, surcharge or grand total. The page count divides by
		// seven to match writeDataFilePND1A. The name starts with the master's NID.
		String ret = "";
		FileWriter writer = null;
		BufferedWriter bw = null;
		String pipe = "|";
		String fileName = "";
		File testExist = new File(pathCreate);
		// "Y" only for sender role "2", otherwise empty; it ends TP_INFO.
		String Replace_flag = masBean.getSenderRole().equalsIgnoreCase("2") ? "Y" : "";
		// Same five income-type slots and order as PND1. An unknown code is dropped, and a
		// repeated code keeps the last bean.
		Pnd1ASumBean[] tmpSum = new Pnd1ASumBean[5];
		for (int i = 0; i < arrSumBean.size(); i++) {
			Pnd1ASumBean bean = arrSumBean.get(i);
			if (bean.getIncTypePnd1().equalsIgnoreCase("401N")) {
				tmpSum[0] = bean;
			} else if (bean.getIncTypePnd1().equalsIgnoreCase("401S")) {
				tmpSum[1] = bean;
			} else if (bean.getIncTypePnd1().equalsIgnoreCase("4012")) {
				tmpSum[2] = bean;
			} else if (bean.getIncTypePnd1().equalsIgnoreCase("402I")) {
				tmpSum[3] = bean;
			} else if (bean.getIncTypePnd1().equalsIgnoreCase("402E")) {
				tmpSum[4] = bean;
			}
		}
		try {
			// Name: NID + branch + "00" + "110" + tax year + "00" + form type + "01.txt".
			if (masBean != null) {
				/** Control File **/
				fileName = masBean.getNid() + masBean.getBranchNo() + "00" + "110" + masBean.getTaxYear() + "00"
						+ masBean.getFormType() + "01" + ".txt";
				/** Create Folder **/
				if (!testExist.exists()) {
					testExist.mkdirs();
				}
				writer = new FileWriter(testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName);
				bw = new BufferedWriter(new OutputStreamWriter(
						new FileOutputStream(
								testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName),
						"TIS-620"));
				// The count field is detTaxSize, e.g. FILE_CTRL=1.5.0|1|17|C for 17 tax rows.
				bw.append("FILE_CTRL=1.5.0" + pipe + "1" + pipe + detTaxSize + pipe + "C");
				bw.newLine();
				bw.append("TP_INFO=" + masBean.getNid() + pipe + masBean.getBranchNo() + pipe + masBean.getTitleCode()
						+ pipe + masBean.getFirstName() + pipe + masBean.getSurName() + pipe + Replace_flag);
				bw.newLine();
				bw.append("TP_ADDR=" + masBean.getBuildName() + pipe + masBean.getRoomNo() + pipe + masBean.getFloorNo()
						+ pipe + masBean.getVillageName() + pipe);
				bw.append(masBean.getAddNo() + pipe + masBean.getMooNo() + pipe + masBean.getSoi() + pipe
						+ masBean.getYaek() + pipe + masBean.getStreetName() + pipe);
				bw.append(masBean.getMoiCode() + pipe + pipe + pipe + pipe + masBean.getPostalCode() + pipe
						+ masBean.getTelephone());
				bw.newLine();
				// Year and form type only; there is no month field in this yearly header.
				bw.append("PND_MAS_HEADER=" + masBean.getTaxYear() + pipe + masBean.getFormType() + pipe);
				// Seven rows per page: 17 tax rows give ceil(17/7.0) = 3 pages.
				bw.append(detSize + pipe + (int) (Math.ceil((double) detTaxSize / (double) 7)) + pipe
						+ masBean.getTotAmt() + pipe + masBean.getTotTax());
				bw.newLine();
				bw.append("PND_MAS_DETAIL=");
				// The detail record always has 15 fields, with three empty fields for each slot
				// that has no bean.
				for (int j = 0; j < tmpSum.length; j++) {
					if (tmpSum[j] != null) {
						bw.append(tmpSum[j].getNumItem() + pipe + tmpSum[j].getIncAmt() + pipe + tmpSum[j].getTaxAmt());
					} else {
						bw.append(pipe + pipe);
					}
					if (j < tmpSum.length - 1) {
						bw.append(pipe);
					}
				}
				bw.flush();
				bw.close();
				writer.close();
				// Set after a successful close, so the path is only returned for a completed file.
				ret = (testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName);
				logger.info("Created Control file PND1A [ " + ret + " ] successful");
			}
		} catch (Exception ex) {
			logger.error("[E0038] Folder [ " + testExist.getAbsolutePath() + " ]");
			throw ex;
		}
		return ret;
	}

	/** Create (PND1A) Data **/
	public static String writeDataFilePND1A(String pathCreate, Pnd1AMasBean masBean,
			ArrayList<Pnd1ADetBean> arrdetBean, ArrayList<Pnd1ADetTaxBean> arrdetTaxBean) throws Exception {
		// Works like writeDataFilePND1, with three differences: numbering always starts at page 1,
		// record 0; pages hold seven records; and nothing is saved to FileUtils' static fields.
		// There is also no Yaek field after Soi. If masBean is null or either list is empty, null
		// is returned and no file is made.
		String ret = null;
		FileWriter writer = null;
		BufferedWriter bw = null;
		String pipe = "|";
		String fileName = "";
		File testExist = new File(pathCreate);
		int detTaxIndex = 0;
		try {
			if (masBean != null && arrdetBean.size() > 0 && arrdetTaxBean.size() > 0) {
				/** Create Folder **/
				if (!testExist.exists()) {
					testExist.mkdirs();
				}
				// Stem for the data name: NID + branch + "00" + "110" + year + "00" + form type,
				// then "02.txt" is added.
				fileName = masBean.getNid() + masBean.getBranchNo() + "00" + "110" + masBean.getTaxYear() + "00"
						+ masBean.getFormType();
				// Fresh numbering for each call, so each file's pages start at 1.
				int pageNo = 1;
				int recordSeq = 0;
				/** Data File **/
				writer = new FileWriter(testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName
						+ "02" + ".txt");
				bw = new BufferedWriter(new OutputStreamWriter(
						new FileOutputStream(testExist.getAbsolutePath() + System.getProperty("file.separator")
								+ fileName + "02" + ".txt"),
						"TIS-620"));
				ret = testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName + "02" + ".txt";
				/** Detail **/
				for (int i = 0; i < arrdetBean.size(); i++) {
					Pnd1ADetBean detBean = arrdetBean.get(i);
					// Writes the run of tax rows whose RefSeqNo equals this detail's SeqNo,
					// starting at the shared cursor. The first mismatch ends the run for this
					// detail.
					for (int j = detTaxIndex; j < arrdetTaxBean.size(); j++) {
						Pnd1ADetTaxBean detTaxBean = arrdetTaxBean.get(j);
						// Year, month and day are parsed before the match test, so a bad date on
						// any visited row aborts the file.
						String[] dtm = detTaxBean.getPaidDate().split("-");
						int year = Integer.parseInt(dtm[0]);
						int month = Integer.parseInt(dtm[1]);
						int date = Integer.parseInt(dtm[2]);
						Day day = new Day(year, month, date, 'e');
						if (detBean.getSeqNo().equals(detTaxBean.getRefSeqNo())) {
							// Pre-increment gives 1-based record numbers within a page.
							recordSeq++;
							// Field order: detail fields (no Yaek), then RefSeqNo, SeqNo, income
							// type, ddMM date plus getYearThai(), rate, amounts, PayCon, page and
							// record.
							bw.append(detBean.getSeqNo() + pipe + detBean.getNidWhld() + pipe + detBean.getTinWhld()
									+ pipe + detBean.getBranchNoWhld() + pipe + detBean.getTitleName() + pipe
									+ detBean.getFnameWhld() + pipe + detBean.getSnameWhld() + pipe
									+ detBean.getBuildName() + pipe + detBean.getVillageName() + pipe
									+ detBean.getFloorNo() + pipe + detBean.getRoomNo() + pipe + detBean.getAddNo()
									+ pipe + detBean.getMooNo() + pipe + detBean.getSoi() + pipe
									+ detBean.getStreetName() + pipe + detBean.getTambon() + pipe + detBean.getAmphur()
									+ pipe + detBean.getProvince() + pipe + detBean.getPostalCode() + pipe
									+ detTaxBean.getRefSeqNo() + pipe + detTaxBean.getSeqNo() + pipe
									+ detTaxBean.getIncTypePnd1() + pipe
									+ (day.getDay() < 10 ? "0" + Integer.toString(day.getDay())
											: Integer.toString(day.getDay()))
									+ (day.getMonth() < 10 ? "0" + Integer.toString(day.getMonth())
											: Integer.toString(day.getMonth()))
									+ day.getYearThai() + pipe + detTaxBean.getTaxRate() + pipe
									+ detTaxBean.getPaidAmt() + pipe + detTaxBean.getTaxAmt() + pipe
									+ detTaxBean.getPayCon() + pipe + pageNo + pipe + recordSeq);
							bw.newLine();
							// seven records per page
							if (recordSeq == 7) {
								// The seventh row is written as record 7 on page 1, and the eighth
								// as page 2, record 1.
								recordSeq = 0;
								pageNo++;
							}
							// The cursor moves only for written rows, so the next detail starts at
							// the first unmatched row.
							detTaxIndex++;
						} else {
							break;
						}
					}
				}
				logger.info("Created Data file PND1A [ " + ret + " ] successful");
				bw.flush();
				bw.close();
				writer.close();
			}
		} catch (Exception ex) {
			// Logged as E0038 with the folder and rethrown unchanged.
			logger.error("[E0038] Folder [ " + testExist.getAbsolutePath() + " ]");
			throw ex;
		}
		return ret;
	}




    /**
     * Control file for PND1AS: code "111" and "00" for the month in the name. The layout is like
     * PND1A's, but the page count divides by eight, matching the eight records per page in
     * writeDataFilePND1AS. The summary list fills the same five income-type slots.
     */
    public static String writeControlFilePND1AS(String pathCreate, Pnd1ASMasBean masBean, ArrayList<Pnd1ASSumBean> arrSumBean, int detSize, int detTaxSize) throws Exception {
       String ret = "";
       FileWriter writer = null;
       BufferedWriter bw = null;
       String pipe = "|";
       String fileName = "";
       File testExist = new File(pathCreate);
       // Sender role "2", in any case, gives replace flag "Y"; any other role leaves it empty.
       String Replace_flag = masBean.getSenderRole().equalsIgnoreCase("2")?"Y":""; 
       Pnd1ASSumBean[] tmpSum = new Pnd1ASSumBean[5];
       // Slots are filled by income-type code; codes outside the five are not written, and
       // duplicates keep the last bean.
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
               // The folder and missing parents are created before the file is opened.
               if(!testExist.exists()) {  
                  testExist.mkdirs();            
               }
                writer = new FileWriter(testExist.getAbsolutePath() +  System.getProperty("file.separator")+ fileName);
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
                // Dividing by 8.0 is fractional, so 9 rows give ceil(1.125) = 2 pages. Integer
                // division would give 1 before ceil.
                bw.append(detSize + pipe + ((int)Math.ceil(detTaxSize/ 8.0)) + pipe +
                                       masBean.getTotAmt() + pipe + masBean.getTotTax());  
                bw.newLine();              
               bw.append("PND_MAS_DETAIL=");
               // Three fields per slot, so the record always has 15 fields; an empty slot writes
               // "||".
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
                // The path is returned only after close succeeds.
                ret = testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName;             
                logger.info("Created Control file PND1AS [ " + ret + " ] successful");
               }

         }catch (Exception ex) {
             logger.error("[E0038] Folder [ " + testExist.getAbsolutePath() + " ]");
           throw ex;
         }  
        return ret;
    }
    
    /**
     * Writes PND1AS data lines the same way as writeDataFilePND1A, but with eight records per
     * page, starting at page 1. If masBean is null or either list is empty, null is returned and
     * no folder or file is created.
     */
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
              // Both lists must be non-empty before any folder or file is created.
              if(arrdetBean.size()>0 && arrdetTaxBean.size()>0){  
                if(!testExist.exists()) {  
                   testExist.mkdirs();               
                }
                // Stem: NID + branch + "00" + "111" + year + "00" + form type; "02.txt" is added
                // when opening.
                fileName = String.valueOf(masBean.getNid()) + masBean.getBranchNo() + "00" + "111" + masBean.getTaxYear() + "00" + masBean.getFormType();  
                int pageNo = 1;
                int recordSeq = 0;          
                writer = new FileWriter(testExist.getAbsolutePath() + System.getProperty("file.separator")  + fileName + "02" + ".txt");
                bw = new BufferedWriter(
                        new OutputStreamWriter(new FileOutputStream(
                        testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName + "02" + ".txt"), "TIS-620"));
                // Returned path, set before writing.
                ret = testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName + "02" + ".txt"; 

                  for(int i = 0;i < arrdetBean.size();i++){
                      Pnd1ASDetBean detBean = arrdetBean.get(i);

                    // tax rows follow their detail row in order; stop at the first row of the next detail
                    for(int j = detTaxIndex;j < arrdetTaxBean.size();j++){
                        Pnd1ASDetTaxBean detTaxBean = arrdetTaxBean.get(j);
                        // The date is parsed for every visited row, even the row that only ends a
                        // run, so each must hold year-month-day integers.
                        String[] dtm = detTaxBean.getPaidDate().split("-");
                        int year = Integer.parseInt(dtm[0]);
                        int month = Integer.parseInt(dtm[1]);
                        int date = Integer.parseInt(dtm[2]);
                        Day day = new Day(year, month, date, 'e');

                        if(detBean.getSeqNo().equals(detTaxBean.getRefSeqNo())){
                          // Numbered from 1 within each page.
                          recordSeq++;

                          // Same field order as the PND1A data line: detail fields without Yaek,
                          // then tax fields, date, page and record.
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
                            // Eight per page here: the ninth row is written as page 2, record 1.
                            if(recordSeq == 8){
                                 recordSeq = 0;
                                 pageNo++;  
                            } 
                        // Moves only past written rows; the next detail resumes at the row that
                        // broke this run.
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
          // Rethrown after E0038 is logged, so a parse or write failure reaches the caller.
          throw ex;
        }
    return ret;
    }
    
    /**
     * Control file for PND2: code "200" and the padded month in the name. Like PND1, the header
     * includes month, surcharge and grand total, but pages hold seven rows. The five slots are
     * keyed by the codes 403N, 404A, 404B, 404G and 404T from getIncTypePnd2.
     */
    public static String writeControlFilePND2(String pathCreate, Pnd2MasBean masBean, ArrayList<Pnd2SumBean> arrSumBean, int detSize, int detTaxSize) throws Exception {
       String ret = "";
       FileWriter writer = null;
       BufferedWriter bw = null;
       String pipe = "|";
       String fileName = "";
       File testExist = new File(pathCreate);
       // Replace flag "Y" for sender role "2", otherwise empty.
       String Replace_flag = masBean.getSenderRole().equalsIgnoreCase("2")?"Y":""; 
       Pnd2SumBean[] tmpSum = new Pnd2SumBean[5];
       // Slot order is the order of the five codes. Unknown codes are skipped, and duplicates keep
       // the last bean.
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
               // Creates the folder and its parents if missing.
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
                // 7.0 makes the division fractional: 15 rows give ceil(2.142…) = 3 pages, matching
                // writeDataFilePND2's seven per page.
                bw.append(detSize + pipe +((int)Math.ceil(detTaxSize/ 7.0)) + pipe +
                                       masBean.getTotAmt() + pipe + masBean.getTotTax() 
                                       + pipe + masBean.getSurAmt() + pipe + 
                                       masBean.getGtotTax());  
                bw.newLine();              
               bw.append("PND_MAS_DETAIL=");
               // Always 15 fields: three per slot, empty when no bean has that code.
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
                // Returned only after a successful close.
                ret = testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName;             
                logger.info("Created Control file PND2 [ " + ret + " ] successful");
               }

         }catch (Exception ex) {
             logger.error("[E0038] Folder [ " + testExist.getAbsolutePath() + " ]");
           throw ex;
         }  
        return ret;
    }
    
    /**
     * Writes PND2 data lines, seven per page, starting at page 1. Each line adds AccNo after the
     * withholdee's branch number and uses getIncTypePnd2. The paid date is parsed only after a row
     * matches, so the row that ends a run need not hold a valid date. If masBean is null or either
     * list is empty, null is returned.
     */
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
              // Both lists must be non-empty before any output is made.
              if(arrdetBean.size()>0 && arrdetTaxBean.size()>0){  
                if(!testExist.exists()) {  
                    testExist.mkdirs();           
                }
                // Stem: NID + branch + "00" + "200" + year + padded month + form type, e.g. month
                // "3" gives "03".
                fileName = String.valueOf(masBean.getNid()) + masBean.getBranchNo() + "00" + "200" + masBean.getTaxYear() + chkTaxMonthForFileName(masBean.getTaxMonth()) 
                          + masBean.getFormType();
                int pageNo = 1;
                int recordSeq = 0;           
                // The stream is opened without append, so running this again for the same name
                // replaces the file. The PND1AS data file is opened the same way and starts empty
                // each time.
                fout = new FileOutputStream(testExist.getAbsolutePath() + System.getProperty("file.separator")  + fileName + "02" + ".txt",Boolean.FALSE);
                // The TIS-620 writer wraps fout itself, so text and file share one stream.
                bw = new BufferedWriter(new OutputStreamWriter(fout,"TIS-620"));  
                ret = testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName + "02" + ".txt"; 
                
                 for(int i = 0;i < arrdetBean.size(); i++){
                      Pnd2DetBean detBean = arrdetBean.get(i);
                      // tax rows follow their detail row in order; stop at the first row of the next detail
                      for(int j = detTaxIndex;j < arrdetTaxBean.size();j++){
                        Pnd2DetTaxBean detTaxBean = arrdetTaxBean.get(j);
                        // Matching comes first here, so only rows that are written have their
                        // dates parsed.
                        if(detBean.getSeqNo().equals(detTaxBean.getRefSeqNo())){
                            recordSeq++;
                            String[] dtm = detTaxBean.getPaidDate().split("-");
                            int year = Integer.parseInt(dtm[0]);
                            int month = Integer.parseInt(dtm[1]);
                            int date = Integer.parseInt(dtm[2]);                             
                            Day day = new Day(year, month, date, 'e'); 
                        
                          // Detail fields including AccNo, then RefSeqNo, SeqNo, income type, ddMM
                          // date plus getYearThai(), rate, amounts, PayCon, page and record.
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
                            // Seven per page: row 8 is written as page 2, record 1.
                            if(recordSeq == 7){
                                 recordSeq = 0;
                                 pageNo++;  
                            } 
                              // Advances only for written rows.
                              detTaxIndex++;
                        }else{
                            break;
                        }
                       }
                   } 
                 // bw is flushed and closed before fout; the success message is logged after the
                 // close.
                 bw.flush();
                 bw.close();
                 fout.close();
                 logger.info("Created Data file PND2 [ " +  ret + " ] successful"); 
                 }
                }                                                             
        }catch (Exception ex) {
               // Logged as E0038 with the folder, then rethrown.
               logger.error("[E0038] Folder [ " + testExist.getAbsolutePath() + " ]");
          throw ex;
        } 
    return ret;
    }
    

    

	/**
	 * Yearly variant of the PND2 control file: code "210" and "00" for the month. The header has
	 * no month, surcharge or grand total, and the page count divides by seven. The five slots use
	 * the same PND2 income-type codes.
	 */
	public static String writeControlFilePND2A(String pathCreate, Pnd2AMasBean masBean, ArrayList<Pnd2ASumBean> arrSumBean, int detSize, int detTaxSize) throws Exception{
		String ret = "";
		FileWriter writer = null;
		BufferedWriter bw = null;
		String pipe = "|";
		String fileName = "";
		File testExist = new File(pathCreate);
		String Replace_flag = "";
        // The empty default is replaced at once; "Y" only for sender role "2".
        Replace_flag = masBean.getSenderRole().equalsIgnoreCase("2") ? "Y" : "";        

		// one slot per income type, in the order the detail line expects
		Pnd2ASumBean tmpSum[] = new Pnd2ASumBean[5];
		
		// Without braces, each if/else branch is the single assignment below it. Codes other than
		// the five are dropped.
		for (int i=0;i<arrSumBean.size();i++) {
			Pnd2ASumBean bean = arrSumBean.get(i);
			if (bean.getIncTypePnd2().equalsIgnoreCase("403N"))
				tmpSum[0] = bean;
			else if (bean.getIncTypePnd2().equalsIgnoreCase("404A"))
				tmpSum[1] = bean;
			else if (bean.getIncTypePnd2().equalsIgnoreCase("404B"))
				tmpSum[2] = bean;
			else if (bean.getIncTypePnd2().equalsIgnoreCase("404G"))
				tmpSum[3] = bean;
			else if (bean.getIncTypePnd2().equalsIgnoreCase("404T"))
				tmpSum[4] = bean;
		}
		
		try {
			// Name: NID + branch + "00" + "210" + year + "00" + form type + "01.txt".
			if (masBean != null) {
				
				fileName = masBean.getNid()+masBean.getBranchNo()+"00"+"210"+masBean.getTaxYear()+"00"+masBean.getFormType()+"01"+".txt";
				
				if (!testExist.exists()) {
					testExist.mkdirs();
				}
				
				writer = new FileWriter(testExist.getAbsolutePath()+System.getProperty("file.separator")+fileName);
				bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(testExist.getAbsolutePath()+System.getProperty("file.separator")+fileName),"TIS-620"));
				// Each statement line appends one record and its newline; the final PND_MAS_DETAIL
				// record gets none.
				bw.append("FILE_CTRL=1.5.0"+pipe+"1"+pipe+detTaxSize+pipe+"C");bw.newLine();
				bw.append("TP_INFO="+masBean.getNid()+pipe+masBean.getBranchNo()+pipe+masBean.getTitleCode()+pipe+masBean.getFirstName()+pipe+masBean.getSurName()+pipe+Replace_flag);bw.newLine();
				bw.append("TP_ADDR="+masBean.getBuildName()+pipe+masBean.getRoomNo()+pipe+masBean.getFloorNo()+pipe+masBean.getVillageName()+pipe);
				bw.append(masBean.getAddNo()+pipe+masBean.getMooNo()+pipe+masBean.getSoi()+pipe+masBean.getYaek()+pipe+masBean.getStreetName()+pipe);
				bw.append(masBean.getMoiCode()+pipe+pipe+pipe+pipe+masBean.getPostalCode()+pipe+masBean.getTelephone());bw.newLine();
				bw.append("PND_MAS_HEADER="+masBean.getTaxYear()+pipe+masBean.getFormType()+pipe);
				// The (double) cast makes the division fractional: 8 rows give ceil(8/7.0) = 2
				// pages.
				bw.append(detSize+pipe+(int) Math.ceil((double)detTaxSize/7)+pipe+masBean.getTotAmt()+pipe+masBean.getTotTax());bw.newLine();
				bw.append("PND_MAS_DETAIL=");
				
				// Three fields per slot, present or empty, joined by pipes: always 15 fields.
				for (int j=0; j<tmpSum.length; j++) {
					if (tmpSum[j] != null)
						bw.append(tmpSum[j].getNumItem()+pipe+tmpSum[j].getIncAmt()+pipe+tmpSum[j].getTaxAmt());
					else
						bw.append(pipe+pipe);
					if (j < (tmpSum.length-1)) bw.append(pipe);
				}
				
	
			    bw.flush();
			    bw.close();
				writer.close();

				// Set after close, so only a completed file's path is returned.
				ret = testExist.getAbsolutePath()+System.getProperty("file.separator")+fileName;
				
				logger.info("Created Control file PND2A [ "+ret+" ] successful");
			}

		} catch (Exception ex) {
			logger.error("[E0038] Folder [ "+testExist.getAbsolutePath()+" ]");
			throw ex;
		}
		return ret;
	}

	/**
	 * PND3 control file: code "300" and the padded month in the name. It takes no summary list;
	 * PND_MAS_DETAIL carries the master's SECTION3, SECTION48 and SECTION50 values instead of
	 * income-type slots. The header holds month, totals, tax, surcharge and grand total, with six
	 * rows per page.
	 */
	public static String writeControlFilePND3(String pathCreate, Pnd3MasBean masBean, int detSize, int detTaxSize) throws Exception{
		String ret = "";
		FileWriter writer = null;
		BufferedWriter bw = null;
		String pipe = "|";
		String fileName = "";
		File testExist = new File(pathCreate);
		String Replace_flag = "";
        // "Y" when SENDER_ROLE is "2", otherwise empty; it ends TP_INFO.
        Replace_flag = masBean.getSENDER_ROLE().equalsIgnoreCase("2") ? "Y" : "";        
		
		try {
			if (masBean != null) {
				
				// Name: NID + branch + "00" + "300" + year + padded month + form type + "01.txt",
				// e.g. month "11" stays "11".
				fileName = masBean.getNID()+masBean.getBRANCH_NO()+"00"+"300"+masBean.getTAX_YEAR()+chkTaxMonthForFileName(masBean.getTAX_MONTH())+masBean.getFORM_TYPE()+"01"+".txt";
				
				if (!testExist.exists()) {
					testExist.mkdirs();
				}
				
				writer = new FileWriter(testExist.getAbsolutePath()+System.getProperty("file.separator")+fileName);
				bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(testExist.getAbsolutePath()+System.getProperty("file.separator")+fileName),"TIS-620"));
				// The count field is detTaxSize, e.g. 13 rows give FILE_CTRL=1.5.0|1|13|C.
				bw.append("FILE_CTRL=1.5.0"+pipe+"1"+pipe+detTaxSize+pipe+"C"); bw.newLine();
				bw.append("TP_INFO="+masBean.getNID()+pipe+masBean.getBRANCH_NO()+pipe+masBean.getTITLE_CODE()+pipe+masBean.getFIRST_NAME()+pipe+masBean.getSUR_NAME()+pipe+Replace_flag);bw.newLine();
				bw.append("TP_ADDR="+masBean.getBUILD_NAME()+pipe+masBean.getROOM_NO()+pipe+masBean.getFLOOR_NO()+pipe+masBean.getVILLAGE_NAME()+pipe);
				bw.append(masBean.getADD_NO()+pipe+masBean.getMOO_NO()+pipe+masBean.getSOI()+pipe+masBean.getYAEK()+pipe+masBean.getSTREET_NAME()+pipe);
				bw.append(masBean.getMOI_CODE()+pipe+pipe+pipe+pipe+masBean.getPOSTAL_CODE()+pipe+masBean.getTELEPHONE());bw.newLine();
				bw.append("PND_MAS_HEADER="+masBean.getTAX_YEAR()+pipe+masBean.getTAX_MONTH()+pipe+masBean.getFORM_TYPE()+pipe);
				// Six rows per page: 13 tax rows give ceil(13/6.0) = 3, matching
				// writeDataFilePND3.
				bw.append(detSize+pipe+(int) Math.ceil((double)detTaxSize/6)+pipe+masBean.getTOT_AMT()+pipe+masBean.getTAX_AMT()+pipe+masBean.getSUR_AMT()+pipe+masBean.getGTOT_TAX());bw.newLine();
				// Three values from the master, in place of the income-type slots used by the PND1
				// and PND2 files.
				bw.append("PND_MAS_DETAIL="+masBean.getSECTION3()+pipe+masBean.getSECTION48()+pipe+masBean.getSECTION50());
				bw.flush();
				bw.close();
				writer.close();

				ret = testExist.getAbsolutePath()+System.getProperty("file.separator")+fileName;
				
				logger.info("Created Control file PND3 [ "+ret+" ] successful");
			}
		} catch (Exception ex) {
			logger.error("[E0038] Folder [ "+testExist.getAbsolutePath()+" ]");
			throw ex;
		}

		return ret;
	}

	/**
	 * Writes PND3 data lines, six per page, starting at page 1. Detail and tax rows are matched on
	 * FORM_SEQ. Each line carries INC_SEQ, then the paid date, income type code and description,
	 * rate, amounts, PAY_CON, page and record; the date comes before the type code here, unlike
	 * PND1 and PND2. If masBean is null or either list is empty, null is returned.
	 */
	public static String writeDataFilePND3(String pathCreate, Pnd3MasBean masBean, ArrayList<Pnd3DetBean> arrdetBean, ArrayList<Pnd3DetTaxBean> arrdetTaxBean) throws Exception{
		String ret = null;
		FileOutputStream fout = null;
		BufferedWriter bw = null;
		String pipe = "|";
		String fileName = "";
		File testExist = new File(pathCreate);
		// Forward-only cursor into the tax list, shared by all detail rows.
		int detTaxIdx = 0;
		
		try {
			if (masBean != null && arrdetBean.size() > 0 && arrdetTaxBean.size() > 0) {
				
				if (!testExist.exists()) {
					testExist.mkdirs();
				}

				// Stem: NID + branch + "00" + "300" + year + padded month + form type; "02.txt" is
				// added.
				fileName = masBean.getNID()+masBean.getBRANCH_NO()+"00"+"300"+masBean.getTAX_YEAR()+chkTaxMonthForFileName(masBean.getTAX_MONTH())+masBean.getFORM_TYPE();

				int pageNo  = 1;
				int recordSeq = 0;
				
				fout = new FileOutputStream(testExist.getAbsolutePath()+System.getProperty("file.separator")+fileName+"02"+".txt", Boolean.TRUE);
				bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(testExist.getAbsolutePath()+System.getProperty("file.separator")+fileName+"02"+".txt"),"TIS-620"));

				ret=testExist.getAbsolutePath()+System.getProperty("file.separator")+fileName+"02"+".txt";
				
				for (int i=0; i<arrdetBean.size(); i++) {
					Pnd3DetBean detBean = arrdetBean.get(i);
					
					// tax lines are ordered by form sequence; continue where the previous form stopped
					for (int j=detTaxIdx; j<arrdetTaxBean.size(); j++) {
						Pnd3DetTaxBean detTaxBean = arrdetTaxBean.get(j);
						
						// Parsed before the FORM_SEQ test, so the row that ends a run must still
						// hold a valid year-month-day date.
						String [] dtm = detTaxBean.getPAID_DATE().split("-");
						int year = Integer.parseInt(dtm[0]);
						int month = Integer.parseInt(dtm[1]);
						int date = Integer.parseInt(dtm[2]);
						
						Day day = new Day(year,month,date,'e');
						
						// FORM_SEQ values are compared with equals. The detail and tax files must
						// list forms in the same order, or later rows are never written.
						if (detBean.getFORM_SEQ().equals(detTaxBean.getFORM_SEQ())) {
							// Pre-increment gives 1-based record numbers per page.
							recordSeq++;
							bw.append(detBean.getFORM_SEQ()+pipe+
									  detBean.getNID_WHLD()+pipe+
									  detBean.getTIN_WHLD()+pipe+
									  detBean.getBRANCH_NO_WHLD()+pipe+
									  detBean.getTITLE_NAME()+pipe+
									  detBean.getFNAME_WHLD()+pipe+
									  detBean.getSNAME_WHLD()+pipe+
									  detBean.getBUILD_NAME()+pipe+
									  detBean.getVILLAGE_NAME()+pipe+
									  detBean.getFLOOR_NO()+pipe+
									  detBean.getROOM_NO()+pipe+
									  detBean.getADD_NO()+pipe+
									  detBean.getMOO_NO()+pipe+
									  detBean.getSOI()+pipe+
									  detBean.getSTREET_NAME()+pipe+
									  detBean.getTAMBON()+pipe+
									  detBean.getAMPHUR()+pipe+
									  detBean.getPROVINCE()+pipe+
									  detBean.getPOSTAL_CODE()+pipe+
									  detTaxBean.getFORM_SEQ()+pipe+detTaxBean.getINC_SEQ()+pipe+
									  (day.getDay() < 10 ? "0"+Integer.toString(day.getDay()) : Integer.toString(day.getDay()))+(day.getMonth() < 10 ? "0"+Integer.toString(day.getMonth()) : Integer.toString(day.getMonth()))+day.getYearThai()+pipe+
									  detTaxBean.getINC_TYPE_CODE()+pipe+
									  detTaxBean.getINC_TYPE_DESC()+pipe+
									  detTaxBean.getTAX_RATE()+pipe+
									  detTaxBean.getPAID_AMT()+pipe+
									  detTaxBean.getTAX_AMT()+pipe+
									  detTaxBean.getPAY_CON()+pipe+
									  pageNo+pipe+
									  recordSeq);
							bw.newLine();
							
							// six records per page
							if (recordSeq == 6) {
								// The seventh matching row is written as page 2, record 1.
								recordSeq = 0;
								pageNo++;
							}
							// Moves only for written rows; a mismatch leaves the cursor for the
							// next detail.
							detTaxIdx++;
						} else {
							break;
						}
					} 
				}
				bw.flush();
			    bw.close();
				fout.close();
				
				logger.info("Created Data file PND3 [ "+ret+" ] successful");
			}

		} catch (Exception ex) {
			logger.error("[E0038] Folder [ "+testExist.getAbsolutePath()+" ]");
			// Logged as E0038 with the folder path and rethrown.
			throw ex;
		}


		return ret;
		
	} 	

	/**
	 * Yearly variant of the PND3 control file: code "310" and "00" for the month in the name.
	 * PND_MAS_HEADER keeps an empty month field and ends with TOT_AMT and TAX_AMT, without
	 * surcharge or grand total. PND_MAS_DETAIL still carries SECTION3, SECTION48 and SECTION50.
	 */
	public static String writeControlFilePND3A(String pathCreate, Pnd3MasBean masBean, int detSize, int detTaxSize) throws Exception{
		String ret = "";
		FileWriter writer = null;
		BufferedWriter bw = null;
		String pipe = "|";
		String fileName = "";
		File testExist = new File(pathCreate);
		String Replace_flag = "";
        Replace_flag = masBean.getSENDER_ROLE().equalsIgnoreCase("2") ? "Y" : "";        
		
		try {
			if (masBean != null) {
				
				// Name: NID + branch + "00" + "310" + year + "00" + form type + "01.txt".
				fileName = masBean.getNID()+masBean.getBRANCH_NO()+"00"+"310"+masBean.getTAX_YEAR()+"00"+masBean.getFORM_TYPE()+"01"+".txt";
				
				if (!testExist.exists()) {
					testExist.mkdirs();
				}
				
				writer = new FileWriter(testExist.getAbsolutePath()+System.getProperty("file.separator")+fileName);
				bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(testExist.getAbsolutePath()+System.getProperty("file.separator")+fileName),"TIS-620"));
				bw.append("FILE_CTRL=1.5.0"+pipe+"1"+pipe+detTaxSize+pipe+"C"); bw.newLine();
				bw.append("TP_INFO="+masBean.getNID()+pipe+masBean.getBRANCH_NO()+pipe+masBean.getTITLE_CODE()+pipe+masBean.getFIRST_NAME()+pipe+masBean.getSUR_NAME()+pipe+Replace_flag);bw.newLine();
				bw.append("TP_ADDR="+masBean.getBUILD_NAME()+pipe+masBean.getROOM_NO()+pipe+masBean.getFLOOR_NO()+pipe+masBean.getVILLAGE_NAME()+pipe);
				bw.append(masBean.getADD_NO()+pipe+masBean.getMOO_NO()+pipe+masBean.getSOI()+pipe+masBean.getYAEK()+pipe+masBean.getSTREET_NAME()+pipe);
				bw.append(masBean.getMOI_CODE()+pipe+pipe+pipe+pipe+masBean.getPOSTAL_CODE()+pipe+masBean.getTELEPHONE());bw.newLine();
				// The double pipe leaves the month field empty, so year and form type keep the
				// same positions as in the monthly PND3 header.
				bw.append("PND_MAS_HEADER="+masBean.getTAX_YEAR()+pipe+pipe+masBean.getFORM_TYPE()+pipe);
				// Six rows per page: 7 tax rows give ceil(7/6.0) = 2.
				bw.append(detSize+pipe+(int) Math.ceil((double)detTaxSize/6)+pipe+masBean.getTOT_AMT()+pipe+masBean.getTAX_AMT());bw.newLine();
				bw.append("PND_MAS_DETAIL="+masBean.getSECTION3()+pipe+masBean.getSECTION48()+pipe+masBean.getSECTION50());
				bw.flush();
				bw.close();
				writer.close();

				ret = testExist.getAbsolutePath()+System.getProperty("file.separator")+fileName;
				
				logger.info("Created Control file PND3A [ "+ret+" ] successful");
			}
		} catch (Exception ex) {
			logger.error("[E0038] Folder [ "+testExist.getAbsolutePath()+" ]");
			throw ex;
		}

		return ret;
	}
	

	

	/**
	 * Same output as writeDataFilePND3, but named with code "310" and "00" for the month. Six
	 * records per page, starting at page 1. If masBean is null or either list is empty, null is
	 * returned.
	 */
	public static String writeDataFilePND3A(String pathCreate,Pnd3MasBean masBean,ArrayList<Pnd3DetBean> arrdetBean,ArrayList<Pnd3DetTaxBean> arrdetTaxBean)throws Exception{
		
		String ret = null;
		FileOutputStream fout  = null;
		BufferedWriter bw = null;
		String pipe = "|";
		String fileName = "";
		File testExist = new File(pathCreate);
		int detTaxIndex = 0;
		try{
				if(masBean != null && arrdetBean.size() > 0 && arrdetTaxBean.size() > 0){
					if(!testExist.exists()){
						testExist.mkdirs();
					}
						
				   // Stem: NID + branch + "00" + "310" + year + "00" + form type; "02.txt" is
				   // added.
				   fileName =  masBean.getNID() + masBean.getBRANCH_NO() + "00"+"310"+masBean.getTAX_YEAR() + "00" + masBean.getFORM_TYPE();
				   int pageNo = 1;
				   int recordSeq = 0;
				   fout = new FileOutputStream(testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName +"02"+".txt",true);
				   bw  =  new BufferedWriter(new OutputStreamWriter(new FileOutputStream(testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName +"02"+".txt"),"TIS-620"));
				   ret =  testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName+"02"+".txt";
				   for(int i = 0 ; i < arrdetBean.size();i ++){
					   Pnd3DetBean detBean  = arrdetBean.get(i);
					   for(int j = detTaxIndex ; j < arrdetTaxBean.size() ; j ++){
						   Pnd3DetTaxBean detTaxBean = arrdetTaxBean.get(j);
						   // The date is parsed before the FORM_SEQ test, so every visited row
						   // needs a valid year-month-day.
						   String dtm[] = detTaxBean.getPAID_DATE().split("-");
						   int year = Integer.parseInt(dtm[0]);
						   int month = Integer.parseInt(dtm[1]);
						   int date = Integer.parseInt(dtm[2]);
						   Day day = new Day(year,month,date,'e');
							// Rows are matched on FORM_SEQ; the first mismatch ends this detail's
							// run.
							if (  detBean.getFORM_SEQ().equals(detTaxBean.getFORM_SEQ()) )
							{
								recordSeq++;
								 bw.append(detBean.getFORM_SEQ() + pipe
										 +detBean.getNID_WHLD() + pipe
										 +detBean.getTIN_WHLD() + pipe
										 +
										 detBean.getBRANCH_NO_WHLD() + pipe
										 +detBean.getTITLE_NAME() + pipe
										 +detBean.getFNAME_WHLD() + pipe
										 +detBean.getSNAME_WHLD() + pipe
										 +detBean.getBUILD_NAME() + pipe
										 +detBean.getVILLAGE_NAME() + pipe
										 +detBean.getFLOOR_NO() + pipe
										 +detBean.getROOM_NO() + pipe
										 +detBean.getADD_NO() + pipe
										 +detBean.getMOO_NO() + pipe
										 +detBean.getSOI() +pipe
										 +detBean.getSTREET_NAME() +pipe
										 +detBean.getTAMBON() + pipe
										 +detBean.getAMPHUR() + pipe
										 +detBean.getPROVINCE()+pipe
										 +detBean.getPOSTAL_CODE()+pipe + detTaxBean.getFORM_SEQ()+pipe
										 +detTaxBean.getINC_SEQ() + pipe
										 +(day.getDay() < 10 ? "0" + Integer.toString(day.getDay()) : Integer.toString(day.getDay()))
										 +(day.getMonth() < 10 ? "0" + Integer.toString(day.getMonth()) : Integer.toString(day.getMonth()))
										+day.getYearThai()+pipe
										+detTaxBean.getINC_TYPE_CODE()+pipe
										+detTaxBean.getINC_TYPE_DESC()+pipe
										+detTaxBean.getTAX_RATE()+pipe
										+detTaxBean.getPAID_AMT()+pipe
										+detTaxBean.getTAX_AMT() + pipe
										+detTaxBean.getPAY_CON()+pipe
										+pageNo + pipe
										+recordSeq);
		
							     bw.newLine();
							     // six records per page
							     if(recordSeq == 6){
							    	 // Six per page: the seventh row is written as page 2, record
							    	 // 1.
							    	 recordSeq = 0;
							    	 pageNo++;
							     }
							}else{
								break;
							}
							// Reached only for a matching row, because a mismatch breaks out
							// first; the cursor still moves only past written rows.
							detTaxIndex ++;
					   }
				   }
				   bw.flush();
				   bw.close();
				   fout.close();
					logger.info("Create Data file PND3 [ " + ret + " ] successful");
				}
		}catch(Exception ex){
			logger.error("[E0038] Folder [ " + testExist.getAbsolutePath() + " ]");
			// Rethrown after E0038 is logged, so callers see the original failure.
			throw ex;
		}
		return ret;
	
	}
	/**
	 * PND53 control file: code "530" and the padded month in the name. Like PND3, but
	 * PND_MAS_DETAIL holds SECTION3, SECTION65 and SECTION69, and the header ends with tax,
	 * surcharge and grand total. Six rows per page.
	 */
	public static String writeControlFilePND53(String pathCreate,Pnd53MasBean masBean,int detSize,int detTaxSize)throws Exception{
		String ret = "";
		FileWriter writer = null;
		BufferedWriter bw = null;
		String pipe = "|";
		String fileName = "";
		File testExist = new File(pathCreate);
		// Replace flag "Y" for sender role "2", otherwise empty.
		String Replace_flag = masBean.getSENDER_ROLE().equalsIgnoreCase("2") ? "Y" : "";
		try{
			if(masBean != null){
				// Name: NID + branch + "00" + "530" + year + padded month + form type + "01.txt".
				fileName = masBean.getNID() + masBean.getBRANCH_NO() + "00"+"530"+masBean.getTAX_YEAR() + chkTaxMonthForFileName(masBean.getTAX_MONTH())  + masBean.getFORM_TYPE() + "01" + ".txt";
				if(!testExist.exists()){
					testExist.mkdirs();
				}
				 writer = new FileWriter(testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName);
				 bw  =  new BufferedWriter(new OutputStreamWriter(new FileOutputStream(testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName),"TIS-620")) ;
			 	  // The count field is detTaxSize, e.g. 12 rows give FILE_CTRL=1.5.0|1|12|C.
			 	  bw.append("FILE_CTRL=1.5.0"+pipe+"1"+pipe+detTaxSize+pipe+"C");
				  bw.newLine();
				  bw.append("TP_INFO="+masBean.getNID()+pipe+masBean.getBRANCH_NO()+pipe+
						  				masBean.getTITLE_CODE()+pipe+
						  				masBean.getFIRST_NAME()+pipe+
						  				masBean.getSUR_NAME() + pipe+Replace_flag);
				 bw.newLine();
				 bw.append("TP_ADDR="+masBean.getBUILD_NAME()+pipe+
						 				masBean.getROOM_NO()+pipe+masBean.getFLOOR_NO()+pipe+
						 				masBean.getVILLAGE_NAME()+pipe);
				 bw.append(masBean.getADD_NO() + pipe+masBean.getMOO_NO()+pipe+
						 				masBean.getSOI() +pipe+masBean.getYAEK()+pipe+
						 				masBean.getSTREET_NAME()+pipe); 
				 // The explicit empty strings between pipes give the same four empty fields as the
				 // other control files.
				 bw.append(masBean.getMOI_CODE() + pipe+"" + pipe+"" + pipe+"" + pipe+masBean.getPOSTAL_CODE() + pipe+masBean.getTELEPHONE());
				 bw.newLine();
				 
				 bw.append("PND_MAS_HEADER="+masBean.getTAX_YEAR()+pipe+masBean.getTAX_MONTH()+pipe+masBean.getFORM_TYPE()+pipe);
				 // Dividing by 6.0: 12 rows give exactly 2 pages and 13 give 3, matching
				 // writeDataFilePND53.
				 bw.append(detSize+pipe + 
						  	   		(int) Math.ceil(detTaxSize / 6.0) + pipe+masBean.getTOT_AMT()+ // Math.ceil จะปัดขึ้นทำให้ได้  ค่าที่ต้อง การ
									pipe + masBean.getTAX_AMT()+pipe+
									masBean.getSUR_AMT()+pipe+masBean.getGTOT_TAX());
				 bw.newLine();
				 bw.append("PND_MAS_DETAIL="+masBean.getSECTION3()+pipe+masBean.getSECTION65()+pipe+masBean.getSECTION69());
				 bw.flush();
				 bw.close();
				 writer.close();
				 ret = testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName;
				 logger.info("Created Control file PND53 [ " + ret +" ] successful");
			}
		}catch(Exception ex){
			logger.error("[E0038] Folder [ " + testExist.getAbsolutePath() + " ]");
			throw ex;
		}
		
		
		return ret;
	}
	/**
	 * Same loop and line layout as writeDataFilePND3, using PND53 beans and code "530" with the
	 * padded month in the name. Six records per page, starting at page 1. If masBean is null or
	 * either list is empty, null is returned and no file is made.
	 */
	public static String writeDataFilePND53(String pathCreate,Pnd53MasBean masBean,ArrayList<Pnd53DetBean> arrdetBean,ArrayList<Pnd53DetTaxBean> arrdetTaxBean)throws Exception{
		
		String ret = null;
		FileOutputStream fout  = null;
		BufferedWriter bw = null;
		String pipe = "|";
		String fileName = "";
		File testExist = new File(pathCreate);
		int detTaxIndex = 0;
		try{
				if(masBean != null && arrdetBean.size() > 0 && arrdetTaxBean.size() > 0){
					if(!testExist.exists()){
						testExist.mkdirs();
					}
						
				   // Stem: NID + branch + "00" + "530" + year + padded month + form type; "02.txt"
				   // is added.
				   fileName =  masBean.getNID() + masBean.getBRANCH_NO() + "00"+"530"+masBean.getTAX_YEAR() + chkTaxMonthForFileName(masBean.getTAX_MONTH())  + masBean.getFORM_TYPE() ;
				   int pageNo = 1;
				   int recordSeq = 0;
				   fout = new FileOutputStream(testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName +"02"+".txt",true);
				   bw  =  new BufferedWriter(new OutputStreamWriter(new FileOutputStream(testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName +"02"+".txt"),"TIS-620"));
				   ret =  testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName+"02"+".txt";
				   for(int i = 0 ; i < arrdetBean.size();i ++){
					   Pnd53DetBean detBean  = arrdetBean.get(i);
					   for(int j = detTaxIndex ; j < arrdetTaxBean.size() ; j ++){
						   Pnd53DetTaxBean detTaxBean = arrdetTaxBean.get(j);
						   // Every visited row's date is parsed before the FORM_SEQ test, so a bad
						   // date aborts the whole file.
						   String dtm[] = detTaxBean.getPAID_DATE().split("-");
						   int year = Integer.parseInt(dtm[0]);
						   int month = Integer.parseInt(dtm[1]);
						   int date = Integer.parseInt(dtm[2]);
						   Day day = new Day(year,month,date,'e');
							// Tax rows must follow the detail order by FORM_SEQ; the first
							// mismatch hands the cursor to the next detail.
							if (  detBean.getFORM_SEQ().equals(detTaxBean.getFORM_SEQ()) )
							{
								recordSeq++;
								 bw.append(detBean.getFORM_SEQ() + pipe
										 +detBean.getNID_WHLD() + pipe
										 +detBean.getTIN_WHLD() + pipe
										 +
										 detBean.getBRANCH_NO_WHLD() + pipe
										 +detBean.getTITLE_NAME() + pipe
										 +detBean.getFNAME_WHLD() + pipe
										 +detBean.getSNAME_WHLD() + pipe
										 +detBean.getBUILD_NAME() + pipe
										 +detBean.getVILLAGE_NAME() + pipe
										 +detBean.getFLOOR_NO() + pipe
										 +detBean.getROOM_NO() + pipe
										 +detBean.getADD_NO() + pipe
										 +detBean.getMOO_NO() + pipe
										 +detBean.getSOI() +pipe
										 +detBean.getSTREET_NAME() +pipe
										 +detBean.getTAMBON() + pipe
										 +detBean.getAMPHUR() + pipe
										 +detBean.getPROVINCE()+pipe
										 +detBean.getPOSTAL_CODE()+pipe + detTaxBean.getFORM_SEQ()+pipe
										 +detTaxBean.getINC_SEQ() + pipe
										 +(day.getDay() < 10 ? "0" + Integer.toString(day.getDay()) : Integer.toString(day.getDay()))
										 +(day.getMonth() < 10 ? "0" + Integer.toString(day.getMonth()) : Integer.toString(day.getMonth()))
										+day.getYearThai()+pipe
										+detTaxBean.getINC_TYPE_CODE()+pipe
										+detTaxBean.getINC_TYPE_DESC()+pipe
										+detTaxBean.getTAX_RATE()+pipe
										+detTaxBean.getPAID_AMT()+pipe
										+detTaxBean.getTAX_AMT() + pipe
										+detTaxBean.getPAY_CON()+pipe
										+pageNo + pipe
										+recordSeq);
		
							     bw.newLine();
							     // six records per page
							     if(recordSeq == 6){
							    	 // The seventh row starts page 2 at record 1.
							    	 recordSeq = 0;
							    	 pageNo++;
							     }
							}else{
								break;
							}
							// Reached only after a written row, since a mismatch breaks first.
							detTaxIndex ++;
					   }
				   }
				   bw.flush();
				   bw.close();
				   fout.close();
					logger.info("Created Data file PND53 [ " + ret + " ] successful");
				}
		}catch(Exception ex){
			logger.error("[E0038] Folder [ " + testExist.getAbsolutePath() + " ]");
			throw ex;
		}
		return ret;
	
	
	}
	/**
	 * Five-record control file for DB01. FILE_CTRL ends in D and has no row count, and TP_INFO has
	 * no replace flag. TP_ADDR has no empty fields between MOI code and postal code. The header
	 * lists payer type, period, year, form type and the master's totals, and a final SENDER_INFO
	 * record names the sender's NID and branch.
	 */
	public static String writeControlFileDB01(String pathCreate,Db01MasBean masBean,int detSize)throws Exception{
		String ret = "";
		FileWriter writer = null;
		BufferedWriter bw = null;
		String pipe = "|";
		String fileName = "";
		File testExist = new File(pathCreate);
		try{
			if(masBean != null){
				// Name: NID + branch + "00" + "001" + year + period as stored (no padding) + form
				// type + "01.txt".
				fileName = masBean.getNID() + masBean.getBRANCH_NO() + "00"+"001"+masBean.getYEAR() + masBean.getPERIOD()  + masBean.getFORM_TYPE() + "01" + ".txt";
				if(!testExist.exists()){
					testExist.mkdirs();
				}
				 writer = new FileWriter(testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName);
				 bw  =  new BufferedWriter(new OutputStreamWriter(new FileOutputStream(testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName),"TIS-620")) ;
			 	  // No count field, unlike the PND control files; detSize is not written anywhere.
			 	  bw.append("FILE_CTRL=1.5.0"+pipe+"1"+pipe+"D");
				  bw.newLine();
				  bw.append("TP_INFO="+masBean.getNID()+pipe+masBean.getBRANCH_NO()+pipe+
						  				masBean.getTITLE_CODE()+pipe+
						  				masBean.getFIRST_NAME()+pipe+
						  				masBean.getSUR_NAME());	 
				 bw.newLine();
				 bw.append("TP_ADDR="+masBean.getBUILD_NAME()+pipe+
						 				masBean.getROOM_NO()+pipe+masBean.getFLOOR_NO()+pipe+
						 				masBean.getVILLAGE_NAME()+pipe);
				 bw.append(masBean.getADD_NO() + pipe+masBean.getMOO_NO()+pipe+
						 				masBean.getSOI() +pipe+masBean.getYAEK()+pipe+
						 				masBean.getSTREET_NAME()+pipe); 
				 // MOI code, postal code and telephone directly, with none of the empty fields
				 // found in the PND control records.
				 bw.append(masBean.getMOI_CODE() + pipe+masBean.getPOSTAL_CODE() + pipe+masBean.getTELEPHONE() );
				 bw.newLine();				 
				 
				 bw.append("PND_MAS_HEADER="+masBean.getPAYER_TYPE()+pipe+masBean.getPERIOD()+pipe+
												masBean.getYEAR()+pipe+masBean.getFORM_TYPE()+pipe);
				 bw.append(masBean.getTOT_NUM()+pipe + 							
									masBean.getTOT_AMT()+pipe+
									masBean.getTOT_INT()+pipe+masBean.getTOT_TAX());
				 bw.newLine();
				 // Final record; like the others it has no trailing newline.
				 bw.append("SENDER_INFO="+masBean.getSENDER_NID()+pipe+masBean.getSENDER_BRANCH());
				 bw.flush();
				 bw.close();
				 writer.close();
				 ret = testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName;
				 logger.info("Created Control file DB01 [ " + ret +" ] successful");
			}
		}catch(Exception ex){
			logger.error("[E0038] Folder [ " + testExist.getAbsolutePath() + " ]");
			throw ex;
		}
		
		
		return ret;
	}
	
	/**
	 * Writes a list file at pathWrite. It contains a FILE_CTRL record with the number of files,
	 * the base name of pathMaster, and then, in order, the base name of each non-empty pathDetails
	 * entry. Folders are not written. It returns pathWrite; on failure it closes what it opened,
	 * logs E0038 and rethrows.
	 */
	public static String WriteControlFileList(String pathMaster,String pathDetails[],String pathWrite) throws Exception 
	{	
		String controlFileList = "";
		FileWriter fw = null;
		BufferedWriter bw = null;		
		try {
			 fw = new FileWriter(pathWrite);
			 controlFileList = pathWrite;
			 bw  =  new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(pathWrite)),"TIS-620")) ;
			 // The declared count is one master plus the non-empty entries of pathDetails.
			 int fileCount = 1;
			 for(int i = 0 ; i < pathDetails.length ; i++)
			 {
				 // Entries count only when Tools.chkNull of them is not "". The same test guards
				 // the names written below, so the declared count matches the names. With all six
				 // slots filled in createAndUploadSVSFile, the count is 7.
				 if(!Tools.chkNull(pathDetails[i]).equals(""))
				 {
					 fileCount++;
				 }
			 }
			 // e.g. FILE_CTRL=1.5.0|7 followed by seven file names, one per line.
			 bw.write("FILE_CTRL=1.5.0|"+ fileCount);
			 bw.newLine();
			 // Only the base name; new File(...).getName() drops the folder part.
			 bw.write(new File(pathMaster).getName());
			 bw.newLine();
			 if(pathDetails.length > 0)
			 {
				 for(int i = 0 ; i < pathDetails.length ; i++)
				 {
					 if(!Tools.chkNull(pathDetails[i]).equals(""))
					 {
						 bw.write(new File(pathDetails[i]).getName());
						 bw.newLine();
					 }
				 }
			 }
			 // The TIS-620 writer is flushed and then closed, which puts the names on disk.
			 bw.flush();
			 fw.flush();
			 fw.close();
			 bw.close();
			 return controlFileList;
		}
		catch (Exception ex)
		{			
				// Closes bw and fw when they were opened. An IOException from closing is logged
				// with the same E0038 message, and the original exception is still rethrown.
				try {
					if (bw != null) {
						bw.close();
					}
					if (fw != null) {
						fw.close();
					}
					logger.error("[E0038] File [ " + pathWrite + " ]");
				} catch (IOException ex2) {
					logger.error("[E0038] File [ " + pathWrite + " ]");
				}
				throw ex;
		}		
	}	
	 /**
	  * Adds a leading "0" when the month's integer value is below 10: "3" becomes "03", "12" stays
	  * "12". Input that is not an integer, or null, throws NumberFormatException.
	  */
	 public static String chkTaxMonthForFileName(String taxMonth)
	 {
		 String ret = "";
		 if(Integer.parseInt(taxMonth) < 10){
			 ret = "0" + taxMonth;
		 }else{
			 ret = taxMonth;
		 }
		 return ret;
		 
	 }



    /**
     * Packages one control file and an optional data file for sending. It checks the client
     * certificate's serial length and creates a session key. It then encrypts the files, and
     * writes the encrypted serial, signatures and an encrypted file list next to the control file.
     * Finally it zips a folder, encrypts the zip and uploads it in parts. Every artifact name
     * comes from the control path minus its last six characters. It returns the zip path; failures
     * are logged and rethrown.
     */
    public static String createAndUploadSVSFile(ResourcesFactory resource, 
            String svsDataFiles, String svsCtrlFile, 
            String pathFolderZip, String pathSaveSvs,double tot_num,double tot_amt, double gtot_tax, String refRegNo) throws Exception{

        String ret = null;
        String pathSessionKey = resource.getPathSessionKey();
        // Key and certificate paths are the home directory joined with a key folder and a file
        // name, all from the resource configuration.
        String pathServerPublicKey = resource.getPathHomeDir() + resource.getPathServerKey() + resource.getServerPubKeyName();
        String pathClientPrivateKey = resource.getPathHomeDir() + resource.getPathClientKey() + resource.getClientPriKeyName();
        String pathClientPulicKey = resource.getPathHomeDir() + resource.getPathClientKey()+ resource.getClientPubKeyName();
        String passphase = resource.getPassphase();
        String username = resource.getUsername();
        String password = resource.getPassword();
        // Largest part size for FileUtils.splitFile. parseInt throws before any file is written if
        // the configured value is not an integer.
        int maxSizekB = Integer.parseInt(resource.getFileSize());
        Day day = new Day();
        day.setYearType('e');
        String pathZip = null;
            try
            {
            	// The client public-key certificate supplies the serial number and the signature
            	// algorithm name used for every hash and signature below.
            	X509Certificate cert = CertUtil.getCert(pathClientPulicKey);
            	String serialNumber = CertUtil.getCertSerialNumber(cert);
                logger.info("serial: "+serialNumber);
                // Only serials of 20 or 38 characters proceed; any other length goes to the else
                // branch at the end, which raises E0030.
                if(serialNumber.length() == 20 || serialNumber.length() == 38){// any other serial length is rejected below
                	String signAlg = CertUtil.getCertSignAlgName(cert);
                	// Drops the last six characters, which are "01.txt" for names from the control
                	// writers: "/out/ABC01.txt" gives the stem "/out/ABC", and all artifacts use
                	// that stem.
                	String s =svsCtrlFile.substring(0,svsCtrlFile.length()-6); 
                	String svsCtrlFileListPatternName = s;
                	// The .sym file holds the plain session key until near the end, when it is
                	// overwritten with the server-encrypted key. The _temp.sym copy keeps the
                	// plain key for every encryption step.
                	pathSessionKey = svsCtrlFileListPatternName + ".sym";
                	String temp_pathSessionKey = svsCtrlFileListPatternName + "_temp.sym";
                                        
        	        SignUtils.GenSessionKey(pathSessionKey);
                    FileUtils.writeByteToFile(FileUtils.readFiletoByteArray(new File(pathSessionKey)),temp_pathSessionKey, false);
                  	// The key is encrypted with the server public key now, but written over .sym
                  	// only after the last encryption that needs the plain key.
                  	byte [] bSymKey = SignUtils
                                    .encryptWithServerPubKey(pathServerPublicKey,
                                    FileUtils.readFiletoByteArray(new File(temp_pathSessionKey)));
        	        
                    // Six slots: session key, encrypted data file if any, serial, signature, .cte
                    // and .cts. With no data file only five are filled and the last slot stays
                    // null.
                    String [] svsFileList = new String[6];
                    int index = 0;
                    svsFileList[index] = pathSessionKey;index++;
                    // The encrypted control file goes to the same path with ".txt" replaced by
                    // ".enc"; it becomes the master entry of the file list.
                    SignUtils.encryptFile(svsCtrlFile, temp_pathSessionKey, svsCtrlFile.replace(".txt",".enc"), false);
                    // Collects the bytes returned when the data file is encrypted; these are what
                    // the .sig signature covers. It stays empty when there is no data file.
                    byte [] bAllFile = new byte[0];
                    // Tools.chkNull(...) equal to "" means there is no data file; its encryption,
                    // list entry and bytes are then skipped.
                    if(!Tools.chkNull(svsDataFiles).equals(""))
                    {       System.out.println("svsDataFiles[i]"+svsDataFiles);
                            byte [] bData = SignUtils.encryptFile(svsDataFiles, 
                            temp_pathSessionKey, svsDataFiles.replace(".txt", ".enc"), false);
                            svsFileList[index] = svsDataFiles.replace(".txt", ".enc");index++;
                            bAllFile = FileUtils.appendByteArray(bAllFile, bData);
                    }
                    // The .ser file holds the certificate serial encrypted with the server public
                    // key.
                    String pathSerial = svsCtrlFileListPatternName+".ser";
                    byte [] bEncSerial = SignUtils
                                        .encryptWithServerPubKey(pathServerPublicKey, serialNumber.getBytes());

                    FileOutputStream fout1 = new FileOutputStream(pathSerial);
                    fout1.write(bEncSerial);
                    fout1.flush();
                    fout1.close();
                    svsFileList[index] = svsCtrlFileListPatternName+".ser";index++;
                    // Hashes bAllFile with the certificate's signature algorithm and signs the
                    // digest with the client private key into .sig. Only the encrypted data bytes
                    // are covered, not the control file.
                    byte [] digest = SignUtils.HashingFile(bAllFile, signAlg);
                        SignUtils.signDigest(pathClientPrivateKey, passphase, digest, 
                        svsCtrlFileListPatternName+".sig",signAlg);
                    svsFileList[index] = svsCtrlFileListPatternName+".sig";index++;
                    // .cte and .cts are listed before they exist; both are created right after the
                    // list is written.
                    svsFileList[index] = svsCtrlFileListPatternName+".cte";index++;
                    svsFileList[index] = svsCtrlFileListPatternName+".cts";index++;
                    // The list names the encrypted control file first, then the filled slots. With
                    // a data file it declares 7 files.
                    WriteControlFileList(svsCtrlFile.replace(".txt",".enc"), svsFileList, svsCtrlFileListPatternName+".ctl");

                    // The list file is read, encrypted with the server public key into .cte, and
                    // then deleted, so only its encrypted form remains.
                    byte [] bCTE =  SignUtils.encryptWithServerPubKey(pathServerPublicKey, 
                                    FileUtils.readFiletoByteArray(new File(svsCtrlFileListPatternName+".ctl")));
                    new File(svsCtrlFileListPatternName+".ctl").delete();
                    FileUtils.writeByteToFile(bCTE, svsCtrlFileListPatternName+".cte", false);

                        // .cts is the client signature over the hash of the .cte bytes.
                        SignUtils.signDigest(pathClientPrivateKey, passphase, 
                        SignUtils.HashingFile(bCTE, signAlg), svsCtrlFileListPatternName+".cts",signAlg);

                    // Replaces the plain session key in .sym with its server-encrypted form before
                    // the folder is zipped.
                    FileUtils.writeByteToFile(bSymKey, pathSessionKey, false);
                    // The zip name is the stem's last path segment after a "/" or "\" separator,
                    // prefixed with "/".
                    String zipname = "/" + svsCtrlFileListPatternName.substring(
                    		Math.max(svsCtrlFileListPatternName.lastIndexOf("/"), svsCtrlFileListPatternName.lastIndexOf("\\")) + 1, 
                    		svsCtrlFileListPatternName.length()) + ".zip";
                    // Zip time is measured in nanoseconds and printed to standard output only.
                    long startTime = System.nanoTime();
                    // zipFolder gets pathSaveSvs, pathFolderZip and the zip name, and returns the
                    // zip path that becomes this method's result.
                    pathZip = FileUtils.zipFolder(pathSaveSvs, pathFolderZip, zipname );
                    long endTime   = System.nanoTime();
                    System.out.println("Zip Time Consump : "+(endTime-startTime));

                    //Encrypt the zip, split it into parts, sign and upload each part
                    byte [] bEncFile = SignUtils.encryptFile(pathZip, temp_pathSessionKey,
                            			svsCtrlFileListPatternName+".enc" ,false);
                    
                    // The encrypted zip is cut into parts bounded by maxSizekB. Parts are numbered
                    // from 1 in their names, e.g. stem_1.rdf with stem_1.sig.
                    ArrayList<byte []> arrBytes = FileUtils.splitFile(bEncFile, maxSizekB);    
                    if(arrBytes.size() > 0)
                    {
                        // Parts are written, signed and uploaded one at a time in order. A failure
                        // on one part ends the loop, so later parts are not sent.
                        for(int i = 0; i < arrBytes.size(); i++)
                        {
                            FileUtils.writeByteToFile(arrBytes.get(i), svsCtrlFileListPatternName+"_"+(i+1)+".rdf", false);
                            SignUtils.signDigest(pathClientPrivateKey, passphase, 
                        		SignUtils.HashingFile(arrBytes.get(i), signAlg), 
                        		svsCtrlFileListPatternName+"_"+(i+1)+".sig",signAlg);
                            // Each upload sends the part, its signature, the server key path, the
                            // .sym path, the credentials, the serial, and the client public-key
                            // file name minus its last four characters ("client.cer" gives
                            // "client").
                            UploadFileResponseDTO response = 
                                CallWebService.saveToServer(svsCtrlFileListPatternName+"_"+(i+1)+".rdf", 
                                            pathServerPublicKey, 
                                            pathSessionKey, 
                                            svsCtrlFileListPatternName+"_"+(i+1)+".sig",
                                            username, password, resource.getClientPubKeyName().substring(0,resource.getClientPubKeyName().length()-4),
                                            serialNumber);
                            System.out.println("REST REsult >> " + response.toString());
                            // Error code "1" from the service aborts with E0023.
                            if(response.getErrorCode().equals("1"))
                            {
                               throw new Exception("E0023");
                            }
                        }
                    }
                }else{
                	// Reached for any serial length other than 20 or 38; the message carries code
                	// and text separated by a comma.
                	throw new Exception("E0030,Invalid certificate file");
                }
            }
            catch(Exception ex)
            {
            	// The message is printed to standard output before logging.
            	System.out.println("<< Exception in class SVSUtils - createAndUploadSVSFile >> "+ex.getMessage());
                try {
                    logger.error(ex.getMessage());
                    // Messages shaped "CODE,text" whose code has five or six characters, such as
                    // "E0030,Invalid certificate file", go to SQLite as code and text. Other
                    // messages are logged with an empty code and the exception's toString. A
                    // failure while logging goes to java.util.logging, and the original exception
                    // is then rethrown.
                    if(ex.getMessage().split(",")[0].length() == 5 || 
                    		ex.getMessage().split(",")[0].length() == 6)
                        LoggerSQLite.log(ex.getMessage().split(",")[0],ex.getMessage().split(",")[1]);
                    else
                        LoggerSQLite.log("",ex.toString());
                } catch (Exception e) {
                    java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, e);
                }
                throw ex;
            }            
            // Reached only on success; the result is the zip path from zipFolder.
            ret = pathZip;
            return ret;
    }


    /**
     * Writes the byte array to filePath, replacing any existing content, and returns the File.
     * Close failures are logged, not thrown, so they never replace a write exception.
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
            // The stream is closed in finally whether or not the write succeeded; an exception
            // from this close is only logged.
            try{fos.close();} 
            catch(Exception e){
                logger.error("**ERROR IN FINALLY STATEMENT OF convertBytesToFile()");
                logger.error("****CAUSE : "+e.getMessage());
            }
        }
        // Closed again after the finally block; any exception here is logged the same way.
        try{fos.close();}
        catch(Exception e){
            logger.error("**ERROR IN FINALLY STATEMENT OF convertBytesToFile()");
            logger.error("****CAUSE : "+e.getMessage());
        }
        return file;
    }
       
    /**
     * Replaces the SWC_REFDOCNO row for one source file. It deletes rows that match file name,
     * form code, NID, send number, year, month and form type, then inserts a new row with today's
     * date, a PND_ID built from whtForm and PRINT_STATUS "0". Errors are rethrown.
     */
    public static void insertSwcRefDocNoData(WhtForm whtForm, String nid, String taxYear, String taxMonth,
                String formType, String zipFileName, String sourceFileName, String pndType, String fileFormat) throws Exception{
        // The config path is relative, so it resolves against the working directory.
        ResourcesFactory config = new ResourcesFactory("config/config.xml");
        Day today = new Day();
        today.setYearType('E');
        
        // Splits the source name. For "AAA_BBB_2.csv" the stem is "AAA_BBB_2", noOfSend is "2" and
        // fileNamePart is "AAA". A name with no dot, or with fewer than two underscores, makes
        // substring throw StringIndexOutOfBoundsException before the database is opened.
        String  tmpFileName = sourceFileName.substring(0, sourceFileName.lastIndexOf("."));
        String  noOfSend = tmpFileName.substring(tmpFileName.lastIndexOf("_")+1);
        
        tmpFileName = tmpFileName.substring(0, tmpFileName.lastIndexOf("_"));
        // fileNamePart and tmpFileName end up with the same value.
        String  fileNamePart = tmpFileName = tmpFileName.substring(0, tmpFileName.lastIndexOf("_"));

            Connection con = null;
            PreparedStatement stmt = null;
        try{
            con = SQLiteConnection.getConnection(config.getDBName());
            {
                // Deleting first means the insert replaces, rather than adds to, any earlier row
                // with the same seven key values.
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
                
                // PND_ID joins five whtForm values with colons: R, P, 3, 1000 and 30 give
                // "R:P:3:1000:30".
                String pndId = whtForm.getRefDocNo()+":"+whtForm.getPin()+
                        ":"+whtForm.getTotNum()+":"+whtForm.getTotAmt()+
                        ":"+whtForm.getTotTax();
                sql = " INSERT INTO SWC_REFDOCNO (TRANDATE,FILENAME,PND_ID,FORM_CODE,"
                        + "FILENAME_PART,NID,NO_OF_SEND,FORMAT,ZIP_FILENAME,TAX_YEAR,TAX_MONTH,FORM_TYPE,PRINT_STATUS) VALUES "
                        + "(?,?,?,?,?,?,?,?,?,?,?,?,'0')";
                stmt = con.prepareStatement(sql);
                // TRANDATE is Day's toString after the year type was set to 'E' above.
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
            // Rethrown unchanged; the finally block still closes the connection and statement.
            throw e;
        }
        finally
        {
            // The connection is closed before the statement; any exception from closing is
            // ignored.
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
     * Same delete-then-insert as the other overload, without PND_ID and with onlineFlag stored in
     * ONLINE_FLAG. Database failures are only printed to standard output, and the method returns
     * normally. The file-name parsing runs before the try, so a malformed name still throws.
     */
    public static void insertSwcRefDocNoData(String nid, String taxYear, String taxMonth,
                String formType, String zipFileName, String sourceFileName, String pndType, String fileFormat, int onlineFlag){
        ResourcesFactory config = new ResourcesFactory("config/config.xml");
        Day today = new Day();
        today.setYearType('E');
        
        // Same name split as the other overload: "AAA_BBB_2.csv" gives noOfSend "2" and
        // fileNamePart "AAA".
        String  tmpFileName = sourceFileName.substring(0, sourceFileName.lastIndexOf("."));
        String  noOfSend = tmpFileName.substring(tmpFileName.lastIndexOf("_")+1);
        
        tmpFileName = tmpFileName.substring(0, tmpFileName.lastIndexOf("_"));
        String  fileNamePart = tmpFileName = tmpFileName.substring(0, tmpFileName.lastIndexOf("_"));
        
            Connection con = null;
            PreparedStatement stmt = null;
        try{
            con = SQLiteConnection.getConnection(config.getDBName());

                // Removes any earlier row for the same file, form code, NID, send number, year,
                // month and form type before inserting.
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

                // PRINT_STATUS is the literal '0'; the twelfth placeholder is ONLINE_FLAG.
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
                // The only integer parameter; every other value is bound as a string.
                stmt.setInt(12, onlineFlag);
                         
                 stmt.executeUpdate();
                 
        }
         catch(Exception e)
        {
            // Failures are printed and swallowed, so callers cannot tell whether the row was
            // stored.
            System.out.println("Method insertSwcRefDocNoData : Rollback Exception Error : "+e);
        }
        finally
        {
            // Closing errors are ignored; the connection is closed before the statement.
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
