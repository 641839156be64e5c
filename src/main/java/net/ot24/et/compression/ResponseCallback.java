/*
 * Receives the success flag and the body bytes once a request finishes.
 */
package net.ot24.et.compression;

public interface ResponseCallback {
	public void onResult(boolean ret, byte[] response);
}
