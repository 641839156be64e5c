/*
 * Switches from the statistics screen to the call counter, finishing the statistics activity after
 * starting CallCount so it is not kept underneath.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.content.Intent;
import android.view.View;

/**
 * Handles the count button on the statistics screen.
 */
class CallStatisticsCountClick implements View.OnClickListener {
	final CallStatistics activity;

	CallStatisticsCountClick(CallStatistics activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, CallCount.class);
		activity.startActivity(i);
		activity.finish();
	}
}
