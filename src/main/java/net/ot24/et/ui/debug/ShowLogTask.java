/*
 * Runnable that prepends one line to the logger's shared list and redraws the log view from the
 * whole list.
 */
package net.ot24.et.ui.debug;

import android.text.TextUtils;

/**
 * Puts a line at the top of the log overlay (newest first, so the short window shows the latest).
 */
class ShowLogTask implements Runnable {
	final DebugLogger logger;
	final String log;

	ShowLogTask(DebugLogger logger, String log) {
		this.logger = logger;
		this.log = log;
	}

	@Override
	public void run() {
		logger.logLines.add(0, log);
		// Caps the list at 100 lines by dropping the oldest, which sits at the end.
		if (logger.logLines.size() > 100) {
			logger.logLines.remove(100);
		}
		// With no view set, the list still grows.
		if (logger.logView != null) {
			logger.logView.setText(TextUtils.join("\n", logger.logLines));
		}
	}
}
