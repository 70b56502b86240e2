/*
 * Holds one printed row as plain strings behind getter and setter pairs, with no logic of its own:
 * nothing is parsed, formatted, split or totalled here. Whatever code fills a row must already
 * have turned numbers into display text and split identifiers into their boxes. Whole values and
 * their box-by-box copies sit side by side (nid with nid1 to nid13, branchNo with branchNo1 to
 * branchNo6) and are set independently, so they agree only if the caller sets both. The ""
 * defaults come from field initialisers, so they hold for a fresh instance but not after a setter
 * is passed null.
 */
package th.go.rd.wht.rdform.report.dto;

import java.io.Serializable;

/**
 * One row of a printed report: either the form header built by getMas or one payee line built by
 * getDet/getDetTax. Lists of it are handed to JasperReports as a JRBeanCollectionDataSource, which
 * reads every value through its getter, so each field keeps both a getter and a setter. Every
 * field starts as "", so a value a report never sets prints blank rather than null.
 */
public class PndDto implements Serializable {

	/**
	 * The id stays 1L whatever fields are added or removed, so an older serialized row still
	 * loads. On load, Java does not run this class's field initialisers, so a field missing from
	 * the stream comes back null rather than "".
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Position of the row: page number on the attachment, sequence numbers and the reference to
	 * the master row's sequence.
	 */
	private String pageNo = "";
	/**
	 * seqNo, formSeq and refSeqNo are independent strings. Nothing here checks that refSeqNo
	 * matches another row's sequence, so linking rows is left to the code that builds the list.
	 */
	private String seqNo = "";
	private String formSeq = "";
	private String refSeqNo = "";

	/**
	 * The filer's or payee's nid, once whole and once split into 13 single-character boxes, and
	 * the branch number, once whole and once in 6 boxes.
	 */
	private String nid = "";
	/**
	 * Each box field is meant for one character, but its setter takes any string, so a longer
	 * value is stored and printed whole in that box. setNid does not touch nid1 to nid13, so
	 * changing the id means setting all fourteen fields.
	 */
	private String nid1 = "";
	private String nid2 = "";
	private String nid3 = "";
	private String nid4 = "";
	private String nid5 = "";
	private String nid6 = "";
	private String nid7 = "";
	private String nid8 = "";
	private String nid9 = "";
	private String nid10 = "";
	private String nid11 = "";
	private String nid12 = "";
	private String nid13 = "";
	private String branchNo = "";
	/**
	 * As with the nid boxes, branchNo1 to branchNo6 are not derived from branchNo: setting
	 * branchNo to "000012" leaves every box "" until each one is set on its own.
	 */
	private String branchNo1 = "";
	private String branchNo2 = "";
	private String branchNo3 = "";
	private String branchNo4 = "";
	private String branchNo5 = "";
	private String branchNo6 = "";

	/**
	 * These name fields are separate, and fullName is not built from titleCode, firstName and
	 * surName. A report that prints fullName shows "" unless the caller sets it directly.
	 */
	private String payerType = "";
	private String titleCode = "";
	private String firstName = "";
	private String surName = "";
	private String fullName = "";

	/**
	 * Address parts as printed on the form header; the postal code is split into 5 boxes.
	 * address and address2 hold the two joined address lines of a detail row.
	 */
	private String buildName = "";
	private String roomNo = "";
	private String floorNo = "";
	private String villageName = "";
	private String addNo = "";
	private String mooNo = "";
	private String soi = "";
	private String yaek = "";
	private String streetName = "";
	private String moiCode = "";
	private String tumbon = "";
	private String umphor = "";
	private String province = "";
	/**
	 * postalCode1 to postalCode5 are the only postal code fields in this class, with no whole
	 * postal code beside them. A caller holding "12345" sets "1", "2", "3", "4" and "5" in turn,
	 * one per field.
	 */
	private String postalCode1 = "";
	private String postalCode2 = "";
	private String postalCode3 = "";
	private String postalCode4 = "";
	private String postalCode5 = "";
	private String telephone = "";
	/**
	 * No code here joins the separate address parts above into address or address2, so a row that
	 * prints both kinds needs each set.
	 */
	private String address = "";
	private String address2 = "";

