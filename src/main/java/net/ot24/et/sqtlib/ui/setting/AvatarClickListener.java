/*
 * Sends a tap on the avatar to handleUserIcon, which opens either registration or the avatar page.
 */
package net.ot24.et.sqtlib.ui.setting;

import android.view.View;

class AvatarClickListener implements android.view.View.OnClickListener {
	final SettingNewActivity settingNewActivity;

	AvatarClickListener(SettingNewActivity activity) {
		settingNewActivity = activity;
	}

	@Override
	public void onClick(View v) {
		settingNewActivity.handleUserIcon();
	}
}
