package net.ot24.et.sqtlib.ui.setting.other;

import android.view.View;

/**
 * Handles refresh action on the call-end screen.
 */
class CallEndRefreshClick implements View.OnClickListener {
	/**
	 * Refresh button listener that asks the activity for an update.
	 */
	final CallEnd activity;

	CallEndRefreshClick(CallEnd activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestUpdate();
	}
}
