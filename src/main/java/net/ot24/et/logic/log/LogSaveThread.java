/*
 * Background thread that cleans up one event's text, logs it for debugging, and saves it as a Log
 * row if the event is enabled. If logging tactics are above 0, it then triggers an upload
 * according to the delay configured for the event's group.
 */
package net.ot24.et.logic.log;

import java.util.Date;

import net.ot24.et.EtSdkManager;
import net.ot24.et.db.EtSetting;
import net.ot24.et.logic.entity.Log;
import net.ot24.et.policy.LogDelay;
import net.ot24.et.policy.LogEvent;
import net.ot24.et.policy.LogGroup;
import net.ot24.et.policy.Logger;
import net.ot24.et.utils.DebugLog;

class LogSaveThread extends Thread {
	final LogEvent action;
	final String text;
	final long duration;
	final LogManager m;

	LogSaveThread(LogManager m, String text, LogEvent action, long duration) {
		super();
		this.text = text;
		this.action = action;
		this.duration = duration;
		this.m = m;
	}

	@Override
	public void run() {
		
		// Tabs become six spaces and newlines become carriage returns, so newline characters never
		// appear inside a row's text; uploadLogs separates rows with "\n".
		String str = text.replaceAll("\t", "      ");
		str = str.replaceAll("\n", "\r");
		str = str.replaceAll("\\t", "      ");
		str = str.replaceAll("\\n", "\r");
		
		DebugLog.logInfo(action.name() + "\n" + "spendTime:" + duration + "\n" + str);
		
		// Disabled events are only written to the debug log, never stored.
		if (Logger.isEnabled(action)) {
			LogGroup g = Logger.eventGroups.get(action);
			int groupType = g.ordinal();
			Log l = new Log(new Date(), action, str, duration, groupType, m.startTime+"");
			EtSdkManager.messageHandler.save(l);
			
			if (EtSetting.getLogTactics() > 0) {
				LogDelay delayType = Logger.groupDelays.get(g);
				// With delay now, upload starts at once; with 5 or 60 seconds, a debounced task is
				// scheduled; any other delay leaves the row stored until a later upload.
				switch (delayType) {
				case now:
					m.startUploadThread(groupType, true);
					break;
				case delayed5sec:
					m.scheduleDelayedFlush(groupType, 5);
					break;
				case delayed60sec:
					m.scheduleDelayedFlush(groupType, 60);
					break;
				default:
					break;
				}
			}
		}
	}
}
