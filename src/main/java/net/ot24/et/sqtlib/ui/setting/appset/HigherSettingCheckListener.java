/*
 * Saves each new checked state of the switch it listens to straight into
 * AppSettings.setAutoAnswer, so the setting follows the switch without a separate save step.
 */
package net.ot24.et.sqtlib.ui.setting.appset;

import android.widget.CompoundButton;

import net.ot24.et.logic.db.AppSettings;

/**
 * 高级设置-开关切换监听，保存到应用设置
 * 
 *
 */
class HigherSettingCheckListener implements CompoundButton.OnCheckedChangeListener{

	final HigherSettingActivity activity;

	HigherSettingCheckListener(HigherSettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppSettings.setAutoAnswer(isChecked);
	}

}
