/*
 * Opens the privilege dialog on the VIP number activity each time the attached view is clicked.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.view.View;

class VipnumFirstClickListener implements View.OnClickListener {
    final VipnumActivity activity;

    VipnumFirstClickListener(VipnumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPrivilegeDialog();
    }
}
