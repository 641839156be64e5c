/*
 * View click listener that forwards every click to the activity's openGetPwd method.
 */
package net.ot24.et.sqtlib.ui.login;

import android.view.View;

class LoginButtonClickListener implements android.view.View.OnClickListener {
    final LoginActivity activity;

    LoginButtonClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openGetPwd();
    }
}
