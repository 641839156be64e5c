package net.ot24.et.logic.request;

import net.ot24.et.EtSdkManager;
import net.ot24.et.ui.dialog.ConfirmCallback;

/**
 * Confirm handler that reports a skipped upgrade.
 */
class SecondDialogAction implements ConfirmCallback {
	final BaseTask owner;

	SecondDialogAction(BaseTask task) {
		owner = task;
	}

	@Override
	public void onConfirm() {
		EtSdkManager.upgradeListener.onSkip();
	}
}
