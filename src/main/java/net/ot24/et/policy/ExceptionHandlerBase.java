package net.ot24.et.policy;

import android.content.Context;

/**
 * Base of the crash handlers: init installs this as the default handler of uncaught exceptions.
 * A handler that returns false from handleException passes the exception on to the handler that
 * was installed before it.
 */
public abstract class ExceptionHandlerBase implements Thread.UncaughtExceptionHandler {

	private Context context;
	private Thread.UncaughtExceptionHandler previous;

	public void init(Context context) {
		this.context = context;
		previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		if (!handleException(context, throwable) && previous != null) {
			previous.uncaughtException(thread, throwable);
		}
	}

	/** Records the crash; true when it is handled here and goes no further. */
	protected abstract boolean handleException(Context context, Throwable throwable);
}
