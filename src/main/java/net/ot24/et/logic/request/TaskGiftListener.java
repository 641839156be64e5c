/*
 * Callback contract that receives the title and message of a claimed task gift.
 */
package net.ot24.et.logic.request;

import net.ot24.et.task.TaskCallback;

public interface TaskGiftListener extends TaskCallback {
	void onGiftReceived(String title, String message);
}
