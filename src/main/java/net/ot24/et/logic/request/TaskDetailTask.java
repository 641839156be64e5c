/*
 * Fetches details for a batch of gift tasks and fills them in place. appendParams lists each
 * requested id and records its task in tasksById. parseExtra looks each returned id up in that
 * map, so it depends on appendParams having run first on the same instance. Each updated task gets
 * client status 1, is passed to EtSdkManager.messageHandler.update, and is collected for the
 * listener.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.entity.GiftTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskDetailTask extends BaseTask {

	List<GiftTask> requestedTasks;
	List<GiftTask> tasks = new ArrayList<GiftTask>();
	/**
	 * Keyed by task id; when an id repeats, the last task given wins.
	 */
	Map<String, GiftTask> tasksById = new HashMap<String, GiftTask>();

	public TaskDetailTask(Context context, List<GiftTask> tasks, boolean showLoading) {
		super(context, "task/detail", showLoading);
		requestedTasks = tasks;
	}

	@Override
	public void appendParams(JSONObject json) throws JSONException {
		json.put("method", "task.detail");
		JSONObject param = new JSONObject();
		JSONArray JArray = new JSONArray();
		for (GiftTask task: requestedTasks) {
			JArray.put(task.getId());
			tasksById.put(task.getId(), task);
		}

		param.put("taskids", JArray);
		json.put("param", param);
	}

	@Override
	public void parseExtra(JSONObject json) throws JSONException {

		JSONArray JArray = json.getJSONArray("list");
		for (int i = 0; i < JArray.length(); i++) {
			JSONObject taskObject = JArray.getJSONObject(i);

			String id = taskObject.getString("id");
			String title = taskObject.getString("title");
			String gift = taskObject.getString("gift");
			String status = taskObject.getString("status");
			String content = taskObject.getString("content");
			String description = taskObject.getString("description");

			// Every returned id must have been requested; otherwise the lookup yields null and the
			// next setter throws NullPointerException.
			GiftTask task = tasksById.get(id);

			task.setTitle(title);
			task.setGift(gift);
			task.setStatus(status);
			task.setContent(content);
			task.setDescription(description);
			task.setClientStatus(1);

			// The listener's list follows the response order and holds only the tasks the server
			// returned.
			tasks.add(task);
			EtSdkManager.messageHandler.update(task);
		}

		((TaskDetailListener) callback).onTasksLoaded(tasks);
	}

}
