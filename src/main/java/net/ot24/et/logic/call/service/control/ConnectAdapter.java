/*
 * Turns a connect task's outcome into an ActionCallback: completion means ready, an error means
 * failed, and cancellation reports nothing. A null callback is tolerated.
 */
package net.ot24.et.logic.call.service.control;

import net.ot24.et.logic.request.SimpleListener;

class ConnectAdapter implements SimpleListener {
	final VoipCallController c;
	final ActionCallback cb;
	
	
	ConnectAdapter(VoipCallController c, ActionCallback cb) {
		this.c = c;
		this.cb = cb;
	}

	@Override
	public void onCancel() {
		
	}

	@Override
	public void onError(String err_type, String error_code,
			String error_message) {
		if (cb != null) {
			cb.onFailed();
		}
	}

	@Override
	public void onComplete() {
		if (cb != null) {
			cb.onReady();
		}
	}
}
