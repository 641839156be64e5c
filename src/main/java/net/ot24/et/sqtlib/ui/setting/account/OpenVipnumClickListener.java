/*
 * Opens the VIP number screen from the balance activity on click, using an explicit intent and no
 * result callback.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.content.Intent;
import android.view.View;

class OpenVipnumClickListener implements View.OnClickListener {
    final BalanceActivity activity;

    OpenVipnumClickListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, VipnumActivity.class));
    }
}
