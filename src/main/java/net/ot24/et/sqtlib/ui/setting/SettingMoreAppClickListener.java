/*
 * Each click starts MoreAppActivity from SettingActivity using a new explicit Intent and
 * startActivity. Unlike the feedback click, it logs no event and does not use the clicked view.
 */
package net.ot24.et.sqtlib.ui.setting;

import android.content.Intent;
import android.view.View;

import net.ot24.et.sqtlib.ui.setting.more.MoreAppActivity;

class SettingMoreAppClickListener implements View.OnClickListener {

	final SettingActivity settingActivity;

	SettingMoreAppClickListener(SettingActivity settingActivity) {
		this.settingActivity = settingActivity;
	}

	@Override
	public void onClick(View view) {

		// 添加更多应用点击事件
		Intent moreAppIntent = new Intent(settingActivity,
				MoreAppActivity.class);
		settingActivity.startActivity(moreAppIntent);

	}

}
