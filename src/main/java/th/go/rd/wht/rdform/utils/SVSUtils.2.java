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
import th.go.rd.wht.rdform.svs.bean.Pnd1ADetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ADetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1AMasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASDetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASDetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASMasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASumBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1SumBean;

/**
 * Each reader loads one TIS-620 CSV file into a list of beans, one bean per non-blank line, and
 * the whole list stands or falls together.
 */
public class SVSUtils {

	static final Logger logger = Logger.getLogger(SVSUtils.class);

	/**
	 * Loads the PND1 summary file. The name must be PND1_SUM.CSV in any letter case.
	 */
	public static ArrayList<Pnd1SumBean> getPND1SumBean(String pathFileSum) {
		ArrayList<Pnd1SumBean> arrRet = null;
		File file = null;
		Pnd1SumBean obj;
		String line;
		int index = 0;
		try {
			file = new File(pathFileSum);
			FileInputStream finStream = new FileInputStream(file);
			// The file is decoded as TIS-620. Reading it with another charset would garble Thai
			// text, though the comma split would still give the same field count.
			BufferedReader reader = new BufferedReader(new InputStreamReader(finStream, "TIS-620"));
			arrRet = new ArrayList<Pnd1SumBean>();

			while ((line = reader.readLine()) != null) {
				// Blank lines are skipped before index is advanced. So index counts only accepted
				// rows, and the line number in E0027 is the count of non-blank lines, not the
				// physical line in the file.
				if (line.equals("")) {
					continue;
				}
				obj = null;
				// The -1 limit keeps trailing empty fields, so "a,b,," counts as 4 fields. Empty
				// last columns still count toward the required total.
				String lineSplit[] = line.split("\\,", -1);

				// The switch matches on the file name, case-insensitively. A path whose name is
				// not PND1_SUM.CSV leaves obj null on the first non-blank line, so the method
				// returns null.
				switch (file.getName().toUpperCase()) {
				case "PND1_SUM.CSV":
					// A summary row must have exactly 6 fields. Pnd1SumBean is only ever built
					// from an array of that length.
					if (lineSplit.length == 6) {
						obj = new Pnd1SumBean(lineSplit);
					} else {
						// The error goes to both the log4j logger and the SQLite log under the
						// same code. The reported line is 1-based.
						logger.error("[E0027] File Name [ " + file.getAbsolutePath() + "] line " + (index + 1));
						LoggerSQLite.log("E0027", "File Name [ " + file.getAbsolutePath() + "] line " + (index + 1));
					}

					break;
				}

				if (obj != null) {
					// index always equals arrRet.size() here, so this insert is an append in file
					// order.
					arrRet.add(index, obj);
				} else {
					// A single line with the wrong field count drops every row read so far. The
					// caller gets null rather than a partial list.
					arrRet = null;
					break;
				}

				index++;
			}
			reader.close();
			finStream.close();
		} catch (Exception e) {
			try {

				logger.error("[E0038] File [ " + file.getAbsolutePath() + " ]");
				LoggerSQLite.log("E0038", "File [ " + file.getAbsolutePath() + " ]");
			} catch (ClassNotFoundException | SQLException ex) {
				// This runs only if writing to the SQLite log itself fails. It reports through
				// java.util.logging.
				java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
		// An empty or all-blank file gives an empty list, not null. Null means the file name did
		// not match, a row was malformed, or the open failed.
		return arrRet;
	}

	/**
	 * Loads the PND1A master file. The name must be PND1A_MAS.CSV, and every row must have exactly
	 * 23 fields.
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

				switch (file.getName().toUpperCase()) {
				case "PND1A_MAS.CSV":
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
			e.printStackTrace();
			try {
				logger.error("[E0038] File [ " + file.getAbsolutePath() + " ]");
				LoggerSQLite.log("E0038", "File [ " + file.getAbsolutePath() + " ]");
			} catch (ClassNotFoundException | SQLException ex) {
				java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
		// Prints 0 both when the list is null and when it is empty, so this count cannot tell
		// those cases apart.
		System.out.println("arrRet >>" + (arrRet == null ? 0 : arrRet.size()));
		return arrRet;
	}

	/**
	 * Loads the PND1A detail file, despite the parameter name. The name must be PND1A_DET.CSV, and
	 * rows must have 17 fields.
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
				String lineSplit[] = line.split("\\,", -1);

				switch (file.getName().toUpperCase()) {
				case "PND1A_DET.CSV":
					if (lineSplit.length == 17) {
						obj = new Pnd1ADetBean(lineSplit);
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
	 * Loads the PND1A detail-tax file. The name must be PND1A_DET_TAX.CSV, and rows must have 8
	 * fields.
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

					if (lineSplit.length == 8) {
						obj = new Pnd1ADetTaxBean(lineSplit);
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
	 * Loads the PND1A summary file. The name must be PND1A_SUM.CSV, and rows must have 6 fields.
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
					if (lineSplit.length == 6) {
						obj = new Pnd1ASumBean(lineSplit);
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
	 * Loads the PND1AS master file. The name must be PND1AS_MAS.CSV, and rows must have 23 fields.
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
				case "PND1AS_MAS.CSV":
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
			e.printStackTrace();
			try {
				logger.error("[E0038] File [ " + file.getAbsolutePath() + " ]");
				LoggerSQLite.log("E0038", "File [ " + file.getAbsolutePath() + " ]");
			} catch (ClassNotFoundException | SQLException ex) {
				java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
		System.out.println("arrRet >>" + (arrRet == null ? 0 : arrRet.size()));
		return arrRet;
	}

	/**
	 * Loads the PND1AS detail file. The name must be PND1AS_DET.CSV, and rows must have 17 fields.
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
					if (lineSplit.length == 17) {
						obj = new Pnd1ASDetBean(lineSplit);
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
	 * Loads the PND1AS detail-tax file. The name must be PND1AS_DET_TAX.CSV, and rows must have 8
	 * fields.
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
					// Prints the field count of each row before the length check, including rows
					// that are then rejected.
					System.out.println(lineSplit.length);
					if (lineSplit.length == 8) {
						obj = new Pnd1ASDetTaxBean(lineSplit);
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
			try {
				logger.error("[E0038] File [ " + file.getAbsolutePath() + " ]");
				LoggerSQLite.log("E0038", "File [ " + file.getAbsolutePath() + " ]");
			} catch (ClassNotFoundException | SQLException ex) {
				java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
		return arrRet;
	}
}
