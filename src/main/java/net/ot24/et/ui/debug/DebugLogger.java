package net.ot24.et.ui.debug;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton that opens and closes the floating log overlay.
 */
public class DebugLogger {

	private static DebugLogger instance = new DebugLogger();

	private DebugLogger() {

	}

	public static DebugLogger getInstance() {
		return instance;
	}

	TextView logView;
	List<String> logLines = new ArrayList<String>();
	long lastLogTime = 0;

	public void start() {
		// Only the first start opens an overlay; stop resets this so start can open it again.
		if (logView == null) {
			logView = OverlayWindows.showLogOverlay();
			log("开始调试");
		}
	}

	public void log(final String log) {
	}

	public void stop() {
		OverlayWindows.removeLogOverlay();
		logView = null;
	}

	public void clear() {
	}

	public void appendLine(String line) {
	}
}
