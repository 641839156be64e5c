/*
 * Puts a crash handler in front of the handler that was the default before any handler of this
 * type was installed. Installing several does not chain them together; only the newest one runs,
 * then the one that came before them all.
 */
package net.ot24.et.policy;

import android.content.Context;

/**
 * Base of the crash handlers: init installs this as the default handler of uncaught exceptions,
 * in place of a crash handler of this kind installed before (each Logger installs one, and the
 * newest logger's handler is the one that records). A handler that returns false from
 * handleException passes the exception on to the handler that was there before those.
 */
public abstract class ExceptionHandlerBase implements Thread.UncaughtExceptionHandler {

	private Context context;
	private Thread.UncaughtExceptionHandler previous;

	public void init(Context context) {
		this.context = context;
		previous = Thread.getDefaultUncaughtExceptionHandler();
		if (previous instanceof ExceptionHandlerBase) {
			// Skips past a handler of this type, so the older one leaves the chain and only what
			// it wrapped stays reachable.
			previous = ((ExceptionHandlerBase) previous).previous;
		}
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		// When handleException returns false and previous is null, nothing else sees the
		// exception.
		if (!handleException(context, throwable) && previous != null) {
			previous.uncaughtException(thread, throwable);
		}
	}

	/** Records the crash; true when it is handled here and goes no further. */
	protected abstract boolean handleException(Context context, Throwable throwable);
}
