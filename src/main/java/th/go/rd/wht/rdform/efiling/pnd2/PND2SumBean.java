/*
 * Holds one PND2 summary row as Strings, namely SYS_REF_NO, REF_NO, INC_TYPE_PND2, NUM_ITEM,
 * INC_AMT and TAX_AMT, each read and replaced through a plain getter and setter. Nothing here sums
 * PND2DetBean rows into NUM_ITEM, INC_AMT or TAX_AMT, so the caller must set them.
 */
package th.go.rd.wht.rdform.efiling.pnd2;

import java.io.Serializable;

/**
 * <b>PND2SumBean.java : Object และ Method 
 * สำหรับเก็บ Object PND2Sum</b>
 */
public class PND2SumBean implements Serializable {

	/**
	 * Fields start as "", so an unset value reads as "" rather than null, and a null given to a
	 * setter is stored as null.
	 */
	private String SYS_REF_NO		= "";
	private String REF_NO			= "";
	private String INC_TYPE_PND2	= "";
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
	public String getINC_TYPE_PND2() {
		return INC_TYPE_PND2;
	}
	public void setINC_TYPE_PND2(String incTypePnd2) {
		INC_TYPE_PND2 = incTypePnd2;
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
