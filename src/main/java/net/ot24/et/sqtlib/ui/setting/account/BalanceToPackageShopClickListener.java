/*
 * Opens the package shop for a result and records a usage event when the attached view is clicked.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.content.Intent;
import android.view.View;

import net.ot24.et.EtSdkManager;

class BalanceToPackageShopClickListener implements View.OnClickListener {
    final BalanceActivity activity;

    BalanceToPackageShopClickListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PackageShopActivity.class);
        // Request code 1 is the value the balance activity receives in its result callback for
        // this launch.
        activity.startActivityForResult(intent, 1);
        EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt051");
    }
}
