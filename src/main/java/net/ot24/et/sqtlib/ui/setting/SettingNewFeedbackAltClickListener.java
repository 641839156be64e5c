/*
 * On each click, opens FeedbackActivity via SettingNewActivity.launchActivity, passing the
 * activity itself as the context. No event is logged.
 */
package net.ot24.et.sqtlib.ui.setting;

import android.view.View;

import net.ot24.et.sqtlib.ui.setting.more.FeedbackActivity;

class SettingNewFeedbackAltClickListener implements View.OnClickListener {
	final SettingNewActivity settingNewActivity;

	SettingNewFeedbackAltClickListener(SettingNewActivity settingNewActivity) {
		this.settingNewActivity = settingNewActivity;
	}

	@Override
	public void onClick(View view) {
		settingNewActivity.launchActivity(settingNewActivity, FeedbackActivity.class);
	}
}
