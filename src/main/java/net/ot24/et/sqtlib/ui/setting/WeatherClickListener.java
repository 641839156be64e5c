/*
 * Sends a tap on the weather panel to loadWeather, which requests data only while none has been
 * parsed.
 */
package net.ot24.et.sqtlib.ui.setting;

import android.view.View;

class WeatherClickListener implements android.view.View.OnClickListener {
	final SettingNewActivity settingNewActivity;

	WeatherClickListener(SettingNewActivity activity) {
		settingNewActivity = activity;
	}

	@Override
	public void onClick(View v) {
		settingNewActivity.loadWeather();
	}
}
