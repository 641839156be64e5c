package net.ot24.et.logic.request;

import net.ot24.et.EtSdkManager;
import net.ot24.et.ui.dialog.ConfirmCallback;

/**
 * Confirm handler that reports an upgrade choice.
 */
class FirstDialogAction implements ConfirmCallback {
	final BaseTask owner;

	FirstDialogAction(BaseTask task) {
		owner = task;
	}

	@Override
	public void onConfirm() {
		EtSdkManager.upgradeListener.onUpgrade();
	}

}
