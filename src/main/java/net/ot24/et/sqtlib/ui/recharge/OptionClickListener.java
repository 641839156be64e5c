package net.ot24.et.sqtlib.ui.recharge;

import android.view.View;

// 类定义：下拉列表项点击监听器，选中对应项
// 参数说明：activity 充值页面，index 点击项索引
class OptionClickListener implements View.OnClickListener {
    final ChargeEntryActivity activity;
    final int index;

    OptionClickListener(ChargeEntryActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        activity.selectSpinnerItem(index);
    }
}
