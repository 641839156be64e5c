/*
 * Event logging: records events, stores them in the local database, and uploads them in batches.
 * Each log call starts a LogSaveThread, which saves one Log row and then, depending on the group's
 * delay policy, starts an upload right away or through a debounced DelayedFlushTask on the
 * handler. LogUploadThread reads the stored rows and passes them to uploadLogs one batch per
 * group. UploadResultHandler deletes the rows once their batch is uploaded. The uploadThread field
 * is shared state: at most one upload thread is started while it is non-null, and the thread
 * clears it when it finishes.
 */
package net.ot24.et.logic.log;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ot24.et.EtSdkManager;
import net.ot24.et.db.EtSetting;
import net.ot24.et.logic.entity.Log;
import net.ot24.et.logic.request.LogUploadTask;
import net.ot24.et.policy.LogEvent;
import net.ot24.et.policy.LogGroup;
import net.ot24.et.policy.Logger;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.DeviceUtils;
import net.ot24.et.utils.Md5Util;

public class LogManager extends Logger {

	/**
	 * Session start time. It is stamped into each saved Log and used by flush to compute the
	 * mainOnDestroy duration; init resets it on a launcher start.
	 */
	long startTime = new Date().getTime();
	/**
	 * Non-null while an upload thread is running; LogUploadThread sets it back to null at the end
	 * of its run.
	 */
	Thread uploadThread;
	Handler handler = new Handler();
	/**
	 * One reusable task per group key, so a reschedule can remove the pending instance before
	 * posting it again.
	 */
	Map<Integer, DelayedFlushTask> delayedTasks = new HashMap<Integer, DelayedFlushTask>();

	public LogManager(Context context) {
		super(context);
	}

	@Override
	public void logWithDuration(LogEvent action, String text, long duration) {
		new LogSaveThread(this, text, action, duration).start();
	}

	@Override
	public void setLogTactics(int logTactics) {
		// Nothing is deleted when the tactics value is unchanged.
		if (EtSetting.getLogTactics() != logTactics) {
			DebugLog.logInfo("logTacticsChange:" + logTactics);
			EtSetting.setLogTactics(logTactics);

			// A value of 0 turns logging off, so every stored row is deleted.
			if (logTactics == 0) {
				DebugLog.logInfo("全部关闭");
				EtSdkManager.messageHandler.deleteByWhere(Log.class, "");
			} else {
				for (LogGroup g : LogGroup.values()) {
					// A group survives only if all bits of its mask are set in logTactics; for
					// example, with mask 6 and tactics 2, 6 & 2 = 2, which is not 6, so that
					// group's rows are deleted.
					if ((getGroupMask(g) & logTactics) != getGroupMask(g)) {
						EtSdkManager.messageHandler.deleteByWhere(Log.class,
								"logGroup =" + g.ordinal());
						DebugLog.logInfo("删除了组:" + g);
					}
				}
			}

			// The list starts with '0' so the "not in" clause is valid even when no events are
			// enabled; in that case every row whose action is not '0' is removed.
			StringBuffer sb = new StringBuffer();
			sb.append("'0'");
			for (LogEvent s : getEnabledEvents()) {
				sb.append(",").append("'").append(s).append("'");
			}
			DebugLog.logInfo("action not in (" + sb.toString() + ")");
			
			EtSdkManager.messageHandler.deleteByWhere(Log.class,
					"action not in (" + sb.toString() + ")");
		}
	}

	/**
	 * A request made while a thread is running, or while tactics is 0, starts nothing, and its
	 * group is dropped.
	 */
	void startUploadThread(int t, boolean onlyCellular) {
		if (uploadThread == null) {
			if (EtSetting.getLogTactics() > 0) {
				uploadThread = new LogUploadThread(this, t, onlyCellular);
				uploadThread.start();
			}
		}
	}

