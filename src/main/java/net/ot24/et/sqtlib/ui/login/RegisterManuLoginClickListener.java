/*
 * Sends the user from manual registration to the login screen, prefilling the account with the
 * number typed so far, and records a usage event.
 */
package net.ot24.et.sqtlib.ui.login;

import android.content.Intent;
import android.view.View;

import net.ot24.et.EtSdkManager;

class RegisterManuLoginClickListener implements android.view.View.OnClickListener {
    final RegisterManuActivity activity;

    RegisterManuLoginClickListener(RegisterManuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Kept in pendingPhone, then sent under the same ACCOUNT key the login screen uses when it
        // opens registration.
        activity.pendingPhone = activity.numberInput.getText().toString();
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("ACCOUNT", activity.pendingPhone);
        activity.startActivity(intent);
        EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt016");
    }
}
