/*
 * Builds the printable data for a PND1 withholding-tax submission from pipe-delimited import
 * files. The csv constructor reads the master and summary files into masList and sumList.
 * retrieveMasReport then attaches the summary rows to the first master row, turns each master into
 * a formatted Pnd1MasRepDTO, and getMas flattens the first of those into one PndDto for the main
 * form. For the attachment, detList and detTaxList must first be filled through their setters;
 * retrieveDetReport pairs them, prepareDetReport packs the rows eight to a page with page totals,
 * and getDet with getDetTax unpacks each filled slot into its own PndDto. preparePrintReport
 * separately uses the master file name and the first master row to request a reference document
 * number.
 */
package th.go.rd.wht.rdform.report.service;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

import th.go.rd.wht.rdform.report.dto.Pnd1AttachRepDTO;
import th.go.rd.wht.rdform.report.dto.Pnd1DetTaxRepDTO;
import th.go.rd.wht.rdform.report.dto.Pnd1MasRepDTO;
import th.go.rd.wht.rdform.report.dto.PndDto;
import th.go.rd.wht.rdform.report.dto.RdbTitleDTO;
import th.go.rd.wht.rdform.svs.bean.Pnd1DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1DetTaxBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1MasBean;
import th.go.rd.wht.rdform.svs.bean.Pnd1SumBean;
import th.go.rd.wht.rdform.utils.CallWebService;
import th.go.rd.wht.rdform.utils.Day;
import th.go.rd.wht.rdform.utils.FileUtils;
import th.go.rd.wht.rdform.utils.ResourcesFactory;
import th.go.rd.wht.rdform.utils.Tools;
import th.go.rd.wht.rdform.webservice.dto.GetRefDocNoResponseDTO;

public class PND1Report {
    private final static Logger logger = Logger.getLogger(PND1Report.class);

    // number of rows on one attachment page
    private final static int NUMBER_ROWS_OF_PAGE = 8;

    /**
     * Title lookup table, loaded once per instance when the object is built. prepareMasReport
     * scans it to turn a master row's title code into its printed description.
     */
    private final ArrayList titleCodeList = ReportFunctionService.getTitleName();
    private final String pndType = "PND1";
    /**
     * Full path of the master file. preparePrintReport uses its bare file name as the key for the
     * online and sent checks and for the web service call. It stays null unless the csv branch of
     * the constructor ran.
     */
    private String masFile;
    /**
     * Rows from the master file. Later code casts each entry to Pnd1MasBean and treats entry 0 as
     * the submitter, taking its payer id, branch, form type and tax period from it.
     */
    private ArrayList masList;
    /**
     * Rows from the summary file. retrieveMasReport hands the whole list to the first master row
     * only.
     */
    private ArrayList sumList;

    public ArrayList getMasList() {
        return masList;
    }

    /**
     * Replaces the list the constructor read. retrieveMasReport, retrieveDetReport and
     * preparePrintReport all read entry 0 of whatever list is set here.
     */
    public void setMasList(ArrayList masList) {
        this.masList = masList;
    }

    public ArrayList<Pnd1DetBean> getDetList() {
        return detList;
    }

    /**
     * Must be called, together with setDetTaxList, before retrieveDetReport, because the
     * constructor never fills either detail list.
     */
    public void setDetList(ArrayList<Pnd1DetBean> detList) {
        this.detList = detList;
    }

    public ArrayList<Pnd1DetTaxBean> getDetTaxList() {
        return detTaxList;
    }

    /**
     * The tax rows set here must be ordered so that each detail row's tax rows sit together, in
     * the same order as detList.
     */
    public void setDetTaxList(ArrayList<Pnd1DetTaxBean> detTaxList) {
        this.detTaxList = detTaxList;
    }

    /**
     * Payee detail rows. Each one's seqNo is what the tax rows point back to through refSeqNo.
     */
    private ArrayList<Pnd1DetBean> detList;
    /**
     * Tax rows, each tied to a detail row through refSeqNo. Rows for one payee must be adjacent
     * for the merge in retrieveDetReport to pick them all up.
     */
    private ArrayList<Pnd1DetTaxBean> detTaxList;

    /**
     * Constructor both csv and text file type
     * @param fileType is control file type (csv, txt)
     * @param nid identification number tax id
     * @param noOfSend no of Message during file
     * @throws Exception
     */
    public PND1Report(String fileType, String nid, String noOfSend)
            throws Exception {
        String sumFile;
        // The import folder comes from config/config.xml. Both files are looked up under that
        // folder in a PND1 subfolder.
        ResourcesFactory config = new ResourcesFactory(
                "config/config.xml");
        // Only csv is handled. For any other type, masFile, masList and sumList stay null.
        // retrieveMasReport then catches the failure and returns null, while preparePrintReport
        // throws out to its caller.
        if (fileType.equalsIgnoreCase("csv")) {
            // For nid X and noOfSend 3, this yields <import path>/PND1/PND1_MAS_X_3.csv. The
            // summary file follows the same pattern with _SUM_ in place of _MAS_.
            masFile = config.getPathImportCSV() + "/" + pndType + "/" + pndType
                    + "_MAS_" + nid + "_" + noOfSend + ".csv";
            sumFile = config.getPathImportCSV() + "/" + pndType + "/" + pndType
                    + "_SUM_" + nid + "_" + noOfSend + ".csv";
            // The delimiter is a regular expression, so the pipe is escaped to mean a literal |
            // rather than alternation. Without the escape, every line would be split between
            // characters.
            this.masList = FileUtils.readTextDelimitedtoArrayList(masFile,
                    "\\|");
            this.sumList = FileUtils.readTextDelimitedtoArrayList(sumFile,
                    "\\|");
        } 
    }

    /**
     * @dal method for read master file csv and prepared report PND1 to list object
     * @return list PND1 Report
     */
    public ArrayList<Pnd1MasRepDTO> retrieveMasReport() {
        ArrayList<Pnd1MasRepDTO> pnd1MasRepList = null;
        try {

            // Only the first master row receives the summary rows. An empty master list makes
            // get(0) throw, and that ends in the catch below with a null result.
            Pnd1MasBean mas = (Pnd1MasBean) masList.get(0);
            mas.setPnd1SumList(sumList);
            // prepareMasReport walks every master row. A row whose own summary list is null or
            // empty is left out of the result.
            pnd1MasRepList = prepareMasReport(masList);
        } catch (Exception e) {
            // Any failure, such as a bad cast or a null list, is printed, and the method returns
            // null rather than a partial list.
            e.printStackTrace();
        }
        return pnd1MasRepList;
    }

