/*
 * Confirm action whose only effect is to call onPrepare on the SDK's upgrade listener, the same
 * call the 301 action makes.
 */
package net.ot24.et.logic.request;

import net.ot24.et.EtSdkManager;
import net.ot24.et.ui.dialog.ConfirmCallback;

/**
 * Like FirstDialogAction: opens the registration screen.
 */
class ThirdDialogAction implements ConfirmCallback {
	final BaseTask owner;

	ThirdDialogAction(BaseTask task) {
		owner = task;
	}

	@Override
	public void onConfirm() {
		EtSdkManager.upgradeListener.onPrepare();
	}
}
