/*
 * Builds the data for the PND1AS return and its attachment pages. The constructor reads
 * pipe-delimited master and summary CSV files. retrieveMasReport turns the master rows and their
 * income-type summaries into display DTOs. retrieveDetReport joins caller-supplied detail and
 * detail-tax rows by sequence number and packs them seven to a page. getMas and getDet then
 * flatten those DTOs into PndDto records, and preparePrintReport asks a web service for a
 * reference document number. masList feeds both report paths and the print step, so the object
 * must be built with fileType csv, and setDetList and setDetTaxList must be called before
 * retrieveDetReport.
 */
package th.go.rd.wht.rdform.report.service;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.apache.log4j.Logger;

import th.go.rd.wht.rdform.report.dto.Pnd1ASMasRepDTO;
import th.go.rd.wht.rdform.report.dto.Pnd1AttachRepDTO;
import th.go.rd.wht.rdform.report.dto.Pnd1DetTaxRepDTO;
import th.go.rd.wht.rdform.report.dto.PndDto;
import th.go.rd.wht.rdform.report.dto.RdbTitleDTO;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASDetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASDetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASMasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASSumBean;
import th.go.rd.wht.rdform.svs.bean.comparator.DetSeqNoComparator;
import th.go.rd.wht.rdform.svs.bean.comparator.DetTaxSeqNoComparator;
import th.go.rd.wht.rdform.utils.CallWebService;
import th.go.rd.wht.rdform.utils.FileUtils;
import th.go.rd.wht.rdform.utils.ResourcesFactory;
import th.go.rd.wht.rdform.utils.Tools;
import th.go.rd.wht.rdform.webservice.dto.GetRefDocNoResponseDTO;

/**
 * Holds the data of one submission, fixed by the nid and send number given to the constructor. The
 * lists are kept between calls and never reloaded, so one instance serves a single filing.
 */
public class PND1ASReport {
	private static final Logger logger = Logger.getLogger(PND1AReport.class);
	/**
	 * Rows per attachment page. prepareDetReport closes a page once this many rows are placed, and
	 * getDet reads slots 1 to this value from each page, so with 7 only slots 1 to 7 of a page are
	 * ever filled.
	 */
	private static final int NUMBER_ROWS_OF_PAGE = 7;
		
	/**
	 * RdbTitleDTO rows from ReportFunctionService.getTitleName. prepareMasReport searches them in
	 * order to turn a master title code into its description.
	 */
	private ArrayList titleCodeList;
	/**
	 * Set to "PND1AS" in the constructor; it names the import subfolder and file prefix, and it is
	 * sent as the form type to the reference-number web service.
	 */
	private String pndType;
	/**
	 * Parsed rows of the master CSV, cast to Pnd1ASMasBean where used. prepareMasReport walks all
	 * of them, while retrieveDetReport and preparePrintReport read only element 0. Stays null
	 * unless fileType is csv.
	 */
	private ArrayList masList;
	/**
	 * Parsed rows of the summary CSV, cast to Pnd1ASSumBean. retrieveMasReport hands the whole
	 * list to the first master row, not split per master.
	 */
	private ArrayList sumList;
	/**
	 * Detail rows set by the caller. retrieveDetReport sorts this list in place by
	 * DetSeqNoComparator, so the caller's own list is reordered too.
	 */
	private ArrayList<Pnd1ASDetBean> detList;
	/**
	 * Detail-tax rows set by the caller, sorted in place by DetTaxSeqNoComparator and matched to
	 * detail rows through refSeqNo.
	 */
	private ArrayList<Pnd1ASDetTaxBean> detTaxList;
	/**
	 * Full path of the master CSV. preparePrintReport passes only its file name, without folders,
	 * to the online-flag, sent-file and web-service calls.
	 */
	private String masFile;

	public ArrayList<Pnd1ASDetBean> getDetList() {
		return detList;
	}

	public void setDetList(ArrayList<Pnd1ASDetBean> detList) {
		this.detList = detList;
	}

	public ArrayList<Pnd1ASDetTaxBean> getDetTaxList() {
		return detTaxList;
	}

	public void setDetTaxList(ArrayList<Pnd1ASDetTaxBean> detTaxList) {
		this.detTaxList = detTaxList;
	}

	public String getMasFile() {
		return masFile;
	}

	public void setMasFile(String masFile) {
		this.masFile = masFile;
	}


