/*
 * Starts the package shop with packageLevel under "package" without finishing the call-end screen,
 * so that screen stays in the back stack.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.content.Intent;
import android.view.View;

import net.ot24.et.sqtlib.ui.setting.account.PackageShopActivity;

/**
 * Opens the package shop from the call-end screen.
 */
class CallEndPackageOpenClick implements View.OnClickListener {
	final CallEnd activity;

	CallEndPackageOpenClick(CallEnd activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity.context, PackageShopActivity.class);
		i.putExtra("package", activity.packageLevel);
		activity.startActivity(i);
	}
}
