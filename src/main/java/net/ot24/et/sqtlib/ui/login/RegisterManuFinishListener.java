/*
 * View click listener that finishes RegisterManuActivity, doing the same as
 * RegisterManuBackListener.
 */
package net.ot24.et.sqtlib.ui.login;

import android.view.View;

class RegisterManuFinishListener implements android.view.View.OnClickListener {
    final RegisterManuActivity activity;

    RegisterManuFinishListener(RegisterManuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
