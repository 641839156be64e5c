/*
 * Task that shows the floating panel; DelayedUiCallback posts it 500 ms after ringing and removes
 * it when the call ends.
 */
package net.ot24.et.logic.call.service;

import net.ot24.et.logic.call.ui.FloatingPanel;

class UiShowRunnable implements Runnable {
	UiShowRunnable(DelayedUiCallback outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		FloatingPanel.show();
	}

	private final DelayedUiCallback outer;
}
