/*
 * Button handler for the login error dialog raised on code 301. It hides the keyboard, then opens
 * the manual registration screen, reaching the login activity through the stored callback.
 */
package net.ot24.et.zhongletong.ui.login;

import android.content.DialogInterface;
import android.content.Intent;

class LoginErrorRegisterListener implements DialogInterface.OnClickListener {

    final LoginResultCallback callback;

    LoginErrorRegisterListener(LoginResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 跳转注册
        callback.activity.hideSoftInput();
        Intent intent = new Intent(callback.activity, SimpleRegisterManuActivity.class);
        // Adds the new-task flag to this launch, unlike the register link on the login screen,
        // which starts the same activity without it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        callback.activity.startActivity(intent);
    }
}
