/*
 * Runnable that reloads the ChargeActivity page from its chargeUrl, passing false as the second
 * argument to loadInfo.
 */
package net.ot24.et.sqtlib.ui.recharge;

class ChargeActivityRefresher implements Runnable {
	final ChargeActivity activity;

	ChargeActivityRefresher(ChargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadInfo(activity.chargeUrl, false);
	}
}
