package th.go.rd.wht.rdform.utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import org.apache.log4j.Logger;
import th.go.rd.wht.rdform.svs.bean.Pnd1ADetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ADetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1AMasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASumBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1MasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1SumBean;

public class SVSUtils {
	static final Logger logger = Logger.getLogger(SVSUtils.class);

	/**
	 * Writes the PND1 control file and returns its path.
	 */
	public static String writeControlFilePND1(String pathCreate, String senderNid, Pnd1MasBean masBean,
			ArrayList<Pnd1SumBean> arrSumBean, int detSize, int detTaxSize) throws Exception {
		String ret = "";
		FileWriter writer = null;
		BufferedWriter bw = null;
		String pipe = "|";
		String fileName = "";
		File testExist = new File(pathCreate);
		// A sender role of "2", matched without regard to case, sets the last TP_INFO field to
		// "Y". Otherwise the field is empty.
		String Replace_flag = masBean.getSenderRole().equalsIgnoreCase("2") ? "Y" : "";
		// Five fixed slots, in the order 401N, 401S, 4012, 402I, 402E, set the order of
		// PND_MAS_DETAIL. Unknown income types are ignored, and with duplicates the last bean
		// wins.
		Pnd1SumBean[] tmpSum = new Pnd1SumBean[5];
		for (int i = 0; i < arrSumBean.size(); i++) {
			Pnd1SumBean bean = arrSumBean.get(i);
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
			if (masBean != null) {
				/** Control File **/
				fileName = senderNid + masBean.getBranchNo() + "00" + "100" + masBean.getTaxYear()
						+ chkTaxMonthForFileName(masBean.getTaxMonth()) + masBean.getFormType() + "01" + ".txt";
				/** Create Folder **/
				if (!testExist.exists()) {
					testExist.mkdirs();
				}
				writer = new FileWriter(testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName);
				// TIS-620 encodes the Thai text in names and addresses. Characters outside that
				// charset cannot be represented in this encoding.
				bw = new BufferedWriter(new OutputStreamWriter(
						new FileOutputStream(
								testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName),
						"TIS-620"));
				// The third field of FILE_CTRL is the count of tax-detail rows, detTaxSize.
				bw.append("FILE_CTRL=1.5.0" + pipe + "1" + pipe + detTaxSize + pipe + "C");
				bw.newLine();
				bw.append("TP_INFO=" + masBean.getNid() + pipe + masBean.getBranchNo() + pipe + masBean.getTitleCode()
						+ pipe + masBean.getFirstName() + pipe + masBean.getSurName() + pipe + Replace_flag);
				bw.newLine();
				bw.append("TP_ADDR=" + masBean.getBuildName() + pipe + masBean.getRoomNo() + pipe + masBean.getFloorNo()
						+ pipe + masBean.getVillageName() + pipe);
				bw.append(masBean.getAddNo() + pipe + masBean.getMooNo() + pipe + masBean.getSoi() + pipe
						+ masBean.getYaek() + pipe + masBean.getStreetName() + pipe);
				// The four pipes in a row leave three empty fields between the MOI code and the
				// postal code.
				bw.append(masBean.getMoiCode() + pipe + pipe + pipe + pipe + masBean.getPostalCode() + pipe
						+ masBean.getTelephone());
				bw.newLine();
				bw.append("PND_MAS_HEADER=" + masBean.getTaxYear() + pipe + masBean.getTaxMonth() + pipe
						+ masBean.getFormType() + pipe);
				// This is the page count from detTaxSize at 8 per page. For example, 17 rows gives
				// ceil(17/8) = 3.
				bw.append(detSize + pipe + (int) (Math.ceil((double) detTaxSize / (double) 8)) + pipe
						+ masBean.getTotAmt() + pipe + masBean.getTotTax() + pipe + masBean.getSurAmt() + pipe
						+ masBean.getGtotTax());
				bw.newLine();
				bw.append("PND_MAS_DETAIL=");
				for (int j = 0; j < tmpSum.length; j++) {
					if (tmpSum[j] != null) {
						bw.append(tmpSum[j].getNumItem() + pipe + tmpSum[j].getIncAmt() + pipe + tmpSum[j].getTaxAmt());
					} else {
						// An absent income type still emits three empty fields, so the line always
						// has 15 fields. With only 401N present it reads "n|inc|tax" followed by
						// four "||" groups, each joined by "|".
						bw.append(pipe + pipe);
					}
					if (j < tmpSum.length - 1) {
						bw.append(pipe);
					}
				}
				bw.flush();
				bw.close();
				writer.close();
				ret = (testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName);
				logger.info("Created Control file PND1 [ " + ret + " ] successful");
			}
		} catch (Exception ex) {
			logger.error("[E0038] Folder [ " + testExist.getAbsolutePath() + " ]");
			throw ex;
		}
		// If masBean is null, nothing is written and the empty string is returned.
		return ret;
	}

