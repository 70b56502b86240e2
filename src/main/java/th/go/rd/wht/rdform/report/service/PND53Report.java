/*
 * Builds report data for PND53 forms. The constructor reads the master records from a
 * pipe-delimited CSV, while the detail rows and their tax lines must be set through the setters
 * before the detail and parameter methods run. Detail rows and tax lines are matched by walking
 * both lists together with one shared cursor, so tax lines must be grouped by FORM_SEQ in
 * detail-row order, and at most three tax lines per row are kept or summed. retrieveDetReport pads
 * the detail list to whole pages, getMas and getDet flatten the beans into PndDto objects, and
 * preparePrintReport may ask a web service for a reference document number.
 */
package th.go.rd.wht.rdform.report.service;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import th.go.rd.wht.rdform.report.dto.PndDetTaxDto;
import th.go.rd.wht.rdform.report.dto.PndDto;
import th.go.rd.wht.rdform.svs.bean.Pnd53DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd53DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd53MasBean;
import th.go.rd.wht.rdform.svs.bean.comparator.DetFormSeqComparator;
import th.go.rd.wht.rdform.svs.bean.comparator.DetTaxFormSeqComparator;
import th.go.rd.wht.rdform.utils.CallWebService;
import th.go.rd.wht.rdform.utils.FileUtils;
import th.go.rd.wht.rdform.utils.ResourcesFactory;
import th.go.rd.wht.rdform.utils.Tools;
import th.go.rd.wht.rdform.webservice.dto.GetRefDocNoResponseDTO;

public class PND53Report {

	/**
	 * Serves as the import sub-folder and file-name prefix, and as the form type passed to the
	 * reference-number web service.
	 */
	private String pndType = "PND53";
	/**
	 * Detail rows per printed page; drives both the padding in retrieveDetReport and the page
	 * count in getReportParam.
	 */
	private final int recordPerPage = 6;

	/**
	 * Master records read from the CSV; the methods below read only the first element, and an
	 * empty list makes each get(0) throw IndexOutOfBoundsException.
	 */
	private ArrayList<Pnd53MasBean> pnd53MasList;
	/**
	 * Supplied through the setter; retrieveDetReport attaches tax lines to these rows and appends
	 * blank padding beans, changing this list in place.
	 */
	private ArrayList<Pnd53DetBean> pnd53DetList;
	/**
	 * Supplied through the setter; lines are linked to detail rows only by FORM_SEQ and list
	 * position.
	 */
	private ArrayList<Pnd53DetTaxBean> pnd53DetTaxList;
	/**
	 * Set only on the CSV branch of the constructor; preparePrintReport takes the base file name
	 * from it, so it must be non-null there.
	 */
	private String masFile;

	public ArrayList<Pnd53MasBean> getPnd53MasList() {
		return pnd53MasList;
	}

	public void setPnd53MasList(ArrayList<Pnd53MasBean> pnd53MasList) {
		this.pnd53MasList = pnd53MasList;
	}

	public ArrayList<Pnd53DetBean> getPnd53DetList() {
		return pnd53DetList;
	}

	public void setPnd53DetList(ArrayList<Pnd53DetBean> pnd53DetList) {
		this.pnd53DetList = pnd53DetList;
	}

	public ArrayList<Pnd53DetTaxBean> getPnd53DetTaxList() {
		return pnd53DetTaxList;
	}

	public void setPnd53DetTaxList(ArrayList<Pnd53DetTaxBean> pnd53DetTaxList) {
		this.pnd53DetTaxList = pnd53DetTaxList;
	}

	/**
	 * Only when fileType equals "csv" ignoring case are the paths built and the master list
	 * loaded, as <import dir>/PND53/PND53_MAS_<nid>_<noOfSend>.csv; for any other type masFile and
	 * pnd53MasList stay null.
	 */
	public PND53Report(String fileType, String nid, String noOfSend) throws Exception {
		ResourcesFactory config = new ResourcesFactory("config/config.xml");
		String detFile;
		String detTaxFile;
		if (fileType.equalsIgnoreCase("csv")) {
			masFile = config.getPathImportCSV() + File.separator + pndType + File.separator + pndType + "_MAS_" + nid + "_" + noOfSend + ".csv";
			detFile = config.getPathImportCSV() + File.separator + pndType + File.separator + pndType + "_DET_" + nid + "_" + noOfSend + ".csv";
			detTaxFile = config.getPathImportCSV() + File.separator + pndType + File.separator + pndType + "_DET_TAX_" + nid + "_" + noOfSend + ".csv";

			// The separator is written in escaped regular-expression form for a literal pipe.
			pnd53MasList = FileUtils.readTextDelimitedtoArrayList(masFile, "\\|");

		}
	}

