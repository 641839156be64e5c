/*
 * Makes the app-store settings row act as a button. A press switches the icon and row to pressed
 * drawables with a white label. A release restores them, starts PackageShopActivity with a plain
 * Intent and logs an event.
 */
package net.ot24.et.sqtlib.ui.setting;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.setting.account.PackageShopActivity;

class AppStoreTouchListener implements View.OnTouchListener {

	final SettingActivity settingActivity;
	final ImageView icon;
	final LinearLayout row;
	final TextView label;

	AppStoreTouchListener(SettingActivity settingActivity,
			ImageView icon, LinearLayout row, TextView label) {
		this.settingActivity = settingActivity;
		this.icon = icon;
		this.row = row;
		this.label = label;
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		boolean ret = false;
		// Returning true for DOWN keeps the rest of the gesture coming to this listener, so the UP
		// branch can run.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			settingActivity.setViewBackground(this.icon, R.drawable.setting_app_store_click);
			settingActivity.setViewBackground(this.row, R.drawable.support_card_extend_bk_click);
			label.setTextColor(settingActivity.getResources().getColor(R.color.white));
			ret = true;
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			settingActivity.setViewBackground(this.icon, R.drawable.setting_app_store);
			settingActivity.setViewBackground(this.row, R.drawable.support_card_extend_bk);
			label.setTextColor(settingActivity.getResources().getColor(R.color.black));
			ret = true;

			// This row starts its screen with startActivity directly instead of
			// SettingActivity.launchActivity.
			settingActivity.startActivity(new Intent(settingActivity, PackageShopActivity.class));
			EtSdkManager.deviceInfoProvider.logEvent(settingActivity, "sqt068");
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// MOVE is consumed so the pressed look stays while the finger slides.
			ret = true;
		} else {
			// Other actions such as ACTION_CANCEL reset the look, launch nothing and return false.
			settingActivity.setViewBackground(this.row, R.drawable.support_card_extend_bk);
			settingActivity.setViewBackground(this.icon, R.drawable.setting_app_store);
			label.setTextColor(settingActivity.getResources().getColor(R.color.black));
			ret = false;
		}

		return ret;
	}

}
