/*
 * Holds, as text, everything printed on one attachment page: the filer's nid, branch and page
 * totals, then seven payee slots numbered in the field names. Slots 1 to 4 also carry address
 * parts. Callers fill the object only through the setters, and nothing is computed, parsed or
 * checked on the way in. The two address methods read one slot's parts at call time and hand them
 * to static formatters in ReportFunctionService, so they reflect whatever was set last. Because
 * slot numbers are part of the field names, code that walks the slots has to name each field
 * explicitly rather than loop.
 */
package th.go.rd.wht.rdform.report.dto;

import java.io.Serializable;

import th.go.rd.wht.rdform.report.service.ReportFunctionService;

/**
 * One attachment page of up to 7 payees, filled slot by slot from Pnd2DetTaxRepDTO by PND2Report
 * and PND2AReport. Only slots 1 to 4 have address fields: PND2A pages hold 4 payees and print their
 * address, PND2 pages hold 7 and print none. Every field starts as "".
 */
public class Pnd2AttachRepDTO implements Serializable {

	/**
	 * Java serialization matches a stream to the class by this number, and it stays fixed at 1 as
	 * fields are added. If an old stream is read into a class with new fields, those fields are
	 * left null rather than "", because a Serializable class's own field initializers are not run
	 * on deserialization.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Page level: the filer's nid and branch and the page totals.
	 */
	private String nid = "";
	/**
	 * The "" default lets a page with nothing set still print blanks. Setters store any value as
	 * given, including null, so the default holds only until a setter replaces it.
	 */
	private String branchNo = "";
	/**
	 * Kept as text like every other amount here. Nothing in the class adds paidAmt1 to paidAmt7,
	 * so this total agrees with the slots only when the caller sets both from the same data.
	 */
	private String totalPaidAmt = "";
	/**
	 * Same rule as totalPaidAmt, here against taxAmt1 to taxAmt7: no sum or format is applied
	 * here, and the string is printed as set.
	 */
	private String totalTaxAmt = "";

	/**
	 * Slot 1. Fields are suffixed with the slot number 1 to 7; a slot whose nidWhld is
	 * empty is unused.
	 */
	private String seqNo1 = "";
	/**
	 * The fields of slot 1, from seqNo1 to incTypePnd1, form one record, and slots 2 to 7 repeat
	 * these names with their own number. A field added to one slot therefore has to be added, with
	 * its getter and setter, to each slot meant to show it.
	 */
	private String nidWhld1 = "";
	private String accNo1 = "";
	private String titleDescWhld1 = "";
	private String fnameWhld1 = "";
	private String snameWhld1 = "";
	/**
	 * Slot 1's address parts start here. getAddress(1) passes addNo1, mooNo1, buildingName1,
	 * floorNo1, roomNo1, villageName1, soi1, yaek1, streetName1 and postalCode1. getAddress2(1)
	 * passes streetName1, tambonName1, amphorName1, provinceName1 and postalCode1. So streetName1
	 * and postalCode1 feed both formatters.
	 */
	private String buildingName1 = "";
	private String villageName1 = "";
	private String floorNo1 = "";
	private String roomNo1 = "";
	private String addNo1 = "";
	private String mooNo1 = "";
	private String soi1 = "";
	private String yaek1 = "";
	private String streetName1 = "";
	private String tambonName1 = "";
	private String amphorName1 = "";
	private String provinceName1 = "";
	private String postalCode1 = "";
	/**
	 * The payment fields are text, so no date parsing, rate check or link between paidAmt, taxRate
	 * and taxAmt is enforced. A slot with paidAmt1 "1000.00" and taxRate1 "3" keeps whatever
	 * taxAmt1 the caller sets.
	 */
	private String paidDate1 = "";
	private String taxRate1 = "";
	private String paidAmt1 = "";
	private String taxAmt1 = "";
	/**
	 * payCon1 and incTypePnd1 are plain strings with no allowed-value check here. Code reading
	 * them must cope with "" when the slot was never filled.
	 */
	private String payCon1 = "";
	private String incTypePnd1 = "";

	/**
	 * Slot 2 mirrors slot 1 field for field, address parts included. getAddress(2) and
	 * getAddress2(2) read only these slot-2 fields.
	 */
	private String seqNo2 = "";
	private String nidWhld2 = "";
	private String accNo2 = "";
	private String titleDescWhld2 = "";
	private String fnameWhld2 = "";
	private String snameWhld2 = "";
	private String buildingName2 = "";
	private String villageName2 = "";
	private String floorNo2 = "";
	private String roomNo2 = "";
	private String addNo2 = "";
	private String mooNo2 = "";
	private String soi2 = "";
	private String yaek2 = "";
	private String streetName2 = "";
	private String tambonName2 = "";
	private String amphorName2 = "";
	private String provinceName2 = "";
	private String postalCode2 = "";
	private String paidDate2 = "";
	private String taxRate2 = "";
	private String paidAmt2 = "";
	private String taxAmt2 = "";
	private String payCon2 = "";
	private String incTypePnd2 = "";

