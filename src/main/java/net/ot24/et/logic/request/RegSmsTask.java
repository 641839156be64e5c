/*
 * Registers via SMS with country and uuid under "reg.sms". It turns off error toasts and the
 * no-network notice and sets its own loading text. parseExtra always calls handleLogin on the
 * response before passing "msg" to a RegSmsListener.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自动注册
 * 
 */
public class RegSmsTask extends BaseTask {

	String country, uuid;

	public RegSmsTask(Context context, String country, String uuid) {
		super(context, "reg/sms", false);
		this.country = country;
		this.uuid = uuid;
		setCancelable(false);

		setToastOnError(false);
		setShowNoNetwork(false);
		setLoadingText("努力注册中...");
	}

	@Override
	public void appendParams(JSONObject json) throws JSONException {
		json.put("method", "reg.sms");
		JSONObject param = new JSONObject();
		param.put("country", country);
		param.put("uuid", uuid);
		json.put("param", param);
	}

	@Override
	public void parseExtra(JSONObject json) throws JSONException {
		String msg = json.getString("msg");

		// 登陆
		handleLogin(json);

		((RegSmsListener) callback).onRegSmsDone(msg);
	}
}
