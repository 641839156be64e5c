/*
 * Passes a tap on the confirm button to GetPwdActivity.onOkClicked.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.view.View;

/**
 * 确定按钮 - 校验号码并找回密码
 */
class GetPwdOkListener implements View.OnClickListener {

    final GetPwdActivity activity;

    GetPwdOkListener(GetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onOkClicked();
    }
}
