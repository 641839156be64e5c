/*
 * Turns the outcome of the user fetch started by dispatchReady into the action callback:
 * completion calls onReady, an error calls onFailed, and cancellation calls neither.
 */
package net.ot24.et.logic.call.service.control;

import net.ot24.et.logic.request.SimpleListener;

class DialogCallbackAdapter implements SimpleListener {
	final CallController controller;
	final ActionCallback listener;

	DialogCallbackAdapter(CallController controller, ActionCallback listener) {
		this.controller = controller;
		this.listener = listener;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onError(String retCode, String retMsg, String detail) {
		if (listener != null) {
			listener.onFailed();
		}
	}

	@Override
	public void onComplete() {
		if (listener != null) {
			listener.onReady();
		}
	}
}
