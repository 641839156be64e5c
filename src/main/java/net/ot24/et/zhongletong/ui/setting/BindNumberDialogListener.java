package net.ot24.et.zhongletong.ui.setting;

import net.ot24.et.logic.entity.User;
import net.ot24.et.ui.dialog.ConfirmCallback;

/**
 * Confirm callback for the bind-number dialog: it opens the registration by phone number, whose text
 * message proves the number and logs in to the account bound to it.
 */
class BindNumberDialogListener implements ConfirmCallback {

	final BindNumberTouchListener owner;
	
	BindNumberDialogListener(BindNumberTouchListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
		User.registerManu(owner.activity);
	}
}
