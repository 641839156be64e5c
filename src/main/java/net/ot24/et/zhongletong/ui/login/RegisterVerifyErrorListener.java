/*
 * Button handler for the verification error dialog raised by RegisterVerifyCallback. Its empty
 * click body leaves the verify screen and the entered code as they were.
 */
package net.ot24.et.zhongletong.ui.login;

import android.content.DialogInterface;

/***
 * Error dialog 点确定。
 */
class RegisterVerifyErrorListener implements DialogInterface.OnClickListener {

    final RegisterVerifyCallback callback;

    RegisterVerifyErrorListener(RegisterVerifyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
