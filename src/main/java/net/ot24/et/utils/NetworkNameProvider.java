/*
 * Reads the operator name from TelephonyManager through the context that DeviceUtils holds.
 */
package net.ot24.et.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The phone's network operator name, or "" where the system doesn't give it.
 */
public class NetworkNameProvider {

	public static String getNetworkName() {
		try {
			TelephonyManager tm = (TelephonyManager) DeviceUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
			String value = tm.getNetworkOperatorName();
			return value == null ? "" : value;
		} catch (RuntimeException e) {
			return "";
		}
	}
}
