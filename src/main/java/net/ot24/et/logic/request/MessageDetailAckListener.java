/*
 * Callback contract for a task whose completion is signalled by a single no-argument
 * acknowledgement.
 */
package net.ot24.et.logic.request;

import net.ot24.et.task.TaskCallback;

public interface MessageDetailAckListener extends TaskCallback {
	void onAcknowledged();
}
