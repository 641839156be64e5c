/*
 * Runs the call-log query and groups the result by the adapter's current filterType. It then posts
 * a ShowCallLogsRunnable so the adapter's state is changed on the UI thread.
 */
package net.ot24.et.sqtlib.ui.calllog;

import java.util.HashMap;
import java.util.List;

import net.ot24.et.logic.entity.CallLogs;

// 加载通话记录执行体
class LoadCallLogsRunnable implements Runnable {


    LoadCallLogsRunnable(CallLogAdapter adapter) {

        this.adapter = adapter;
    }

    public void run() {

        HashMap map = adapter.queryCallLogs();
        final List<CallLogs> logs = adapter.groupCallLogs(map,
                adapter.filterType);
        adapter.activity.runOnUiThread(new ShowCallLogsRunnable(this,
                map, logs));

    }

    final CallLogAdapter adapter;
}
