/*
 * Reads the subscriber ID from TelephonyManager through the context that DeviceUtils holds.
 */
package net.ot24.et.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The phone's IMSI, or "" where the system doesn't give it.
 */
public class SubscriberIdProvider {

	public static String getSubscriberId() {
		try {
			TelephonyManager tm = (TelephonyManager) DeviceUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
			String value = tm.getSubscriberId();
			return value == null ? "" : value;
		} catch (RuntimeException e) {
			return "";
		}
	}
}
