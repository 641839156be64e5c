/*
 * Passes a click to handleOption on the entry activity with the package id given at creation, one
 * instance per option view.
 */
package net.ot24.et.zhongletong.ui.recharge;

import android.view.View;

class ChargeNewEntryAmountClickListener implements
		android.view.View.OnClickListener {
	final ChargeNewEntryActivity activity;
	final int packageId;

	ChargeNewEntryAmountClickListener(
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
