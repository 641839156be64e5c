/*
 * Click handler that finishes the verify activity. It does exactly what the verify screen's back
 * handler does.
 */
package net.ot24.et.zhongletong.ui.login;

import android.view.View;

class VerifyFinishClickListener implements View.OnClickListener {

    final SimpleRegisterVerifyActivity activity;

    VerifyFinishClickListener(SimpleRegisterVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
