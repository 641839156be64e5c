/*
 * Click listener that asks the activity's shared WebView to reload the page it currently holds.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.view.View;

/**
 * Reloads the web page.
 */
class AppStoreReloadClick implements View.OnClickListener {
	final AppStoreActivity activity;

	AppStoreReloadClick(AppStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.webView.reload();
	}
}
