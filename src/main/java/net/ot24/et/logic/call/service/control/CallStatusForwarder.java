/*
 * Relays results of the multi-target SIP call request to the controller's status listener. The
 * listener is looked up at each callback, so results arriving after hangup clears it are dropped;
 * cancellation is ignored.
 */
package net.ot24.et.logic.call.service.control;

import net.ot24.et.logic.request.CallSipCallback;

class CallStatusForwarder implements CallSipCallback {
	final CallController controller;

	CallStatusForwarder(CallController controller) {
		this.controller = controller;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onCallResult(String feeName, double rate) {
		if (controller.callStatusListener != null) {
			controller.callStatusListener.onCallResult(feeName, rate);
		}
	}

	@Override
	public void onNeedConfirm() {
		if (controller.callStatusListener != null) {
			controller.callStatusListener.onNeedConfirm();
		}
	}

	@Override
	public void onError(String retCode, String retMsg, String detail) {
		if (controller.callStatusListener != null) {
			controller.callStatusListener.onError(retCode, retMsg, detail);
		}
	}
}
