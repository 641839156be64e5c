/*
 * Sends a more.feedback request with type "0", the contact and the feedback text, and passes the
 * reply's msg to a TextCallback. A missing msg throws JSONException before the callback runs.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackRequest extends BaseTask {

	String contact;
	String info;

	public FeedbackRequest(Context context, String contact, String info) {
		super(context, "more/feedback", true);
		this.contact = contact;
		this.info = info;
	}

	@Override
	protected void appendParams(JSONObject root) throws JSONException {
		root.put("method", "more.feedback");

		JSONObject param = new JSONObject();
		param.put("type", "0");
		param.put("contact", contact);
		param.put("info", info);

		root.put("param", param);
	}

	@Override
	protected void parseExtra(JSONObject root) throws JSONException {
		String msg = root.getString("msg");
		((TextCallback) callback).onText(msg);
	}
}