	/**
	 * Slot 3 has the same layout as slot 1, and its address parts feed case 3 of both address
	 * methods.
	 */
	private String seqNo3 = "";
	private String nidWhld3 = "";
	private String accNo3 = "";
	private String titleDescWhld3 = "";
	private String fnameWhld3 = "";
	private String snameWhld3 = "";
	private String buildingName3 = "";
	private String villageName3 = "";
	private String floorNo3 = "";
	private String roomNo3 = "";
	private String addNo3 = "";
	private String mooNo3 = "";
	private String soi3 = "";
	private String yaek3 = "";
	private String streetName3 = "";
	private String tambonName3 = "";
	private String amphorName3 = "";
	private String provinceName3 = "";
	private String postalCode3 = "";
	private String paidDate3 = "";
	private String taxRate3 = "";
	private String paidAmt3 = "";
	private String taxAmt3 = "";
	private String payCon3 = "";
	private String incTypePnd3 = "";

	/**
	 * Slot 4 is the last slot with address parts and has the same 25 fields as slots 1 to 3: six
	 * for identity, thirteen for address and six for payment.
	 */
	private String seqNo4 = "";
	private String nidWhld4 = "";
	private String accNo4 = "";
	private String titleDescWhld4 = "";
	private String fnameWhld4 = "";
	private String snameWhld4 = "";
	private String buildingName4 = "";
	private String villageName4 = "";
	private String floorNo4 = "";
	private String roomNo4 = "";
	private String addNo4 = "";
	private String mooNo4 = "";
	private String soi4 = "";
	private String yaek4 = "";
	private String streetName4 = "";
	private String tambonName4 = "";
	private String amphorName4 = "";
	private String provinceName4 = "";
	private String postalCode4 = "";
	private String paidDate4 = "";
	private String taxRate4 = "";
	private String paidAmt4 = "";
	private String taxAmt4 = "";
	private String payCon4 = "";
	private String incTypePnd4 = "";

	/**
	 * From slot 5 on, each slot has only the 12 identity and payment fields. With no address parts
	 * to read, getAddress and getAddress2 for k = 5 to 7 fall to their default and return "",
	 * however the slot is filled.
	 */
	private String seqNo5 = "";
	private String nidWhld5 = "";
	private String accNo5 = "";
	private String titleDescWhld5 = "";
	private String fnameWhld5 = "";
	private String snameWhld5 = "";
	private String paidDate5 = "";
	private String taxRate5 = "";
	private String paidAmt5 = "";
	private String taxAmt5 = "";
	private String payCon5 = "";
	private String incTypePnd5 = "";

	/**
	 * Slot 6 has the same 12 fields as slot 5 and no address parts.
	 */
	private String seqNo6 = "";
	private String nidWhld6 = "";
	private String accNo6 = "";
	private String titleDescWhld6 = "";
	private String fnameWhld6 = "";
	private String snameWhld6 = "";
	private String paidDate6 = "";
	private String taxRate6 = "";
	private String paidAmt6 = "";
	private String taxAmt6 = "";
	private String payCon6 = "";
	private String incTypePnd6 = "";

	/**
	 * Slot 7 is the highest slot and the class holds no eighth payee, so a further payee needs
	 * another instance of this class.
	 */
	private String seqNo7 = "";
	private String nidWhld7 = "";
	private String accNo7 = "";
	private String titleDescWhld7 = "";
	private String fnameWhld7 = "";
	private String snameWhld7 = "";
	private String paidDate7 = "";
	private String taxRate7 = "";
	private String paidAmt7 = "";
	private String taxAmt7 = "";
	private String payCon7 = "";
	private String incTypePnd7 = "";

	/**
	 * The getters and setters follow the JavaBeans get/set naming, so a bean-property reader sees
	 * properties such as nid, seqNo1 and postalCode4. getAddress and getAddress2 take an int
	 * argument and are therefore not bean properties.
	 */
	public String getNid() {
		return nid;
	}

	/**
	 * Stores the reference as given, with no trim, length or null check. The same holds for every
	 * setter in the class.
	 */
	public void setNid(String nid) {
		this.nid = nid;
	}

	public String getBranchNo() {
		return branchNo;
	}

	public void setBranchNo(String branchNo) {
		this.branchNo = branchNo;
	}

