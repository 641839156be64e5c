/*
 * Handles a click on a popup option. The clicked view's text becomes both the order info and the
 * visible amount, then the popup is dismissed and onPayFinished runs.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.view.View;
import android.widget.TextView;

class AlipySpinnerSelectListener implements View.OnClickListener {
	final AlipyActivity activity;

	AlipySpinnerSelectListener(AlipyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The clicked view must be a TextView, or this cast throws.
		activity.orderInfo = ((TextView) v).getText().toString();
		activity.spinnerAmountText.setText(activity.orderInfo);
		activity.popupWindow.dismiss();
		activity.onPayFinished();
	}
}
