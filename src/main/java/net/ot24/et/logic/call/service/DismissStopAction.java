/*
 * Stops the call service when its dialog reports a cancel; it holds only the service reference.
 */
package net.ot24.et.logic.call.service;

import net.ot24.et.ui.dialog.CancelCallback;

class DismissStopAction implements CancelCallback {
	DismissStopAction(CallBaseService service) {
		this.service = service;
	}

	@Override
	public void onCancel() {
		service.stopService();
	}

	private final CallBaseService service;
}
