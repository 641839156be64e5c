/*
 * Callback for a SIP call request with the same shape as the PSTN one: a result with total charge,
 * or a confirmation prompt.
 */
package net.ot24.et.logic.request;

import net.ot24.et.task.TaskCallback;

public interface CallSipCallback extends TaskCallback {
	public void onCallResult(String pkg, double totalCharge);

	public void onNeedConfirm();
}
