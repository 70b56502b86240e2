/*
 * Carries six string values of an upload request: file name, send date, three totals and a
 * registration reference. Each defaults to an empty string, and the setters accept any value,
 * including null.
 */
package th.go.rd.wht.rdform.webservice.dto;

public class SFTPFileUploadRequestDTO {
	private String fileName = "";
	private String sendDate = "";
	/**
	 * The totals are text, not numbers: any text is accepted, and nothing here checks tot_num or
	 * ties tot_amt to gtot_amt.
	 */
	private String tot_num = "";
	private String tot_amt = "";
	private String gtot_amt = "";
	private String refRegNo ="";
	
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public String getSendDate() {
		return sendDate;
	}
	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}
	public String getTot_num() {
		return tot_num;
	}
	public void setTot_num(String tot_num) {
		this.tot_num = tot_num;
	}
	public String getTot_amt() {
		return tot_amt;
	}
	public void setTot_amt(String tot_amt) {
		this.tot_amt = tot_amt;
	}
	public String getGtot_amt() {
		return gtot_amt;
	}
	public void setGtot_amt(String gtot_amt) {
		this.gtot_amt = gtot_amt;
	}
	public String getRefRegNo() {
		return refRegNo;
	}
	public void setRefRegNo(String refRegNo) {
		this.refRegNo = refRegNo;
	}
}
