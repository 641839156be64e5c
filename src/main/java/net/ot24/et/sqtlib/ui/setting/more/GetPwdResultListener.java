/*
 * Dialog button handler that closes the password recovery screen whichever button is pressed.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.content.DialogInterface;

/**
 * 找回密码成功提示的按钮：密码已发出，关闭找回密码页面。
 */
class GetPwdResultListener implements DialogInterface.OnClickListener {

    final GetPwdActivity activity;

    GetPwdResultListener(GetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
