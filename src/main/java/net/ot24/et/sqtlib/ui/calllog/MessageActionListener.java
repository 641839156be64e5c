/*
 * Callbacks that MessageAdapter sends to its host context for resend taps and long presses on a
 * message.
 */
package net.ot24.et.sqtlib.ui.calllog;

import net.ot24.et.logic.entity.Msg;

public interface MessageActionListener {
	// 重发事件
	void onResend(Msg message);
	// 长按事件
	void onLongClick(Msg message);
}
