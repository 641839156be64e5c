package net.ot24.et.call;

import android.annotation.TargetApi;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import net.ot24.et.utils.DebugLog;

/**
 * <code>SignalStrengthListener</code>表示一个信号强度侦听器。
 *
 */
@TargetApi(7)
class SignalStrengthListener extends PhoneStateListener {
	final SignalStrengthMonitor owner;

	SignalStrengthListener(SignalStrengthMonitor owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void onSignalStrengthsChanged(SignalStrength signalStrength) {
		super.onSignalStrengthsChanged(signalStrength);
		int level;
		if (signalStrength.isGsm()) {
			int asu = signalStrength.getGsmSignalStrength();
			DebugLog.logNamedValues("asu", new Object[]{asu});
			// 99 is the "unknown" asu value and is treated as no signal.
			if (asu <= 2 || asu == 99) {
				level = 0;
			} else if (asu >= 12) {
				level = 4;
			} else if (asu >= 8) {
				level = 3;
			} else if (asu >= 5) {
				level = 2;
			} else {
				level = 1;
			}
		} else {
			// On non-GSM networks, the EVDO level is used when idle and the CDMA level during a
			// call.
			level = owner.telephonyManager.getCallState() == TelephonyManager.CALL_STATE_IDLE ? owner
					.evdoLevel(signalStrength) : owner.cdmaLevel(signalStrength);
		}

		// The level is always in the range 0 to 4, regardless of the maxLevel passed to start.
		owner.listener.onLevelChanged(level);
	}
}
