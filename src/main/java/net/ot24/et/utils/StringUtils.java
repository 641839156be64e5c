/*
 * Small string predicates that accept null, plus integer parsing that falls back to a default.
 */
package net.ot24.et.utils;

/**
 * Null-safe string checks.
 */
public class StringUtils {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}

	public static boolean isEqual(String a, String b) {
		// Two nulls are equal, and null never equals a non-null string.
		return a == null ? b == null : a.equals(b);
	}

	public static boolean isNotEqual(String a, String b) {
		return !isEqual(a, b);
	}

	/** True for a non-empty string of the digits 0-9 only. */
	public static boolean isDigits(String s) {
		// For example, "0123" is true, while "", "-1" and " 5" are false.
		return isNotEmpty(s) && s.matches("[0-9]+");
	}

	public static int parseIntOrDefault(String s, int defaultValue) {
		try {
			// trim lets " 42 " parse as 42. A null s, "4.2" or a value beyond int range such as
			// "99999999999" all throw, and the catch returns defaultValue.
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return defaultValue;
		}
	}
}
