package net.ot24.et.sqtlib.ui.setting.other;

import android.view.View;

/**
 * Handles close action on the statistics screen.
 */
class CallStatisticsCloseClick implements View.OnClickListener {
	/**
	 * Close button listener for the statistics screen.
	 */
	final CallStatistics activity;

	CallStatisticsCloseClick(CallStatistics activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
