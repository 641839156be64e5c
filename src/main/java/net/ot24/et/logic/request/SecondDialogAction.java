/*
 * Confirm action whose only effect is to call onInit on the SDK's upgrade listener.
 */
package net.ot24.et.logic.request;

import net.ot24.et.EtSdkManager;
import net.ot24.et.ui.dialog.ConfirmCallback;

/**
 * 错误码 302 对话框的按钮：需要重新登录，转到登录界面。
 */
class SecondDialogAction implements ConfirmCallback {
	final BaseTask owner;

	SecondDialogAction(BaseTask task) {
		owner = task;
	}

	@Override
	public void onConfirm() {
		EtSdkManager.upgradeListener.onInit();
	}
}
