/*
 * Click listener for the entry screen's back button; it finishes ChargeEntryActivity, returning to
 * the screen beneath it.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.view.View;

class ChargeEntryBackListener implements View.OnClickListener {
	final ChargeEntryActivity activity;

	ChargeEntryBackListener(ChargeEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
