/*
 * Calls showVolumeMenu on the HigherSettingActivity passed to the constructor whenever its view is
 * clicked, ignoring which view it was.
 */
package net.ot24.et.sqtlib.ui.setting.appset;

import android.view.View;

/**
 * 即影音量设置点击时间监听
 * 
 *
 */
class HigherSettingActionThreeListener implements View.OnClickListener{

	final HigherSettingActivity activity;
	HigherSettingActionThreeListener(HigherSettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showVolumeMenu();
	}

}
