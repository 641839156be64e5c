package net.ot24.et.log;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.ot24.et.EtApplication;
import net.ot24.et.db.DB;

/**
 * Process-wide logger; the shown log and upload bodies do nothing.
 */
public class FileLogger {
	private static FileLogger instance;

	SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	long lastTime = 0;

	volatile Thread uploadThread = null;

	Handler mainHandler;

	String uploadTip = "upload log...";

	ExecutorService executor;

	// 本地文件缓存
	DB db;

	private FileLogger() {
		mainHandler = new Handler(Looper.getMainLooper());
		executor = Executors.newSingleThreadExecutor();

		// Opens the "EtFileLog" store at version 2; the application instance must exist before the
		// first getInstance call.
		db = DB.getInstance(EtApplication.getInstance(), "EtFileLog", 2, null);
	}

	/**
	 * Lazy creation is unsynchronized, so two threads racing here can build two instances.
	 */
	public static FileLogger getInstance() {
		if (instance == null) {
			instance = new FileLogger();
		}
		return instance;
	}

	public void log(LogType type, String msg) {
		log(type, msg, true);
	}

	public void log(LogType type, String msg, boolean dispay) {
	}

	public void upload(final Context context, LogSink logSink, boolean ischeck) {
		// Defaults to an interval of 3 and isStoped false.
		upload(context, logSink, ischeck, 3, false);
	}

	public void upload(final Context context, LogSink logSink, boolean ischeck, final int interval, final boolean isStoped) {
	}

}
