/*
 * Reads the device SDK level once, in the static initializer, and answers every version check from
 * that cached value. SDK_INT is used when the field exists; otherwise the SDK string is parsed,
 * and an unparsable string leaves CUPCAKE.
 */
package net.ot24.et.contact;

import net.ot24.et.utils.FieldUtils;

public class BuildVersion {

	static int sdkVersion = android.os.Build.VERSION_CODES.CUPCAKE;

	static {
		// Use new api if available,
		// otherwise fall back to parsing out the string
		Class versionClass = android.os.Build.VERSION.class;
		try {
			if (FieldUtils.hasField(versionClass, "SDK_INT")) {
				sdkVersion = android.os.Build.VERSION.SDK_INT;
			} else {
				sdkVersion = Integer.parseInt(android.os.Build.VERSION.SDK);
			}
		} catch (NumberFormatException e) {
			sdkVersion = android.os.Build.VERSION_CODES.CUPCAKE;
		}

	}

	/**
	 * 当前SDK版本号
	 */
	public static final int getSdkInt() {
		// Every call returns the value fixed when the class was loaded.
		return sdkVersion;
	}

	/**
	 * 是否为ECLAIR(Android 2.0)及以上版本
	 */
	public static final boolean isAtLeastCupcake() {
		return getSdkInt() >= android.os.Build.VERSION_CODES.CUPCAKE;
	}

	public static final boolean isAtLeastEclair() {
		return getSdkInt() >= android.os.Build.VERSION_CODES.ECLAIR;
	}

}
