/*
 * Each click only logs an event through EtSdkManager.deviceInfoProvider with the stored
 * SettingActivity as context. It opens nothing and ignores the clicked view.
 */
package net.ot24.et.sqtlib.ui.setting;

import android.view.View;

import net.ot24.et.EtSdkManager;

class TrackedClickListener implements View.OnClickListener {


	
	TrackedClickListener(SettingActivity settingActivity)
	{
		this.settingActivity = settingActivity;
	}


	
	final SettingActivity settingActivity;
	
	
	@Override
	public void onClick(View v) {
		
		EtSdkManager.deviceInfoProvider.logEvent(this.settingActivity, "sqt046");
	}


}
