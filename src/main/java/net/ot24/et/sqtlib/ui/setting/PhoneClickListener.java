/*
 * Sends a tap on the phone number to handleUserIcon, the same action as a tap on the avatar.
 */
package net.ot24.et.sqtlib.ui.setting;

import android.view.View;

class PhoneClickListener implements android.view.View.OnClickListener {
	final SettingNewActivity settingNewActivity;

	PhoneClickListener(SettingNewActivity activity) {
		settingNewActivity = activity;
	}

	@Override
	public void onClick(View v) {
		settingNewActivity.handleUserIcon();
	}
}
