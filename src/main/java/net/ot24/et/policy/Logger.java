/*
 * Base for the app's loggers: static tables put events into groups, give groups a send delay and
 * build per-group bit masks, and isEnabled tests an event's bit against the tactics mask from
 * EtSetting. Timings, events, exceptions and messages all go through the abstract logWithDuration,
 * which subclasses implement along with init and flush.
 */
package net.ot24.et.policy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ot24.et.crash.CrashReporter;
import net.ot24.et.db.EtSetting;
import net.ot24.et.utils.DebugLog;

public abstract class Logger {

	public Context context;

	/**
	 * Indexed by group ordinal, each entry holds the OR of its events' bits; an event with ordinal
	 * n owns bit n-1, so reordering LogEvent shifts the bits.
	 */
	static int[] groupMasks;

	public static Map<LogGroup, LogDelay> groupDelays = new HashMap<LogGroup, LogDelay>();

	/**
	 * Start times in milliseconds, keyed by event name; a repeated begin for the same name
	 * overwrites the earlier one.
	 */
	Map<String, Long> eventStartTimes = new HashMap<String, Long>();

	public static int getGroupMask(LogGroup group) {
		return groupMasks[group.ordinal()];
	}

	public static Map<LogEvent, LogGroup> eventGroups;

	public static List<LogEvent> getEnabledEvents() {
		List<LogEvent> events = new ArrayList<LogEvent>();
		for (LogEvent e : LogEvent.values()) {
			if (isEnabled(e))
				events.add(e);
		}
		return events;
	}

	static {
		groupDelays.put(LogGroup.jumpGroup, LogDelay.firstExit_AfterExit10sec);

		groupDelays.put(LogGroup.developGroup, LogDelay.delayed5sec);
		groupDelays.put(LogGroup.exceptionGroup, LogDelay.now);
		groupDelays.put(LogGroup.eventGroup, LogDelay.now);

		eventGroups = new HashMap<LogEvent, LogGroup>();
		eventGroups.put(LogEvent.open, LogGroup.jumpGroup);
		eventGroups.put(LogEvent.mainOnDestroy, LogGroup.jumpGroup);
		eventGroups.put(LogEvent.onResume, LogGroup.jumpGroup);
		eventGroups.put(LogEvent.onStop, LogGroup.jumpGroup);

		eventGroups.put(LogEvent.dialog, LogGroup.jumpGroup);
		eventGroups.put(LogEvent.dialogClick, LogGroup.jumpGroup);
		eventGroups.put(LogEvent.info, LogGroup.jumpGroup);

		eventGroups.put(LogEvent.sipLog, LogGroup.developGroup);
		eventGroups.put(LogEvent.httpLog, LogGroup.developGroup);
		eventGroups.put(LogEvent.debugLog, LogGroup.developGroup);
		eventGroups.put(LogEvent.pushLog, LogGroup.developGroup);

		eventGroups.put(LogEvent.sipException, LogGroup.exceptionGroup);
		eventGroups.put(LogEvent.systemOverException, LogGroup.exceptionGroup);
		eventGroups.put(LogEvent.httpException, LogGroup.exceptionGroup);
		eventGroups.put(LogEvent.pushException, LogGroup.exceptionGroup);
		eventGroups.put(LogEvent.otherException, LogGroup.exceptionGroup);

		eventGroups.put(LogEvent.event, LogGroup.eventGroup);
		eventGroups.put(LogEvent.callInfo, LogGroup.eventGroup);
		eventGroups.put(LogEvent.callHistory, LogGroup.eventGroup);

		groupMasks = new int[LogGroup.values().length];

		// For eventGroup, event, callInfo and callHistory have ordinals 18, 19 and 20, so the mask
		// is 131072 + 262144 + 524288 = 917504.
		for (Map.Entry<LogEvent, LogGroup> me : eventGroups.entrySet()) {
			groupMasks[me.getValue().ordinal()] |= (int) Math.pow(2,
					me.getKey().ordinal() - 1);
		}
	}

	/**
	 * True only when the event's single bit is set; open (ordinal 8) checks 128.
	 */
	private static boolean isBitSet(int mask, LogEvent event) {
		int b = (int) Math.pow(2, event.ordinal() - 1);
		return (mask & b) == b;
	}

	/**
	 * 某件事件的日志是否开启
	 */
	public static boolean isEnabled(LogEvent normalEvent) {
		return isBitSet(EtSetting.getLogTactics(), normalEvent);
	}

	public Logger(Context context) {
		this(context, null);
	}

	/**
	 * A null handler is replaced by a new CrashReporter, and either handler is initialised with
	 * the context.
	 */
	public Logger(Context context, ExceptionHandlerBase handler) {
		this.context = context;
		// 初始化日志管理器
		if (handler == null)
			handler = new CrashReporter();
		handler.init(context);
	}

	/* 初始化Log **/
	public abstract void init(Activity activity, Bundle bundle);

	/* 日志生命周期 **/
	public void onActivityLifecycle(Context context, LifecycleEvent event,
			String... frm) {

	}

	public void setLogTactics(int tactics) {

	}

	/** 开始记录事件耗时操作 **/
	public void onEventBegin(Context context, String event) {
		eventStartTimes.put(event, System.currentTimeMillis());
	}

	/** 结束记录事件耗时 **/
	public void onEventEnd(Context context, String event) {
		// 耗时事件
		Long start = eventStartTimes.get(event);
		// Begin at 1000 ms and end at 1350 ms logs 350; removing the entry means a repeated end
		// for that name gets only the debug error.
		if (start != null) {
			long duration = System.currentTimeMillis() - start;
			logWithDuration(LogEvent.event, event, duration);
			eventStartTimes.remove(event);
		} else
			DebugLog.logError("未调用onEventBegin");
	}

	/**
	 * 记录事件
	 */
	public void logEvent(Context context, String event) {
		logWithDuration(LogEvent.event, event, 0);
	}

	/**
	 * Logs a general exception.
	 **/
	public void logException(LogEvent exceptionType, Throwable t) {
		// The message joins toString, a colon, getMessage, a newline and the formatted stack
		// trace.
		String x = DebugLog.formatStackTrace(t.getStackTrace());
		String msg = t.toString() + ":" + t.getMessage() + "\n" + x;
		logWithDuration(exceptionType, msg, 0);
	}

	/** 记录日志 */
	public void log(LogEvent type, String msg) {
		logWithDuration(type, msg, 0);
	}

	public abstract void logWithDuration(LogEvent type, String msg,
			long duration);

	/**
	 * 立即发送日志
	 */
	public abstract void flush();

}
