/*
 * Handles the task-detail request. On success it ignores the loaded task list and opens
 * TaskDetailActivity for the selected task id with request code 2. Errors show the third message
 * as a toast, and cancel does nothing.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.content.Intent;

import java.util.List;

import net.ot24.et.logic.entity.GiftTask;
import net.ot24.et.logic.request.TaskDetailListener;
import net.ot24.et.utils.DebugLog;

class TaskSouthGiftListener implements TaskDetailListener {
	final TaskSouthActivity activity;

	TaskSouthGiftListener(TaskSouthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onTasksLoaded(List<GiftTask> giftTasks) {
		Intent i = new Intent(this.activity, TaskDetailActivity.class);
		i.putExtra("id", this.activity.selectedTaskId);
		this.activity.startActivityForResult(i, 2);
	}

	@Override
	public void onError(String s, String s1, String s2) {
		DebugLog.toastShort(this.activity, s2);

	}

}
