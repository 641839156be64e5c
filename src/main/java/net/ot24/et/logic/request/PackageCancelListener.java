/*
 * Callback contract that receives the server's message after a package is cancelled.
 */
package net.ot24.et.logic.request;

import net.ot24.et.task.TaskCallback;

public interface PackageCancelListener extends TaskCallback {
	void onCancelled(String msg);
}
