/*
 * Prefixes each line with its tag and writes it to the Sip log channel.
 */
package net.ot24.voip;

import net.ot24.et.log.LogChannel;
import net.ot24.et.log.LogWriter;

// voip 包的日志, 写入 Sip 通道
class LogUtil {

	static void log(String tag, String msg) {
		LogWriter.log(LogChannel.Sip, tag + ":" + msg);
	}
}
