package com.almetor.app.http;

/**
 * Outcome of one old-version request: no error by default; on error a result code ("99") and a
 * message for the user.
 */
public class ResultPacket {
	private boolean isError;
	private String resultCode = "";
	private String description = "";

	public ResultPacket() {
	}

	public ResultPacket(boolean isError, String resultCode, String description) {
		this.isError = isError;
		this.resultCode = resultCode;
		this.description = description;
	}

	public boolean getIsError() {
		return isError;
	}

	public void setIsError(boolean isError) {
		this.isError = isError;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
