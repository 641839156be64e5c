/*
 * Dialog button listener bound to a LoginActivity whose click handler is empty, so the button runs
 * no code here.
 */
package net.ot24.et.sqtlib.ui.login;

import android.content.DialogInterface;

class LoginDialogDismissListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    LoginDialogDismissListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
