/*
 * Finishes the balance activity given at construction whenever the view this listener is attached
 * to is clicked.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.view.View;

class BalanceCloseClickListener implements View.OnClickListener {
    final BalanceActivity activity;

    BalanceCloseClickListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
