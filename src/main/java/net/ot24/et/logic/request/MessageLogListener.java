/*
 * Callback contract that receives the filtered list of messages parsed from a message log.
 */
package net.ot24.et.logic.request;

import java.util.List;

import net.ot24.et.logic.entity.Msg;
import net.ot24.et.task.TaskCallback;

public interface MessageLogListener extends TaskCallback {
	void onLogsLoaded(List<Msg> logs);
}
