/*
 * Click listener bound to one spinner position; a click forwards that stored index to the
 * activity's onSpinnerItemClick.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.view.View;

class AlipySpinnerItemClickListener implements View.OnClickListener {
	final AlipyActivity activity;
	final int index;

	AlipySpinnerItemClickListener(AlipyActivity activity, int position) {
		this.activity = activity;
		this.index = position;
	}

	@Override
	public void onClick(View v) {
		activity.onSpinnerItemClick(index);
	}
}
