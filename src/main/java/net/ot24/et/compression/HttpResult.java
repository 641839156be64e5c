/*
 * Outcome of send() or get(): a success flag plus the response body, or on failure the
 * error-message bytes.
 */
package net.ot24.et.compression;

public class HttpResult {
	public boolean success;
	public byte[] data;

	public HttpResult(boolean success, byte[] data) {
		this.success = success;
		this.data = data;
	}

}
