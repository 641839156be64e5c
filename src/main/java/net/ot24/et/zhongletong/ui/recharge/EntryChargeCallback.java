package net.ot24.et.zhongletong.ui.recharge;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.request.CardPayCallback;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.zhongletong.R;

/**
 * Shows the card-pay result in a dialog. A cancelled request is ignored, and no dialog appears
 * for it.
 */
class EntryChargeCallback implements CardPayCallback {
    final SimpleChargeEntryActivity activity;

    EntryChargeCallback(SimpleChargeEntryActivity chargeentryactivity) {
        super();
        activity = chargeentryactivity;
    }

    @Override
    public void onError(String code, String title, String msg) {
        // The dialog is keyed by the ordinal of the TrackingEvent, so reordering that enum changes
        // the key.
        EtSdkManager.dialogManager.showPage(
                TrackingEvent.ChargeEntryActivity_StartChargeTask_OnError.ordinal(),
                new DialogHelper(activity).setTitle(title).setMessage(msg)
                        .showWithListener(new EntryErrorDialogListener(this)));
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onCardResult(String cardInfo) {
        EtSdkManager.dialogManager.showPage(
                TrackingEvent.ChargeEntryActivity_StartChargeTask_OnSuccess.ordinal(),
                new DialogHelper(activity).setTitle(activity.getString(R.string.oprate_ok))
                        .setMessage(cardInfo)
                        .showWithListener(new EntrySuccessDialogListener(this)));
    }
}