	/**
	 * Returns the stored text unchanged; the class does no number formatting on read, so any
	 * grouping or decimals come from the value the caller set.
	 */
	public String getTotalPaidAmt() {
		return totalPaidAmt;
	}

	public void setTotalPaidAmt(String totalPaidAmt) {
		this.totalPaidAmt = totalPaidAmt;
	}

	public String getTotalTaxAmt() {
		return totalTaxAmt;
	}

	public void setTotalTaxAmt(String totalTaxAmt) {
		this.totalTaxAmt = totalTaxAmt;
	}

	/**
	 * seqNo1 is text set by the caller, and nothing here numbers the slots. If slot 1 was never
	 * filled, this returns "".
	 */
	public String getSeqNo1() {
		return seqNo1;
	}

	public void setSeqNo1(String seqNo1) {
		this.seqNo1 = seqNo1;
	}

	public String getNidWhld1() {
		return nidWhld1;
	}

	public void setNidWhld1(String nidWhld1) {
		this.nidWhld1 = nidWhld1;
	}

	public String getAccNo1() {
		return accNo1;
	}

	public void setAccNo1(String accNo1) {
		this.accNo1 = accNo1;
	}

	public String getTitleDescWhld1() {
		return titleDescWhld1;
	}

	public void setTitleDescWhld1(String titleDescWhld1) {
		this.titleDescWhld1 = titleDescWhld1;
	}

	public String getFnameWhld1() {
		return fnameWhld1;
	}

	public void setFnameWhld1(String fnameWhld1) {
		this.fnameWhld1 = fnameWhld1;
	}

	public String getSnameWhld1() {
		return snameWhld1;
	}

	public void setSnameWhld1(String snameWhld1) {
		this.snameWhld1 = snameWhld1;
	}

	public String getBuildingName1() {
		return buildingName1;
	}

	public void setBuildingName1(String buildingName1) {
		this.buildingName1 = buildingName1;
	}

	public String getVillageName1() {
		return villageName1;
	}

	public void setVillageName1(String villageName1) {
		this.villageName1 = villageName1;
	}

	public String getFloorNo1() {
		return floorNo1;
	}

	public void setFloorNo1(String floorNo1) {
		this.floorNo1 = floorNo1;
	}

	public String getRoomNo1() {
		return roomNo1;
	}

	public void setRoomNo1(String roomNo1) {
		this.roomNo1 = roomNo1;
	}

	public String getAddNo1() {
		return addNo1;
	}

	public void setAddNo1(String addNo1) {
		this.addNo1 = addNo1;
	}

	public String getMooNo1() {
		return mooNo1;
	}

	public void setMooNo1(String mooNo1) {
		this.mooNo1 = mooNo1;
	}

	public String getSoi1() {
		return soi1;
	}

	public void setSoi1(String soi1) {
		this.soi1 = soi1;
	}

	public String getYaek1() {
		return yaek1;
	}

	public void setYaek1(String yaek1) {
		this.yaek1 = yaek1;
	}

	public String getStreetName1() {
		return streetName1;
	}

	/**
	 * streetName1 is passed to both genFullAddress and genFullAddress2, so a value set here
	 * reaches the inputs of both address lines for slot 1.
	 */
	public void setStreetName1(String streetName1) {
		this.streetName1 = streetName1;
	}

	public String getTambonName1() {
		return tambonName1;
	}

	public void setTambonName1(String tambonName1) {
		this.tambonName1 = tambonName1;
	}

	public String getAmphorName1() {
		return amphorName1;
	}

	public void setAmphorName1(String amphorName1) {
		this.amphorName1 = amphorName1;
	}

	public String getProvinceName1() {
		return provinceName1;
	}

	public void setProvinceName1(String provinceName1) {
		this.provinceName1 = provinceName1;
	}

	public String getPostalCode1() {
		return postalCode1;
	}

	/**
	 * The postal code set here is read by both getAddress(1) and getAddress2(1), just as
	 * streetName1 is.
	 */
	public void setPostalCode1(String postalCode1) {
		this.postalCode1 = postalCode1;
	}

	public String getPaidDate1() {
		return paidDate1;
	}

	public void setPaidDate1(String paidDate1) {
		this.paidDate1 = paidDate1;
	}

	public String getTaxRate1() {
		return taxRate1;
	}

	public void setTaxRate1(String taxRate1) {
		this.taxRate1 = taxRate1;
	}

	public String getPaidAmt1() {
		return paidAmt1;
	}

	public void setPaidAmt1(String paidAmt1) {
		this.paidAmt1 = paidAmt1;
	}

	public String getTaxAmt1() {
		return taxAmt1;
	}

