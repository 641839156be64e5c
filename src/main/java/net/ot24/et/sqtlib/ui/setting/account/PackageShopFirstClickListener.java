/*
 * Calls goBack on the owning package shop activity each time the attached view is clicked.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.view.View;

class PackageShopFirstClickListener implements View.OnClickListener {
    final PackageShopActivity activity;

    PackageShopFirstClickListener(PackageShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goBack();
    }
}
