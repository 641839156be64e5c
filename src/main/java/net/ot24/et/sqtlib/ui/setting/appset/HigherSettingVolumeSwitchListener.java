/*
 * Turns the VoIP speaker on or off through VoipCallController each time the switch changes,
 * passing the new checked state and the held activity's context.
 */
package net.ot24.et.sqtlib.ui.setting.appset;

import android.widget.CompoundButton;

import net.ot24.et.logic.call.service.control.VoipCallController;

/**
 * 高级设置-开关切换监听，设置通话外放
 * 
 *
 */
class HigherSettingVolumeSwitchListener implements CompoundButton.OnCheckedChangeListener{

	final HigherSettingActivity activity;

	HigherSettingVolumeSwitchListener(HigherSettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		VoipCallController.setVoipSpeaker(activity.context, isChecked);
	}

}
