/*
 * On click, opens LoginActivity through SettingActivity's launchActivity helper and then logs
 * event sqt072 for the quick register and login entry.
 */
package net.ot24.et.sqtlib.ui.setting;

import android.view.View;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.ui.login.LoginActivity;

class LoginClickListener implements View.OnClickListener {
	final SettingActivity settingActivity;

	LoginClickListener(SettingActivity settingActivity) {
		this.settingActivity = settingActivity;
	}

	@Override
	//快速注册登录
	public void onClick(View v) {
		settingActivity.launchActivity(settingActivity, LoginActivity.class);
		EtSdkManager.deviceInfoProvider.logEvent(settingActivity, "sqt072");
	}
}
