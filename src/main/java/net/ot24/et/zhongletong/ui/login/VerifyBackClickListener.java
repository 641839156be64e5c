/*
 * Back control on the verify screen. A click finishes the verify activity and sends no request and
 * logs no event.
 */
package net.ot24.et.zhongletong.ui.login;

import android.view.View;

class VerifyBackClickListener implements View.OnClickListener {

    final SimpleRegisterVerifyActivity activity;

    VerifyBackClickListener(SimpleRegisterVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
