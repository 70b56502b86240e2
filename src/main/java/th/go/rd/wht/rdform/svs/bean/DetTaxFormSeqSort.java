/*
 * Declares two text getters, getFORM_SEQ and getINC_SEQ, for implementing beans.
 */
package th.go.rd.wht.rdform.svs.bean;

public interface DetTaxFormSeqSort {
	public String getFORM_SEQ();
	public String getINC_SEQ();
}
