/*
 * Receives the result of a weather request for SettingNewActivity, handing the data to
 * parseWeather and then showing weatherLayout.
 */
package net.ot24.et.sqtlib.ui.setting;

import android.view.View;

import net.ot24.et.logic.request.WeatherCallback;

import org.json.JSONObject;

class SettingNewDataCallback implements WeatherCallback {
	final SettingNewActivity settingNewActivity;

	SettingNewDataCallback(SettingNewActivity settingNewActivity) {
		this.settingNewActivity = settingNewActivity;
	}

	/**
	 * Errors and cancellation are ignored, which leaves weatherLayout's visibility as it was.
	 */
	@Override
	public void onError(String s, String s1, String s2) {
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onWeather(JSONObject jsonobject) {
		settingNewActivity.parseWeather(jsonobject);
		
		// Made visible only after parseWeather has applied the data.
		settingNewActivity.weatherLayout.setVisibility(View.VISIBLE);
	}
}
