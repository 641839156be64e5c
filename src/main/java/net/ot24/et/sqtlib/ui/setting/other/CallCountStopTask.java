/*
 * Ends a counting session by cancelling pending animation and timer callbacks, rounding the total
 * call duration up to whole minutes and handing that count to the call-end screen before closing.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.content.Intent;

import net.ot24.et.sqtlib.ui.calllog.CallLogAdapter;
import net.ot24.et.utils.DebugLog;

/**
 * Stops the counter task and displays results.
 */
class CallCountStopTask implements Runnable {
	final CallCount counter;

	CallCountStopTask(CallCount counter) {
		this.counter = counter;
	}

	@Override
	public void run() {
		counter.mainImage.clearAnimation();
		// Callbacks are removed first so no queued tick or hide runs against a finishing activity.
		counter.handler.removeCallbacks(counter.hideRunnable);
		counter.countHandler.removeCallbacks(counter.tickRunnable);

		long totalDuration = CallLogAdapter.totalDuration;
		counter.isResumed = false;

		int minutes = (int) (totalDuration / 60L);
		int seconds = (int) (totalDuration % 60L);
		DebugLog.logInfo(totalDuration + "分钟数" + minutes + "秒数" + seconds);

		// Any leftover second rounds up, so 125 gives 2 minutes 5 seconds and becomes 3.
		if (seconds > 0) {
			minutes++;
		}

		counter.showStartText = false;
		Intent i = new Intent(counter, CallEnd.class);
		i.putExtra("calltime", minutes);
		counter.startActivity(i);
		counter.finish();
	}
}