    /**
     * @dal method for prepared PND1 report to list object.
     * @return list PND1 Report
     * @throws Exception
     */
    private ArrayList<Pnd1MasRepDTO> prepareMasReport(
            ArrayList<Pnd1MasBean> pnd1MasListDTO) throws Exception {
        Iterator<Pnd1MasBean> itMas = null;
        ArrayList<Pnd1MasRepDTO> pnd1MasRepListDTO = new ArrayList<Pnd1MasRepDTO>();
        Pnd1MasRepDTO pnd1MasRepDTO = null;
        Pnd1MasBean pnd1MasDTO = null;
        Pnd1SumBean pnd1SumDTO = null;
        Iterator<Pnd1SumBean> itSum = null;
        ArrayList<Pnd1SumBean> pnd1SumListDTO = new ArrayList<Pnd1SumBean>();

        // Null or empty input yields null, not an empty list. Callers must check for null before
        // passing the result on to getMas, which calls size() on it.
        if ((pnd1MasListDTO == null) || (pnd1MasListDTO.size() <= 0)) {
            pnd1MasRepListDTO = null;
            return pnd1MasRepListDTO;
        } else {
            itMas = pnd1MasListDTO.iterator();
            while (itMas.hasNext()) {
                pnd1MasRepDTO = new Pnd1MasRepDTO();
                pnd1MasDTO = itMas.next();
                // The summary rows this master carries. retrieveMasReport sets them only on the
                // first master row.
                pnd1SumListDTO = pnd1MasDTO.getPnd1SumList();
                pnd1MasRepDTO.setNid(pnd1MasDTO.getNid());
                pnd1MasRepDTO.setBranchNo(pnd1MasDTO.getBranchNo());

                // notfound ends the title scan at the first matching code, so a duplicate code
                // later in the table is never used.
                boolean notfound = true;
                String titleDesc = "";

                // The scan is linear over the title table. With no match, titleDesc stays empty,
                // and the name built below then starts with a space, for example " First Last".
                for (int i = 0; i < titleCodeList.size() && notfound; i++) {
                    RdbTitleDTO rdbTitleDTO = (RdbTitleDTO) titleCodeList
                            .get(i);
                    if (rdbTitleDTO.getTitleCode().equals(
                            pnd1MasDTO.getTitleCode())) {
                        titleDesc = rdbTitleDTO.getDescription();
                        notfound = false;
                    }
                }
                // Title, first name and surname are joined with single spaces. Title T, first name
                // F and surname S give "T F S".
                String fullName = titleDesc.trim().concat(
                        " " + pnd1MasDTO.getFirstName());
                fullName = fullName + " " + pnd1MasDTO.getSurName();
                // Sender role "2" appends a fixed Thai phrase stating that the signer acts on
                // behalf of the payer in the PND1 attachment. Every other role, compared
                // case-insensitively, keeps the plain name.
                if (pnd1MasDTO.getSenderRole().equalsIgnoreCase("2")) {
                    fullName = fullName
                            + " ในฐานะผู้กระทำการแทนผู้จ่ายเงินในใบแนบ ภ.ง.ด.1";
                    pnd1MasRepDTO.setFullName(fullName);
                } else {
                    pnd1MasRepDTO.setFullName(fullName);
                }

                pnd1MasRepDTO.setBuildingName(pnd1MasDTO.getBuildName());

                pnd1MasRepDTO.setVillageName(pnd1MasDTO.getVillageName());
                pnd1MasRepDTO.setFloorNo(pnd1MasDTO.getFloorNo());
                pnd1MasRepDTO.setRoomNo(pnd1MasDTO.getRoomNo());

                pnd1MasRepDTO.setAddNo(pnd1MasDTO.getAddNo());
                pnd1MasRepDTO.setMooNo(pnd1MasDTO.getMooNo());

                pnd1MasRepDTO.setSoi(pnd1MasDTO.getSoi());
                pnd1MasRepDTO.setYaek(pnd1MasDTO.getYaek());

                pnd1MasRepDTO.setStreetName(pnd1MasDTO.getStreetName());

                // A null or empty MOI code leaves the subdistrict, district and province names
                // empty instead of looking them up.
                if ((pnd1MasDTO.getMoiCode() == null)
                        || pnd1MasDTO.getMoiCode().equals("")) {
                    pnd1MasRepDTO.setTambonName("");
                    pnd1MasRepDTO.setAmphorName("");
                    pnd1MasRepDTO.setProvinceName("");

                } else {
                    // All three names come from one code. The full code gives the tambon, its
                    // first four characters plus "00" give the amphur, and its first two plus
                    // "0000" give the province. For code 123456, the lookups are 123456, 123400
                    // and 120000.
                    pnd1MasRepDTO.setTambonName(ReportFunctionService
                            .getMoiName(pnd1MasDTO.getMoiCode()));
                    pnd1MasRepDTO
                            .setAmphorName(ReportFunctionService
                                    .getMoiName(pnd1MasDTO.getMoiCode()
                                            .substring(0, 4)
                                            + "00"));
                    pnd1MasRepDTO.setProvinceName(ReportFunctionService
                            .getMoiName(pnd1MasDTO.getMoiCode().substring(0, 2)
                                    + "0000"));
                }

                // Any postal code that is not exactly five characters long is blanked, so the form
                // never shows a partial code.
                if (pnd1MasDTO.getPostalCode().length() != 5) {
                    pnd1MasRepDTO.setPostalCode("");
                } else {
                    pnd1MasRepDTO.setPostalCode(pnd1MasDTO.getPostalCode());
                }

                pnd1MasRepDTO.setTelephone(pnd1MasDTO.getTelephone());

                pnd1MasRepDTO.setFormType(pnd1MasDTO.getFormType());
                pnd1MasRepDTO.setSubmitNo(pnd1MasDTO.getFormType());
                pnd1MasRepDTO.setTaxYear(pnd1MasDTO.getTaxYear());
                // Tax year and month are copied as text. getMas passes them through unchanged to
                // the form.
                pnd1MasRepDTO.setTaxmonth(pnd1MasDTO.getTaxMonth());

                String sIncTypePnd1;
                String sNumItem;
                String sIncAmt;
                String sTaxAmt;

                // Summary rows are matched by income type code. A code outside the five handled
                // here is ignored, and a later row with the same code overwrites the values of an
                // earlier one.
                if ((pnd1SumListDTO != null) && (pnd1SumListDTO.size() != 0)) {
                    itSum = pnd1SumListDTO.iterator();
                    while (itSum.hasNext()) {
                        pnd1SumDTO = itSum.next();
                        sIncTypePnd1 = pnd1SumDTO.getIncTypePnd1();
                        // A null or blank count becomes "0", and null or blank amounts become
                        // "0.0", so the formatting below always receives a numeric string.
                        sNumItem = (pnd1SumDTO.getNumItem() == null)
                                || (pnd1SumDTO.getNumItem().trim().equals("")) ? "0"
                                : pnd1SumDTO.getNumItem();
                        sIncAmt = (pnd1SumDTO.getIncAmt() == null)
                                || (pnd1SumDTO.getIncAmt().trim().equals("")) ? "0.0"
                                : pnd1SumDTO.getIncAmt();
                        sTaxAmt = (pnd1SumDTO.getTaxAmt() == null)
                                || (pnd1SumDTO.getTaxAmt().trim().equals("")) ? "0.0"
                                : pnd1SumDTO.getTaxAmt();

                        // Counts are formatted with ###,##0 and money with ###,###,##0.00. getMas
                        // later strips the grouping commas these patterns add before formatting
                        // again.
                        if (sIncTypePnd1.equals("401N")) {
                            pnd1MasRepDTO.setNum401N(Tools.dtoa(
                                    Tools
                                            .chkNullToZero(String
                                                    .valueOf(sNumItem)),
                                    "###,##0"));
                            pnd1MasRepDTO.setPaid401NAmt(Tools.dtoa(Tools
                                    .chkNullToZero(String.valueOf(sIncAmt)),
                                    "###,###,##0.00"));
                            pnd1MasRepDTO.setTax401NAmt(Tools.dtoa(Tools
                                    .chkNullToZero(String.valueOf(sTaxAmt)),
                                    "###,###,##0.00"));
                        } else if (sIncTypePnd1.equals("401S")) {
                            pnd1MasRepDTO.setNum401S(Tools.dtoa(
                                    Tools
                                            .chkNullToZero(String
                                                    .valueOf(sNumItem)),
                                    "###,##0"));
                            pnd1MasRepDTO.setPaid401SAmt(Tools.dtoa(Tools
                                    .chkNullToZero(String.valueOf(sIncAmt)),
                                    "###,###,##0.00"));
                            pnd1MasRepDTO.setTax401SAmt(Tools.dtoa(Tools
                                    .chkNullToZero(String.valueOf(sTaxAmt)),
                                    "###,###,##0.00"));

                            // Only the 401S row supplies the reference document number and date,
                            // which getMas later copies onto the main form.
                            pnd1MasRepDTO.setRefDoc401(pnd1SumDTO
                                    .getRefDoc401());
                            pnd1MasRepDTO.setRefDocDate(pnd1SumDTO
                                    .getRefDocDate());
                        } else if (sIncTypePnd1.equals("4012")) {
                            pnd1MasRepDTO.setNum4012(Tools.dtoa(
                                    Tools
                                            .chkNullToZero(String
                                                    .valueOf(sNumItem)),
                                    "###,##0"));
                            pnd1MasRepDTO.setPaid4012Amt(Tools.dtoa(Tools
                                    .chkNullToZero(String.valueOf(sIncAmt)),
                                    "###,###,##0.00"));
                            pnd1MasRepDTO.setTax4012Amt(Tools.dtoa(Tools
                                    .chkNullToZero(String.valueOf(sTaxAmt)),
                                    "###,###,##0.00"));
                        } else if (sIncTypePnd1.equals("402I")) {
                            pnd1MasRepDTO.setNum402I(Tools.dtoa(
                                    Tools
                                            .chkNullToZero(String
                                                    .valueOf(sNumItem)),
                                    "###,##0"));
                            pnd1MasRepDTO.setPaid402IAmt(Tools.dtoa(Tools
                                    .chkNullToZero(String.valueOf(sIncAmt)),
                                    "###,###,##0.00"));
                            pnd1MasRepDTO.setTax402IAmt(Tools.dtoa(Tools
                                    .chkNullToZero(String.valueOf(sTaxAmt)),
                                    "###,###,##0.00"));
                        } else if (sIncTypePnd1.equals("402E")) {
                            pnd1MasRepDTO.setNum402E(Tools.dtoa(
                                    Tools
                                            .chkNullToZero(String
                                                    .valueOf(sNumItem)),
                                    "###,##0"));
                            pnd1MasRepDTO.setPaid402EAmt(Tools.dtoa(Tools
                                    .chkNullToZero(String.valueOf(sIncAmt)),
                                    "###,###,##0.00"));
                            pnd1MasRepDTO.setTax402EAmt(Tools.dtoa(Tools
                                    .chkNullToZero(String.valueOf(sTaxAmt)),
                                    "###,###,##0.00"));
                        }
                    } // end of loop

                    // The totals, surcharge and grand total come from the master row's own fields,
                    // not from adding up the summary rows. They show what the file states, even
                    // when the per-type figures differ.
                    pnd1MasRepDTO.setTotalNum(Tools.dtoa(Tools
                            .chkNullToZero(String.valueOf(pnd1MasDTO
                                    .getTotNum())), "###,##0"));
                    pnd1MasRepDTO.setTotalpaidAmt(Tools.dtoa(Tools
                            .chkNullToZero(String.valueOf(pnd1MasDTO
                                    .getTotAmt())), "###,###,##0.00"));
                    pnd1MasRepDTO.setTotalTaxAmt(Tools.dtoa(Tools
                            .chkNullToZero(String.valueOf(pnd1MasDTO
                                    .getTotTax())), "###,###,##0.00"));
                    pnd1MasRepDTO.setSurAmt(Tools.dtoa(Tools
                            .chkNullToZero(String.valueOf(pnd1MasDTO
                                    .getSurAmt())), "###,###,##0.00"));

                    pnd1MasRepDTO.setGrossTotalTaxAmt(Tools.dtoa(Tools
                            .chkNullToZero(String.valueOf(pnd1MasDTO
                                    .getGtotTax())), "###,###,##0.00"));

                    // The DTO is added inside the summary-list check, so a master with no summary
                    // rows produces no entry at all.
                    pnd1MasRepListDTO.add(pnd1MasRepDTO);
                }// end of if !=null

            } // end of big loop
            return pnd1MasRepListDTO;
        }

    }

