/*
 * Applies the number typed into the minutes dialog to the call-end activity's callSeconds, and
 * refreshes the screen when the value is zero or more.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import net.ot24.et.ui.dialog.InputValidator;
import net.ot24.et.utils.DebugLog;

/**
 * InputValidator for editing the call-end minutes.
 */
class CallEndMinutesInputListener implements InputValidator {
	final CallEndMinutesClick listener;

	CallEndMinutesInputListener(CallEndMinutesClick listener) {
		this.listener = listener;
	}

	@Override
	public void onInputConfirmed(String s) {
		try {
			listener.activity.callSeconds = Integer.parseInt(s);
		} catch (NumberFormatException e) {
			DebugLog.toastShort(listener.activity.context, "请输入正确的分钟数");
		}

		// Negative numbers such as -5 are still stored, but they trigger a toast instead of a
		// refresh.
		if (listener.activity.callSeconds >= 0) {
			listener.activity.refreshView();
		} else {
			DebugLog.toastShort(listener.activity.context, "请输入正确的分钟数");
		}
	}

	/**
	 * Accepts every input here, so range checks happen only after confirmation.
	 */
	@Override
	public boolean isValid(String input) {
		return true;
	}

	@Override
	public int getInputType() {
		return 3;
	}

	@Override
	public void onCancelled() {
	}

	@Override
	public String getErrorMessage() {
		return listener.activity.lastMessage;
	}
}
