/*
 * Callback for the manual login request; onLogin receives the server's "msg" text.
 */
package net.ot24.et.logic.request;

import net.ot24.et.task.TaskCallback;

public interface HandLoginCallback extends TaskCallback {
	void onLogin(String info);
}