    /**
     * @dal method for read detail file csv and prepared report PND1 Attach to
     *      list object
     * @return list PND1 Attach Report
     */
    public ArrayList<Pnd1AttachRepDTO> retrieveDetReport() {
        // Stays null if anything below throws, for example when detList or detTaxList was never
        // set.
        ArrayList<Pnd1AttachRepDTO> pnd1AttachRepListDTO = null;
        try {
            // The payer id and branch on every attachment row come from the first master row.
            Pnd1MasBean mas = (Pnd1MasBean) masList.get(0);
            ArrayList<Pnd1DetTaxRepDTO> pnd1DetTaxRepListDTO = null;
            pnd1DetTaxRepListDTO = new ArrayList<Pnd1DetTaxRepDTO>();

            // j is declared outside the outer loop, so the tax list is consumed once, in order,
            // across all detail rows. Each detail row takes the run of consecutive tax rows that
            // reference its seqNo.
            int j = 0;
            for (int i = 0; i < detList.size(); i++) {
                // Trace with detail seqNos 1,2 and tax refSeqNos 1,1,2. For i=0 the loop takes j=0
                // and j=1, then breaks at j=2. For i=1 it resumes at j=2 and takes that row. j
                // advances only on a match, so an unmatched tax row holds back every later tax row
                // until a detail row with that seqNo is reached.
                for (; j < detTaxList.size(); j++) {
                    if (detTaxList.get(j).getRefSeqNo().equals(
                            detList.get(i).getSeqNo())) {
                        Pnd1DetTaxRepDTO pnd1DetTaxRepDTO = new Pnd1DetTaxRepDTO();
                        pnd1DetTaxRepDTO.setNid(mas.getNid());
                        pnd1DetTaxRepDTO.setBranchNo(mas.getBranchNo());
                        pnd1DetTaxRepDTO.setIncTypePnd1(Tools
                                .chkNull(detTaxList.get(j).getIncTypePnd1()));
                        // The row keeps the detail sequence number taken from refSeqNo.
                        // prepareDetReport parses it as an int, so it must be numeric.
                        pnd1DetTaxRepDTO.setSeqNo(detTaxList.get(j)
                                .getRefSeqNo());
                        pnd1DetTaxRepDTO.setNidWhld(detList.get(i)
                                .getNidWhld());
                        String titleDescWhld = Tools.chkNull(detList.get(i)
                                .getTitleName());
                        pnd1DetTaxRepDTO.setTitleDescWhld(titleDescWhld);
                        pnd1DetTaxRepDTO
                                .setFnameWhld(Tools.chkNull(detList.get(i)
                                        .getFnameWhld()));
                        pnd1DetTaxRepDTO
                                .setSnameWhld(Tools.chkNull(detList.get(i)
                                        .getSnameWhld()));
                        // The paid date is turned into a brief Thai date form. The amounts are
                        // stored already formatted with the money pattern, which is why
                        // prepareDetReport strips commas before adding them.
                        pnd1DetTaxRepDTO.setPaidDate(Day
                                .thaiBriefDateFormat(Tools.chkNull(detTaxList
                                        .get(j).getPaidDate())));
                        pnd1DetTaxRepDTO.setPaidAmt(Tools.dtoa(Tools
                                .chkNullToZero(String.valueOf(detTaxList.get(j)
                                        .getPaidAmt())), "###,###,##0.00"));
                        pnd1DetTaxRepDTO.setTaxAmt(Tools.dtoa(Tools
                                .chkNullToZero(String.valueOf(detTaxList.get(j)
                                        .getTaxAmt())), "###,###,##0.00"));
                        pnd1DetTaxRepDTO.setPayCon(Tools.chkNull(detTaxList
                                .get(j).getPayCon()));
                        // Rows are collected in tax-list order, and that order decides which page
                        // and slot each row lands in.
                        pnd1DetTaxRepListDTO.add(pnd1DetTaxRepDTO);
                    } else {
                        break;
                    }
                }
            }

            // Paging and per-page totals are done on the flat list in prepareDetReport.
            pnd1AttachRepListDTO = prepareDetReport(pnd1DetTaxRepListDTO);

        } catch (Exception e) {
            // Errors are printed and null is returned instead of a partial attachment.
            e.printStackTrace();
        }
        return pnd1AttachRepListDTO;
    }

