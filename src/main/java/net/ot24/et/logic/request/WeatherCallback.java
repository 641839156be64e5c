/*
 * Callback handed the raw weather.get reply for the caller to read.
 */
package net.ot24.et.logic.request;

import net.ot24.et.task.TaskCallback;

import org.json.JSONObject;

public interface WeatherCallback extends TaskCallback {
	public void onWeather(JSONObject root);
}
