/*
 * Holds five string properties for one file entry as a Serializable bean. The size is kept as
 * text, not a number, so nothing here parses it or checks its range. Each setter stores its
 * argument as given, so a null passed in stays null.
 */
package th.go.rd.wht.rdform.log.dto;

import java.io.Serializable;

/**
 * One row of the FILE table; fields start null.
 */
public class LoggerFileDTO implements Serializable {

	/**
	 * Declared explicitly so the serialized form keeps its identity when methods change. Changing
	 * this value makes streams written with the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String fileName;
	private String filePartName;
	private String fileSign;
	private String fileSize;
	private String fileStatus;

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
	public String getFileSign() {
		return fileSign;
	}
	public void setFileSign(String fileSign) {
		this.fileSign = fileSign;
	}
	public String getFileSize() {
		return fileSize;
	}
	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}
	public String getFileStatus() {
		return fileStatus;
	}
	public void setFileStatus(String fileStatus) {
		this.fileStatus = fileStatus;
	}
}
