/*
 * Callback contract that receives the server's message after WAP-based registration.
 */
package net.ot24.et.logic.request;

import net.ot24.et.task.TaskCallback;

public interface RegWapListener extends TaskCallback {
	void onRegWapDone(String msg);
}
