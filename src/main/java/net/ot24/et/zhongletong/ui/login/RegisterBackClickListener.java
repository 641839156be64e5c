/*
 * Back control on the manual registration screen. A click finishes that activity and does nothing
 * else.
 */
package net.ot24.et.zhongletong.ui.login;

import android.view.View;

class RegisterBackClickListener implements View.OnClickListener {

    final SimpleRegisterManuActivity activity;

    RegisterBackClickListener(SimpleRegisterManuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
