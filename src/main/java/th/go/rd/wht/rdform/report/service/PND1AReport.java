/*
 * Builds the print data for a PND1A return. The constructor reads pipe-delimited MAS and SUM CSV
 * files into bean lists. retrieveMasReport turns the first master and its summary rows into
 * formatted header DTOs. retrieveDetReport pairs detail rows with their tax rows and packs them
 * into attachment pages of seven slots. getMas and getDet then flatten those report DTOs into
 * PndDto rows for printing, and preparePrintReport checks flags before it may fetch a reference
 * document number from a web service. The detail and tax lists must be set through their setters
 * before retrieveDetReport runs, and every retrieve and print method reads the master list loaded
 * at construction.
 */
package th.go.rd.wht.rdform.report.service;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.apache.log4j.Logger;

import th.go.rd.wht.rdform.report.dto.Pnd1AMasRepDTO;
import th.go.rd.wht.rdform.report.dto.Pnd1AttachRepDTO;
import th.go.rd.wht.rdform.report.dto.Pnd1DetTaxRepDTO;
import th.go.rd.wht.rdform.report.dto.PndDto;
import th.go.rd.wht.rdform.report.dto.RdbTitleDTO;
import th.go.rd.wht.rdform.svs.bean.Pnd1ADetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ADetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1AMasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1ASumBean;
import th.go.rd.wht.rdform.svs.bean.comparator.DetSeqNoComparator;
import th.go.rd.wht.rdform.svs.bean.comparator.DetTaxSeqNoComparator;
import th.go.rd.wht.rdform.utils.CallWebService;
import th.go.rd.wht.rdform.utils.FileUtils;
import th.go.rd.wht.rdform.utils.ResourcesFactory;
import th.go.rd.wht.rdform.utils.Tools;
import th.go.rd.wht.rdform.webservice.dto.GetRefDocNoResponseDTO;

/**
 * One instance serves one nid and one submission number, because both are fixed into the file
 * paths when the object is built; the lists it holds are shared by the retrieve, print and flatten
 * methods.
 */
public class PND1AReport {

	private static final Logger logger = Logger.getLogger(PND1AReport.class);

	/**
	 * Number of withholdee slots on one attachment page. prepareDetReport closes a page after this
	 * many rows and getDet reads slots 1 to this value, so it has to agree with the numbered slot
	 * cases in pnd1DetTaxRepToPnd1AttachRep.
	 */
	private static final int NUMBER_ROWS_OF_PAGE = 7;
	
	/**
	 * Title lookup table loaded once per instance; prepareMasReport casts each element to
	 * RdbTitleDTO and compares its title code with the master's code.
	 */
	private ArrayList titleCodeList = ReportFunctionService.getTitleName();
	
	/**
	 * Used as both the import subfolder and the file name prefix, and sent as the form type in the
	 * reference number request.
	 */
	private String pndType = "PND1A";
	
	/**
	 * Beans read from the MAS and SUM files. Element 0 of masList receives the summary list and
	 * supplies payer data to retrieveDetReport and preparePrintReport, so the file must hold at
	 * least one row.
	 */
	private ArrayList masList;
	private ArrayList sumList;
	/**
	 * Detail and tax rows for the attachment are not loaded by the constructor. setDetList and
	 * setDetTaxList must run before retrieveDetReport, which sorts the caller's own lists in
	 * place.
	 */
	private ArrayList<Pnd1ADetBean> detList;
	private ArrayList<Pnd1ADetTaxBean> detTaxList;
	/**
	 * Full MAS path; preparePrintReport uses only its file name as the key for the online and sent
	 * checks and for the web service call.
	 */
	private String masFile;

	public ArrayList<Pnd1ADetBean> getDetList() {
		return detList;
	}

	public void setDetList(ArrayList<Pnd1ADetBean> detList) {
		this.detList = detList;
	}

	public ArrayList<Pnd1ADetTaxBean> getDetTaxList() {
		return detTaxList;
	}

	public void setDetTaxList(ArrayList<Pnd1ADetTaxBean> detTaxList) {
		this.detTaxList = detTaxList;
	}

	public String getMasFile() {
		return masFile;
	}

	/**
	 * Lets callers supply the path when the constructor did not build one, which happens for every
	 * fileType other than csv.
	 */
	public void setMasFile(String masFile) {
		this.masFile = masFile;
	}

	/**
	 * Only a fileType of csv, in any letter case, loads data. Any other type leaves masFile,
	 * masList and sumList null, so the retrieve methods fail inside their catch blocks and return
	 * null. The paths take the form <import path>/PND1A/PND1A_MAS_<nid>_<noOfSend>.csv, and the
	 * same with _SUM_ for the summary file.
	 */
	public PND1AReport(String fileType, String nid, String noOfSend) throws Exception {
		
		ResourcesFactory config = new ResourcesFactory("config/config.xml");

		String sumFile = "";

		if (fileType.equalsIgnoreCase("csv")) {
			
			this.masFile = config.getPathImportCSV() + File.separator + pndType + File.separator + pndType + "_MAS_" + nid + "_" + noOfSend + ".csv";
			sumFile = config.getPathImportCSV() + File.separator + pndType + File.separator + pndType + "_SUM_" + nid + "_" + noOfSend + ".csv";

			this.masList = FileUtils.readTextDelimitedtoArrayList(this.masFile, "\\|");
			this.sumList = FileUtils.readTextDelimitedtoArrayList(sumFile, "\\|");
		}

	}

