/*
 * Holds the SettingNewActivity it was created with and, on each click, asks it to launch
 * FeedbackActivity with itself as context. The clicked view is unused and nothing is logged.
 */
package net.ot24.et.sqtlib.ui.setting;

import android.view.View;

import net.ot24.et.sqtlib.ui.setting.more.FeedbackActivity;

/**
 * Click handler that opens feedback through launchActivity.
 */
class SettingNewFeedbackClickListener implements View.OnClickListener {
	final SettingNewActivity settingNewActivity;

	SettingNewFeedbackClickListener(SettingNewActivity settingNewActivity) {
		this.settingNewActivity = settingNewActivity;
	}

	@Override
	public void onClick(View view) {
		settingNewActivity.launchActivity(settingNewActivity, FeedbackActivity.class);
	}
}
