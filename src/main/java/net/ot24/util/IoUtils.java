/*
 * Closes a stream without throwing, for finally blocks where an error from close must not replace
 * an earlier exception.
 */
package net.ot24.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * 流工具。
 */
public final class IoUtils {

	/** Closes the stream if there is one; an error on close is ignored. */
	public static void closeQuietly(Closeable closeable) {
		// null is allowed, so callers can pass a variable whose stream was never opened.
		if (closeable == null) {
			return;
		}
		try {
			closeable.close();
		} catch (IOException e) {
			// ignored
		}
	}
}