	public void setTaxAmt1(String taxAmt1) {
		this.taxAmt1 = taxAmt1;
	}

	public String getPayCon1() {
		return payCon1;
	}

	public void setPayCon1(String payCon1) {
		this.payCon1 = payCon1;
	}

	public String getIncTypePnd1() {
		return incTypePnd1;
	}

	/**
	 * This is the last accessor of slot 1. The slot 2 to 4 accessors below repeat the same pattern
	 * with their own numbers, address accessors included.
	 */
	public void setIncTypePnd1(String incTypePnd1) {
		this.incTypePnd1 = incTypePnd1;
	}

	public String getSeqNo2() {
		return seqNo2;
	}

	public void setSeqNo2(String seqNo2) {
		this.seqNo2 = seqNo2;
	}

	public String getNidWhld2() {
		return nidWhld2;
	}

	public void setNidWhld2(String nidWhld2) {
		this.nidWhld2 = nidWhld2;
	}

	public String getAccNo2() {
		return accNo2;
	}

	public void setAccNo2(String accNo2) {
		this.accNo2 = accNo2;
	}

	public String getTitleDescWhld2() {
		return titleDescWhld2;
	}

	public void setTitleDescWhld2(String titleDescWhld2) {
		this.titleDescWhld2 = titleDescWhld2;
	}

	public String getFnameWhld2() {
		return fnameWhld2;
	}

	public void setFnameWhld2(String fnameWhld2) {
		this.fnameWhld2 = fnameWhld2;
	}

	public String getSnameWhld2() {
		return snameWhld2;
	}

	public void setSnameWhld2(String snameWhld2) {
		this.snameWhld2 = snameWhld2;
	}

	public String getBuildingName2() {
		return buildingName2;
	}

	public void setBuildingName2(String buildingName2) {
		this.buildingName2 = buildingName2;
	}

	public String getVillageName2() {
		return villageName2;
	}

	public void setVillageName2(String villageName2) {
		this.villageName2 = villageName2;
	}

	public String getFloorNo2() {
		return floorNo2;
	}

	public void setFloorNo2(String floorNo2) {
		this.floorNo2 = floorNo2;
	}

	public String getRoomNo2() {
		return roomNo2;
	}

	public void setRoomNo2(String roomNo2) {
		this.roomNo2 = roomNo2;
	}

	public String getAddNo2() {
		return addNo2;
	}

	public void setAddNo2(String addNo2) {
		this.addNo2 = addNo2;
	}

	public String getMooNo2() {
		return mooNo2;
	}

	public void setMooNo2(String mooNo2) {
		this.mooNo2 = mooNo2;
	}

	public String getSoi2() {
		return soi2;
	}

	public void setSoi2(String soi2) {
		this.soi2 = soi2;
	}

	public String getYaek2() {
		return yaek2;
	}

	public void setYaek2(String yaek2) {
		this.yaek2 = yaek2;
	}

	public String getStreetName2() {
		return streetName2;
	}

	public void setStreetName2(String streetName2) {
		this.streetName2 = streetName2;
	}

	public String getTambonName2() {
		return tambonName2;
	}

	public void setTambonName2(String tambonName2) {
		this.tambonName2 = tambonName2;
	}

	public String getAmphorName2() {
		return amphorName2;
	}

	public void setAmphorName2(String amphorName2) {
		this.amphorName2 = amphorName2;
	}

	public String getProvinceName2() {
		return provinceName2;
	}

	public void setProvinceName2(String provinceName2) {
		this.provinceName2 = provinceName2;
	}

	public String getPostalCode2() {
		return postalCode2;
	}

	public void setPostalCode2(String postalCode2) {
		this.postalCode2 = postalCode2;
	}

	public String getPaidDate2() {
		return paidDate2;
	}

	public void setPaidDate2(String paidDate2) {
		this.paidDate2 = paidDate2;
	}

	public String getTaxRate2() {
		return taxRate2;
	}

	public void setTaxRate2(String taxRate2) {
		this.taxRate2 = taxRate2;
	}

	public String getPaidAmt2() {
		return paidAmt2;
	}

	public void setPaidAmt2(String paidAmt2) {
		this.paidAmt2 = paidAmt2;
	}

	public String getTaxAmt2() {
		return taxAmt2;
	}

	public void setTaxAmt2(String taxAmt2) {
		this.taxAmt2 = taxAmt2;
	}

	public String getPayCon2() {
		return payCon2;
	}

	public void setPayCon2(String payCon2) {
		this.payCon2 = payCon2;
	}

	public String getIncTypePnd2() {
		return incTypePnd2;
	}

