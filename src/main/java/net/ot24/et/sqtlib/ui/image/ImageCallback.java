/*
 * Callback told when a user icon is ready or has failed.
 */
package net.ot24.et.sqtlib.ui.image;

public interface ImageCallback {
	void onLoaded();

	void onError(String error);
}
