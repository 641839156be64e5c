package net.ot24.et.sqtlib.ui.setting.other;

import android.view.View;

/**
 * Handles close action in the lottery WebView.
 */
class WebLotteryCloseClick implements View.OnClickListener {
	/**
	 * Close button listener for the lottery page.
	 */
	final WebLotteryActivity activity;

	WebLotteryCloseClick(WebLotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
