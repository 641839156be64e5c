/*
 * Starts an Alipay order on click. It takes the amount text shown in the activity's spinner as the
 * order info, logs a tracking event, and sends an AlipayPayRequest whose results go to
 * AlipyOrderCallback.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.view.View;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.request.AlipayPayRequest;

class AlipyOkClickListener implements View.OnClickListener {
	final AlipyActivity activity;

	AlipyOkClickListener(AlipyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.orderInfo = activity.spinnerAmountText.getText().toString();
		EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt044");
		AlipayPayRequest request = new AlipayPayRequest(activity, activity.orderInfo);
		// The callback keeps this listener so it can reach the activity to show dialogs and to
		// start payment.
		request.start(new AlipyOrderCallback(this));
	}
}
