/*
 * Click listener bound to one spinner option position; a click forwards that stored index to the
 * activity's onSpinnerItemClick.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.view.View;

class AlipySpinnerOptionClickListener implements View.OnClickListener {
	final AlipyActivity activity;
	final int index;

	AlipySpinnerOptionClickListener(AlipyActivity activity, int position) {
		this.activity = activity;
		this.index = position;
	}

	@Override
	public void onClick(View v) {
		activity.onSpinnerItemClick(index);
	}
}
