/*
 * Click handler that steps the owning activity's WebView back one page in its history.
 */
package net.ot24.et.sqtlib.ui.base;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final BaseWebView owner;

	BackClickListener(BaseWebView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.webView.goBack();
	}

}
