/*
 * Holds four string parameters of a file-extraction request; each starts as an empty string, and
 * the setters store values unchecked, so null can replace the default.
 */
package th.go.rd.wht.rdform.webservice.dto;

public class ExtractFileRequestDTO {

	private String fileName = ""; //ชื่อไฟล์
	private String filePartName = ""; //ชื่อไฟล์ zip part 1-N
	/**
	 * Assigned in setSymPass without this, since the parameter symPass differs from the field only
	 * in letter case.
	 */
	private String SymPass = "";
	private String fileNo = "";
	
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public String getSymPass() {
		return SymPass;
	}
	public void setSymPass(String symPass) {
		SymPass = symPass;
	}
	public String getFileNo() {
		return fileNo;
	}
	public void setFileNo(String fileNo) {
		this.fileNo = fileNo;
	}
	public String getFilePartName() {
		return filePartName;
	}
	public void setFilePartName(String filePartName) {
		this.filePartName = filePartName;
	}
	
}
