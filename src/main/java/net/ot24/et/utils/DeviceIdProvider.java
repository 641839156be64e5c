/*
 * Reads the device id through the telephony service, using the context stored in DeviceUtils.
 */
package net.ot24.et.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The phone's IMEI, or "" where the system doesn't give it.
 */
public class DeviceIdProvider {

	public static String getDeviceId() {
		try {
			TelephonyManager tm = (TelephonyManager) DeviceUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
			String value = tm.getDeviceId();
			return value == null ? "" : value;
		} catch (RuntimeException e) {
			return "";
		}
	}
}
