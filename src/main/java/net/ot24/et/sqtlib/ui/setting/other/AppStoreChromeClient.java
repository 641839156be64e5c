/*
 * Relays WebView load progress to the owning AppStoreActivity and, once loading reaches 100, swaps
 * the progress indicator for the page and refreshes the navigation buttons.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Handles progress updates in the WebView.
 */
class AppStoreChromeClient extends WebChromeClient {
	final AppStoreActivity activity;

	AppStoreChromeClient(AppStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.updateProgress(newProgress);
		// Only a finished load reveals the page; earlier values just move the indicator.
		if (newProgress == 100) {
			activity.hideProgress();
			activity.showWebView();
			activity.updateNavButtons();
		}
		super.onProgressChanged(view, newProgress);
	}
}
