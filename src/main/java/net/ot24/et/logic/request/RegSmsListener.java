/*
 * Callback contract that receives the server's message after SMS-based registration.
 */
package net.ot24.et.logic.request;

import net.ot24.et.task.TaskCallback;

public interface RegSmsListener extends TaskCallback {
	void onRegSmsDone(String msg);
}
