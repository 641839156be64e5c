/*
 * Button handler for the registration error dialog raised on code 201. It opens the login screen
 * with the account that was being registered as the ACCOUNT extra, so the user can sign in with
 * that number.
 */
package net.ot24.et.zhongletong.ui.login;

import android.content.DialogInterface;
import android.content.Intent;

class RegisterAccountLoginListener implements DialogInterface.OnClickListener {

    final RegisterManuResultCallback callback;

    RegisterAccountLoginListener(RegisterManuResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(callback.activity, SimpleLoginActivity.class);
        intent.putExtra("ACCOUNT", callback.account);
        callback.activity.startActivity(intent);
    }
}
