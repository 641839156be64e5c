package net.ot24.et.sqtlib.ui.recharge;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.request.CardPayCallback;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.dialog.DialogHelper;

// 类定义：充值任务回调，成功或失败后展示结果弹窗
// 参数说明：activity 充值页面
class ChargeTaskCallback implements CardPayCallback {
    final ChargeEntryActivity activity;

    ChargeTaskCallback(ChargeEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String cmd, String error, String message) {
        EtSdkManager.dialogManager.showPage(TrackingEvent.ChargeEntryActivity_StartChargeTask_OnError.ordinal(),
                new DialogHelper(activity).setTitle(error).setMessage(message).showWithListener(new ErrorDialogListener(this)));
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onCardResult(String message) {
        EtSdkManager.dialogManager.showPage(TrackingEvent.ChargeEntryActivity_StartChargeTask_OnSuccess.ordinal(),
                new DialogHelper(activity).setTitle(activity.getString(R.string.common_tip)).setMessage(message)
                        .showWithListener(new AlipyCloseDialogListener(this)));
    }
}