	public ArrayList<Pnd53MasBean> retrieveMasReport() {

		// Formats the first master bean in place and returns the same list object.
		pnd53MasList.get(0).changeAttrFormatForReport();
		return pnd53MasList;
	}

	public ArrayList<Pnd53DetBean> retrieveDetReport() {

		// Cursor into pnd53DetTaxList shared by all detail rows: each row's matching tax lines are
		// expected to start exactly where the previous row's ended.
		int detTaxIndex = 0;
		int lastPageRecord;
		ArrayList<Pnd53DetTaxBean> pnd53DetTaxOfRow = null;
		String det, detTax;

		try {
			// A null detail or tax list throws here and is caught below, so the method then
			// returns the unset list.
			for (int i = 0; i < pnd53DetList.size(); i++) {
				pnd53DetList.get(i).changeAttrFormatForReport();

				int detTaxPerRow = 0;
				pnd53DetTaxOfRow = new ArrayList<Pnd53DetTaxBean>();
				for (int j = detTaxIndex; j < pnd53DetTaxList.size(); j++) {
					// Commas are stripped on both sides so a grouped sequence such as "1,000"
					// still matches "1000".
					detTax = pnd53DetTaxList.get(j).getFORM_SEQ().replaceAll(",", "");
					det = pnd53DetList.get(i).getFORM_SEQ().replaceAll(",", "");
					if (detTax.equals(det)) {
						// Only the first three matches are attached, the number of tax slots
						// getDet lays out per form line; extra matches are still counted so the
						// cursor moves past them.
						if (detTaxPerRow < 3) {
							pnd53DetTaxList.get(j).changeAttrFormatForReport();
							pnd53DetTaxList.get(j).setINC_TYPE_DESC(pnd53DetTaxList.get(j).getINC_TYPE_DESC());
							pnd53DetTaxOfRow.add(pnd53DetTaxList.get(j));

						}
						detTaxPerRow++;
						detTaxIndex++;

					} else {
						// The first mismatch ends this row's group; the cursor stays on that line
						// so the next detail row starts checking from it.
						break;
					}
				}
				// Every processed row gets a list, empty when no line matched.
				pnd53DetList.get(i).setPnd53DetTaxList(pnd53DetTaxOfRow);
			}

			// Blank beans fill the last page: 8 rows give 8 % 6 = 2, so 4 blanks are added for 12,
			// while 12 rows add none.
			lastPageRecord = pnd53DetList.size() % recordPerPage;
			if (lastPageRecord != 0) {
				for (int i = 0; i < recordPerPage - lastPageRecord; i++) {
					pnd53DetList.add(new Pnd53DetBean());
				}
			}
		} catch (Exception e) {
			// A failure is only printed, and the list is returned as far as it was processed.
			e.printStackTrace();
		}

		return pnd53DetList;
	}

	public  Map<String, Object> getReportParam(Map<String, Object> parameters) {

		// Sorting puts tax lines into the grouped order that the cursor walk in getSumForReport
		// relies on; both shared lists are reordered in place.
		Collections.sort(pnd53DetList, new DetFormSeqComparator());
		Collections.sort(pnd53DetTaxList, new DetTaxFormSeqComparator());

		Pnd53MasBean mas = pnd53MasList.get(0);
		int countPageParam = 0;

		// A remainder adds one more page: 14 rows give 14 / 6 = 2 with remainder 2, so 3 pages,
		// while 12 rows give exactly 2; padding rows added by retrieveDetReport are counted too.
		int modRecord = pnd53DetList.size() % recordPerPage;// record/page
		// The int division truncates before widening to double, so Math.round leaves the value
		// unchanged.
		double countPage = pnd53DetList.size() / recordPerPage;
		String countPageInt = Tools.dtoa(Math.round(countPage), "0");

		if (modRecord != 0) {
			countPageParam = Integer.parseInt(countPageInt) + 1;
		} else {
			countPageParam = Integer.parseInt(countPageInt);
		}
		parameters.put("COUNT_PAGE_PARAM", Tools.dtoa(Tools.chkNullToZero(String.valueOf(countPageParam)), "###,##0"));
		// Each sum call walks both lists again from the start.
		parameters.put("SUM_PAID_AMT", getSumForReport("1"));
		parameters.put("SUM_TAX_AMT", getSumForReport("2"));
		parameters.put("NID", mas.getNID());
		parameters.put("BRANCH_NO", mas.getBRANCH_NO());
		return parameters;
	}

