/*
 * Relays results of the call request started by startSecondaryDial to the controller's status
 * listener. The listener is read at each callback, so nothing is delivered after hangup clears it;
 * cancellation produces no callback.
 */
package net.ot24.et.logic.call.service.control;

import net.ot24.et.logic.request.CallPstnCallback;

class FeeCallbackForwarder implements CallPstnCallback {
	final CallController controller;

	FeeCallbackForwarder(CallController controller) {
		this.controller=controller;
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
