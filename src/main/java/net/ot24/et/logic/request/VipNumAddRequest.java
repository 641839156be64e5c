/*
 * Sends numbers in a vipnum.add request. It then stores the reply's num array on the user as one
 * semicolon-terminated string, saves the user, and passes the message and array to a
 * VipNumAddCallback.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import net.ot24.et.EtSdkManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VipNumAddRequest extends BaseTask {

	private JSONArray numbers;

	public VipNumAddRequest(Context context, String[] nums, boolean showDialog) {
		super(context, "vipnum/add", showDialog);
		// A null nums array sends an empty num list rather than failing.
		JSONArray numbers = new JSONArray();
		if (nums != null)
			for (String number : nums) {
				numbers.put(number);
			}
		this.numbers = numbers;
	}

	@Override
	public void appendParams(JSONObject root) throws JSONException {
		root.put("method", "vipnum.add");
		JSONObject param = new JSONObject();
		param.put("num", numbers);
		root.put("param", param);
	}

	@Override
	public void parseExtra(JSONObject root) throws JSONException {
		String msg = root.getString("msg");
		JSONArray nums = root.getJSONArray("num");
		String[] numStrs = new String[nums.length()];
		String nubmerStr = "";
		// Each number is followed by a semicolon, so [a, b] becomes "a;b;" and an empty array
		// stores an empty string.
		for (int i = 0; i < nums.length(); i++) {
			numStrs[i] = nums.getString(i);
			nubmerStr += numStrs[i] + ";";
		}
		user.setVipnum(nubmerStr);
		EtSdkManager.messageHandler.update(user);
		((VipNumAddCallback) callback).onVipNumAdded(msg, numStrs);
	}

}
