package net.ot24.et.call;

/**
 * <code>CallStateMonitorTimeoutTask</code>表示一个超时任务
 * @ClassName: CallStateMonitorTimeoutTask
 */
class CallStateMonitorTimeoutTask implements Runnable {
	final CallStateMonitor owner;

	CallStateMonitorTimeoutTask(CallStateMonitor owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// If a ring was seen, the timeout leaves the receiver alone, and IDLE or OFFHOOK will
		// remove it.
		if (!owner.inCall) {
			owner.unregisterReceiver();
		}
	}
}
