/*
 * Runs on the UI thread for each log line the listener accepts: appends the line after a blank
 * line to the debug screen's text, then scrolls to the bottom.
 */
package net.ot24.et.ui.debug;

import android.widget.ScrollView;

class AppendLogTask implements Runnable {
	final DebugLogListener listener;
	final String log;

	AppendLogTask(DebugLogListener listener, String log) {
		this.listener = listener;
		this.log = log;
	}

	@Override
	public void run() {

		listener.activity.logView.setText(listener.activity.logView.getText()
					.toString() + "\n\n" + log);

		listener.activity.logScroll.fullScroll(ScrollView.FOCUS_DOWN);
	}
}
