/*
 * Confirm button handler for dialogs on the manual registration screen. Its click body is empty,
 * so any follow-up after confirming has to be triggered elsewhere.
 */
package net.ot24.et.zhongletong.ui.login;

import android.content.DialogInterface;

class RegisterConfirmDialogListener implements DialogInterface.OnClickListener {

    final SimpleRegisterManuActivity activity;

    RegisterConfirmDialogListener(SimpleRegisterManuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        //Do nothing.
    }
}
