/*
 * Handles the reply to a password change: on success the new password captured at request time is
 * saved, and on error a simple dialog shows the server's title and message.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.logic.request.PwdChangeListener;
import net.ot24.et.ui.dialog.DialogHelper;

/**
 * 修改密码请求(pwd/change)的结果：成功时保存新密码，失败时显示服务器的提示（如原密码错误）。
 */
class PwdChangeCallback implements PwdChangeListener {
	final ModifyPwdActivity activity;
	final String newPwd;

	PwdChangeCallback(ModifyPwdActivity activity, String newPwd) {
		this.activity = activity;
		this.newPwd = newPwd;
	}

	@Override
	public void onPwdChanged(String msg) {
		// The server message msg is not displayed.
		activity.savePassword(newPwd);
	}

	@Override
	public void onError(String code, String title, String msg) {
		// No dialog is shown for a screen that is already closing.
		if (activity.isFinishing())
			return;
		// Code "302" gets its own tracking event and every other code shares one; the event's
		// ordinal is used as the dialog page id.
		TrackingEvent event = "302".equals(code) ? TrackingEvent.ModifyPwdActivity_StartModifyTask_OnError_302
				: TrackingEvent.ModifyPwdActivity_StartModifyTask_OnError_ELSE;
		EtSdkManager.dialogManager.showPage(event.ordinal(),
				new DialogHelper(activity).setTitle(title).setMessage(msg).showSimple());
	}

	@Override
	public void onCancel() {
	}
}
