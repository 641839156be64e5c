/*
 * Click listener that finishes ChargeAdvisoryActivity; it sets no result and does no cleanup
 * before the screen closes.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.view.View;

/**
 * Handles close action.
 */
class ChargeAdvisoryCloseClick implements View.OnClickListener {
	final ChargeAdvisoryActivity activity;

	ChargeAdvisoryCloseClick(ChargeAdvisoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
