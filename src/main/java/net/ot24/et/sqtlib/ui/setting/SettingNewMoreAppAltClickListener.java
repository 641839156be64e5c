/*
 * Each click builds an explicit Intent for MoreAppActivity from SettingNewActivity and starts it
 * with startActivity, not launchActivity. The clicked view is not used.
 */
package net.ot24.et.sqtlib.ui.setting;

import android.content.Intent;
import android.view.View;

import net.ot24.et.sqtlib.ui.setting.more.MoreAppActivity;

class SettingNewMoreAppAltClickListener implements View.OnClickListener {
	final SettingNewActivity settingNewActivity;

	SettingNewMoreAppAltClickListener(SettingNewActivity settingNewActivity) {
		this.settingNewActivity = settingNewActivity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(settingNewActivity, MoreAppActivity.class);
		settingNewActivity.startActivity(intent);
	}
}
