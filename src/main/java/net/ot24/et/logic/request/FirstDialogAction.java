/*
 * Confirm action whose only effect is to call onPrepare on the SDK's upgrade listener.
 */
package net.ot24.et.logic.request;

import net.ot24.et.EtSdkManager;
import net.ot24.et.ui.dialog.ConfirmCallback;

/**
 * 错误码 301 对话框的按钮：账号未注册，转到注册界面。
 */
class FirstDialogAction implements ConfirmCallback {
	final BaseTask owner;

	FirstDialogAction(BaseTask task) {
		owner = task;
	}

	@Override
	public void onConfirm() {
		EtSdkManager.upgradeListener.onPrepare();
	}

}
