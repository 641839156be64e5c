/*
 * Sends a weather.get request for one phone number without a progress display, no-network notice
 * or error toast, and passes the raw reply to a WeatherCallback without parsing it.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherRequest extends BaseTask {

	String phone;
	boolean useCache;

	public WeatherRequest(Context context, String phone, boolean useCache) {
		super(context, "weather/get", false);
		setShowNoNetwork(false);
		setShowProgress(false);
		setToastOnError(false);
		this.phone = phone;
		this.useCache = useCache;
	}

	@Override
	public void appendParams(JSONObject root) throws JSONException {
		root.put("method", "weather.get");
		JSONObject param = new JSONObject();
		param.put("phone", phone);
		root.put("param", param);
	}

	@Override
	public void parseExtra(JSONObject root) {
		((WeatherCallback) callback).onWeather(root);
	}

}
