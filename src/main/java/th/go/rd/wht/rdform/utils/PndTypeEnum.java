/*
 * Declares nine constants, PND1 through DB01, with no fields or methods.
 */
package th.go.rd.wht.rdform.utils;

public enum PndTypeEnum {
	PND1,
	PND1A,
	PND1AS,
	PND2,
	PND2A,
	PND3,
	PND3A,
	PND53,
	DB01;
}
