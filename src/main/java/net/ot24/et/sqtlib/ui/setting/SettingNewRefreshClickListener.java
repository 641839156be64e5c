package net.ot24.et.sqtlib.ui.setting;

import android.view.View;

/**
 * Click handler that makes SettingNewActivity refresh the user info.
 */
class SettingNewRefreshClickListener implements View.OnClickListener {
	final SettingNewActivity settingNewActivity;

	SettingNewRefreshClickListener(SettingNewActivity settingNewActivity) {
		this.settingNewActivity = settingNewActivity;
	}

	@Override
	public void onClick(View view) {
		settingNewActivity.refreshUserInfo();
	}
}
