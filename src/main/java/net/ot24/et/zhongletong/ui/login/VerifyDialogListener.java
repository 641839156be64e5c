/*
 * Dialog button handler tied to the verify screen. Its click body is empty, so pressing it sends
 * no request and leaves the entered code untouched.
 */
package net.ot24.et.zhongletong.ui.login;

import android.content.DialogInterface;

class VerifyDialogListener implements DialogInterface.OnClickListener {

    final SimpleRegisterVerifyActivity activity;

    VerifyDialogListener(SimpleRegisterVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Do Nothing.
    }
}