	/**
	 * Repeats the cursor walk of retrieveDetReport with the same three-line cap, so the totals
	 * cover the lines that can appear on the form; repType "1" selects the paid total and any
	 * other value the tax total.
	 */
	private String getSumForReport(String repType) {
		String result = "";
		double sumPaidAmt = 0;
		double sumTaxAmt = 0;

		int detTaxIndex = 0;

		for (int i = 0; i < pnd53DetList.size(); i++) {

			int detTaxPerRow = 0;
			for (int j = detTaxIndex; j < pnd53DetTaxList.size(); j++) {
				// FORM_SEQ values are compared here as stored, without removing commas.
				if (pnd53DetTaxList.get(j).getFORM_SEQ().equals(pnd53DetList.get(i).getFORM_SEQ())) {
					if (detTaxPerRow < 3) {
						// Amounts pass through Tools.chkNullToZero before parsing; a value
						// parseDouble cannot read throws NumberFormatException, which is not
						// caught in this method.
						sumPaidAmt += Double.parseDouble(Tools.chkNullToZero(pnd53DetTaxList.get(j).getPAID_AMT()));
						sumTaxAmt += Double.parseDouble(Tools.chkNullToZero(pnd53DetTaxList.get(j).getTAX_AMT()));
					}
					detTaxPerRow++;
					detTaxIndex++;

				} else {
					break;
				}
			}
		}

		// Both totals are computed on every call; only the selected one is formatted with grouping
		// and two decimals.
		if (repType.equalsIgnoreCase("1")) {
			result = Tools.dtoa(String.valueOf(sumPaidAmt), "###,###,##0.00");
		} else {
			result = Tools.dtoa(String.valueOf(sumTaxAmt), "###,###,##0.00");
		}

		return result;
	}

	public GetRefDocNoResponseDTO preparePrintReport() throws Exception {
		GetRefDocNoResponseDTO ret = new GetRefDocNoResponseDTO();
		// Check for Online option
		if (!ReportFunctionService.getOnlineFlag(new File(masFile).getName())) {
			ret.setRefDocNo("");
			ret.setCertErrorStatus("0");
			return ret;
		}
		// Check the sent file --> Go get SVS Ref. Doc. No.
		if (ReportFunctionService.checkSentFile(new File(masFile).getName())) {
			Pnd53MasBean mas = pnd53MasList.get(0);
			// Only the base name of the master file is sent, with the first master record's NID,
			// form type, tax year and month.
			ret = CallWebService.getSvsRefDocNo(new File(masFile).getName(), mas.getNID(), pndType, mas.getFORM_TYPE(), mas.getTAX_YEAR(), mas.getTAX_MONTH());
		}
		return ret;
	}
	
