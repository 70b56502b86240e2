package th.go.rd.wht.rdform.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.log4j.Logger;

import th.go.rd.wht.rdform.bean.PND1ABean;
import th.go.rd.wht.rdform.bean.PND1ASBean;
import th.go.rd.wht.rdform.bean.PND1Bean;
import th.go.rd.wht.rdform.bean.PND2ABean;
import th.go.rd.wht.rdform.bean.PND2Bean;
import th.go.rd.wht.rdform.bean.PND3Bean;
import th.go.rd.wht.rdform.bean.PND53Bean;
import th.go.rd.wht.rdform.log.LoggerSQLite;
import th.go.rd.wht.rdform.svs.bean.Db01DetBean;
import th.go.rd.wht.rdform.svs.bean.Db01MasBean;
import th.go.rd.wht.rdform.svs.bean.FundDetailBean;
import th.go.rd.wht.rdform.svs.bean.LoadHeadReportBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ADetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ADetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1AMasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASDetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASDetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASMasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASSumBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASumBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1MasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1SumBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2ADetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2ADetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2AMasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2ASumBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2MasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2SumBean;
import th.go.rd.wht.rdform.svs.bean.Pnd3DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd3DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd3MasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd53DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd53DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd53MasBean;

/**
 * File helpers shared by the batch jobs: delimited, text and XML readers that build one bean per
 * record (the bean class is chosen from the file name), byte I/O, splitting, zipping and the
 * console messages for bad arguments.
 */
public class FileUtils {
	static final Logger logger = Logger.getLogger(FileUtils.class);

	/**
	 * Chunk size of the chunked readers. Callers set it before each read; the value here is only
	 * used by callers that never set it.
	 */
	public static int maxArrayRecord = 80000;
	/**
	 * Page number and record-in-page number left by the last data-file writer, read back by the
	 * callers so numbering continues in the next chunk.
	 */
	public static int lastPageNo = 1;
	public static int lastSeqNo = 0;

	// Same encoding as the data-file writers and the CSV readers in SVSUtils.
	private static final String ENCODING = "TIS-620";

	/**
	 * Reads every record of the file, one bean per non-blank line.
	 */
	public static ArrayList readTextDelimitedtoArrayList(String pathFile, String delimiter) {
		// Integer.MAX_VALUE lifts the chunk limit, so the whole file is held in memory at once.
		return readTextDelimited(new File(pathFile), delimiter, 0, Integer.MAX_VALUE);
	}

	/**
	 * Reads at most maxArrayRecord records starting at the 0-based record startRecord (blank
	 * lines are not records). Past the end of the file the list is empty.
	 */
	public static ArrayList readTextDelimitedtoArrayList(String pathFile, String delimiter, int startRecord) {
		return readTextDelimited(new File(pathFile), delimiter, startRecord, maxArrayRecord);
	}

