package net.ot24.et.utils;

import android.util.Log;

/**
 * Static convenience methods for working with {@link Exception}s.
 */
public final class ExceptionUtils {

	public static void logIgnoredException(Exception ex) {
		Log.e("Exceptions", "\u88ab\u5ffd\u7565\u7684\u9519\u8bef\uff1a" + ex);
		StackTraceElement[] trace = ex.getStackTrace();
		if (trace != null) {
			for (int j = 0, m = trace.length; j < m; j++) {
				Log.e("Exceptions", "\tat " + trace[j]);
			}
		}
	}

	/**
	 * Always throws a {@link RuntimeException} wrapping {@code ex}; the
	 * return type only lets callers write {@code throw wrapAsRuntime(...)}.
	 */
	public static RuntimeException wrapAsRuntime(String message, Exception ex) {
			// Never returns normally.
			throw new RuntimeException(message,ex);
	}

	private ExceptionUtils() {
	}
}
