package net.ot24.et.log;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import net.ot24.et.crash.CrashLogWriter;
import net.ot24.et.policy.LogEvent;
import net.ot24.et.policy.Logger;
import net.ot24.et.utils.DebugLog;

/**
 * The SDK's own logger, set by EtSdkManager.init until the app sets its own. Only logWithDuration
 * produces output; init and flush are intentionally empty. Crashes go to the local crash log only.
 */
public class AppLogger extends Logger {

	private static AppLogger instance;

	private AppLogger(Context context) {
		super(context, new CrashLogWriter());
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
