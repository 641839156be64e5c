/*
 * Opens MoreAppActivity on each click with a plain Intent and startActivity, bypassing
 * SettingActivity.launchActivity. Nothing is logged and the clicked view is ignored.
 */
package net.ot24.et.sqtlib.ui.setting;

import android.content.Intent;
import android.view.View;

import net.ot24.et.sqtlib.ui.setting.more.MoreAppActivity;

class SettingMoreAppAltClickListener implements View.OnClickListener {

	final SettingActivity settingActivity;

	SettingMoreAppAltClickListener(SettingActivity settingActivity) {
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
