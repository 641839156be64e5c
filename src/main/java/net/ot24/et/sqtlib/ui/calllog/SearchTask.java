/*
 * Body of one background search. It lowers the adapter's cancelled flag, blocks on
 * sdkCallback.getMessagesWith, then posts the results to the UI thread unless a newer search
 * cancelled it meanwhile.
 */
package net.ot24.et.sqtlib.ui.calllog;

import java.util.List;

import net.ot24.et.EtSdkManager;
import net.ot24.et.contact.ChatItem;

class SearchTask implements Runnable {
	final ContactSearchAdapter adapter;
	final String query;

	SearchTask(ContactSearchAdapter adapter, String query) {
		this.adapter = adapter;
		this.query = query;
	}

	@Override
	public void run() {
		adapter.cancelled = false;

		List<ChatItem> results = EtSdkManager.sdkCallback.getMessagesWith(query);

		if (!adapter.cancelled) {
			adapter.activity.runOnUiThread(new SearchResultUpdater(this, results));
			// Cleared here so the next startSearch need not join a finished thread.
			adapter.searchThread = null;
		}
	}
}
