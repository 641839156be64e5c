/*
 * Back-button listener for RegisterManuActivity that just finishes the activity without storing
 * the typed number.
 */
package net.ot24.et.sqtlib.ui.login;

import android.view.View;

class RegisterManuBackListener implements android.view.View.OnClickListener {
    final RegisterManuActivity activity;

    RegisterManuBackListener(RegisterManuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
