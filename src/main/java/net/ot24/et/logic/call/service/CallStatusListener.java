/*
 * Maps the integer signal levels reported by the call layer to NetworkQuality constants by ordinal
 * and hands them to the service; a level outside the enum's ordinal range throws
 * ArrayIndexOutOfBoundsException before anything is dispatched.
 */
package net.ot24.et.logic.call.service;

import net.ot24.et.call.SignalLevelListener;
import net.ot24.et.utils.DebugLog;

class CallStatusListener implements SignalLevelListener {
	CallStatusListener(CallBaseService service) {
		this.service = service;
	}

	@Override
	public void onLevelChanged(int quality) {
		service.dispatchQuality(NetworkQuality.values()[quality]);
		DebugLog.logNamedValues("update", NetworkQuality.values()[quality]);
	}

	@Override
	public void onInitialLevel(int quality) {
		service.dispatchQuality(NetworkQuality.values()[quality]);
		DebugLog.logNamedValues("init", NetworkQuality.values()[quality]);
	}

	final CallBaseService service;
}
