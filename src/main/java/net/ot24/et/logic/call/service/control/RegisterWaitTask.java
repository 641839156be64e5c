/*
 * Polls every 500 ms whether the per-call VoIP client has registered, reporting success or, after
 * getMaxRetry checks, failure to the flow listener.
 */
package net.ot24.et.logic.call.service.control;

import net.ot24.et.log.LogChannel;
import net.ot24.et.log.LogWriter;
import net.ot24.et.logic.call.service.CallFlowListener;

class RegisterWaitTask implements Runnable {
	final CallController owner;
	int waitCount;
	CallFlowListener listener;

	public RegisterWaitTask(CallController controller, CallFlowListener binder) {
		this.owner = controller;
		waitCount = 0;
		listener = binder;
	}

	@Override
	public void run() {
		waitCount++;
		// With the limit of 10, runs 1 to 10 check registration and run 11, about 5.5 s after
		// startRegisterCheck, fails.
		if (waitCount > owner.getMaxRetry(500)) {
			LogWriter.log(LogChannel.Call, "callVoip.isRegisterd()==false");
			listener.onFailure();
		} else if (owner.callVoip != null && owner.callVoip.isRegistered()) {
			LogWriter.log(LogChannel.Call, "callVoip.isRegisterd()==true");
			listener.onSuccess();
		} else {
			// Reposts owner.waitTask, which is this task unless startRegisterCheck has since
			// replaced it.
			owner.handler.postDelayed(owner.waitTask, 500);
		}
	}
}
