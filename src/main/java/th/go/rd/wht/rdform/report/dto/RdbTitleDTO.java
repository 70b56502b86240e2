package th.go.rd.wht.rdform.report.dto;

import java.io.Serializable;

/**
 * One row of the RDBTITLE table: a title code, its taxpayer type and its description.
 */
public class RdbTitleDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Fields start as "", so a DTO whose setters were never called returns empty text rather than
	 * null.
	 */
	private String titleCode = "";
	private String taxpayerType = "";
	private String description = "";

	public String getTitleCode() {
		return titleCode;
	}
	public void setTitleCode(String titleCode) {
		this.titleCode = titleCode;
	}
	public String getTaxpayerType() {
		return taxpayerType;
	}
	public void setTaxpayerType(String taxpayerType) {
		this.taxpayerType = taxpayerType;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
}
