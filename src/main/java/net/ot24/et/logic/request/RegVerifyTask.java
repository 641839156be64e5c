/*
 * Verifies a registration with country, account and password under "reg.verify". A non-empty
 * "verify" value from the response is saved under "verify" in EtSdkManager.database. A value of
 * "0" also logs the user in through handleLogin before the message reaches a RegVerifyListener.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import net.ot24.et.EtSdkManager;
import net.ot24.et.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * logic.reg.verify
 * 
 */
public class RegVerifyTask extends BaseTask {

	String account, country, passwd;

	public RegVerifyTask(Context context, String country, String account,
			String passwd) {
		super(context, "reg/verify", true);
		this.country = country;
		this.account = account;
		this.passwd = passwd;
	}

	@Override
	public void appendParams(JSONObject json) throws JSONException {
		json.put("method", "reg.verify");
		JSONObject param = new JSONObject();
		param.put("country", country);
		param.put("account", account);
		param.put("passwd", passwd);
		json.put("param", param);
	}

	@Override
	public void parseExtra(JSONObject json) throws JSONException {
		String msg = json.getString("msg");
		String verify = json.getString("verify");
		// Both checks test the same value, so "0" is stored and also triggers login, while an
		// empty value is neither stored nor a login.
		if (StringUtils.isNotEmpty(verify)) {
			// 保存verify
			EtSdkManager.database.put("verify", verify);
		}

		if ("0".equals(verify)) {
			// 注册成功
			handleLogin(json);
		}

		((RegVerifyListener) callback).onRegVerifyDone(msg);
	}

}
