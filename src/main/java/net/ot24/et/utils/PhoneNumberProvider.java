/*
 * Reads the line-1 number from TelephonyManager through the context that DeviceUtils holds.
 */
package net.ot24.et.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The phone's line-1 number, or "" where the system doesn't give it.
 */
public class PhoneNumberProvider {

	public static String getPhoneNumber() {
		try {
			TelephonyManager tm = (TelephonyManager) DeviceUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
			String value = tm.getLine1Number();
			return value == null ? "" : value;
		} catch (RuntimeException e) {
			return "";
		}
	}
}
