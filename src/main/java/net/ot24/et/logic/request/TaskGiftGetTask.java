/*
 * Claims the gift for one task id under "task.gift.get". The response's "title" and "msg" are
 * passed to the callback, which must implement TaskGiftListener. Both keys are required; a missing
 * one throws before the listener is called.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskGiftGetTask extends BaseTask {

	String taskId;

	public TaskGiftGetTask(Context context, String taskId) {
		super(context, "task/gift/get", true);
		this.taskId = taskId;
	}

	@Override
	public void appendParams(JSONObject json) throws JSONException {
		json.put("method", "task.gift.get");
		JSONObject param = new JSONObject();
		param.put("taskid", taskId);
		json.put("param", param);
	}

	@Override
	public void parseExtra(JSONObject json) throws JSONException {
		String title = json.getString("title");
		String msg = json.getString("msg");

		((TaskGiftListener) callback).onGiftReceived(title, msg);
	}

}
