/*
 * Holds one file log line (its time, type and text) as a table row with an int id.
 */
package net.ot24.et.log;

import java.util.Date;

import net.ot24.et.db.annotation.sqlite.Id;
import net.ot24.et.db.annotation.sqlite.Property;
import net.ot24.et.db.annotation.sqlite.Table;

/**
 * One line of the file log (FileLogger's "EtFileLog" store).
 */
@Table(name = "FileLog")
class FileLog {
	@Id(column = "id")
	int id;

	@Property(column = "logTime")
	Date logTime;

	@Property(column = "type")
	LogType type;

	@Property(column = "log")
	String log;

	FileLog() {
	}

	/**
	 * id stays 0 here; the database gives it on save because the key is an int.
	 */
	FileLog(Date logTime, LogType type, String log) {
		this.logTime = logTime;
		this.type = type;
		this.log = log;
	}
}
