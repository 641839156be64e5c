/*
 * Passes every click on its view to the activity's requestBalance, whichever view was clicked.
 */
package net.ot24.et.zhongletong.ui.recharge;

import android.view.View;

class ChargeNewBalanceClickListener implements
		android.view.View.OnClickListener {
	final ChargeNewActivity activity;

	ChargeNewBalanceClickListener(final ChargeNewActivity chargenewactivity) {
		super();
		activity = chargenewactivity;
	}

	@Override
	public void onClick(final View v) {
		activity.requestBalance();
	}
}
