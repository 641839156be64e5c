/*
 * Holds a database and one log line, and saves that line when run.
 */
package net.ot24.et.log;

import net.ot24.et.db.DB;

/**
 * Writes one line into the file log on FileLogger's executor, so lines keep their order.
 */
class FileLogSaveTask implements Runnable {
	final DB db;
	final FileLog log;

	FileLogSaveTask(DB db, FileLog log) {
		this.db = db;
		this.log = log;
	}

	@Override
	public void run() {
		db.save(log);
	}
}
