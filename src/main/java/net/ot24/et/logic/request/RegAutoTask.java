/*
 * Registers automatically with country, phone number and device uuid under "reg.auto", without a
 * loading indicator. parseExtra reads "msg" first and logs the user in through handleLogin only
 * when the response carries a "user" entry. It then passes the message to a RegAutoListener.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自动注册
 * 
 */
public class RegAutoTask extends BaseTask {

	String country, phone, uuid;

	public RegAutoTask(Context context, String country, String phone,
			String uuid) {
		super(context, "reg/auto", false);
		this.country = country;
		this.phone = phone;
		this.uuid = uuid;
		setCancelable(false);
	}

	@Override
	public void appendParams(JSONObject json) throws JSONException {
		json.put("method", "reg.auto");
		JSONObject param = new JSONObject();
		param.put("country", country);
		param.put("num", phone);
		param.put("uuid", uuid);
		json.put("param", param);
	}

	@Override
	public void parseExtra(JSONObject json) throws JSONException {
		String msg = json.getString("msg");

		if (json.has("user")) {
			handleLogin(json);
		}

		((RegAutoListener) callback).onRegAutoDone(msg);
	}
}
