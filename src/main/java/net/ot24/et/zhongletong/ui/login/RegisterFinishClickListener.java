/*
 * Click handler that finishes the manual registration activity. It behaves exactly like the back
 * handler for the same screen.
 */
package net.ot24.et.zhongletong.ui.login;

import android.view.View;

class RegisterFinishClickListener implements View.OnClickListener {
    final SimpleRegisterManuActivity activity;

    RegisterFinishClickListener(SimpleRegisterManuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
