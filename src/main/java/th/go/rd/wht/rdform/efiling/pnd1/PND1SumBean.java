/*
 * Holds one row keyed by SYS_REF_NO, REF_NO and INC_TYPE_PND1, together with NUM_ITEM, INC_AMT and
 * TAX_AMT, all as Strings behind plain getters and setters. Nothing is computed or checked here,
 * so parsing counts or amounts is left to the caller.
 */
package th.go.rd.wht.rdform.efiling.pnd1;

import java.io.Serializable;

/**
 * <b>PND1SumBean.java : Object และ Method 
 * สำหรับเก็บ Object PND1Sum</b>
 */
public class PND1SumBean implements Serializable {

	/**
	 * Every field starts as "" rather than null, so a getter on a fresh bean returns "" until its
	 * setter runs, while a setter given null stores null.
	 */
	private String SYS_REF_NO		= "";
	private String REF_NO			= "";
	private String INC_TYPE_PND1	= "";
	private String NUM_ITEM			= "";
	private String INC_AMT			= "";
	private String TAX_AMT			= "";
	
	public String getSYS_REF_NO() {
		return SYS_REF_NO;
	}
	public void setSYS_REF_NO(String sysRefNo) {
		SYS_REF_NO = sysRefNo;
	}
	public String getREF_NO() {
		return REF_NO;
	}
	public void setREF_NO(String refNo) {
		REF_NO = refNo;
	}
	public String getINC_TYPE_PND1() {
		return INC_TYPE_PND1;
	}
	public void setINC_TYPE_PND1(String incTypePnd1) {
		INC_TYPE_PND1 = incTypePnd1;
	}
	public String getNUM_ITEM() {
		return NUM_ITEM;
	}
	public void setNUM_ITEM(String numItem) {
		NUM_ITEM = numItem;
	}
	public String getINC_AMT() {
		return INC_AMT;
	}
	public void setINC_AMT(String incAmt) {
		INC_AMT = incAmt;
	}
	public String getTAX_AMT() {
		return TAX_AMT;
	}
	public void setTAX_AMT(String taxAmt) {
		TAX_AMT = taxAmt;
	}
	
}
