/*
 * Builds the "login.hand" request from the country, account and password given at construction,
 * sent as "country", "account" and "passwd". It parses the reply like the automatic login: it
 * applies the user data when "user" is present and always passes "msg" to the callback.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import net.ot24.et.utils.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

public class HandLoginTask extends BaseTask {
	String country;
	String account;
	String password;

	public HandLoginTask(Context context, String country, String account, String password) {
		super(context, "login/hand", true);
		this.country = country;
		this.account = account;
		this.password = password;
	}

	@Override
	public void appendParams(JSONObject j) throws JSONException {
		j.put("method", "login.hand");
		JSONObject obj = new JSONObject();
		obj.put("country", country);
		obj.put("account", account);
		obj.put("passwd", password);
		// putMsgMaxId writes into the outer request object, not into the "param" object that holds
		// the credentials.
		putMsgMaxId(j, country, account);

		j.put("param", obj);
		DebugLog.logInfo("switch user = " + account);
	}

	@Override
	public void parseExtra(JSONObject j) throws JSONException {
		String msg = j.getString("msg");
		if (j.has("user")) {
			handleLogin(j);
		}
		((HandLoginCallback) callback).onLogin(msg);
	}
}
