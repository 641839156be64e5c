/*
 * Fetches registration options and stores them for later registration steps. The request always
 * carries an "upgrade" object with the stored account uid and password. If the response contains
 * "upgrade", the user is logged in from that object and nothing else is read. Otherwise the
 * optional "p", "sms" and "wap" sections are copied into EtSdkManager.database, and the listener
 * then receives the response's "msg" text.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.friend.RegisterManager;
import net.ot24.et.utils.DeviceUtils;
import net.ot24.et.utils.ExceptionUtils;
import net.ot24.et.utils.ResourceIds;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegOptionTask extends BaseTask {

	String[] regOrders = null;
	String[] smsChecks = null;

	public RegOptionTask(Context context) {
		super(context, "reg/option", false);
		setCancelable(true);

		// The loading text comes from the "reg_resources" string resource, even though the loading
		// flag passed to super is false.
		String regResource = DeviceUtils.getContext().getString(ResourceIds.getStringId("reg_resources"));
		setLoadingText(regResource);
	}

	@Override
	public void appendParams(JSONObject json) throws JSONException {
		json.put("method", "reg.option");
		JSONObject param = new JSONObject();

		JSONObject upgrade = new JSONObject();
		upgrade.put("country", "CN");
		upgrade.put("uid", AppSettings.getAccountUid());
		upgrade.put("pwd", AppSettings.getAccountPwd());
		param.put("upgrade", upgrade);

		json.put("param", param);
	}

	@Override
	public void parseExtra(JSONObject json) throws JSONException {

		String optionString = json.getString("msg");

		if (json.has("upgrade")) {
			handleLogin(json.getJSONObject("upgrade"));

		} else {
			if (json.has("p")) {
				JSONArray jsonArray = json.getJSONArray("p");
				if (jsonArray != null) {

					// A failure reading one element is logged and swallowed, and the partly filled
					// array is still stored. For a three-element array failing at index 1, slots 1
					// and 2 stay null.
					try {
						regOrders = new String[jsonArray.length()];
						for (int i = 0; i < jsonArray.length(); i++) {
							regOrders[i] = jsonArray.getString(i);
						}
					} catch (JSONException e) {
						ExceptionUtils.logIgnoredException(e);
					}

					EtSdkManager.database.put("regOrders", regOrders);
				}
			}
			if (json.has("sms")) {
				// Unlike the array elements, each of these strings is required: a missing key
				// throws and aborts parsing, and any earlier section stays stored.
				JSONObject sms = json.getJSONObject("sms");
				String smsNum = sms.getString("num");
				String smsSafe = sms.getString("safe");
				String smsQuery = sms.getString("query");
				String smsWait = sms.getString("wait");
				JSONArray jsonArray = sms.getJSONArray("check");
				try {
					smsChecks = new String[jsonArray.length()];
					for (int i = 0; i < jsonArray.length(); i++) {
						smsChecks[i] = jsonArray.getString(i);
					}
				} catch (JSONException e) {
					ExceptionUtils.logIgnoredException(e);
				}

				EtSdkManager.database.put("smsChecks", smsChecks);
				EtSdkManager.database.put("smsNum", smsNum);
				// The SMS number is also written to RegisterManager.statusText, a static field
				// shared beyond this task.
				RegisterManager.statusText = (smsNum);
				EtSdkManager.database.put("smsSafe", smsSafe);
				EtSdkManager.database.put("smsQuery", smsQuery);
				EtSdkManager.database.put("smsWait", smsWait);
			}
			if (json.has("wap")) {
				// All four wap keys are required; their values are stored under names prefixed
				// with "wap".
				JSONObject wap = json.getJSONObject("wap");
				String wapUrl = wap.getString("url");
				String wapRetry = wap.getString("retry");
				String wapQuery = wap.getString("query");
				String wapWait = wap.getString("wait");

				EtSdkManager.database.put("wapUrl", wapUrl);
				EtSdkManager.database.put("wapRetry", wapRetry);
				EtSdkManager.database.put("wapQuery", wapQuery);
				EtSdkManager.database.put("wapWait", wapWait);
			}
		}

		((RegOptionListener) callback).onRegOptionDone(optionString);
	}

}
