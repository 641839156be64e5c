/*
 * Button on the verify screen that asks the activity to request a fresh code, using the
 * phoneNumber the activity already holds.
 */
package net.ot24.et.zhongletong.ui.login;

import android.view.View;

/***
 * 重新获取验证码
 */
class RegisterVerifyButtonListener implements View.OnClickListener {

    final SimpleRegisterVerifyActivity activity;

    RegisterVerifyButtonListener(SimpleRegisterVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestCode(activity.phoneNumber);//重新获取验证码
    }
}
