/*
 * Finishes the VIP number activity whenever the attached view is clicked; the activity is set in
 * the constructor.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.view.View;

class VipnumCloseClickListener implements View.OnClickListener {
    final VipnumActivity activity;

    VipnumCloseClickListener(VipnumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
