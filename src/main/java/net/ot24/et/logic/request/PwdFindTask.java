/*
 * Requests password recovery for a phone number, sent as "num" with the country fixed to "CN". The
 * response body is ignored, and only onPwdFound is called on a PwdFindListener.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class PwdFindTask extends BaseTask {

	private String phone;

	public PwdFindTask(Context context, String phone) {
		super(context, "pwd/find", true);
		this.phone = phone;
		setCancelable(false);
	}

	@Override
	public void appendParams(JSONObject json) throws JSONException {
		json.put("method", "pwd.find");
		JSONObject param = new JSONObject();
		param.put("num", phone);
		param.put("country", "CN");
		json.put("param", param);
	}

	@Override
	public void parseExtra(JSONObject json) {
		((PwdFindListener) callback).onPwdFound();
	}
}
