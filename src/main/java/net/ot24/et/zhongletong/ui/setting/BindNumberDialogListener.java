package net.ot24.et.zhongletong.ui.setting;

import net.ot24.et.ui.dialog.ConfirmCallback;

/**
 * Confirm callback for the bind-number dialog. It reaches the activity through the owning touch
 * listener.
 */
class BindNumberDialogListener implements ConfirmCallback {

	final BindNumberTouchListener owner;
	
	BindNumberDialogListener(BindNumberTouchListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
		owner.activity.loginIfNeeded();
	}
}