	public void setIncTypePnd2(String incTypePnd2) {
		this.incTypePnd2 = incTypePnd2;
	}

	public String getSeqNo3() {
		return seqNo3;
	}

	public void setSeqNo3(String seqNo3) {
		this.seqNo3 = seqNo3;
	}

	public String getNidWhld3() {
		return nidWhld3;
	}

	public void setNidWhld3(String nidWhld3) {
		this.nidWhld3 = nidWhld3;
	}

	public String getAccNo3() {
		return accNo3;
	}

	public void setAccNo3(String accNo3) {
		this.accNo3 = accNo3;
	}

	public String getTitleDescWhld3() {
		return titleDescWhld3;
	}

	public void setTitleDescWhld3(String titleDescWhld3) {
		this.titleDescWhld3 = titleDescWhld3;
	}

	public String getFnameWhld3() {
		return fnameWhld3;
	}

	public void setFnameWhld3(String fnameWhld3) {
		this.fnameWhld3 = fnameWhld3;
	}

	public String getSnameWhld3() {
		return snameWhld3;
	}

	public void setSnameWhld3(String snameWhld3) {
		this.snameWhld3 = snameWhld3;
	}

	public String getBuildingName3() {
		return buildingName3;
	}

	public void setBuildingName3(String buildingName3) {
		this.buildingName3 = buildingName3;
	}

	public String getVillageName3() {
		return villageName3;
	}

	public void setVillageName3(String villageName3) {
		this.villageName3 = villageName3;
	}

	public String getFloorNo3() {
		return floorNo3;
	}

	public void setFloorNo3(String floorNo3) {
		this.floorNo3 = floorNo3;
	}

	public String getRoomNo3() {
		return roomNo3;
	}

	public void setRoomNo3(String roomNo3) {
		this.roomNo3 = roomNo3;
	}

	public String getAddNo3() {
		return addNo3;
	}

	public void setAddNo3(String addNo3) {
		this.addNo3 = addNo3;
	}

	public String getMooNo3() {
		return mooNo3;
	}

	public void setMooNo3(String mooNo3) {
		this.mooNo3 = mooNo3;
	}

	public String getSoi3() {
		return soi3;
	}

	public void setSoi3(String soi3) {
		this.soi3 = soi3;
	}

	public String getYaek3() {
		return yaek3;
	}

	public void setYaek3(String yaek3) {
		this.yaek3 = yaek3;
	}

	public String getStreetName3() {
		return streetName3;
	}

	public void setStreetName3(String streetName3) {
		this.streetName3 = streetName3;
	}

	public String getTambonName3() {
		return tambonName3;
	}

	public void setTambonName3(String tambonName3) {
		this.tambonName3 = tambonName3;
	}

	public String getAmphorName3() {
		return amphorName3;
	}

	public void setAmphorName3(String amphorName3) {
		this.amphorName3 = amphorName3;
	}

	public String getProvinceName3() {
		return provinceName3;
	}

	public void setProvinceName3(String provinceName3) {
		this.provinceName3 = provinceName3;
	}

	public String getPostalCode3() {
		return postalCode3;
	}

	public void setPostalCode3(String postalCode3) {
		this.postalCode3 = postalCode3;
	}

	public String getPaidDate3() {
		return paidDate3;
	}

	public void setPaidDate3(String paidDate3) {
		this.paidDate3 = paidDate3;
	}

	public String getTaxRate3() {
		return taxRate3;
	}

	public void setTaxRate3(String taxRate3) {
		this.taxRate3 = taxRate3;
	}

	public String getPaidAmt3() {
		return paidAmt3;
	}

	public void setPaidAmt3(String paidAmt3) {
		this.paidAmt3 = paidAmt3;
	}

	public String getTaxAmt3() {
		return taxAmt3;
	}

	public void setTaxAmt3(String taxAmt3) {
		this.taxAmt3 = taxAmt3;
	}

	public String getPayCon3() {
		return payCon3;
	}

	public void setPayCon3(String payCon3) {
		this.payCon3 = payCon3;
	}

	public String getIncTypePnd3() {
		return incTypePnd3;
	}

	public void setIncTypePnd3(String incTypePnd3) {
		this.incTypePnd3 = incTypePnd3;
	}

	public String getSeqNo4() {
		return seqNo4;
	}

	public void setSeqNo4(String seqNo4) {
		this.seqNo4 = seqNo4;
	}

	public String getNidWhld4() {
		return nidWhld4;
	}

	public void setNidWhld4(String nidWhld4) {
		this.nidWhld4 = nidWhld4;
	}

	public String getAccNo4() {
		return accNo4;
	}

	public void setAccNo4(String accNo4) {
		this.accNo4 = accNo4;
	}

