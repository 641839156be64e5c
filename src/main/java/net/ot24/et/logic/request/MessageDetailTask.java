/*
 * Fetches one message's details by id and writes them back into the Msg object the caller passed
 * in. appendParams sends the id under the "message.detail" method, and parseExtra copies the
 * response's "text" and "detail" strings into that Msg. It then notifies the callback, which must
 * implement MessageDetailListener.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import net.ot24.et.logic.entity.Msg;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据消息id获取消息详情
 * 
 * @see net.ot24.et.logic.entity.Msg
 * 
 */
public class MessageDetailTask extends BaseTask {

	private Msg message;

	public MessageDetailTask(Context context, Msg msg, boolean autoLoading) {
		super(context, "message/detail", autoLoading);
		this.message = msg;
		setCancelable(false);
	}

	@Override
	public void appendParams(JSONObject json) throws JSONException {
		json.put("method", "message.detail");
		JSONObject param = new JSONObject();
		param.put("id", message.getId());
		json.put("param", param);
	}

	@Override
	public void parseExtra(JSONObject json) throws JSONException {
		// Both values are read before either setter runs, so a missing key throws before the Msg
		// is partly changed and before the listener is called.
		String mtype = json.getString("text");
		String mbody = json.getString("detail");
		message.setType(mtype);
		message.setBody(mbody);
		((MessageDetailListener) callback).onDetailUpdated();
	}
}
