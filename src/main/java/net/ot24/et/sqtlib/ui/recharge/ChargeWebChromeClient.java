/*
 * Progress callback for the charge WebView. Every change updates the progress bar. On reaching 100
 * it ends the loading state by hiding the bar and showing the page, and when showProgress is false
 * it also clears the new-pref flag in AppSettings. cacheFlag limits how often loadSecretText runs.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.sqtlib.R;

class ChargeWebChromeClient extends WebChromeClient {
	final ChargeActivity activity;
	final boolean showProgress;

	ChargeWebChromeClient(ChargeActivity activity, boolean showProgress) {
		this.activity = activity;
		this.showProgress = showProgress;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		ProgressBar progressBar = (ProgressBar) activity.findViewById(R.id.progressBar_charge);
		progressBar.setProgress(progress);
		if (progress == 100) {
			if (!showProgress) {
				AppSettings.setNewPrefView(false);
			}
			// With cacheFlag at 0, the first completed load raises it to 1, so later completions
			// skip loadSecretText unless the flag is lowered again.
			if (activity.cacheFlag < 1) {
				activity.cacheFlag++;
				activity.loadSecretText();
			}
			activity.setProgressVisibility(View.GONE);
			activity.setWebVisibility(View.VISIBLE);
		}
		super.onProgressChanged(view, progress);
	}
}
