/*
 * Handles the register link on the login screen. It hides the keyboard and saves the typed account
 * into the activity's inputAccount, then opens manual registration with that account as the
 * ACCOUNT extra so the number carries over.
 */
package net.ot24.et.zhongletong.ui.login;

import android.content.Intent;
import android.view.View;

class LoginRegisterNavListener implements View.OnClickListener {

    final SimpleLoginActivity activity;

    LoginRegisterNavListener(SimpleLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideSoftInput();
        activity.inputAccount = activity.accountInput.getText().toString();
        Intent intent = new Intent(activity, SimpleRegisterManuActivity.class);
        intent.putExtra("ACCOUNT", activity.inputAccount);
        activity.startActivity(intent);
    }
}
