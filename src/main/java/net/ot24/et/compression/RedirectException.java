/*
 * Signals a 301 or 302 status so that HttpSender can follow the Location header.
 */
package net.ot24.et.compression;

class RedirectException extends Exception {
	int statusCode = 0;

	public RedirectException(int code) {
		super("redirect:" + code);
		this.statusCode = code;
	}
}
