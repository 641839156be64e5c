/*
 * On click, opens FeedbackActivity through SettingActivity's launchActivity helper and then logs
 * event sqt076 for the feedback entry.
 */
package net.ot24.et.sqtlib.ui.setting;

import android.view.View;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.ui.setting.more.FeedbackActivity;

class FeedbackClickListener implements View.OnClickListener {
	final SettingActivity settingActivity;

	FeedbackClickListener(SettingActivity settingActivity) {
		this.settingActivity = settingActivity;
	}

	@Override
	//意见反馈
	public void onClick(View v) {
		settingActivity.launchActivity(settingActivity, FeedbackActivity.class);
		EtSdkManager.deviceInfoProvider.logEvent(settingActivity, "sqt076");
	}
}