	/**
	 * Joins the logs' upload strings with newlines; oversized batches are deleted rather than
	 * sent. The network value comes from the first log, so the list must not be empty; the rows
	 * stay in the database until UploadResultHandler deletes them after a successful upload.
	 */
	protected void uploadLogs(boolean onlyCellular, int groupType, List<Log> logs) {
		StringBuffer logStr = new StringBuffer();
		for (Log log : logs) {
			logStr.append(log.toUploadString()).append("\n");
		}
		
		// oversized batches are dropped instead of uploaded
		if (logStr.length() > 50 * 1024) {
			for (Log log : logs) {
				EtSdkManager.messageHandler.delete(log);
			}
			return;
		}

		String imsi = DeviceUtils.getUuid(context);
		// Signature is the MD5 of the batch text, then the device uuid, then the uid, concatenated
		// in that order.
		String MD5UUIDUID = Md5Util.md5((logStr.toString() + imsi + EtSetting.getUid()).getBytes());
		LogUploadTask t = new LogUploadTask(context, EtSetting.getUid(), logs.get(0).getNet(), MD5UUIDUID, groupType, logStr.toString());
		t.start(new UploadResultHandler(this, logs, onlyCellular));
	}

	/**
	 * Debounces uploads per group: a repeat call cancels the pending task and restarts the timer.
	 * For example, calls at 0 s and 3 s with 5 seconds run once, at 8 s.
	 */
	void scheduleDelayedFlush(int group, int seconds) {
		DelayedFlushTask f = delayedTasks.get(group);
		if (f == null) {
			f = new DelayedFlushTask(this, group);
			delayedTasks.put(group, f);
		} else {
			handler.removeCallbacks(f);
		}
		handler.postDelayed(f, seconds * 1000);
	}

	@Override
	public void flush() {
		// Only the first flush after the flag is set uploads jumpGroup logs.
		if (EtSetting.isLogFirstOnDestory()) {
			EtSetting.setLogFirstOnDestory(false);
			startUploadThread(LogGroup.jumpGroup.ordinal(), false);
		}

		// Logged through deviceInfoProvider with the time elapsed since startTime, before the
		// all-group upload is scheduled for 10 seconds later.
		EtSdkManager.deviceInfoProvider.logWithDuration(LogEvent.mainOnDestroy, "mainOnDestroy", new Date().getTime() - startTime);
		scheduleDelayedFlush(-1, 10);
	}

	@Override
	public void init(Activity activity, Bundle savedInstanceState) {
		// A fresh launcher start uploads every group; any other start only asks for the exception
		// and event groups. The second of those calls starts nothing while the first thread is
		// still running.
		if (isLauncherIntent(savedInstanceState, activity.getIntent())) {
			startTime = new Date().getTime();
			startUploadThread(-1, true);
			ActivityManager am = (ActivityManager) activity
					.getSystemService(Context.ACTIVITY_SERVICE);
			// Takes the last of up to two running tasks and logs its base activity's package with
			// the open event.
			List<ActivityManager.RunningTaskInfo> t = am.getRunningTasks(2);
			ActivityManager.RunningTaskInfo r = t.get(t.size() - 1);
			EtSdkManager.deviceInfoProvider.log(LogEvent.open,
					r.baseActivity.getPackageName());
		} else {
			startUploadThread(LogGroup.exceptionGroup.ordinal(), true);
			startUploadThread(LogGroup.eventGroup.ordinal(), true);
		}
	}

	/**
	 * True only when there is no saved state and the intent is ACTION_MAIN with CATEGORY_LAUNCHER
	 * among its categories.
	 */
	private boolean isLauncherIntent(Bundle savedInstanceState, Intent intent) {
		if (savedInstanceState == null && intent != null
				&& Intent.ACTION_MAIN.equals(intent.getAction())
				&& intent.getCategories() != null) {
			for (String c : intent.getCategories()) {
				if (Intent.CATEGORY_LAUNCHER.equals(c))
					return true;
			}
		}
		return false;
	}
}