	/**
	 * Maps the first master bean to one PndDto; an empty input yields an empty list, and later
	 * elements are ignored.
	 */
	public ArrayList<PndDto> getMas(ArrayList<Pnd53MasBean> masList){
		ArrayList<PndDto> list = new ArrayList<PndDto>();
		PndDto dto = new PndDto();
		if(masList.size()>0) {
			dto.setTaxMonth(masList.get(0).getTAX_MONTH());
			dto.setTaxYear(masList.get(0).getTAX_YEAR());
			dto.setTitleCode(masList.get(0).getTITLE_DESC());
			dto.setFirstName(masList.get(0).getFIRST_NAME());
			dto.setSurName(masList.get(0).getSUR_NAME());
			dto.setFullName(masList.get(0).getTITLE_DESC()+" "+masList.get(0).getFIRST_NAME()+" "+masList.get(0).getSUR_NAME());
			dto.setBuildName(masList.get(0).getBUILD_NAME());
			dto.setRoomNo(masList.get(0).getROOM_NO());
			dto.setFloorNo(masList.get(0).getFLOOR_NO());
			dto.setVillageName(masList.get(0).getVILLAGE_NAME());
			dto.setAddNo(masList.get(0).getADD_NO());
			dto.setMooNo(masList.get(0).getMOO_NO());
			dto.setSoi(masList.get(0).getSOI());
			dto.setYaek(masList.get(0).getYAEK());
			dto.setStreetName(masList.get(0).getSTREET_NAME());
			dto.setMoiCode(masList.get(0).getMOI_CODE());
			dto.setTumbon(masList.get(0).getTAMBON());
			dto.setUmphor(masList.get(0).getAMPHUR());
			dto.setProvince(masList.get(0).getPROVINCE());
			dto.setTelephone(masList.get(0).getTELEPHONE());
			String postalCode = masList.get(0).getPOSTAL_CODE();
			// The postal code is split into one-character fields only when exactly five characters
			// long; otherwise the five fields stay unset.
			if (postalCode.length() == 5) {
				dto.setPostalCode1(postalCode.substring(0, 1));
				dto.setPostalCode2(postalCode.substring(1, 2));
				dto.setPostalCode3(postalCode.substring(2, 3));
				dto.setPostalCode4(postalCode.substring(3, 4));
				dto.setPostalCode5(postalCode.substring(4, 5));
			}
			
			String incdForm = masList.get(0).getFORM_TYPE();
			String submitNo = masList.get(0).getFORM_TYPE();
			// All-zero form types of one to four digits collapse to "0": "000" gives incdForm "0"
			// and submitNo "", while "01" keeps both as "01".
			if (incdForm.equals("0") || incdForm.equals("00") || incdForm.equals("000") || incdForm.equals("0000")) {
				incdForm = "0";
			}

			if (incdForm.equals("0") || incdForm.equals("")) {
				submitNo = "";
			}

			

			dto.setIncdForm(incdForm);
			dto.setSubmitNo(submitNo);
			
			// Form detail is fixed at "2"; the electronic case and attachment counts come from the
			// master record while the paper counts stay blank.
			String formDetail = "2";

			String noOfCaseElec = masList.get(0).getNO_OF_CASE();
			String noOfAttchElec = masList.get(0).getNO_OF_ATTACH();
			String noOfCase = "";
			String noOfAttch = "";
			
			dto.setFormDetail(formDetail);
			dto.setNoOfCaseElec(noOfCaseElec);
			dto.setNoOfAttchElec(noOfAttchElec);
			dto.setNoOfCase(noOfCase);
			dto.setNoOfAttch(noOfAttch);
			
			// SECTION3, SECTION65 and SECTION69 fill Section1 to Section3 in that order.
			dto.setSection1(masList.get(0).getSECTION3());
			dto.setSection2(masList.get(0).getSECTION65());
			dto.setSection3(masList.get(0).getSECTION69());
			
			// Commas are stripped so dtoa receives plain numbers such as "1234.5" rather than
			// grouped text before the two-decimal pattern is applied.
			String totAmt = masList.get(0).getTOT_AMT().replaceAll(",", "");
			String totTax = masList.get(0).getTAX_AMT().replaceAll(",", "");
			String surAmt = masList.get(0).getSUR_AMT().replaceAll(",", "");
			String gTottax = masList.get(0).getGTOT_TAX().replaceAll(",", "");

			String paidAmt6 = Tools.dtoa(totAmt, "#,##0.00");
			String taxAmt6 = Tools.dtoa(totTax, "#,##0.00");
			String taxAmt7 = Tools.dtoa(surAmt, "#,##0.00");
			String taxAmt8 = Tools.dtoa(gTottax, "#,##0.00");
			
			dto.setPaidAmt6(paidAmt6);
			dto.setTaxAmt6(taxAmt6);
			dto.setTaxAmt7(taxAmt7);
			dto.setTaxAmt8(taxAmt8);

			list.add(dto);
		}
		return list;
	}
	
