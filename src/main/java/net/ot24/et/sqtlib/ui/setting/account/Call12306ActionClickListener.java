/*
 * Calls findViews on the owning Call12306 activity whenever the attached view is clicked; it holds
 * no other state.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.view.View;

class Call12306ActionClickListener implements View.OnClickListener {
    final Call12306Activity activity;

    Call12306ActionClickListener(Call12306Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.findViews();
    }
}
