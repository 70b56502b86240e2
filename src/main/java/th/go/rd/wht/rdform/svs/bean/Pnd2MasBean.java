/*
 * Holds one master record as plain strings: the filing period, form type, taxpayer identity and
 * branch, name, address and telephone, count and money totals, sender details and audit fields,
 * plus a list of Pnd2SumBean rows. The array constructor fills the form-level fields by position
 * from a String array. The ids, genFile, the audit fields and the summary list are left null and
 * are filled afterwards through their setters. No value is parsed or checked, so amounts, periods
 * and dates stay exactly as the text they were given.
 */
package th.go.rd.wht.rdform.svs.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Pnd2MasBean implements Serializable
{
	/**
	 * Fixed serialization id; changing it makes instances serialized under the old value fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 3742715698444929359L;

	/**
	 * The constructor does not set this field, so it stays null until setPndId is called; the same
	 * holds for bdId, tpId, genFile and the four audit fields.
	 */
	private String pndId;
	private String bdId;
	private String tpId;
	private String taxMonth;
	private String taxYear;
	private String formType;
	private String nid;
	private String tin;
	private String branchNo;
	private String deptName;
	private String titleCode;
	private String firstName;
	private String surName;
	private String buildName;
	private String villageName;
	private String floorNo;
	private String roomNo;
	private String addNo;
	private String mooNo;
	private String soi;
	private String yaek;
	private String streetName;
	private String moiCode;
	private String postalCode;
	private String telephone;
	/**
	 * Counts and money totals are kept as unparsed strings, so any arithmetic, rounding or
	 * formatting is left to the code that reads them.
	 */
	private String totNum;
	private String totAmt;
	private String totTax;
	private String surAmt;
	private String gtotTax;
	private String transAmt;
	private String genFile;
	private String updUserid;
	private String updDate;
	private String createUserid;
	private String createDate;
	private String senderNid;
	private String senderBranch;
	private String senderRole;
	private String branchType;
	private String lto;
	private String formFlag;
	/**
	 * Package-private, unlike the other fields, so classes in this package can reach it without
	 * the accessors; it starts as null, not as an empty list, until setPnd2SumList is called.
	 */
	ArrayList<Pnd2SumBean> pnd2SumList = null;

	/**
	 * Copies param[0] through param[33] into the fields by position, so the array needs at least
	 * 34 entries or an ArrayIndexOutOfBoundsException is thrown; extra entries are ignored and
	 * null entries are stored as null. The positions are: period and form type 0-2, ids and branch
	 * 3-5, name 6-9, address and telephone 10-21, totals 22-27, sender 28-30, then branchType, lto
	 * and formFlag 31-33.
	 */
	public Pnd2MasBean(String[] param)
	{
		super();
		this.taxMonth = param[0];
		this.taxYear = param[1];
		this.formType = param[2];
		this.nid = param[3];
		this.tin = param[4];
		this.branchNo = param[5];
		this.deptName = param[6];
		this.titleCode = param[7];
		this.firstName = param[8];
		this.surName = param[9];
		this.buildName = param[10];
		this.villageName = param[11];
		this.floorNo = param[12];
		this.roomNo = param[13];
		this.addNo = param[14];
		this.mooNo = param[15];
		this.soi = param[16];
		this.yaek = param[17];
		this.streetName = param[18];
		this.moiCode = param[19];
		this.postalCode = param[20];
		this.telephone = param[21];
		this.totNum = param[22];
		this.totAmt = param[23];
		this.totTax = param[24];
		this.surAmt = param[25];
		this.gtotTax = param[26];
		// transAmt is read from param[27], directly after gtotTax, even though its accessors are
		// placed among the audit ones further down.
		this.transAmt = param[27];
		this.senderNid = param[28];
		this.senderBranch = param[29];
		this.senderRole = param[30];
		this.branchType = param[31];
		this.lto = param[32];
		this.formFlag = param[33];
	}

	public String getPndId()
	{
		return pndId;
	}

	public void setPndId(String pndId)
	{
		this.pndId = pndId;
	}

	public String getBdId()
	{
		return bdId;
	}

	public void setBdId(String bdId)
	{
		this.bdId = bdId;
	}

	public String getTpId()
	{
		return tpId;
	}

	public void setTpId(String tpId)
	{
		this.tpId = tpId;
	}

	public String getTaxMonth()
	{
		return taxMonth;
	}

	public void setTaxMonth(String taxMonth)
	{
		this.taxMonth = taxMonth;
	}

	public String getTaxYear()
	{
		return taxYear;
	}

	public void setTaxYear(String taxYear)
	{
		this.taxYear = taxYear;
	}

	public String getFormType()
	{
		return formType;
	}

	public void setFormType(String formType)
	{
		this.formType = formType;
	}

	public String getNid()
	{
		return nid;
	}

	public void setNid(String nid)
	{
		this.nid = nid;
	}

	public String getTin()
	{
		return tin;
	}

	public void setTin(String tin)
	{
		this.tin = tin;
	}

	public String getBranchNo()
	{
		return branchNo;
	}

	public void setBranchNo(String branchNo)
	{
		this.branchNo = branchNo;
	}

	public String getDeptName()
	{
		return deptName;
	}

	public void setDeptName(String deptName)
	{
		this.deptName = deptName;
	}

	public String getTitleCode()
	{
		return titleCode;
	}

	public void setTitleCode(String titleCode)
	{
		this.titleCode = titleCode;
	}

	public String getFirstName()
	{
		return firstName;
	}

	public void setFirstName(String firstName)
	{
		this.firstName = firstName;
	}

	public String getSurName()
	{
		return surName;
	}

	public void setSurName(String surName)
	{
		this.surName = surName;
	}

	public String getBuildName()
	{
		return buildName;
	}

	public void setBuildName(String buildName)
	{
		this.buildName = buildName;
	}

	public String getVillageName()
	{
		return villageName;
	}

	public void setVillageName(String villageName)
	{
		this.villageName = villageName;
	}

	public String getFloorNo()
	{
		return floorNo;
	}

	public void setFloorNo(String floorNo)
	{
		this.floorNo = floorNo;
	}

	public String getRoomNo()
	{
		return roomNo;
	}

	public void setRoomNo(String roomNo)
	{
		this.roomNo = roomNo;
	}

	public String getAddNo()
	{
		return addNo;
	}

	public void setAddNo(String addNo)
	{
		this.addNo = addNo;
	}

	public String getMooNo()
	{
		return mooNo;
	}

	public void setMooNo(String mooNo)
	{
		this.mooNo = mooNo;
	}

	public String getSoi()
	{
		return soi;
	}

	public void setSoi(String soi)
	{
		this.soi = soi;
	}

	public String getYaek()
	{
		return yaek;
	}

	public void setYaek(String yaek)
	{
		this.yaek = yaek;
	}

	public String getStreetName()
	{
		return streetName;
	}

	public void setStreetName(String streetName)
	{
		this.streetName = streetName;
	}

	public String getMoiCode()
	{
		return moiCode;
	}

	public void setMoiCode(String moiCode)
	{
		this.moiCode = moiCode;
	}

	public String getPostalCode()
	{
		return postalCode;
	}

	public void setPostalCode(String postalCode)
	{
		this.postalCode = postalCode;
	}

	public String getTelephone()
	{
		return telephone;
	}

	public void setTelephone(String telephone)
	{
		this.telephone = telephone;
	}

	public String getTotNum()
	{
		return totNum;
	}

	public void setTotNum(String totNum)
	{
		this.totNum = totNum;
	}

	public String getTotAmt()
	{
		return totAmt;
	}

	public void setTotAmt(String totAmt)
	{
		this.totAmt = totAmt;
	}

	public String getTotTax()
	{
		return totTax;
	}

	public void setTotTax(String totTax)
	{
		this.totTax = totTax;
	}

	public String getSurAmt()
	{
		return surAmt;
	}

	public void setSurAmt(String surAmt)
	{
		this.surAmt = surAmt;
	}

	public String getGtotTax()
	{
		return gtotTax;
	}

	public void setGtotTax(String gtotTax)
	{
		this.gtotTax = gtotTax;
	}

	public String getGenFile()
	{
		return genFile;
	}

	public void setGenFile(String genFile)
	{
		this.genFile = genFile;
	}

	public String getUpdUserid()
	{
		return updUserid;
	}

	public void setUpdUserid(String updUserid)
	{
		this.updUserid = updUserid;
	}

	public String getUpdDate()
	{
		return updDate;
	}

	public void setUpdDate(String updDate)
	{
		this.updDate = updDate;
	}

	public String getCreateUserid()
	{
		return createUserid;
	}

	public void setCreateUserid(String createUserid)
	{
		this.createUserid = createUserid;
	}

	public String getCreateDate()
	{
		return createDate;
	}

	public void setCreateDate(String createDate)
	{
		this.createDate = createDate;
	}

	public String getTransAmt()
	{
		return transAmt;
	}

	public void setTransAmt(String transAmt)
	{
		this.transAmt = transAmt;
	}

	public String getSenderNid()
	{
		return senderNid;
	}

	public void setSenderNid(String senderNid)
	{
		this.senderNid = senderNid;
	}

	public String getSenderBranch()
	{
		return senderBranch;
	}

	public void setSenderBranch(String senderBranch)
	{
		this.senderBranch = senderBranch;
	}

	public String getSenderRole()
	{
		return senderRole;
	}

	public void setSenderRole(String senderRole)
	{
		this.senderRole = senderRole;
	}

	public String getBranchType()
	{
		return branchType;
	}

	public void setBranchType(String branchType)
	{
		this.branchType = branchType;
	}

	public String getLto()
	{
		return lto;
	}

	public void setLto(String lto)
	{
		this.lto = lto;
	}

	public String getFormFlag()
	{
		return formFlag;
	}

	public void setFormFlag(String formFlag)
	{
		this.formFlag = formFlag;
	}

	/**
	 * @return the pnd2SumList
	 */
	public ArrayList<Pnd2SumBean> getPnd2SumList()
	{
		// Returns the stored list itself and not a copy, so changes a caller makes to it show up
		// in this bean; it is null when setPnd2SumList has never been called.
		return pnd2SumList;
	}

	/**
	 * @param pnd2SumList
	 *            the pnd2SumList to set
	 */
	public void setPnd2SumList(ArrayList<Pnd2SumBean> pnd2SumList)
	{
		// Keeps the caller's list by reference; passing null removes the rows again.
		this.pnd2SumList = pnd2SumList;
	}

}
