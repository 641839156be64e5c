/*
 * Runs queued dial-pad messages on its looper thread. Message 1 carries a key code in arg1, which
 * is typed into the input view; other codes are ignored.
 */
package net.ot24.et.sqtlib.ui.calllog;

import android.os.Handler;

class DialPadHandler extends Handler {

	final DialPadController controller;

	DialPadHandler(DialPadController controller) {
		super();
		this.controller = controller;
	}

	public void handleMessage(android.os.Message msg) {
		switch (msg.what) {
		case 1:// 按键消息
			controller.sendKeyEvent(msg.arg1);
			break;
		default:
			break;
		}
	}
}
