/*
 * Sends a card number and password as a pay.card request and passes the reply's msg to a
 * CardPayCallback. The extension fields use the same precedence as the Alipay request.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import net.ot24.et.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CardPayRequest extends BaseTask {

	String cardNumber;
	String cardPassword;
	String extendKey = "";
	String extendValue = "";
	String renewId;

	public CardPayRequest(Context context, String cardNumber, String cardPwd) {
		super(context, "pay/card", true);
		this.cardNumber = cardNumber;
		this.cardPassword = cardPwd;
	}

	@Override
	public void appendParams(JSONObject root) throws JSONException {
		root.put("method", "pay.card");

		JSONObject param = new JSONObject();
		param.put("num", cardNumber);
		param.put("pwd", cardPassword);
		// A non-null renewId sends the fixed upid_renew key and overrides the
		// extendKey/extendValue pair, which is otherwise sent only when extendValue is non-empty.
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
		// msg is required; if it is absent, JSONException is thrown before the callback runs.
		String message = root.getString("msg");
		((CardPayCallback) callback).onCardResult(message);
	}
}
