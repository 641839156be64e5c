/*
 * Starts manual registration for a country and phone number. The response's "verify" value decides
 * the outcome: "0" logs the user in through handleLogin, while any other value is saved under
 * "verify" in EtSdkManager.database. Either way the listener receives the message and the verify
 * value.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import net.ot24.et.EtSdkManager;
import net.ot24.et.utils.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

public class RegManuTask extends BaseTask {

	String country, phone;

	public RegManuTask(Context context, String country, String phone) {
		super(context, "reg/manu", true);
		this.country = country;
		this.phone = phone;
	}

	@Override
	public void appendParams(JSONObject json) throws JSONException {
		json.put("method", "reg.manu");
		JSONObject param = new JSONObject();
		param.put("country", country);
		param.put("num", phone);

		// putMsgMaxId is given the outer request object rather than the param object.
		putMsgMaxId(json, country, phone);

		json.put("param", param);
		DebugLog.logInfo("RegManuTask initParamsRequest = " + json.toString());
	}

	@Override
	public void parseExtra(JSONObject json) throws JSONException {

		String msg = json.getString("msg");

		// verify = 0 时登陆
		String verify = json.getString("verify");
		if ("0".equals(verify)) {
			// 注册成功
			handleLogin(json);
		} else {
			// 保存verify
			EtSdkManager.database.put("verify", verify);
		}

		((RegManuListener) callback).onRegManuDone(msg, verify);
	}

}
