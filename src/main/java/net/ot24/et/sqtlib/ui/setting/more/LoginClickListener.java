/*
 * Opens LoginActivity through MoreAppActivity.startPage when the login control is clicked, then
 * logs event sqt072.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.view.View;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.ui.login.LoginActivity;

/**
 * 登录按钮 - 点击事件处理
 * 处理登录按钮的点击事件，实现页面跳转到登录页面
 */
class LoginClickListener implements View.OnClickListener {

    final MoreAppActivity activity;

    LoginClickListener(MoreAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startPage(activity, LoginActivity.class);

        // 点击登录按钮
        EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt072");
    }
}
