/*
 * Button listener for the login error dialog shown for code "301": it hides the keyboard and opens
 * the manual registration screen.
 */
package net.ot24.et.sqtlib.ui.login;

import android.content.DialogInterface;
import android.content.Intent;

class LoginErrorRetryListener implements android.content.DialogInterface.OnClickListener {
    final LoginTaskCallback owner;

    LoginErrorRetryListener(LoginTaskCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.hideSoftInput();
        Intent intent = new Intent(owner.activity, RegisterManuActivity.class);
        // Unlike the login screen's register button, this passes no ACCOUNT extra.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        owner.activity.startActivity(intent);
    }
}