	/**
	 * Emits one PndDto per group of three tax lines of each detail row; because retrieveDetReport
	 * attaches at most three lines, a row with lines normally yields one DTO and a row with none
	 * yields nothing.
	 */
	public ArrayList<PndDto> getDet(ArrayList<Pnd53DetBean> detList){
		ArrayList<PndDto> list = new ArrayList<PndDto>();
		PndDto dto = null;
		 
		 try {
			 if(detList.size()>0) {
				 
				 	for(int i=0; i<detList.size(); i++) {
				 		// A row that throws is printed and skipped while later rows continue; DTOs
				 		// already added for that row remain.
				 		try {
				
				 		String fullName = "";
				 		String titleCode = "";
						String firstName = "";
						String surName = "";
						String address = "";
						String address2 = "";
						String pageNo = "";
						String seqNo = "";
						String formSeq = "";
						String refSeqNo = "";
						
						String paidDate = "";
						String incType = "";
						String incTypeDesc = "";
						String taxRate="";
						String paidAmt="";
						String taxAmt="";
						String paycon="";
						String nid = "";
						String nid1 = "";
						String nid2 = "";
						String nid3 = "";
						String nid4 = "";
						String nid5 = "";
						String nid6 = "";
						String nid7 = "";
						String nid8 = "";
						String nid9 = "";
						String nid10 = "";
						String nid11 = "";
						String nid12 = "";
						String nid13 = "";
						String branchNo = "";
						String branchNo1 = "";
						String branchNo2 = "";
						String branchNo3 = "";
						String branchNo4 = "";
						String branchNo5 = "";
						String branchNo6 = "";
						
						formSeq = detList.get(i).getFORM_SEQ();
						pageNo = "1";
						titleCode = detList.get(i).getTITLE_NAME();
						firstName = detList.get(i).getFNAME_WHLD();
						surName = detList.get(i).getSNAME_WHLD();
						fullName = detList.get(i).getTITLE_DESC()+" "+detList.get(i).getFNAME_WHLD()+" "+detList.get(i).getSNAME_WHLD();
						address = detList.get(i).getFULL_ADDRESS();
						address2 = detList.get(i).getFULL_ADDRESS2();
						
						String nidWhld = detList.get(i).getNID_WHLD();
			            branchNo=detList.get(i).getBRANCH_NO_WHLD();
			            // The NID is split into 13 single characters only when exactly 13 long,
			            // and the branch number below into 6 only when exactly 6 long; otherwise
			            // those fields stay empty strings.
			            if(nidWhld.length()==13) {
							nid1=nidWhld.substring(0, 1);
							nid2=nidWhld.substring(1, 2);
							nid3=nidWhld.substring(2, 3);
							nid4=nidWhld.substring(3, 4);
							nid5=nidWhld.substring(4, 5);
							nid6=nidWhld.substring(5, 6);
							nid7=nidWhld.substring(6, 7);
							nid8=nidWhld.substring(7, 8);
							nid9=nidWhld.substring(8, 9);
							nid10=nidWhld.substring(9, 10);
							nid11=nidWhld.substring(10, 11);
							nid12=nidWhld.substring(11, 12);
							nid13=nidWhld.substring(12, 13);
						}
						
						if(branchNo.length()==6) {
							
							branchNo1 = branchNo.substring(0, 1);
							branchNo2 = branchNo.substring(1, 2);
							branchNo3 = branchNo.substring(2, 3);
							branchNo4 = branchNo.substring(3, 4);
							branchNo5 = branchNo.substring(4, 5);
							branchNo6 = branchNo.substring(5, 6);
						}
						
						ArrayList<Pnd53DetTaxBean> detTaxList = detList.get(i).getPnd53DetTaxList();
						// getDataDetList pads to a multiple of three, so indexes k+1 and k+2 below
						// exist for every group.
						ArrayList<PndDetTaxDto> detTaxTmpList = getDataDetList(detTaxList);
						
						// Declared outside the group loop, so each DTO's PaidAmtTmp and TaxAmtTmp
						// hold a running total up to and including its own group.
						double paidAmtSum = 0;
						double taxAmtSum = 0;
						String paidDate2 = "" ;
						String paidDate3 = "";
						String incTypeDesc2 = "" ;
						String incTypeDesc3 = "";
						String taxRate2="";
						String taxRate3="";
						String paidAmt2="";
						String paidAmt3="";
						String taxAmt2="";
						String taxAmt3="";
						String paycon2 = "";
						String paycon3 = "";
						if(detTaxTmpList.size()>0) {
							for(int k=0; k<detTaxTmpList.size(); k=k+3) {
								paidDate = detTaxTmpList.get(k).getPaidDate();
								incTypeDesc = detTaxTmpList.get(k).getIncTypeDesc();
								taxRate = detTaxTmpList.get(k).getTaxRate();
								paidAmt = detTaxTmpList.get(k).getPaidAmt();
								taxAmt = detTaxTmpList.get(k).getTaxAmt();
								paycon = detTaxTmpList.get(k).getPaycon();
								
								// Padding placeholders hold "0.00", so they add nothing to the
								// sums.
								paidAmtSum += Double.parseDouble(paidAmt.replaceAll(",", ""));
								taxAmtSum += Double.parseDouble(taxAmt.replaceAll(",", ""));
								
								paidDate2 = detTaxTmpList.get(k+1).getPaidDate() ;
								incTypeDesc2 = detTaxTmpList.get(k+1).getIncTypeDesc();
								taxRate2 = detTaxTmpList.get(k+1).getTaxRate();
								paidAmt2 = detTaxTmpList.get(k+1).getPaidAmt();
								taxAmt2 = detTaxTmpList.get(k+1).getTaxAmt();
								paycon2 = detTaxTmpList.get(k+1).getPaycon();
								
								paidAmtSum += Double.parseDouble(paidAmt2.replaceAll(",", ""));
								taxAmtSum += Double.parseDouble(taxAmt2.replaceAll(",", ""));
								
								// A second or third slot whose paid and tax amounts are both
								// "0.00", whether padding or a real line, is blanked so the form
								// shows empty cells; the first slot is never blanked.
								if(paidAmt2.equals("0.00") && taxAmt2.equals("0.00")) {
									paidAmt2 = "";
									taxAmt2 = "";
								}
								
								paidDate3 = detTaxTmpList.get(k+2).getPaidDate();
								incTypeDesc3 = detTaxTmpList.get(k+2).getIncTypeDesc();
								taxRate3 = detTaxTmpList.get(k+2).getTaxRate();
								paidAmt3 = detTaxTmpList.get(k+2).getPaidAmt();
								taxAmt3 = detTaxTmpList.get(k+2).getTaxAmt();
								paycon3 = detTaxTmpList.get(k+2).getPaycon();
								
								paidAmtSum += Double.parseDouble(paidAmt3.replaceAll(",", ""));
								taxAmtSum += Double.parseDouble(taxAmt3.replaceAll(",", ""));
								
								if(paidAmt3.equals("0.00") && taxAmt3.equals("0.00")) {
									paidAmt3 = "";
									taxAmt3 = "";
								}
								
								dto = new PndDto();
								
								dto.setFormSeq(formSeq);
								dto.setRefSeqNo(refSeqNo);
								dto.setSeqNo(seqNo);
								dto.setPageNo(pageNo);
								
								dto.setNid1(nid1);
								dto.setNid2(nid2);
								dto.setNid3(nid3);
								dto.setNid4(nid4);
								dto.setNid5(nid5);
								dto.setNid6(nid6);
								dto.setNid7(nid7);
								dto.setNid8(nid8);
								dto.setNid9(nid9);
								dto.setNid10(nid10);
								dto.setNid11(nid11);
								dto.setNid12(nid12);
								dto.setNid13(nid13);
								
								dto.setBranchNo1(branchNo1);
								dto.setBranchNo2(branchNo2);
								dto.setBranchNo3(branchNo3);
								dto.setBranchNo4(branchNo4);
								dto.setBranchNo5(branchNo5);
								dto.setBranchNo6(branchNo6);
								
								dto.setNid(Tools.pinFormat(nid));
								dto.setBranchNo(branchNo);
								dto.setTitleCode(titleCode);
								dto.setFullName(fullName);
								dto.setFirstName(firstName);
								dto.setSurName(surName);
								dto.setAddress(address);
								dto.setAddress2(address2);
								
								dto.setPaidDate(paidDate);
								dto.setPaidDate2(paidDate2);
								dto.setPaidDate3(paidDate3);
								dto.setIncTypeDesc(incTypeDesc);
								dto.setIncTypeDesc2(incTypeDesc2);
								dto.setIncTypeDesc3(incTypeDesc3);
								dto.setTaxRate(taxRate);
								dto.setTaxRate2(taxRate2);
								dto.setTaxRate3(taxRate3);
								dto.setPaidAmt(Tools.dtoa(paidAmt, "#,##0.00"));
								dto.setPaidAmt2(Tools.dtoa(paidAmt2, "#,##0.00"));
								dto.setPaidAmt3(Tools.dtoa(paidAmt3, "#,##0.00"));
								dto.setTaxAmt(Tools.dtoa(taxAmt, "#,##0.00"));
								dto.setTaxAmt2(Tools.dtoa(taxAmt2, "#,##0.00"));
								dto.setTaxAmt3(Tools.dtoa(taxAmt3, "#,##0.00"));
								
								dto.setPaycon(paycon);
								dto.setPaycon2(paycon2);
								dto.setPaycon3(paycon3);
								
								// The sums are stored as raw double text, such as "1500.0", not in
								// the display format.
								dto.setPaidAmtTmp(paidAmtSum+"");
								dto.setTaxAmtTmp(taxAmtSum+"");
								list.add(dto);
							}
						}
				 		} catch(Exception ex) {
				 			System.out.println("PND53Report getDet row " + i + " :  Exception Error : "+ ex);
				 		}
				 	} // end for
				 	return list;
			 }
			
		} catch (Exception ex) {
			System.out.println("PND53Report getDet :  Exception Error : "+ex);
		}
		
		 return list;
	}
	
