/*
 * Callback contract that receives the server's message after registration verification.
 */
package net.ot24.et.logic.request;

import net.ot24.et.task.TaskCallback;

public interface RegVerifyListener extends TaskCallback {
	void onRegVerifyDone(String msg);
}
