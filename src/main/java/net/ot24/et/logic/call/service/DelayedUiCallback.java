/*
 * Shows the floating panel 500 ms after ringing, posting on the main looper, and hides it when the
 * call ends.
 */
package net.ot24.et.logic.call.service;

import android.os.Handler;
import android.os.Looper;

import net.ot24.et.call.SimpleCallStateCallback;
import net.ot24.et.logic.call.ui.FloatingPanel;

class DelayedUiCallback implements SimpleCallStateCallback {
	DelayedUiCallback(VerificationCallback outer) {
		this.outer = outer;
		handler = new Handler(Looper.getMainLooper());
		hideTask = new UiShowRunnable(this);
	}

	@Override
	public void onRinging() {
		handler.postDelayed(hideTask, 500);
	}

	@Override
	public void onCallEnded() {
		// Removing the pending task first keeps a late show from reopening the panel after this
		// hide.
		handler.removeCallbacks(hideTask);
		FloatingPanel.hide();
	}

	private final VerificationCallback outer;
	Runnable hideTask;
	Handler handler;
}
