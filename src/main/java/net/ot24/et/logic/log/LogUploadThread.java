/*
 * Upload worker: it reads stored Log rows for one group, or for all groups when the group is -1,
 * and groups them by group number. It passes each group's list to LogManager.uploadLogs; jumpGroup
 * rows are further split by their one-time string, so each distinct value gets its own upload.
 * When it finishes, it clears the manager's uploadThread so that a new upload can start.
 */
package net.ot24.et.logic.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.entity.Log;
import net.ot24.et.policy.LogGroup;

class LogUploadThread extends Thread {

	final int group;
	final boolean immediate;
	final LogManager manager;

	LogUploadThread(LogManager manager, int group, boolean immediate) {
		super();
		this.group = group;
		this.immediate = immediate;
		this.manager = manager;
	}

	@Override
	public void run() {
		Map<Integer, List<Log>> group2UploadLogs = new HashMap<Integer, List<Log>>();
		if (group == -1) {
			// logs come sorted by group; split them into one list per group
			List<Log> logs = null;
			// -2 marks that no row has been seen yet, so the first row always opens a new list.
			int currentGroup = -2;

			for (Log item : EtSdkManager.messageHandler.findAllByWhere(Log.class,
					"", "logGroup")) {
				// This works only because the query orders by logGroup; if rows of one group were
				// not contiguous, a later run would overwrite the earlier list in the map.
				if (currentGroup != item.getGroup()) {
					if (currentGroup != -2 && logs != null) {
						group2UploadLogs.put(currentGroup, logs);
					}
					logs = new ArrayList<Log>();
				}

				logs.add(item);

				currentGroup = item.getGroup();
			}
			// Stores the last run, which the loop itself never saves.
			if (currentGroup != -2 && logs != null) {
				group2UploadLogs.put(currentGroup, logs);
			}
		} else {
			List<Log> logs = null;
			logs = EtSdkManager.messageHandler.findAllByWhere(Log.class, "logGroup="
					+ group);
			// Empty or missing results add no entry, so uploadLogs never receives an empty list
			// from this path.
			if (logs != null && logs.size() > 0) {
				group2UploadLogs.put(group, logs);
			}
		}

		for (Entry<Integer, List<Log>> groupLogs : group2UploadLogs.entrySet()) {
			List<Log> logs = groupLogs.getValue();
			int g = groupLogs.getKey();
			if (g == LogGroup.jumpGroup.ordinal()) {
				Map<String, List<Log>> onetimelogs = new HashMap<String, List<Log>>();
				for (Log l : logs) {
					String onetime = l.getOneTimeStr();
					List<Log> o = onetimelogs.get(onetime);
					if (o == null) {
						o = new ArrayList<Log>();
						onetimelogs.put(onetime, o);
					}
					o.add(l);
				}

				for (Entry<String, List<Log>> onetimeLogs : onetimelogs
						.entrySet()) {
					manager.uploadLogs(immediate, g, onetimeLogs.getValue());
				}
			} else {
				manager.uploadLogs(immediate, g, logs);
			}
		}

		// Cleared only after every batch has been handed to uploadLogs.
		manager.uploadThread = null;
	}
}