	/**
	 * Writes the PND1 data file, continuing from the given page and sequence
	 * numbers, and returns its path.
	 */
	public static String writeDataFilePND1(String pathCreate, Pnd1MasBean masBean, ArrayList<Pnd1DetBean> arrdetBean,
			ArrayList<Pnd1DetTaxBean> arrdetTaxBean, int tmpPageNo, int tmpSeqNo) throws Exception {
		String ret = null;
		FileWriter writer = null;
		BufferedWriter bw = null;
		String pipe = "|";
		String fileName = "";
		File testExist = new File(pathCreate);
		int detTaxIndex = 0;
		try {
			// Nothing is written unless both lists are non-empty. In that case the method returns
			// null instead of a path.
			if (masBean != null && arrdetBean.size() > 0 && arrdetTaxBean.size() > 0) {
				/** Create Folder **/
				if (!testExist.exists()) {
					testExist.mkdirs();
				}
				fileName = masBean.getNid() + masBean.getBranchNo() + "00" + "100" + masBean.getTaxYear()
						+ chkTaxMonthForFileName(masBean.getTaxMonth()) + masBean.getFormType();
				int pageNo = tmpPageNo;
				int recordSeq = tmpSeqNo;
				/** Data File **/
				writer = new FileWriter(testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName
						+ "02" + ".txt");
				bw = new BufferedWriter(new OutputStreamWriter(
						new FileOutputStream(testExist.getAbsolutePath() + System.getProperty("file.separator")
								+ fileName + "02" + ".txt"),
						"TIS-620"));
				// The path is known before any rows are written, but it is returned only after a
				// normal close. On an exception it is not returned at all.
				ret = testExist.getAbsolutePath() + System.getProperty("file.separator") + fileName + "02" + ".txt";
				/** Detail **/
				for (int i = 0; i < arrdetBean.size(); i++) {
					Pnd1DetBean detBean = arrdetBean.get(i);
					// The inner loop resumes at detTaxIndex rather than 0, so the tax list must be
					// grouped by refSeqNo in the same order as the detail list. The break below
					// stops at the first tax row belonging to a later detail, and that row is
					// picked up by the next outer iteration.
					for (int j = detTaxIndex; j < arrdetTaxBean.size(); j++) {
						Pnd1DetTaxBean detTaxBean = arrdetTaxBean.get(j);
						// paidDate must be numeric "yyyy-mm-dd". Any other shape throws, and the
						// exception propagates out of the method. Every row the loop reaches is
						// parsed, including the row that triggers the break.
						String[] dtm = detTaxBean.getPaidDate().split("-");
						int year = Integer.parseInt(dtm[0]);
						int month = Integer.parseInt(dtm[1]);
						int date = Integer.parseInt(dtm[2]);
						Day day = new Day(year, month, date, 'e');
						// Only tax rows whose refSeqNo equals this detail's seqNo are written and
						// consumed. A tax row that matches no detail in order is never written.
						if (detBean.getSeqNo().equals(detTaxBean.getRefSeqNo())) {
							recordSeq++;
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
								recordSeq = 0;
								pageNo++;
							}
							detTaxIndex++;
						} else {
							break;
						}
					}
					// The position is stored in static fields after each detail so a later call
					// can continue numbering from it. These fields are shared by all callers.
					FileUtils.lastPageNo = pageNo;
					FileUtils.lastSeqNo = recordSeq;
				}
				logger.info("create data file PND1 [ " + ret + " ] successful");
				bw.flush();
				bw.close();
				writer.close();
			}
		} catch (Exception ex) {
			logger.error("[E0038] Folder [ " + testExist.getAbsolutePath() + " ]");
			throw ex;
		}
		return ret;
	}

	/** Create (PND1A) CTRL **/
	public static String writeControlFilePND1A(String pathCreate, Pnd1AMasBean masBean, ArrayList<Pnd1ASumBean> arrSumBean, int detSize,
			int detTaxSize) throws Exception {
		String ret = "";
		FileWriter writer = null;
		BufferedWriter bw = null;
		String pipe = "|";
		String fileName = "";
		File testExist = new File(pathCreate);
		String Replace_flag = masBean.getSenderRole().equalsIgnoreCase("2") ? "Y" : "";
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
				// The PND1A header has no tax month and no surcharge or grand total fields, unlike
				// the PND1 header.
				bw.append("PND_MAS_HEADER=" + masBean.getTaxYear() + pipe + masBean.getFormType() + pipe);
				// This is the page count from detTaxSize at 7 per page. For example, 15 rows gives
				// ceil(15/7) = 3.
				bw.append(detSize + pipe + (int) (Math.ceil((double) detTaxSize / (double) 7)) + pipe
						+ masBean.getTotAmt() + pipe + masBean.getTotTax());
				bw.newLine();
				bw.append("PND_MAS_DETAIL=");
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
				fileName = masBean.getNid() + masBean.getBranchNo() + "00" + "110" + masBean.getTaxYear() + "00"
						+ masBean.getFormType();
				// PND1A numbering always restarts at page 1, seq 0, and the position is not stored
				// in FileUtils, so each call yields a self-contained page sequence.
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
					// The same ordering rule as in PND1 applies here: tax rows must be grouped by
					// refSeqNo in the order of the detail list.
					for (int j = detTaxIndex; j < arrdetTaxBean.size(); j++) {
						Pnd1ADetTaxBean detTaxBean = arrdetTaxBean.get(j);
						String[] dtm = detTaxBean.getPaidDate().split("-");
						int year = Integer.parseInt(dtm[0]);
						int month = Integer.parseInt(dtm[1]);
						int date = Integer.parseInt(dtm[2]);
						Day day = new Day(year, month, date, 'e');
						if (detBean.getSeqNo().equals(detTaxBean.getRefSeqNo())) {
							recordSeq++;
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
								recordSeq = 0;
								pageNo++;
							}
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
			logger.error("[E0038] Folder [ " + testExist.getAbsolutePath() + " ]");
			throw ex;
		}
		return ret;
	}

}
