/*
 * Checked exception that JsonCodec.decode throws when a failed request carries a positive numeric
 * code.
 */
package net.ot24.et.compression;

public class HttpErrorException extends Exception {

	public HttpErrorException(String message) {
		super(message);
	}

}
