/*
 * Declares four constants, DET, DET_TAX, SUM and MAS, with no fields or methods.
 */
package th.go.rd.wht.rdform.utils;

public enum FileTypeEnum {
	DET,
	DET_TAX,
	SUM,
	MAS;
}
