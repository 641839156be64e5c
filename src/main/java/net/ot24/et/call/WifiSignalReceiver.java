package net.ot24.et.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.ot24.et.utils.DeviceUtils;

/**
 * <code>WifiSignalReceiver</code>表示一个WIFI信号接收器。
 *
 */
class WifiSignalReceiver extends BroadcastReceiver {
	final SignalStrengthMonitor owner;

	WifiSignalReceiver(SignalStrengthMonitor owner) {
		super();
		this.owner = owner;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		// Reads the current Wi‑Fi level instead of using the intent extras. The scale is set by
		// maxLevel.
		owner.listener.onLevelChanged(DeviceUtils.getWifiSignalLevel(owner.maxLevel));
	}
}