	/**
	 * Loads titles and, for fileType "csv" (any case), reads both import files. Example: nid "N"
	 * and noOfSend "1" give <importCSV>/PND1AS/PND1AS_MAS_N_1.csv and the matching _SUM_ file. For
	 * any other fileType, masFile, masList and sumList stay null, and the later methods that read
	 * them fail.
	 */
	public PND1ASReport(String fileType, String nid, String noOfSend) throws Exception {

		
		
		// Loaded once per instance, so each title lookup in prepareMasReport runs against this
		// fixed list.
		titleCodeList = ReportFunctionService.getTitleName();
		pndType = "PND1AS";
		String sumFile = "";
		// The CSV import root comes from config/config.xml through ResourcesFactory; a read
		// failure there propagates out of the constructor.
		ResourcesFactory config = new ResourcesFactory("config/config.xml");
		if(fileType.equalsIgnoreCase("csv")){
			masFile = config.getPathImportCSV() + File.separator + pndType + File.separator + pndType + "_MAS_" + nid + "_" + noOfSend + ".csv";
			sumFile = config.getPathImportCSV() + File.separator + pndType + File.separator + pndType + "_SUM_" + nid + "_" + noOfSend + ".csv";		
			
			// The delimiter is a regular expression, so the pipe is escaped to mean a literal "|"
			// and not regex alternation.
			masList = FileUtils.readTextDelimitedtoArrayList(masFile, "\\|");
			sumList = FileUtils.readTextDelimitedtoArrayList(sumFile, "\\|");
		}
		
		
		
	}

	
	public ArrayList<Pnd1ASMasRepDTO> retrieveMasReport(){
		
		ArrayList<Pnd1ASMasRepDTO> pnd1ASMasRepList = null;
		// Any exception, for example an empty masList making get(0) fail, is printed and the
		// method returns null instead of throwing.
		try {	
			// attach the summary rows to the first master record
			((Pnd1ASMasBean) masList.get(0)).setPnd1ASSumList(sumList);
			pnd1ASMasRepList = prepareMasReport(masList);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pnd1ASMasRepList;	
		
	}

	
	/**
	 * Turns master beans into report DTOs. Returns null for a null or empty list. A master row
	 * reaches the result only when its summary list is non-empty, so after retrieveMasReport the
	 * first row is the one sure to carry summaries.
	 */
	private ArrayList<Pnd1ASMasRepDTO> prepareMasReport(ArrayList<Pnd1ASMasBean> pnd1ASMasListDTO) throws Exception {
		
		ArrayList<Pnd1ASMasRepDTO> pnd1ASMasRepListDTO = new ArrayList<Pnd1ASMasRepDTO>();
		ArrayList<Pnd1ASSumBean> pnd1ASSumListDTO = new ArrayList<>();		
		
		if(pnd1ASMasListDTO == null || pnd1ASMasListDTO.size() <= 0){
			pnd1ASMasRepListDTO = null;
		}else{
			// A raw Iterator is used, and each element is cast to Pnd1ASMasBean as it is read.
			Iterator itMas = pnd1ASMasListDTO.iterator();
			while(itMas.hasNext()){
				Pnd1ASMasRepDTO pnd1ASMasRepDTO = new Pnd1ASMasRepDTO();	
				Pnd1ASMasBean pnd1ASMasDTO = (Pnd1ASMasBean) itMas.next(); 
				pnd1ASSumListDTO = pnd1ASMasDTO.getPnd1ASSumList();
				
				pnd1ASMasRepDTO.setNid(pnd1ASMasDTO.getNid());
				pnd1ASMasRepDTO.setBranchNo(pnd1ASMasDTO.getBranchNo());
				// Linear search that stops at the first title whose code equals the master's title
				// code. With no match titleDesc stays "".
				boolean notFound = true;
				String titleDesc = "";
				for(int i = 0; i < titleCodeList.size() && notFound ; i++){					
					RdbTitleDTO rdbTitleDTO = (RdbTitleDTO) titleCodeList.get(i);
					if(rdbTitleDTO.getTitleCode().equals(pnd1ASMasDTO.getTitleCode())){
						titleDesc = rdbTitleDTO.getDescription();
						notFound = false;
					}					
				}
			
				// Name is trimmed title, space, first name, space, surname. Example: title "X",
				// first "A", surname "B" give "X A B"; with no title match the result is " A B",
				// with a leading space. When senderRole is "2" (any case), a fixed Thai phrase is
				// appended.
				pnd1ASMasRepDTO.setFullName(titleDesc.trim().concat(" " + pnd1ASMasDTO.getFirstName()) + " " + pnd1ASMasDTO.getSurName()
				+ (pnd1ASMasDTO.getSenderRole().equalsIgnoreCase("2")?" ในฐานะผู้กระทำการแทนผู้จ่ายเงินในใบแนบ ภ.ง.ด.1ก พิเศษ":""));				
				pnd1ASMasRepDTO.setBuildingName(pnd1ASMasDTO.getBuildName());
				pnd1ASMasRepDTO.setVillageName(pnd1ASMasDTO.getVillageName());
				pnd1ASMasRepDTO.setFloorNo(pnd1ASMasDTO.getFloorNo());
				pnd1ASMasRepDTO.setRoomNo(pnd1ASMasDTO.getRoomNo());
				pnd1ASMasRepDTO.setAddNo(pnd1ASMasDTO.getAddNo());
				pnd1ASMasRepDTO.setMooNo(pnd1ASMasDTO.getMooNo());
				pnd1ASMasRepDTO.setSoi(pnd1ASMasDTO.getSoi());
				pnd1ASMasRepDTO.setYaek(pnd1ASMasDTO.getYaek());
				pnd1ASMasRepDTO.setStreetName(pnd1ASMasDTO.getStreetName());
				// Tambon, amphor and province come from the same code by zeroing its tail.
				// Example: code "123456" looks up "123456", "123400" and "120000". The code must
				// have at least 4 characters, or substring throws.
				if(pnd1ASMasDTO.getMoiCode() != null && !pnd1ASMasDTO.getMoiCode().equals("")){
					pnd1ASMasRepDTO.setTambonName(ReportFunctionService.getMoiName(pnd1ASMasDTO.getMoiCode()));
					pnd1ASMasRepDTO.setAmphorName(ReportFunctionService.getMoiName(pnd1ASMasDTO.getMoiCode().substring(0, 4) + "00"));
					pnd1ASMasRepDTO.setProvinceName(ReportFunctionService.getMoiName(pnd1ASMasDTO.getMoiCode().substring(0, 2) + "0000"));
				}else{
					// With no code, all three names become "" rather than null, so later string
					// handling on them does not fail.
					pnd1ASMasRepDTO.setTambonName("");
					pnd1ASMasRepDTO.setAmphorName("");
					pnd1ASMasRepDTO.setProvinceName("");
				}
				// Any postal code not exactly 5 characters long is replaced by five spaces. getMas
				// then splits those into five blank single-character fields.
				if(pnd1ASMasDTO.getPostalCode().length() != 5){
					pnd1ASMasRepDTO.setPostalCode("     ");
				}else{
					pnd1ASMasRepDTO.setPostalCode(pnd1ASMasDTO.getPostalCode());
				}
				pnd1ASMasRepDTO.setTelephone(pnd1ASMasDTO.getTelephone());
				pnd1ASMasRepDTO.setFormType(pnd1ASMasDTO.getFormType());
				pnd1ASMasRepDTO.setSubmitNo(pnd1ASMasDTO.getFormType());
				pnd1ASMasRepDTO.setTaxYear(pnd1ASMasDTO.getTaxYear());
				// All formatting of counts and totals sits inside this block, so a master row
				// without summaries is never added to the result list.
				if(pnd1ASSumListDTO != null && pnd1ASSumListDTO.size() != 0){
					Iterator itSum = pnd1ASSumListDTO.iterator();				
					while(itSum.hasNext()){
						Pnd1ASSumBean pnd1SumDTO = (Pnd1ASSumBean)itSum.next();
						String sIncTypePnd1 = pnd1SumDTO.getIncTypePnd1();
						// Blank or null counts become "0" and blank amounts become "0.0" before
						// formatting, so an empty field prints as zero instead of failing in
						// Tools.dtoa.
						String sNumItem = (pnd1SumDTO.getNumItem() == null || pnd1SumDTO.getNumItem().trim().equals("")?"0":pnd1SumDTO.getNumItem());
						String sIncAmt = (pnd1SumDTO.getIncAmt()==null||pnd1SumDTO.getIncAmt().trim().equals("")?"0.0":pnd1SumDTO.getIncAmt());
						String sTaxAmt = (pnd1SumDTO.getTaxAmt()==null||pnd1SumDTO.getTaxAmt().trim().equals("")?"0.0":pnd1SumDTO.getTaxAmt());
						// Only the four income types 401N, 4012, 402I and 402E fill report fields;
						// other types are skipped. If two summary rows share a type, the later one
						// overwrites the earlier.
						if(sIncTypePnd1.equals("401N")){							
							// Counts use the pattern "###,##0" and amounts use "###,###,##0.00",
							// so the stored report values carry grouping commas, which getMas
							// strips again.
							pnd1ASMasRepDTO.setNum401N(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sNumItem)),"###,##0"));
							pnd1ASMasRepDTO.setPaid401NAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sIncAmt)),"###,###,##0.00"));
							pnd1ASMasRepDTO.setTax401NAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sTaxAmt)),"###,###,##0.00"));
						}else if(sIncTypePnd1.equals("4012")){
							
							pnd1ASMasRepDTO.setNum4012(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sNumItem)),"###,##0"));
							pnd1ASMasRepDTO.setPaid4012Amt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sIncAmt)),"###,###,##0.00"));
							pnd1ASMasRepDTO.setTax4012Amt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sTaxAmt)),"###,###,##0.00"));
						}else if(sIncTypePnd1.equals("402I")){
							
							pnd1ASMasRepDTO.setNum402I(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sNumItem)),"###,##0"));
							pnd1ASMasRepDTO.setPaid402IAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sIncAmt)),"###,###,##0.00"));
							pnd1ASMasRepDTO.setTax402IAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sTaxAmt)),"###,###,##0.00"));
						}else if(sIncTypePnd1.equals("402E")){
							
							pnd1ASMasRepDTO.setNum402E(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sNumItem)),"###,##0"));
							pnd1ASMasRepDTO.setPaid402EAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sIncAmt)),"###,###,##0.00"));
							pnd1ASMasRepDTO.setTax402EAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sTaxAmt)),"###,###,##0.00"));
						}
						
					}
					// Totals come from the master row's own TotNum, TotAmt and TotTax, not from
					// adding up the summary rows above, so the two can differ if the files
					// disagree.
					pnd1ASMasRepDTO.setTotalNum(Tools.dtoa(Tools.chkNullToZero(String.valueOf(pnd1ASMasDTO.getTotNum())),"###,##0"));
					pnd1ASMasRepDTO.setTotalpaidAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(pnd1ASMasDTO.getTotAmt())),"###,###,##0.00"));
					pnd1ASMasRepDTO.setTotalTaxAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(pnd1ASMasDTO.getTotTax())),"###,###,##0.00"));
					pnd1ASMasRepListDTO.add(pnd1ASMasRepDTO);
				}				
			}
		}
		return pnd1ASMasRepListDTO;
	}



	/**
	 * Needs masList loaded and detList and detTaxList set. Both lists are sorted, every detail-tax
	 * row is paired with the detail row whose seqNo equals its refSeqNo, and the joined rows are
	 * paged by prepareDetReport. Any exception is printed and null is returned.
	 */
	public ArrayList<Pnd1AttachRepDTO> retrieveDetReport(){
		ArrayList<Pnd1AttachRepDTO> pnd1AttachRepListDTO = null;
		ArrayList<Pnd1DetTaxRepDTO> pnd1DetTaxRepListDTO = null;
		Pnd1DetTaxRepDTO pnd1DetTaxRepDTO;
		Pnd1ASMasBean mas;
		try{
			// Sorting fixes the output order: rows follow detail seqNo, and within one detail they
			// follow detail-tax order.
			Collections.sort(detList, new DetSeqNoComparator());
			Collections.sort(detTaxList, new DetTaxSeqNoComparator());
			// Payer nid and branch for every joined row are taken from the first master row only.
			mas = (Pnd1ASMasBean)(masList.get(0));
			pnd1DetTaxRepListDTO = new ArrayList<Pnd1DetTaxRepDTO>();
			// join each detail row with its tax rows by sequence number
			for(int i = 0; i < detList.size(); i++) {
				for(int j = 0; j < detTaxList.size(); j++) {
					// Nested scan with string equality on the sequence numbers. A detail row with
					// three matching tax rows yields three output rows, and a detail row with none
					// yields no row at all.
					if(detTaxList.get(j).getRefSeqNo().equals(detList.get(i).getSeqNo())){
						pnd1DetTaxRepDTO = new Pnd1DetTaxRepDTO();
						
						pnd1DetTaxRepDTO.setNid(mas.getNid());
						pnd1DetTaxRepDTO.setBranchNo(mas.getBranchNo());
						// Tools.chkNull is applied to the text fields, while nidWhld and seqNo are
						// copied as they are.
						pnd1DetTaxRepDTO.setIncTypePnd1(Tools.chkNull(detTaxList.get(j).getIncTypePnd1()));
						pnd1DetTaxRepDTO.setSeqNo(detTaxList.get(j).getRefSeqNo());

						pnd1DetTaxRepDTO.setNidWhld(detList.get(i).getNidWhld());
						String titleName = Tools.chkNull(detList.get(i).getTitleName());
						pnd1DetTaxRepDTO.setTitleDescWhld(titleName);
						pnd1DetTaxRepDTO.setFnameWhld(Tools.chkNull(detList.get(i).getFnameWhld()));
						pnd1DetTaxRepDTO.setSnameWhld(Tools.chkNull(detList.get(i).getSnameWhld()));
						pnd1DetTaxRepDTO.setBuildingName(Tools.chkNull(detList.get(i).getBuildName()));
						pnd1DetTaxRepDTO.setVillageName(Tools.chkNull(detList.get(i).getVillageName()));
						pnd1DetTaxRepDTO.setFloorNo(Tools.chkNull(detList.get(i).getFloorNo()));
						pnd1DetTaxRepDTO.setRoomNo(Tools.chkNull(detList.get(i).getRoomNo()));
					
						pnd1DetTaxRepDTO.setAddNo(Tools.chkNull(detList.get(i).getAddNo()));
						pnd1DetTaxRepDTO.setMooNo(Tools.chkNull(detList.get(i).getMooNo()));
						pnd1DetTaxRepDTO.setSoi(Tools.chkNull(detList.get(i).getSoi()));
						pnd1DetTaxRepDTO.setYaek(Tools.chkNull(detList.get(i).getYaek()));
						String moiCode = Tools.chkNull(detList.get(i).getMoiCode());
						pnd1DetTaxRepDTO.setMoiCode(moiCode);
					
						pnd1DetTaxRepDTO.setStreetName(Tools.chkNull(detList.get(i).getStreetName()));
						pnd1DetTaxRepDTO.setTambonName(Tools.chkNull(detList.get(i).getTambon()));
						pnd1DetTaxRepDTO.setAmphorName(Tools.chkNull(detList.get(i).getAmphur()));
						pnd1DetTaxRepDTO.setProvinceName(Tools.chkNull(detList.get(i).getProvince()));
						pnd1DetTaxRepDTO.setPostalCode(Tools.chkNull(detList.get(i).getPostalCode()));

						// Amounts are zero-filled and formatted with grouping commas here.
						// prepareDetReport later removes the commas to add them up.
						pnd1DetTaxRepDTO.setPaidAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(detTaxList.get(j).getPaidAmt())),"###,###,##0.00"));
						pnd1DetTaxRepDTO.setTaxAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(detTaxList.get(j).getTaxAmt())),"###,###,##0.00"));
						pnd1DetTaxRepDTO.setPayCon(Tools.chkNull(detTaxList.get(j).getPayCon()));

						pnd1DetTaxRepListDTO.add(pnd1DetTaxRepDTO);
					}
				}
			}
			// Paging runs on the full joined list at once; an exception thrown there is caught by
			// the handler below and gives a null result.
			pnd1AttachRepListDTO = prepareDetReport(pnd1DetTaxRepListDTO);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		
		return pnd1AttachRepListDTO;
	}
	
	/**
	 * Packs joined rows into pages of NUMBER_ROWS_OF_PAGE slots and totals each page. Example with
	 * 15 rows: rows 1 to 7 fill page 1, row 8 closes page 1 and opens page 2 in slot 1, row 15
	 * closes page 2 and opens page 3, and page 3 is added after the loop. The result is pages of
	 * 7, 7 and 1 rows.
	 */
	private  ArrayList<Pnd1AttachRepDTO> prepareDetReport(ArrayList<Pnd1DetTaxRepDTO> pPnd1DetTaxRepListDTO) throws Exception {
		
		ArrayList<Pnd1AttachRepDTO> pnd1AttachRepListDTO = new ArrayList<Pnd1AttachRepDTO>();
		Pnd1AttachRepDTO pnd1AttachRepDTO =  new Pnd1AttachRepDTO();
		// Grand totals over all rows are added up first. The paging code below reassigns both
		// variables, so the totals stored on each page come only from that page's slots.
		Double totalPaidAmt = 0d;
		Double totalTaxAmt = 0d;
		String totalPaidAmtStr = "";
		String totalTaxAmtStr = "";	
		for (Pnd1DetTaxRepDTO pnd1DetTaxRepDTO: pPnd1DetTaxRepListDTO) {
			String paidAmt = Tools.removeComma(Tools.chkNullToZero(pnd1DetTaxRepDTO.getPaidAmt()));
			String taxAmt = Tools.removeComma(Tools.chkNullToZero(pnd1DetTaxRepDTO.getTaxAmt()));			
			totalPaidAmt = totalPaidAmt + Tools.parseDouble(paidAmt);
			totalTaxAmt = totalTaxAmt + Tools.parseDouble(taxAmt);	
			
		}	
		totalPaidAmtStr = Tools.dtoa(Tools.chkNullToZero(String.valueOf(totalPaidAmt)),"###,###,##0.00");
		totalTaxAmtStr =  Tools.dtoa(Tools.chkNullToZero(String.valueOf(totalTaxAmt)),"###,###,##0.00");			
		String nidBefore = "";	
		// formSeq is the row's own sequence number shown in its slot, while pageSeq counts slots
		// already used on the current page, from 0 to NUMBER_ROWS_OF_PAGE.
		int formSeq = 0;
		int pageSeq = 0;
		pnd1AttachRepDTO = new Pnd1AttachRepDTO();
		for (Pnd1DetTaxRepDTO pnd1DetTaxRepDTO: pPnd1DetTaxRepListDTO) {	
			
			// seqNo must be a plain integer string; anything else throws NumberFormatException,
			// and the whole detail report becomes null.
			formSeq = Integer.parseInt(pnd1DetTaxRepDTO.getSeqNo());
			// page is full: total it, store it and start a new page
			if(pageSeq >= NUMBER_ROWS_OF_PAGE){				
				pageSeq = 0;
				// Page totals are rebuilt from the formatted slot strings: each is zero-filled,
				// stripped of commas and parsed. Example: "1,000.00" and "250.50" sum to 1250.5
				// before reformatting.
				totalPaidAmt =  Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getPaidAmt1())));
				totalPaidAmt = totalPaidAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getPaidAmt2())));
				totalPaidAmt = totalPaidAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getPaidAmt3())));
				totalPaidAmt = totalPaidAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getPaidAmt4())));
				totalPaidAmt = totalPaidAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getPaidAmt5())));
				totalPaidAmt = totalPaidAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getPaidAmt6())));
				totalPaidAmt = totalPaidAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getPaidAmt7())));
				totalPaidAmt = totalPaidAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getPaidAmt8())));

				totalTaxAmt =  Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getTaxAmt1())));
				totalTaxAmt = totalTaxAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getTaxAmt2())));
				totalTaxAmt = totalTaxAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getTaxAmt3())));
				totalTaxAmt = totalTaxAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getTaxAmt4())));
				totalTaxAmt = totalTaxAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getTaxAmt5())));
				totalTaxAmt = totalTaxAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getTaxAmt6())));
				totalTaxAmt = totalTaxAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getTaxAmt7())));
				totalTaxAmt = totalTaxAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getTaxAmt8())));
				
				totalPaidAmtStr = Tools.dtoa(Tools.chkNullToZero(String.valueOf(totalPaidAmt)),"###,###,##0.00");
				totalTaxAmtStr =  Tools.dtoa(Tools.chkNullToZero(String.valueOf(totalTaxAmt)),"###,###,##0.00");	
				pnd1AttachRepDTO.setTotalTaxAmt(totalTaxAmtStr);
				pnd1AttachRepDTO.setTotalPaidAmt(totalPaidAmtStr);
				pnd1AttachRepListDTO.add(pnd1AttachRepDTO);
				// The closed page is already in the list, so a fresh DTO is needed before the
				// current row goes into slot 1; reusing the old one would overwrite a stored page.
				pnd1AttachRepDTO = new Pnd1AttachRepDTO();
				// pageSeq was reset to 0, so pageSeq+1 puts this row in slot 1, and the increment
				// below leaves pageSeq at 1.
				pnd1AttachRepDTO = pnd1DetTaxRepToPnd1AttachRep(pnd1AttachRepDTO, pnd1DetTaxRepDTO, pageSeq+1, formSeq, nidBefore);		
			}else{				
				pnd1AttachRepDTO = pnd1DetTaxRepToPnd1AttachRep(pnd1AttachRepDTO, pnd1DetTaxRepDTO, pageSeq+1, formSeq, nidBefore);			
			}					
			// nidBefore tracks the previous row's withholdee nid and is handed to the slot copier
			// with the next row.
			nidBefore = pnd1DetTaxRepDTO.getNidWhld();
			pageSeq++;
		}			
		// add the last, partly filled page
		if(!pnd1AttachRepDTO.getNid().equals("")){		

			// Same per-page totalling as above, applied to the last page, which may hold fewer
			// than seven rows; its empty slots add nothing after zero-filling.
			totalPaidAmt =  Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getPaidAmt1())));
			totalPaidAmt = totalPaidAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getPaidAmt2())));
			totalPaidAmt = totalPaidAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getPaidAmt3())));
			totalPaidAmt = totalPaidAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getPaidAmt4())));
			totalPaidAmt = totalPaidAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getPaidAmt5())));
			totalPaidAmt = totalPaidAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getPaidAmt6())));
			totalPaidAmt = totalPaidAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getPaidAmt7())));
			totalPaidAmt = totalPaidAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getPaidAmt8())));

			totalTaxAmt =  Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getTaxAmt1())));
			totalTaxAmt = totalTaxAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getTaxAmt2())));
			totalTaxAmt = totalTaxAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getTaxAmt3())));
			totalTaxAmt = totalTaxAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getTaxAmt4())));
			totalTaxAmt = totalTaxAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getTaxAmt5())));
			totalTaxAmt = totalTaxAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getTaxAmt6())));
			totalTaxAmt = totalTaxAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getTaxAmt7())));
			totalTaxAmt = totalTaxAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getTaxAmt8())));
			
			totalPaidAmtStr = Tools.dtoa(Tools.chkNullToZero(String.valueOf(totalPaidAmt)),"###,###,##0.00");
			totalTaxAmtStr =  Tools.dtoa(Tools.chkNullToZero(String.valueOf(totalTaxAmt)),"###,###,##0.00");	
			pnd1AttachRepDTO.setTotalTaxAmt(totalTaxAmtStr);
			pnd1AttachRepDTO.setTotalPaidAmt(totalPaidAmtStr);
			pnd1AttachRepListDTO.add(pnd1AttachRepDTO);
		}
		return pnd1AttachRepListDTO;
	}





	
	/**
	 * Copies one joined row into numbered slot seqNo of the given page and returns that same page
	 * object, changed in place. Nid and branch are set on the page for every row. A seqNo outside
	 * 1 to 8 sets only those two fields.
	 */
	private Pnd1AttachRepDTO pnd1DetTaxRepToPnd1AttachRep(Pnd1AttachRepDTO pPnd1AttachRepDTO, Pnd1DetTaxRepDTO pnd1DetTaxRepDTO, int seqNo, int formSeq, String nidBefore) throws Exception {
		Pnd1AttachRepDTO pnd1AttachRepDTO = new Pnd1AttachRepDTO();
		pnd1AttachRepDTO = pPnd1AttachRepDTO;
		pnd1AttachRepDTO.setNid(pnd1DetTaxRepDTO.getNid());
		pnd1AttachRepDTO.setBranchNo(pnd1DetTaxRepDTO.getBranchNo());
		
		// Each case fills the same set of fields with the slot's suffix. Slot 1 stores the income
		// type in IncTypePnd1 and slots 2 to 8 use IncTypePnd2 to IncTypePnd8, which getDetTax
		// reads back by slot number.
		switch(seqNo){			
			case 1:				
				// The slot's sequence label is formSeq formatted with "###,##0", so a row numbered
				// 1234 would show with a grouping comma.
				pnd1AttachRepDTO.setSeqNo1(Tools.dtoa(Tools.chkNullToZero(String.valueOf(formSeq)), "###,##0"));			
				pnd1AttachRepDTO.setNidWhld1(pnd1DetTaxRepDTO.getNidWhld());
				pnd1AttachRepDTO.setAccNo1(pnd1DetTaxRepDTO.getAccNo());
				pnd1AttachRepDTO.setTitleDescWhld1(pnd1DetTaxRepDTO.getTitleDescWhld());				
				pnd1AttachRepDTO.setFnameWhld1(pnd1DetTaxRepDTO.getFnameWhld());
				pnd1AttachRepDTO.setSnameWhld1(pnd1DetTaxRepDTO.getSnameWhld());							
				pnd1AttachRepDTO.setBuildingName1(pnd1DetTaxRepDTO.getBuildingName());
				pnd1AttachRepDTO.setVillageName1(pnd1DetTaxRepDTO.getVillageName());				
				pnd1AttachRepDTO.setFloorNo1(pnd1DetTaxRepDTO.getFloorNo());
				pnd1AttachRepDTO.setRoomNo1(pnd1DetTaxRepDTO.getRoomNo());								
				pnd1AttachRepDTO.setAddNo1(pnd1DetTaxRepDTO.getAddNo());
				pnd1AttachRepDTO.setMooNo1(pnd1DetTaxRepDTO.getMooNo());
				pnd1AttachRepDTO.setSoi1(pnd1DetTaxRepDTO.getSoi());
				pnd1AttachRepDTO.setYaek1(pnd1DetTaxRepDTO.getYaek());				
				pnd1AttachRepDTO.setStreetName1(pnd1DetTaxRepDTO.getStreetName());
				pnd1AttachRepDTO.setTambonName1(pnd1DetTaxRepDTO.getTambonName());
				pnd1AttachRepDTO.setAmphorName1(pnd1DetTaxRepDTO.getAmphorName());
				pnd1AttachRepDTO.setProvinceName1(pnd1DetTaxRepDTO.getProvinceName());				
				pnd1AttachRepDTO.setPostalCode1(pnd1DetTaxRepDTO.getPostalCode());
				
				pnd1AttachRepDTO.setTaxRate1(pnd1DetTaxRepDTO.getTaxRate());				
				pnd1AttachRepDTO.setPaidAmt1(pnd1DetTaxRepDTO.getPaidAmt());
				pnd1AttachRepDTO.setTaxAmt1(pnd1DetTaxRepDTO.getTaxAmt());
				pnd1AttachRepDTO.setPayCon1(pnd1DetTaxRepDTO.getPayCon());
				pnd1AttachRepDTO.setIncTypePnd1(pnd1DetTaxRepDTO.getIncTypePnd1());
				
			
			break;
			case 2:
				pnd1AttachRepDTO.setSeqNo2(Tools.dtoa(Tools.chkNullToZero(String.valueOf(formSeq)), "###,##0"));
				pnd1AttachRepDTO.setNidWhld2(pnd1DetTaxRepDTO.getNidWhld());
				pnd1AttachRepDTO.setAccNo2(pnd1DetTaxRepDTO.getAccNo());
				pnd1AttachRepDTO.setTitleDescWhld2(pnd1DetTaxRepDTO.getTitleDescWhld());
				pnd1AttachRepDTO.setFnameWhld2(pnd1DetTaxRepDTO.getFnameWhld());
				pnd1AttachRepDTO.setSnameWhld2(pnd1DetTaxRepDTO.getSnameWhld());
				pnd1AttachRepDTO.setBuildingName2(pnd1DetTaxRepDTO.getBuildingName());
				pnd1AttachRepDTO.setVillageName2(pnd1DetTaxRepDTO.getVillageName());
				pnd1AttachRepDTO.setFloorNo2(pnd1DetTaxRepDTO.getFloorNo());
				pnd1AttachRepDTO.setRoomNo2(pnd1DetTaxRepDTO.getRoomNo());				
				pnd1AttachRepDTO.setAddNo2(pnd1DetTaxRepDTO.getAddNo());
				pnd1AttachRepDTO.setMooNo2(pnd1DetTaxRepDTO.getMooNo());
				pnd1AttachRepDTO.setSoi2(pnd1DetTaxRepDTO.getSoi());
				pnd1AttachRepDTO.setYaek2(pnd1DetTaxRepDTO.getYaek());				
				pnd1AttachRepDTO.setStreetName2(pnd1DetTaxRepDTO.getStreetName());
				pnd1AttachRepDTO.setTambonName2(pnd1DetTaxRepDTO.getTambonName());
				pnd1AttachRepDTO.setAmphorName2(pnd1DetTaxRepDTO.getAmphorName());
				pnd1AttachRepDTO.setProvinceName2(pnd1DetTaxRepDTO.getProvinceName());
				pnd1AttachRepDTO.setPostalCode2(pnd1DetTaxRepDTO.getPostalCode());
				pnd1AttachRepDTO.setTaxRate2(pnd1DetTaxRepDTO.getTaxRate());				
				pnd1AttachRepDTO.setPaidAmt2(pnd1DetTaxRepDTO.getPaidAmt());
				pnd1AttachRepDTO.setTaxAmt2(pnd1DetTaxRepDTO.getTaxAmt());
				pnd1AttachRepDTO.setPayCon2(pnd1DetTaxRepDTO.getPayCon());
				pnd1AttachRepDTO.setIncTypePnd2(pnd1DetTaxRepDTO.getIncTypePnd1());
			
			break;
			case 3:
				pnd1AttachRepDTO.setSeqNo3(Tools.dtoa(Tools.chkNullToZero(String.valueOf(formSeq)), "###,##0"));
				pnd1AttachRepDTO.setNidWhld3(pnd1DetTaxRepDTO.getNidWhld());				
				pnd1AttachRepDTO.setAccNo3(pnd1DetTaxRepDTO.getAccNo());
				pnd1AttachRepDTO.setTitleDescWhld3(pnd1DetTaxRepDTO.getTitleDescWhld());
				pnd1AttachRepDTO.setFnameWhld3(pnd1DetTaxRepDTO.getFnameWhld());
				pnd1AttachRepDTO.setSnameWhld3(pnd1DetTaxRepDTO.getSnameWhld());				
				pnd1AttachRepDTO.setBuildingName3(pnd1DetTaxRepDTO.getBuildingName());
				pnd1AttachRepDTO.setVillageName3(pnd1DetTaxRepDTO.getVillageName());
				pnd1AttachRepDTO.setFloorNo3(pnd1DetTaxRepDTO.getFloorNo());
				pnd1AttachRepDTO.setRoomNo3(pnd1DetTaxRepDTO.getRoomNo());
				pnd1AttachRepDTO.setAddNo3(pnd1DetTaxRepDTO.getAddNo());
				pnd1AttachRepDTO.setMooNo3(pnd1DetTaxRepDTO.getMooNo());				
				pnd1AttachRepDTO.setSoi3(pnd1DetTaxRepDTO.getSoi());
				pnd1AttachRepDTO.setYaek3(pnd1DetTaxRepDTO.getYaek());
				pnd1AttachRepDTO.setStreetName3(pnd1DetTaxRepDTO.getStreetName());
				pnd1AttachRepDTO.setTambonName3(pnd1DetTaxRepDTO.getTambonName());
				pnd1AttachRepDTO.setAmphorName3(pnd1DetTaxRepDTO.getAmphorName());
				pnd1AttachRepDTO.setProvinceName3(pnd1DetTaxRepDTO.getProvinceName());
				pnd1AttachRepDTO.setPostalCode3(pnd1DetTaxRepDTO.getPostalCode());
				pnd1AttachRepDTO.setTaxRate3(pnd1DetTaxRepDTO.getTaxRate());				
				pnd1AttachRepDTO.setPaidAmt3(pnd1DetTaxRepDTO.getPaidAmt());
				pnd1AttachRepDTO.setTaxAmt3(pnd1DetTaxRepDTO.getTaxAmt());
				pnd1AttachRepDTO.setPayCon3(pnd1DetTaxRepDTO.getPayCon());
				pnd1AttachRepDTO.setIncTypePnd3(pnd1DetTaxRepDTO.getIncTypePnd1());
			break;			
			case 4:
				pnd1AttachRepDTO.setSeqNo4(Tools.dtoa(Tools.chkNullToZero(String.valueOf(formSeq)), "###,##0"));
				pnd1AttachRepDTO.setNidWhld4(pnd1DetTaxRepDTO.getNidWhld());
				pnd1AttachRepDTO.setAccNo4(pnd1DetTaxRepDTO.getAccNo());
				pnd1AttachRepDTO.setTitleDescWhld4(pnd1DetTaxRepDTO.getTitleDescWhld());
				pnd1AttachRepDTO.setFnameWhld4(pnd1DetTaxRepDTO.getFnameWhld());
				pnd1AttachRepDTO.setSnameWhld4(pnd1DetTaxRepDTO.getSnameWhld());				
				pnd1AttachRepDTO.setBuildingName4(pnd1DetTaxRepDTO.getBuildingName());
				pnd1AttachRepDTO.setVillageName4(pnd1DetTaxRepDTO.getVillageName());
				pnd1AttachRepDTO.setFloorNo4(pnd1DetTaxRepDTO.getFloorNo());
				pnd1AttachRepDTO.setRoomNo4(pnd1DetTaxRepDTO.getRoomNo());
				pnd1AttachRepDTO.setAddNo4(pnd1DetTaxRepDTO.getAddNo());
				pnd1AttachRepDTO.setMooNo4(pnd1DetTaxRepDTO.getMooNo());				
				pnd1AttachRepDTO.setSoi4(pnd1DetTaxRepDTO.getSoi());
				pnd1AttachRepDTO.setYaek4(pnd1DetTaxRepDTO.getYaek());
				pnd1AttachRepDTO.setStreetName4(pnd1DetTaxRepDTO.getStreetName());
				pnd1AttachRepDTO.setTambonName4(pnd1DetTaxRepDTO.getTambonName());								
				pnd1AttachRepDTO.setAmphorName4(pnd1DetTaxRepDTO.getAmphorName());								
				pnd1AttachRepDTO.setProvinceName4(pnd1DetTaxRepDTO.getProvinceName());
				pnd1AttachRepDTO.setPostalCode4(pnd1DetTaxRepDTO.getPostalCode());
				pnd1AttachRepDTO.setTaxRate4(pnd1DetTaxRepDTO.getTaxRate());				
				pnd1AttachRepDTO.setPaidAmt4(pnd1DetTaxRepDTO.getPaidAmt());
				pnd1AttachRepDTO.setTaxAmt4(pnd1DetTaxRepDTO.getTaxAmt());
				pnd1AttachRepDTO.setPayCon4(pnd1DetTaxRepDTO.getPayCon());
				pnd1AttachRepDTO.setIncTypePnd4(pnd1DetTaxRepDTO.getIncTypePnd1());				
			break;
			case 5:
				pnd1AttachRepDTO.setSeqNo5(Tools.dtoa(Tools.chkNullToZero(String.valueOf(formSeq)), "###,##0"));
				pnd1AttachRepDTO.setNidWhld5(pnd1DetTaxRepDTO.getNidWhld());
				pnd1AttachRepDTO.setAccNo5(pnd1DetTaxRepDTO.getAccNo());
				pnd1AttachRepDTO.setTitleDescWhld5(pnd1DetTaxRepDTO.getTitleDescWhld());
				pnd1AttachRepDTO.setFnameWhld5(pnd1DetTaxRepDTO.getFnameWhld());
				pnd1AttachRepDTO.setSnameWhld5(pnd1DetTaxRepDTO.getSnameWhld());				
				pnd1AttachRepDTO.setBuildingName5(pnd1DetTaxRepDTO.getBuildingName());
				pnd1AttachRepDTO.setVillageName5(pnd1DetTaxRepDTO.getVillageName());
				pnd1AttachRepDTO.setFloorNo5(pnd1DetTaxRepDTO.getFloorNo());
				pnd1AttachRepDTO.setRoomNo5(pnd1DetTaxRepDTO.getRoomNo());
				pnd1AttachRepDTO.setAddNo5(pnd1DetTaxRepDTO.getAddNo());
				pnd1AttachRepDTO.setMooNo5(pnd1DetTaxRepDTO.getMooNo());				
				pnd1AttachRepDTO.setSoi5(pnd1DetTaxRepDTO.getSoi());
				pnd1AttachRepDTO.setYaek5(pnd1DetTaxRepDTO.getYaek());
				pnd1AttachRepDTO.setStreetName5(pnd1DetTaxRepDTO.getStreetName());
				pnd1AttachRepDTO.setTambonName5(pnd1DetTaxRepDTO.getTambonName());
				pnd1AttachRepDTO.setAmphorName5(pnd1DetTaxRepDTO.getAmphorName());
				pnd1AttachRepDTO.setProvinceName5(pnd1DetTaxRepDTO.getProvinceName());
				pnd1AttachRepDTO.setPostalCode5(pnd1DetTaxRepDTO.getPostalCode());
				pnd1AttachRepDTO.setTaxRate5(pnd1DetTaxRepDTO.getTaxRate());				
				pnd1AttachRepDTO.setPaidAmt5(pnd1DetTaxRepDTO.getPaidAmt());
				pnd1AttachRepDTO.setTaxAmt5(pnd1DetTaxRepDTO.getTaxAmt());
				pnd1AttachRepDTO.setPayCon5(pnd1DetTaxRepDTO.getPayCon());
				pnd1AttachRepDTO.setIncTypePnd5(pnd1DetTaxRepDTO.getIncTypePnd1());				
				
			break;
			case 6:
				pnd1AttachRepDTO.setSeqNo6(Tools.dtoa(Tools.chkNullToZero(String.valueOf(formSeq)), "###,##0"));
				pnd1AttachRepDTO.setNidWhld6(pnd1DetTaxRepDTO.getNidWhld());
				pnd1AttachRepDTO.setAccNo6(pnd1DetTaxRepDTO.getAccNo());
				pnd1AttachRepDTO.setTitleDescWhld6(pnd1DetTaxRepDTO.getTitleDescWhld());
				pnd1AttachRepDTO.setFnameWhld6(pnd1DetTaxRepDTO.getFnameWhld());
				pnd1AttachRepDTO.setSnameWhld6(pnd1DetTaxRepDTO.getSnameWhld());				
				pnd1AttachRepDTO.setBuildingName6(pnd1DetTaxRepDTO.getBuildingName());
				pnd1AttachRepDTO.setVillageName6(pnd1DetTaxRepDTO.getVillageName());
				pnd1AttachRepDTO.setFloorNo6(pnd1DetTaxRepDTO.getFloorNo());
				pnd1AttachRepDTO.setRoomNo6(pnd1DetTaxRepDTO.getRoomNo());
				pnd1AttachRepDTO.setAddNo6(pnd1DetTaxRepDTO.getAddNo());
				pnd1AttachRepDTO.setMooNo6(pnd1DetTaxRepDTO.getMooNo());				
				pnd1AttachRepDTO.setSoi6(pnd1DetTaxRepDTO.getSoi());
				pnd1AttachRepDTO.setYaek6(pnd1DetTaxRepDTO.getYaek());
				pnd1AttachRepDTO.setStreetName6(pnd1DetTaxRepDTO.getStreetName());
				pnd1AttachRepDTO.setTambonName6(pnd1DetTaxRepDTO.getTambonName());
				pnd1AttachRepDTO.setAmphorName6(pnd1DetTaxRepDTO.getAmphorName());
				pnd1AttachRepDTO.setProvinceName6(pnd1DetTaxRepDTO.getProvinceName());
				pnd1AttachRepDTO.setPostalCode6(pnd1DetTaxRepDTO.getPostalCode());
				pnd1AttachRepDTO.setTaxRate6(pnd1DetTaxRepDTO.getTaxRate());				
				pnd1AttachRepDTO.setPaidAmt6(pnd1DetTaxRepDTO.getPaidAmt());
				pnd1AttachRepDTO.setTaxAmt6(pnd1DetTaxRepDTO.getTaxAmt());
				pnd1AttachRepDTO.setPayCon6(pnd1DetTaxRepDTO.getPayCon());
				pnd1AttachRepDTO.setIncTypePnd6(pnd1DetTaxRepDTO.getIncTypePnd1());				
			break;	
			case 7:
				pnd1AttachRepDTO.setSeqNo7(Tools.dtoa(Tools.chkNullToZero(String.valueOf(formSeq)), "###,##0"));
				pnd1AttachRepDTO.setNidWhld7(pnd1DetTaxRepDTO.getNidWhld());
				pnd1AttachRepDTO.setAccNo7(pnd1DetTaxRepDTO.getAccNo());
				pnd1AttachRepDTO.setTitleDescWhld7(pnd1DetTaxRepDTO.getTitleDescWhld());
				pnd1AttachRepDTO.setFnameWhld7(pnd1DetTaxRepDTO.getFnameWhld());
				pnd1AttachRepDTO.setSnameWhld7(pnd1DetTaxRepDTO.getSnameWhld());				
				pnd1AttachRepDTO.setBuildingName7(pnd1DetTaxRepDTO.getBuildingName());
				pnd1AttachRepDTO.setVillageName7(pnd1DetTaxRepDTO.getVillageName());
				pnd1AttachRepDTO.setFloorNo7(pnd1DetTaxRepDTO.getFloorNo());
				pnd1AttachRepDTO.setRoomNo7(pnd1DetTaxRepDTO.getRoomNo());
				pnd1AttachRepDTO.setAddNo7(pnd1DetTaxRepDTO.getAddNo());
				pnd1AttachRepDTO.setMooNo7(pnd1DetTaxRepDTO.getMooNo());				
				pnd1AttachRepDTO.setSoi7(pnd1DetTaxRepDTO.getSoi());
				pnd1AttachRepDTO.setYaek7(pnd1DetTaxRepDTO.getYaek());
				pnd1AttachRepDTO.setStreetName7(pnd1DetTaxRepDTO.getStreetName());
				pnd1AttachRepDTO.setTambonName7(pnd1DetTaxRepDTO.getTambonName());
				pnd1AttachRepDTO.setAmphorName7(pnd1DetTaxRepDTO.getAmphorName());
				pnd1AttachRepDTO.setProvinceName7(pnd1DetTaxRepDTO.getProvinceName());
				pnd1AttachRepDTO.setPostalCode7(pnd1DetTaxRepDTO.getPostalCode());
				pnd1AttachRepDTO.setTaxRate7(pnd1DetTaxRepDTO.getTaxRate());				
				pnd1AttachRepDTO.setPaidAmt7(pnd1DetTaxRepDTO.getPaidAmt());				
				pnd1AttachRepDTO.setTaxAmt7(pnd1DetTaxRepDTO.getTaxAmt());
				pnd1AttachRepDTO.setPayCon7(pnd1DetTaxRepDTO.getPayCon());
				pnd1AttachRepDTO.setIncTypePnd7(pnd1DetTaxRepDTO.getIncTypePnd1());				
			break;	
			case 8:
				pnd1AttachRepDTO.setSeqNo8(Tools.dtoa(Tools.chkNullToZero(String.valueOf(formSeq)), "###,##0"));
				pnd1AttachRepDTO.setNidWhld8(pnd1DetTaxRepDTO.getNidWhld());
				pnd1AttachRepDTO.setAccNo8(pnd1DetTaxRepDTO.getAccNo());
				pnd1AttachRepDTO.setTitleDescWhld8(pnd1DetTaxRepDTO.getTitleDescWhld());
				pnd1AttachRepDTO.setFnameWhld8(pnd1DetTaxRepDTO.getFnameWhld());
				pnd1AttachRepDTO.setSnameWhld8(pnd1DetTaxRepDTO.getSnameWhld());				
				pnd1AttachRepDTO.setBuildingName8(pnd1DetTaxRepDTO.getBuildingName());
				pnd1AttachRepDTO.setVillageName8(pnd1DetTaxRepDTO.getVillageName());
				pnd1AttachRepDTO.setFloorNo8(pnd1DetTaxRepDTO.getFloorNo());
				pnd1AttachRepDTO.setRoomNo8(pnd1DetTaxRepDTO.getRoomNo());
				pnd1AttachRepDTO.setAddNo8(pnd1DetTaxRepDTO.getAddNo());
				pnd1AttachRepDTO.setMooNo8(pnd1DetTaxRepDTO.getMooNo());				
				pnd1AttachRepDTO.setSoi8(pnd1DetTaxRepDTO.getSoi());
				pnd1AttachRepDTO.setYaek8(pnd1DetTaxRepDTO.getYaek());
				pnd1AttachRepDTO.setStreetName8(pnd1DetTaxRepDTO.getStreetName());
				pnd1AttachRepDTO.setTambonName8(pnd1DetTaxRepDTO.getTambonName());
				pnd1AttachRepDTO.setAmphorName7(pnd1DetTaxRepDTO.getAmphorName());
				pnd1AttachRepDTO.setProvinceName8(pnd1DetTaxRepDTO.getProvinceName());
				pnd1AttachRepDTO.setPostalCode8(pnd1DetTaxRepDTO.getPostalCode());
				pnd1AttachRepDTO.setTaxRate8(pnd1DetTaxRepDTO.getTaxRate());				
				pnd1AttachRepDTO.setPaidAmt8(pnd1DetTaxRepDTO.getPaidAmt());
				pnd1AttachRepDTO.setTaxAmt8(pnd1DetTaxRepDTO.getTaxAmt());
				pnd1AttachRepDTO.setPayCon8(pnd1DetTaxRepDTO.getPayCon());
				pnd1AttachRepDTO.setIncTypePnd8(pnd1DetTaxRepDTO.getIncTypePnd1());				
			break;	
		}
		return pnd1AttachRepDTO;
	}
	
	

	

	/**
	 * Asks for a reference document number for the master file. masFile must be set, which happens
	 * only for csv input. If ReportFunctionService.getOnlineFlag is false, it returns an empty
	 * refDocNo with certErrorStatus "0".
	 */
	public GetRefDocNoResponseDTO preparePrintReport()throws Exception {

		GetRefDocNoResponseDTO ret = new GetRefDocNoResponseDTO();

		if(!ReportFunctionService.getOnlineFlag(new File(masFile).getName())){
			ret.setRefDocNo("");
			ret.setCertErrorStatus("0");
			return ret;
		}

		// The web service is called only when checkSentFile reports the file as sent; otherwise a
		// fresh, unfilled response object is returned.
		if(ReportFunctionService.checkSentFile(new File(masFile).getName())) {
			Pnd1ASMasBean mas = (Pnd1ASMasBean)(masList.get(0));
			// Passes the master file name, the first master row's nid, form type and tax year,
			// pndType and a fixed "0" as the last argument.
			ret = CallWebService.getSvsRefDocNo(new File(masFile).getName(), mas.getNid(), pndType, mas.getFormType(), mas.getTaxYear(), "0");
		}

		return ret;
	}

	/**
	 * Flattens the first report DTO into one PndDto for the return form. Returns an empty list for
	 * an empty input; later entries are ignored. Amount fields must be non-null, since replaceAll
	 * is called on them directly.
	 */
	public  ArrayList<PndDto> getMas(ArrayList<Pnd1ASMasRepDTO> masList) {

		ArrayList<PndDto> list = new ArrayList<PndDto>();
		PndDto dto = new PndDto();
		if(masList.size() > 0){
			String noOfCaseElec = "";
			String noOfAttchElec = "";
			dto.setTaxMonth(masList.get(0).getTaxmonth());
			dto.setTaxYear(masList.get(0).getTaxYear());
			dto.setFullName(masList.get(0).getFullName());
			dto.setBuildName(masList.get(0).getBuildingName());
			dto.setRoomNo(masList.get(0).getRoomNo());
			dto.setFloorNo(masList.get(0).getFloorNo());
			dto.setVillageName(masList.get(0).getVillageName());
			dto.setAddNo(masList.get(0).getAddNo());
			dto.setMooNo(masList.get(0).getMooNo());
			dto.setSoi(masList.get(0).getSoi());
			dto.setYaek(masList.get(0).getYaek());
			dto.setStreetName(masList.get(0).getStreetName());
			dto.setTumbon(masList.get(0).getTambonName());
			dto.setUmphor(masList.get(0).getAmphorName());
			dto.setProvince(masList.get(0).getProvinceName());
			dto.setTelephone(masList.get(0).getTelephone());
			// The postal code is split into one character per field only when it is exactly 5
			// characters long; otherwise all five fields are left as set by PndDto.
			String postalCode = masList.get(0).getPostalCode();
			if(postalCode.length() == 5) {
				dto.setPostalCode1(postalCode.substring(0,1));
				dto.setPostalCode2(postalCode.substring(1,2));
				dto.setPostalCode3(postalCode.substring(2,3));
				dto.setPostalCode4(postalCode.substring(3,4));
				dto.setPostalCode5(postalCode.substring(4,5));

			}
			
			String incdForm = masList.get(0).getFormType();
			String submitNo = masList.get(0).getSubmitNo();
			
			// Form type "0", "00", "000" or "0000" is normalised to "0". For "0" or an empty form
			// type the submit number is blanked, so only a non-zero form type shows one.
			if(incdForm.equals("0") || incdForm.equals("00") || incdForm.equals("000") || incdForm.equals("0000"))
				incdForm = "0";
			if(incdForm.equals("0") || (incdForm.equals("")))
				submitNo = "";
			dto.setIncdForm(incdForm);
			dto.setSubmitNo(submitNo);
			// formDetail is fixed at "2", and the case and attachment counts, electronic and
			// paper, are sent as empty strings.
			String formDetail = "2";
			String noOfCase = "";
			String noOfAttch = "";
			dto.setFormDetail(formDetail);
			dto.setNoOfCaseElec(noOfCaseElec);
			dto.setNoOfAttchElec(noOfAttchElec);
			dto.setNoOfCase(noOfCase);
			dto.setNoOfAttch(noOfAttch);

			// Commas from the report DTO are removed and the value is reformatted with "#,##0" or
			// "#,##0.00". Row 1 holds 401N, rows 3 to 5 hold 4012, 402I and 402E, and row 6 holds
			// the master totals.
			String numItem1 = Tools.dtoa(masList.get(0).getNum401N().replaceAll(",", ""), "#,##0");
			String paidAmt1 = Tools.dtoa(masList.get(0).getPaid401NAmt().replaceAll(",", ""), "#,##0.00");
			String taxAmt1 = Tools.dtoa(masList.get(0).getTax401NAmt().replaceAll(",", ""), "#,##0.00");
			// Row 2 and tax rows 7 and 8 have no data on this form and are sent as empty strings.
			String numItem2 = "";
			String paidAmt2 = "";
			String taxAmt2 = "";
			String numItem3 = Tools.dtoa(masList.get(0).getNum4012().replaceAll(",", ""), "#,##0");
			String paidAmt3 = Tools.dtoa(masList.get(0).getPaid4012Amt().replaceAll(",", ""), "#,##0.00");
			String taxAmt3 = Tools.dtoa(masList.get(0).getTax4012Amt().replaceAll(",", ""), "#,##0.00");
			String numItem4 = Tools.dtoa(masList.get(0).getNum402I().replaceAll(",", ""), "#,##0");
			String paidAmt4 = Tools.dtoa(masList.get(0).getPaid402IAmt().replaceAll(",", ""), "#,##0.00");
			String taxAmt4 = Tools.dtoa(masList.get(0).getTax402IAmt().replaceAll(",", ""), "#,##0.00");
			String numItem5 = Tools.dtoa(masList.get(0).getNum402E().replaceAll(",", ""), "#,##0");
			String paidAmt5 = Tools.dtoa(masList.get(0).getPaid402EAmt().replaceAll(",", ""), "#,##0.00");
			String taxAmt5 = Tools.dtoa(masList.get(0).getTax402EAmt().replaceAll(",", ""), "#,##0.00");
			String numItem6 = Tools.dtoa(masList.get(0).getTotalNum().replaceAll(",", ""), "#,##0");
			String paidAmt6 = Tools.dtoa(masList.get(0).getTotalpaidAmt().replaceAll(",", ""), "#,##0.00");
			String taxAmt6 = Tools.dtoa(masList.get(0).getTotalTaxAmt().replaceAll(",", ""), "#,##0.00");
			String taxAmt7 = "";
			String taxAmt8 = "";

			dto.setNumItem1(numItem1);
			dto.setNumItem2(numItem2);
			dto.setNumItem3(numItem3);
			dto.setNumItem4(numItem4);
			dto.setNumItem5(numItem5);
			dto.setNumItem6(numItem6);

			dto.setPaidAmt1(paidAmt1);
			dto.setPaidAmt2(paidAmt2);
			dto.setPaidAmt3(paidAmt3);
			dto.setPaidAmt4(paidAmt4);
			dto.setPaidAmt5(paidAmt5);
			dto.setPaidAmt6(paidAmt6);

			dto.setTaxAmt1(taxAmt1);
			dto.setTaxAmt2(taxAmt2);
			dto.setTaxAmt3(taxAmt3);
			dto.setTaxAmt4(taxAmt4);
			dto.setTaxAmt5(taxAmt5);
			dto.setTaxAmt6(taxAmt6);
			dto.setTaxAmt7(taxAmt7);
			dto.setTaxAmt8(taxAmt8);

			list.add(dto);
		}

		return list;
	}



	/**
	 * Turns attachment pages into one PndDto per filled slot, page by page and slot 1 to
	 * NUMBER_ROWS_OF_PAGE within a page. Empty slots give null from getDetTax and are skipped.
	 */
	public  ArrayList<PndDto> getDet(ArrayList<Pnd1AttachRepDTO> detList) {

		ArrayList<PndDto> list = new ArrayList<PndDto>();
		PndDto dto = null;

		try{
			if(detList.size() > 0) {
				for(int i=0;i<detList.size();i++) {

					for(int k=1;k<=NUMBER_ROWS_OF_PAGE;k++) {

						dto = getDetTax(i,k,detList);
						if(dto != null)
							list.add(dto);

					}
				}
			}
		} catch (Exception ex){
			// An exception stops the loop and is printed to standard output; the entries collected
			// so far are still returned.
			System.out.println("PND1ASReport getDDet :  Exception Error : " + ex);
		}

		return list;
	}

	/**
	 * Builds one PndDto for slot k (1 to 7) of page i, or returns null when that slot's withholdee
	 * nid is empty. pageNo is i+1, so the first page is "1".
	 */
	public  PndDto getDetTax(int i,int k,ArrayList<Pnd1AttachRepDTO> detList) {
		ArrayList<PndDto> list = new ArrayList<PndDto>();
		PndDto dto = null;

		try{
			String fullName = "";
			String titleCode = "";
			String firstName = "";
			String surName = "";
			String address = "";
			String pageNo = "";
			String seqNo = "";
			String formSeq = "";
			String refSeqNo = "";
			String paidDate = "";
			String incType = "";
			String incTypeDesc = "";
			String paidAmt = "";
			String taxAmt = "";
			String paycon = "";
			String nidWhld = "";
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

			String tmp = "";

			pageNo = (i+1) + "";

			// The slot's nid decides whether the slot is used. A null nid makes the emptiness
			// check throw, which the catch below turns into a null return.
			if(k == 1)
				tmp = detList.get(i).getNidWhld1();
			else if(k == 2)
				tmp = detList.get(i).getNidWhld2();
			else if(k == 3)
				tmp = detList.get(i).getNidWhld3();
			else if(k == 4)
				tmp = detList.get(i).getNidWhld4();
			else if(k == 5)
				tmp = detList.get(i).getNidWhld5();
			else if(k == 6)
				tmp = detList.get(i).getNidWhld6();
			else if(k == 7)
				tmp = detList.get(i).getNidWhld7();

			// only rows that hold a withholdee produce an entry
			if(!tmp.equals("")) {

				// Name, nid, address, income type and amounts are read from the same numbered
				// slot. Address comes from the page's getAddress(k).
				if(k == 1) {
					formSeq = detList.get(i).getSeqNo1();
					titleCode = detList.get(i).getTitleDescWhld1();
					firstName = detList.get(i).getFnameWhld1();
					surName = detList.get(i).getSnameWhld1();
					nidWhld = detList.get(i).getNidWhld1();
					address = detList.get(i).getAddress(1);
					incType = detList.get(i).getIncTypePnd1();
					paidAmt = detList.get(i).getPaidAmt1();
					taxAmt = detList.get(i).getTaxAmt1();
				}else if(k == 2) {
					formSeq = detList.get(i).getSeqNo2();
					titleCode = detList.get(i).getTitleDescWhld2();
					firstName = detList.get(i).getFnameWhld2();
					surName = detList.get(i).getSnameWhld2();
					nidWhld = detList.get(i).getNidWhld2();
					address = detList.get(i).getAddress(2);
					incType = detList.get(i).getIncTypePnd2();
					paidAmt = detList.get(i).getPaidAmt2();
					taxAmt = detList.get(i).getTaxAmt2();
				}else if(k == 3) {
					formSeq = detList.get(i).getSeqNo3();
					titleCode = detList.get(i).getTitleDescWhld3();
					firstName = detList.get(i).getFnameWhld3();
					surName = detList.get(i).getSnameWhld3();
					nidWhld = detList.get(i).getNidWhld3();
					address = detList.get(i).getAddress(3);
					incType = detList.get(i).getIncTypePnd3();
					paidAmt = detList.get(i).getPaidAmt3();
					taxAmt = detList.get(i).getTaxAmt3();
				}else if(k == 4) {
					formSeq = detList.get(i).getSeqNo4();
					titleCode = detList.get(i).getTitleDescWhld4();
					firstName = detList.get(i).getFnameWhld4();
					surName = detList.get(i).getSnameWhld4();
					nidWhld = detList.get(i).getNidWhld4();
					address = detList.get(i).getAddress(4);
					incType = detList.get(i).getIncTypePnd4();
					paidAmt = detList.get(i).getPaidAmt4();
					taxAmt = detList.get(i).getTaxAmt4();
				}else if(k == 5) {
					formSeq = detList.get(i).getSeqNo5();
					titleCode = detList.get(i).getTitleDescWhld5();
					firstName = detList.get(i).getFnameWhld5();
					surName = detList.get(i).getSnameWhld5();
					nidWhld = detList.get(i).getNidWhld5();
					address = detList.get(i).getAddress(5);
					incType = detList.get(i).getIncTypePnd5();
					paidAmt = detList.get(i).getPaidAmt5();
					taxAmt = detList.get(i).getTaxAmt5();
				}else if(k == 6) {
					formSeq = detList.get(i).getSeqNo6();
					titleCode = detList.get(i).getTitleDescWhld6();
					firstName = detList.get(i).getFnameWhld6();
					surName = detList.get(i).getSnameWhld6();
					nidWhld = detList.get(i).getNidWhld6();
					address = detList.get(i).getAddress(6);
					incType = detList.get(i).getIncTypePnd6();
					paidAmt = detList.get(i).getPaidAmt6();
					taxAmt = detList.get(i).getTaxAmt6();
					paycon = detList.get(i).getPayCon6();
				}else if(k == 7) {
					formSeq = detList.get(i).getSeqNo7();
					titleCode = detList.get(i).getTitleDescWhld7();
					firstName = detList.get(i).getFnameWhld7();
					surName = detList.get(i).getSnameWhld7();
					nidWhld = detList.get(i).getNidWhld7();
					address = detList.get(i).getAddress(7);
					incType = detList.get(i).getIncTypePnd7();
					paidAmt = detList.get(i).getPaidAmt7();
					taxAmt = detList.get(i).getTaxAmt7();
				}

				// A 13-character nid is split into nid1 to nid13, one character each; any other
				// length leaves all thirteen fields empty.
				if(nidWhld.length() == 13) {
					nid1 = nidWhld.substring(0,1);
					nid2 = nidWhld.substring(1,2);
					nid3 = nidWhld.substring(2,3);
					nid4 = nidWhld.substring(3,4);
					nid5 = nidWhld.substring(4,5);
					nid6 = nidWhld.substring(5,6);
					nid7 = nidWhld.substring(6,7);
					nid8 = nidWhld.substring(7,8);
					nid9 = nidWhld.substring(8,9);
					nid10 = nidWhld.substring(9,10);
					nid11 = nidWhld.substring(10,11);
					nid12 = nidWhld.substring(11,12);
					nid13 = nidWhld.substring(12,13);
				}

				// The full name joins the slot's title description, first name and surname with
				// single spaces, so missing parts leave extra spaces.
				fullName = titleCode + " " + firstName + " " + surName;


				// Branch fields, refSeqNo, seqNo and incTypeDesc are never filled here and go out
				// as empty strings; address is written to both address fields.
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
				dto.setBranchNo(branchNo);
				dto.setTitleCode(titleCode);
				dto.setFullName(fullName);
				dto.setFirstName(firstName);
				dto.setSurName(surName);
				dto.setAddress(address);
				dto.setAddress2(address);
				dto.setIncType(incType);
				dto.setIncTypeDesc(incTypeDesc);
				// Commas are stripped from the amounts, so "1,234.50" is sent as "1234.50".
				dto.setPaidAmt(paidAmt.replaceAll(",", ""));
				dto.setTaxAmt(taxAmt.replaceAll(",", ""));

			}


		} catch (Exception ex){
			// On an exception the message is printed and dto is returned as it stands: null if the
			// failure came before the DTO was created, otherwise a partly filled object.
			System.out.println("PND1ASReport getDetTax :  Exception Error : " + ex);
		}

		return dto;
	}


	
}
