/*
 * On each click, opens FeedbackActivity through SettingActivity.launchActivity and then records an
 * event with EtSdkManager.deviceInfoProvider.logEvent, passing the activity as context.
 */
package net.ot24.et.sqtlib.ui.setting;

import android.view.View;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.ui.setting.more.FeedbackActivity;

class SettingFeedbackClickListener implements View.OnClickListener {

	final SettingActivity settingActivity;

	SettingFeedbackClickListener(SettingActivity settingActivity) {
		this.settingActivity = settingActivity;
	}

	@Override
	public void onClick(View view) {

		// 添加意见反馈按钮点击事件 直接跳入意见反馈页面
		settingActivity.launchActivity(settingActivity, FeedbackActivity.class);
		EtSdkManager.deviceInfoProvider.logEvent(settingActivity, "sqt076");
	}

}
