package th.go.rd.wht.rdform.webservice.dto;

/**
 * Request to extract a range of uploaded file parts; the same shape as ExtractFileRequestDTO with
 * startNo and endNo in place of fileNo. Every String field starts as "" rather than null.
 */
public class ExtractFileRangeRdfRequestDTO {

	private String fileName = "";
	private String filePartName = "";
	/**
	 * Field name starts uppercase, as in ExtractFileRequestDTO, so the setter assigns it without
	 * "this."; the getter and setter names follow the lowercase "symPass" form.
	 */
	private String SymPass = "";
	/**
	 * startNo and endNo are text. Nothing here checks that they are numbers or that startNo is not
	 * after endNo.
	 */
	private String startNo = "";
	private String endNo = "";
	
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public String getFilePartName() {
		return filePartName;
	}
	public void setFilePartName(String filePartName) {
		this.filePartName = filePartName;
	}
	public String getSymPass() {
		return SymPass;
	}
	/**
	 * Like the other setters, this stores null as given, so the "" default only holds while the
	 * field is never set.
	 */
	public void setSymPass(String symPass) {
		SymPass = symPass;
	}
	public String getStartNo() {
		return startNo;
	}
	public void setStartNo(String startNo) {
		this.startNo = startNo;
	}
	public String getEndNo() {
		return endNo;
	}
	public void setEndNo(String endNo) {
		this.endNo = endNo;
	}
	
}
