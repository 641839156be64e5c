/*
 * Confirm action that only notifies the SDK upgrade listener of a release; unlike CancelCallAction
 * it does not stop the service.
 */
package net.ot24.et.logic.call.service;

import net.ot24.et.EtSdkManager;
import net.ot24.et.ui.dialog.ConfirmCallback;

class OpenSettingsAction implements ConfirmCallback {
	OpenSettingsAction(SipCallEventListener outer) {
		this.outer = outer;
	}

	@Override
	public void onConfirm() {
		EtSdkManager.upgradeListener.onRelease();
	}

	private final SipCallEventListener outer;
}
