/*
 * Call-state callback that VerificationCallback registers when AppSettings.getPstnCallKeepPage()
 * is true; it builds a main-looper handler and a task that reopens the call screen, and ringing is
 * only logged.
 */
package net.ot24.et.logic.call.service;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import net.ot24.et.call.CallStateCallback;

class ListenCheckCallback implements CallStateCallback {
	ListenCheckCallback(VerificationCallback outer) {
		this.outer = outer;
		handler = new Handler(Looper.getMainLooper());
		startTask = new StartActivityRunnable(this);
	}

	@Override
	public void onRinging() {
		Log.i("see", "有没有1");
	}

	@Override
	public void onCallEnded() {

	}

	final VerificationCallback outer;
	Runnable startTask;
	Handler handler;
}
