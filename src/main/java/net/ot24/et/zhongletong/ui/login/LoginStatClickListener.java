/*
 * Login button handler that starts the login attempt on the activity, then records the sqt017
 * event through the device info provider on every tap.
 */
package net.ot24.et.zhongletong.ui.login;

import android.view.View;

import net.ot24.et.EtSdkManager;

class LoginStatClickListener implements View.OnClickListener {
    final SimpleLoginActivity activity;

    LoginStatClickListener(SimpleLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.attemptLogin();
        EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt017");
    }
}
