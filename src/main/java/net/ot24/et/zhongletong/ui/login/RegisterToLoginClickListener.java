/*
 * Switch-to-login link on the manual registration screen. It copies the typed phone number into
 * savedNumber, opens the login screen with it as the ACCOUNT extra, and logs the sqt016 event. The
 * registration activity is not finished here.
 */
package net.ot24.et.zhongletong.ui.login;

import android.content.Intent;
import android.view.View;

import net.ot24.et.EtSdkManager;

class RegisterToLoginClickListener implements View.OnClickListener {
    final SimpleRegisterManuActivity activity;

    RegisterToLoginClickListener(SimpleRegisterManuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.savedNumber = activity.phoneInput.getText().toString();
        Intent intent = new Intent(activity, SimpleLoginActivity.class);
        intent.putExtra("ACCOUNT", activity.savedNumber);
        activity.startActivity(intent);
        EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt016");
    }
}
