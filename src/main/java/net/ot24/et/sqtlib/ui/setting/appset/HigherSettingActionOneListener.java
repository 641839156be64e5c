/*
 * Calls showCallTacticsMenu on the HigherSettingActivity given at construction on every click,
 * regardless of which view was clicked.
 */
package net.ot24.et.sqtlib.ui.setting.appset;

import android.view.View;

/**
 * 省电设置-呼叫策略设置点击事件
 * 
 *
 */
class HigherSettingActionOneListener implements View.OnClickListener{

	final HigherSettingActivity activity;

	HigherSettingActionOneListener(HigherSettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showCallTacticsMenu();
	}

}
