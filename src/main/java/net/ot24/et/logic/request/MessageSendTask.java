/*
 * Sends one message built from a MsgSend. appendParams copies its from, to, title and msg fields
 * into the "message.send" request. parseExtra reads nothing from the response and only calls
 * onSent on the callback, which must implement MessageSendListener.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import net.ot24.et.logic.entity.MsgSend;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送消息
 * 
 * @see net.ot24.et.logic.entity.MsgSend
 * 
 */
public class MessageSendTask extends BaseTask {

	private MsgSend msg;

	public MessageSendTask(Context context, MsgSend msg, boolean isShowLoading) {
		super(context, "message/send", isShowLoading);
		this.msg = msg;
		setCancelable(false);
	}

	@Override
	public void appendParams(JSONObject json) throws JSONException {
		json.put("method", "message.send");
		JSONObject param = new JSONObject();
		param.put("from", msg.getFrom());
		param.put("to", msg.getTo());
		param.put("title", msg.getTitle());
		param.put("msg", msg.getMsg());
		json.put("param", param);
	}

	@Override
	public void parseExtra(JSONObject json) {
		((MessageSendListener) callback).onSent();
	}
}
