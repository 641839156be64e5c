/*
 * Click listener that finishes RegisterVerifyActivity; the registration and login screens below it
 * are left as they are.
 */
package net.ot24.et.sqtlib.ui.login;

import android.view.View;

class RegisterVerifyFinishListener implements android.view.View.OnClickListener {
    final RegisterVerifyActivity activity;

    RegisterVerifyFinishListener(RegisterVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