	/**
	 * Attaches the whole SUM list to the first master bean and then formats it. Any exception,
	 * including a null or empty masList, is printed and null is returned, so callers must handle
	 * null as well as an empty list.
	 */
	public ArrayList<Pnd1AMasRepDTO> retrieveMasReport() {

		ArrayList<Pnd1AMasRepDTO> pnd1AMasRepList = null;
	
		try {
			
			// Create Summary List Bean & Map to MasBean Obj.
			((Pnd1AMasBean)this.masList.get(0)).setPnd1ASumList(this.sumList);

			pnd1AMasRepList = prepareMasReport(this.masList);
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return pnd1AMasRepList;
	}

	/**
	 * Builds one header DTO per master bean, but only for beans whose summary list is non-empty,
	 * because the add sits inside that branch. A null or empty input returns null rather than an
	 * empty list.
	 */
	private ArrayList<Pnd1AMasRepDTO> prepareMasReport(ArrayList<Pnd1AMasBean> MasListDTO) throws Exception {

		ArrayList<Pnd1AMasRepDTO> pnd1AMasRepListDTO = new ArrayList<Pnd1AMasRepDTO>();
		ArrayList<Pnd1ASumBean> pnd1ASumListDTO = new ArrayList<Pnd1ASumBean>();

		if (MasListDTO != null && MasListDTO.size() > 0) {

			Iterator<Pnd1AMasBean> itMas = MasListDTO.iterator();

			while (itMas.hasNext()) {
				
			    Pnd1AMasRepDTO pnd1AMasRepDTO = new Pnd1AMasRepDTO();

			    Pnd1AMasBean pnd1AMasDTO = itMas.next();

			    pnd1ASumListDTO = pnd1AMasDTO.getPnd1ASumList();
			    
			    // *** Begin: Set Main Info *** //
			    pnd1AMasRepDTO.setNid(pnd1AMasDTO.getNid());
			    pnd1AMasRepDTO.setBranchNo(pnd1AMasDTO.getBranchNo());
			    
			    boolean notFound = true;
			    String titleDesc = "";
			    
			    // Linear scan that stops at the first title whose code equals the master's code.
			    // If nothing matches, titleDesc stays empty.
			    for (int i=0; i<titleCodeList.size()&&notFound; i++) {
			    	
			    	RdbTitleDTO rdbTitleDTO = (RdbTitleDTO)titleCodeList.get(i);
			    	if (rdbTitleDTO.getTitleCode().equals(pnd1AMasDTO.getTitleCode())) {
			    		titleDesc = rdbTitleDTO.getDescription();
			    		notFound = false;
			    	}
			    }
			    
			    // With no title match the text starts with a space: "" trimmed, then " First",
			    // then " Last" gives " First Last". A sender role of 2, in any case, appends a
			    // fixed Thai phrase after the surname.
			    pnd1AMasRepDTO.setFullName(titleDesc.trim().concat(" "+pnd1AMasDTO.getFirstName()) + " " + pnd1AMasDTO.getSurName() + (pnd1AMasDTO.getSenderRole().equalsIgnoreCase("2") ? " ในฐานะผู้กระทำการแทนผู้จ่ายเงินในใบแนบ ภ.ง.ด.1ก" : ""));
			    pnd1AMasRepDTO.setBuildingName(pnd1AMasDTO.getBuildName());
			    pnd1AMasRepDTO.setVillageName(pnd1AMasDTO.getVillageName());
			    pnd1AMasRepDTO.setFloorNo(pnd1AMasDTO.getFloorNo());
			    pnd1AMasRepDTO.setRoomNo(pnd1AMasDTO.getRoomNo());
			    pnd1AMasRepDTO.setAddNo(pnd1AMasDTO.getAddNo());
			    pnd1AMasRepDTO.setMooNo(pnd1AMasDTO.getMooNo());
			    pnd1AMasRepDTO.setSoi(pnd1AMasDTO.getSoi());
			    pnd1AMasRepDTO.setYaek(pnd1AMasDTO.getYaek());
			    pnd1AMasRepDTO.setStreetName(pnd1AMasDTO.getStreetName());
			    
			    // A null or empty MOI code blanks all three area names. Otherwise the code must be
			    // at least four characters long. District and province are looked up by zeroing
			    // the tail of the same code: for 103201 the district key is 103200 and the
			    // province key is 100000.
			    if (pnd1AMasDTO.getMoiCode() == null || pnd1AMasDTO.getMoiCode().equals("")) {
			    	pnd1AMasRepDTO.setTambonName("");
			    	pnd1AMasRepDTO.setAmphorName("");
			    	pnd1AMasRepDTO.setProvinceName("");
			    } else {
			    	pnd1AMasRepDTO.setTambonName(ReportFunctionService.getMoiName(pnd1AMasDTO.getMoiCode()));
			    	pnd1AMasRepDTO.setAmphorName(ReportFunctionService.getMoiName(pnd1AMasDTO.getMoiCode().substring(0, 4) + "00"));
			    	pnd1AMasRepDTO.setProvinceName(ReportFunctionService.getMoiName(pnd1AMasDTO.getMoiCode().substring(0, 2) + "0000"));
			    }
			    
			    // Any postal code that is not exactly five characters becomes an empty string, and
			    // getMas then sets no postal digit fields.
			    if (pnd1AMasDTO.getPostalCode().length() != 5)
			    	pnd1AMasRepDTO.setPostalCode("");
			    else
			    	pnd1AMasRepDTO.setPostalCode(pnd1AMasDTO.getPostalCode());

			    pnd1AMasRepDTO.setTelephone(pnd1AMasDTO.getTelephone());
			    pnd1AMasRepDTO.setFormType(pnd1AMasDTO.getFormType());
			    pnd1AMasRepDTO.setSubmitNo(pnd1AMasDTO.getFormType());
			    pnd1AMasRepDTO.setTaxYear(pnd1AMasDTO.getTaxYear());
			    
			    // *** End: Set Main Info *** //
			    
			    if (pnd1ASumListDTO != null && pnd1ASumListDTO.size() != 0) {
			    	
			    	// *** Begin: Set Summary Info *** //
			    	Iterator itSum = pnd1ASumListDTO.iterator();
			    	
			    	// Each summary row fills the count, paid and tax fields of the slot for its
			    	// income-type code. Unknown codes are ignored, and a later row with the same
			    	// code overwrites an earlier one.
			    	while (itSum.hasNext()) {
			    		
			    		Pnd1ASumBean pnd1SumDTO = (Pnd1ASumBean)itSum.next();
			    		
			    		String sIncTypePnd1 = pnd1SumDTO.getIncTypePnd1();
			    		// Null or blank figures default to 0 or 0.0, so the formatting below
			    		// always gets a number string.
			    		String sNumItem = (pnd1SumDTO.getNumItem() == null || pnd1SumDTO.getNumItem().trim().equals("")) ? "0":pnd1SumDTO.getNumItem();
			    		String sIncAmt = (pnd1SumDTO.getIncAmt() == null || pnd1SumDTO.getIncAmt().trim().equals("")) ? "0.0":pnd1SumDTO.getIncAmt();
			    		String sTaxAmt = (pnd1SumDTO.getTaxAmt() == null || pnd1SumDTO.getTaxAmt().trim().equals("")) ? "0.0":pnd1SumDTO.getTaxAmt();
			    		
		    			if (sIncTypePnd1.equals("401N")) {
		    				
		    				// Counts use a whole-number pattern with grouping and amounts a
		    				// two-decimal pattern, so 1234 reads 1,234 and 1234567.5 reads
		    				// 1,234,567.50.
		    				pnd1AMasRepDTO.setNum401N(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sNumItem)), "###,##0"));	
		    				pnd1AMasRepDTO.setPaid401NAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sIncAmt)), "###,###,##0.00"));	
		    				pnd1AMasRepDTO.setTax401NAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sTaxAmt)), "###,###,##0.00"));	
		    				
		    			} else if (sIncTypePnd1.equals("401S")) {
		    				
		    				pnd1AMasRepDTO.setNum401S(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sNumItem)), "###,##0"));	
		    				pnd1AMasRepDTO.setPaid401SAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sIncAmt)), "###,###,##0.00"));	
		    				pnd1AMasRepDTO.setTax401SAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sTaxAmt)), "###,###,##0.00"));
		    				
		    				// Only the 401S row carries the reference document number and date
		    				// into the header.
		    				pnd1AMasRepDTO.setRefDoc401(pnd1SumDTO.getRefDoc401());
		    				pnd1AMasRepDTO.setRefDocDate(pnd1SumDTO.getRefDocDate());
		    				
		    			} else if (sIncTypePnd1.equals("4012")) {
		    				
		    				pnd1AMasRepDTO.setNum4012(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sNumItem)), "###,##0"));	
		    				pnd1AMasRepDTO.setPaid4012Amt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sIncAmt)), "###,###,##0.00"));	
		    				pnd1AMasRepDTO.setTax4012Amt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sTaxAmt)), "###,###,##0.00"));
		    				
		    			} else if (sIncTypePnd1.equals("402I")) {
		    				
		    				pnd1AMasRepDTO.setNum402I(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sNumItem)), "###,##0"));	
		    				pnd1AMasRepDTO.setPaid402IAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sIncAmt)), "###,###,##0.00"));	
		    				pnd1AMasRepDTO.setTax402IAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sTaxAmt)), "###,###,##0.00"));
		    				
		    			} else if (sIncTypePnd1.equals("402E")) {
		    				
		    				pnd1AMasRepDTO.setNum402E(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sNumItem)), "###,##0"));	
		    				pnd1AMasRepDTO.setPaid402EAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sIncAmt)), "###,###,##0.00"));	
		    				pnd1AMasRepDTO.setTax402EAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sTaxAmt)), "###,###,##0.00"));
		    				
		    			}
		    		} // End While (itSum.hasNext())
			    	
			    	// The grand totals come from the master bean's own total fields, not from
			    	// adding up the summary rows above.
			    	pnd1AMasRepDTO.setTotalNum(Tools.dtoa(Tools.chkNullToZero(String.valueOf(pnd1AMasDTO.getTotNum())), "###,##0"));	
			    	pnd1AMasRepDTO.setTotalpaidAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(pnd1AMasDTO.getTotAmt())), "###,###,##0.00"));	
			    	pnd1AMasRepDTO.setTotalTaxAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(pnd1AMasDTO.getTotTax())), "###,###,##0.00"));
			    	
			    	pnd1AMasRepListDTO.add(pnd1AMasRepDTO);
			    	
			     }
			     
			 } // End While (itMas.hasNext())
			
		} else
			pnd1AMasRepListDTO = null;

		return pnd1AMasRepListDTO;
	}

	/**
	 * Pairs each detail row with its tax rows into a flat list and hands it to prepareDetReport.
	 * Any exception, including null lists or an empty masList, is printed and null is returned.
	 */
	public  ArrayList<Pnd1AttachRepDTO> retrieveDetReport() {

		ArrayList<Pnd1AttachRepDTO> pnd1AttachRepListDTO = null;
		ArrayList<Pnd1DetTaxRepDTO> pnd1DetTaxRepListDTO = null;
		
		try {

			// Both lists are sorted by sequence number because the pairing loop below walks them
			// in a single forward pass.
			Collections.sort(this.detList,  new DetSeqNoComparator());
			Collections.sort(this.detTaxList, new DetTaxSeqNoComparator());

			// The payer nid and branch for every attachment row come from the first master bean.
			Pnd1AMasBean mas = (Pnd1AMasBean)masList.get(0);
			
			pnd1DetTaxRepListDTO = new ArrayList<Pnd1DetTaxRepDTO>();
			

			// Copy Attach-Table (Pnd1ADet + Pnd1ADetTax) To <Pnd1DetTaxRepDTO>
			int detTaxIndex = 0;
			
			// detTaxIndex is a cursor into the sorted tax list that only moves forward. For each
			// detail row, the inner loop takes consecutive tax rows whose reference equals that
			// row's sequence number and stops at the first that does not. Example: detail
			// sequences 1,2 and tax references 1,1,2 give tax rows 0 and 1 to detail 1 and row 2
			// to detail 2. Each tax row must therefore reference a detail row, in the same order.
			for (int i=0; i < this.detList.size(); i++)
			{
				for (int j=detTaxIndex; j < this.detTaxList.size() ; j++) 
				{				
					if (this.detTaxList.get(j).getRefSeqNo().equals(this.detList.get(i).getSeqNo())) {
						Pnd1DetTaxRepDTO pnd1DetTaxRepDTO = new Pnd1DetTaxRepDTO();
						
						
						// *** Begin: Set Detail-Tax Info *** //
						pnd1DetTaxRepDTO.setNid(mas.getNid());
						pnd1DetTaxRepDTO.setBranchNo(mas.getBranchNo());
						pnd1DetTaxRepDTO.setIncTypePnd1(Tools.chkNull(this.detTaxList.get(j).getIncTypePnd1()));
						pnd1DetTaxRepDTO.setSeqNo(this.detTaxList.get(j).getRefSeqNo());
						pnd1DetTaxRepDTO.setNidWhld(this.detList.get(i).getNidWhld());
						
						String titleName = Tools.chkNull(this.detList.get(i).getTitleName());
						pnd1DetTaxRepDTO.setTitleDescWhld(titleName);
						
						pnd1DetTaxRepDTO.setFnameWhld(Tools.chkNull(this.detList.get(i).getFnameWhld()));
						pnd1DetTaxRepDTO.setSnameWhld(Tools.chkNull(this.detList.get(i).getSnameWhld()));
						pnd1DetTaxRepDTO.setBuildingName(Tools.chkNull(this.detList.get(i).getBuildName()));
						pnd1DetTaxRepDTO.setVillageName(Tools.chkNull(this.detList.get(i).getVillageName()));
						pnd1DetTaxRepDTO.setFloorNo(Tools.chkNull(this.detList.get(i).getFloorNo()));
						pnd1DetTaxRepDTO.setRoomNo(Tools.chkNull(this.detList.get(i).getRoomNo()));
						pnd1DetTaxRepDTO.setAddNo(Tools.chkNull(this.detList.get(i).getAddNo()));
						pnd1DetTaxRepDTO.setMooNo(Tools.chkNull(this.detList.get(i).getMooNo()));
						pnd1DetTaxRepDTO.setSoi(Tools.chkNull(this.detList.get(i).getSoi()));
						pnd1DetTaxRepDTO.setYaek(Tools.chkNull(this.detList.get(i).getYaek()));
						
						String moiCode = Tools.chkNull(this.detList.get(i).getMoiCode());
						pnd1DetTaxRepDTO.setMoiCode(moiCode);
						
						pnd1DetTaxRepDTO.setStreetName(Tools.chkNull(this.detList.get(i).getStreetName()));
						pnd1DetTaxRepDTO.setTambonName(Tools.chkNull(this.detList.get(i).getTambon()));
						pnd1DetTaxRepDTO.setAmphorName(Tools.chkNull(this.detList.get(i).getAmphur()));
						pnd1DetTaxRepDTO.setProvinceName(Tools.chkNull(this.detList.get(i).getProvince()));
						pnd1DetTaxRepDTO.setPostalCode(Tools.chkNull(this.detList.get(i).getPostalCode()));
						// Amounts are stored here with grouping commas; prepareDetReport and
						// getDetTax remove the commas again before adding or printing.
						pnd1DetTaxRepDTO.setPaidAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(this.detTaxList.get(j).getPaidAmt())), "###,###,##0.00"));
						pnd1DetTaxRepDTO.setTaxAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(this.detTaxList.get(j).getTaxAmt())), "###,###,##0.00"));
						pnd1DetTaxRepDTO.setPayCon(Tools.chkNull(this.detTaxList.get(j).getPayCon()));
						// *** End: Set Detail-Tax Info *** //
						
						pnd1DetTaxRepListDTO.add(pnd1DetTaxRepDTO);
						// Moving the cursor past a used tax row keeps the next detail row from
						// matching it again.
						detTaxIndex++;
					} else
						break;

				} // End for (j)
				
			} // End for (i)

			// Prepare ArrayList of Pnd1DetTax to Pnd1Attach Report
			pnd1AttachRepListDTO = prepareDetReport(pnd1DetTaxRepListDTO);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return pnd1AttachRepListDTO;
	}
	
	/**
	 * Writes each row into the next slot of the current page object and closes a page with totals
	 * taken from its own slots. Fifteen rows give pages of 7, 7 and 1: the eighth row closes page
	 * 1 and is then written to slot 1 of page 2.
	 */
	private ArrayList<Pnd1AttachRepDTO> prepareDetReport(ArrayList<Pnd1DetTaxRepDTO> pPnd1DetTaxRepListDTO) throws Exception {

		/*
		 * Description: - Prepare <ArrayList<Pnd1DetTaxRepDTO>> to
		 * <ArrayList<Pnd1AttachRepDTO>> for ใบแนบ ภ.ง.ด.1
		 * - Split Report Section by Variable: <NUMBER_ROWS_OF_PAGE>
		 */

		ArrayList<Pnd1AttachRepDTO> pnd1AttachRepListDTO = new ArrayList<Pnd1AttachRepDTO>();
		Pnd1AttachRepDTO pnd1AttachRepDTO = new Pnd1AttachRepDTO();
		Double totalPaidAmt =0.0D;
		Double totalTaxAmt = 0.0D;
		String totalPaidAmtStr ="";
		String totalTaxAmtStr ="";

		for (Pnd1DetTaxRepDTO pnd1DetTaxRepDTO : pPnd1DetTaxRepListDTO){
			String paidAmt = Tools.removeComma(Tools.chkNullToZero(pnd1DetTaxRepDTO.getPaidAmt()));
			String taxAmt = Tools.removeComma(Tools.chkNullToZero(pnd1DetTaxRepDTO.getTaxAmt()));
			
			totalPaidAmt = totalPaidAmt+Tools.parseDouble(paidAmt);
			totalTaxAmt = totalTaxAmt+Tools.parseDouble(taxAmt);
		}
		
		totalPaidAmtStr = Tools.dtoa(Tools.chkNullToZero(String.valueOf(totalPaidAmt)), "###,###,##0.00");
		totalTaxAmtStr = Tools.dtoa(Tools.chkNullToZero(String.valueOf(totalTaxAmt)), "###,###,##0.00");
		
		String nidBefore = "";
		int formSeq = 0;
		int pageSeq = 0;
		int pageNo = 1;
		int pageCount = 0;

		pnd1AttachRepDTO = new Pnd1AttachRepDTO();

		for (Pnd1DetTaxRepDTO pnd1DetTaxRepDTO : pPnd1DetTaxRepListDTO) {
			
			// Parsed so the row number can be printed in the slot. A non-numeric sequence throws,
			// and retrieveDetReport catches it and returns null.
			formSeq = Integer.parseInt(pnd1DetTaxRepDTO.getSeqNo());
			// Tested before the row is written, so a page closes only when another row needs room.
			// A full final page is therefore added by the block after the loop.
			if (pageSeq >= NUMBER_ROWS_OF_PAGE) {
				
				pageSeq = 0;
				pageNo++;
				
				// Sum the page's Paid Amount & Tax Amount into the page totals
				totalPaidAmt = Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getPaidAmt1())));
				totalPaidAmt= totalPaidAmt+Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getPaidAmt2())));
				totalPaidAmt= totalPaidAmt+Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getPaidAmt3())));
				totalPaidAmt= totalPaidAmt+Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getPaidAmt4())));
				totalPaidAmt= totalPaidAmt+Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getPaidAmt5())));
				totalPaidAmt= totalPaidAmt+Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getPaidAmt6())));
				totalPaidAmt= totalPaidAmt+Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getPaidAmt7())));
				totalPaidAmt= totalPaidAmt+Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getPaidAmt8())));
				
				totalTaxAmt = Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getTaxAmt1())));
				totalTaxAmt = totalTaxAmt+Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getTaxAmt2())));
				totalTaxAmt = totalTaxAmt+Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getTaxAmt3())));
				totalTaxAmt = totalTaxAmt+Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getTaxAmt4())));
				totalTaxAmt = totalTaxAmt+Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getTaxAmt5())));
				totalTaxAmt = totalTaxAmt+Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getTaxAmt6())));
				totalTaxAmt = totalTaxAmt+Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getTaxAmt7())));
				
				totalPaidAmtStr = Tools.dtoa(Tools.chkNullToZero(String.valueOf(totalPaidAmt)), "###,###,##0.00");
				totalTaxAmtStr = Tools.dtoa(Tools.chkNullToZero(String.valueOf(totalTaxAmt)), "###,###,##0.00");
				
				pnd1AttachRepDTO.setTotalTaxAmt(totalTaxAmtStr);
				pnd1AttachRepDTO.setTotalPaidAmt(totalPaidAmtStr);
				
				// Add Pnd1AttachRepDTO & new instance for next page
				pnd1AttachRepListDTO.add(pnd1AttachRepDTO);
				pnd1AttachRepDTO = new Pnd1AttachRepDTO();
				
				pnd1AttachRepDTO = pnd1DetTaxRepToPnd1AttachRep(pnd1AttachRepDTO, pnd1DetTaxRepDTO, pageSeq + 1, formSeq, nidBefore);
			} else {
				pnd1AttachRepDTO = pnd1DetTaxRepToPnd1AttachRep(pnd1AttachRepDTO, pnd1DetTaxRepDTO, pageSeq + 1, formSeq, nidBefore);
			}
			// The previous row's withholdee nid is passed to the slot writer together with the
			// next row.
			nidBefore = pnd1DetTaxRepDTO.getNidWhld();
			
			pageSeq++;
			
		}

		// The trailing page is added only when a row has set its nid to a non-empty value.
		if (!pnd1AttachRepDTO.getNid().equals("")) {

			// Sum the last page's Paid Amount & Tax Amount into the page totals
			
			totalPaidAmt = Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getPaidAmt1())));
			totalPaidAmt= totalPaidAmt+Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getPaidAmt2())));
			totalPaidAmt= totalPaidAmt+Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getPaidAmt3())));
			totalPaidAmt= totalPaidAmt+Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getPaidAmt4())));
			totalPaidAmt= totalPaidAmt+Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getPaidAmt5())));
			totalPaidAmt= totalPaidAmt+Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getPaidAmt6())));
			totalPaidAmt= totalPaidAmt+Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getPaidAmt7())));
			totalPaidAmt= totalPaidAmt+Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getPaidAmt8())));
			
			totalTaxAmt = Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getTaxAmt1())));
			totalTaxAmt = totalTaxAmt+Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getTaxAmt2())));
			totalTaxAmt = totalTaxAmt+Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getTaxAmt3())));
			totalTaxAmt = totalTaxAmt+Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getTaxAmt4())));
			totalTaxAmt = totalTaxAmt+Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getTaxAmt5())));
			totalTaxAmt = totalTaxAmt+Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getTaxAmt6())));
			totalTaxAmt = totalTaxAmt+Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd1AttachRepDTO.getTaxAmt7())));
			
			totalPaidAmtStr = Tools.dtoa(Tools.chkNullToZero(String.valueOf(totalPaidAmt)), "###,###,##0.00");
			totalTaxAmtStr = Tools.dtoa(Tools.chkNullToZero(String.valueOf(totalTaxAmt)), "###,###,##0.00");
			
			
			pnd1AttachRepDTO.setTotalTaxAmt(totalTaxAmtStr);
			pnd1AttachRepDTO.setTotalPaidAmt(totalPaidAmtStr);
			
			
			pnd1AttachRepListDTO.add(pnd1AttachRepDTO);

		}

		return pnd1AttachRepListDTO;

	}

	/**
	 * Writes one row into slot seqNo of the given page and returns that same object, so the caller
	 * keeps filling one page. The instance created first is replaced at once by the parameter. The
	 * page nid and branch are rewritten from every row.
	 */
	private Pnd1AttachRepDTO pnd1DetTaxRepToPnd1AttachRep(Pnd1AttachRepDTO pPnd1AttachRepDTO, Pnd1DetTaxRepDTO pnd1DetTaxRepDTO, int seqNo, int formSeq, String nidBefore) throws Exception {

		Pnd1AttachRepDTO pnd1AttachRepDTO = new Pnd1AttachRepDTO();
		pnd1AttachRepDTO = pPnd1AttachRepDTO;

		pnd1AttachRepDTO.setNid(pnd1DetTaxRepDTO.getNid());
		pnd1AttachRepDTO.setBranchNo(pnd1DetTaxRepDTO.getBranchNo());
		
		// Stores the income type by code into one of five type fields: 401N to 1, 401S to 2, 4012
		// to 3, 402I to 4 and 402E to 5. The slot case below then writes the type into the field
		// numbered by the slot, so for slots 1 to 5 that later write wins. A 401N row in slot 3
		// sets field 1 and then field 3. The type must not be null, because it is trimmed.
		if (pnd1DetTaxRepDTO.getIncTypePnd1().trim().equals("401N")) 
			pnd1AttachRepDTO.setIncTypePnd1(pnd1DetTaxRepDTO.getIncTypePnd1());
		else if (pnd1DetTaxRepDTO.getIncTypePnd1().trim().equals("401S")) 
			pnd1AttachRepDTO.setIncTypePnd2(pnd1DetTaxRepDTO.getIncTypePnd1());
		else if (pnd1DetTaxRepDTO.getIncTypePnd1().trim().equals("4012")) 
			pnd1AttachRepDTO.setIncTypePnd3(pnd1DetTaxRepDTO.getIncTypePnd1());
		else if (pnd1DetTaxRepDTO.getIncTypePnd1().trim().equals("402I")) 
			pnd1AttachRepDTO.setIncTypePnd4(pnd1DetTaxRepDTO.getIncTypePnd1());
		else if (pnd1DetTaxRepDTO.getIncTypePnd1().trim().equals("402E")) 
			pnd1AttachRepDTO.setIncTypePnd5(pnd1DetTaxRepDTO.getIncTypePnd1());

		// Cases 1 to 7 copy the same fields into the numbered slot. Any other seqNo changes only
		// the page nid, branch and type fields set above.
		switch (seqNo) {
		case 1:

			// The form sequence is printed with grouping, so 1234 shows as 1,234.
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

		default:
			break;

		}

		return pnd1AttachRepDTO;

	}
	
	/**
	 * If the online flag for the MAS file name is off, returns an empty reference number with cert
	 * status 0. Otherwise the web service is called only when the file is marked as sent; if it is
	 * not, the fresh DTO is returned unchanged. masFile must be set, because creating a File from
	 * a null path throws.
	 */
	public GetRefDocNoResponseDTO preparePrintReport() throws Exception {
		
		GetRefDocNoResponseDTO ret = new GetRefDocNoResponseDTO();
		
		
		// Step 1: Check Online Enable ? (Important & Required)
		if (!ReportFunctionService.getOnlineFlag((new File(masFile)).getName())) {
				
				ret.setRefDocNo("");
				ret.setCertErrorStatus("0");
				
				return ret;
		}
		
		// Step 2: Check Sent File
		if (ReportFunctionService.checkSentFile((new File(masFile)).getName())) {
			// The request is keyed by the MAS file name and by the first master's nid, form type
			// and tax year.
			Pnd1AMasBean mas = (Pnd1AMasBean) this.masList.get(0);
			ret = CallWebService.getSvsRefDocNo((new File(masFile)).getName(), mas.getNid(), pndType, mas.getFormType(), mas.getTaxYear(), "0");
			
		}
				
		return ret;
	
	}
	
	/**
	 * Flattens only the first header DTO into a single PndDto. An empty input gives an empty list,
	 * and a null input throws. Figures arrive as grouped strings and are reformatted for print.
	 */
	public ArrayList<PndDto> getMas(ArrayList<Pnd1AMasRepDTO> masList) {

		ArrayList<PndDto> list = new ArrayList<PndDto>();

		PndDto dto = new PndDto();

		if (masList.size() > 0) {

			// Main Section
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

			// Each postal digit goes into its own field. Any other length, including the empty
			// value prepareMasReport leaves, sets none of them.
			if (postalCode.length() == 5) {

				dto.setPostalCode1(postalCode.substring(0, 1));
				dto.setPostalCode2(postalCode.substring(1, 2));
				dto.setPostalCode3(postalCode.substring(2, 3));
				dto.setPostalCode4(postalCode.substring(3, 4));
				dto.setPostalCode5(postalCode.substring(4, 5));

			}

			String incdForm = masList.get(0).getFormType();
			String submitNo = masList.get(0).getSubmitNo();

			// All-zero form types of one to four digits collapse to 0, and a 0 or empty form type
			// clears the submission number. For example, 000 prints as 0 with no submission
			// number, while 01 keeps both.
			if (incdForm.equals("0") || incdForm.equals("00") || incdForm.equals("000") || incdForm.equals("0000"))
				incdForm = "0";

			if (incdForm.equals("0") || incdForm.equals("")) {
				submitNo = "";
			}

			dto.setIncdForm(incdForm);
			dto.setSubmitNo(submitNo);

			dto.setRefDoc401(masList.get(0).getRefDoc401());
			dto.setRefDocDate(masList.get(0).getRefDocDate());
			// These header values are the same for every report built here.
			String formDetail = "2";
			String noOfCaseElec = "";
			String noOfAttchElec = "";
			String noOfCase = "";
			String noOfAttch = "";
			dto.setFormDetail(formDetail);
			dto.setNoOfCaseElec(noOfCaseElec);
			dto.setNoOfAttchElec(noOfAttchElec);
			dto.setNoOfCase(noOfCase);
			dto.setNoOfAttch(noOfAttch);

			// Commas are stripped before reformatting because the header DTO holds grouped
			// strings: 1,234,567.50 becomes 1234567.50 and is printed as 1,234,567.50 again. Slots
			// 1 to 5 follow the types 401N, 401S, 4012, 402I and 402E, and slot 6 holds the
			// totals.
			String numItem1 = Tools.dtoa(masList.get(0).getNum401N().replaceAll(",", ""), "#,##0");
			String paidAmt1 = Tools.dtoa(masList.get(0).getPaid401NAmt().replaceAll(",", ""), "#,##0.00");
			String taxAmt1 = Tools.dtoa(masList.get(0).getTax401NAmt().replaceAll(",", ""), "#,##0.00");

			String numItem2 = Tools.dtoa(masList.get(0).getNum401S().replaceAll(",", ""), "#,##0");
			String paidAmt2 = Tools.dtoa(masList.get(0).getPaid401SAmt().replaceAll(",", ""), "#,##0.00");
			String taxAmt2 = Tools.dtoa(masList.get(0).getTax401SAmt().replaceAll(",", ""), "#,##0.00");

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

			// Tax slots 7 and 8 take getSurAmt and getGrossTotalTaxAmt from the header DTO, which
			// have no counterpart in the count and paid slots.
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
	 * Turns every occupied slot of every page into one PndDto, in page then slot order; empty
	 * slots come back null and are skipped. An exception, including a null input list, is printed,
	 * and the rows built so far are returned.
	 */
	public ArrayList<PndDto> getDet(ArrayList<Pnd1AttachRepDTO> detList) {

		ArrayList<PndDto> list = new ArrayList<PndDto>();

		PndDto dto = null;

		try {
			if (detList.size() > 0) {

				for (int i = 0; i < detList.size(); i++) {
					// Reads slots 1 to NUMBER_ROWS_OF_PAGE, the same page size prepareDetReport
					// used to fill them.
					for (int k = 1; k <= NUMBER_ROWS_OF_PAGE; k++) {

						dto = getDetTax(i, k, detList);

						if (dto != null) {
							list.add(dto);
						}

					}

				}

			}
		} catch (Exception ex) {
			System.out.println("PND1AReport getDDet :  Exception Error : " +ex);
		}
		return list;

	}

	/**
	 * Builds the print row for slot k of page i, or returns null when that slot has no withholdee
	 * nid. Page numbers start at 1, so index 0 prints as page 1. Any exception is printed, and dto
	 * is returned as it stood, which is null if the failure came before it was created.
	 */
	public PndDto getDetTax(int i, int k, ArrayList<Pnd1AttachRepDTO> detList) {

		ArrayList<PndDto> list = new ArrayList<PndDto>();

		PndDto dto = null;

		try {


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
				String branchNo="";
				String branchNo1 = "";
				String branchNo2 = "";
				String branchNo3 = "";
				String branchNo4 = "";
				String branchNo5 = "";
				String branchNo6 = "";
				String tmp ="";
				
				
				// pageNo is the 1-based position of the page in the list passed in, not the page
				// counter kept in prepareDetReport.
				pageNo = ""+(i + 1);

				
				if (k == 1) {
					tmp = detList.get(i).getNidWhld1();
				} else if (k == 2) {
					tmp = detList.get(i).getNidWhld2();
				} else if (k == 3) {
					tmp = detList.get(i).getNidWhld3();
				} else if (k == 4) {
					tmp = detList.get(i).getNidWhld4();
				} else if (k == 5) {
					tmp = detList.get(i).getNidWhld5();
				} else if (k == 6) {
					tmp = detList.get(i).getNidWhld6();
				} else if (k == 7) {
					tmp = detList.get(i).getNidWhld7();
				} else if (k == 8) {
					tmp = detList.get(i).getNidWhld8();
				}

				// An empty nid marks an unused slot, which makes getDet skip it. A null nid throws
				// and is caught below, which also yields null.
				if (!tmp.equals("")) {

					if (k == 1) {

						formSeq = detList.get(i).getSeqNo1();

						titleCode = detList.get(i).getTitleDescWhld1();
						firstName = detList.get(i).getFnameWhld1();
						surName = detList.get(i).getSnameWhld1();
						nidWhld = detList.get(i).getNidWhld1();

						address = detList.get(i).getAddress(1);

						
						incType = detList.get(i).getIncTypePnd1();
						paidAmt = detList.get(i).getPaidAmt1();
						taxAmt = detList.get(i).getTaxAmt1();
						paycon = detList.get(i).getPayCon1();

					} else if (k == 2) {

						formSeq = detList.get(i).getSeqNo2();

						titleCode = detList.get(i).getTitleDescWhld2();
						firstName = detList.get(i).getFnameWhld2();
						surName = detList.get(i).getSnameWhld2();
						nidWhld = detList.get(i).getNidWhld2();
						
						

						address = detList.get(i).getAddress(2);

						
						incType = detList.get(i).getIncTypePnd2();
						paidAmt = detList.get(i).getPaidAmt2();
						taxAmt = detList.get(i).getTaxAmt2();
						paycon = detList.get(i).getPayCon2();
					} else if (k == 3) {

						formSeq = detList.get(i).getSeqNo3();

						titleCode = detList.get(i).getTitleDescWhld3();
						firstName = detList.get(i).getFnameWhld3();
						surName = detList.get(i).getSnameWhld3();
						nidWhld = detList.get(i).getNidWhld3();
						
						

						address = detList.get(i).getAddress(3);

						
						incType = detList.get(i).getIncTypePnd3();
						paidAmt = detList.get(i).getPaidAmt3();
						taxAmt = detList.get(i).getTaxAmt3();
						paycon = detList.get(i).getPayCon3();
					} else if (k == 4) {

						formSeq = detList.get(i).getSeqNo4();

						titleCode = detList.get(i).getTitleDescWhld4();
						firstName = detList.get(i).getFnameWhld4();
						surName = detList.get(i).getSnameWhld4();
						nidWhld = detList.get(i).getNidWhld4();
						
						

						address = detList.get(i).getAddress(4);

						
						incType = detList.get(i).getIncTypePnd4();
						paidAmt = detList.get(i).getPaidAmt4();
						taxAmt = detList.get(i).getTaxAmt4();
						paycon = detList.get(i).getPayCon4();

					} else if (k == 5) {

						formSeq = detList.get(i).getSeqNo5();

						titleCode = detList.get(i).getTitleDescWhld5();
						firstName = detList.get(i).getFnameWhld5();
						surName = detList.get(i).getSnameWhld5();
						nidWhld = detList.get(i).getNidWhld5();

						
						address = detList.get(i).getAddress(5);

						
						incType = detList.get(i).getIncTypePnd5();
						paidAmt = detList.get(i).getPaidAmt5();
						taxAmt = detList.get(i).getTaxAmt5();
						paycon = detList.get(i).getPayCon5();
					} else if (k == 6) {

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
					} else if (k == 7) {

						formSeq = detList.get(i).getSeqNo7();

						titleCode = detList.get(i).getTitleDescWhld7();
						firstName = detList.get(i).getFnameWhld7();
						surName = detList.get(i).getSnameWhld7();
						nidWhld = detList.get(i).getNidWhld7();

						
						address = detList.get(i).getAddress(7);

						
						incType = detList.get(i).getIncTypePnd7();
						paidAmt = detList.get(i).getPaidAmt7();
						taxAmt = detList.get(i).getTaxAmt7();
						paycon = detList.get(i).getPayCon7();
					}

					// A 13-character nid is split into one character per box; any other length
					// leaves all thirteen boxes empty.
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

					// With an empty title the name starts with a space, as in " First Last".
					fullName = titleCode + " " + firstName + " " + surName;
					
					dto = new PndDto();

					dto.setFormSeq(formSeq);
					// refSeqNo, seqNo and the branch boxes keep their empty initial values; the
					// row number travels in formSeq.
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
					
					// The same address text fills both address fields.
					dto.setAddress(address);
					dto.setAddress2(address);

					dto.setIncType(incType);
					dto.setIncTypeDesc(incTypeDesc);
					// Amounts leave with their commas removed, so 1,234.50 becomes 1234.50.
					dto.setPaidAmt(paidAmt.replaceAll(",", ""));
					dto.setTaxAmt(taxAmt.replaceAll(",", ""));
					dto.setPaycon(paycon);



				}
			
		} catch (Exception ex) {
			System.out.println("PND1AReport getDetTax :  Exception Error : " +ex);
		}
		return dto;

	}

}