	public String getTitleDescWhld4() {
		return titleDescWhld4;
	}

	public void setTitleDescWhld4(String titleDescWhld4) {
		this.titleDescWhld4 = titleDescWhld4;
	}

	public String getFnameWhld4() {
		return fnameWhld4;
	}

	public void setFnameWhld4(String fnameWhld4) {
		this.fnameWhld4 = fnameWhld4;
	}

	public String getSnameWhld4() {
		return snameWhld4;
	}

	public void setSnameWhld4(String snameWhld4) {
		this.snameWhld4 = snameWhld4;
	}

	public String getBuildingName4() {
		return buildingName4;
	}

	public void setBuildingName4(String buildingName4) {
		this.buildingName4 = buildingName4;
	}

	public String getVillageName4() {
		return villageName4;
	}

	public void setVillageName4(String villageName4) {
		this.villageName4 = villageName4;
	}

	public String getFloorNo4() {
		return floorNo4;
	}

	public void setFloorNo4(String floorNo4) {
		this.floorNo4 = floorNo4;
	}

	public String getRoomNo4() {
		return roomNo4;
	}

	public void setRoomNo4(String roomNo4) {
		this.roomNo4 = roomNo4;
	}

	public String getAddNo4() {
		return addNo4;
	}

	public void setAddNo4(String addNo4) {
		this.addNo4 = addNo4;
	}

	public String getMooNo4() {
		return mooNo4;
	}

	public void setMooNo4(String mooNo4) {
		this.mooNo4 = mooNo4;
	}

	public String getSoi4() {
		return soi4;
	}

	public void setSoi4(String soi4) {
		this.soi4 = soi4;
	}

	public String getYaek4() {
		return yaek4;
	}

	public void setYaek4(String yaek4) {
		this.yaek4 = yaek4;
	}

	public String getStreetName4() {
		return streetName4;
	}

	public void setStreetName4(String streetName4) {
		this.streetName4 = streetName4;
	}

	public String getTambonName4() {
		return tambonName4;
	}

	public void setTambonName4(String tambonName4) {
		this.tambonName4 = tambonName4;
	}

	public String getAmphorName4() {
		return amphorName4;
	}

	public void setAmphorName4(String amphorName4) {
		this.amphorName4 = amphorName4;
	}

	public String getProvinceName4() {
		return provinceName4;
	}

	public void setProvinceName4(String provinceName4) {
		this.provinceName4 = provinceName4;
	}

	public String getPostalCode4() {
		return postalCode4;
	}

	public void setPostalCode4(String postalCode4) {
		this.postalCode4 = postalCode4;
	}

	public String getPaidDate4() {
		return paidDate4;
	}

	public void setPaidDate4(String paidDate4) {
		this.paidDate4 = paidDate4;
	}

	public String getTaxRate4() {
		return taxRate4;
	}

	public void setTaxRate4(String taxRate4) {
		this.taxRate4 = taxRate4;
	}

	public String getPaidAmt4() {
		return paidAmt4;
	}

	public void setPaidAmt4(String paidAmt4) {
		this.paidAmt4 = paidAmt4;
	}

	public String getTaxAmt4() {
		return taxAmt4;
	}

	public void setTaxAmt4(String taxAmt4) {
		this.taxAmt4 = taxAmt4;
	}

	public String getPayCon4() {
		return payCon4;
	}

	public void setPayCon4(String payCon4) {
		this.payCon4 = payCon4;
	}

	public String getIncTypePnd4() {
		return incTypePnd4;
	}

	public void setIncTypePnd4(String incTypePnd4) {
		this.incTypePnd4 = incTypePnd4;
	}

	/**
	 * Slot 5 has no address getters or setters, matching its 12 fields. The same holds for slots 6
	 * and 7.
	 */
	public String getSeqNo5() {
		return seqNo5;
	}

	public void setSeqNo5(String seqNo5) {
		this.seqNo5 = seqNo5;
	}

	public String getNidWhld5() {
		return nidWhld5;
	}

	public void setNidWhld5(String nidWhld5) {
		this.nidWhld5 = nidWhld5;
	}

	public String getAccNo5() {
		return accNo5;
	}

	public void setAccNo5(String accNo5) {
		this.accNo5 = accNo5;
	}

	public String getTitleDescWhld5() {
		return titleDescWhld5;
	}

	public void setTitleDescWhld5(String titleDescWhld5) {
		this.titleDescWhld5 = titleDescWhld5;
	}

	public String getFnameWhld5() {
		return fnameWhld5;
	}

	public void setFnameWhld5(String fnameWhld5) {
		this.fnameWhld5 = fnameWhld5;
	}

