/*
 * Click handler that forwards every tap on its view to the login activity's forgot-password
 * action, and does nothing else.
 */
package net.ot24.et.zhongletong.ui.login;

import android.view.View;

class LoginActionClickListener implements View.OnClickListener {

    final SimpleLoginActivity activity;

    LoginActionClickListener(SimpleLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openForgotPassword();
    }
}
