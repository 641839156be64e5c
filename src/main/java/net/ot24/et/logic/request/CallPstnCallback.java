/*
 * Callback for a PSTN call request: either the call result with its total charge, or a request to
 * confirm first.
 */
package net.ot24.et.logic.request;

import net.ot24.et.task.TaskCallback;

public interface CallPstnCallback extends TaskCallback {
	public void onCallResult(String pkg, double totalCharge);

	public void onNeedConfirm();
}
