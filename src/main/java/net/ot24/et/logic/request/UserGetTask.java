/*
 * Refreshes the user's account figures. parseExtra copies balance, point, package sum and VIP
 * details from the response into the inherited user object, setting optional fields only when
 * their keys exist. It then passes the user to EtSdkManager.messageHandler.update and calls
 * onComplete on a SimpleListener.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import net.ot24.et.EtSdkManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserGetTask extends BaseTask {

	public UserGetTask(Context context, boolean showLoading) {
		super(context, "user/get", showLoading);
	}

	@Override
	public void appendParams(JSONObject json) throws JSONException {
		json.put("method", "user.get");
		json.put("param", null);
	}

	@Override
	public void parseExtra(JSONObject json) throws JSONException {

		String balance = json.getString("balance");
		// "mbalance" is optional and becomes "" when absent, which overwrites the user's previous
		// value with an empty string.
		String mbalance = json.optString("mbalance");
		String point = json.getString("point");
		String sum = json.getString("sum");
		if (json.has("unit")) {
			String amountunit = json.getString("unit");
			user.setAmountunit(amountunit);
		}

		// The key is read exactly as spelled here; the field is left unchanged when the key is
		// absent.
		if (json.has("pacageminute")) {
			String packageminute = json.getString("pacageminute");
			user.setPackageminute(packageminute);
		}

		user.setBalance(balance);
		user.setMbalance(mbalance);
		user.setPoint(point);
		user.setPackageSum(sum);

		if (json.has("amount")) {
			String amount = json.getString("amount");
			user.setAmount(amount);
		}

		// "vip" and its "grade", "viplimit" and "vipnum" entries are required, while "limitmsg"
		// defaults to "".
		JSONObject vip = json.getJSONObject("vip");
		String grade = vip.getString("grade");
		String viplimit = vip.getString("viplimit");
		String limitmsg = "";
		if (vip.has("limitmsg")) {
			limitmsg = vip.getString("limitmsg");
		}

		JSONArray arr = vip.getJSONArray("vipnum");
		String[] vipnums = new String[arr.length()];
		String vipnum = "";
		// Each number is followed by a semicolon, so ["a","b"] becomes "a;b;" and an empty array
		// becomes "".
		for (int i = 0; i < arr.length(); i++) {
			vipnums[i] = arr.getString(i);
			vipnum = vipnum + vipnums[i] + ";";
		}
		user.setVip(grade);
		user.setViplimit(viplimit);
		user.setLimitmsg(limitmsg);
		user.setVipnum(vipnum);
		EtSdkManager.messageHandler.update(user);
		((SimpleListener) callback).onComplete();
	}

}
