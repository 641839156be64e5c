package net.ot24.et.log;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.ot24.et.EtApplication;
import net.ot24.et.db.DB;
import net.ot24.et.ui.debug.DebugLogger;
import net.ot24.et.utils.DeviceUtils;
import net.ot24.et.utils.NetType;

/**
 * Process-wide logger: keeps every line in the "EtFileLog" store and uploads it on request.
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

	/**
	 * Stores the line in the file log; dispay also shows it on the log overlay (when that is on).
	 */
	public void log(LogType type, String msg, boolean dispay) {
		executor.execute(new FileLogSaveTask(db, new FileLog(new Date(), type, msg)));
		if (dispay) {
			DebugLogger.getInstance().log(type + ": " + msg);
		}
	}

	public void upload(final Context context, LogSink logSink, boolean ischeck) {
		// Defaults to an interval of 3 and isStoped false.
		upload(context, logSink, ischeck, 3, false);
	}

	/**
	 * Uploads the lines of the last interval days to log/upload, one upload at a time. ischeck
	 * (an Activity context) shows the progress dialog; isStoped holds the upload off unless on
	 * Wi-Fi (the push message's net "wifi").
	 */
	public void upload(final Context context, LogSink logSink, boolean ischeck, final int interval, final boolean isStoped) {
		if (uploadThread != null) {
			return;
		}
		if (isStoped && DeviceUtils.getNetworkType() != NetType.NET_WIFI) {
			return;
		}
		uploadThread = new FileLogUploadThread(this, context, ischeck, interval);
		uploadThread.start();
	}

}
