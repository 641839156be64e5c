package net.ot24.et.sqtlib.ui.setting;

import net.ot24.et.logic.entity.User;
import net.ot24.et.ui.dialog.ConfirmCallback;

/**
 * Confirm action of the bind-number dialog that the phone row opens.
 */
class BindNumberDialogCallback implements ConfirmCallback {
	
	
	final PhoneNumTouchListener listener;

	
	BindNumberDialogCallback(PhoneNumTouchListener listener)
	{
		this.listener = listener;
	}
	@Override
	public void onConfirm() {
		SettingActivity settingActivity = listener.settingActivity;
		
		// The SettingActivity is reached through the listener that created this callback; the
		// registration by phone number binds the number.
		User.registerManu(settingActivity);
		
	}

}
