/*
 * Opens manual registration from the login screen, carrying over whatever account text the user
 * has typed.
 */
package net.ot24.et.sqtlib.ui.login;

import android.content.Intent;
import android.view.View;

class LoginRegisterClickListener implements android.view.View.OnClickListener {
    final LoginActivity activity;

    LoginRegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideSoftInput();
        // Saved on the activity and also sent as the ACCOUNT extra, so both hold the same text,
        // which may be empty.
        activity.account = activity.accountInput.getText().toString();
        Intent intent = new Intent(activity, RegisterManuActivity.class);
        intent.putExtra("ACCOUNT", activity.account);
        activity.startActivity(intent);
    }
}
