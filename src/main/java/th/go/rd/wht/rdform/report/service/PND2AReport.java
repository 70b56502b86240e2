/*
 * Builds the data for a PND2A withholding-tax printout from CSV import files. The constructor
 * reads the MAS and SUM files into raw lists. retrieveMasReport turns the first MAS record and all
 * SUM rows into a cover-page DTO. retrieveDetReport merges the DET and DET_TAX lists, which the
 * caller must set first, into attachment pages of four rows each. getMas and getDet then flatten
 * those DTOs into PndDto rows, splitting identity, account and postal numbers into
 * single-character fields, and preparePrintReport uses the MAS file name to decide whether to ask
 * a web service for a reference document number.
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
import th.go.rd.wht.rdform.svs.bean.Pnd2ADetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2ADetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2AMasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd2ASumBean;
import th.go.rd.wht.rdform.svs.bean.comparator.DetSeqNoComparator;
import th.go.rd.wht.rdform.svs.bean.comparator.DetTaxSeqNoComparator;
import th.go.rd.wht.rdform.utils.CallWebService;
import th.go.rd.wht.rdform.utils.FileUtils;
import th.go.rd.wht.rdform.utils.ResourcesFactory;
import th.go.rd.wht.rdform.utils.Tools;
import th.go.rd.wht.rdform.webservice.dto.GetRefDocNoResponseDTO;

public class PND2AReport {
  private static final Logger logger = Logger.getLogger(PND2Report.class);

  /**
   * Rows per attachment page. It must stay in step with the four slot cases in
   * pnd2DetTaxRepToPnd2AttachRep and the four k branches in getDetTax, because a larger value
   * would produce slot numbers that nothing fills or reads.
   */
  private static final int NUMBER_ROWS_OF_PAGE = 4;

  /**
   * Title codes and descriptions, loaded once when the instance is built. prepareMasReport scans
   * this list to turn the MAS title code into a printed title.
   */
  private final ArrayList titleCodeList = ReportFunctionService.getTitleName();

  private final String pndType = "PND2A";

  // MAS
  private ArrayList masList;
  /**
   * SUM rows read by the constructor. retrieveMasReport attaches them all to the first MAS bean
   * before formatting, and there is no setter for this list.
   */
  private ArrayList sumList;

  // DET
  private ArrayList<Pnd2ADetBean> detList;

  // DET_TAX
  private ArrayList<Pnd2ADetTaxBean> detTaxList;

  /**
   * Full path of the MAS CSV file, set only by the csv branch of the constructor.
   * preparePrintReport uses just its file name, for the online and sent-file checks and for the
   * web-service call.
   */
  private String masFile;

  public ArrayList getMasList() {
    return masList;
  }

  public void setMasList(ArrayList masList) {
    this.masList = masList;
  }

  public ArrayList<Pnd2ADetBean> getDetList() {
    return detList;
  }

  public void setDetList(ArrayList<Pnd2ADetBean> detList) {
    this.detList = detList;
  }

  public ArrayList<Pnd2ADetTaxBean> getDetTaxList() {
    return detTaxList;
  }

  public void setDetTaxList(ArrayList<Pnd2ADetTaxBean> detTaxList) {
    this.detTaxList = detTaxList;
  }

  /**
   * Reads input only when fileType is "csv", in any letter case. For any other type masList,
   * sumList and masFile stay null, so the report methods then depend on the setters and
   * preparePrintReport has no file name to use. A config entry of importCSV, nid 1234 and noOfSend
   * 1 gives importCSV/PND2A/PND2A_MAS_1234_1.csv, and the matching _SUM_ file beside it.
   */
  public PND2AReport(String fileType, String nid, String noOfSend) throws Exception {
    ResourcesFactory config =
        new ResourcesFactory("config/config.xml");
    if (fileType.equalsIgnoreCase("csv")) {
      masFile = config.getPathImportCSV() + File.separator + pndType + File.separator
          + pndType + "_MAS_" + nid + "_" + noOfSend + ".csv";
      
      String sumFile = config.getPathImportCSV() + File.separator + pndType + File.separator
      	+ pndType + "_SUM_" + nid + "_" + noOfSend + ".csv";
        
      // Both files are split on the pipe character. The pattern is escaped because the separator
      // argument is used as a regular expression, where a bare "|" would match the empty string.
      masList = FileUtils.readTextDelimitedtoArrayList(masFile, "\\|");
      sumList = FileUtils.readTextDelimitedtoArrayList(sumFile, "\\|");
    }

  }

  /******************* Start - prepare MAS ********************/
  public ArrayList<Pnd2MasRepDTO> retrieveMasReport() {
    // Only the first MAS element receives the SUM rows, so only that record can get
    // per-income-type figures. Any exception, including an empty or null masList, is printed, and
    // the method returns null.
    ArrayList<Pnd2MasRepDTO> pnd2MasRepList = null;
    try {
    	((Pnd2AMasBean) masList.get(0)).setPnd2ASumList(sumList);
    	pnd2MasRepList = prepareMasReport(masList);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return pnd2MasRepList;
  }

  /**
   * Converts each MAS bean into one Pnd2MasRepDTO. A null or empty input gives null, not an empty
   * list. A record without SUM rows is dropped, because the loop continues before the add at its
   * end.
   */
  private ArrayList<Pnd2MasRepDTO> prepareMasReport(ArrayList<Pnd2AMasBean> pnd2AMasListDTO)
      throws Exception {

    ArrayList<Pnd2MasRepDTO> pnd2MasRepListDTO = new ArrayList<Pnd2MasRepDTO>();
    ArrayList<Pnd2ASumBean> pnd2ASumListDTO = new ArrayList<Pnd2ASumBean>();

    if (pnd2AMasListDTO != null && pnd2AMasListDTO.size() > 0) {
      Iterator<Pnd2AMasBean> itMas = pnd2AMasListDTO.iterator();

      while (itMas.hasNext()) {
        Pnd2MasRepDTO pnd2MasRepDTO = new Pnd2MasRepDTO();

        Pnd2AMasBean pnd2AMasDTO = itMas.next();
        // Each bean carries its own SUM list. In the flow from retrieveMasReport only the first
        // bean has one, so later beans are skipped at the empty-SUM check.
        pnd2ASumListDTO = pnd2AMasDTO.getPnd2ASumList();

        pnd2MasRepDTO.setNid(pnd2AMasDTO.getNid());
        pnd2MasRepDTO.setBranchNo(pnd2AMasDTO.getBranchNo());

        // lookup title description
        boolean notFound = true;
        String titleDesc = "";
        // Linear search that stops at the first title whose code equals the MAS code. If no title
        // matches, titleDesc stays empty and the full name starts with a space.
        for (int i = 0; i < titleCodeList.size() && notFound; i++) {
          RdbTitleDTO rdbTitleDTO = (RdbTitleDTO) titleCodeList.get(i);
          if (rdbTitleDTO.getTitleCode().equals(pnd2AMasDTO.getTitleCode())) {
            titleDesc = rdbTitleDTO.getDescription();
            notFound = false;
          }
        }

        // The name is title, first name and surname joined by single spaces. When senderRole is
        // "2", ignoring case, a fixed Thai phrase is added to say the filer acts for the payer.
        // getSenderRole must not be null here, or the loop ends with an exception.
        pnd2MasRepDTO.setFullName(titleDesc.trim().concat(
            " " + pnd2AMasDTO.getFirstName()) + " "
            + pnd2AMasDTO.getSurName() + (pnd2AMasDTO.getSenderRole().equalsIgnoreCase("2") ? 
              " ในฐานะผู้กระทำการแทนผู้จ่ายเงินในใบแนบ ภ.ง.ด.2ก" : ""));
        pnd2MasRepDTO.setBuildingName(pnd2AMasDTO.getBuildName());
        pnd2MasRepDTO.setVillageName(pnd2AMasDTO.getVillageName());
        pnd2MasRepDTO.setFloorNo(pnd2AMasDTO.getFloorNo());
        pnd2MasRepDTO.setRoomNo(pnd2AMasDTO.getRoomNo());
        pnd2MasRepDTO.setAddNo(pnd2AMasDTO.getAddNo());
        pnd2MasRepDTO.setMooNo(pnd2AMasDTO.getMooNo());
        pnd2MasRepDTO.setSoi(pnd2AMasDTO.getSoi());
        pnd2MasRepDTO.setYaek(pnd2AMasDTO.getYaek());
        pnd2MasRepDTO.setStreetName(pnd2AMasDTO.getStreetName());
        // tambon, amphur and province names are looked up from the MOI code
        if (pnd2AMasDTO.getMoiCode() != null && !pnd2AMasDTO.getMoiCode().equals("")) {

          // The tambon name comes from the full MOI code. The amphur and province names come from
          // its prefixes padded with zeros: a code 123456 looks up 123400 and 120000. The code
          // therefore needs at least four characters.
          pnd2MasRepDTO.setTambonName(ReportFunctionService.getMoiName(pnd2AMasDTO.getMoiCode()));
          pnd2MasRepDTO.setAmphorName(ReportFunctionService.getMoiName(pnd2AMasDTO.getMoiCode()
              .substring(0, 4) + "00"));
          pnd2MasRepDTO.setProvinceName(ReportFunctionService.getMoiName(pnd2AMasDTO.getMoiCode()
              .substring(0, 2) + "0000"));

        } else {
          pnd2MasRepDTO.setTambonName("");
          pnd2MasRepDTO.setAmphorName("");
          pnd2MasRepDTO.setProvinceName("");
        }
        // A postal code that is not exactly five characters becomes five spaces. getMas can then
        // still split it into five one-character fields.
        if (pnd2AMasDTO.getPostalCode().length() != 5)
          pnd2MasRepDTO.setPostalCode("     ");
        else

          pnd2MasRepDTO.setPostalCode(pnd2AMasDTO.getPostalCode());

        pnd2MasRepDTO.setTelephone(pnd2AMasDTO.getTelephone());
        pnd2MasRepDTO.setFormType(pnd2AMasDTO.getFormType());
        pnd2MasRepDTO.setSubmitNo(pnd2AMasDTO.getFormType());
        pnd2MasRepDTO.setTaxYear(pnd2AMasDTO.getTaxYear());

        // skip the record when there are no summary rows
        if (pnd2ASumListDTO == null || pnd2ASumListDTO.size() == 0)
          continue;
        // Walks every SUM row and fills the count, paid and tax fields of the matching income
        // type. Types other than 403N, 404A, 404B, 404G and 404T are ignored, and a later row of
        // the same type overwrites an earlier one.
        String sIncTypePnd2, sNumItem, sPaidAmt, sTaxAmt;
        Iterator<Pnd2ASumBean> itSum = pnd2ASumListDTO.iterator();
        while (itSum.hasNext()) {
          Pnd2ASumBean pnd2ASumDTO = itSum.next();
          sIncTypePnd2 = pnd2ASumDTO.getIncTypePnd2();
          // Blank or null counts and amounts fall back to "0" or "0.0" before formatting, so a
          // missing value prints as zero instead of failing in Tools.dtoa.
          sNumItem = (pnd2ASumDTO.getNumItem() != null && !pnd2ASumDTO.getNumItem().trim().equals(""))?pnd2ASumDTO.getNumItem():"0";
          sPaidAmt = (pnd2ASumDTO.getIncAmt() != null && !pnd2ASumDTO.getIncAmt().trim().equals("")) ? pnd2ASumDTO.getIncAmt() : "0.0";
          sTaxAmt = (pnd2ASumDTO.getTaxAmt() != null && !pnd2ASumDTO.getTaxAmt().trim().equals("")) ? pnd2ASumDTO.getTaxAmt() : "0.0";
          if (sIncTypePnd2.equals("403N")) { 
            pnd2MasRepDTO.setNum403N(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sNumItem) ), "###,##0"));
            pnd2MasRepDTO.setPaid403NAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sPaidAmt) ), "###,###,##0.00"));
            pnd2MasRepDTO.setTax403NAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sTaxAmt) ), "###,###,##0.00"));
          } else if (sIncTypePnd2.equals("404A")) {
            pnd2MasRepDTO.setNum404A(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sNumItem) ), "###,##0"));
            pnd2MasRepDTO.setPaid404AAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sPaidAmt) ), "###,###,##0.00"));
            pnd2MasRepDTO.setTax404AAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sTaxAmt) ), "###,###,##0.00"));
          } else if (sIncTypePnd2.equals("404B")) {
            pnd2MasRepDTO.setNum404B(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sNumItem) ), "###,##0"));
            pnd2MasRepDTO.setPaid404BAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sPaidAmt) ), "###,###,##0.00"));
            pnd2MasRepDTO.setTax404BAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sTaxAmt) ), "###,###,##0.00"));
          } else if (sIncTypePnd2.equals("404G")) {
            pnd2MasRepDTO.setNum404G(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sNumItem) ), "###,##0"));
            pnd2MasRepDTO.setPaid404GAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sPaidAmt) ), "###,###,##0.00"));
            pnd2MasRepDTO.setTax404GAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sTaxAmt) ), "###,###,##0.00"));
          } else if (sIncTypePnd2.equals("404T")) {
            pnd2MasRepDTO.setNum404T(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sNumItem) ), "###,##0"));
            pnd2MasRepDTO.setPaid404TAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sPaidAmt) ), "###,###,##0.00"));
            pnd2MasRepDTO.setTax404TAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(sTaxAmt) ), "###,###,##0.00"));
          }
        }
        
        // MAS
        pnd2MasRepDTO.setTotalNum(Tools.dtoa(Tools.chkNullToZero(String.valueOf(pnd2AMasDTO.getTotNum()) ), "###,##0"));
        // Record totals come from the MAS bean itself, not from adding up the SUM rows, so the two
        // can differ if the input files disagree. Counts use the grouped integer pattern, and
        // money uses two decimals.
        pnd2MasRepDTO.setTotalpaidAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(pnd2AMasDTO.getTotAmt()) ), "###,###,##0.00"));
        pnd2MasRepDTO.setTotalTaxAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(pnd2AMasDTO.getTotTax()) ), "###,###,##0.00"));

        pnd2MasRepDTO.setSenderRole(pnd2AMasDTO.getSenderRole());
        pnd2MasRepDTO.setSenderNid(pnd2AMasDTO.getSenderNid());

        pnd2MasRepListDTO.add(pnd2MasRepDTO);

      }
    } else {
      pnd2MasRepListDTO = null;
    }
    return pnd2MasRepListDTO;

  }
  /******************* End - prepare MAS ********************/

  /******************* Start - prepare DET & DET_TAX ********************/
  public ArrayList<Pnd2AttachRepDTO> retrieveDetReport() {

    // Requires detList and detTaxList to be set by their setters and masList to hold a
    // Pnd2AMasBean. Any exception is printed and null is returned.
    ArrayList<Pnd2AttachRepDTO> pnd2AttachRepListDTO = null;
    ArrayList<Pnd2DetTaxRepDTO> pnd2DetTaxRepListDTO = null;

    try {
      // sort DET and DET_TAX
      Collections.sort(detList, new DetSeqNoComparator());
      // Sorting both lists by their sequence numbers puts each DET row's tax lines in a
      // consecutive run in DET order. The merge loop below depends on that order.
      Collections.sort(detTaxList, new DetTaxSeqNoComparator());

      // The payer nid and branch on every attachment row come from the first MAS record, not from
      // the DET data.
      Pnd2AMasBean mas = (Pnd2AMasBean) masList.get(0);

      // DET & DET_TAX
      pnd2DetTaxRepListDTO = new ArrayList<Pnd2DetTaxRepDTO>();
      int detTaxIndex = 0;
      // Two-pointer merge: detTaxIndex marks the first DET_TAX row not yet used. For DET rows 1
      // and 2 and tax rows with refs 1, 1 and 2, DET 1 takes tax rows 0 and 1, then the mismatch
      // at row 2 moves on to DET 2, which takes row 2.
      d1: for (int i = 0; i < detList.size(); i++) {
        for (int j = detTaxIndex; j < detTaxList.size(); j++) {
          // Sequence numbers are compared as strings, so "1" and "01" do not match. Each match
          // makes one attachment row, so a DET with several tax lines gives several rows.
          if (detTaxList.get(j).getRefSeqNo().equals(detList.get(i).getSeqNo())) {

            Pnd2DetTaxRepDTO pnd2DetTaxRepDTO = new Pnd2DetTaxRepDTO();

            pnd2DetTaxRepDTO.setNid(mas.getNid());
            pnd2DetTaxRepDTO.setBranchNo(mas.getBranchNo());
            pnd2DetTaxRepDTO.setIncTypePnd2(Tools.chkNull(detTaxList.get(j).getIncTypePnd2()));
            pnd2DetTaxRepDTO.setSeqNo(detTaxList.get(j).getRefSeqNo());

            pnd2DetTaxRepDTO.setNidWhld(Tools.chkNull(detList.get(i).getNidWhld()));
            pnd2DetTaxRepDTO.setAccNo(Tools.chkNull(detList.get(i).getAccNo()));

            String titleName = Tools.chkNull(detList.get(i).getTitleName());
            pnd2DetTaxRepDTO.setTitleDescWhld(titleName);
            pnd2DetTaxRepDTO.setFnameWhld(Tools.chkNull(detList.get(i).getFnameWhld()));
            pnd2DetTaxRepDTO.setSnameWhld(Tools.chkNull(detList.get(i).getSnameWhld()));

            pnd2DetTaxRepDTO.setBuildingName(Tools.chkNull(detList.get(i).getBuildName()));
            pnd2DetTaxRepDTO.setVillageName(Tools.chkNull(detList.get(i).getVillageName()));
            pnd2DetTaxRepDTO.setAddNo(Tools.chkNull(detList.get(i).getAddNo()));
            pnd2DetTaxRepDTO.setFloorNo(Tools.chkNull(detList.get(i).getFloorNo()));
            pnd2DetTaxRepDTO.setRoomNo(Tools.chkNull(detList.get(i).getRoomNo()));
            pnd2DetTaxRepDTO.setMooNo(Tools.chkNull(detList.get(i).getMooNo()));
            pnd2DetTaxRepDTO.setSoi(Tools.chkNull(detList.get(i).getSoi()));
            pnd2DetTaxRepDTO.setYaek(Tools.chkNull(detList.get(i).getYaek()));
            pnd2DetTaxRepDTO.setStreetName(Tools.chkNull(detList.get(i).getStreetName()));
            pnd2DetTaxRepDTO.setTambonName(Tools.chkNull(detList.get(i).getTambon()));
            pnd2DetTaxRepDTO.setAmphorName(Tools.chkNull(detList.get(i).getAmphur()));
            pnd2DetTaxRepDTO.setProvinceName(Tools.chkNull(detList.get(i).getProvince()));
            pnd2DetTaxRepDTO.setPostalCode(Tools.chkNull(detList.get(i).getPostalCode()));

            pnd2DetTaxRepDTO.setTaxRate(Tools.dtoa(Tools.chkNullToZero(String.valueOf(detTaxList.get(j).getTaxRate()) ), "###,###,##0.00"));
            pnd2DetTaxRepDTO.setPaidAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(detTaxList.get(j).getPaidAmt()) ), "###,###,##0.00"));
            pnd2DetTaxRepDTO.setTaxAmt(Tools.dtoa(Tools.chkNullToZero(String.valueOf(detTaxList.get(j).getTaxAmt()) ), "###,###,##0.00"));
            pnd2DetTaxRepDTO.setPayCon(Tools.chkNull(detTaxList.get(j).getPayCon()));

            pnd2DetTaxRepListDTO.add(pnd2DetTaxRepDTO);
            // The pointer moves only on a match, so the next DET row resumes its scan at the first
            // unused tax line.
            detTaxIndex++;
            
          } else {
            // The first mismatch ends the scan for this DET row and continues the outer loop.
            // Without it the inner loop would run past into tax lines that belong to later DET
            // rows.
            continue d1;
          }
        }
      }

      // The flat list of matched rows is cut into pages here.
      pnd2AttachRepListDTO = prepareDetReport(pnd2DetTaxRepListDTO);

      return pnd2AttachRepListDTO;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return pnd2AttachRepListDTO;
  }

  /**
   * Lays the matched rows onto Pnd2AttachRepDTO pages of NUMBER_ROWS_OF_PAGE slots and sets each
   * page's paid and tax totals from the amounts on that page. The result holds one DTO per page,
   * in input order.
   */
  private ArrayList<Pnd2AttachRepDTO> prepareDetReport(
      ArrayList<Pnd2DetTaxRepDTO> pPnd2DetTaxRepListDTO) throws Exception {

    ArrayList<Pnd2AttachRepDTO> pnd2AttachRepListDTO = new ArrayList<Pnd2AttachRepDTO>();
    Pnd2AttachRepDTO pnd2AttachRepDTO = new Pnd2AttachRepDTO();
    
    // This first pass adds up all rows with commas removed. Its values are replaced by page sums
    // when a page is closed and again for the last page.
    Double totalPaidAmt = 0.00;
    Double totalTaxAmt = 0.00;
    
    String totalPaidAmtStr = "";
    String totalTaxAmtStr = "";
    
    for (Pnd2DetTaxRepDTO pnd2DetTaxRepDTO : pPnd2DetTaxRepListDTO) {
    	String paidAmt = Tools.removeComma(Tools.chkNullToZero(pnd2DetTaxRepDTO.getPaidAmt()));
    	String taxAmt = Tools.removeComma(Tools.chkNullToZero(pnd2DetTaxRepDTO.getTaxAmt()));
    	
      totalPaidAmt = totalPaidAmt + Tools.parseDouble(paidAmt);
      totalTaxAmt = totalTaxAmt + Tools.parseDouble(taxAmt);	
    }
    totalPaidAmtStr = Tools.dtoa(Tools.chkNullToZero(String.valueOf(totalPaidAmt)), "###,###,##0.00");
    totalTaxAmtStr = Tools.dtoa(Tools.chkNullToZero(String.valueOf(totalTaxAmt)), "###,###,##0.00");

    // pageSeq is the number of slots already filled on the current page, from 0 to 4. formSeq is
    // the row's own sequence number and is printed in the slot.
    int formSeq = 0;
    int pageSeq = 0;
    int pageNo = 1;
    int pageCount = 0;

    pnd2AttachRepDTO = new Pnd2AttachRepDTO();
    for (Pnd2DetTaxRepDTO pnd2DetTaxRepDTO : pPnd2DetTaxRepListDTO) {
      // getSeqNo must hold a plain integer string here, or parseInt throws and retrieveDetReport
      // returns null.
      formSeq = Integer.parseInt(pnd2DetTaxRepDTO.getSeqNo());

      // A page is closed only when the next row arrives. With 9 rows, rows 1 to 4 fill page 1, row
      // 5 closes it and starts page 2, row 9 closes page 2 and starts page 3, and page 3 is added
      // after the loop.
      if (pageSeq >= NUMBER_ROWS_OF_PAGE) {
        pageSeq = 0;
        pageNo++;
        
        // page totals of the finished page
        totalPaidAmt = Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getPaidAmt1())));
        // The page total adds all seven paid and tax slot getters, with blanks turned to zero and
        // commas removed. This class writes only slots 1 to 4.
        totalPaidAmt = totalPaidAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getPaidAmt2())));
        totalPaidAmt = totalPaidAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getPaidAmt3())));
        totalPaidAmt = totalPaidAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getPaidAmt4())));
        totalPaidAmt = totalPaidAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getPaidAmt5())));
        totalPaidAmt = totalPaidAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getPaidAmt6())));
        totalPaidAmt = totalPaidAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getPaidAmt7())));
        
        totalTaxAmt = Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getTaxAmt1())));
        totalTaxAmt = totalTaxAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getTaxAmt2())));
        totalTaxAmt = totalTaxAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getTaxAmt3())));
        totalTaxAmt = totalTaxAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getTaxAmt4())));
        totalTaxAmt = totalTaxAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getTaxAmt5())));
        totalTaxAmt = totalTaxAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getTaxAmt6())));
        totalTaxAmt = totalTaxAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getTaxAmt7())));
        
        totalPaidAmtStr = Tools.dtoa(Tools.chkNullToZero(String.valueOf(totalPaidAmt)), "###,###,##0.00");
        totalTaxAmtStr = Tools.dtoa(Tools.chkNullToZero(String.valueOf(totalTaxAmt)), "###,###,##0.00");
        
    		pnd2AttachRepDTO.setTotalTaxAmt(totalTaxAmtStr);
    		pnd2AttachRepDTO.setTotalPaidAmt(totalPaidAmtStr);
    		
        // A fresh DTO is created right after the add. Otherwise the next rows would overwrite the
        // page just stored in the list.
        pnd2AttachRepListDTO.add(pnd2AttachRepDTO);

        pnd2AttachRepDTO = new Pnd2AttachRepDTO();
        pnd2AttachRepDTO =
            pnd2DetTaxRepToPnd2AttachRep(pnd2AttachRepDTO, pnd2DetTaxRepDTO, pageSeq + 1, formSeq);
      } else {
        // The slot number is pageSeq plus one, so the first row of a page always goes into slot 1.
        pnd2AttachRepDTO =
            pnd2DetTaxRepToPnd2AttachRep(pnd2AttachRepDTO, pnd2DetTaxRepDTO, pageSeq + 1, formSeq);
      }

      pageSeq++;
    }


    // The last, partly filled page is added only when a row has given it a non-empty nid. An empty
    // input list therefore adds no page, provided a new DTO's nid is an empty string.
    if (!pnd2AttachRepDTO.getNid().equals("")) {
    	
        totalPaidAmt = Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getPaidAmt1())));
        totalPaidAmt = totalPaidAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getPaidAmt2())));
        totalPaidAmt = totalPaidAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getPaidAmt3())));
        totalPaidAmt = totalPaidAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getPaidAmt4())));
        totalPaidAmt = totalPaidAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getPaidAmt5())));
        totalPaidAmt = totalPaidAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getPaidAmt6())));
        totalPaidAmt = totalPaidAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getPaidAmt7())));
        
        totalTaxAmt = Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getTaxAmt1())));
        totalTaxAmt = totalTaxAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getTaxAmt2())));
        totalTaxAmt = totalTaxAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getTaxAmt3())));
        totalTaxAmt = totalTaxAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getTaxAmt4())));
        totalTaxAmt = totalTaxAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getTaxAmt5())));
        totalTaxAmt = totalTaxAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getTaxAmt6())));
        totalTaxAmt = totalTaxAmt + Tools.parseDouble(Tools.removeComma(Tools.chkNullToZero(pnd2AttachRepDTO.getTaxAmt7())));
        
        totalPaidAmtStr = Tools.dtoa(Tools.chkNullToZero(String.valueOf(totalPaidAmt)), "###,###,##0.00");
        totalTaxAmtStr = Tools.dtoa(Tools.chkNullToZero(String.valueOf(totalTaxAmt)), "###,###,##0.00");
        
        pnd2AttachRepDTO.setTotalTaxAmt(totalTaxAmtStr);
        pnd2AttachRepDTO.setTotalPaidAmt(totalPaidAmtStr);
    	
      pnd2AttachRepListDTO.add(pnd2AttachRepDTO);
    }

    return pnd2AttachRepListDTO;

  }
  
  /**
   * Copies one matched row into slot seqNo, from 1 to 4, of the given page. It fills the passed
   * DTO in place and returns that same object. Any other slot number sets only nid and branch.
   */
  private Pnd2AttachRepDTO pnd2DetTaxRepToPnd2AttachRep(Pnd2AttachRepDTO pPnd2AttachRepDTO, Pnd2DetTaxRepDTO pnd2DetTaxRepDTO, int seqNo, int formSeq) throws Exception{
    
    Pnd2AttachRepDTO pnd2AttachRepDTO = new Pnd2AttachRepDTO();
    // The object made on the line above is dropped, so updates go straight into the caller's page
    // DTO.
    pnd2AttachRepDTO = pPnd2AttachRepDTO;
    
    pnd2AttachRepDTO.setNid(pnd2DetTaxRepDTO.getNid());
    pnd2AttachRepDTO.setBranchNo(pnd2DetTaxRepDTO.getBranchNo());
    
    // Each case writes the same set of fields with its own slot suffix. The income type goes to
    // IncTypePnd1 to 4, and getDetTax reads it back with the same suffix.
    switch(seqNo){
      case 1:
        pnd2AttachRepDTO.setSeqNo1(Tools.dtoa(Tools.chkNullToZero(String.valueOf(formSeq)), "###,##0"));
    pnd2AttachRepDTO.setNidWhld1(pnd2DetTaxRepDTO.getNidWhld());
    pnd2AttachRepDTO.setAccNo1(pnd2DetTaxRepDTO.getAccNo());
    pnd2AttachRepDTO.setTitleDescWhld1(pnd2DetTaxRepDTO.getTitleDescWhld());
    pnd2AttachRepDTO.setFnameWhld1(pnd2DetTaxRepDTO.getFnameWhld());
    pnd2AttachRepDTO.setSnameWhld1(pnd2DetTaxRepDTO.getSnameWhld());
    pnd2AttachRepDTO.setBuildingName1(pnd2DetTaxRepDTO.getBuildingName());
    pnd2AttachRepDTO.setVillageName1(pnd2DetTaxRepDTO.getVillageName());

    pnd2AttachRepDTO.setFloorNo1(pnd2DetTaxRepDTO.getFloorNo());
    pnd2AttachRepDTO.setRoomNo1(pnd2DetTaxRepDTO.getRoomNo());
    pnd2AttachRepDTO.setAddNo1(pnd2DetTaxRepDTO.getAddNo());
    pnd2AttachRepDTO.setMooNo1(pnd2DetTaxRepDTO.getMooNo());
    pnd2AttachRepDTO.setSoi1(pnd2DetTaxRepDTO.getSoi());
    pnd2AttachRepDTO.setYaek1(pnd2DetTaxRepDTO.getYaek());
    pnd2AttachRepDTO.setStreetName1(pnd2DetTaxRepDTO.getStreetName());
    pnd2AttachRepDTO.setTambonName1(pnd2DetTaxRepDTO.getTambonName());
    pnd2AttachRepDTO.setAmphorName1(pnd2DetTaxRepDTO.getAmphorName());
    pnd2AttachRepDTO.setProvinceName1(pnd2DetTaxRepDTO.getProvinceName());
    pnd2AttachRepDTO.setPostalCode1(pnd2DetTaxRepDTO.getPostalCode());
    pnd2AttachRepDTO.setTaxRate1(pnd2DetTaxRepDTO.getTaxRate());
    pnd2AttachRepDTO.setPaidAmt1(pnd2DetTaxRepDTO.getPaidAmt());
    pnd2AttachRepDTO.setTaxAmt1(pnd2DetTaxRepDTO.getTaxAmt());
    pnd2AttachRepDTO.setPayCon1(pnd2DetTaxRepDTO.getPayCon());
    pnd2AttachRepDTO.setIncTypePnd1(pnd2DetTaxRepDTO.getIncTypePnd2());
        break;
      case 2:
        pnd2AttachRepDTO.setSeqNo2(Tools.dtoa(Tools.chkNullToZero(String.valueOf(formSeq)), "###,##0"));
        pnd2AttachRepDTO.setNidWhld2(pnd2DetTaxRepDTO.getNidWhld());
        pnd2AttachRepDTO.setAccNo2(pnd2DetTaxRepDTO.getAccNo());
        pnd2AttachRepDTO.setTitleDescWhld2(pnd2DetTaxRepDTO.getTitleDescWhld());
        pnd2AttachRepDTO.setFnameWhld2(pnd2DetTaxRepDTO.getFnameWhld());
        pnd2AttachRepDTO.setSnameWhld2(pnd2DetTaxRepDTO.getSnameWhld());
        pnd2AttachRepDTO.setBuildingName2(pnd2DetTaxRepDTO.getBuildingName());
        pnd2AttachRepDTO.setVillageName2(pnd2DetTaxRepDTO.getVillageName());

        pnd2AttachRepDTO.setFloorNo2(pnd2DetTaxRepDTO.getFloorNo());
        pnd2AttachRepDTO.setRoomNo2(pnd2DetTaxRepDTO.getRoomNo());
        pnd2AttachRepDTO.setAddNo2(pnd2DetTaxRepDTO.getAddNo());
        pnd2AttachRepDTO.setMooNo2(pnd2DetTaxRepDTO.getMooNo());
        pnd2AttachRepDTO.setSoi2(pnd2DetTaxRepDTO.getSoi());
        pnd2AttachRepDTO.setYaek2(pnd2DetTaxRepDTO.getYaek());
        pnd2AttachRepDTO.setStreetName2(pnd2DetTaxRepDTO.getStreetName());
        pnd2AttachRepDTO.setTambonName2(pnd2DetTaxRepDTO.getTambonName());
        pnd2AttachRepDTO.setAmphorName2(pnd2DetTaxRepDTO.getAmphorName());
        pnd2AttachRepDTO.setProvinceName2(pnd2DetTaxRepDTO.getProvinceName());
        pnd2AttachRepDTO.setPostalCode2(pnd2DetTaxRepDTO.getPostalCode());

        pnd2AttachRepDTO.setTaxRate2(pnd2DetTaxRepDTO.getTaxRate());
        pnd2AttachRepDTO.setPaidAmt2(pnd2DetTaxRepDTO.getPaidAmt());
        pnd2AttachRepDTO.setTaxAmt2(pnd2DetTaxRepDTO.getTaxAmt());
        pnd2AttachRepDTO.setPayCon2(pnd2DetTaxRepDTO.getPayCon());
        pnd2AttachRepDTO.setIncTypePnd2(pnd2DetTaxRepDTO.getIncTypePnd2());
        
        break;
      case 3:
        pnd2AttachRepDTO.setSeqNo3(Tools.dtoa(Tools.chkNullToZero(String.valueOf(formSeq)), "###,##0"));
        pnd2AttachRepDTO.setNidWhld3(pnd2DetTaxRepDTO.getNidWhld());
        pnd2AttachRepDTO.setAccNo3(pnd2DetTaxRepDTO.getAccNo());
        pnd2AttachRepDTO.setTitleDescWhld3(pnd2DetTaxRepDTO.getTitleDescWhld());
        pnd2AttachRepDTO.setFnameWhld3(pnd2DetTaxRepDTO.getFnameWhld());
        pnd2AttachRepDTO.setSnameWhld3(pnd2DetTaxRepDTO.getSnameWhld());
        pnd2AttachRepDTO.setBuildingName3(pnd2DetTaxRepDTO.getBuildingName());
        pnd2AttachRepDTO.setVillageName3(pnd2DetTaxRepDTO.getVillageName());

        pnd2AttachRepDTO.setFloorNo3(pnd2DetTaxRepDTO.getFloorNo());
        pnd2AttachRepDTO.setRoomNo3(pnd2DetTaxRepDTO.getRoomNo());
        pnd2AttachRepDTO.setAddNo3(pnd2DetTaxRepDTO.getAddNo());
        pnd2AttachRepDTO.setMooNo3(pnd2DetTaxRepDTO.getMooNo());
        pnd2AttachRepDTO.setSoi3(pnd2DetTaxRepDTO.getSoi());
        pnd2AttachRepDTO.setYaek3(pnd2DetTaxRepDTO.getYaek());
        pnd2AttachRepDTO.setStreetName3(pnd2DetTaxRepDTO.getStreetName());
        pnd2AttachRepDTO.setTambonName3(pnd2DetTaxRepDTO.getTambonName());
        pnd2AttachRepDTO.setAmphorName3(pnd2DetTaxRepDTO.getAmphorName());
        pnd2AttachRepDTO.setProvinceName3(pnd2DetTaxRepDTO.getProvinceName());
        pnd2AttachRepDTO.setPostalCode3(pnd2DetTaxRepDTO.getPostalCode());
        pnd2AttachRepDTO.setTaxRate3(pnd2DetTaxRepDTO.getTaxRate());
        pnd2AttachRepDTO.setPaidAmt3(pnd2DetTaxRepDTO.getPaidAmt());
        pnd2AttachRepDTO.setTaxAmt3(pnd2DetTaxRepDTO.getTaxAmt());
        pnd2AttachRepDTO.setPayCon3(pnd2DetTaxRepDTO.getPayCon());
        pnd2AttachRepDTO.setIncTypePnd3(pnd2DetTaxRepDTO.getIncTypePnd2());
        break;
      case 4:
        pnd2AttachRepDTO.setSeqNo4(Tools.dtoa(Tools.chkNullToZero(String.valueOf(formSeq)), "###,##0"));
        pnd2AttachRepDTO.setNidWhld4(pnd2DetTaxRepDTO.getNidWhld());
        pnd2AttachRepDTO.setAccNo4(pnd2DetTaxRepDTO.getAccNo());
        pnd2AttachRepDTO.setTitleDescWhld4(pnd2DetTaxRepDTO.getTitleDescWhld());
        pnd2AttachRepDTO.setFnameWhld4(pnd2DetTaxRepDTO.getFnameWhld());
        pnd2AttachRepDTO.setSnameWhld4(pnd2DetTaxRepDTO.getSnameWhld());
        pnd2AttachRepDTO.setBuildingName4(pnd2DetTaxRepDTO.getBuildingName());
        pnd2AttachRepDTO.setVillageName4(pnd2DetTaxRepDTO.getVillageName());

        pnd2AttachRepDTO.setFloorNo4(pnd2DetTaxRepDTO.getFloorNo());
        pnd2AttachRepDTO.setRoomNo4(pnd2DetTaxRepDTO.getRoomNo());
        pnd2AttachRepDTO.setAddNo4(pnd2DetTaxRepDTO.getAddNo());
        pnd2AttachRepDTO.setMooNo4(pnd2DetTaxRepDTO.getMooNo());
        pnd2AttachRepDTO.setSoi4(pnd2DetTaxRepDTO.getSoi());
        pnd2AttachRepDTO.setYaek4(pnd2DetTaxRepDTO.getYaek());
        pnd2AttachRepDTO.setStreetName4(pnd2DetTaxRepDTO.getStreetName());
        pnd2AttachRepDTO.setTambonName4(pnd2DetTaxRepDTO.getTambonName());
        pnd2AttachRepDTO.setAmphorName4(pnd2DetTaxRepDTO.getAmphorName());
        pnd2AttachRepDTO.setProvinceName4(pnd2DetTaxRepDTO.getProvinceName());
        pnd2AttachRepDTO.setPostalCode4(pnd2DetTaxRepDTO.getPostalCode());
        pnd2AttachRepDTO.setTaxRate4(pnd2DetTaxRepDTO.getTaxRate());
        pnd2AttachRepDTO.setPaidAmt4(pnd2DetTaxRepDTO.getPaidAmt());
        pnd2AttachRepDTO.setTaxAmt4(pnd2DetTaxRepDTO.getTaxAmt());
        pnd2AttachRepDTO.setPayCon4(pnd2DetTaxRepDTO.getPayCon());
        pnd2AttachRepDTO.setIncTypePnd4(pnd2DetTaxRepDTO.getIncTypePnd2());
        break;
    }
    
    return pnd2AttachRepDTO;
  }

  /******************* End - prepare DET & DET_TAX ********************/

  /******************* Start - prepare PRINT ********************/
  public GetRefDocNoResponseDTO preparePrintReport() throws Exception {
    // With no online flag for the MAS file the result carries an empty reference number and status
    // "0". If the flag is set but the sent-file check fails, the DTO is returned as constructed,
    // with nothing set here.
    GetRefDocNoResponseDTO ret = new GetRefDocNoResponseDTO();
    // Only the file name counts, not the directory. This needs masFile, so the instance must come
    // from the csv branch of the constructor.
    if (ReportFunctionService.getOnlineFlag(new File(masFile).getName())) {
      // The web-service call uses the first MAS record's nid, form type and tax year, with form
      // code "PND2A" and a final argument of "0".
      if (ReportFunctionService.checkSentFile(new File(masFile).getName())) {
        Pnd2AMasBean mas = (Pnd2AMasBean) masList.get(0);
        ret =
            CallWebService.getSvsRefDocNo(new File(masFile).getName(),
                mas.getNid(), "PND2A", mas.getFormType(), mas.getTaxYear(), "0");
      }
    } else {
    	ret.setRefDocNo("");
      ret.setCertErrorStatus("0");
    }
    return ret;
  }
  /******************* End - prepare PRINT ********************/

  public ArrayList<PndDto> getMas(ArrayList<Pnd2MasRepDTO> masList) {

    // Builds a single PndDto from the first cover-page DTO and ignores the rest. An empty list
    // gives an empty result.
    ArrayList<PndDto> list = new ArrayList();
    PndDto dto = new PndDto();

    // The list must not be null, because size() is called on it without a check.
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

      // setPostalCode
      String postalCode = masList.get(0).getPostalCode();
      // Postal codes from prepareMasReport are either the real five characters or five spaces, so
      // this split normally runs. For "10110" it gives "1", "0", "1", "1", "0".
      if (postalCode.length() == 5) {// case postalCode.length() != 5 skip this case
        dto.setPostalCode1(postalCode.substring(0, 1));
        dto.setPostalCode2(postalCode.substring(1, 2));
        dto.setPostalCode3(postalCode.substring(2, 3));
        dto.setPostalCode4(postalCode.substring(3, 4));
        dto.setPostalCode5(postalCode.substring(4, 5));
      }
      // setIncdForm
      String incdForm = masList.get(0).getFormType();
      String submitNo = masList.get(0).getSubmitNo();
      // A form type of one to four zeros becomes "0". For a form type of "0" or empty the submit
      // number is cleared, so only non-zero types print one.
      if (incdForm.equals("0") || incdForm.equals("00") || incdForm.equals("000") || incdForm.equals("0000")) {
        incdForm = "0";
      }
      if (incdForm.equals("0") || incdForm.equals("")) {
        submitNo = "";
      }
      dto.setIncdForm(incdForm);
      dto.setSubmitNo(submitNo);

      // setFormDetail
      String formDetail = "2";

      // setNoOfCase
      String noOfCaseElec = "";
      String noOfAttchElec = "";
      String noOfCase = "";
      String noOfAttch = "";
      dto.setFormDetail(formDetail);
      dto.setNoOfCaseElec(noOfCaseElec);
      dto.setNoOfAttchElec(noOfAttchElec);
      dto.setNoOfCase(noOfCase);
      dto.setNoOfAttch(noOfAttch);

      // pnd2ASum
      String numItem1 = Tools.dtoa(masList.get(0).getNum403N().replaceAll(",",""), "#,##0");
      // Each formatted figure from prepareMasReport has its commas stripped and is formatted again
      // with the shorter grouped pattern. The five rows follow 403N, 404A, 404B, 404G and 404T,
      // and row 6 holds the record totals. A type that had no SUM row leaves a getter that may
      // return null, in which case replaceAll throws.
      String paidAmt1 = Tools.dtoa(masList.get(0).getPaid403NAmt().replaceAll(",",""), "#,##0.00");
      String taxAmt1 = Tools.dtoa(masList.get(0).getTax403NAmt().replaceAll(",",""), "#,##0.00");
      String numItem2 = Tools.dtoa(masList.get(0).getNum404A().replaceAll(",",""), "#,##0");
      String paidAmt2 = Tools.dtoa(masList.get(0).getPaid404AAmt().replaceAll(",",""), "#,##0.00");
      String taxAmt2 = Tools.dtoa(masList.get(0).getTax404AAmt().replaceAll(",",""), "#,##0.00");
      String numItem3 = Tools.dtoa(masList.get(0).getNum404B().replaceAll(",",""), "#,##0");
      String paidAmt3 = Tools.dtoa(masList.get(0).getPaid404BAmt().replaceAll(",",""), "#,##0.00");
      String taxAmt3 = Tools.dtoa(masList.get(0).getTax404BAmt().replaceAll(",",""), "#,##0.00");
      String numItem4 = Tools.dtoa(masList.get(0).getNum404G().replaceAll(",",""), "#,##0");
      String paidAmt4 = Tools.dtoa(masList.get(0).getPaid404GAmt().replaceAll(",",""), "#,##0.00");
      String taxAmt4 = Tools.dtoa(masList.get(0).getTax404GAmt().replaceAll(",",""), "#,##0.00");
      String numItem5 = Tools.dtoa(masList.get(0).getNum404T().replaceAll(",",""), "#,##0");
      String paidAmt5 = Tools.dtoa(masList.get(0).getPaid404TAmt().replaceAll(",",""), "#,##0.00");
      String taxAmt5 = Tools.dtoa(masList.get(0).getTax404TAmt().replaceAll(",",""), "#,##0.00");

      String numItem6 = Tools.dtoa(masList.get(0).getTotalNum().replaceAll(",",""), "#,##0");
      String paidAmt6 = Tools.dtoa(masList.get(0).getTotalpaidAmt().replaceAll(",",""), "#,##0.00");
      String taxAmt6 = Tools.dtoa(masList.get(0).getTotalTaxAmt().replaceAll(",",""), "#,##0.00");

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

      list.add(dto);

    }

    return list;
  }

  public ArrayList<PndDto> getDet(ArrayList<Pnd2AttachRepDTO> detList) {

    // Flattens the attachment pages into one PndDto per filled slot, page by page and slot 1 to 4
    // within a page. The page index becomes the printed page number in getDetTax.
    ArrayList<PndDto> list = new ArrayList();

    PndDto dto = null;

    try {

      if (detList.size() > 0) {

        for (int i = 0; i < detList.size(); i++) {

          // Slots are always read up to NUMBER_ROWS_OF_PAGE. The last page may be partly empty,
          // and getDetTax returns null for its unused slots.
          for (int k = 1; k <= NUMBER_ROWS_OF_PAGE; k++) {

            dto = getDetTax(i, k, detList);

            // Null means an empty slot or a failed read, and such slots leave no row in the
            // output.
            if (dto != null) {

              list.add(dto);
            }
          }

        }

      }

    } catch (Exception ex) {
      // An exception stops the loop, and the rows gathered so far are still returned.
      System.out.println("PND2Report getDet :  Exception Error : " + ex);
    }

    return list;

  }

  /**
   * i is the zero-based page index and k the slot, from 1 to 4. The result is null when the slot's
   * nidWhld is empty, so a slot with no withheld-person nid is treated as unused. Values are
   * copied unchanged except for the character splits and comma removal below.
   */
  public PndDto getDetTax(int i, int k, ArrayList<Pnd2AttachRepDTO> detList) {

    PndDto dto = null;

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

      String taxRate = "";
      String paidAmt = "";
      String taxAmt = "";
      String paycon = "";

      String nidWhld = "";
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

      // Pages are numbered from 1, so index 0 prints as page 1.
      pageNo = (i + 1) + "";

      // Only the nid decides whether the slot is used. A null getter result makes equals throw,
      // and the catch then returns null.
      if(k == 1){
        tmp = detList.get(i).getNidWhld1();
      }else if(k == 2){
        tmp = detList.get(i).getNidWhld2();
      }else if(k == 3){
        tmp = detList.get(i).getNidWhld3();
      }else if(k == 4){
        tmp = detList.get(i).getNidWhld4();
      }
      
      // seqNo, refSeqNo, incTypeDesc and the branch fields keep their empty defaults in this
      // class. Only formSeq carries the row number, already grouped by
      // pnd2DetTaxRepToPnd2AttachRep.
      if (!tmp.equals("")) {

        if (k == 1) {
          formSeq = detList.get(i).getSeqNo1();
          titleCode = detList.get(i).getTitleDescWhld1();
          firstName = detList.get(i).getFnameWhld1();
          surName = detList.get(i).getSnameWhld1();
          nidWhld = detList.get(i).getNidWhld1();
          accountNo = detList.get(i).getAccNo1();
          paidDate = detList.get(i).getPaidDate1();
          address = detList.get(i).getAddress(k);
          address2 = detList.get(i).getAddress2(k);
          incType = detList.get(i).getIncTypePnd1();
          taxRate = detList.get(i).getTaxRate1();
          paidAmt = detList.get(i).getPaidAmt1();
          taxAmt = detList.get(i).getTaxAmt1();
          paycon = detList.get(i).getPayCon1();
        }
        else if (k == 2) {
          formSeq = detList.get(i).getSeqNo2();
          titleCode = detList.get(i).getTitleDescWhld2();
          firstName = detList.get(i).getFnameWhld2();
          surName = detList.get(i).getSnameWhld2();
          nidWhld = detList.get(i).getNidWhld2();
          accountNo = detList.get(i).getAccNo2();
          paidDate = detList.get(i).getPaidDate2();
          address = detList.get(i).getAddress(k);
          address2 = detList.get(i).getAddress2(k);
          incType = detList.get(i).getIncTypePnd2();
          taxRate = detList.get(i).getTaxRate2();
          paidAmt = detList.get(i).getPaidAmt2();
          taxAmt = detList.get(i).getTaxAmt2();
          paycon = detList.get(i).getPayCon2();
        } else if (k == 3) {
          formSeq = detList.get(i).getSeqNo3();
          titleCode = detList.get(i).getTitleDescWhld3();
          firstName = detList.get(i).getFnameWhld3();
          surName = detList.get(i).getSnameWhld3();
          nidWhld = detList.get(i).getNidWhld3();
          accountNo = detList.get(i).getAccNo3();
          paidDate = detList.get(i).getPaidDate3();
          address = detList.get(i).getAddress(k);
          address2 = detList.get(i).getAddress2(k);
          incType = detList.get(i).getIncTypePnd3();
          taxRate = detList.get(i).getTaxRate3();
          paidAmt = detList.get(i).getPaidAmt3();
          taxAmt = detList.get(i).getTaxAmt3();
          paycon = detList.get(i).getPayCon3();
        } else if (k == 4) {
          formSeq = detList.get(i).getSeqNo4();
          titleCode = detList.get(i).getTitleDescWhld4();
          firstName = detList.get(i).getFnameWhld4();
          surName = detList.get(i).getSnameWhld4();
          nidWhld = detList.get(i).getNidWhld4();
          accountNo = detList.get(i).getAccNo4();
          address = detList.get(i).getAddress(k);
          address2 = detList.get(i).getAddress2(k);
          incType = detList.get(i).getIncTypePnd4();
          paidDate = detList.get(i).getPaidDate4();
          taxRate = detList.get(i).getTaxRate4();
          paidAmt = detList.get(i).getPaidAmt4();
          taxAmt = detList.get(i).getTaxAmt4();
          paycon = detList.get(i).getPayCon4();
        }

        // The nid is split into thirteen one-character fields only when it is exactly 13
        // characters long. Any other length leaves all thirteen fields empty, while the slot is
        // still output.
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

        // The account number fills up to fifteen one-character fields from the left. "12345" gives
        // accountNo1 to accountNo5 as "1" to "5" and leaves the rest empty, and characters after
        // the fifteenth are dropped.
        if (!accountNo.equals("")) {

          int len = accountNo.length();
          for (int ii = 1; ii <= len; ii++) {
            if (ii == 1) {
              accountNo1 = accountNo.substring(0, 1);
            } else if (ii == 2) {
              accountNo2 = accountNo.substring(1, 2);
            } else if (ii == 3) {
              accountNo3 = accountNo.substring(2, 3);
            } else if (ii == 4) {
              accountNo4 = accountNo.substring(3, 4);
            } else if (ii == 5) {
              accountNo5 = accountNo.substring(4, 5);
            } else if (ii == 6) {
              accountNo6 = accountNo.substring(5, 6);
            } else if (ii == 7) {
              accountNo7 = accountNo.substring(6, 7);
            } else if (ii == 8) {
              accountNo8 = accountNo.substring(7, 8);
            } else if (ii == 9) {
              accountNo9 = accountNo.substring(8, 9);
            } else if (ii == 10) {
              accountNo10 = accountNo.substring(9, 10);
            } else if (ii == 11) {
              accountNo11 = accountNo.substring(10, 11);
            } else if (ii == 12) {
              accountNo12 = accountNo.substring(11, 12);
            } else if (ii == 13) {
              accountNo13 = accountNo.substring(12, 13);
            } else if (ii == 14) {
              accountNo14 = accountNo.substring(13, 14);
            } else if (ii == 15) {
              accountNo15 = accountNo.substring(14, 15);
            }
          }

        }

        // Unlike the cover page, the title here is the description stored on the DET row, with
        // single spaces in between. An empty title gives a leading space.
        fullName = titleCode + " " + firstName + " " + surName;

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

        dto.setAccountNo1(accountNo1);
        dto.setAccountNo2(accountNo2);
        dto.setAccountNo3(accountNo3);
        dto.setAccountNo4(accountNo4);
        dto.setAccountNo5(accountNo5);
        dto.setAccountNo6(accountNo6);
        dto.setAccountNo7(accountNo7);
        dto.setAccountNo8(accountNo8);
        dto.setAccountNo9(accountNo9);
        dto.setAccountNo10(accountNo10);
        dto.setAccountNo11(accountNo11);
        dto.setAccountNo12(accountNo12);
        dto.setAccountNo13(accountNo13);
        dto.setAccountNo14(accountNo14);
        dto.setAccountNo15(accountNo15);

        dto.setAddress(address);
        dto.setAddress2(address2);

        dto.setPaidDate(paidDate);
        dto.setIncType(incType);
        dto.setIncTypeDesc(incTypeDesc);
        dto.setTaxRate(taxRate);
        // Amounts on the attachment DTO are in grouped form, so commas are removed here, for
        // example "1,234.50" becomes "1234.50". The tax rate is passed through unchanged.
        dto.setPaidAmt(paidAmt.replaceAll(",",""));
        dto.setTaxAmt(taxAmt.replaceAll(",",""));
        dto.setPaycon(paycon);

      }

    } catch (Exception ex) {
      // After an exception the method returns whatever dto holds at that moment. That is null
      // unless the failure came after the PndDto was created.
      System.out.println("PND2Report getDetTax :  Exception Error : " + ex);
    }

    return dto;

  }

}
