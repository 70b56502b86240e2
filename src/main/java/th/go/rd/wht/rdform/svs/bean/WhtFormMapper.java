/*
 * Converts each kind of withholding-tax master bean into a WhtForm through eight static setWhtForm
 * overloads, chosen by the bean's type at compile time. Each overload makes a new WhtForm, copies
 * header and total fields from the bean, and adds three values that do not come from the bean: the
 * fixed sender id "0000", the tax type passed as pndType and the user id passed as refRegNo. The
 * overloads differ in which getter fills each field, whether the tax month comes from the bean,
 * and which fields are set at all. No state is shared between calls, so they can be made in any
 * order.
 */
package th.go.rd.wht.rdform.svs.bean;

/**
 * Holds no fields, so every call works only on its arguments and returns a fresh WhtForm that the
 * caller owns.
 */
public class WhtFormMapper {
	/**
	 * The bean must not be null, because its first getter is called without a check. The tax month
	 * comes from the bean as it stands.
	 */
	public static WhtForm setWhtForm(Pnd1MasBean obj, String pndType, String refRegNo){
		WhtForm wht = new WhtForm();
		// The sender id is the same constant in every overload, whatever the bean holds.
		wht.setSenderId("0000");
		wht.setSenderTin(obj.getSenderNid());
		wht.setSenderBranch(obj.getSenderBranch());
		wht.setSenderRole(obj.getSenderRole());
		// The tax type comes from the caller rather than the bean, so one bean class can be
		// written out under whatever code is passed.
		wht.setTaxType(pndType);
		wht.setTin(obj.getNid());
		wht.setBranchNo(obj.getBranchNo());
		wht.setDeptName(obj.getDeptName());
		wht.setLtoFlag(obj.getLto());
		wht.setTaxMonth(obj.getTaxMonth());
		wht.setTaxYear(obj.getTaxYear());
		wht.setBranchType(obj.getBranchType());
		wht.setFormType(obj.getFormType());
		wht.setTotNum(obj.getTotNum());
		wht.setTotAmt(obj.getTotAmt());
		wht.setTotTax(obj.getTotTax());
		wht.setSurAmt(obj.getSurAmt());
		wht.setGtotTax(obj.getGtotTax());
		wht.setTransAmt(obj.getTransAmt());
		wht.setFormFlag(obj.getFormFlag());
		// The refRegNo argument is stored as the form's user id.
		wht.setUserId(refRegNo);
		return wht;
	}
	/**
	 * Same mapping as the Pnd1MasBean overload, except that the tax month is fixed.
	 */
	public static WhtForm setWhtForm(Pnd1AMasBean obj, String pndType, String refRegNo){
		WhtForm wht = new WhtForm();
		wht.setSenderId("0000");
		wht.setSenderTin(obj.getSenderNid());
		wht.setSenderBranch(obj.getSenderBranch());
		wht.setSenderRole(obj.getSenderRole());
		wht.setTaxType(pndType);
		wht.setTin(obj.getNid());
		wht.setBranchNo(obj.getBranchNo());
		wht.setDeptName(obj.getDeptName());
		wht.setLtoFlag(obj.getLto());
		// The month is always written as "00" here and never read from the bean.
		wht.setTaxMonth("00");
		wht.setTaxYear(obj.getTaxYear());
		wht.setBranchType(obj.getBranchType());
		wht.setFormType(obj.getFormType());
		wht.setTotNum(obj.getTotNum());
		wht.setTotAmt(obj.getTotAmt());
		wht.setTotTax(obj.getTotTax());
		wht.setSurAmt(obj.getSurAmt());
		wht.setGtotTax(obj.getGtotTax());
		wht.setTransAmt(obj.getTransAmt());
		wht.setFormFlag(obj.getFormFlag());
		wht.setUserId(refRegNo);
		return wht;	
	}
	/**
	 * Same field mapping as the Pnd1AMasBean overload, including the fixed "00" month.
	 */
	public static WhtForm setWhtForm(Pnd1ASMasBean obj, String pndType, String refRegNo){
		WhtForm wht = new WhtForm();
		wht.setSenderId("0000");
		wht.setSenderTin(obj.getSenderNid());
		wht.setSenderBranch(obj.getSenderBranch());
		wht.setSenderRole(obj.getSenderRole());
		wht.setTaxType(pndType);
		wht.setTin(obj.getNid());
		wht.setBranchNo(obj.getBranchNo());
		wht.setDeptName(obj.getDeptName());
		wht.setLtoFlag(obj.getLto());
		wht.setTaxMonth("00");
		wht.setTaxYear(obj.getTaxYear());
		wht.setBranchType(obj.getBranchType());
		wht.setFormType(obj.getFormType());
		wht.setTotNum(obj.getTotNum());
		wht.setTotAmt(obj.getTotAmt());
		wht.setTotTax(obj.getTotTax());
		wht.setSurAmt(obj.getSurAmt());
		wht.setGtotTax(obj.getGtotTax());
		wht.setTransAmt(obj.getTransAmt());
		wht.setFormFlag(obj.getFormFlag());
		wht.setUserId(refRegNo);
		return wht;	
	}
	/**
	 * Maps field for field like the Pnd1MasBean overload, taking the tax month from the bean.
	 */
	public static WhtForm setWhtForm(Pnd2MasBean obj, String pndType, String refRegNo){
		WhtForm wht = new WhtForm();
		wht.setSenderId("0000");
		wht.setSenderTin(obj.getSenderNid());
		wht.setSenderBranch(obj.getSenderBranch());
		wht.setSenderRole(obj.getSenderRole());
		wht.setTaxType(pndType);
		wht.setTin(obj.getNid());
		wht.setBranchNo(obj.getBranchNo());
		wht.setDeptName(obj.getDeptName());
		wht.setLtoFlag(obj.getLto());
		wht.setTaxMonth(obj.getTaxMonth());
		wht.setTaxYear(obj.getTaxYear());
		wht.setBranchType(obj.getBranchType());
		wht.setFormType(obj.getFormType());
		wht.setTotNum(obj.getTotNum());
		wht.setTotAmt(obj.getTotAmt());
		wht.setTotTax(obj.getTotTax());
		wht.setSurAmt(obj.getSurAmt());
		wht.setGtotTax(obj.getGtotTax());
		wht.setTransAmt(obj.getTransAmt());
		wht.setFormFlag(obj.getFormFlag());
		wht.setUserId(refRegNo);
		return wht;
	}
	/**
	 * Like the Pnd2MasBean overload, but the tax month is fixed at "00".
	 */
	public static WhtForm setWhtForm(Pnd2AMasBean obj, String pndType, String refRegNo){
		WhtForm wht = new WhtForm();
		wht.setSenderId("0000");
		wht.setSenderTin(obj.getSenderNid());
		wht.setSenderBranch(obj.getSenderBranch());
		wht.setSenderRole(obj.getSenderRole());
		wht.setTaxType(pndType);
		wht.setTin(obj.getNid());
		wht.setBranchNo(obj.getBranchNo());
		wht.setDeptName(obj.getDeptName());
		wht.setLtoFlag(obj.getLto());
		wht.setTaxMonth("00");
		wht.setTaxYear(obj.getTaxYear());
		wht.setBranchType(obj.getBranchType());
		wht.setFormType(obj.getFormType());
		wht.setTotNum(obj.getTotNum());
		wht.setTotAmt(obj.getTotAmt());
		wht.setTotTax(obj.getTotTax());
		wht.setSurAmt(obj.getSurAmt());
		wht.setGtotTax(obj.getGtotTax());
		wht.setTransAmt(obj.getTransAmt());
		wht.setFormFlag(obj.getFormFlag());
		wht.setUserId(refRegNo);
		return wht;
	}
	
