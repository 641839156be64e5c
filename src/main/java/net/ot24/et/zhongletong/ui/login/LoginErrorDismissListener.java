/*
 * Button handler for the login error dialog that LoginResultCallback shows for any code other than
 * 301. Clicking it changes nothing.
 */
package net.ot24.et.zhongletong.ui.login;

import android.content.DialogInterface;

class LoginErrorDismissListener implements DialogInterface.OnClickListener {

    final LoginResultCallback callback;

    LoginErrorDismissListener(LoginResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Do nothing
    }
}
