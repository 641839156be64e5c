/*
 * Dialog button listener that keeps a VerifyTaskCallback reference and runs no code of its own
 * when clicked.
 */
package net.ot24.et.sqtlib.ui.login;

import android.content.DialogInterface;

class AckDialogListener implements android.content.DialogInterface.OnClickListener {
    final VerifyTaskCallback host;

    AckDialogListener(VerifyTaskCallback host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