	/**
	 * This bean uses upper-case getters with other names. The count comes from NO_OF_CASE and the
	 * tax total from TAX_AMT, while the month is taken from the bean.
	 */
	public static WhtForm setWhtForm(Pnd3MasBean obj, String pndType, String refRegNo){
		WhtForm wht = new WhtForm();
		wht.setSenderId("0000");
		wht.setSenderTin(obj.getSENDER_NID());
		wht.setSenderBranch(obj.getSENDER_BRANCH());
		wht.setSenderRole(obj.getSENDER_ROLE());
		wht.setTaxType(pndType);
		wht.setTin(obj.getNID());
		wht.setBranchNo(obj.getBRANCH_NO());
		wht.setDeptName(obj.getDEPT_NAME());
		wht.setLtoFlag(obj.getLTO());
		wht.setTaxMonth(obj.getTAX_MONTH());
		wht.setTaxYear(obj.getTAX_YEAR());
		wht.setBranchType(obj.getBRANCH_TYPE());
		wht.setFormType(obj.getFORM_TYPE());
		wht.setTotNum(obj.getNO_OF_CASE());
		wht.setTotAmt(obj.getTOT_AMT());
		wht.setTotTax(obj.getTAX_AMT());
		wht.setSurAmt(obj.getSUR_AMT());
		wht.setGtotTax(obj.getGTOT_TAX());
		wht.setTransAmt(obj.getTRANS_AMT());
		wht.setFormFlag(obj.getFORM_Flag());
		wht.setUserId(refRegNo);
		return wht;
	}
	/**
	 * Uses exactly the same getter-to-field mapping as the Pnd3MasBean overload.
	 */
	public static WhtForm setWhtForm(Pnd53MasBean obj, String pndType,String refRegNo){
		WhtForm wht = new WhtForm();
		wht.setSenderId("0000");
		wht.setSenderTin(obj.getSENDER_NID());
		wht.setSenderBranch(obj.getSENDER_BRANCH());
		wht.setSenderRole(obj.getSENDER_ROLE());
		wht.setTaxType(pndType);
		wht.setTin(obj.getNID());
		wht.setBranchNo(obj.getBRANCH_NO());
		wht.setDeptName(obj.getDEPT_NAME());
		wht.setLtoFlag(obj.getLTO());
		wht.setTaxMonth(obj.getTAX_MONTH());
		wht.setTaxYear(obj.getTAX_YEAR());
		wht.setBranchType(obj.getBRANCH_TYPE());
		wht.setFormType(obj.getFORM_TYPE());
		wht.setTotNum(obj.getNO_OF_CASE());
		wht.setTotAmt(obj.getTOT_AMT());
		wht.setTotTax(obj.getTAX_AMT());
		wht.setSurAmt(obj.getSUR_AMT());
		wht.setGtotTax(obj.getGTOT_TAX());
		wht.setTransAmt(obj.getTRANS_AMT());
		wht.setFormFlag(obj.getFORM_Flag());
		wht.setUserId(refRegNo);
		return wht;
	}
	/**
	 * Sets fewer fields than the other overloads. Sender role, LTO flag, branch type, surcharge,
	 * grand total tax, transfer amount and form flag are not set. The total interest is set, which
	 * no other overload does.
	 */
	public static WhtForm setWhtForm(Db01MasBean obj,String pndType,String refRegNo){
		WhtForm wht = new WhtForm();
		wht.setSenderId("0000");
		wht.setSenderTin(obj.getSENDER_NID());
		wht.setSenderBranch(obj.getSENDER_BRANCH());
		wht.setTaxType(pndType);
		wht.setTin(obj.getNID());
		wht.setBranchNo(obj.getBRANCH_NO());
		// First name and surname are joined with nothing between them, so "Ann" and "Lee" become
		// "AnnLee". Java string concatenation writes a null part as the text "null".
		wht.setDeptName(obj.getFIRST_NAME()+obj.getSUR_NAME());
		// PERIOD fills the tax month and YEAR fills the tax year, in place of the TAX_MONTH and
		// TAX_YEAR getters that the other beans use.
		wht.setTaxMonth(obj.getPERIOD());
		wht.setTaxYear(obj.getYEAR());
		wht.setFormType(obj.getFORM_TYPE());
		wht.setTotNum(obj.getTOT_NUM());
		wht.setTotAmt(obj.getTOT_AMT());
		wht.setTotTax(obj.getTOT_TAX());
		wht.setTotInt(obj.getTOT_INT());
		wht.setUserId(refRegNo);
		return wht;
	}
}
