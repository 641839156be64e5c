/*
 * Calls findViews on the owning package shop activity each time the attached view is clicked.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.view.View;

class PackageShopSecondClickListener implements View.OnClickListener {
    final PackageShopActivity activity;

    PackageShopSecondClickListener(PackageShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.findViews();
    }
}
