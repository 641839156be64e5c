/*
 * Handles the two outcomes of the auto-answer watch that CallStateListener starts, reaching the
 * service through that listener's VerificationCallback; each outcome clears autoListen before
 * acting.
 */
package net.ot24.et.logic.call.service;

import android.util.Log;

import net.ot24.et.call.AnswerListener;
import net.ot24.et.log.LogChannel;
import net.ot24.et.log.LogWriter;
import net.ot24.et.utils.DebugLog;

class AutoAnswerListener implements AnswerListener {

	AutoAnswerListener(CallStateListener outer) {
		this.outer = outer;
	}

	@Override
	public void onAnswerTimeout() {
		DebugLog.logInfo("onListenTimeOut");

		LogWriter.log(LogChannel.Call, "自动接听：超时");
		Log.i("see", "自动接听：超时");

		outer.outer.service.autoListen = false;

		// With nothing bound to the service it is stopped outright, while a bound service stays up
		// and shows the callback-timeout state instead.
		if (!outer.outer.service.isBound)
		{
			outer.outer.service.stopService();
		}
		else {
			outer.outer.service.setCallState(CallState.pstnA_A_WaitCallbackTimeOut);
		}
	}

	@Override
	public void onCallEnded() {
		LogWriter.log(LogChannel.Call, "自动接听：已接听");
		Log.i("see", "自动接听：已接听");

		DebugLog.logInfo("onCallAnswered");
		outer.outer.service.autoListen = false;
		outer.outer.service.stopService();
	}

	private final CallStateListener outer;
}
