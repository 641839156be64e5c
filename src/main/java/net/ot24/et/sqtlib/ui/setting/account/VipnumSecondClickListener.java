/*
 * Shows the VIP activity's privilege dialog whenever the attached view is clicked; the activity is
 * fixed at construction.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.view.View;

class VipnumSecondClickListener implements View.OnClickListener {
    final VipnumActivity activity;

    VipnumSecondClickListener(VipnumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPrivilegeDialog();
    }
}
