/*
 * Click handler that submits the entered verification code through the activity's onSubmitCode.
 * Requesting a new code goes through RegisterVerifyButtonListener instead.
 */
package net.ot24.et.zhongletong.ui.login;

import android.view.View;

class VerifyResendClickListener implements View.OnClickListener {
    final SimpleRegisterVerifyActivity activity;

    VerifyResendClickListener(SimpleRegisterVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSubmitCode();
    }
}