    /**
     * @dal method for prepared PND1 Attach report to list object.
     * @return list PND1 Attach Report
     * @throws Exception
     */
    private ArrayList<Pnd1AttachRepDTO> prepareDetReport(
            List<Pnd1DetTaxRepDTO> pPnd1DetTaxRepListDTO) throws Exception {

        ArrayList<Pnd1AttachRepDTO> pnd1AttachRepListDTO = null;
        Pnd1AttachRepDTO pnd1AttachRepDTO = null;

        pnd1AttachRepListDTO = new ArrayList<Pnd1AttachRepDTO>();

        Double totalPaidAmt = 0.0;
        Double totalTaxAmt = 0.0;
        String totalPaidAmtStr = "";
        String totalTaxAmtStr = "";
        // count incoming rows
        int countInFo = 0;
        // countInFo ends up as the total row count and is used in the slot test of the main loop
        // below.
        for (Pnd1DetTaxRepDTO pnd1DetTaxRepDTO : pPnd1DetTaxRepListDTO) {
            countInFo++;
            // Stored amounts carry grouping commas, such as "1,234.50", so the commas are removed
            // before parsing. Otherwise the parse would not see a plain number.
            String paidAmt = Tools.removeComma(Tools
                    .chkNullToZero(pnd1DetTaxRepDTO.getPaidAmt()));
            String taxAmt = Tools.removeComma(Tools
                    .chkNullToZero(pnd1DetTaxRepDTO.getTaxAmt()));
            totalPaidAmt += Tools.parseDouble(paidAmt);
            totalTaxAmt += Tools.parseDouble(taxAmt);
        }

        totalPaidAmtStr = Tools.dtoa(Tools.chkNullToZero(String
                .valueOf(totalPaidAmt)), "###,###,##0.00");
        totalTaxAmtStr = Tools.dtoa(Tools.chkNullToZero(String
                .valueOf(totalTaxAmt)), "###,###,##0.00");

        String nidBefore = "";
        // pageSeq counts the slots filled on the current page, from 0 to 8. The page DTO starts
        // empty and is filled slot by slot.
        int pageSeq = 0;
        int pageNo = 1;
        int pageCount = 0;
        // Init pnd object
        pnd1AttachRepDTO = new Pnd1AttachRepDTO();

        for (Pnd1DetTaxRepDTO pnd1DetTaxRepDTO : pPnd1DetTaxRepListDTO) {
            // The detail file's own sequence number, parsed for the seqNo slot. A non-numeric
            // value throws NumberFormatException out of this method, and retrieveDetReport then
            // returns null.
            int formSeq = Integer.parseInt(pnd1DetTaxRepDTO.getSeqNo());
            // A full page is flushed only when the next row arrives. A list of exactly 8 rows
            // therefore leaves the flush to the code after the loop.
            if (pageSeq >= NUMBER_ROWS_OF_PAGE) {
                pageSeq = 0;
                // generate header summary and new page

                pageNo++;
                // Page totals are rebuilt from the page's own eight slots, so each page shows only
                // its rows. Unfilled slots go through chkNullToZero before parsing.
                totalPaidAmt = Tools
                        .parseDouble(Tools.removeComma(Tools
                                .chkNullToZero(pnd1AttachRepDTO
                                        .getPaidAmt1())));
                totalPaidAmt += Tools
                        .parseDouble(Tools.removeComma(Tools
                                .chkNullToZero(pnd1AttachRepDTO
                                        .getPaidAmt2())));
                totalPaidAmt += Tools
                        .parseDouble(Tools.removeComma(Tools
                                .chkNullToZero(pnd1AttachRepDTO
                                        .getPaidAmt3())));
                totalPaidAmt += Tools
                        .parseDouble(Tools.removeComma(Tools
                                .chkNullToZero(pnd1AttachRepDTO
                                        .getPaidAmt4())));

                totalPaidAmt += Tools
                        .parseDouble(Tools.removeComma(Tools
                                .chkNullToZero(pnd1AttachRepDTO
                                        .getPaidAmt5())));
                totalPaidAmt += Tools
                        .parseDouble(Tools.removeComma(Tools
                                .chkNullToZero(pnd1AttachRepDTO
                                        .getPaidAmt6())));
                totalPaidAmt += Tools
                        .parseDouble(Tools.removeComma(Tools
                                .chkNullToZero(pnd1AttachRepDTO
                                        .getPaidAmt7())));
                totalPaidAmt += Tools
                        .parseDouble(Tools.removeComma(Tools
                                .chkNullToZero(pnd1AttachRepDTO
                                        .getPaidAmt8())));
                // The tax total restarts with an assignment rather than +=, just like the paid
                // total above, so nothing from earlier pages is carried over.
                totalTaxAmt = Tools
                        .parseDouble(Tools.removeComma(Tools
                                .chkNullToZero(pnd1AttachRepDTO
                                        .getTaxAmt1())));
                totalTaxAmt += Tools
                        .parseDouble(Tools.removeComma(Tools
                                .chkNullToZero(pnd1AttachRepDTO
                                        .getTaxAmt2())));
                totalTaxAmt += Tools
                        .parseDouble(Tools.removeComma(Tools
                                .chkNullToZero(pnd1AttachRepDTO
                                        .getTaxAmt3())));
                totalTaxAmt += Tools
                        .parseDouble(Tools.removeComma(Tools
                                .chkNullToZero(pnd1AttachRepDTO
                                        .getTaxAmt4())));

                totalTaxAmt += Tools
                        .parseDouble(Tools.removeComma(Tools
                                .chkNullToZero(pnd1AttachRepDTO
                                        .getTaxAmt5())));
                totalTaxAmt += Tools
                        .parseDouble(Tools.removeComma(Tools
                                .chkNullToZero(pnd1AttachRepDTO
                                        .getTaxAmt6())));
                totalTaxAmt += Tools
                        .parseDouble(Tools.removeComma(Tools
                                .chkNullToZero(pnd1AttachRepDTO
                                        .getTaxAmt7())));
                totalTaxAmt += Tools
                        .parseDouble(Tools.removeComma(Tools
                                .chkNullToZero(pnd1AttachRepDTO
                                        .getTaxAmt8())));

                // Page totals are formatted with the same money pattern as the row amounts, so
                // they read alike on the page.
                totalPaidAmtStr = Tools.dtoa(Tools.chkNullToZero(String
                        .valueOf(totalPaidAmt)), "###,###,##0.00");
                totalTaxAmtStr = Tools.dtoa(Tools.chkNullToZero(String
                        .valueOf(totalTaxAmt)), "###,###,##0.00");

                pnd1AttachRepDTO.setTotalTaxAmt(totalTaxAmtStr);
                pnd1AttachRepDTO.setTotalPaidAmt(totalPaidAmtStr);
                // The finished page is stored and a fresh DTO is started. Slots left empty on a
                // later page therefore cannot inherit rows from this one.
                pnd1AttachRepListDTO.add(pnd1AttachRepDTO);

                // create new record Pnd1AttachRepDTO
                pnd1AttachRepDTO = new Pnd1AttachRepDTO();

                // The row that caused the break goes into slot 1 of the new page, because pageSeq
                // was just reset to 0.
                pnd1AttachRepDTO = pnd1DetTaxRepToPnd1AttachRep(
                        pnd1AttachRepDTO, pnd1DetTaxRepDTO, pageSeq + 1,
                        formSeq, nidBefore);
            } else if (pageSeq <= countInFo) {
                // pageSeq never exceeds the number of rows already handled, and that number is
                // always below countInFo. This branch therefore runs for every row that does not
                // start a new page and places it in slot pageSeq + 1.
                pnd1AttachRepDTO = pnd1DetTaxRepToPnd1AttachRep(
                        pnd1AttachRepDTO, pnd1DetTaxRepDTO, pageSeq + 1,
                        formSeq, nidBefore);

            }

            nidBefore = pnd1DetTaxRepDTO.getNidWhld();

            // Worked example with 19 rows. Pages are flushed when rows 9 and 17 arrive, leaving 3
            // rows for the last page. The result holds three DTOs with 8, 8 and 3 filled slots.
            pageSeq++;

            /*
             * ถ้า caseในหน้านั้นๆเป็น 8 case แล้ว ให้ทำการ Sum มูลค่า
             * และรายการภาษีของแต่ละหน้าว่ามีมูลค่าและรายการภาษี เท่าไรแล้ว
             * แต่ถ้า case มี case มากกว่า 8 case ให้ทำการแยกเอาไว้บรรทึดใหม่
             * และสร้าง object ใหม่ ***** สรุป 1 page ไม่ควรจะเกิน 8 case
             */
        }// end loop
        // add last attach report seq to list
        if (!pnd1AttachRepDTO.getNid().equals("")) {
            // The last page is added only when its payer id is not empty. A page that received a
            // row carries the master's nid at this point. Its totals are built from its eight
            // slots, the same way as the pages above.
            totalPaidAmt = Tools
                    .parseDouble(Tools.removeComma(Tools
                            .chkNullToZero(pnd1AttachRepDTO.getPaidAmt1())));
            totalPaidAmt += Tools
                    .parseDouble(Tools.removeComma(Tools
                            .chkNullToZero(pnd1AttachRepDTO.getPaidAmt2())));
            totalPaidAmt += Tools
                    .parseDouble(Tools.removeComma(Tools
                            .chkNullToZero(pnd1AttachRepDTO.getPaidAmt3())));
            totalPaidAmt += Tools
                    .parseDouble(Tools.removeComma(Tools
                            .chkNullToZero(pnd1AttachRepDTO.getPaidAmt4())));

            totalPaidAmt += Tools
                    .parseDouble(Tools.removeComma(Tools
                            .chkNullToZero(pnd1AttachRepDTO.getPaidAmt5())));
            totalPaidAmt += Tools
                    .parseDouble(Tools.removeComma(Tools
                            .chkNullToZero(pnd1AttachRepDTO.getPaidAmt6())));
            totalPaidAmt += Tools
                    .parseDouble(Tools.removeComma(Tools
                            .chkNullToZero(pnd1AttachRepDTO.getPaidAmt7())));
            totalPaidAmt += Tools
                    .parseDouble(Tools.removeComma(Tools
                            .chkNullToZero(pnd1AttachRepDTO.getPaidAmt8())));
            totalTaxAmt = Tools
                    .parseDouble(Tools.removeComma(Tools
                            .chkNullToZero(pnd1AttachRepDTO.getTaxAmt1())));
            totalTaxAmt += Tools
                    .parseDouble(Tools.removeComma(Tools
                            .chkNullToZero(pnd1AttachRepDTO.getTaxAmt2())));
            totalTaxAmt += Tools
                    .parseDouble(Tools.removeComma(Tools
                            .chkNullToZero(pnd1AttachRepDTO.getTaxAmt3())));
            totalTaxAmt += Tools
                    .parseDouble(Tools.removeComma(Tools
                            .chkNullToZero(pnd1AttachRepDTO.getTaxAmt4())));

            totalTaxAmt += Tools
                    .parseDouble(Tools.removeComma(Tools
                            .chkNullToZero(pnd1AttachRepDTO.getTaxAmt5())));
            totalTaxAmt += Tools
                    .parseDouble(Tools.removeComma(Tools
                            .chkNullToZero(pnd1AttachRepDTO.getTaxAmt6())));
            totalTaxAmt += Tools
                    .parseDouble(Tools.removeComma(Tools
                            .chkNullToZero(pnd1AttachRepDTO.getTaxAmt7())));
            totalTaxAmt += Tools
                    .parseDouble(Tools.removeComma(Tools
                            .chkNullToZero(pnd1AttachRepDTO.getTaxAmt8())));

            totalPaidAmtStr = Tools.dtoa(Tools.chkNullToZero(String
                    .valueOf(totalPaidAmt)), "###,###,##0.00");
            totalTaxAmtStr = Tools.dtoa(Tools.chkNullToZero(String
                    .valueOf(totalTaxAmt)), "###,###,##0.00");

            // The last page gets its own totals, just as a flushed page does.
            pnd1AttachRepDTO.setTotalTaxAmt(totalTaxAmtStr);
            pnd1AttachRepDTO.setTotalPaidAmt(totalPaidAmtStr);
            // The last page is appended after the full ones, which keeps the pages in order.
            pnd1AttachRepListDTO.add(pnd1AttachRepDTO);
        }

        return pnd1AttachRepListDTO;
    }