	public String getSnameWhld5() {
		return snameWhld5;
	}

	public void setSnameWhld5(String snameWhld5) {
		this.snameWhld5 = snameWhld5;
	}

	public String getPaidDate5() {
		return paidDate5;
	}

	public void setPaidDate5(String paidDate5) {
		this.paidDate5 = paidDate5;
	}

	public String getTaxRate5() {
		return taxRate5;
	}

	public void setTaxRate5(String taxRate5) {
		this.taxRate5 = taxRate5;
	}

	public String getPaidAmt5() {
		return paidAmt5;
	}

	public void setPaidAmt5(String paidAmt5) {
		this.paidAmt5 = paidAmt5;
	}

	public String getTaxAmt5() {
		return taxAmt5;
	}

	public void setTaxAmt5(String taxAmt5) {
		this.taxAmt5 = taxAmt5;
	}

	public String getPayCon5() {
		return payCon5;
	}

	public void setPayCon5(String payCon5) {
		this.payCon5 = payCon5;
	}

	public String getIncTypePnd5() {
		return incTypePnd5;
	}

	public void setIncTypePnd5(String incTypePnd5) {
		this.incTypePnd5 = incTypePnd5;
	}

	public String getSeqNo6() {
		return seqNo6;
	}

	public void setSeqNo6(String seqNo6) {
		this.seqNo6 = seqNo6;
	}

	public String getNidWhld6() {
		return nidWhld6;
	}

	public void setNidWhld6(String nidWhld6) {
		this.nidWhld6 = nidWhld6;
	}

	public String getAccNo6() {
		return accNo6;
	}

	public void setAccNo6(String accNo6) {
		this.accNo6 = accNo6;
	}

	public String getTitleDescWhld6() {
		return titleDescWhld6;
	}

	public void setTitleDescWhld6(String titleDescWhld6) {
		this.titleDescWhld6 = titleDescWhld6;
	}

	public String getFnameWhld6() {
		return fnameWhld6;
	}

	public void setFnameWhld6(String fnameWhld6) {
		this.fnameWhld6 = fnameWhld6;
	}

	public String getSnameWhld6() {
		return snameWhld6;
	}

	public void setSnameWhld6(String snameWhld6) {
		this.snameWhld6 = snameWhld6;
	}

	public String getPaidDate6() {
		return paidDate6;
	}

	public void setPaidDate6(String paidDate6) {
		this.paidDate6 = paidDate6;
	}

	public String getTaxRate6() {
		return taxRate6;
	}

	public void setTaxRate6(String taxRate6) {
		this.taxRate6 = taxRate6;
	}

	public String getPaidAmt6() {
		return paidAmt6;
	}

	public void setPaidAmt6(String paidAmt6) {
		this.paidAmt6 = paidAmt6;
	}

	public String getTaxAmt6() {
		return taxAmt6;
	}

	public void setTaxAmt6(String taxAmt6) {
		this.taxAmt6 = taxAmt6;
	}

	public String getPayCon6() {
		return payCon6;
	}

	public void setPayCon6(String payCon6) {
		this.payCon6 = payCon6;
	}

	public String getIncTypePnd6() {
		return incTypePnd6;
	}

	public void setIncTypePnd6(String incTypePnd6) {
		this.incTypePnd6 = incTypePnd6;
	}

	public String getSeqNo7() {
		return seqNo7;
	}

	public void setSeqNo7(String seqNo7) {
		this.seqNo7 = seqNo7;
	}

	public String getNidWhld7() {
		return nidWhld7;
	}

	public void setNidWhld7(String nidWhld7) {
		this.nidWhld7 = nidWhld7;
	}

	public String getAccNo7() {
		return accNo7;
	}

	public void setAccNo7(String accNo7) {
		this.accNo7 = accNo7;
	}

	public String getTitleDescWhld7() {
		return titleDescWhld7;
	}

	public void setTitleDescWhld7(String titleDescWhld7) {
		this.titleDescWhld7 = titleDescWhld7;
	}

	public String getFnameWhld7() {
		return fnameWhld7;
	}

	public void setFnameWhld7(String fnameWhld7) {
		this.fnameWhld7 = fnameWhld7;
	}

	public String getSnameWhld7() {
		return snameWhld7;
	}

	public void setSnameWhld7(String snameWhld7) {
		this.snameWhld7 = snameWhld7;
	}

	public String getPaidDate7() {
		return paidDate7;
	}

	public void setPaidDate7(String paidDate7) {
		this.paidDate7 = paidDate7;
	}

	public String getTaxRate7() {
		return taxRate7;
	}

