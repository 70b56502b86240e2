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

public class SVSUtils {
	static final Logger logger = Logger.getLogger(SVSUtils.class);
        
	// The readers below return null when the file name does not match or a line has the wrong column count.
	public static ArrayList<Pnd3MasBean> getPND3MasBean(String pathFileMaster) {
		ArrayList<Pnd3MasBean> arrRet = null;

		File file = null;
		try {
			file = new File(pathFileMaster);
			FileInputStream finStream = new FileInputStream(file);
			// Lines are decoded as TIS-620, the Thai single-byte charset, so the file must be
			// written in that encoding for Thai text to come through.
			BufferedReader reader = new BufferedReader(new InputStreamReader(finStream, "TIS-620"));
			arrRet = new ArrayList<Pnd3MasBean>();
			String line;
			int lineNo = 0;
			while ((line = reader.readLine()) != null) {
				// Blank lines are skipped before counting, so they neither fail the column check
				// nor advance lineNo.
				if (line.equals("")) {
					continue;
				}
				Object obj = null;
				// The limit of -1 keeps trailing empty fields, so the column count includes empty
				// columns at the end. For example, "a,b," gives 3 fields, not 2. Commas are not
				// treated as quoted, so a field holding a comma shifts the count.
				String arrRow[] = line.split("\\,", -1);
				// Upper-casing makes the name check case-insensitive, so pnd3_mas.csv also
				// matches.
				switch (file.getName().toUpperCase()) {
				case "PND3_MAS.CSV":
					// A PND3 master row must have exactly 29 fields.
					if(arrRow.length==29){
						obj = new Pnd3MasBean(arrRow,false);
					}else{
						logger.error(
								"[E0027] File Name [ " + file.getAbsolutePath() + "] line " + (lineNo + 1));
						LoggerSQLite.log("E0027",
								"File Name [ " + file.getAbsolutePath() + "] line " + (lineNo + 1));
					}
					break;
				}
				// One bad row discards every row read so far, and the whole file is rejected as
				// null.
				if (obj == null) {
					arrRet = null;
					break;
				}
				// lineNo always equals the current size here, so this appends at the end.
				arrRet.add(lineNo, (Pnd3MasBean) obj);
				lineNo++;
			}
			reader.close();
			finStream.close();
		} catch (Exception e) {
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
	 * Reads a PND3 detail CSV. It follows the same rules as getPND3MasBean, but the file name must
	 * be PND3_DET.CSV.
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
				if (line.equals("")) {
					continue;
				}
				Object obj = null;
				String arrRow[] = line.split("\\,", -1);
				switch (file.getName().toUpperCase()) {
				case "PND3_DET.CSV":
					// A PND3 detail row must have exactly 18 fields.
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
				if (obj == null) {
					arrRet = null;
					break;
				}
				arrRet.add(lineNo, (Pnd3DetBean) obj);
				lineNo++;
			}
			reader.close();
			finStream.close();
		} catch (Exception e) {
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
	 * Reads a PND3 detail-tax CSV. It follows the same rules as getPND3MasBean, but the file name
	 * must be PND3_DET_TAX.CSV.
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
				if (line.equals("")) {
					continue;
				}
				Object obj = null;
				String arrRow[] = line.split("\\,", -1);
				switch (file.getName().toUpperCase()) {
				case "PND3_DET_TAX.CSV":
					// A PND3 detail-tax row must have exactly 10 fields.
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
				if (obj == null) {
					arrRet = null;
					break;
				}
				arrRet.add(lineNo, (Pnd3DetTaxBean) obj);
				lineNo++;
			}
			reader.close();
			finStream.close();
		} catch (Exception e) {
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
		// Reads a PND53 master CSV. It follows the same rules as getPND3MasBean, but the file name
		// must be PND53_MAS.CSV.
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
				if (line.equals("")) {
					continue;
				}
				Object obj = null;
				String arrRow[] = line.split("\\,", -1);
				switch (file.getName().toUpperCase()) {
				case "PND53_MAS.CSV":
					// A PND53 master row must have exactly 30 fields, one more than the PND3
					// master.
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
	 * Reads a PND53 detail CSV. It follows the same rules as getPND3MasBean, but the file name
	 * must be PND53_DET.CSV.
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
				String arrRow[] = line.split("\\,", -1);
				switch (file.getName().toUpperCase()) {
				case "PND53_DET.CSV":
					// A PND53 detail row must have exactly 19 fields.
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
	 * Reads a PND53 detail-tax CSV. It follows the same rules as getPND3MasBean, but the file name
	 * must be PND53_DET_TAX.CSV.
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
					// A PND53 detail-tax row must have exactly 10 fields.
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
				String arrRow[] = line.split("\\,", -1);
				switch (file.getName().toUpperCase()) {
				case "PND1_MAS.CSV":
					// A PND1 master row must have exactly 26 fields.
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
		if (arrRet != null) {
			System.out.println("arrRet >>"+arrRet.size());
		}
		return arrRet;
	}

	/**
	 * Reads a PND1 detail CSV. It follows the same rules as getPND3MasBean, but the file name must
	 * be PND1_DET.CSV.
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
				String arrRow[] = line.split("\\,", -1);
				switch (file.getName().toUpperCase()) {
				case "PND1_DET.CSV":
					// A PND1 detail row must have exactly 6 fields.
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
	 * Reads a PND1 detail-tax CSV. It follows the same rules as getPND3MasBean, but the file name
	 * must be PND1_DET_TAX.CSV.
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
					// The field count of every non-blank line is written to standard output.
					System.out.println(arrRow.length);
					// A PND1 detail-tax row must have exactly 8 fields.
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
}
