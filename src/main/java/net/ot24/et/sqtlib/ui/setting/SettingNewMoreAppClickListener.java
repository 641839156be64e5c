/*
 * On every click, SettingNewActivity starts MoreAppActivity directly through startActivity with a
 * fresh explicit Intent. No event is logged and no state is kept besides the activity reference.
 */
package net.ot24.et.sqtlib.ui.setting;

import android.content.Intent;
import android.view.View;

import net.ot24.et.sqtlib.ui.setting.more.MoreAppActivity;

class SettingNewMoreAppClickListener implements View.OnClickListener {
	final SettingNewActivity settingNewActivity;

	SettingNewMoreAppClickListener(SettingNewActivity settingNewActivity) {
		this.settingNewActivity = settingNewActivity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(settingNewActivity, MoreAppActivity.class);
		settingNewActivity.startActivity(intent);
	}
}
