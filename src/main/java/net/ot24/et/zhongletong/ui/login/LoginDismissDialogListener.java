/*
 * Dialog button handler tied to the login activity. Its click body is empty, so pressing the
 * button triggers no login-side action or navigation.
 */
package net.ot24.et.zhongletong.ui.login;

import android.content.DialogInterface;

class LoginDismissDialogListener implements DialogInterface.OnClickListener {
    final SimpleLoginActivity activity;

    LoginDismissDialogListener(SimpleLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //Do nothing;
    }
}
