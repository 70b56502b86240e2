/*
 * Declares getSeqNo; Pnd1ADetBean implements it by returning its seqNo field.
 */
package th.go.rd.wht.rdform.svs.bean;

public interface DetSeqNoSort {
	public String getSeqNo();
}
