/*
 * Receives the Alipay order reply for ChargeNewSelectActivity. The payment info string is handed
 * to the activity's payWithSign, and an error becomes a dialog keyed by the
 * AlipyActivity_SetCharge_OnError ordinal. A cancel does nothing.
 */
package net.ot24.et.zhongletong.ui.recharge;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.ui.dialog.DialogHelper;

class SelectAlipayCallback implements
        net.ot24.et.logic.request.AlipayCallback {
    final ChargeNewSelectActivity activity;

    SelectAlipayCallback(ChargeNewSelectActivity activity){
        this.activity = activity;
    }
    @Override
    public void onError(String error_code, String error_title,
            String error_messsage) {
        int state = TrackingEvent.AlipyActivity_SetCharge_OnError.ordinal();
        EtSdkManager.dialogManager.showPage(
                state,
                new DialogHelper(activity.selfRef).setTitle(error_title)
                .setMessage(error_messsage)
                .showWithListener(new ChargeNewDialogNoopListener(this)));
    }

    @Override
    public void onPayInfo(String orderId, String payInfo) {
        // Only the payInfo string is passed on; the select activity carries the payment forward
        // from here.
        activity.payWithSign(payInfo);
    }

    @Override
    public void onCancel() {
    }
}
