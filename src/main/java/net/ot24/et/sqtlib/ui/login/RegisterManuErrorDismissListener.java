/*
 * Button listener for the registration error dialog shown for any code other than "201"; the click
 * handler is empty.
 */
package net.ot24.et.sqtlib.ui.login;

import android.content.DialogInterface;

class RegisterManuErrorDismissListener implements android.content.DialogInterface.OnClickListener {
    final RegisterManuTaskCallback owner;

    RegisterManuErrorDismissListener(RegisterManuTaskCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
