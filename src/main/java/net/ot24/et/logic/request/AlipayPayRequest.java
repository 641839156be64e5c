/*
 * Builds a pay.alipay request for a given amount and hands the reply's message and payment info to
 * an AlipayCallback. appendParams fills the outgoing JSON with fixed subject, body and currency
 * values plus an optional extension pair, and parseExtra reads the reply.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import net.ot24.et.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayPayRequest extends BaseTask {

	String amount;
	String subject = "APP_PAY";
	String body = "android";
	String currency = "CNY";
	String extendKey = "";
	String extendValue = "";
	String renewId;

	public AlipayPayRequest(Context context, String amount) {
		super(context, "pay/alipay", true);
		this.amount = amount;
	}

	@Override
	public void appendParams(JSONObject root) throws JSONException {
		root.put("method", "pay.alipay");

		JSONObject param = new JSONObject();
		param.put("amount", amount);
		param.put("subject", subject);
		param.put("body", body);
		param.put("currency", currency);
		// renewId takes precedence: when it is set, the fixed key upid_renew is sent with it and
		// any extendKey/extendValue pair is ignored; otherwise the pair is sent only when
		// extendValue is non-empty.
		if (renewId != null) {
			param.put("extendkey", "upid_renew");
			param.put("extendval", renewId);
		} else {
			if (StringUtils.isNotEmpty(extendValue)) {
				param.put("extendkey", extendKey);
				param.put("extendval", extendValue);
			}
		}
		root.put("param", param);
	}

	@Override
	public void parseExtra(JSONObject root) throws JSONException {
		// Falls back to a placeholder text when the reply has no msg, while payinfo is required
		// and getString throws JSONException if it is absent, so the callback never runs in that
		// case.
		String msg = "无";
		if (root.has("msg"))
			msg = root.getString("msg");
		String payInfo = root.getString("payinfo");
		((AlipayCallback) callback).onPayInfo(msg, payInfo);
	}

}
