/*
 * Callback receiving the server's message after a card payment request.
 */
package net.ot24.et.logic.request;

import net.ot24.et.task.TaskCallback;

public interface CardPayCallback extends TaskCallback {
	public void onCardResult(String message);
}
