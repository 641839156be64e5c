/*
 * Holds a ChargeNewActivity, but its onClick is empty, so a click on its view has no effect.
 */
package net.ot24.et.zhongletong.ui.recharge;

import android.view.View;

class ChargeNewDummyClickListener implements android.view.View.OnClickListener {
	final ChargeNewActivity activity;

	ChargeNewDummyClickListener(final ChargeNewActivity chargenewactivity) {
		super();
		activity = chargenewactivity;
	}

	@Override
	public void onClick(final View v) {
	}
}
