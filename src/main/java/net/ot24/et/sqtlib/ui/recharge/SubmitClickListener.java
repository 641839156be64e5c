package net.ot24.et.sqtlib.ui.recharge;

import android.view.View;

// 类定义：提交充值按钮点击监听器，校验后触发充值流程
// 参数说明：activity 充值页面
class SubmitClickListener implements View.OnClickListener {
    final ChargeEntryActivity activity;

    SubmitClickListener(ChargeEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.hasInputErrors()) {
            activity.submitCharge();
        }
    }
}
