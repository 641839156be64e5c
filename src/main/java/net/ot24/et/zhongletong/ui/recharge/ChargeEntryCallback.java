/*
 * Handles the result of starting a charge from ChargeNewEntryActivity by showing dialogs through
 * the SDK dialog manager. An error shows the returned title and message, and a card result shows a
 * tip dialog whose click closes the activity. Each dialog is keyed by the ordinal of a
 * TrackingEvent.
 */
package net.ot24.et.zhongletong.ui.recharge;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.logic.request.CardPayCallback;
import net.ot24.et.zhongletong.R;

class ChargeEntryCallback implements CardPayCallback {

    final ChargeNewEntryActivity activity;

    ChargeEntryCallback(ChargeNewEntryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(String error_code, String error_title,
            String error_messsage) {
        // The dispatch key is the enum ordinal, so reordering TrackingEvent changes the key this
        // dialog is sent under.
        int state = TrackingEvent.ChargeEntryActivity_StartChargeTask_OnError.ordinal();
        // The error dialog's click listener takes no action of its own, so the entry activity
        // stays open.
        EtSdkManager.dialogManager.showPage(state,
                new DialogHelper(activity).setTitle(error_title)
                .setMessage(error_messsage)
                .showWithListener(new ChargeEntryErrorClickListener(this)));
    }

    /**
     * Cancelling shows nothing and leaves the entry screen as it is.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onCardResult(String resultMsg) {
        int state = TrackingEvent.ChargeEntryActivity_StartChargeTask_OnSuccess.ordinal();
        // The success dialog's listener reaches the activity through this callback's activity
        // field and finishes it.
        EtSdkManager.dialogManager.showPage(state,
                new DialogHelper(activity).setTitle(activity.getString(R.string.common_tip))
                .setMessage(resultMsg)
                .showWithListener(new ChargeEntrySuccessClickListener(this)));
    }
}
