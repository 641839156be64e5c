/*
 * Callback contract called once a password recovery request succeeds.
 */
package net.ot24.et.logic.request;

import net.ot24.et.task.TaskCallback;

/**
 * 找回密码 pwd/find
 * 
 */
public interface PwdFindListener extends TaskCallback {
	void onPwdFound();
}
