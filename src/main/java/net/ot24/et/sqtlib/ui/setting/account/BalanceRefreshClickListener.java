/*
 * Starts a new balance query on the owning balance activity each time the attached view is
 * clicked.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.view.View;

class BalanceRefreshClickListener implements View.OnClickListener {
    final BalanceActivity activity;

    BalanceRefreshClickListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.queryBalance();
    }
}
