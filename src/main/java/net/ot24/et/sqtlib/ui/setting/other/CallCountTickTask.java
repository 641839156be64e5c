package net.ot24.et.sqtlib.ui.setting.other;

/**
 * Tick task that drives the call counter timer.
 */
class CallCountTickTask implements Runnable {
	/**
	 * Self-rescheduling tick; it keeps running until its callbacks are removed.
	 */
	final CallCount counter;

	CallCountTickTask(CallCount counter) {
		this.counter = counter;
	}

	@Override
	public void run() {
		counter.countHandler.sendMessage(counter.countHandler.obtainMessage());
		// Reposts itself every 9 ms.
		counter.countHandler.postDelayed(this, 9L);
	}
}