    /**
     * The method to be used to set seq no inPage and data of case
     * 
     * @param pPnd1AttachRepDTO
     * @param pnd1DetTaxRepDTO
     *            tax detail object
     * @return Pnd1AttachRepDTO attach object
     * @throws Exception
     */
    private Pnd1AttachRepDTO pnd1DetTaxRepToPnd1AttachRep(
            Pnd1AttachRepDTO pPnd1AttachRepDTO,
            Pnd1DetTaxRepDTO pnd1DetTaxRepDTO, int seqNo, int formSeq,
            String nidBefore) throws Exception {

        // The passed DTO is filled in place and returned, so the caller's reference and the return
        // value are the same object.
        Pnd1AttachRepDTO pnd1AttachRepDTO = null;
        pnd1AttachRepDTO = pPnd1AttachRepDTO;

        /* set payer data */
        pnd1AttachRepDTO.setNid(pnd1DetTaxRepDTO.getNid());
        // Payer id and branch are written on every call, so a page ends up with those of the last
        // row placed on it.
        pnd1AttachRepDTO.setBranchNo(pnd1DetTaxRepDTO.getBranchNo());

        // seqNo picks one of the eight slots. Any value outside 1 to 8 matches no case, and the
        // row's data is dropped with only payer id and branch set.
        switch (seqNo) {
        case 1:

            // formSeq is the row's number from the detail file, not its slot position. With rows
            // numbered from 1, slot 1 of page 2 shows 9.
            pnd1AttachRepDTO.setSeqNo1(Tools.dtoa(Tools
                    .chkNullToZero(String.valueOf(formSeq)), "###,##0")); // ลำดับที่1
            pnd1AttachRepDTO.setNidWhld1(pnd1DetTaxRepDTO.getNidWhld()); // เลขบัตรประชาชนผู้ถูกหทักภาษี
            pnd1AttachRepDTO
                    .setTitleDescWhld1(pnd1DetTaxRepDTO.getTitleDescWhld());
            pnd1AttachRepDTO.setFnameWhld1(pnd1DetTaxRepDTO.getFnameWhld());
            pnd1AttachRepDTO.setSnameWhld1(pnd1DetTaxRepDTO.getSnameWhld());
            pnd1AttachRepDTO.setPaidDate1(pnd1DetTaxRepDTO.getPaidDate());
            pnd1AttachRepDTO.setPaidAmt1(pnd1DetTaxRepDTO.getPaidAmt());
            pnd1AttachRepDTO.setTaxAmt1(pnd1DetTaxRepDTO.getTaxAmt());
            pnd1AttachRepDTO.setPayCon1(pnd1DetTaxRepDTO.getPayCon());

            // Slot 1's income type goes to setIncTypePnd1, slot 2's to setIncTypePnd2, and so on.
            // The digit names the slot, and getDetTax reads the types back in the same way.
            pnd1AttachRepDTO.setIncTypePnd1(pnd1DetTaxRepDTO.getIncTypePnd1());
            break;
        case 2:

            pnd1AttachRepDTO.setSeqNo2(Tools.dtoa(Tools
                    .chkNullToZero(String.valueOf(formSeq)), "###,##0")); // ลำดับที่2
            pnd1AttachRepDTO.setNidWhld2(pnd1DetTaxRepDTO.getNidWhld()); // เลขบัตรประชาชนผู้ถูกหทักภาษี
            pnd1AttachRepDTO
                    .setTitleDescWhld2(pnd1DetTaxRepDTO.getTitleDescWhld());
            pnd1AttachRepDTO.setFnameWhld2(pnd1DetTaxRepDTO.getFnameWhld());
            pnd1AttachRepDTO.setSnameWhld2(pnd1DetTaxRepDTO.getSnameWhld());
            pnd1AttachRepDTO.setPaidDate2(pnd1DetTaxRepDTO.getPaidDate());
            pnd1AttachRepDTO.setPaidAmt2(pnd1DetTaxRepDTO.getPaidAmt());
            pnd1AttachRepDTO.setTaxAmt2(pnd1DetTaxRepDTO.getTaxAmt());
            pnd1AttachRepDTO.setPayCon2(pnd1DetTaxRepDTO.getPayCon());

            pnd1AttachRepDTO.setIncTypePnd2(pnd1DetTaxRepDTO.getIncTypePnd1());
            break;
        case 3:

            pnd1AttachRepDTO.setSeqNo3(Tools.dtoa(Tools
                    .chkNullToZero(String.valueOf(formSeq)), "###,##0")); // ลำดับที่3
            pnd1AttachRepDTO.setNidWhld3(pnd1DetTaxRepDTO.getNidWhld()); // เลขบัตรประชาชนผู้ถูกหทักภาษี
            pnd1AttachRepDTO
                    .setTitleDescWhld3(pnd1DetTaxRepDTO.getTitleDescWhld());
            pnd1AttachRepDTO.setFnameWhld3(pnd1DetTaxRepDTO.getFnameWhld());
            pnd1AttachRepDTO.setSnameWhld3(pnd1DetTaxRepDTO.getSnameWhld());
            pnd1AttachRepDTO.setPaidDate3(pnd1DetTaxRepDTO.getPaidDate());
            pnd1AttachRepDTO.setPaidAmt3(pnd1DetTaxRepDTO.getPaidAmt());
            pnd1AttachRepDTO.setTaxAmt3(pnd1DetTaxRepDTO.getTaxAmt());
            pnd1AttachRepDTO.setPayCon3(pnd1DetTaxRepDTO.getPayCon());

            pnd1AttachRepDTO.setIncTypePnd3(pnd1DetTaxRepDTO.getIncTypePnd1());
            break;
        case 4:

            pnd1AttachRepDTO.setSeqNo4(Tools.dtoa(Tools
                    .chkNullToZero(String.valueOf(formSeq)), "###,##0")); // ลำดับที่4
            pnd1AttachRepDTO.setNidWhld4(pnd1DetTaxRepDTO.getNidWhld()); // เลขบัตรประชาชนผู้ถูกหทักภาษี
            pnd1AttachRepDTO
                    .setTitleDescWhld4(pnd1DetTaxRepDTO.getTitleDescWhld());
            pnd1AttachRepDTO.setFnameWhld4(pnd1DetTaxRepDTO.getFnameWhld());
            pnd1AttachRepDTO.setSnameWhld4(pnd1DetTaxRepDTO.getSnameWhld());
            pnd1AttachRepDTO.setPaidDate4(pnd1DetTaxRepDTO.getPaidDate());
            pnd1AttachRepDTO.setPaidAmt4(pnd1DetTaxRepDTO.getPaidAmt());
            pnd1AttachRepDTO.setTaxAmt4(pnd1DetTaxRepDTO.getTaxAmt());
            pnd1AttachRepDTO.setPayCon4(pnd1DetTaxRepDTO.getPayCon());

            pnd1AttachRepDTO.setIncTypePnd4(pnd1DetTaxRepDTO.getIncTypePnd1());
            break;
        case 5:

            pnd1AttachRepDTO.setSeqNo5(Tools.dtoa(Tools
                    .chkNullToZero(String.valueOf(formSeq)), "###,##0")); // ลำดับที่5
            pnd1AttachRepDTO.setNidWhld5(pnd1DetTaxRepDTO.getNidWhld()); // เลขบัตรประชาชนผู้ถูกหทักภาษี
            pnd1AttachRepDTO
                    .setTitleDescWhld5(pnd1DetTaxRepDTO.getTitleDescWhld());
            pnd1AttachRepDTO.setFnameWhld5(pnd1DetTaxRepDTO.getFnameWhld());
            pnd1AttachRepDTO.setSnameWhld5(pnd1DetTaxRepDTO.getSnameWhld());
            pnd1AttachRepDTO.setPaidDate5(pnd1DetTaxRepDTO.getPaidDate());
            pnd1AttachRepDTO.setPaidAmt5(pnd1DetTaxRepDTO.getPaidAmt());
            pnd1AttachRepDTO.setTaxAmt5(pnd1DetTaxRepDTO.getTaxAmt());
            pnd1AttachRepDTO.setPayCon5(pnd1DetTaxRepDTO.getPayCon());

            pnd1AttachRepDTO.setIncTypePnd5(pnd1DetTaxRepDTO.getIncTypePnd1());
            break;
        case 6:

            pnd1AttachRepDTO.setSeqNo6(Tools.dtoa(Tools
                    .chkNullToZero(String.valueOf(formSeq)), "###,##0")); // ลำดับที่6
            pnd1AttachRepDTO.setNidWhld6(pnd1DetTaxRepDTO.getNidWhld()); // เลขบัตรประชาชนผู้ถูกหทักภาษี
            pnd1AttachRepDTO
                    .setTitleDescWhld6(pnd1DetTaxRepDTO.getTitleDescWhld());
            pnd1AttachRepDTO.setFnameWhld6(pnd1DetTaxRepDTO.getFnameWhld());
            pnd1AttachRepDTO.setSnameWhld6(pnd1DetTaxRepDTO.getSnameWhld());
            pnd1AttachRepDTO.setPaidDate6(pnd1DetTaxRepDTO.getPaidDate());
            pnd1AttachRepDTO.setPaidAmt6(pnd1DetTaxRepDTO.getPaidAmt());
            pnd1AttachRepDTO.setTaxAmt6(pnd1DetTaxRepDTO.getTaxAmt());
            pnd1AttachRepDTO.setPayCon6(pnd1DetTaxRepDTO.getPayCon());

            pnd1AttachRepDTO.setIncTypePnd6(pnd1DetTaxRepDTO.getIncTypePnd1());
            break;
        case 7:

            pnd1AttachRepDTO.setSeqNo7(Tools.dtoa(Tools
                    .chkNullToZero(String.valueOf(formSeq)), "###,##0")); // ลำดับที่7
            pnd1AttachRepDTO.setNidWhld7(pnd1DetTaxRepDTO.getNidWhld()); // เลขบัตรประชาชนผู้ถูกหทักภาษี
            pnd1AttachRepDTO
                    .setTitleDescWhld7(pnd1DetTaxRepDTO.getTitleDescWhld());
            pnd1AttachRepDTO.setFnameWhld7(pnd1DetTaxRepDTO.getFnameWhld());
            pnd1AttachRepDTO.setSnameWhld7(pnd1DetTaxRepDTO.getSnameWhld());
            pnd1AttachRepDTO.setPaidDate7(pnd1DetTaxRepDTO.getPaidDate());
            pnd1AttachRepDTO.setPaidAmt7(pnd1DetTaxRepDTO.getPaidAmt());
            pnd1AttachRepDTO.setTaxAmt7(pnd1DetTaxRepDTO.getTaxAmt());
            pnd1AttachRepDTO.setPayCon7(pnd1DetTaxRepDTO.getPayCon());

            pnd1AttachRepDTO.setIncTypePnd7(pnd1DetTaxRepDTO.getIncTypePnd1());
            break;
        case 8:

            pnd1AttachRepDTO.setSeqNo8(Tools.dtoa(Tools
                    .chkNullToZero(String.valueOf(formSeq)), "###,##0")); // ลำดับที่8
            pnd1AttachRepDTO.setNidWhld8(pnd1DetTaxRepDTO.getNidWhld()); // เลขบัตรประชาชนผู้ถูกหทักภาษี
            pnd1AttachRepDTO
                    .setTitleDescWhld8(pnd1DetTaxRepDTO.getTitleDescWhld());
            pnd1AttachRepDTO.setFnameWhld8(pnd1DetTaxRepDTO.getFnameWhld());
            pnd1AttachRepDTO.setSnameWhld8(pnd1DetTaxRepDTO.getSnameWhld());
            pnd1AttachRepDTO.setPaidDate8(pnd1DetTaxRepDTO.getPaidDate());
            pnd1AttachRepDTO.setPaidAmt8(pnd1DetTaxRepDTO.getPaidAmt());
            pnd1AttachRepDTO.setTaxAmt8(pnd1DetTaxRepDTO.getTaxAmt());
            pnd1AttachRepDTO.setPayCon8(pnd1DetTaxRepDTO.getPayCon());

            pnd1AttachRepDTO.setIncTypePnd8(pnd1DetTaxRepDTO.getIncTypePnd1());
            break;
        }

        return pnd1AttachRepDTO;
    }

