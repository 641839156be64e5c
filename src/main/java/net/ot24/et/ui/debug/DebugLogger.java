/*
 * Process-wide singleton that writes lines into a floating log overlay. start shows the overlay
 * only if none is held and logs a first line; log records the time and posts the line to the main
 * thread only while the overlay is up; stop removes it. appendLine adds the milliseconds since the
 * previous log call.
 */
package net.ot24.et.ui.debug;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class DebugLogger {

	private static DebugLogger instance = new DebugLogger();

	private DebugLogger() {

	}

	public static DebugLogger getInstance() {
		return instance;
	}

	TextView logView;
	List<String> logLines = new ArrayList<String>();
	/**
	 * Starts at 0, so an appendLine before any log shows the whole current epoch time in ms.
	 */
	long lastLogTime = 0;
	// 日志可能来自任意线程，显示放到主线程
	Handler handler = new Handler(Looper.getMainLooper());

	public void start() {
		if (logView == null) {
			logView = OverlayWindows.showLogOverlay();
			log("开始调试");
		}
	}

	public void log(final String log) {
		// Recorded even without an overlay, so timings stay relative to the latest log call.
		lastLogTime = System.currentTimeMillis();
		if (logView != null) {
			handler.post(new ShowLogTask(this, log));
		}
	}

	public void stop() {
		OverlayWindows.removeLogOverlay();
		// With logView null, later log calls drop their lines, and start can show a new overlay.
		logView = null;
	}

	public void clear() {
		logLines.clear();
		if (logView != null) {
			logView.setText("");
		}
	}

	/**
	 * Shows the line with the time since the previous one, e.g. "拨号 +350ms".
	 */
	public void appendLine(String line) {
		log(line + " +" + (System.currentTimeMillis() - lastLogTime) + "ms");
	}
}
