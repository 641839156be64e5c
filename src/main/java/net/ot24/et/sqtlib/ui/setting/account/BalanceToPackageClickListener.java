/*
 * Opens the package screen on click with an explicit intent from the balance activity, without
 * waiting for a result.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.content.Intent;
import android.view.View;

class BalanceToPackageClickListener implements View.OnClickListener {
    final BalanceActivity activity;

    BalanceToPackageClickListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, PackageActivity.class));
    }
}
