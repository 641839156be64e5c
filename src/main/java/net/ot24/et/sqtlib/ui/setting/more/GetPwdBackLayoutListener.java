/*
 * Closes the password recovery screen when its title bar back area is tapped.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.view.View;

/**
 * 标题栏返回区域 - 点击后关闭页面
 */
class GetPwdBackLayoutListener implements View.OnClickListener {

    final GetPwdActivity activity;

    GetPwdBackLayoutListener(GetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
