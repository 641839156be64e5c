/*
 * Registers via WAP with country and uuid under "reg.wap", with error toasts turned off. The
 * request also goes through putMsgMaxId with phone "0". parseExtra always logs in through
 * handleLogin before passing "msg" to a RegWapListener.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自动注册
 * 
 */
public class RegWapTask extends BaseTask {

	String country, uuid;

	public RegWapTask(Context context, String country, String uuid) {
		super(context, "reg/wap", false);
		this.country = country;
		this.uuid = uuid;
		setCancelable(false);
		setToastOnError(false);
	}

	@Override
	public void appendParams(JSONObject json) throws JSONException {
		json.put("method", "reg.wap");
		JSONObject param = new JSONObject();
		param.put("country", country);
		param.put("uuid", uuid);

		putMsgMaxId(json, country, "0");

		json.put("param", param);
	}

	@Override
	public void parseExtra(JSONObject json) throws JSONException {
		String msg = json.getString("msg");

		// 登陆
		handleLogin(json);

		((RegWapListener) callback).onRegWapDone(msg);
	}
}
