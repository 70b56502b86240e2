package th.go.rd.wht.rdform.report.dto;

/**
 * Request naming one file to download; the field starts null.
 */
public class DownloadFileRequestDTO {

	/**
	 * This is null until set. The name is not checked here for being empty or for its form.
	 */
	private String fileName;

	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
