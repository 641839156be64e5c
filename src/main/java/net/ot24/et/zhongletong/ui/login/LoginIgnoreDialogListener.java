/*
 * Dialog button handler bound to the login activity. Its click body is empty, so the press reads
 * nothing from the activity and changes no state.
 */
package net.ot24.et.zhongletong.ui.login;

import android.content.DialogInterface;

class LoginIgnoreDialogListener implements DialogInterface.OnClickListener {

    final SimpleLoginActivity activity;

    LoginIgnoreDialogListener(SimpleLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
