/*
 * Builds the data for a printed PND2 form and its attachment pages from pipe-delimited CSV import
 * files. The constructor reads the master and summary files, and the caller must supply detList
 * and detTaxList through their setters before retrieveDetReport. retrieveMasReport turns the
 * master rows and their summary lines into header DTOs, and getMas flattens the first header into
 * a PndDto. retrieveDetReport joins detail rows to their tax rows, prepareDetReport packs them
 * seven to a page with page totals, and getDet with getDetTax unpacks each filled slot into a
 * PndDto. preparePrintReport separately fetches a reference document number for files sent online.
 */
package th.go.rd.wht.rdform.report.service;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.apache.log4j.Logger;

import th.go.rd.wht.rdform.report.dto.Pnd2AttachRepDTO;
import th.go.rd.wht.rdform.report.dto.Pnd2DetTaxRepDTO;
import th.go.rd.wht.rdform.report.dto.Pnd2MasRepDTO;
import th.go.rd.wht.rdform.report.dto.PndDto;
import th.go.rd.wht.rdform.report.dto.RdbTitleDTO;
import th.go.rd.wht.rdform.svs.bean.Pnd2DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2MasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2SumBean;
import th.go.rd.wht.rdform.svs.bean.comparator.DetSeqNoComparator;
import th.go.rd.wht.rdform.svs.bean.comparator.DetTaxSeqNoComparator;
import th.go.rd.wht.rdform.utils.CallWebService;
import th.go.rd.wht.rdform.utils.Day;
import th.go.rd.wht.rdform.utils.FileUtils;
import th.go.rd.wht.rdform.utils.ResourcesFactory;
import th.go.rd.wht.rdform.utils.Tools;
import th.go.rd.wht.rdform.webservice.dto.GetRefDocNoResponseDTO;

public class PND2Report {
	private final static Logger logger = Logger.getLogger(PND2Report.class);

	/**
	 * Rows per attachment page. It matches the seven numbered slot sets (SeqNo1 to SeqNo7 and so
	 * on) that pnd2DetTaxRepToPnd2AttachRep fills and getDetTax reads back. A row given a slot
	 * number above 7 would have no case to land in.
	 */
	private static final int NUMBER_ROWS_OF_PAGE = 7;
	/**
	 * Title code table fetched from ReportFunctionService when the instance is created.
	 * prepareMasReport scans it to turn a master row's title code into its description.
	 */
	private ArrayList titleCodeList = ReportFunctionService.getTitleName();;
	@SuppressWarnings("unchecked")
	private ArrayList masList;
	@SuppressWarnings({"unchecked" })
	private ArrayList sumList;
	/**
	 * Detail rows. The constructor does not fill them, so they must be set before
	 * retrieveDetReport, which sorts this list in place.
	 */
	private ArrayList<Pnd2DetBean> detList;
	/**
	 * Tax rows, linked to detail rows through refSeqNo. They are also supplied by the caller and
	 * sorted in place by retrieveDetReport.
	 */
	private ArrayList<Pnd2DetTaxBean> detTaxList;
	/**
	 * Full path of the MAS file, kept so preparePrintReport can pass its bare file name to the
	 * online checks. It stays null when the constructor is given a non-CSV type.
	 */
	private String masFile;
	/**
	 * Used as the import subdirectory, as the file name prefix, and as the form type sent to the
	 * reference-number web service.
	 */
	private String pndType = "PND2";
	
	@SuppressWarnings("unchecked")
	public ArrayList getMasList() {
		return masList;
	}

	@SuppressWarnings("unchecked")
	public void setMasList(ArrayList masList) {
		this.masList = masList;
	}

	public ArrayList<Pnd2DetBean> getDetList() {
		return detList;
	}

	public void setDetList(ArrayList<Pnd2DetBean> detList) {
		this.detList = detList;
	}

	public ArrayList<Pnd2DetTaxBean> getDetTaxList() {
		return detTaxList;
	}

	public void setDetTaxList(ArrayList<Pnd2DetTaxBean> detTaxList) {
		this.detTaxList = detTaxList;
	}

	/**
	 * Reads config/config.xml and builds both import paths from its CSV directory. For example,
	 * nid "N" and noOfSend "3" give <csvDir>/PND2/PND2_MAS_N_3.csv and
	 * <csvDir>/PND2/PND2_SUM_N_3.csv. Both files are read as |-delimited rows. Only a fileType
	 * equal to "csv", in any letter case, loads anything. For any other type, masFile, masList and
	 * sumList stay null.
	 */
	@SuppressWarnings({ "unchecked" })
	public PND2Report(String fileType,String nid,String noOfSend) throws Exception {
		ResourcesFactory config = new ResourcesFactory("config/config.xml");
		if(fileType.equalsIgnoreCase("csv")){
        	masFile = config.getPathImportCSV() + File.separator + pndType + File.separator + pndType
			+ "_MAS_" + nid + "_" + noOfSend + ".csv";
        	String sumFile = config.getPathImportCSV() + File.separator + pndType + File.separator + pndType
    		+ "_SUM_" + nid + "_" + noOfSend + ".csv";
        	masList = FileUtils.readTextDelimitedtoArrayList(masFile, "\\|");
        	sumList = FileUtils.readTextDelimitedtoArrayList(sumFile, "\\|");
        }
	}

