/*
 * Callback contract that receives the message and verify code after manual registration.
 */
package net.ot24.et.logic.request;

import net.ot24.et.task.TaskCallback;

public interface RegManuListener extends TaskCallback {
	void onRegManuDone(String msg, String verify);
}
