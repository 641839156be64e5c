/*
 * Calls finish on the HigherSettingActivity passed at construction whenever its view is clicked,
 * closing that screen.
 */
package net.ot24.et.sqtlib.ui.setting.appset;

import android.view.View;

/**
 * 高级设置-标题关闭点击监听
 * 
 *
 */
class HigherSettingFinishListener implements View.OnClickListener{

	final HigherSettingActivity activity;

	 HigherSettingFinishListener(HigherSettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
	

}
