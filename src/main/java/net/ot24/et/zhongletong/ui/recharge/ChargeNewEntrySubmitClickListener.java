package net.ot24.et.zhongletong.ui.recharge;

import android.view.View;

/**
 * Runs submitRecharge only when hasInputErrors returns false, meaning no field is empty.
 */
class ChargeNewEntrySubmitClickListener implements
		android.view.View.OnClickListener {
	final ChargeNewEntryActivity activity;

	ChargeNewEntrySubmitClickListener(
			final ChargeNewEntryActivity chargenewentryactivity) {
		super();
		activity = chargenewentryactivity;
	}

	@Override
	public void onClick(final View v) {
		if (!activity.hasInputErrors())
			activity.submitRecharge();
	}
}
