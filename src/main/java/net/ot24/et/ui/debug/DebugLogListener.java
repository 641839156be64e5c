package net.ot24.et.ui.debug;

import net.ot24.et.log.LogCallback;
import net.ot24.et.log.LogChannel;

class DebugLogListener implements LogCallback {
	final DebugActivity activity;

	DebugLogListener(DebugActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLog(LogChannel logType, String log) {
		// Only lines of the selected channel are appended; a null selection ("All") takes every
		// channel. onLog may run off the UI thread, so the update is posted to the handler.
		if (activity.selectedType == null || activity.selectedType == logType) {
			activity.handler.post(new AppendLogTask(this, log));
		}
	}
}