	/**
	 * The period fields are plain text; taxMonth, taxYear and year are not linked or checked
	 * against each other, so a month such as "13" or an empty year is stored as given.
	 */
	private String taxMonth = "";
	private String taxYear = "";
	private String year = "";
	private String period = "";
	private String submitNo = "";
	private String incdForm = "";
	private String formDetail = "";
	/**
	 * section1 to section3 are three independent text slots whose only default is "".
	 */
	private String section1 = "";
	private String section2 = "";
	private String section3 = "";
	private String refDoc401 = "";
	private String refDocDate = "";

	/**
	 * Counts and amounts are kept as the formatted text the report prints, e.g. "1,234.50".
	 */
	private String noOfCase = "";
	/**
	 * The counts are text, so none are added together here. A report showing noOfCase plus
	 * noOfCaseElec needs that sum computed before the row is filled.
	 */
	private String noOfCaseElec = "";
	private String noOfAttch = "";
	private String noOfAttchElec = "";
	/**
	 * numItem, paidAmt and taxAmt share the suffixes 1 to 6, but nothing here ties them together;
	 * taxAmt runs on to 8 while numItem and paidAmt stop at 6.
	 */
	private String numItem1 = "";
	private String numItem2 = "";
	private String numItem3 = "";
	private String numItem4 = "";
	private String numItem5 = "";
	private String numItem6 = "";
	private String paidAmt1 = "";
	private String paidAmt2 = "";
	private String paidAmt3 = "";
	private String paidAmt4 = "";
	private String paidAmt5 = "";
	private String paidAmt6 = "";
	private String taxAmt1 = "";
	private String taxAmt2 = "";
	private String taxAmt3 = "";
	private String taxAmt4 = "";
	private String taxAmt5 = "";
	private String taxAmt6 = "";
	private String taxAmt7 = "";
	private String taxAmt8 = "";
	/**
	 * totAmt, totTax and totInt are not recomputed from the numbered amounts. For example, setting
	 * paidAmt1 to "100.00" and paidAmt2 to "50.00" leaves totAmt "" until the caller sets it to
	 * "150.00".
	 */
	private String totAmt = "";
	private String totTax = "";
	private String totInt = "";
	/**
	 * paidAmtTmp and taxAmtTmp are ordinary properties like the rest, and nothing in this class
	 * reads them.
	 */
	private String paidAmtTmp = "";
	private String taxAmtTmp = "";

	/**
	 * Detail row: account number in 15 single-character boxes, then up to three payments side by
	 * side, suffixed none, 2 and 3, as in PndDetTaxDto.
	 */
	private String accountNo1 = "";
	private String accountNo2 = "";
	private String accountNo3 = "";
	private String accountNo4 = "";
	private String accountNo5 = "";
	private String accountNo6 = "";
	private String accountNo7 = "";
	private String accountNo8 = "";
	private String accountNo9 = "";
	private String accountNo10 = "";
	private String accountNo11 = "";
	private String accountNo12 = "";
	private String accountNo13 = "";
	private String accountNo14 = "";
	private String accountNo15 = "";
	/**
	 * incType has no 2 or 3 copy, while incTypeDesc, paidDate, taxRate and paycon each have three,
	 * so a row carries a single incType beside up to three descriptions.
	 */
	private String incType = "";
	private String paidDate = "";
	private String paidDate2 = "";
	private String paidDate3 = "";
	private String incTypeDesc = "";
	private String incTypeDesc2 = "";
	private String incTypeDesc3 = "";
	/**
	 * taxRate is stored as text, so no tax is worked out here from paidAmt and taxRate; taxAmt
	 * must be set by the caller.
	 */
	private String taxRate = "";
	private String taxRate2 = "";
	private String taxRate3 = "";
	/**
	 * paidAmt and taxAmt have no 2 or 3 counterparts. They are also distinct from paidAmt1 to
	 * paidAmt6 and taxAmt1 to taxAmt8 above.
	 */
	private String paidAmt = "";
	private String taxAmt = "";
	private String paycon = "";
	private String paycon2 = "";
	private String paycon3 = "";

