/*
 * Sends every link in the charge WebView out of the WebView itself, and shows a bundled error page
 * when a load fails. A URL is first offered to JumpHelper.startIntentFromUrl; if that returns
 * false, it is opened with an ACTION_VIEW intent, and any failure there is logged and ignored.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.ot24.et.utils.ExceptionUtils;
import net.ot24.et.utils.JumpHelper;
import net.ot24.et.utils.DebugLog;

class ChargeWebViewClient extends WebViewClient {
	final ChargeActivity activity;

	ChargeWebViewClient(ChargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView viw, String url) {
		if (!JumpHelper.startIntentFromUrl(activity.context, url)) {
			try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                activity.startActivity(intent);
            }catch (Exception e) {
                ExceptionUtils.logIgnoredException(e);
            }
		}
		// Returning true means the WebView never loads the URL itself, even when no app could open
		// it.
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		DebugLog.logNamedValues("errorCode,description,failingUrl", errorCode, description, failingUrl);
		// After logging the code, description and failing URL, the failed page is replaced by the
		// local asset err_index.html.
		view.loadUrl("file:///android_asset/err_index.html");
	}
	
}
