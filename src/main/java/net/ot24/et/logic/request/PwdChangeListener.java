/*
 * Callback contract that receives the server's message after a password change.
 */
package net.ot24.et.logic.request;

import net.ot24.et.task.TaskCallback;

/**
 * 修改密码
 * 
 */
public interface PwdChangeListener extends TaskCallback {
	void onPwdChanged(String msg);
}
