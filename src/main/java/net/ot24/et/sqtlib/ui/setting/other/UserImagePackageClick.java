/*
 * Opens the package shop in image mode by putting "type" = "image" in the intent, then logs event
 * sqt091 through the device info provider; the current screen stays open.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.content.Intent;
import android.view.View;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.ui.setting.account.PackageShopActivity;

/**
 * Handles package shop navigation.
 */
class UserImagePackageClick implements View.OnClickListener {
	final UserImageActivity activity;

	UserImagePackageClick(UserImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, PackageShopActivity.class);
		i.putExtra("type", "image");
		activity.startActivity(i);
		EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt091");
	}
}