    /**
     * @dal to callWebService for prepare print report SVS report
     * @return response holding refDocNo
     * @throws Exception
     */
    public GetRefDocNoResponseDTO preparePrintReport() throws Exception {
        // Default response. It is returned unfilled when the online check passes but checkSentFile
        // reports false.
        GetRefDocNoResponseDTO ret = new GetRefDocNoResponseDTO();

        /* ============== to check online ============== */
        if (!ReportFunctionService.getOnlineFlag(new File(masFile).getName())) {
            // When the file is not online, this returns an empty reference number with cert error
            // status "0", without calling the web service.
            ret.setRefDocNo("");
            ret.setCertErrorStatus("0");
            return ret;
        } else {
            // The file's bare name, with the folder dropped by File.getName, is the key for both
            // checks and is sent to the service.
            if (ReportFunctionService.checkSentFile(new File(masFile).getName())) {
                // The payer id, form type, tax year and month of the request come from the first
                // master row.
                Pnd1MasBean mas = (Pnd1MasBean) masList.get(0);
                ret = CallWebService.getSvsRefDocNo(new File(masFile).getName(), mas.getNid(),
                        pndType, mas.getFormType(), mas.getTaxYear(), mas
                                .getTaxMonth());

            }
        }

        return ret;
    }

    public ArrayList<PndDto> getMas(ArrayList<Pnd1MasRepDTO> masList) {
        // At most one PndDto is produced, built from the first report row only. Further rows are
        // ignored.
        ArrayList<PndDto> list = new ArrayList<PndDto>();
        PndDto dto = new PndDto();
        // An empty input returns an empty list. A null input is not handled here.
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
            // A five-character postal code is split into one character per box, so "10200" gives
            // 1,0,2,0,0. Any other length leaves the boxes unset.
            String postalCode = masList.get(0).getPostalCode();
            if (postalCode.length() == 5) {
                dto.setPostalCode1(postalCode.substring(0, 1));
                dto.setPostalCode2(postalCode.substring(1, 2));
                dto.setPostalCode3(postalCode.substring(2, 3));
                dto.setPostalCode4(postalCode.substring(3, 4));
                dto.setPostalCode5(postalCode.substring(4, 5));
            }
            // prepareMasReport copies the form type into both the form type and the submit number,
            // so both values here start out equal.
            String incdForm = masList.get(0).getFormType();
            String submitNo = masList.get(0).getSubmitNo();
            // An all-zero form type of one to four digits is normalised to "0". A form type of "0"
            // or empty then blanks the submit number.
            if (incdForm.equals("0") || incdForm.equals("00")
                    || incdForm.equals("000") || incdForm.equals("0000")) {
                incdForm = "0";
            }
            if (incdForm.equals("0") || incdForm.equals("")) {
                submitNo = "";
            }
            dto.setIncdForm(incdForm);
            dto.setSubmitNo(submitNo);
            dto.setRefDoc401(masList.get(0).getRefDoc401()); 
            dto.setRefDocDate(masList.get(0).getRefDocDate()); 

            // The form detail is fixed to "2", and the case and attachment counts are left empty
            // here.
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

            // Values from prepareMasReport already contain grouping commas, so they are stripped
            // and formatted again with #,##0 for counts and #,##0.00 for money. Slots 1 to 5
            // follow the income type order 401N, 401S, 4012, 402I, 402E.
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
            // Slot 6 carries the totals, taxAmt7 the surcharge and taxAmt8 the grand total tax.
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
            // The one filled DTO is the only element the list ever receives.
            list.add(dto);
        }

