/*
 * Callback contract that receives the task objects updated by a task detail request.
 */
package net.ot24.et.logic.request;

import java.util.List;

import net.ot24.et.logic.entity.GiftTask;
import net.ot24.et.task.TaskCallback;

public interface TaskDetailListener extends TaskCallback {
	void onTasksLoaded(List<GiftTask> task);
}
