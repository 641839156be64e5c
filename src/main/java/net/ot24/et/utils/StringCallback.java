package net.ot24.et.utils;

/**
 * Callback that receives a string value.
 */
public interface StringCallback {
	/**
	 * Called with the result string.
	 */
	void onResult(String value);
}
