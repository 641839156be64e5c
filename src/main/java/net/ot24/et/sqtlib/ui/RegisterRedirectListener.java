/*
 * Dialog button handler used after login error 301: on click it starts RegisterManuActivity,
 * reaching the main activity through the owning LoginResultListener's field and using it as the
 * intent's context.
 */
package net.ot24.et.sqtlib.ui;

import android.content.DialogInterface;
import android.content.Intent;

import net.ot24.et.sqtlib.ui.login.RegisterManuActivity;

class RegisterRedirectListener implements DialogInterface.OnClickListener {

    final LoginResultListener loginListener;

    RegisterRedirectListener(LoginResultListener loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(loginListener.activity, RegisterManuActivity.class);
        loginListener.activity.startActivity(intent);
    }
}
