/*
 * When run, sets the entry activity's flag back to true and does nothing else.
 */
package net.ot24.et.zhongletong.ui.recharge;

class ChargeNewEntryResetRunnable implements Runnable {
	final ChargeNewEntryActivity activity;

	ChargeNewEntryResetRunnable(final ChargeNewEntryActivity chargenewentryactivity) {
		super();
		activity = chargenewentryactivity;
	}

	@Override
	public void run() {
		activity.flag = true;
	}
}
