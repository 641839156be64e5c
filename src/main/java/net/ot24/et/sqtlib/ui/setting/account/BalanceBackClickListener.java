/*
 * Closes the balance screen when the attached back view is clicked, by finishing the activity
 * passed in at construction.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.view.View;

class BalanceBackClickListener implements View.OnClickListener {
    final BalanceActivity activity;

    BalanceBackClickListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
