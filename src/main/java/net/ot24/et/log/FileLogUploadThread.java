/*
 * Reads the log store on this thread and keeps the lines newer than a cutoff. It builds both a
 * list of them and one text of tab-separated time, type and message lines, then posts the upload
 * to the main handler.
 */
package net.ot24.et.log;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the file log lines of the last days off the UI thread and hands them to the upload.
 */
class FileLogUploadThread extends Thread {
	final FileLogger logger;
	final Context context;
	final boolean ischeck;
	final int interval;

	FileLogUploadThread(FileLogger logger, Context context, boolean ischeck, int interval) {
		this.logger = logger;
		this.context = context;
		this.ischeck = ischeck;
		this.interval = interval;
	}

	@Override
	public void run() {
		// interval: 上传最近几天的日志
		long since = System.currentTimeMillis() - interval * 24L * 3600 * 1000;
		List<FileLog> logs = new ArrayList<FileLog>();
		StringBuffer text = new StringBuffer();
		for (FileLog log : logger.db.findAll(FileLog.class)) {
			if (log.logTime.getTime() >= since) {
				logs.add(log);
				text.append(logger.dateFormat.format(log.logTime)).append("\t").append(log.type)
						.append("\t").append(log.log).append("\n");
			}
		}
		// Nothing is posted when no line falls inside the window.
		if (!logs.isEmpty()) {
			// 请求和进度框在主线程开始
			logger.mainHandler.post(new FileLogUploadStart(logger, context, ischeck, logs, text.toString()));
		}
		// Cleared once the request is handed on, as LogManager does; a second request meanwhile
		// sends the same lines again.
		logger.uploadThread = null;
	}
}
