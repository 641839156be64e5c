/*
 * Callback whose onResult ignores the outcome, used when no other callback is set.
 */
package net.ot24.et.compression;

final class EmptyCallback implements ResponseCallback {
	public void onResult(boolean success, byte[] response) {
	}
}
