/*
 * Button listener for the verification error dialog built by RegisterVerifyTaskCallback; its
 * onClick body is empty.
 */
package net.ot24.et.sqtlib.ui.login;

import android.content.DialogInterface;

class RegisterVerifyErrorDismissListener implements android.content.DialogInterface.OnClickListener {
    final RegisterVerifyTaskCallback owner;

    RegisterVerifyErrorDismissListener(RegisterVerifyTaskCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
