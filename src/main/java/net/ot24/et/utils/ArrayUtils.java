/*
 * Treats null and zero-length arrays alike. Separate overloads exist because byte[] is not an
 * Object[].
 */
package net.ot24.et.utils;

/**
 * Null-safe array checks.
 */
public class ArrayUtils {

	public static boolean isEmpty(Object[] array) {
		return array == null || array.length == 0;
	}

	public static boolean isEmpty(byte[] array) {
		return array == null || array.length == 0;
	}
}
