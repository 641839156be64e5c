/*
 * PSTN counterpart of the SIP dial adapter. It forwards confirm, result and error callbacks to the
 * controller's current callStatusListener, drops them when none is set, and ignores cancellation.
 */
package net.ot24.et.logic.call.service.control;

import net.ot24.et.logic.request.CallPstnCallback;

class MultiDialAdapter implements CallPstnCallback {

	final VoipCallController c;
	
	MultiDialAdapter(VoipCallController o) {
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