	public void setTaxRate7(String taxRate7) {
		this.taxRate7 = taxRate7;
	}

	public String getPaidAmt7() {
		return paidAmt7;
	}

	public void setPaidAmt7(String paidAmt7) {
		this.paidAmt7 = paidAmt7;
	}

	public String getTaxAmt7() {
		return taxAmt7;
	}

	public void setTaxAmt7(String taxAmt7) {
		this.taxAmt7 = taxAmt7;
	}

	public String getPayCon7() {
		return payCon7;
	}

	public void setPayCon7(String payCon7) {
		this.payCon7 = payCon7;
	}

	public String getIncTypePnd7() {
		return incTypePnd7;
	}

	/**
	 * Setting incTypePnd7 does not affect either address method, since slot 7 has no address parts
	 * and both methods return "" for k = 7.
	 */
	public void setIncTypePnd7(String incTypePnd7) {
		this.incTypePnd7 = incTypePnd7;
	}

	/**
	 * First address line of slot k (house number, moo, building or village, soi, yaek), built by
	 * ReportFunctionService.genFullAddress. The page keeps no moiCode, so "" is passed for it.
	 * Only slots 1 to 4 carry an address; any other k gives "".
	 */
	public String getAddress(int k) {
		// Each case returns directly, so there is no fall-through. k is matched only against 1 to
		// 4, and 0, negative values or 5 and up all reach default. The fields are read when this
		// runs, so the slot's setters must be called first for the result to include them.
		switch (k) {
		case 1:
			// The formatter receives the arguments in the order written here, not the order the
			// fields are declared: villageName1 comes after floorNo1 and roomNo1 though it is
			// declared before them. Swapping two String arguments still compiles, so the compiler
			// does not catch an order slip. tambonName1, amphorName1 and provinceName1 are not
			// passed here; only getAddress2 reads them.
			return ReportFunctionService.genFullAddress(addNo1, mooNo1, buildingName1, floorNo1, roomNo1, villageName1, soi1, yaek1, streetName1, "", postalCode1);
		case 2:
			// Same call shape as case 1, using slot-2 fields only. Each case must name its own
			// slot's fields, since a number left unchanged from another case would still compile
			// and print that other slot's parts.
			return ReportFunctionService.genFullAddress(addNo2, mooNo2, buildingName2, floorNo2, roomNo2, villageName2, soi2, yaek2, streetName2, "", postalCode2);
		case 3:
			// Case 3 passes slot-3 fields in the same positions as case 1, including the constant
			// "" as the tenth argument.
			return ReportFunctionService.genFullAddress(addNo3, mooNo3, buildingName3, floorNo3, roomNo3, villageName3, soi3, yaek3, streetName3, "", postalCode3);
		case 4:
			// Case 4 is the last slot with address fields; the class declares no address parts
			// beyond slot 4, so there is no case 5.
			return ReportFunctionService.genFullAddress(addNo4, mooNo4, buildingName4, floorNo4, roomNo4, villageName4, soi4, yaek4, streetName4, "", postalCode4);
		default:
			// Trace: getAddress(5) matches no case and returns "" here without calling the
			// formatter, even when slot 5 holds a payee with nidWhld5 set.
			return "";
		}
	}

	/**
	 * Second address line of slot k (street, tambon, amphur, province, postal code), built by
	 * ReportFunctionService.genFullAddress2. Any k outside 1 to 4 gives "".
	 */
	public String getAddress2(int k) {
		// Uses the same switch shape as getAddress and reads the fields when called. Together the
		// two methods make up the address text for one slot, and the caller prints them as
		// separate pieces.
		switch (k) {
		case 1:
			// streetName1 and postalCode1 are passed here as well as in getAddress(1). Only this
			// method uses tambonName1, amphorName1 and provinceName1.
			return ReportFunctionService.genFullAddress2(streetName1, tambonName1, amphorName1, provinceName1, postalCode1);
		case 2:
			// Slot-2 fields only, in the same five positions as case 1.
			return ReportFunctionService.genFullAddress2(streetName2, tambonName2, amphorName2, provinceName2, postalCode2);
		case 3:
			return ReportFunctionService.genFullAddress2(streetName3, tambonName3, amphorName3, provinceName3, postalCode3);
		case 4:
			// Slot 4 is the last case; the slots after it declare no tambon, amphor or province
			// fields to pass.
			return ReportFunctionService.genFullAddress2(streetName4, tambonName4, amphorName4, provinceName4, postalCode4);
		default:
			// Any k outside 1 to 4, for example 7 or 0, returns "" here with no exception, so a
			// caller looping k from 1 to 7 gets blanks for slots 5 to 7.
			return "";
		}
	}

}
