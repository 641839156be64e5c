/*
 * Result callback for one image download: success or error message.
 */
package net.ot24.et.sqtlib.ui.image;

public interface DownloadCallback {
	void onSuccess(String complete);

	void onFailed(String error);
}