	/**
	 * Converts each tax bean with commas removed from its amounts and blanks replaced by "0.00",
	 * then pads with zero-amount placeholders: 4 lines give 4 % 3 = 1, so two are added for 6; 5
	 * lines add one; 0 or 3 add none.
	 */
	public ArrayList<PndDetTaxDto> getDataDetList(ArrayList<Pnd53DetTaxBean> detTaxList) {
		
		ArrayList<PndDetTaxDto> list = new ArrayList<PndDetTaxDto>();
		PndDetTaxDto dto = null;
		 try {
			 // Taken before padding, so the remainder reflects only real lines.
			 int row = detTaxList.size(); 
			 for(int i=0; i<detTaxList.size(); i++) {
				 dto = new PndDetTaxDto();
				 String paidAmt = detTaxList.get(i).getPAID_AMT().replaceAll(",", "");
					String taxAmt = detTaxList.get(i).getTAX_AMT().replaceAll(",", "");
					
					if(paidAmt.equals(""))paidAmt = "0.00";
					if(taxAmt.equals(""))taxAmt = "0.00";
					
					
				 dto.setPaidDate(detTaxList.get(i).getPAID_DATE());
				 dto.setIncTypeDesc(detTaxList.get(i).getINC_TYPE_DESC());
				 dto.setTaxRate(detTaxList.get(i).getTAX_RATE());
				 dto.setPaidAmt(paidAmt);
				 dto.setTaxAmt(taxAmt);
				 dto.setPaycon(detTaxList.get(i).getPAY_CON());
				 list.add(dto);
			 }
			 
			 // pad the list to a multiple of 3 entries
			 if(row%3==1) {
				 dto = new PndDetTaxDto();
					dto.setPaidAmt("0.00");
					dto.setTaxAmt("0.00");
					list.add(dto);
					
					dto = new PndDetTaxDto();
					dto.setPaidAmt("0.00");
					dto.setTaxAmt("0.00");
					list.add(dto);
			 }else if(row%3==2) {
				 dto = new PndDetTaxDto();
					dto.setPaidAmt("0.00");
					dto.setTaxAmt("0.00");
					list.add(dto);
				
			 }
			 
			 
		 } catch (Exception ex) {
				// On failure, including a null input list, the error is printed and the DTOs
				// converted so far are returned without padding.
				System.out.println("PND53Report getDataDetList :  Exception Error : "+ex);
		 }
		return list;
		
	}
	

}
