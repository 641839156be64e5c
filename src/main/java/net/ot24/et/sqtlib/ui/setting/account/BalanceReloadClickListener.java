/*
 * Reruns the balance query on click, with the same effect as the refresh listener; the activity is
 * fixed at construction.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.view.View;

class BalanceReloadClickListener implements View.OnClickListener {
    final BalanceActivity activity;

    BalanceReloadClickListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.queryBalance();
    }
}
