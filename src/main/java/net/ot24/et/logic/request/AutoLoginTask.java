/*
 * Builds the "login.auto" request with param {"online":"1"} and sets the global lock while doing
 * so. The reply must carry "msg"; the user data is applied only when "user" is present, and the
 * callback always receives the message.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoLoginTask extends BaseTask {
	public AutoLoginTask(Context context) {
		super(context, "login/auto", false);
	}

	@Override
	public void appendParams(JSONObject j) throws JSONException {
		j.put("method", "login.auto");
		JSONObject obj = new JSONObject();
		obj.put("online", "1");
		setGlobalLock(true);
		j.put("param", obj);
	}

	@Override
	public void parseExtra(JSONObject j) throws JSONException {
		// getString throws when "msg" is missing, so a reply without it never reaches handleLogin
		// or the callback.
		String msg = j.getString("msg");
		if (j.has("user")) {
			handleLogin(j);
		}
		((AutoLoginCallback) callback).onLogin(msg);
	}
}
