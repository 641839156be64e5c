/*
 * Handles the login button by starting the login attempt on the activity and then recording a
 * usage event.
 */
package net.ot24.et.sqtlib.ui.login;

import android.view.View;

import net.ot24.et.EtSdkManager;

class LoginActionClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginActionClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.attemptLogin();
        // Logged once attemptLogin returns, whatever that attempt decides.
        EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt017");
    }
}
