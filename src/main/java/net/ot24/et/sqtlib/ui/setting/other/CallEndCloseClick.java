package net.ot24.et.sqtlib.ui.setting.other;

import android.view.View;

/**
 * Handles close action on the call-end screen.
 */
class CallEndCloseClick implements View.OnClickListener {
	/**
	 * Close button listener for the call-end screen.
	 */
	final CallEnd activity;

	CallEndCloseClick(CallEnd activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
