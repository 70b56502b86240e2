/*
 * Extends the single-file upload request fields with part count, certificate name, check data,
 * file count, version and a WhtForm reference. Ten string fields default to an empty string,
 * numFile to zero and whtForm to null, so a caller reading unset values sees those defaults; the
 * setters store values without checks.
 */
package th.go.rd.wht.rdform.webservice.dto;

import th.go.rd.wht.rdform.svs.bean.WhtForm;

public class SFTPUploadMutilDataFileRequestDTO {

	private String fileName = ""; 
	private String sendDate = "";
	private String tot_num = "";
	private String tot_amt = "";
	private String gtot_amt = "";
	/**
	 * num_zip is text while numFile is an int; the class never compares or syncs them, so each
	 * must be set separately.
	 */
	private String num_zip ="";
	private String refRegNo ="";
	private String certName ="";
	private String chkBitData ="";
	private int numFile =0;
	private String version ="";
	/**
	 * Held by reference: setWhtForm stores the given object itself, so later changes to that
	 * WhtForm show through getWhtForm.
	 */
	private WhtForm whtForm;
	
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
	public String getNum_zip() {
		return num_zip;
	}
	public void setNum_zip(String num_zip) {
		this.num_zip = num_zip;
	}
	public String getRefRegNo() {
		return refRegNo;
	}
	public void setRefRegNo(String refRegNo) {
		this.refRegNo = refRegNo;
	}
	public String getCertName() {
		return certName;
	}
	public void setCertName(String certName) {
		this.certName = certName;
	}
	public WhtForm getWhtForm() {
		return whtForm;
	}
	public void setWhtForm(WhtForm whtForm) {
		this.whtForm = whtForm;
	}
	public String getChkBitData() {
		return chkBitData;
	}
	public void setChkBitData(String chkBitData) {
		this.chkBitData = chkBitData;
	}
	public int getNumFile() {
		return numFile;
	}
	public void setNumFile(int numFile) {
		this.numFile = numFile;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	
}