	/**
	 * Getter and setter pairs follow JavaBeans naming, so each property name is the field name,
	 * for example getPageNo gives "pageNo". Renaming a getter renames the property that a report
	 * template must ask for.
	 */
	public String getPageNo() {
		return pageNo;
	}

	/**
	 * Setters store the argument unchanged, with no trimming, null check or length check. After
	 * setPageNo(null), getPageNo returns null and the "" default no longer applies.
	 */
	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	public String getSeqNo() {
		return seqNo;
	}

	public void setSeqNo(String seqNo) {
		this.seqNo = seqNo;
	}

	public String getFormSeq() {
		return formSeq;
	}

	public void setFormSeq(String formSeq) {
		this.formSeq = formSeq;
	}

	public String getRefSeqNo() {
		return refSeqNo;
	}

	public void setRefSeqNo(String refSeqNo) {
		this.refSeqNo = refSeqNo;
	}

	/**
	 * getNid returns the whole id whatever the box getters return, because the two are stored
	 * separately.
	 */
	public String getNid() {
		return nid;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	/**
	 * Each box getter returns only its own field. For the 13-character id "1234567890123", a
	 * caller sets nid1 to "1" through nid13 to "3" so that the boxes match nid.
	 */
	public String getNid1() {
		return nid1;
	}

	public void setNid1(String nid1) {
		this.nid1 = nid1;
	}

	public String getNid2() {
		return nid2;
	}

	public void setNid2(String nid2) {
		this.nid2 = nid2;
	}

	public String getNid3() {
		return nid3;
	}

	public void setNid3(String nid3) {
		this.nid3 = nid3;
	}

	public String getNid4() {
		return nid4;
	}

	public void setNid4(String nid4) {
		this.nid4 = nid4;
	}

	public String getNid5() {
		return nid5;
	}

	public void setNid5(String nid5) {
		this.nid5 = nid5;
	}

	public String getNid6() {
		return nid6;
	}

	public void setNid6(String nid6) {
		this.nid6 = nid6;
	}

	public String getNid7() {
		return nid7;
	}

	public void setNid7(String nid7) {
		this.nid7 = nid7;
	}

	public String getNid8() {
		return nid8;
	}

	public void setNid8(String nid8) {
		this.nid8 = nid8;
	}

	public String getNid9() {
		return nid9;
	}

	public void setNid9(String nid9) {
		this.nid9 = nid9;
	}

	public String getNid10() {
		return nid10;
	}

	public void setNid10(String nid10) {
		this.nid10 = nid10;
	}

	public String getNid11() {
		return nid11;
	}

	public void setNid11(String nid11) {
		this.nid11 = nid11;
	}

	public String getNid12() {
		return nid12;
	}

	public void setNid12(String nid12) {
		this.nid12 = nid12;
	}

	public String getNid13() {
		return nid13;
	}

	public void setNid13(String nid13) {
		this.nid13 = nid13;
	}

	public String getBranchNo() {
		return branchNo;
	}

	public void setBranchNo(String branchNo) {
		this.branchNo = branchNo;
	}

	public String getBranchNo1() {
		return branchNo1;
	}

	public void setBranchNo1(String branchNo1) {
		this.branchNo1 = branchNo1;
	}

	public String getBranchNo2() {
		return branchNo2;
	}

	public void setBranchNo2(String branchNo2) {
		this.branchNo2 = branchNo2;
	}

	public String getBranchNo3() {
		return branchNo3;
	}

	public void setBranchNo3(String branchNo3) {
		this.branchNo3 = branchNo3;
	}

	public String getBranchNo4() {
		return branchNo4;
	}

	public void setBranchNo4(String branchNo4) {
		this.branchNo4 = branchNo4;
	}

	public String getBranchNo5() {
		return branchNo5;
	}

	public void setBranchNo5(String branchNo5) {
		this.branchNo5 = branchNo5;
	}

	public String getBranchNo6() {
		return branchNo6;
	}

	public void setBranchNo6(String branchNo6) {
		this.branchNo6 = branchNo6;
	}

	public String getPayerType() {
		return payerType;
	}

	public void setPayerType(String payerType) {
		this.payerType = payerType;
	}

	public String getTitleCode() {
		return titleCode;
	}

	public void setTitleCode(String titleCode) {
		this.titleCode = titleCode;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getSurName() {
		return surName;
	}

	public void setSurName(String surName) {
		this.surName = surName;
	}

	/**
	 * getFullName returns only what setFullName stored. It does not fall back to firstName and
	 * surName when that value is empty.
	 */
	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getBuildName() {
		return buildName;
	}

	public void setBuildName(String buildName) {
		this.buildName = buildName;
	}

	public String getRoomNo() {
		return roomNo;
	}

	public void setRoomNo(String roomNo) {
		this.roomNo = roomNo;
	}

	public String getFloorNo() {
		return floorNo;
	}

	public void setFloorNo(String floorNo) {
		this.floorNo = floorNo;
	}

	public String getVillageName() {
		return villageName;
	}

	public void setVillageName(String villageName) {
		this.villageName = villageName;
	}

	public String getAddNo() {
		return addNo;
	}

	public void setAddNo(String addNo) {
		this.addNo = addNo;
	}

	public String getMooNo() {
		return mooNo;
	}

	public void setMooNo(String mooNo) {
		this.mooNo = mooNo;
	}

	public String getSoi() {
		return soi;
	}

	public void setSoi(String soi) {
		this.soi = soi;
	}

	public String getYaek() {
		return yaek;
	}

	public void setYaek(String yaek) {
		this.yaek = yaek;
	}

	public String getStreetName() {
		return streetName;
	}

	public void setStreetName(String streetName) {
		this.streetName = streetName;
	}

	public String getMoiCode() {
		return moiCode;
	}

	public void setMoiCode(String moiCode) {
		this.moiCode = moiCode;
	}

	public String getTumbon() {
		return tumbon;
	}

	public void setTumbon(String tumbon) {
		this.tumbon = tumbon;
	}

	public String getUmphor() {
		return umphor;
	}

	public void setUmphor(String umphor) {
		this.umphor = umphor;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getPostalCode1() {
		return postalCode1;
	}

	public void setPostalCode1(String postalCode1) {
		this.postalCode1 = postalCode1;
	}

	public String getPostalCode2() {
		return postalCode2;
	}

	public void setPostalCode2(String postalCode2) {
		this.postalCode2 = postalCode2;
	}

	public String getPostalCode3() {
		return postalCode3;
	}

	public void setPostalCode3(String postalCode3) {
		this.postalCode3 = postalCode3;
	}

	public String getPostalCode4() {
		return postalCode4;
	}

	public void setPostalCode4(String postalCode4) {
		this.postalCode4 = postalCode4;
	}

	public String getPostalCode5() {
		return postalCode5;
	}

	public void setPostalCode5(String postalCode5) {
		this.postalCode5 = postalCode5;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	/**
	 * getAddress returns the stored line as is; none of the address part setters changes it.
	 */
	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public String getTaxMonth() {
		return taxMonth;
	}

	public void setTaxMonth(String taxMonth) {
		this.taxMonth = taxMonth;
	}

	public String getTaxYear() {
		return taxYear;
	}

	public void setTaxYear(String taxYear) {
		this.taxYear = taxYear;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public String getSubmitNo() {
		return submitNo;
	}

	public void setSubmitNo(String submitNo) {
		this.submitNo = submitNo;
	}

	public String getIncdForm() {
		return incdForm;
	}

	public void setIncdForm(String incdForm) {
		this.incdForm = incdForm;
	}

	public String getFormDetail() {
		return formDetail;
	}

	public void setFormDetail(String formDetail) {
		this.formDetail = formDetail;
	}

	public String getSection1() {
		return section1;
	}

	public void setSection1(String section1) {
		this.section1 = section1;
	}

	public String getSection2() {
		return section2;
	}

	public void setSection2(String section2) {
		this.section2 = section2;
	}

	public String getSection3() {
		return section3;
	}

	public void setSection3(String section3) {
		this.section3 = section3;
	}

	public String getRefDoc401() {
		return refDoc401;
	}

	public void setRefDoc401(String refDoc401) {
		this.refDoc401 = refDoc401;
	}

	public String getRefDocDate() {
		return refDocDate;
	}

	public void setRefDocDate(String refDocDate) {
		this.refDocDate = refDocDate;
	}

	/**
	 * Counts come back as the text that was set, for example "1,234", so comparing or summing them
	 * needs parsing by the caller.
	 */
	public String getNoOfCase() {
		return noOfCase;
	}

	public void setNoOfCase(String noOfCase) {
		this.noOfCase = noOfCase;
	}

	public String getNoOfCaseElec() {
		return noOfCaseElec;
	}

	public void setNoOfCaseElec(String noOfCaseElec) {
		this.noOfCaseElec = noOfCaseElec;
	}

	public String getNoOfAttch() {
		return noOfAttch;
	}

	public void setNoOfAttch(String noOfAttch) {
		this.noOfAttch = noOfAttch;
	}

	public String getNoOfAttchElec() {
		return noOfAttchElec;
	}

	public void setNoOfAttchElec(String noOfAttchElec) {
		this.noOfAttchElec = noOfAttchElec;
	}

	public String getNumItem1() {
		return numItem1;
	}

	public void setNumItem1(String numItem1) {
		this.numItem1 = numItem1;
	}

	public String getNumItem2() {
		return numItem2;
	}

	public void setNumItem2(String numItem2) {
		this.numItem2 = numItem2;
	}

	public String getNumItem3() {
		return numItem3;
	}

	public void setNumItem3(String numItem3) {
		this.numItem3 = numItem3;
	}

	public String getNumItem4() {
		return numItem4;
	}

	public void setNumItem4(String numItem4) {
		this.numItem4 = numItem4;
	}

	public String getNumItem5() {
		return numItem5;
	}

	public void setNumItem5(String numItem5) {
		this.numItem5 = numItem5;
	}

	public String getNumItem6() {
		return numItem6;
	}

	public void setNumItem6(String numItem6) {
		this.numItem6 = numItem6;
	}

	public String getPaidAmt1() {
		return paidAmt1;
	}

	public void setPaidAmt1(String paidAmt1) {
		this.paidAmt1 = paidAmt1;
	}

	public String getPaidAmt2() {
		return paidAmt2;
	}

	public void setPaidAmt2(String paidAmt2) {
		this.paidAmt2 = paidAmt2;
	}

	public String getPaidAmt3() {
		return paidAmt3;
	}

	public void setPaidAmt3(String paidAmt3) {
		this.paidAmt3 = paidAmt3;
	}

	public String getPaidAmt4() {
		return paidAmt4;
	}

	public void setPaidAmt4(String paidAmt4) {
		this.paidAmt4 = paidAmt4;
	}

	public String getPaidAmt5() {
		return paidAmt5;
	}

	public void setPaidAmt5(String paidAmt5) {
		this.paidAmt5 = paidAmt5;
	}

	public String getPaidAmt6() {
		return paidAmt6;
	}

	public void setPaidAmt6(String paidAmt6) {
		this.paidAmt6 = paidAmt6;
	}

	public String getTaxAmt1() {
		return taxAmt1;
	}

	public void setTaxAmt1(String taxAmt1) {
		this.taxAmt1 = taxAmt1;
	}

	public String getTaxAmt2() {
		return taxAmt2;
	}

	public void setTaxAmt2(String taxAmt2) {
		this.taxAmt2 = taxAmt2;
	}

	public String getTaxAmt3() {
		return taxAmt3;
	}

	public void setTaxAmt3(String taxAmt3) {
		this.taxAmt3 = taxAmt3;
	}

	public String getTaxAmt4() {
		return taxAmt4;
	}

	public void setTaxAmt4(String taxAmt4) {
		this.taxAmt4 = taxAmt4;
	}

	public String getTaxAmt5() {
		return taxAmt5;
	}

	public void setTaxAmt5(String taxAmt5) {
		this.taxAmt5 = taxAmt5;
	}

	public String getTaxAmt6() {
		return taxAmt6;
	}

	public void setTaxAmt6(String taxAmt6) {
		this.taxAmt6 = taxAmt6;
	}

	public String getTaxAmt7() {
		return taxAmt7;
	}

	public void setTaxAmt7(String taxAmt7) {
		this.taxAmt7 = taxAmt7;
	}

	/**
	 * taxAmt8 is the last numbered tax field, so a ninth value has no slot here.
	 */
	public String getTaxAmt8() {
		return taxAmt8;
	}

	public void setTaxAmt8(String taxAmt8) {
		this.taxAmt8 = taxAmt8;
	}

	/**
	 * getTotAmt returns the stored total only. It can disagree with the numbered amounts if those
	 * change after the total is set.
	 */
	public String getTotAmt() {
		return totAmt;
	}

	public void setTotAmt(String totAmt) {
		this.totAmt = totAmt;
	}

	public String getTotTax() {
		return totTax;
	}

	public void setTotTax(String totTax) {
		this.totTax = totTax;
	}

	public String getTotInt() {
		return totInt;
	}

	public void setTotInt(String totInt) {
		this.totInt = totInt;
	}

	public String getPaidAmtTmp() {
		return paidAmtTmp;
	}

	public void setPaidAmtTmp(String paidAmtTmp) {
		this.paidAmtTmp = paidAmtTmp;
	}

	public String getTaxAmtTmp() {
		return taxAmtTmp;
	}

	public void setTaxAmtTmp(String taxAmtTmp) {
		this.taxAmtTmp = taxAmtTmp;
	}

	/**
	 * There is no whole account number field, so the caller must split a 15-character number into
	 * accountNo1 to accountNo15. Any box the caller does not set stays "".
	 */
	public String getAccountNo1() {
		return accountNo1;
	}

	public void setAccountNo1(String accountNo1) {
		this.accountNo1 = accountNo1;
	}

	public String getAccountNo2() {
		return accountNo2;
	}

	public void setAccountNo2(String accountNo2) {
		this.accountNo2 = accountNo2;
	}

	public String getAccountNo3() {
		return accountNo3;
	}

	public void setAccountNo3(String accountNo3) {
		this.accountNo3 = accountNo3;
	}

	public String getAccountNo4() {
		return accountNo4;
	}

	public void setAccountNo4(String accountNo4) {
		this.accountNo4 = accountNo4;
	}

	public String getAccountNo5() {
		return accountNo5;
	}

	public void setAccountNo5(String accountNo5) {
		this.accountNo5 = accountNo5;
	}

	public String getAccountNo6() {
		return accountNo6;
	}

	public void setAccountNo6(String accountNo6) {
		this.accountNo6 = accountNo6;
	}

	public String getAccountNo7() {
		return accountNo7;
	}

	public void setAccountNo7(String accountNo7) {
		this.accountNo7 = accountNo7;
	}

	public String getAccountNo8() {
		return accountNo8;
	}

	public void setAccountNo8(String accountNo8) {
		this.accountNo8 = accountNo8;
	}

	public String getAccountNo9() {
		return accountNo9;
	}

	public void setAccountNo9(String accountNo9) {
		this.accountNo9 = accountNo9;
	}

	public String getAccountNo10() {
		return accountNo10;
	}

	public void setAccountNo10(String accountNo10) {
		this.accountNo10 = accountNo10;
	}

	public String getAccountNo11() {
		return accountNo11;
	}

	public void setAccountNo11(String accountNo11) {
		this.accountNo11 = accountNo11;
	}

	public String getAccountNo12() {
		return accountNo12;
	}

	public void setAccountNo12(String accountNo12) {
		this.accountNo12 = accountNo12;
	}

	public String getAccountNo13() {
		return accountNo13;
	}

	public void setAccountNo13(String accountNo13) {
		this.accountNo13 = accountNo13;
	}

	public String getAccountNo14() {
		return accountNo14;
	}

	public void setAccountNo14(String accountNo14) {
		this.accountNo14 = accountNo14;
	}

	/**
	 * accountNo15 is the last box, so an account number longer than 15 characters has no room for
	 * the rest.
	 */
	public String getAccountNo15() {
		return accountNo15;
	}

	public void setAccountNo15(String accountNo15) {
		this.accountNo15 = accountNo15;
	}

	public String getIncType() {
		return incType;
	}

	public void setIncType(String incType) {
		this.incType = incType;
	}

	/**
	 * Dates are kept as already formatted text, with no parsing or checking, so any string set
	 * here prints as given.
	 */
	public String getPaidDate() {
		return paidDate;
	}

	public void setPaidDate(String paidDate) {
		this.paidDate = paidDate;
	}

	public String getPaidDate2() {
		return paidDate2;
	}

	public void setPaidDate2(String paidDate2) {
		this.paidDate2 = paidDate2;
	}

	public String getPaidDate3() {
		return paidDate3;
	}

	public void setPaidDate3(String paidDate3) {
		this.paidDate3 = paidDate3;
	}

	public String getIncTypeDesc() {
		return incTypeDesc;
	}

	public void setIncTypeDesc(String incTypeDesc) {
		this.incTypeDesc = incTypeDesc;
	}

	public String getIncTypeDesc2() {
		return incTypeDesc2;
	}

	public void setIncTypeDesc2(String incTypeDesc2) {
		this.incTypeDesc2 = incTypeDesc2;
	}

	public String getIncTypeDesc3() {
		return incTypeDesc3;
	}

	public void setIncTypeDesc3(String incTypeDesc3) {
		this.incTypeDesc3 = incTypeDesc3;
	}

	public String getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(String taxRate) {
		this.taxRate = taxRate;
	}

	public String getTaxRate2() {
		return taxRate2;
	}

	public void setTaxRate2(String taxRate2) {
		this.taxRate2 = taxRate2;
	}

	public String getTaxRate3() {
		return taxRate3;
	}

	public void setTaxRate3(String taxRate3) {
		this.taxRate3 = taxRate3;
	}

	/**
	 * getPaidAmt and getTaxAmt are separate properties from getPaidAmt1 and getTaxAmt1, so a
	 * template must name the one it means.
	 */
	public String getPaidAmt() {
		return paidAmt;
	}

	public void setPaidAmt(String paidAmt) {
		this.paidAmt = paidAmt;
	}

	public String getTaxAmt() {
		return taxAmt;
	}

	public void setTaxAmt(String taxAmt) {
		this.taxAmt = taxAmt;
	}

	/**
	 * paycon, paycon2 and paycon3 are plain strings passed through without checks.
	 */
	public String getPaycon() {
		return paycon;
	}

	public void setPaycon(String paycon) {
		this.paycon = paycon;
	}

	public String getPaycon2() {
		return paycon2;
	}

	public void setPaycon2(String paycon2) {
		this.paycon2 = paycon2;
	}

	public String getPaycon3() {
		return paycon3;
	}

	/**
	 * For a report to read a new field, the field needs its own getter and setter written in this
	 * same pattern.
	 */
	public void setPaycon3(String paycon3) {
		this.paycon3 = paycon3;
	}

}
