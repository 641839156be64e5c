/*
 * Finishes the held HigherSettingActivity on any click, so the view it is attached to acts as a
 * back control.
 */
package net.ot24.et.sqtlib.ui.setting.appset;

import android.view.View;

/**
 * 更多设置返回
 * 
 *
 */
class HigherSettingBackListener implements View.OnClickListener{
	final HigherSettingActivity activity;

	HigherSettingBackListener(HigherSettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
