/*
 * Forwards the SIP dial request's confirm, result and error callbacks to the controller's
 * callStatusListener. The listener is looked up at each callback, so one replaced by a new dial or
 * cleared by hangup takes effect at once. Callbacks with no listener set are dropped, and so is
 * cancellation.
 */
package net.ot24.et.logic.call.service.control;

import net.ot24.et.logic.request.CallSipCallback;

class CallDialAdapter implements CallSipCallback {

	final VoipCallController c;
	
	CallDialAdapter(VoipCallController o) {
		this.c = o;
	}

	@Override
	public void onNeedConfirm() {
		if (c.callStatusListener != null) {
			c.callStatusListener.onNeedConfirm();
		}
	}

	@Override
	public void onCallResult(String callId, double time) {
		if (c.callStatusListener != null) {
			c.callStatusListener.onCallResult(callId, time);
		}
	}

	@Override
	public void onError(String err_type, String error_code,
			String error_message) {

		if (c.callStatusListener != null) {
			c.callStatusListener.onError(err_type, error_code, error_message);
		}
	}

	@Override
	public void onCancel() {
		
	}
	
}
