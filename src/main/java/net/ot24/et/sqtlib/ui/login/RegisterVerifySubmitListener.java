/*
 * Submit listener that asks RegisterVerifyActivity to send a code for the phone number already
 * stored on the activity.
 */
package net.ot24.et.sqtlib.ui.login;

import android.view.View;

class RegisterVerifySubmitListener implements android.view.View.OnClickListener {
    final RegisterVerifyActivity activity;

    RegisterVerifySubmitListener(RegisterVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendCode(activity.phoneNumber);
    }
}
