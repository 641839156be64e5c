/*
 * Runs on the UI thread to install the loaded map and grouped logs into the adapter and refresh
 * the list. It then tells DialActivity to refresh for the same filterType used by the load.
 */
package net.ot24.et.sqtlib.ui.calllog;

import java.util.HashMap;
import java.util.List;

import net.ot24.et.sqtlib.ui.call.DialActivity;

// 显示通话记录执行体
class ShowCallLogsRunnable implements Runnable {

    ShowCallLogsRunnable(LoadCallLogsRunnable loader, HashMap map, List list) {
        this.loader = loader;
        this.map = map;
        this.logs = list;

    }

    public void run() {
        loader.adapter.callLogsByNumber = map;
        // Runs after the new map is in place and before callLogs is replaced and the list is
        // notified.
        loader.adapter.computeWeeklyStats();
        loader.adapter.callLogs = logs;
        loader.adapter.notifyDataSetChanged();
        ((DialActivity) loader.adapter.activity)
                .refreshCallLogs(loader.adapter.filterType);

    }

    final List logs;
    final LoadCallLogsRunnable loader;
    final HashMap map;
}
