/*
 * Turns one PND3 or PND3A submission, read from pipe-delimited import files, into the rows and
 * parameters a paged report needs. The constructor builds the master file path and loads the
 * master rows only when the file type is csv. The detail and detail-tax lists must be supplied
 * through their setters before the report methods run. retrieveDetReport and getSumForReport both
 * walk the tax list with one forward cursor, matching rows on FORM_SEQ, so both lists must be
 * grouped in the same FORM_SEQ order. retrieveDetReport also appends blank rows to the shared
 * detail list, which changes what getReportParam later counts.
 */
package th.go.rd.wht.rdform.report.service;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import th.go.rd.wht.rdform.report.dto.PndDetTaxDto;
import th.go.rd.wht.rdform.report.dto.PndDto;
import th.go.rd.wht.rdform.svs.bean.Pnd3DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd3DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd3MasBean;
import th.go.rd.wht.rdform.utils.CallWebService;
import th.go.rd.wht.rdform.utils.FileUtils;
import th.go.rd.wht.rdform.utils.ResourcesFactory;
import th.go.rd.wht.rdform.utils.Tools;
import th.go.rd.wht.rdform.webservice.dto.GetRefDocNoResponseDTO;

public class PND3Report {
	/**
	 * Set to "PND3" or "PND3A" in the constructor; used as a folder name, a file name prefix and
	 * the form type sent to the web service.
	 */
	private String pndType;
	/**
	 * Detail rows printed per page; used both to pad the detail list and to count pages.
	 */
	private final int recordPerPage = 6;

	// data
	private ArrayList<Pnd3MasBean> pnd3MasList;
	/**
	 * Mutated in place by retrieveDetReport, which formats each row, attaches its tax rows and
	 * appends blank padding rows.
	 */
	private ArrayList<Pnd3DetBean> pnd3DetList;
	private ArrayList<Pnd3DetTaxBean> pnd3DetTaxList;

	/**
	 * Stays null unless the constructor was given the csv file type; preparePrintReport needs it,
	 * since new File(null) throws NullPointerException.
	 */
	private String masFile;

	public ArrayList<Pnd3MasBean> getPnd3MasList() {
		return pnd3MasList;
	}

	public void setPnd3MasList(ArrayList<Pnd3MasBean> pnd3MasList) {
		this.pnd3MasList = pnd3MasList;
	}

	public ArrayList<Pnd3DetBean> getPnd3DetList() {
		return pnd3DetList;
	}

	public void setPnd3DetList(ArrayList<Pnd3DetBean> pnd3DetList) {
		this.pnd3DetList = pnd3DetList;
	}

	public ArrayList<Pnd3DetTaxBean> getPnd3DetTaxList() {
		return pnd3DetTaxList;
	}

	public void setPnd3DetTaxList(ArrayList<Pnd3DetTaxBean> pnd3DetTaxList) {
		this.pnd3DetTaxList = pnd3DetTaxList;
	}

	/**
	 * Any file type other than csv leaves masFile and pnd3MasList unset.
	 */
	public PND3Report(String fileType, String nid, String noOfSend, boolean forPND3A) throws Exception {

		this.pndType = "PND3";

		if (forPND3A) {
			this.pndType = "PND3A";
		}

		ResourcesFactory config = new ResourcesFactory("config/config.xml");
		if (fileType.equalsIgnoreCase("csv")) {

			// Gives <import dir>/PND3A/PND3A_MAS_<nid>_<noOfSend>.csv when forPND3A is true, and
			// the same pattern with PND3 otherwise.
			masFile = config.getPathImportCSV() + File.separator + pndType + File.separator + pndType + "_MAS_" + nid
					+ "_" + noOfSend + ".csv";

			// The pipe is escaped because the delimiter is a regular expression.
			pnd3MasList = FileUtils.readTextDelimitedtoArrayList(masFile, "\\|");
		}
	}

	/**
	 * Formats only the first master row, and throws if the master list is empty.
	 */
	public ArrayList<Pnd3MasBean> retrieveMasReport() {
		pnd3MasList.get(0).changeAttrFormatForReport();
		return pnd3MasList;
	}

