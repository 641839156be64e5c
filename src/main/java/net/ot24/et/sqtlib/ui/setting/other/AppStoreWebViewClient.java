/*
 * Routes navigation inside the app store WebView and replaces any failed load with HTML read from
 * a bundled raw resource.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.RawResourceReader;

/**
 * Handles WebView URL loading and error display.
 */
class AppStoreWebViewClient extends WebViewClient {
	final AppStoreActivity activity;

	AppStoreWebViewClient(AppStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		RawResourceReader reader = new RawResourceReader(activity);
		String html = reader.readRawResource(R.raw.secret_txt);
		// The flag is set before loadPage, so it is already in effect when the fallback content
		// appears.
		activity.backDisabled = true;
		activity.loadPage(html);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// tel: links go to callPhone and any other URL loads in this same WebView; returning true
		// tells WebView the request has already been handled.
		if (url.startsWith("tel:")) {
			activity.callPhone(url);
		} else {
			view.loadUrl(url);
		}
		return true;
	}
}
