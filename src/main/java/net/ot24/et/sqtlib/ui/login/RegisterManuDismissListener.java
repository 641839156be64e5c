/*
 * Dialog button listener holding a RegisterManuActivity reference; its onClick body is empty, so
 * no code runs on the click.
 */
package net.ot24.et.sqtlib.ui.login;

import android.content.DialogInterface;

class RegisterManuDismissListener implements android.content.DialogInterface.OnClickListener {
    final RegisterManuActivity activity;

    RegisterManuDismissListener(RegisterManuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
