/*
 * Button listener for the generic login error dialog built by LoginTaskCallback; its onClick body
 * is empty.
 */
package net.ot24.et.sqtlib.ui.login;

import android.content.DialogInterface;

class LoginErrorDismissListener implements android.content.DialogInterface.OnClickListener {
    final LoginTaskCallback owner;

    LoginErrorDismissListener(LoginTaskCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