	/**
	 * Attaches to each detail row the first three tax rows that share its FORM_SEQ, with commas
	 * removed before the compare. Extra matching rows are passed over but still advance the
	 * cursor. A tax row that matches the current detail row's FORM_SEQ nowhere stops the scan for
	 * that detail row and leaves the cursor there. Any exception is printed, and the list is
	 * returned as far as it got.
	 */
	public ArrayList<Pnd3DetBean> retrieveDetReport() {
		ArrayList<Pnd3DetTaxBean> pnd3DetTaxOfRow = null;
		try {
			int detTaxIndex = 0;

			for (int i = 0; i < pnd3DetList.size(); i++) {
				pnd3DetList.get(i).changeAttrFormatForReport();

				int detTaxPerRow = 0;
				pnd3DetTaxOfRow = new ArrayList<Pnd3DetTaxBean>();
				// Scanning starts where the previous detail row stopped and ends at the first
				// non-matching row, so the lists must share one FORM_SEQ order.
				for (int j = detTaxIndex; j < pnd3DetTaxList.size(); j++) {

					String detTax = pnd3DetTaxList.get(j).getFORM_SEQ().replaceAll(",", "");
					String det = pnd3DetList.get(i).getFORM_SEQ().replaceAll(",", "");

					if (detTax.equals(det)) {
						// Example: tax rows A,A,A,A,B against details A,B gives A three rows and B
						// one row, because the fourth A row is counted past without being
						// attached.
						if (detTaxPerRow < 3) {
							pnd3DetTaxList.get(j).changeAttrFormatForReport();
							pnd3DetTaxList.get(j).setINC_TYPE_DESC(pnd3DetTaxList.get(j).getINC_TYPE_DESC());
							pnd3DetTaxOfRow.add(pnd3DetTaxList.get(j));
						}
						detTaxPerRow++;
						detTaxIndex++;

					} else {
						break;
					}
				}

				pnd3DetList.get(i).setPnd3DetTaxList(pnd3DetTaxOfRow);
			}

			/**
			 * fill record to total is multiple of six
			 */
			int lastPageRecord = pnd3DetList.size() % recordPerPage;

			// Example: 13 detail rows gives 13 % 6 = 1, so 5 blank beans are added, for 18 rows or
			// three full pages.
			if (lastPageRecord != 0) {
				for (int i = 0; i < recordPerPage - lastPageRecord; i++) {
					pnd3DetList.add(new Pnd3DetBean());
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return pnd3DetList;
	}

	/**
	 * Builds the page count, the two amount totals, and the payer's NID and branch from the first
	 * master row. Run after retrieveDetReport, the padded size is always a multiple of six, so
	 * modRecord is zero.
	 */
	public Map<String, Object> getReportParam() {
		Map<String, Object> parameters = new HashMap<String, Object>();

		Pnd3MasBean mas = pnd3MasList.get(0);

		int countPageParam = 0;
		int modRecord = pnd3DetList.size() % recordPerPage;
		// This is integer division, widened to double only afterwards. Example: 13 rows gives 13 /
		// 6 = 2, so 2.0, and with remainder 1 the count becomes 3.
		double countPage = pnd3DetList.size() / recordPerPage;
		// Formatted without grouping, so Integer.parseInt reads it back for counts of 1000 or
		// more too.
		String countPageInt = Tools.dtoa(Math.round(countPage), "0");

		// A partial last page counts as one more page.
		if (modRecord != 0) {
			countPageParam = Integer.parseInt(countPageInt) + 1;
		} else {
			countPageParam = Integer.parseInt(countPageInt);
		}

		// Unlike the value parsed above, the page count sent to the report uses grouping
		// separators.
		parameters.put("COUNT_PAGE_PARAM",
				Tools.dtoa(Tools.chkNullToZero(String.valueOf(countPageParam)), "###,##0"));

		System.out.println("Check1.5.4");

		parameters.put("SUM_PAID_AMT", getSumForReport("1"));

		parameters.put("SUM_TAX_AMT", getSumForReport("2"));

		parameters.put("NID", mas.getNID());
		parameters.put("BRANCH_NO", mas.getBRANCH_NO());

		return parameters;
	}

	/**
	 * Sums PAID_AMT (repType "1") or TAX_AMT (any other value) over the same first-three tax rows
	 * per detail row that retrieveDetReport attaches. Null amounts are taken as zero. The result
	 * is formatted with two decimals and grouping. Here FORM_SEQ is compared as stored, without
	 * removing commas.
	 */
	private String getSumForReport(String repType) {
		String result = "";
		double sumPaidAmt = 0;
		double sumTaxAmt = 0;

		int detTaxIndex = 0;
		for (int i = 0; i < pnd3DetList.size(); i++) {
			int detTaxPerRow = 0;
			for (int j = detTaxIndex; j < pnd3DetTaxList.size(); j++) {
				if (pnd3DetTaxList.get(j).getFORM_SEQ().equals(pnd3DetList.get(i).getFORM_SEQ())) {
					if (detTaxPerRow < 3) {
						sumPaidAmt += Double.parseDouble(Tools.chkNullToZero(pnd3DetTaxList.get(j).getPAID_AMT()));
						sumTaxAmt += Double.parseDouble(Tools.chkNullToZero(pnd3DetTaxList.get(j).getTAX_AMT()));

					}

					detTaxPerRow++;
					detTaxIndex++;

				} else {
					break;
				}
			}
		}

		if (repType.equalsIgnoreCase("1")) {
			result = Tools.dtoa(String.valueOf(sumPaidAmt), "###,###,##0.00");
		} else {
			result = Tools.dtoa(String.valueOf(sumTaxAmt), "###,###,##0.00");
		}
		return result;
	}
	
	/**
	 * Returns an empty reference number with certificate error status "0" when the file name is
	 * not flagged online. It calls the web service only when the file is recorded as sent;
	 * otherwise it returns a DTO with no fields set.
	 */
	public GetRefDocNoResponseDTO preparePrintReport() throws Exception {
		GetRefDocNoResponseDTO ret = new GetRefDocNoResponseDTO();
		
		if(!ReportFunctionService.getOnlineFlag(new File(masFile).getName())) {
			ret.setRefDocNo("");
			ret.setCertErrorStatus("0");
			return ret;
		}
		
		if (ReportFunctionService.checkSentFile(new File(masFile).getName())) {
			Pnd3MasBean mas = pnd3MasList.get(0);
				// PND3 passes the master row's tax month, while PND3A passes "0" in its place.
				if (pndType.equalsIgnoreCase("PND3")) {
					ret = CallWebService.getSvsRefDocNo(new File(masFile).getName(), mas.getNID(), pndType,  mas.getFORM_TYPE(),mas.getTAX_YEAR(), mas.getTAX_MONTH());
				} else {
					ret = CallWebService.getSvsRefDocNo(new File(masFile).getName(), mas.getNID(), pndType,  mas.getFORM_TYPE(),mas.getTAX_YEAR(), "0");
				}
		}
		return ret;
	}
	
	/**
	 * Maps only the first master row into one PndDto, and returns an empty list for an empty
	 * input.
	 */
	public ArrayList<PndDto> getMas(ArrayList<Pnd3MasBean> masList){
		ArrayList<PndDto> list = new ArrayList<>();
		PndDto dto = new PndDto();
		if(masList.size() > 0) {
			
			// section_3 = a
			dto.setTaxMonth(masList.get(0).getTAX_MONTH());
			dto.setTaxYear(masList.get(0).getTAX_YEAR());
			// section_1 = c
			dto.setTitleCode(masList.get(0).getTITLE_DESC());
			dto.setFirstName(masList.get(0).getFIRST_NAME());			
			dto.setSurName(masList.get(0).getSUR_NAME());
			dto.setFullName(masList.get(0).getTITLE_DESC()+" "+masList.get(0).getFIRST_NAME()+" "+masList.get(0).getSUR_NAME());
			// section_2 = d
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
			
			// The postal code is split into five single-digit fields only when it has exactly five
			// characters; otherwise those fields are left unset.
			if(postalCode.length() == 5) {
				dto.setPostalCode1(postalCode.substring(0, 1));
				dto.setPostalCode2(postalCode.substring(1, 2));
				dto.setPostalCode3(postalCode.substring(2, 3));
				dto.setPostalCode4(postalCode.substring(3, 4));
				dto.setPostalCode5(postalCode.substring(4, 5));
			}
			// section_3-3 = e
			String incdForm = masList.get(0).getFORM_TYPE();
			String submitNo = "";
			// All-zero form types of one to four characters collapse to "0". The submission number
			// then repeats the form type unless it is "0" or empty. Example: "000" gives "0" and
			// blank, while "01" gives "01" and "01".
			if(incdForm.equals("0") ||incdForm.equals("00") ||incdForm.equals("000") ||incdForm.equals("0000")) {				
				incdForm  = "0"; 
			}
			submitNo  = incdForm;
			if(incdForm.equals("0") || incdForm.equals("")) {
				submitNo = "";
			}			
			dto.setIncdForm(incdForm);
			dto.setSubmitNo(submitNo); 
			// section_3-4 = f
			String formDetail="2";
			String noOfCaseElec = masList.get(0).getNO_OF_CASE();
			String noOfAttchElec=masList.get(0).getNO_OF_ATTACH(); 
			String noOfCase = "";
			String noOfAttch = ""; 
			dto.setFormDetail(formDetail);
			dto.setNoOfCaseElec(noOfCaseElec); // get from file 
			dto.setNoOfAttchElec(noOfAttchElec); // get from file
			dto.setNoOfCase(noOfCase);
			dto.setNoOfAttch(noOfAttch);							
			// section_4_5 = i
			dto.setSection1(masList.get(0).getSECTION3());
			dto.setSection2(masList.get(0).getSECTION48());
			dto.setSection3(masList.get(0).getSECTION50());
			// Commas are stripped so that Tools.dtoa can reformat each amount to "#,##0.00".
			String totAmt = masList.get(0).getTOT_AMT().replaceAll(",", "");
			String totTax =masList.get(0).getTAX_AMT().replaceAll(",", "");
			String surAmt = masList.get(0).getSUR_AMT().replaceAll(",", "");
			String gTottax = masList.get(0).getGTOT_TAX().replaceAll(",", "");			
			String paidAmt6 = "";
			String taxAmt6 ="";
			String taxAmt7 = "";
			String taxAmt8 = "";
			paidAmt6 = Tools.dtoa(totAmt,"#,##0.00");
			taxAmt6  = Tools.dtoa(totTax,"#,##0.00");
			taxAmt7 = Tools.dtoa(surAmt,"#,##0.00");
			taxAmt8= Tools.dtoa(gTottax,"#,##0.00"); 
			dto.setPaidAmt6(paidAmt6);
			dto.setTaxAmt6(taxAmt6);
			dto.setTaxAmt7(taxAmt7);
			dto.setTaxAmt8(taxAmt8);
			list.add(dto);
		}
		return list;
	}	
	
	/**
	 * Produces one PndDto per group of three tax rows for each detail row. A detail row whose tax
	 * list gives no rows produces no output. An exception in one row is printed and that row is
	 * skipped, but any DTOs already added for it remain.
	 */
	public ArrayList<PndDto> getDet(ArrayList<Pnd3DetBean> detList){
		ArrayList<PndDto> list = new ArrayList<>();
		PndDto dto =null;
		try {
			if (detList.size() > 0) {
				
				for(int i =0; i< detList.size(); i++) {
					try {
					
					String fullName ="";
					String titleCode ="";
					String firstName ="";
					String surName ="";
					String address ="";
					String address2 = "";
					String pageNo = "";
					String seqNo = "";
					String formSeq = "";
					String refSeqNo = "";
					String paidDate ="";
					String incType = "";
					String incTypeDesc ="";
					String taxRate ="";
					String paidAmt ="";
					String taxAmt ="";
					String paycon ="";
					
					
					String nid="";
					String nid1 = "";
					String nid2 = "";
					String nid3 = ""; 
					String nid4 = "";
					String nid5 = "";
					String nid6 = ""; 
					String nid7 = ""; 
					String nid8 ="";
					String nid9 = ""; 
					String nid10 ="";
					String nid11 = ""; 
					String nid12= "";
					String nid13="";
					
							String branchNo ="";
							String branchNo1 = "";
							String branchNo2 = "";
							String branchNo3 = "";
							String branchNo4 = "";
							String branchNo5 = "";
							String branchNo6 = "";
					
					double paidAmtSum =0.00;
					double taxAmtSum  =0.00;
					
					String paidDate2 = "";
					String paidDate3 = "";
					String incTypeDesc2 = "";
					String incTypeDesc3 = "";
					String taxRate2 ="";
					String taxRate3 ="";
					String paidAmt2 = "";
					String paidAmt3 ="";
					String taxAmt2 ="";
					String taxAmt3 ="";
					String paycon2 = "";
					String paycon3 = "";
					
					//sect2
					formSeq = detList.get(i).getFORM_SEQ();
					pageNo = "1"; // default
					//sect3 
					titleCode = detList.get(i).getTITLE_NAME();
					firstName = detList.get(i).getFNAME_WHLD();
					surName = detList.get(i).getSNAME_WHLD();
					fullName= detList.get(i).getTITLE_DESC()+" "+ detList.get(i).getFNAME_WHLD()+" "+detList.get(i).getSNAME_WHLD();
					//sect5
					address = detList.get(i).getFULL_ADDRESS();
					address2 = detList.get(i).getFULL_ADDRESS2();
					
					String nidWhld=detList.get(i).getNID_WHLD();
					branchNo =detList.get(i).getBRANCH_NO_WHLD(); 
					
					// The NID is split into digit fields only when it is exactly 13 characters,
					// and the branch number only when it is exactly 6; otherwise the fields stay
					// blank.
					if(nidWhld.length()==13) {
						
						nid1 =nidWhld.substring(0, 1);   
						nid2 =nidWhld.substring(1, 2);
						nid3 =nidWhld.substring(2, 3); 
						nid4 =nidWhld.substring(3, 4);  
						nid5 =nidWhld.substring(4, 5);
						nid6 =nidWhld.substring(5, 6); 
						nid7 =nidWhld.substring(6, 7); 
						nid8 =nidWhld.substring(7, 8);
						nid9 =nidWhld.substring(8, 9); 
						nid10 =nidWhld.substring(9, 10); 
						nid11 =nidWhld.substring(10, 11);
						nid12=nidWhld.substring(11, 12);
						nid13=nidWhld.substring(12, 13);
					}
					
					if(branchNo.length()==6) {				
						branchNo1 =branchNo.substring(0, 1);   
						branchNo2 =branchNo.substring(1, 2);
						branchNo3 =branchNo.substring(2, 3); 
						branchNo4 =branchNo.substring(3, 4);  
						branchNo5 =branchNo.substring(4, 5);
						branchNo6 =branchNo.substring(5, 6); 

					}					
					
					ArrayList<Pnd3DetTaxBean> detTaxList =   detList.get(i).getPnd3DetTaxList();
					// getDataDetList pads the tax rows to a multiple of three, which keeps the
					// reads at k+1 and k+2 below inside the list.
					ArrayList<PndDetTaxDto> detTaxTmpList = getDataDetList(detTaxList);   // new data from det tax
					
					if(detTaxTmpList.size() > 0) {
						
					
					for(int k = 0; k < detTaxTmpList.size(); k=k+3) {
					
					paidDate =detTaxTmpList.get(k).getPaidDate();
					incTypeDesc =detTaxTmpList.get(k).getIncTypeDesc();
					taxRate = detTaxTmpList.get(k).getTaxRate();
					paidAmt = detTaxTmpList.get(k).getPaidAmt();
					taxAmt = detTaxTmpList.get(k).getTaxAmt();
					paycon = detTaxTmpList.get(k).getPaycon();
					
					// The sums are declared outside the group loop, so each DTO carries a running
					// total over all groups of the detail row so far, not just its own three
					// slots.
					paidAmtSum +=Double.parseDouble(paidAmt.replaceAll(",", ""));
					taxAmtSum +=Double.parseDouble(taxAmt.replaceAll(",", ""));
					
					paidDate2 =detTaxTmpList.get(k+1).getPaidDate();
					incTypeDesc2 =detTaxTmpList.get(k+1).getIncTypeDesc();
					taxRate2 = detTaxTmpList.get(k+1).getTaxRate();
					paidAmt2 = detTaxTmpList.get(k+1).getPaidAmt();
					taxAmt2 = detTaxTmpList.get(k+1).getTaxAmt();
					paycon2 = detTaxTmpList.get(k+1).getPaycon();
					
					paidAmtSum +=Double.parseDouble(paidAmt2.replaceAll(",", ""));
					taxAmtSum +=Double.parseDouble(taxAmt2.replaceAll(",", ""));
					
					// The padding rows carry "0.00" for both amounts. Blanking them here hides
					// empty second and third slots; the first slot is never blanked.
					if(paidAmt2.equals("0.00") && taxAmt2.equals("0.00")) {
						paidAmt2 =  "";
						taxAmt2  =  "";
					}
					
					paidDate3 =detTaxTmpList.get(k+2).getPaidDate();
					incTypeDesc3 =detTaxTmpList.get(k+2).getIncTypeDesc();
					taxRate3  = detTaxTmpList.get(k+2).getTaxRate();
					paidAmt3  = detTaxTmpList.get(k+2).getPaidAmt();
					taxAmt3   = detTaxTmpList.get(k+2).getTaxAmt(); 
					paycon3   = detTaxTmpList.get(k+2).getPaycon();
					paidAmtSum += Double.parseDouble(paidAmt3.replaceAll(",",""));
					taxAmtSum +=Double.parseDouble(taxAmt3.replaceAll(",", ""));
					
					if(paidAmt3.equals("0.00") && taxAmt3.equals("0.00")) {
						paidAmt3 =  "";
						taxAmt3  =  "";
					}
	
					dto = new PndDto();					
					
					dto.setFormSeq(formSeq);
					dto.setRefSeqNo(refSeqNo);
					dto.setSeqNo(seqNo);
					dto.setPageNo(pageNo); // page of form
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
					dto.setPaidAmt(Tools.dtoa(paidAmt,"#,##0.00"));
					dto.setPaidAmt2(Tools.dtoa(paidAmt2,"#,##0.00"));
					dto.setPaidAmt3(Tools.dtoa(paidAmt3,"#,##0.00"));
					dto.setTaxAmt(Tools.dtoa(taxAmt,"#,##0.00"));
					dto.setTaxAmt2(Tools.dtoa(taxAmt2,"#,##0.00"));
					dto.setTaxAmt3(Tools.dtoa(taxAmt3,"#,##0.00"));
					dto.setPaycon(paycon);
					dto.setPaycon2(paycon2);
					dto.setPaycon3(paycon3);
					
					// The totals are stored as unformatted double strings, unlike the per-slot
					// amounts.
					dto.setPaidAmtTmp(paidAmtSum+"");
					dto.setTaxAmtTmp(taxAmtSum+"");
					
					list.add(dto);
					
					}
					}
					} catch(Exception ex) {
						System.out.println("PND3Report getDet row " + i + " :  Exception Error : "+ ex);
					}
					
				}
				
			}
			
		}catch(Exception ex) {
			System.out.println("PND3Report getDet"+" :  Exception Error : "+ ex);
		}
		
		return list;
	}	
		
	/**
	 * Copies each tax bean into a PndDetTaxDto, with commas removed from both amounts and empty
	 * amounts set to "0.00". It then appends padding rows that carry only the two zero amounts. A
	 * null or failing list is printed and whatever was built so far is returned.
	 */
	public ArrayList<PndDetTaxDto> getDataDetList(ArrayList<Pnd3DetTaxBean> detTaxList){
		ArrayList<PndDetTaxDto> list = new ArrayList<>();
		PndDetTaxDto dto =null;
		 
		try {			
				int row = detTaxList.size();
				for(int i=0; i< detTaxList.size(); i++) {
					
					dto = new PndDetTaxDto();
					
					String paidAmt = detTaxList.get(i).getPAID_AMT().replaceAll(",", "");
					String taxAmt = detTaxList.get(i).getTAX_AMT().replaceAll(",", "");
					
						// empty amounts are treated as zero
					if(paidAmt.equals("")) {
						paidAmt = "0.00";
					}
					if(taxAmt.equals("")) {
						taxAmt ="0.00";
					}
					
					dto.setPaidDate(detTaxList.get(i).getPAID_DATE());
					dto.setIncTypeDesc(detTaxList.get(i).getINC_TYPE_DESC());
					dto.setTaxRate(detTaxList.get(i).getTAX_RATE());					
					dto.setPaidAmt(paidAmt);
		 			dto.setTaxAmt(taxAmt);		 			
					dto.setPaycon(detTaxList.get(i).getPAY_CON());
					list.add(dto);
				}
				
				// pad with zero rows so the count is a multiple of three
				if(row%3==1) {
					dto = new PndDetTaxDto();
					dto.setPaidAmt("0.00");
					dto.setTaxAmt("0.00");
					list.add(dto);
					
					dto = new PndDetTaxDto();
					dto.setPaidAmt("0.00");
					dto.setTaxAmt("0.00");
					list.add(dto);
					return list;
				}else if (row%3==2) {					
					dto = new PndDetTaxDto();
					dto.setPaidAmt("0.00");
					dto.setTaxAmt("0.00");
					list.add(dto);
				}
				
		}catch(Exception ex) {
			System.out.println("PND3Report getDataDetList"+" :  Exception Error : "+ ex);
		}
		return list;
		
	}
}
