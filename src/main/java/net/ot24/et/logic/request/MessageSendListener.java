/*
 * Callback contract called once a message has been sent.
 */
package net.ot24.et.logic.request;

import net.ot24.et.task.TaskCallback;

public interface MessageSendListener extends TaskCallback {
	void onSent();
}
