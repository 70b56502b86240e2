/*
 * Declares one text getter, getFORM_SEQ, for beans that implement it.
 */
package th.go.rd.wht.rdform.svs.bean;

public interface DetFormSeqSort {
	public String getFORM_SEQ();
}
