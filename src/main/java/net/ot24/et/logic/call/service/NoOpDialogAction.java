/*
 * Cancel handler that leaves the call as it is: its cancel callback has an empty body.
 */
package net.ot24.et.logic.call.service;

import net.ot24.et.ui.dialog.CancelCallback;

class NoOpDialogAction implements CancelCallback {
	NoOpDialogAction(SipCallEventListener outer) {
		this.outer = outer;
	}

	@Override
	public void onCancel() {
	}

	private final SipCallEventListener outer;
}
