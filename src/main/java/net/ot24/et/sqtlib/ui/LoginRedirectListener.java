/*
 * Dialog button handler used after login error 302: on click it starts LoginActivity, using the
 * owning LoginResultListener's main activity as the intent's context.
 */
package net.ot24.et.sqtlib.ui;

import android.content.DialogInterface;
import android.content.Intent;

import net.ot24.et.sqtlib.ui.login.LoginActivity;

class LoginRedirectListener implements DialogInterface.OnClickListener {
    final LoginResultListener loginListener;

    LoginRedirectListener(LoginResultListener loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(loginListener.activity, LoginActivity.class);
        loginListener.activity.startActivity(intent);
    }
}
