/*
 * Carries one withholding-tax submission: the sender, the taxpayer branch, the tax period, the
 * totals and a list of WhtFormDetail lines. Every header value, totals included, is a string, and
 * the class does no parsing, checking or formatting. Callers fill it through setters and read it
 * back through getters.
 */
package th.go.rd.wht.rdform.svs.bean;

import java.util.ArrayList;

public class WhtForm {
	private String refDocNo;
	private String senderId;
	private String senderTin;
	private String senderBranch;
	private String senderRole;
	private String senderName;
	private String tin;
	private String branchNo;
	private String branchType;
	private String deptName;
	private String ltoFlag;
	private String taxType;
	private String taxMonth;
	private String taxYear;
	private String formType;
	/**
	 * Totals are kept as text here, unlike WhtFormDetail, which holds its amounts as double.
	 * Nothing in this class checks that these totals match the sum of the detail lines.
	 */
	private String totNum;
	private String totAmt;
	private String totTax;
	private String surAmt;
	private String gtotTax;
	private String transAmt;
	private String userId;
	private String formFlag;
	private String pin;
	private String totInt;
	/**
	 * The detail list is null until setWhtFormDetail is called, so callers must check for null
	 * before iterating it.
	 */
	private ArrayList<WhtFormDetail> whtFormDetail;
	
	
	public String getRefDocNo() {
		return refDocNo;
	}
	public void setRefDocNo(String refDocNo) {
		this.refDocNo = refDocNo;
	}
	public String getSenderId() {
		return senderId;
	}
	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}
	public String getSenderTin() {
		return senderTin;
	}
	public void setSenderTin(String senderTin) {
		this.senderTin = senderTin;
	}
	public String getSenderBranch() {
		return senderBranch;
	}
	public void setSenderBranch(String senderBranch) {
		this.senderBranch = senderBranch;
	}
	public String getTin() {
		return tin;
	}
	public void setTin(String tin) {
		this.tin = tin;
	}
	public String getSenderRole() {
		return senderRole;
	}
	public void setSenderRole(String senderRole) {
		this.senderRole = senderRole;
	}
	public String getSenderName() {
		return senderName;
	}
	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}
	public String getBranchNo() {
		return branchNo;
	}
	public void setBranchNo(String branchNo) {
		this.branchNo = branchNo;
	}
	public String getBranchType() {
		return branchType;
	}
	public void setBranchType(String branchType) {
		this.branchType = branchType;
	}
	public String getDeptName() {
		return deptName;
	}
	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}
	public String getLtoFlag() {
		return ltoFlag;
	}
	public void setLtoFlag(String ltoFlag) {
		this.ltoFlag = ltoFlag;
	}
	
	public String getTaxType() {
		return taxType;
	}
	public void setTaxType(String taxType) {
		this.taxType = taxType;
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
	public String getFormType() {
		return formType;
	}
	public void setFormType(String formType) {
		this.formType = formType;
	}
	public String getTotNum() {
		return totNum;
	}
	public void setTotNum(String totNum) {
		this.totNum = totNum;
	}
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
	public String getSurAmt() {
		return surAmt;
	}
	public void setSurAmt(String surAmt) {
		this.surAmt = surAmt;
	}
	public String getGtotTax() {
		return gtotTax;
	}
	public void setGtotTax(String gtotTax) {
		this.gtotTax = gtotTax;
	}
	public String getTransAmt() {
		return transAmt;
	}
	public void setTransAmt(String transAmt) {
		this.transAmt = transAmt;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getFormFlag() {
		return formFlag;
	}
	public void setFormFlag(String formFlag) {
		this.formFlag = formFlag;
	}
	/**
	 * Returns the stored list itself, so adding or removing entries through it changes this form.
	 */
	public ArrayList<WhtFormDetail> getWhtFormDetail() {
		return whtFormDetail;
	}
	/**
	 * Keeps the caller's list reference rather than a copy, so later changes to that list show up
	 * here.
	 */
	public void setWhtFormDetail(
			ArrayList<WhtFormDetail> whtFormDetail) {
		this.whtFormDetail = whtFormDetail;
	}
	
	public String getPin() {
		return pin;
	}
	public void setPin(String pin) {
		this.pin = pin;
	}
	public String getTotInt() {
		return totInt;
	}
	public void setTotInt(String totInt) {
		this.totInt = totInt;
	}
		

}
