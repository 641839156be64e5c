/*
 * Closes the entry activity by calling finish when its view is clicked, with no confirmation step.
 */
package net.ot24.et.zhongletong.ui.recharge;

import android.view.View;

class ChargeNewEntryCloseClickListener implements
		android.view.View.OnClickListener {
	final ChargeNewEntryActivity activity;

	ChargeNewEntryCloseClickListener(
			final ChargeNewEntryActivity chargenewentryactivity) {
		super();
		activity = chargenewentryactivity;
	}

	@Override
	public void onClick(final View v) {
		activity.finish();
	}
}