	private static ArrayList readTextDelimited(File file, String delimiter, int startRecord, int maxRecord) {
		ArrayList arrRet = new ArrayList();
		BufferedReader reader = null;
		try {
			// This must match the encoding the files were written in. A different charset garbles
			// Thai text without raising an error.
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), ENCODING));
			String line;
			int recordNo = 0;
			while (arrRet.size() < maxRecord && (line = reader.readLine()) != null) {
				if (line.trim().length() == 0) {
					continue;
				}
				// Counts non-blank lines only, so it can differ from the line number seen in an
				// editor.
				recordNo++;
				// Records 1 to startRecord are skipped. For example, startRecord 80000 starts at
				// record 80001, the first record of a second 80000-record chunk.
				if (recordNo <= startRecord) {
					continue;
				}
				// The limit of -1 keeps trailing empty fields, so the beans find every column.
				String arrRow[] = line.split(delimiter, -1);
				// A record with too few columns throws from the bean constructor. Only IOException
				// is caught, so that exception leaves this method.
				Object obj = constructBean(file, arrRow, recordNo);
				if (obj == null) {
					logIncorrectFileName(file, recordNo);
					// The file name is the same for every line, so this happens on the first
					// record and the list comes back empty.
					break;
				}
				arrRet.add(obj);
			}
		} catch (IOException e) {
			// On a read error, the records read before it are still returned.
			logFileError(file);
		} finally {
			close(reader);
		}
		return arrRet;
	}

	/**
	 * Reads the records whose form sequence number (first column) is at least startSeqNo, in file
	 * order. It stops after maxArrayRecord records, but never in the middle of a sequence number:
	 * the records of the last sequence number read are all returned, so the next call can start
	 * at that number + 1.
	 */
	public static ArrayList readTextDelimitedSeqNotoArrayList(File file, String delimiter, int startSeqNo) {
		ArrayList arrRet = new ArrayList();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), ENCODING));
			String line;
			int recordNo = 0;
			int lastSeq = 0;
			while ((line = reader.readLine()) != null) {
				if (line.trim().length() == 0) {
					continue;
				}
				recordNo++;
				String arrRow[] = line.split(delimiter, -1);
				// The first column must be an integer after trimming. Anything else throws
				// NumberFormatException, which is not caught.
				int seqNo = Integer.parseInt(arrRow[0].trim());
				if (seqNo < startSeqNo) {
					continue;
				}
				// Once the chunk is full, only records with the same sequence number as the last
				// one are still added; this needs records of one number to be adjacent. For
				// example, with maxArrayRecord 3 and numbers 1,1,2,2,2,3, five records are
				// returned and the next call starts at 3. size() == 0 holds only when
				// maxArrayRecord is 0 or less, and then nothing is read.
				if (arrRet.size() >= maxArrayRecord && (arrRet.size() == 0 || seqNo != lastSeq)) {
					break;
				}
				Object obj = constructBean(file, arrRow, recordNo);
				if (obj == null) {
					logIncorrectFileName(file, recordNo);
					break;
				}
				arrRet.add(obj);
				lastSeq = seqNo;
			}
		} catch (IOException e) {
			logFileError(file);
		} finally {
			close(reader);
		}
		return arrRet;
	}

	/**
	 * DB01 detail rows carry no sequence column, so the sequence is the 1-based record number:
	 * reads at most maxArrayRecord records starting at record startSeq (0 also means the first
	 * record) and stores each record number in SEQ_NO.
	 */
	public static ArrayList readTextDB01DelimitedSeqNotoArrayList(File file, String delimiter, int startSeq) {
		ArrayList arrRet = new ArrayList();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), ENCODING));
			String line;
			int recordNo = 0;
			while (arrRet.size() < maxArrayRecord && (line = reader.readLine()) != null) {
				if (line.trim().length() == 0) {
					continue;
				}
				recordNo++;
				// The test is < rather than <=, so startSeq 1 and 0 both start at record 1. After
				// a first chunk of 80000 records, startSeq 80001 resumes at the next record.
				if (recordNo < startSeq) {
					continue;
				}
				String arrRow[] = line.split(delimiter, -1);
				Object obj = constructBean(file, arrRow, recordNo);
				if (obj == null) {
					logIncorrectFileName(file, recordNo);
					break;
				}
				// The record number counts non-blank lines from the top of the file, so a record
				// gets the same SEQ_NO whichever chunk reads it.
				if (obj instanceof Db01DetBean) {
					((Db01DetBean) obj).setSEQ_NO(String.valueOf(recordNo));
				}
				arrRet.add(obj);
			}
		} catch (IOException e) {
			logFileError(file);
		} finally {
			close(reader);
		}
		return arrRet;
	}

	/**
	 * Parses the XML file with SAX; each REC_DATA element becomes one bean through
	 * ReadXmlHandler and constructBean.
	 */
	public static ArrayList readXmltoArrayList(String pathFile) throws Exception {
		ArrayList arrRet = new ArrayList();
		File file = new File(pathFile);
		SAXParserFactory parserFact = SAXParserFactory.newInstance();
		// external entities are not resolved
		parserFact.setFeature("http://xml.org/sax/features/external-general-entities", false);
		parserFact.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// The features are set on the factory before the parser is made. A parser that does not
		// support one makes setFeature throw, and the read fails.
		SAXParser parser = parserFact.newSAXParser();
		parser.parse(file, new ReadXmlHandler(arrRet, file));
		// If parsing throws, the exception propagates and the records collected so far are not
		// returned.
		return arrRet;
	}

	/**
	 * Reads a pipe-delimited text source (e.g. PND1.txt) into the report beans of
	 * th.go.rd.wht.rdform.bean, one bean per non-blank line. The form type is the file name up to
	 * the first '.' or '_'.
	 */
	public static ArrayList readFileTxttoArrayList(File file) {
		ArrayList arrRet = new ArrayList();
		// For example, "pnd1a_x.txt" becomes "PND1A_X.TXT", then "PND1A_X", then "PND1A".
		String formType = file.getName().toUpperCase();
		if (formType.indexOf('.') >= 0) {
			formType = formType.substring(0, formType.indexOf('.'));
		}
		if (formType.indexOf('_') >= 0) {
			formType = formType.substring(0, formType.indexOf('_'));
		}
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), ENCODING));
			String line;
			int lineNo = 0;
			while ((line = reader.readLine()) != null) {
				if (line.trim().length() == 0) {
					continue;
				}
				lineNo++;
				// The pipe is escaped because split takes a regular expression, in which a bare
				// "|" matches the empty string.
				String splitLine[] = line.split("\\|", -1);
				Object obj = null;
				// There is no default branch. An unknown form type leaves obj null, and the read
				// stops at the first line with an empty list.
				switch (formType) {
				case "PND1":
					obj = new PND1Bean(splitLine);
					break;
				case "PND1A":
					obj = new PND1ABean(splitLine);
					break;
				case "PND1AS":
					obj = new PND1ASBean(splitLine);
					break;
				case "PND2":
					obj = new PND2Bean(splitLine);
					break;
				case "PND2A":
					obj = new PND2ABean(splitLine);
					break;
				case "PND3":
					obj = new PND3Bean(splitLine);
					break;
				case "PND53":
					obj = new PND53Bean(splitLine);
					break;
				}
				if (obj == null) {
					logIncorrectFileName(file, lineNo);
					break;
				}
				arrRet.add(obj);
			}
		} catch (IOException e) {
			logFileError(file);
		} finally {
			close(reader);
		}
		return arrRet;
	}

	/**
	 * Builds the bean for one record of the file, chosen from the file name:
	 * FORM_MAS_..., FORM_DET_..., FORM_DET_TAX_..., FORM_SUM_... for the nine forms,
	 * &lt;nid&gt;_..._HEAD.txt and the fund detail file &lt;type&gt;_&lt;FORM&gt;_&lt;nid&gt;_&lt;taxYear&gt;.
	 * Returns null when the name is not one of these. recordNo is not used.
	 */
	public static Object constructBean(File file, String[] arrData, int recordNo) {
		String fileName = file.getName().toUpperCase();
		// Only the last extension is removed, so "A_B_HEAD.TXT" gives "A_B_HEAD".
		String baseName = (fileName.lastIndexOf('.') >= 0) ? fileName.substring(0, fileName.lastIndexOf('.')) : fileName;

		// DET_TAX is tested before DET, since "PND1_DET_TAX_" also starts with "PND1_DET_". The
		// trailing "_" keeps "PND1_" from matching "PND1A_".
		// ---- PND1
		if (fileName.startsWith("PND1_MAS_")) {
			return new Pnd1MasBean(arrData);
		} else if (fileName.startsWith("PND1_DET_TAX_")) {
			return new Pnd1DetTaxBean(arrData);
		} else if (fileName.startsWith("PND1_DET_")) {
			return new Pnd1DetBean(arrData);
		} else if (fileName.startsWith("PND1_SUM_")) {
			return new Pnd1SumBean(arrData);
		}
		// ---- PND1A
		else if (fileName.startsWith("PND1A_MAS_")) {
			return new Pnd1AMasBean(arrData);
		} else if (fileName.startsWith("PND1A_DET_TAX_")) {
			return new Pnd1ADetTaxBean(arrData);
		} else if (fileName.startsWith("PND1A_DET_")) {
			return new Pnd1ADetBean(arrData);
		} else if (fileName.startsWith("PND1A_SUM_")) {
			return new Pnd1ASumBean(arrData);
		}
		// ---- PND1AS
		else if (fileName.startsWith("PND1AS_MAS_")) {
			return new Pnd1ASMasBean(arrData);
		} else if (fileName.startsWith("PND1AS_DET_TAX_")) {
			return new Pnd1ASDetTaxBean(arrData);
		} else if (fileName.startsWith("PND1AS_DET_")) {
			return new Pnd1ASDetBean(arrData);
		} else if (fileName.startsWith("PND1AS_SUM_")) {
			return new Pnd1ASSumBean(arrData);
		}
		// ---- PND2
		else if (fileName.startsWith("PND2_MAS_")) {
			return new Pnd2MasBean(arrData);
		} else if (fileName.startsWith("PND2_DET_TAX_")) {
			return new Pnd2DetTaxBean(arrData);
		} else if (fileName.startsWith("PND2_DET_")) {
			return new Pnd2DetBean(arrData);
		} else if (fileName.startsWith("PND2_SUM_")) {
			return new Pnd2SumBean(arrData);
		}
		// ---- PND2A
		else if (fileName.startsWith("PND2A_MAS_")) {
			return new Pnd2AMasBean(arrData);
		} else if (fileName.startsWith("PND2A_DET_TAX_")) {
			return new Pnd2ADetTaxBean(arrData);
		} else if (fileName.startsWith("PND2A_DET_")) {
			return new Pnd2ADetBean(arrData);
		} else if (fileName.startsWith("PND2A_SUM_")) {
			return new Pnd2ASumBean(arrData);
		}
		// ---- PND3 (no SUM file)
		else if (fileName.startsWith("PND3_MAS_")) {
			return new Pnd3MasBean(arrData, false);
		} else if (fileName.startsWith("PND3_DET_TAX_")) {
			return new Pnd3DetTaxBean(arrData, false);
		} else if (fileName.startsWith("PND3_DET_")) {
			// Pnd3DetBean takes no flag, so PND3 and PND3A detail rows are built the same way.
			return new Pnd3DetBean(arrData);
		}
		// ---- PND3A: same beans as PND3, flagged as 3A
		else if (fileName.startsWith("PND3A_MAS_")) {
			return new Pnd3MasBean(arrData, true);
		} else if (fileName.startsWith("PND3A_DET_TAX_")) {
			return new Pnd3DetTaxBean(arrData, true);
		} else if (fileName.startsWith("PND3A_DET_")) {
			return new Pnd3DetBean(arrData);
		}
		// ---- PND53
		else if (fileName.startsWith("PND53_MAS_")) {
			return new Pnd53MasBean(arrData);
		} else if (fileName.startsWith("PND53_DET_TAX_")) {
			return new Pnd53DetTaxBean(arrData);
		} else if (fileName.startsWith("PND53_DET_")) {
			return new Pnd53DetBean(arrData);
		}
		// ---- DB01
		else if (fileName.startsWith("DB01_MAS_")) {
			return new Db01MasBean(arrData);
		} else if (fileName.startsWith("DB01_DET_")) {
			return new Db01DetBean(arrData);
		}
		// ---- <nid>_<branch>_HEAD.txt
		else if (baseName.endsWith("_HEAD")) {
			return new LoadHeadReportBean(arrData);
		}
		// ---- fund detail: <fileType>_<FORM>_<nid>_<taxYear> (report50Bis/FundDetail)
		String[] namePattern = baseName.split("\\_");
		if (namePattern.length == 4) {
			for (PndTypeEnum pndType : PndTypeEnum.values()) {
				// The file name is upper-cased, so only an enum constant whose name is all upper
				// case can match.
				if (pndType.name().equals(namePattern[1])) {
					return new FundDetailBean(arrData);
				}
			}
		}
		// The readers above log E0027 on null and stop reading.
		return null;
	}

	/**
	 * Full path of the output file for one report bean: destDir, the withholdee's PIN, then ext.
	 * Beans with the same PIN get the same path.
	 */
	public static String getAbsolutePathFile(String destDir, Object bean, String ext) {
		String name;
		if (bean instanceof PND1Bean) {
			name = ((PND1Bean) bean).getPin();
		} else if (bean instanceof PND1ABean) {
			name = ((PND1ABean) bean).getPin();
		} else if (bean instanceof PND1ASBean) {
			name = ((PND1ASBean) bean).getPin();
		} else if (bean instanceof PND2Bean) {
			name = ((PND2Bean) bean).getPin();
		} else if (bean instanceof PND2ABean) {
			name = ((PND2ABean) bean).getPin();
		} else if (bean instanceof PND3Bean) {
			name = ((PND3Bean) bean).getRcv_pin();
		} else if (bean instanceof PND53Bean) {
			name = ((PND53Bean) bean).getRcv_pin();
		} else {
			// Other bean types are named by their hash code, which need not differ between beans.
			name = String.valueOf(bean.hashCode());
		}
		return new File(destDir).getAbsolutePath() + System.getProperty("file.separator") + name + ext;
	}

	public static String getMsgIncorrectParam() {
		return "Incorrect parameters. Please check the number and order of the arguments.";
	}

	public static String getMsgIncorrectFileName(String fileName) {
		return "Incorrect file name [ " + fileName + " ]. Please check the file name pattern.";
	}

	public static byte[] readFiletoByteArray(File file) throws IOException {
		FileInputStream fis = new FileInputStream(file);
		try {
			byte[] data = new byte[(int) file.length()];
			int offset = 0;
			int count;
			// read may return fewer bytes than asked, so it loops until the array is full or the
			// stream ends.
			while (offset < data.length && (count = fis.read(data, offset, data.length - offset)) != -1) {
				offset += count;
			}
			// If the file shrank after its length was taken, the array is cut to the bytes read.
			// For example, 100 expected and 60 read give 60 bytes.
			if (offset < data.length) {
				byte[] tmp = new byte[offset];
				System.arraycopy(data, 0, tmp, 0, offset);
				data = tmp;
			}
			return data;
		} finally {
			fis.close();
		}
	}

	public static void writeByteToFile(byte[] data, String pathFile, boolean append) throws IOException {
		// append true adds to the end of an existing file, and false replaces it. A missing file
		// is created.
		FileOutputStream fout = new FileOutputStream(pathFile, append);
		try {
			fout.write(data);
			fout.flush();
		} finally {
			fout.close();
		}
	}

	/**
	 * Returns a new array holding a followed by b; neither argument is changed.
	 */
	public static byte[] appendByteArray(byte[] a, byte[] b) {
		byte[] ret = new byte[a.length + b.length];
		System.arraycopy(a, 0, ret, 0, a.length);
		System.arraycopy(b, 0, ret, a.length, b.length);
		return ret;
	}

	/**
	 * Cuts data into consecutive pieces of at most maxSizekB * 1024 bytes; only the last piece may
	 * be shorter. Empty data gives an empty list.
	 */
	public static ArrayList<byte[]> splitFile(byte[] data, int maxSizekB) {
		ArrayList<byte[]> arrRet = new ArrayList<byte[]>();
		// maxSizekB must be at least 1. For example, maxSizekB 1 and 2500 bytes give pieces of
		// 1024, 1024 and 452 bytes.
		int maxSize = maxSizekB * 1024;
		for (int start = 0; start < data.length; start += maxSize) {
			int size = Math.min(maxSize, data.length - start);
			byte[] part = new byte[size];
			System.arraycopy(data, start, part, 0, size);
			arrRet.add(part);
		}
		return arrRet;
	}

	/**
	 * Zips the files of the folder into &lt;parent&gt;/&lt;folder name&gt;.zip and returns its path, or ""
	 * when no zip could be made.
	 */
	public static String zipFolder(String srcFolder) {
		String ret = "";
		try {
			File folder = new File(srcFolder).getAbsoluteFile();
			// The -1 turns off the package filter, so every file in the folder goes in. A root
			// folder has no parent, which fails here and gives "".
			ret = zip(folder, folder.getParent(), folder.getName() + ".zip", -1);
		} catch (Exception ex) {
			logger.error("[E0038] Folder [ " + srcFolder + " ]");
			ret = "";
		}
		return ret;
	}

	/**
	 * Zips every file of srcFolder, flat (entry = file name), into destFolder/zipName and returns
	 * the zip path.
	 */
	public static String zipFolder(String srcFolder, String destFolder, String zipName) throws Exception {
		return zip(new File(srcFolder), destFolder, zipName, -1);
	}

	/**
	 * Zips the SVS package for data part dataFileIndex into destFolder/zipName: the shared files
	 * of srcFolder (control .enc, .sym, .sig, .ser, .cte, .cts) and the one data file
	 * &lt;base&gt;NN.enc with NN = dataFileIndex (two digits below 10). The data files of other parts,
	 * plain .txt files and the raw key copy *_temp.sym are left out. Entries are flat.
	 */
	public static String zipFolder(String srcFolder, String destFolder, String zipName, int dataFileIndex) throws Exception {
		return zip(new File(srcFolder), destFolder, zipName, dataFileIndex);
	}

	private static String zip(File folder, String destFolder, String zipName, int dataFileIndex) throws Exception {
		File testExist = new File(destFolder);
		if (!testExist.exists()) {
			testExist.mkdirs();
		}
		File zipFile = new File(destFolder, zipName);
		// The folder is listed before the zip is opened, so a zip written into srcFolder does not
		// contain itself. The exception is an older file of that name that is already there.
		File[] files = folder.listFiles();
		if (files == null) {
			throw new IOException("Folder not found [ " + folder + " ]");
		}
		// The package base name is the .cte file name without its extension; data parts are
		// <base>NN.enc with NN >= 02 (01 is the control file).
		String base = null;
		if (dataFileIndex >= 0) {
			for (File f : files) {
				// listFiles has no fixed order, so with several .cte files any one may become the
				// base. With none, base stays null and no .enc file is filtered out as a data
				// part.
				if (f.isFile() && f.getName().endsWith(".cte")) {
					base = f.getName().substring(0, f.getName().length() - 4);
				}
			}
		}
		ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)));
		try {
			byte data[] = new byte[8192];
			for (File f : files) {
				if (!f.isFile()) {
					continue;
				}
				if (dataFileIndex >= 0 && !isPackageFile(f.getName(), base, dataFileIndex)) {
					continue;
				}
				BufferedInputStream bins = new BufferedInputStream(new FileInputStream(f), 8192);
				try {
					// Entries hold only the file name, and subfolders were skipped above, so the
					// zip is always flat.
					out.putNextEntry(new ZipEntry(f.getName()));
					int count;
					while ((count = bins.read(data, 0, data.length)) != -1) {
						out.write(data, 0, count);
					}
					out.closeEntry();
				} finally {
					bins.close();
				}
			}
			out.flush();
		} finally {
			// Closing writes the zip's central directory. A zip left unclosed cannot be read.
			out.close();
		}
		logger.info("zipFolder [ " + folder + " ] to [ " + zipFile.getPath() + " ] successful");
		return zipFile.getPath();
	}

	private static boolean isPackageFile(String fileName, String base, int dataFileIndex) {
		// This is checked first, so these files are left out even when the rest of their name
		// would match.
		if (fileName.endsWith(".txt") || fileName.endsWith("_temp.sym")) {
			return false;
		}
		if (base != null && fileName.startsWith(base) && fileName.endsWith(".enc")) {
			// For example, take base "ABC". "ABC03.enc" gives 3 and is kept only when
			// dataFileIndex is 3. "ABC01.enc" gives 1 and is always kept as the control file.
			// "ABC.enc" gives "" and is always kept.
			String running = fileName.substring(base.length(), fileName.length() - 4);
			if (running.matches("[0-9]+") && Integer.parseInt(running) >= 2) {
				return Integer.parseInt(running) == dataFileIndex;
			}
		}
		return true;
	}

	/**
	 * Deletes the file, or the directory with everything under it.
	 */
	public static void deleteFileAndDirectory(File file) {
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			if (files != null) {
				for (File f : files) {
					deleteFileAndDirectory(f);
				}
			}
		}
		// Children go first, as File.delete does not remove a non-empty directory. A failed delete
		// is not reported.
		file.delete();
	}

	private static void logFileError(File file) {
		try {
			logger.error("[E0038] File [ " + file.getAbsolutePath() + " ]");
			LoggerSQLite.log("E0038", "File [ " + file.getAbsolutePath() + " ]");
		} catch (ClassNotFoundException ex) {
			// Failures of the SQLite log are reported to java.util.logging and not rethrown, so
			// they never stop the read that triggered them.
			java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
		} catch (SQLException ex) {
			java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	private static void logIncorrectFileName(File file, int lineNo) {
		try {
			logger.error("[E0027] File Name [ " + file.getAbsolutePath() + "] line " + lineNo);
			LoggerSQLite.log("E0027", "File Name [ " + file.getAbsolutePath() + "] line " + lineNo);
		} catch (ClassNotFoundException ex) {
			java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
		} catch (SQLException ex) {
			java.util.logging.Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	private static void close(BufferedReader reader) {
		if (reader != null) {
			try {
				reader.close();
			} catch (IOException e) {
				logger.error("Cannot close reader", e);
			}
		}
	}
}
