/*
 * Click listener that finishes the given AlipyActivity whenever the view it is attached to is
 * clicked.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.view.View;

class AlipyCloseListener implements View.OnClickListener {
	final AlipyActivity activity;

	AlipyCloseListener(AlipyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
