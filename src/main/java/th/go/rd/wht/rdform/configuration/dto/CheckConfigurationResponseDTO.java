/*
 * Holds a code and a message as two plain string properties. The setters store any value
 * unchanged, null included, and nothing here checks that the code and the message agree.
 */
package th.go.rd.wht.rdform.configuration.dto;

/**
 * Response to a configuration check; fields start null.
 */
public class CheckConfigurationResponseDTO {

	private String responseCode;
	private String responseMessage;

	public String getResponseCode() {
		return responseCode;
	}
	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}
	public String getResponseMessage() {
		return responseMessage;
	}
	public void setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
	}
}
