/*
 * Callback contract that receives the server's message after automatic registration.
 */
package net.ot24.et.logic.request;

import net.ot24.et.task.TaskCallback;

public interface RegAutoListener extends TaskCallback {
	void onRegAutoDone(String msg);
}
