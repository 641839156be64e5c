/*
 * Callback through which an Alipay pay request delivers the server's message and payment info.
 */
package net.ot24.et.logic.request;

import net.ot24.et.task.TaskCallback;

public interface AlipayCallback extends TaskCallback {
	public void onPayInfo(String message, String payInfo);
}
