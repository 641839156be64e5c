/*
 * Error image click handler. It hides the errors and shows the loading text, then reloads the
 * stored url. If there is no url, it calls the subclass's onRetry and sets the bar to 10.
 */
package net.ot24.et.sqtlib.ui.base;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
	final BaseWebView owner;
	ReloadClickListener(BaseWebView owner){
		this.owner=owner;
	}

	@Override
	public void onClick(View v) {
		owner.loadingText.setVisibility(View.VISIBLE);
		owner.errorLayout.setVisibility(View.GONE);
		owner.errorImage.setVisibility(View.GONE);
		owner.webView.setVisibility(View.GONE);
		if (owner.url != null && owner.url.length() > 0) {
			owner.loadSuccess = true;
			owner.showProgress = true;
			owner.webView.reload();
		} else {
			owner.onRetry();
			owner.loadSuccess = true;
			owner.showProgress = true;
			owner.progressBar.setProgress(10);
		}
	}
}
