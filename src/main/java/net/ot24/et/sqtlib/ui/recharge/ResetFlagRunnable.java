package net.ot24.et.sqtlib.ui.recharge;

// 类定义：重置提示开关的任务
// 参数说明：activity 充值页面
class ResetFlagRunnable implements Runnable {
    final ChargeEntryActivity activity;

    ResetFlagRunnable(ChargeEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.canShowToast = true;
    }
}
