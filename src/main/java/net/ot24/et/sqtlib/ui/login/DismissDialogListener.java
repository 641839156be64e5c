/*
 * Dialog button listener tied to a VerifyTaskCallback; its onClick body is empty, so a click
 * triggers no code here.
 */
package net.ot24.et.sqtlib.ui.login;

import android.content.DialogInterface;

class DismissDialogListener implements android.content.DialogInterface.OnClickListener {
    final VerifyTaskCallback host;

    DismissDialogListener(VerifyTaskCallback host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
