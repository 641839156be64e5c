/*
 * Confirm action for a dialog: notifies the SDK upgrade listener of a release, then stops the call
 * service.
 */
package net.ot24.et.logic.call.service;

import net.ot24.et.EtSdkManager;
import net.ot24.et.ui.dialog.ConfirmCallback;

class CancelCallAction implements ConfirmCallback {
	CancelCallAction(CallBaseService service) {
		this.service = service;
	}

	@Override
	public void onConfirm() {
		EtSdkManager.upgradeListener.onRelease();
		service.stopService();
	}

	private final CallBaseService service;
}
