/*
 * Callback that LogWriter hands each timestamped debug line, with its channel.
 */
package net.ot24.et.log;

public interface LogCallback{
	/**
	 * 日志记录回调
	 */
	 void onLog(LogChannel channel, String text);
}
