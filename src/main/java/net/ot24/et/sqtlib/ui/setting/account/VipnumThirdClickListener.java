/*
 * Calls showPrivilegeDialog on the VIP number activity given at construction each time the
 * attached view is clicked.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.view.View;

class VipnumThirdClickListener implements View.OnClickListener {
    final VipnumActivity activity;

    VipnumThirdClickListener(VipnumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPrivilegeDialog();
    }
}
