/*
 * Delayed task from CallLogicActivity.onCreate that closes the screen when no call binder has
 * arrived in time.
 */
package net.ot24.et.logic.call.ui;

import net.ot24.et.log.LogChannel;
import net.ot24.et.log.LogWriter;
import net.ot24.et.utils.DebugLog;

class ServiceTimeoutTask implements Runnable {
    final CallLogicActivity activity;

    ServiceTimeoutTask(CallLogicActivity activity) {
        this.activity = activity;
    }

    public void run()
    {
        // ServiceConnectionImpl sets callService on a successful connect, so a non-null value
        // means the bind completed and the screen stays.
        if (activity.callService == null) {
            DebugLog.logInfo("finish()");
            LogWriter.log(LogChannel.Call,"3\u79d2\u672a\u6210\u529f\u7ed1\u5b9a\u670d\u52a1\uff1afinish()");
            activity.finish();
        }
    }
}
