package net.ot24.et.log;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import net.ot24.et.policy.LogEvent;
import net.ot24.et.policy.Logger;
import net.ot24.et.utils.DebugLog;

/**
 * Only logWithDuration produces output; init and flush are intentionally empty.
 */
public class AppLogger extends Logger {

	private static AppLogger instance;

	private AppLogger(Context context) {
		super(context);
	}

	/**
	 * The first caller's context is kept for the whole process; later contexts are ignored.
	 */
	public static AppLogger getInstance(Context context) {
		if (instance == null) {
			instance = new AppLogger(context);
		}
		return instance;
	}

	@Override
	public void init(Activity activity, Bundle savedInstanceState) {

	}

	@Override
	public void flush() {

	}

	@Override
	public void logWithDuration(LogEvent event, String label, long millis) {
		// Example output: "Call\nspendTime:120\n<label>".
		DebugLog.logInfo(event.name() + "\n" + "spendTime:" + millis + "\n" + label);
	}

}