	/**
	 * Attaches sumList to the first master row before conversion, because prepareMasReport reads
	 * summary lines from each master bean rather than from sumList. Any exception is printed and
	 * null is returned. This includes an empty masList failing on get(0), or a first element that
	 * is not a Pnd2MasBean.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<Pnd2MasRepDTO>retrieveMasReport() {
		
		ArrayList<Pnd2MasRepDTO> pnd2MasRepList = null;
		
		try {
			
			((Pnd2MasBean) masList.get(0)).setPnd2SumList(sumList);				
			pnd2MasRepList = prepareMasReport(masList);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pnd2MasRepList;
	}
	
	/**
	 * Converts each master bean into a Pnd2MasRepDTO. It looks up the title, composes the full
	 * name, resolves area names from the area code and normalises the postal code. It then copies
	 * the count and amounts of each known income type from the bean's summary list as grouped
	 * display strings. A master whose summary list is null or empty is left out of the result.
	 * Null or empty input returns null rather than an empty list.
	 */
	private ArrayList<Pnd2MasRepDTO> prepareMasReport(ArrayList<Pnd2MasBean> 
	pnd2MasListDTO) throws Exception{
		
		ArrayList<Pnd2MasRepDTO> pnd2MasRepListDTO = new ArrayList<Pnd2MasRepDTO>();
		ArrayList<Pnd2SumBean> pnd2SumListDTO = new ArrayList<Pnd2SumBean>();
		
		Iterator<Pnd2MasBean> itMas;
		Iterator<Pnd2SumBean> itSum; 		
		if (pnd2MasListDTO == null || pnd2MasListDTO.size() <= 0) {
			pnd2MasRepListDTO = null;
		} else {
			itMas = pnd2MasListDTO.iterator();

			while (itMas.hasNext()) {	
				
				Pnd2MasRepDTO pnd2MasRepDTO = new Pnd2MasRepDTO();
				Pnd2MasBean pnd2MasDTO = itMas.next();
				pnd2SumListDTO = pnd2MasDTO.getPnd2SumList();				
				pnd2MasRepDTO.setNid(pnd2MasDTO.getNid());
				pnd2MasRepDTO.setBranchNo(pnd2MasDTO.getBranchNo());
				
				// Linear scan that stops, through notFound, at the first title whose code equals
				// the master's title code. With no match, titleDesc stays empty.
				boolean notFound = true;
				String titleDesc = "";
				for (int i = 0; i < titleCodeList.size() && notFound; i++) {
					RdbTitleDTO rdbTitleDTO = (RdbTitleDTO) titleCodeList.get(i);
					if (rdbTitleDTO.getTitleCode().equals(pnd2MasDTO.getTitleCode())) {						
						titleDesc = rdbTitleDTO.getDescription();
						notFound = false;
					}
				}
								
				// Joins the trimmed title, first name and surname with single spaces. With no
				// title match the name starts with a space: an empty title with names "A" and "B"
				// gives " A B". When senderRole is "2", compared ignoring case, a fixed Thai
				// phrase is appended.
				pnd2MasRepDTO.setFullName(titleDesc.trim().concat(" " + pnd2MasDTO.getFirstName()) + " " + pnd2MasDTO.getSurName() + (pnd2MasDTO.getSenderRole().equalsIgnoreCase("2") ? " ในฐานะผู้กระทำการแทนผู้จ่ายเงินในใบแนบ ภ.ง.ด.2" : ""));
								
				pnd2MasRepDTO.setBuildingName(pnd2MasDTO.getBuildName());
				pnd2MasRepDTO.setVillageName(pnd2MasDTO.getVillageName());
				pnd2MasRepDTO.setFloorNo(pnd2MasDTO.getFloorNo());
				pnd2MasRepDTO.setRoomNo(pnd2MasDTO.getRoomNo());
				pnd2MasRepDTO.setAddNo(pnd2MasDTO.getAddNo());
				pnd2MasRepDTO.setMooNo(pnd2MasDTO.getMooNo());
				pnd2MasRepDTO.setSoi(pnd2MasDTO.getSoi());			
				pnd2MasRepDTO.setYaek(pnd2MasDTO.getYaek());	
				pnd2MasRepDTO.setStreetName(pnd2MasDTO.getStreetName());
				
				// All three area names come from one code. The full code gives the tambon, the
				// first four characters plus "00" give the amphor, and the first two plus "0000"
				// give the province. For example, "103201" looks up "103201", "103200" and
				// "100000". The code must have at least four characters for the substrings. A null
				// or empty code blanks all three names.
				if(pnd2MasDTO.getMoiCode() != null && !pnd2MasDTO.getMoiCode().equals("")){
					pnd2MasRepDTO.setTambonName(ReportFunctionService.getMoiName(pnd2MasDTO.getMoiCode()));
					pnd2MasRepDTO.setAmphorName(ReportFunctionService.getMoiName(pnd2MasDTO.getMoiCode().substring(0, 4)+"00"));
					pnd2MasRepDTO.setProvinceName(ReportFunctionService.getMoiName(pnd2MasDTO.getMoiCode().substring(0, 2)+"0000"));
				}else{
					pnd2MasRepDTO.setTambonName("");
					pnd2MasRepDTO.setAmphorName("");
					pnd2MasRepDTO.setProvinceName("");
				}
				
				// A postal code that is not exactly five characters becomes five spaces. getMas,
				// which splits a five-character code into single characters, then still fills five
				// blank positions.
				if(pnd2MasDTO.getPostalCode().length() != 5){
					pnd2MasRepDTO.setPostalCode("     ");
				}else{
					pnd2MasRepDTO.setPostalCode(pnd2MasDTO.getPostalCode());
				}
				pnd2MasRepDTO.setTelephone(pnd2MasDTO.getTelephone());				
				pnd2MasRepDTO.setFormType(pnd2MasDTO.getFormType());
				pnd2MasRepDTO.setSubmitNo(pnd2MasDTO.getFormType());
				pnd2MasRepDTO.setTaxYear(pnd2MasDTO.getTaxYear());	
				pnd2MasRepDTO.setTaxmonth(pnd2MasDTO.getTaxMonth());

				// Summary lines are matched by income type code. A line with any other code is
				// ignored. A repeated code overwrites the values set by the earlier line, because
				// each branch simply sets the fields again.
				if (pnd2SumListDTO != null && pnd2SumListDTO.size() != 0) {
					itSum = pnd2SumListDTO.iterator();
					
					while (itSum.hasNext()) {
						Pnd2SumBean pnd2SumDTO = itSum.next();
						String sIncTypePnd2 = pnd2SumDTO.getIncTypePnd2();
						// A blank or null count defaults to "0", and blank or null amounts default
						// to "0.0". Tools.dtoa therefore receives a numeric string, formatted with
						// ###,##0 for counts and ###,###,##0.00 for amounts.
						String sNumItem = (pnd2SumDTO.getNumItem() != null) && (!pnd2SumDTO.getNumItem().trim().equals("")) ? pnd2SumDTO.getNumItem() : "0";
						String sPaidAmt = (pnd2SumDTO.getIncAmt() != null) && (!pnd2SumDTO.getIncAmt().trim().equals("")) ? pnd2SumDTO.getIncAmt() : "0.0";
						String sTaxAmt = (pnd2SumDTO.getTaxAmt() != null) && (!pnd2SumDTO.getTaxAmt().trim().equals("")) ? pnd2SumDTO.getTaxAmt() : "0.0";
							
						if (sIncTypePnd2.equals("403N")) {
							pnd2MasRepDTO.setNum403N(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sNumItem)),"###,##0"));
							pnd2MasRepDTO.setPaid403NAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sPaidAmt)), "###,###,##0.00"));
							pnd2MasRepDTO.setTax403NAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sTaxAmt)), "###,###,##0.00"));
						} else if (sIncTypePnd2.equals("404A")) {
							pnd2MasRepDTO.setNum404A(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sNumItem)),"###,##0"));
							pnd2MasRepDTO.setPaid404AAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sPaidAmt)), "###,###,##0.00"));
							pnd2MasRepDTO.setTax404AAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sTaxAmt)), "###,###,##0.00"));
						} else if (sIncTypePnd2.equals("404B")) {
							pnd2MasRepDTO.setNum404B(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sNumItem)),"###,##0"));
							pnd2MasRepDTO.setPaid404BAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sPaidAmt)), "###,###,##0.00"));
							pnd2MasRepDTO.setTax404BAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sTaxAmt)), "###,###,##0.00"));
						} else if (sIncTypePnd2.equals("404G")) {
							pnd2MasRepDTO.setNum404G(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sNumItem)),"###,##0"));
							pnd2MasRepDTO.setPaid404GAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sPaidAmt)), "###,###,##0.00"));
							pnd2MasRepDTO.setTax404GAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sTaxAmt)), "###,###,##0.00"));
						} else if (sIncTypePnd2.equals("404T")) {
							pnd2MasRepDTO.setNum404T(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sNumItem)),"###,##0"));
							pnd2MasRepDTO.setPaid404TAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sPaidAmt)), "###,###,##0.00"));
							pnd2MasRepDTO.setTax404TAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sTaxAmt)), "###,###,##0.00"));
						}

					}

					// Totals, surcharge and gross tax are taken from the master bean as read from
					// the MAS file, not by adding up the summary lines above.
					pnd2MasRepDTO.setTotalNum(Tools.dtoa(Tools.chkNullToZero(String.valueOf(pnd2MasDTO.getTotNum())), "###,##0"));
					pnd2MasRepDTO.setTotalpaidAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(pnd2MasDTO.getTotAmt())), "###,###,##0.00"));
					pnd2MasRepDTO.setTotalTaxAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(pnd2MasDTO.getTotTax())), "###,###,##0.00"));
					pnd2MasRepDTO.setSurAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(pnd2MasDTO.getSurAmt())), "###,###,##0.00"));
					pnd2MasRepDTO.setGrossTotalTaxAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(pnd2MasDTO.getGtotTax())), "###,###,##0.00"));
					pnd2MasRepDTO.setSenderRole(pnd2MasDTO.getSenderRole());
					pnd2MasRepDTO.setSenderNid(pnd2MasDTO.getSenderNid());
					
					// Only reached inside the non-empty summary branch, which is why a master
					// without summary lines never appears in the returned list.
					pnd2MasRepListDTO.add(pnd2MasRepDTO);
				}
				
			}
		}
		return pnd2MasRepListDTO;
	}

	
	/**
	 * Sorts both lists with their comparators, then walks them together. detTaxIndex marks the
	 * first tax row not yet used. For each detail row, the inner loop takes consecutive tax rows
	 * whose refSeqNo equals the detail's seqNo and breaks at the first that differs. Example:
	 * detail seqNos 1, 2 and tax refSeqNos 1, 1, 2. Detail 1 takes j=0 and j=1 (index becomes 2)
	 * and breaks at j=2. Detail 2 then takes j=2. This needs the sorts to group each detail's tax
	 * rows in the same order as the detail rows.
	 */
	public ArrayList<Pnd2AttachRepDTO>retrieveDetReport() {
		ArrayList<Pnd2AttachRepDTO> pnd2AttachRepListDTO = null;
		ArrayList<Pnd2DetTaxRepDTO> pnd2DetTaxRepListDTO = null;
		
		try {		
			Collections.sort(detList, new DetSeqNoComparator());
			Collections.sort(detTaxList, new DetTaxSeqNoComparator());
			
			// Nid and branch on every output row come from the first master row, not from the
			// detail or tax rows.
			Pnd2MasBean mas = (Pnd2MasBean)masList.get(0);
			
			pnd2DetTaxRepListDTO = new ArrayList<Pnd2DetTaxRepDTO>();
			
			int detTaxIndex = 0;
			
			for (int i = 0; i < detList.size(); i++) {
				
				for (int j = detTaxIndex; j < detTaxList.size(); j++) {
					if (detTaxList.get(j).getRefSeqNo().equals(detList.get(i).getSeqNo())) {												
						Pnd2DetTaxRepDTO pnd2DetTaxRepDTO = new Pnd2DetTaxRepDTO();
						pnd2DetTaxRepDTO.setNid(mas.getNid());
						pnd2DetTaxRepDTO.setBranchNo(mas.getBranchNo());
						pnd2DetTaxRepDTO.setIncTypePnd2(Tools.chkNull(detTaxList
								.get(j).getIncTypePnd2()));
						pnd2DetTaxRepDTO.setSeqNo(detTaxList.get(j).getRefSeqNo());
						pnd2DetTaxRepDTO.setNidWhld(Tools.chkNull(detList.get(i).getNidWhld()));
						pnd2DetTaxRepDTO.setAccNo(Tools.chkNull(detList.get(i).getAccNo()));
						String titleName = Tools.chkNull(detList.get(i).getTitleName());
						pnd2DetTaxRepDTO.setTitleDescWhld(titleName);
						pnd2DetTaxRepDTO.setFnameWhld(Tools.chkNull(detList.get(i).getFnameWhld()));
						pnd2DetTaxRepDTO.setSnameWhld(Tools.chkNull(detList.get(i).getSnameWhld()));
						// Every value passes through Tools.chkNull or chkNullToZero before
						// formatting. Amounts are grouped with commas here, which is why
						// prepareDetReport and getDetTax strip commas before parsing or printing.
						pnd2DetTaxRepDTO.setPaidDate(Day.thaiBriefDateFormat(Tools.chkNull(detTaxList.get(j).getPaidDate())));
						pnd2DetTaxRepDTO.setTaxRate(Tools.dtoa(Tools.chkNullToZero(String.valueOf(detTaxList.get(j).getTaxRate())),"###,###,##0.00"));
						pnd2DetTaxRepDTO.setPaidAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(detTaxList.get(j).getPaidAmt())),"###,###,##0.00"));
						pnd2DetTaxRepDTO.setTaxAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(detTaxList.get(j).getTaxAmt())),"###,###,##0.00"));
						pnd2DetTaxRepDTO.setPayCon(Tools.chkNull(detTaxList.get(j).getPayCon()));
						pnd2DetTaxRepListDTO.add(pnd2DetTaxRepDTO);
						// Moves the shared start index past the tax row just used, so the next
						// detail row resumes after the rows already consumed.
						detTaxIndex++;
					} else {
						break;
					}
				}
			}
			
			// Any exception, such as detList or detTaxList being null because their setters were
			// not called, is printed and null is returned.
			pnd2AttachRepListDTO = prepareDetReport(pnd2DetTaxRepListDTO);			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pnd2AttachRepListDTO;
	}
	
	/**
	 * Packs the flat tax-row list into pages of NUMBER_ROWS_OF_PAGE slots. pageSeq counts rows
	 * placed on the current page. When it reaches 7, the page is closed, its seven slot amounts
	 * are summed into page totals, and the current row starts the next page in slot 1. Example:
	 * nine rows give page one with rows 1-7 in slots 1-7, and page two with rows 8 and 9 in slots
	 * 1 and 2. Each slot's form sequence is the row's seqNo parsed as an int, so a non-numeric
	 * seqNo throws.
	 */
	private ArrayList<Pnd2AttachRepDTO> prepareDetReport(ArrayList<Pnd2DetTaxRepDTO>pPnd2DetTaxRepListDTO)throws Exception{
		
		ArrayList<Pnd2AttachRepDTO> pnd2AttachRepListDTO = new ArrayList<Pnd2AttachRepDTO>();
		Pnd2AttachRepDTO pnd2AttachRepDTO = new Pnd2AttachRepDTO();
		
		Double totalPaidAmt = 0.00;
		Double totalTaxAmt = 0.00;
			
		String  totalPaidAmtStr = "";
		String  totalTaxAmtStr = "";
			
		for (Pnd2DetTaxRepDTO pnd2DetTaxRepDTO : pPnd2DetTaxRepListDTO) {
			// Amounts arrive grouped with commas from retrieveDetReport, so the commas are removed
			// before Tools.parseDouble.
			String paidAmt = Tools.removeComma(Tools.chkNullToZero(pnd2DetTaxRepDTO.getPaidAmt()));   
			String taxAmt = Tools.removeComma(Tools.chkNullToZero(pnd2DetTaxRepDTO.getTaxAmt()));
			totalPaidAmt = totalPaidAmt + Tools.parseDouble(paidAmt);
		 	totalTaxAmt = totalTaxAmt + Tools.parseDouble(taxAmt);
		}
			totalPaidAmtStr=Tools.dtoa(Tools.chkNullToZero(String.valueOf(totalPaidAmt)),"###,###,##0.00");
			totalTaxAmtStr=Tools.dtoa(Tools.chkNullToZero(String.valueOf(totalTaxAmt)),"###,###,##0.00");

			int formSeq = 0;
			int pageSeq = 0;
			int pageNo = 1;
			int pageCount = 0;
		
			pnd2AttachRepDTO = new Pnd2AttachRepDTO();
			for (Pnd2DetTaxRepDTO pnd2DetTaxRepDTO : pPnd2DetTaxRepListDTO) {
				formSeq = Integer.parseInt(pnd2DetTaxRepDTO.getSeqNo());
				
					if (pageSeq >= NUMBER_ROWS_OF_PAGE) {
						pageSeq = 0;
						pageNo++;
						
						// The page total is rebuilt from only the seven slot amounts of the page
						// being closed. Each amount passes through chkNullToZero and comma removal
						// before parsing.
						totalPaidAmt =  Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getPaidAmt1())));
						totalPaidAmt = totalPaidAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getPaidAmt2())));
						totalPaidAmt = totalPaidAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getPaidAmt3())));
						totalPaidAmt = totalPaidAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getPaidAmt4())));
						totalPaidAmt = totalPaidAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getPaidAmt5())));
						totalPaidAmt = totalPaidAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getPaidAmt6())));
						totalPaidAmt = totalPaidAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getPaidAmt7())));												
						
						totalTaxAmt = Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getTaxAmt1())));					
						totalTaxAmt = totalTaxAmt+ Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getTaxAmt2())));
						totalTaxAmt = totalTaxAmt+ Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getTaxAmt3())));
						totalTaxAmt = totalTaxAmt+ Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getTaxAmt4())));
						totalTaxAmt = totalTaxAmt+ Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getTaxAmt5())));
						totalTaxAmt = totalTaxAmt+ Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getTaxAmt6())));
						totalTaxAmt = totalTaxAmt+ Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getTaxAmt7())));					
						
						totalPaidAmtStr=Tools.dtoa(Tools.chkNullToZero(String.valueOf(totalPaidAmt)),"###,###,##0.00");
						totalTaxAmtStr=Tools.dtoa(Tools.chkNullToZero(String.valueOf(totalTaxAmt)),"###,###,##0.00");
						pnd2AttachRepDTO.setTotalTaxAmt(totalTaxAmtStr);
						pnd2AttachRepDTO.setTotalPaidAmt(totalPaidAmtStr);
						// The closed page is added before a new DTO is started. The row that
						// caused the break goes into slot 1 of the new page, since pageSeq was
						// just reset and pageSeq+1 is 1.
						pnd2AttachRepListDTO.add(pnd2AttachRepDTO);	
						
						pnd2AttachRepDTO = new Pnd2AttachRepDTO();					
						pnd2AttachRepDTO = pnd2DetTaxRepToPnd2AttachRep(pnd2AttachRepDTO, pnd2DetTaxRepDTO, pageSeq+1, formSeq);						
					} else {
						pnd2AttachRepDTO = pnd2DetTaxRepToPnd2AttachRep(pnd2AttachRepDTO, pnd2DetTaxRepDTO, pageSeq+1, formSeq);
					}	
				// Counted after placement, so when the eighth row arrives pageSeq is already 7 and
				// the break happens before that row is placed.
				pageSeq ++;
			}
			//add page sum
			if (!pnd2AttachRepDTO.getNid().equals("")) {
				// The last page is never closed inside the loop, so it is summed and added here.
				// The mapping sets the master nid on every page it writes to, so the check on an
				// empty nid leaves out a page that received no row.
				totalPaidAmt =  Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getPaidAmt1())));
				totalPaidAmt = totalPaidAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getPaidAmt2())));
				totalPaidAmt = totalPaidAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getPaidAmt3())));
				totalPaidAmt = totalPaidAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getPaidAmt4())));
				totalPaidAmt = totalPaidAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getPaidAmt5())));
				totalPaidAmt = totalPaidAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getPaidAmt6())));
				totalPaidAmt = totalPaidAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getPaidAmt7())));												
				
				totalTaxAmt = Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getTaxAmt1())));					
				totalTaxAmt = totalTaxAmt+ Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getTaxAmt2())));
				totalTaxAmt = totalTaxAmt+ Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getTaxAmt3())));
				totalTaxAmt = totalTaxAmt+ Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getTaxAmt4())));
				totalTaxAmt = totalTaxAmt+ Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getTaxAmt5())));
				totalTaxAmt = totalTaxAmt+ Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getTaxAmt6())));
				totalTaxAmt = totalTaxAmt+ Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getTaxAmt7())));					
				
				totalPaidAmtStr=Tools.dtoa(Tools.chkNullToZero(String.valueOf(totalPaidAmt)),"###,###,##0.00");
				totalTaxAmtStr=Tools.dtoa(Tools.chkNullToZero(String.valueOf(totalTaxAmt)),"###,###,##0.00");
				pnd2AttachRepDTO.setTotalTaxAmt(totalTaxAmtStr);
				pnd2AttachRepDTO.setTotalPaidAmt(totalPaidAmtStr);
				pnd2AttachRepListDTO.add(pnd2AttachRepDTO);				
			}
		return pnd2AttachRepListDTO;
		
	}
	
	/**
	 * Writes one tax row into slot seqNo (1 to 7) of the given page DTO and returns that same
	 * object, so the caller's reference stays valid. The form sequence is formatted with ###,##0,
	 * and the row's income type goes into the slot's IncTypePnd field. Nid and branch are set
	 * again on every call. A seqNo outside 1 to 7 matches no case, so only nid and branch change.
	 */
	private Pnd2AttachRepDTO pnd2DetTaxRepToPnd2AttachRep(Pnd2AttachRepDTO pPnd2AttachRepDTO, Pnd2DetTaxRepDTO pnd2DetTaxRepDTO, int seqNo, int formSeq)throws Exception{
		Pnd2AttachRepDTO pnd2AttachRepDTO = new Pnd2AttachRepDTO();
		pnd2AttachRepDTO = pPnd2AttachRepDTO;
		
		pnd2AttachRepDTO.setNid(pnd2DetTaxRepDTO.getNid());
		pnd2AttachRepDTO.setBranchNo(pnd2DetTaxRepDTO.getBranchNo());		
		
		switch(seqNo){
			case 1:
				pnd2AttachRepDTO.setSeqNo1(Tools.dtoa(Tools.chkNullToZero(String.valueOf(formSeq)),"###,##0"));
				pnd2AttachRepDTO.setNidWhld1(pnd2DetTaxRepDTO.getNidWhld());
				pnd2AttachRepDTO.setAccNo1(pnd2DetTaxRepDTO.getAccNo());
				pnd2AttachRepDTO.setTitleDescWhld1(pnd2DetTaxRepDTO.getTitleDescWhld());
				pnd2AttachRepDTO.setFnameWhld1(pnd2DetTaxRepDTO.getFnameWhld());
				pnd2AttachRepDTO.setSnameWhld1(pnd2DetTaxRepDTO.getSnameWhld());					
				pnd2AttachRepDTO.setPaidDate1(pnd2DetTaxRepDTO.getPaidDate());
				pnd2AttachRepDTO.setTaxRate1(pnd2DetTaxRepDTO.getTaxRate());
				pnd2AttachRepDTO.setPaidAmt1(pnd2DetTaxRepDTO.getPaidAmt());
				pnd2AttachRepDTO.setTaxAmt1(pnd2DetTaxRepDTO.getTaxAmt());									
				pnd2AttachRepDTO.setPayCon1(pnd2DetTaxRepDTO.getPayCon());
				pnd2AttachRepDTO.setIncTypePnd1(pnd2DetTaxRepDTO.getIncTypePnd2());
				break;
			case 2:
				pnd2AttachRepDTO.setSeqNo2(Tools.dtoa(Tools.chkNullToZero(String.valueOf(formSeq)),"###,##0"));
				pnd2AttachRepDTO.setNidWhld2(pnd2DetTaxRepDTO.getNidWhld());
				pnd2AttachRepDTO.setAccNo2(pnd2DetTaxRepDTO.getAccNo());
				pnd2AttachRepDTO.setTitleDescWhld2(pnd2DetTaxRepDTO.getTitleDescWhld());
				pnd2AttachRepDTO.setFnameWhld2(pnd2DetTaxRepDTO.getFnameWhld());
				pnd2AttachRepDTO.setSnameWhld2(pnd2DetTaxRepDTO.getSnameWhld());					
				pnd2AttachRepDTO.setPaidDate2(pnd2DetTaxRepDTO.getPaidDate());
				pnd2AttachRepDTO.setTaxRate2(pnd2DetTaxRepDTO.getTaxRate());
				pnd2AttachRepDTO.setPaidAmt2(pnd2DetTaxRepDTO.getPaidAmt());
				pnd2AttachRepDTO.setTaxAmt2(pnd2DetTaxRepDTO.getTaxAmt());									
				pnd2AttachRepDTO.setPayCon2(pnd2DetTaxRepDTO.getPayCon());
				pnd2AttachRepDTO.setIncTypePnd2(pnd2DetTaxRepDTO.getIncTypePnd2());
				break;
			case 3:
				pnd2AttachRepDTO.setSeqNo3(Tools.dtoa(Tools.chkNullToZero(String.valueOf(formSeq)),"###,##0"));
				pnd2AttachRepDTO.setNidWhld3(pnd2DetTaxRepDTO.getNidWhld());
				pnd2AttachRepDTO.setAccNo3(pnd2DetTaxRepDTO.getAccNo());
				pnd2AttachRepDTO.setTitleDescWhld3(pnd2DetTaxRepDTO.getTitleDescWhld());
				pnd2AttachRepDTO.setFnameWhld3(pnd2DetTaxRepDTO.getFnameWhld());
				pnd2AttachRepDTO.setSnameWhld3(pnd2DetTaxRepDTO.getSnameWhld());					
				pnd2AttachRepDTO.setPaidDate3(pnd2DetTaxRepDTO.getPaidDate());
				pnd2AttachRepDTO.setTaxRate3(pnd2DetTaxRepDTO.getTaxRate());
				pnd2AttachRepDTO.setPaidAmt3(pnd2DetTaxRepDTO.getPaidAmt());
				pnd2AttachRepDTO.setTaxAmt3(pnd2DetTaxRepDTO.getTaxAmt());									
				pnd2AttachRepDTO.setPayCon3(pnd2DetTaxRepDTO.getPayCon());
				pnd2AttachRepDTO.setIncTypePnd3(pnd2DetTaxRepDTO.getIncTypePnd2());
				break;
			case 4:
				pnd2AttachRepDTO.setSeqNo4(Tools.dtoa(Tools.chkNullToZero(String.valueOf(formSeq)),"###,##0"));
				pnd2AttachRepDTO.setNidWhld4(pnd2DetTaxRepDTO.getNidWhld());
				pnd2AttachRepDTO.setAccNo4(pnd2DetTaxRepDTO.getAccNo());
				pnd2AttachRepDTO.setTitleDescWhld4(pnd2DetTaxRepDTO.getTitleDescWhld());
				pnd2AttachRepDTO.setFnameWhld4(pnd2DetTaxRepDTO.getFnameWhld());
				pnd2AttachRepDTO.setSnameWhld4(pnd2DetTaxRepDTO.getSnameWhld());					
				pnd2AttachRepDTO.setPaidDate4(pnd2DetTaxRepDTO.getPaidDate());
				pnd2AttachRepDTO.setTaxRate4(pnd2DetTaxRepDTO.getTaxRate());
				pnd2AttachRepDTO.setPaidAmt4(pnd2DetTaxRepDTO.getPaidAmt());
				pnd2AttachRepDTO.setTaxAmt4(pnd2DetTaxRepDTO.getTaxAmt());									
				pnd2AttachRepDTO.setPayCon4(pnd2DetTaxRepDTO.getPayCon());
				pnd2AttachRepDTO.setIncTypePnd4(pnd2DetTaxRepDTO.getIncTypePnd2());
				break;
			case 5:
				pnd2AttachRepDTO.setSeqNo5(Tools.dtoa(Tools.chkNullToZero(String.valueOf(formSeq)),"###,##0"));
				pnd2AttachRepDTO.setNidWhld5(pnd2DetTaxRepDTO.getNidWhld());
				pnd2AttachRepDTO.setAccNo5(pnd2DetTaxRepDTO.getAccNo());
				pnd2AttachRepDTO.setTitleDescWhld5(pnd2DetTaxRepDTO.getTitleDescWhld());
				pnd2AttachRepDTO.setFnameWhld5(pnd2DetTaxRepDTO.getFnameWhld());
				pnd2AttachRepDTO.setSnameWhld5(pnd2DetTaxRepDTO.getSnameWhld());					
				pnd2AttachRepDTO.setPaidDate5(pnd2DetTaxRepDTO.getPaidDate());
				pnd2AttachRepDTO.setTaxRate5(pnd2DetTaxRepDTO.getTaxRate());
				pnd2AttachRepDTO.setPaidAmt5(pnd2DetTaxRepDTO.getPaidAmt());
				pnd2AttachRepDTO.setTaxAmt5(pnd2DetTaxRepDTO.getTaxAmt());									
				pnd2AttachRepDTO.setPayCon5(pnd2DetTaxRepDTO.getPayCon());
				pnd2AttachRepDTO.setIncTypePnd5(pnd2DetTaxRepDTO.getIncTypePnd2());
				break;
			case 6:
				pnd2AttachRepDTO.setSeqNo6(Tools.dtoa(Tools.chkNullToZero(String.valueOf(formSeq)),"###,##0"));
				pnd2AttachRepDTO.setNidWhld6(pnd2DetTaxRepDTO.getNidWhld());
				pnd2AttachRepDTO.setAccNo6(pnd2DetTaxRepDTO.getAccNo());
				pnd2AttachRepDTO.setTitleDescWhld6(pnd2DetTaxRepDTO.getTitleDescWhld());
				pnd2AttachRepDTO.setFnameWhld6(pnd2DetTaxRepDTO.getFnameWhld());
				pnd2AttachRepDTO.setSnameWhld6(pnd2DetTaxRepDTO.getSnameWhld());					
				pnd2AttachRepDTO.setPaidDate6(pnd2DetTaxRepDTO.getPaidDate());
				pnd2AttachRepDTO.setTaxRate6(pnd2DetTaxRepDTO.getTaxRate());
				pnd2AttachRepDTO.setPaidAmt6(pnd2DetTaxRepDTO.getPaidAmt());
				pnd2AttachRepDTO.setTaxAmt6(pnd2DetTaxRepDTO.getTaxAmt());									
				pnd2AttachRepDTO.setPayCon6(pnd2DetTaxRepDTO.getPayCon());
				pnd2AttachRepDTO.setIncTypePnd6(pnd2DetTaxRepDTO.getIncTypePnd2());
				break;	
			case 7:
				pnd2AttachRepDTO.setSeqNo7(Tools.dtoa(Tools.chkNullToZero(String.valueOf(formSeq)),"###,##0"));
				pnd2AttachRepDTO.setNidWhld7(pnd2DetTaxRepDTO.getNidWhld());
				pnd2AttachRepDTO.setAccNo7(pnd2DetTaxRepDTO.getAccNo());
				pnd2AttachRepDTO.setTitleDescWhld7(pnd2DetTaxRepDTO.getTitleDescWhld());
				pnd2AttachRepDTO.setFnameWhld7(pnd2DetTaxRepDTO.getFnameWhld());
				pnd2AttachRepDTO.setSnameWhld7(pnd2DetTaxRepDTO.getSnameWhld());					
				pnd2AttachRepDTO.setPaidDate7(pnd2DetTaxRepDTO.getPaidDate());
				pnd2AttachRepDTO.setTaxRate7(pnd2DetTaxRepDTO.getTaxRate());
				pnd2AttachRepDTO.setPaidAmt7(pnd2DetTaxRepDTO.getPaidAmt());
				pnd2AttachRepDTO.setTaxAmt7(pnd2DetTaxRepDTO.getTaxAmt());									
				pnd2AttachRepDTO.setPayCon7(pnd2DetTaxRepDTO.getPayCon());
				pnd2AttachRepDTO.setIncTypePnd7(pnd2DetTaxRepDTO.getIncTypePnd2());
				break;			
			
		}
		return pnd2AttachRepDTO;
	}
	
	
	
	//check refDocNo
	public GetRefDocNoResponseDTO preparePrintReport()throws Exception{
		// Uses the MAS file's bare name as the key for both ReportFunctionService checks, so it
		// needs masFile set by CSV construction. When the online flag is set and the file is
		// recorded as sent, the result comes from the web service, using the first master row's
		// nid, form type, tax year and month. When online but not sent, the new empty response is
		// returned unchanged. When offline, refDocNo is set to "" and certErrorStatus to "0".
		GetRefDocNoResponseDTO ret = new GetRefDocNoResponseDTO();
		
		if (ReportFunctionService.getOnlineFlag(new File(masFile).getName())) {
			if (ReportFunctionService.checkSentFile(new File(masFile).getName())) {
				Pnd2MasBean mas = (Pnd2MasBean)masList.get(0);
				ret = CallWebService.getSvsRefDocNo(new File(masFile).getName(), mas.getNid(), pndType, mas.getFormType(), 
																mas.getTaxYear(), mas.getTaxMonth());
			}
		}else{
			ret.setRefDocNo("");
			ret.setCertErrorStatus("0");
		}

		return ret;
	}
	
	/**
	 * Flattens only the first header DTO into a PndDto, so the returned list has one element, or
	 * none for empty input. It copies name and address and splits a five-character postal code
	 * into five single characters. The form type is normalised: "0", "00", "000" and "0000" all
	 * become "0". With "0" or an empty form type the submit number is cleared, so form type "000"
	 * gives incdForm "0" and submitNo "".
	 */
	public ArrayList<PndDto> getMas(ArrayList<Pnd2MasRepDTO> masList) {
		ArrayList<PndDto> list = new ArrayList<PndDto>();

		PndDto dto = new PndDto();

		if (masList.size() > 0) {
			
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

			String postalCode = masList.get(0).getPostalCode();
			if (postalCode.length() == 5) {
				dto.setPostalCode1(postalCode.substring(0, 1));
				dto.setPostalCode2(postalCode.substring(1, 2));
				dto.setPostalCode3(postalCode.substring(2, 3));
				dto.setPostalCode4(postalCode.substring(3, 4));
				dto.setPostalCode5(postalCode.substring(4, 5));
			}

			String incdForm = masList.get(0).getFormType();
			String submitNo = masList.get(0).getSubmitNo();
			if (incdForm.equals("0") || incdForm.equals("00")
					|| incdForm.equals("000") || incdForm.equals("0000"))
				incdForm = "0";
			if (incdForm.equals("0") || incdForm.equals(""))
				submitNo = "";
			dto.setIncdForm(incdForm);
			dto.setSubmitNo(submitNo);
			
			
			// Form detail is fixed at "2", and the four case and attachment counts are always sent
			// empty.
			String formDetail = "2";
			String noOfCaseElec ="";
			String noOfAttchElec = "";
			String noOfCase = "";
			String noOfAttch = "";
			dto.setFormDetail(formDetail);
			dto.setNoOfCaseElec(noOfCaseElec);
			dto.setNoOfAttchElec(noOfAttchElec);
			dto.setNoOfCase(noOfCase);
			dto.setNoOfAttch(noOfAttch);

			// Values were grouped in prepareMasReport, so commas are removed and each value is
			// formatted again with the shorter #,##0 or #,##0.00 pattern. Slots 1 to 5 follow the
			// income types 403N, 404A, 404B, 404G and 404T in that order. Slot 6 holds the totals,
			// taxAmt7 the surcharge and taxAmt8 the gross total tax.
			String numItem1 = Tools.dtoa(masList.get(0).getNum403N().replaceAll(",", ""), "#,##0");
			String paidAmt1 = Tools.dtoa(masList.get(0).getPaid403NAmt().replaceAll(",", ""), "#,##0.00");
			String taxAmt1 = Tools.dtoa(masList.get(0).getTax403NAmt().replaceAll(",", ""), "#,##0.00");

			String numItem2 = Tools.dtoa(masList.get(0).getNum404A().replaceAll(",", ""), "#,##0");
			String paidAmt2 = Tools.dtoa(masList.get(0).getPaid404AAmt().replaceAll(",", ""), "#,##0.00");
			String taxAmt2 = Tools.dtoa(masList.get(0).getTax404AAmt().replaceAll(",", ""), "#,##0.00");

			String numItem3 = Tools.dtoa(masList.get(0).getNum404B().replaceAll(",", ""), "#,##0");
			String paidAmt3 = Tools.dtoa(masList.get(0).getPaid404BAmt().replaceAll(",", ""), "#,##0.00");
			String taxAmt3 = Tools.dtoa(masList.get(0).getTax404BAmt().replaceAll(",", ""), "#,##0.00");

			String numItem4 = Tools.dtoa(masList.get(0).getNum404G().replaceAll(",", ""), "#,##0");
			String paidAmt4 = Tools.dtoa(masList.get(0).getPaid404GAmt().replaceAll(",", ""), "#,##0.00");
			String taxAmt4 = Tools.dtoa(masList.get(0).getTax404GAmt().replaceAll(",", ""), "#,##0.00");

			String numItem5 = Tools.dtoa(masList.get(0).getNum404T().replaceAll(",", ""), "#,##0");
			String paidAmt5 = Tools.dtoa(masList.get(0).getPaid404TAmt().replaceAll(",", ""), "#,##0.00");
			String taxAmt5 = Tools.dtoa(masList.get(0).getTax404TAmt().replaceAll(",", ""), "#,##0.00");

			String numItem6 = Tools.dtoa(masList.get(0).getTotalNum().replaceAll(",", ""), "#,##0");
			String paidAmt6 = Tools.dtoa(masList.get(0).getTotalpaidAmt().replaceAll(",", ""), "#,##0.00");
			String taxAmt6 = Tools.dtoa(masList.get(0).getTotalTaxAmt().replaceAll(",", ""), "#,##0.00");
			String taxAmt7 = Tools.dtoa(masList.get(0).getSurAmt().replaceAll(",", ""), "#,##0.00");
			String taxAmt8 = Tools.dtoa(masList.get(0).getGrossTotalTaxAmt().replaceAll(",", ""), "#,##0.00");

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
	 * Expands every attachment page into up to seven PndDto rows. It asks getDetTax for slot k of
	 * page i in slot order and drops the nulls returned for empty slots, so the output keeps
	 * page-then-slot order. If an exception escapes, it is printed and the rows collected so far
	 * are returned.
	 */
	public ArrayList<PndDto> getDet(ArrayList<Pnd2AttachRepDTO> detList) {
		ArrayList<PndDto> list = new ArrayList<PndDto>();
		PndDto dto = null;
		try {
		if (detList.size() > 0) {
				for (int i = 0; i < detList.size(); i++) {
					for (int k = 1; k<=NUMBER_ROWS_OF_PAGE;k++) {
						dto = getDetTax(i, k, detList);
						if(dto != null)
							list.add(dto);
					}
				}
		}
		}catch(Exception ex) {
			System.out.println("PND2Report getDet :  Exception Error : "+ex);
		}
		return list;
	}

	/**
	 * Returns one PndDto for slot k (1 to 7) of page i, or null when that slot's withholdee nid is
	 * empty. pageNo is i+1, so the first page prints as "1". The slot's fields are copied, and the
	 * nid and account number are split into single characters. Branch digits, refSeqNo, seqNo and
	 * incTypeDesc stay empty strings. Any exception, such as a null nid in the slot, is printed,
	 * and dto1 is returned as it stood: null if the failure came before it was created.
	 */
	public PndDto getDetTax(int i, int k, ArrayList<Pnd2AttachRepDTO> detList) {
		ArrayList<PndDto> list1 = new ArrayList<PndDto>();
		PndDto dto1 = null;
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

		String taxRate = "";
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

		String accountNo = "";
		String accountNo1 = "";
		String accountNo2 = "";
		String accountNo3 = "";
		String accountNo4 = "";
		String accountNo5 = "";
		String accountNo6 = "";
		String accountNo7 = "";
		String accountNo8 = "";
		String accountNo9 = "";
		String accountNo10 = "";
		String accountNo11 = "";
		String accountNo12 = "";
		String accountNo13 = "";
		String accountNo14 = "";
		String accountNo15 = "";
		String tmp = "";


		pageNo = String.valueOf(i + 1);
		if (k==1) tmp = detList.get(i).getNidWhld1();
		else if (k==2) tmp = detList.get(i).getNidWhld2();
		else if (k==3) tmp = detList.get(i).getNidWhld3();
		else if (k==4) tmp = detList.get(i).getNidWhld4();
		else if (k==5) tmp = detList.get(i).getNidWhld5();
		else if (k==6) tmp = detList.get(i).getNidWhld6();
		else if (k==7) tmp = detList.get(i).getNidWhld7();
		
		// An empty nid is treated as an unused slot, so no PndDto is built and null is returned.
		if(!tmp.equals("")) {
			if (k==1) {
					formSeq = detList.get(i).getSeqNo1();
					titleCode = detList.get(i).getTitleDescWhld1();
					firstName = detList.get(i).getFnameWhld1();
					surName = detList.get(i).getSnameWhld1();					
					nidWhld = detList.get(i).getNidWhld1();				
					accountNo = detList.get(i).getAccNo1();									
					paidDate = detList.get(i).getPaidDate1();
					incType = detList.get(i).getIncTypePnd1();
					taxRate = detList.get(i).getTaxRate1();
					paidAmt = detList.get(i).getPaidAmt1();
					taxAmt = detList.get(i).getTaxAmt1();									
					paycon = detList.get(i).getPayCon1();
				} else if (k==2) {
					formSeq = detList.get(i).getSeqNo2();
					titleCode = detList.get(i).getTitleDescWhld2();
					firstName = detList.get(i).getFnameWhld2();
					surName = detList.get(i).getSnameWhld2();					
					nidWhld = detList.get(i).getNidWhld2();				
					accountNo = detList.get(i).getAccNo2();									
					paidDate = detList.get(i).getPaidDate2();
					incType = detList.get(i).getIncTypePnd2();
					taxRate = detList.get(i).getTaxRate2();
					paidAmt = detList.get(i).getPaidAmt2();
					taxAmt = detList.get(i).getTaxAmt2();									
					paycon = detList.get(i).getPayCon2();
				}
				else if (k==3) {
					formSeq = detList.get(i).getSeqNo3();
					titleCode = detList.get(i).getTitleDescWhld3();
					firstName = detList.get(i).getFnameWhld3();
					surName = detList.get(i).getSnameWhld3();					
					nidWhld = detList.get(i).getNidWhld3();				
					accountNo = detList.get(i).getAccNo3();									
					paidDate = detList.get(i).getPaidDate3();
					incType = detList.get(i).getIncTypePnd3();
					taxRate = detList.get(i).getTaxRate3();
					paidAmt = detList.get(i).getPaidAmt3();
					taxAmt = detList.get(i).getTaxAmt3();									
					paycon = detList.get(i).getPayCon3();
				}
				else if (k==4) {
					formSeq = detList.get(i).getSeqNo4();
					titleCode = detList.get(i).getTitleDescWhld4();
					firstName = detList.get(i).getFnameWhld4();
					surName = detList.get(i).getSnameWhld4();					
					nidWhld = detList.get(i).getNidWhld4();				
					accountNo = detList.get(i).getAccNo4();									
					paidDate = detList.get(i).getPaidDate4();
					incType = detList.get(i).getIncTypePnd4();
					taxRate = detList.get(i).getTaxRate4();
					paidAmt = detList.get(i).getPaidAmt4();
					taxAmt = detList.get(i).getTaxAmt4();									
					paycon = detList.get(i).getPayCon4();
				}
				else if (k==5) {
					formSeq = detList.get(i).getSeqNo5();
					titleCode = detList.get(i).getTitleDescWhld5();
					firstName = detList.get(i).getFnameWhld5();
					surName = detList.get(i).getSnameWhld5();					
					nidWhld = detList.get(i).getNidWhld5();				
					accountNo = detList.get(i).getAccNo5();									
					paidDate = detList.get(i).getPaidDate5();
					incType = detList.get(i).getIncTypePnd5();
					taxRate = detList.get(i).getTaxRate5();
					paidAmt = detList.get(i).getPaidAmt5();
					taxAmt = detList.get(i).getTaxAmt5();									
					paycon = detList.get(i).getPayCon5();
				}
				else if (k==6) {
					formSeq = detList.get(i).getSeqNo6();
					titleCode = detList.get(i).getTitleDescWhld6();
					firstName = detList.get(i).getFnameWhld6();
					surName = detList.get(i).getSnameWhld6();					
					nidWhld = detList.get(i).getNidWhld6();				
					accountNo = detList.get(i).getAccNo6();									
					paidDate = detList.get(i).getPaidDate6();
					incType = detList.get(i).getIncTypePnd6();
					taxRate = detList.get(i).getTaxRate6();
					paidAmt = detList.get(i).getPaidAmt6();
					taxAmt = detList.get(i).getTaxAmt6();									
					paycon = detList.get(i).getPayCon6();
				}
				else if (k==7) {
					formSeq = detList.get(i).getSeqNo7();
					titleCode = detList.get(i).getTitleDescWhld7();
					firstName = detList.get(i).getFnameWhld7();
					surName = detList.get(i).getSnameWhld7();					
					nidWhld = detList.get(i).getNidWhld7();				
					accountNo = detList.get(i).getAccNo7();									
					paidDate = detList.get(i).getPaidDate7();
					incType = detList.get(i).getIncTypePnd7();
					taxRate = detList.get(i).getTaxRate7();
					paidAmt = detList.get(i).getPaidAmt7();
					taxAmt = detList.get(i).getTaxAmt7();									
					paycon = detList.get(i).getPayCon7();
				}
				// Only a nid of exactly 13 characters is split into nid1 to nid13. Any other
				// length leaves all thirteen empty.
				if (nidWhld.length() == 13) {
					nid1 = nidWhld.substring(0, 1);
					nid2 = nidWhld.substring(1, 2);
					nid3 = nidWhld.substring(2, 3);
					nid4 = nidWhld.substring(3, 4);
					nid5 = nidWhld.substring(4, 5);
					nid6 = nidWhld.substring(5, 6);
					nid7 = nidWhld.substring(6, 7);
					nid8 = nidWhld.substring(7, 8);
					nid9 = nidWhld.substring(8, 9);
					nid10 = nidWhld.substring(9, 10);
					nid11 = nidWhld.substring(10, 11);
					nid12 = nidWhld.substring(11, 12);
					nid13 = nidWhld.substring(12, 13);
				}
				int len;
				// The account number is split one character per field for up to 15 characters. For
				// example, "12345" fills accountNo1 to accountNo5 and leaves 6 to 15 empty.
				// Characters past the fifteenth are not copied anywhere.
				if (!accountNo.equals("")) {
					len = accountNo.length();
					for (int ii = 1; ii <= len; ii++) {
						if (ii == 1) {
							accountNo1 = accountNo.substring(0, 1);
						}else if (ii == 2) {
							accountNo2 = accountNo.substring(1, 2);
						}else if (ii == 3) {
							accountNo3 = accountNo.substring(2, 3);
						}else if (ii == 4) {
							accountNo4 = accountNo.substring(3, 4);
						}else if (ii == 5) {
							accountNo5 = accountNo.substring(4, 5);
						}else if (ii == 6) {
							accountNo6 = accountNo.substring(5, 6);
						}else if (ii == 7) {
							accountNo7 = accountNo.substring(6, 7);
						}else if (ii == 8) {
							accountNo8 = accountNo.substring(7, 8);
						}else if (ii == 9) {
							accountNo9 = accountNo.substring(8, 9);
						}else if (ii == 10) {
							accountNo10 = accountNo.substring(9, 10);
						}else if (ii == 11) {
							accountNo11 = accountNo.substring(10, 11);
						}else if (ii == 12) {
							accountNo12 = accountNo.substring(11, 12);
						}else if (ii == 13) {
							accountNo13 = accountNo.substring(12, 13);
						}else if (ii == 14) {
							accountNo14 = accountNo.substring(13, 14);
						}else if (ii == 15) {
							accountNo15 = accountNo.substring(14, 15);
						}
					}
				}
				// Name parts are joined with single spaces and no trimming, so an empty title
				// leaves a leading space.
				fullName = titleCode + " " + firstName + " " + surName;
				dto1 = new PndDto();
				dto1.setFormSeq(formSeq);
				dto1.setRefSeqNo(refSeqNo);
				dto1.setSeqNo(seqNo);
				dto1.setPageNo(pageNo);
				dto1.setNid1(nid1);
				dto1.setNid2(nid2);
				dto1.setNid3(nid3);
				dto1.setNid4(nid4);
				dto1.setNid5(nid5);
				dto1.setNid6(nid6);
				dto1.setNid7(nid7);
				dto1.setNid8(nid8);
				dto1.setNid9(nid9);
				dto1.setNid10(nid10);
				dto1.setNid11(nid11);
				dto1.setNid12(nid12);
				dto1.setNid13(nid13);
				dto1.setBranchNo1(branchNo1);
				dto1.setBranchNo2(branchNo2);
				dto1.setBranchNo3(branchNo3);
				dto1.setBranchNo4(branchNo4);
				dto1.setBranchNo5(branchNo5);
				dto1.setBranchNo6(branchNo6);
				dto1.setBranchNo(branchNo);
				dto1.setTitleCode(titleCode);
				dto1.setFullName(fullName);
				dto1.setFirstName(firstName);
				dto1.setSurName(surName);
				dto1.setAccountNo1(accountNo1);
				dto1.setAccountNo2(accountNo2);
				dto1.setAccountNo3(accountNo3);
				dto1.setAccountNo4(accountNo4);
				dto1.setAccountNo5(accountNo5);
				dto1.setAccountNo6(accountNo6);
				dto1.setAccountNo7(accountNo7);
				dto1.setAccountNo8(accountNo8);
				dto1.setAccountNo9(accountNo9);
				dto1.setAccountNo10(accountNo10);
				dto1.setAccountNo11(accountNo11);
				dto1.setAccountNo12(accountNo12);
				dto1.setAccountNo13(accountNo13);
				dto1.setAccountNo14(accountNo14);
				dto1.setAccountNo15(accountNo15);

				dto1.setPaidDate(paidDate);
				dto1.setIncType(incType);
				dto1.setIncTypeDesc(incTypeDesc);
				dto1.setTaxRate(taxRate);
				// Amounts lose their grouping commas, so the printed row gets plain numbers:
				// "1,234.50" becomes "1234.50".
				dto1.setPaidAmt(paidAmt.replaceAll(",",""));
				dto1.setTaxAmt(taxAmt.replaceAll(",",""));
				dto1.setPaycon(paycon);
		}
		}catch(Exception ex) {
			System.out.println("PND2Report getDetTax :  Exception Error : "+ex);
		}
		return dto1;
	}	 
}
