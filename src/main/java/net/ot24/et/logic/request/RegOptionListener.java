/*
 * Callback contract that receives the option text returned by the registration options request.
 */
package net.ot24.et.logic.request;

import net.ot24.et.task.TaskCallback;

/**
 * 注册选项 reg/option
 * 
 */
public interface RegOptionListener extends TaskCallback {
	void onRegOptionDone(String msg);
}
