/*
 * Tracks whether the incoming-call alert is still running: it starts active on construction, and
 * either stop or cancel clears it.
 */
package net.ot24.et.audio;

import android.app.Service;

/**
 * 来电提示: 服务创建时开始, 接听 (stop) 或挂断/拒接 (cancel) 时结束。
 * 仍在提示时, 被叫可以接听, 挂机键则是拒接。
 */
public class CallStatusNotifier {

	final Service service;
	boolean active;

	public CallStatusNotifier(Service service) {
		this.service = service;
		active = true;
	}

	public boolean isActive() {
		return active;
	}

	// 接听或通话结束
	public void stop() {
		active = false;
	}

	// 挂断或拒接
	public void cancel() {
		active = false;
	}
}
