/*
 * Reacts when the app store page starts a download by recording the request details on the
 * activity and then choosing among three outcomes: start an in-app download, warn about storage,
 * or hand the URL to an outside browser.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.webkit.DownloadListener;
import android.widget.Toast;

import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.BrowserLauncher;

/**
 * Handles download events in the WebView.
 */
class AppStoreDownloadListener implements DownloadListener {
	final AppStoreActivity activity;

	AppStoreDownloadListener(AppStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		activity.lastUrl = url;
		activity.errorCount = (int) contentLength;
		activity.pendingUrl = mimetype;

		// The file name is the text after the last slash, so a URL ending in "/" gives an empty
		// name.
		String fileName = url.substring(url.lastIndexOf('/') + 1);
		activity.currentUrl = fileName;
		activity.downloadLength = contentLength;

		// When isFileIncomplete returns true, the download starts only if available storage is at
		// least contentLength; with less, only a short toast appears.
		if (activity.isFileIncomplete(fileName, contentLength)) {
			if (activity.getAvailableStorageBytes() < contentLength) {
				Toast.makeText(activity.getApplicationContext(),
						activity.getString(R.string.app_sd), Toast.LENGTH_SHORT).show();
			} else {
				activity.startDownload(url);
			}
		} else {
			BrowserLauncher.open(activity.context, url);
		}
	}
}
