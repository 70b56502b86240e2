/*
 * Declares two text getters, getRefSeqNo and getSeqNo, for implementing beans.
 */
package th.go.rd.wht.rdform.svs.bean;

public interface DetTaxSeqNoSort {
	public String getRefSeqNo();
	public String getSeqNo();
}
