/*
 * Thin wrappers over android.util.Log for the info and error levels.
 */
package net.ot24.push;

import android.content.Context;
import android.util.Log;

/**
 * 推送日志。PushService runs in a process of its own, where the app's log writers are not set
 * up, so this writes to the system log.
 */
public final class Logger {

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void log(Context context, String msg) {
		// The tag is the package name plus ".push", so package a.b logs as "a.b.push".
		Log.i(context.getPackageName() + ".push", msg);
	}
}