        return list;
    }

    public ArrayList<PndDto> getDet(
            ArrayList<Pnd1AttachRepDTO> detList) {
        // Flattens each attachment page into one PndDto per filled slot. It walks the pages in
        // order and slots 1 to 8 within each page.
        ArrayList<PndDto> list = new ArrayList<PndDto>();
        PndDto dto = null;
        try {
            if (detList.size() > 0) {
                for (int i = 0; i < detList.size(); i++) {
                    // Uses the same page size as prepareDetReport, so every slot a page can hold
                    // is visited.
                    for (int k = 1; k <= NUMBER_ROWS_OF_PAGE; k++) {
                        dto = getDetTax(i, k, detList);
                        // getDetTax returns null for an empty slot, which is how the unused slots
                        // of a partly filled last page are left out.
                        if (dto != null) {
                            list.add(dto);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // An exception is printed, and the rows gathered so far are still returned.
            System.out.println("PND1Report getDet :  Exception Error : " + ex);
        }
        return list;

    }

    public PndDto getDetTax(int i, int k, ArrayList<Pnd1AttachRepDTO> detList) {

        ArrayList list = new ArrayList();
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
            String branchNo = "";
            String branchNo1 = "";
            String branchNo2 = "";
            String branchNo3 = "";
            String branchNo4 = "";
            String branchNo5 = "";
            String branchNo6 = "";
            String tmp = "";

            // The page number is one-based text. i + 1 is evaluated as an int before the string
            // concatenation, so i = 0 gives "1".
            pageNo = i + 1 + "";
            // The slot's withheld-person id decides whether the slot holds a row. A k outside 1 to
            // 8 leaves tmp empty.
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

            // An empty id means an unused slot, and dto stays null. A null id throws inside the
            // try and also ends with null.
            if (!tmp.equals("")) {
                if (k == 1) {
                    formSeq = detList.get(i).getSeqNo1();
                    titleCode = detList.get(i).getTitleDescWhld1();
                    firstName = detList.get(i).getFnameWhld1();
                    surName = detList.get(i).getSnameWhld1();
                    nidWhld = detList.get(i).getNidWhld1();
                    paidDate = detList.get(i).getPaidDate1();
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
                    paidDate = detList.get(i).getPaidDate2();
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
                    paidDate = detList.get(i).getPaidDate3();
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
                    paidDate = detList.get(i).getPaidDate4();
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
                    paidDate = detList.get(i).getPaidDate5();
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
                    paidDate = detList.get(i).getPaidDate6();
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
                    paidDate = detList.get(i).getPaidDate7();
                    incType = detList.get(i).getIncTypePnd7();
                    paidAmt = detList.get(i).getPaidAmt7();
                    taxAmt = detList.get(i).getTaxAmt7();
                    paycon = detList.get(i).getPayCon7();
                } else if (k == 8) {
                    formSeq = detList.get(i).getSeqNo8();
                    titleCode = detList.get(i).getTitleDescWhld8();
                    firstName = detList.get(i).getFnameWhld8();
                    surName = detList.get(i).getSnameWhld8();
                    nidWhld = detList.get(i).getNidWhld8();
                    paidDate = detList.get(i).getPaidDate8();
                    incType = detList.get(i).getIncTypePnd8();
                    paidAmt = detList.get(i).getPaidAmt8();
                    taxAmt = detList.get(i).getTaxAmt8();
                    paycon = detList.get(i).getPayCon8();
                }

                // A 13-character id is split into one character per box. Any other length leaves
                // all thirteen boxes empty.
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

                // The parts are joined with single spaces even when one of them is empty, so a
                // missing title gives a leading space.
                fullName = titleCode + " " + firstName + " " + surName;

                // A DTO is created only for a filled slot. Everything assigned to it comes from
                // slot k of page i.
                dto = new PndDto();
                dto.setFormSeq(formSeq);
                // The sequence, reference and branch fields are not taken from the attachment page
                // and go out as empty strings.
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
                dto.setPaidDate(paidDate);
                dto.setIncType(incType);
                dto.setIncTypeDesc(incTypeDesc);
                // Commas from the formatted amounts are removed, so the report receives plain
                // numbers such as "1234.50".
                dto.setPaidAmt(paidAmt.replaceAll(",", ""));
                dto.setTaxAmt(taxAmt.replaceAll(",", ""));
                dto.setPaycon(paycon);
            }

        } catch (Exception ex) {
            // Errors are printed and null is returned, so getDet skips the slot.
            System.out.println("PND1Report getDetTax :  Exception Error : "
                    + ex);
        }
        return dto;
    }
}
