/*
 * Calls showVoiceQualityMenu on the HigherSettingActivity passed to the constructor whenever its
 * view is clicked; the clicked view is ignored.
 */
package net.ot24.et.sqtlib.ui.setting.appset;

import android.view.View;

/**
 * 语音质量点击事件监听
 * 
 *
 */
class HigherSettingActionTwoListener implements View.OnClickListener{

	final HigherSettingActivity activity;
	HigherSettingActionTwoListener(HigherSettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showVoiceQualityMenu();
	}

}
