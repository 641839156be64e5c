/*
 * Mirrors page load progress onto the owner's progress bar. It shows the bar while loading and
 * resets it to zero once progress reaches 100.
 */
package net.ot24.et.sqtlib.ui.base;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
	final BaseWebView owner;

	ProgressChromeClient(BaseWebView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		owner.progressBar.setProgress(newProgress);
		if (newProgress == 100) {
			owner.progressBar.setProgress(0);
		} else {
			owner.progressBar.setVisibility(View.VISIBLE);
		}
	}
}
