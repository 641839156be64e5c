/*
 * Passes the package id fixed at construction to the entry activity's handleOption, so each option
 * view needs its own instance.
 */
package net.ot24.et.zhongletong.ui.recharge;

import android.view.View;

class ChargeNewEntryAltAmountClickListener implements
		android.view.View.OnClickListener {
	final ChargeNewEntryActivity activity;
	final int packageId;

	ChargeNewEntryAltAmountClickListener(
			final ChargeNewEntryActivity chargenewentryactivity, final int i) {
		super();
		activity = chargenewentryactivity;
		packageId = i;
	}

	@Override
	public void onClick(final View v) {
		activity.handleOption(packageId);
	}
}
