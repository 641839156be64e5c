/*
 * Receives the outcome of the Alipay order request started by AlipyOkClickListener. On error it
 * shows a dialog with the returned title and message through the shared dialog manager. On success
 * it passes the returned payment text to the activity's startAlipayPay. Cancellation runs no code.
 */
package net.ot24.et.sqtlib.ui.recharge;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.request.AlipayCallback;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.ui.dialog.DialogHelper;

class AlipyOrderCallback implements AlipayCallback {
	
	final AlipyOkClickListener listener;

	AlipyOrderCallback(AlipyOkClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onError(String errCode, String title, String error) {
		// The dialog id is tied to this event's ordinal, so reordering TrackingEvent changes it.
		EtSdkManager.dialogManager.showPage(TrackingEvent.AlipyActivity_SetCharge_OnError.ordinal(), new DialogHelper(listener.activity).setTitle(title).setMessage(error).showWithListener(new AlipyErrorDialogListener(this)));
	}

	@Override
	public void onPayInfo(String reqUrl, String reqText) {
		// Only reqText reaches the activity; the payment step is driven by that text alone.
		listener.activity.startAlipayPay(reqText);
	}
}
