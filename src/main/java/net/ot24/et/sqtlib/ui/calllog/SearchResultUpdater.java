/*
 * Runs on the UI thread with one search's results. It publishes them to the static searchResults,
 * has the adapter show them and notifies the callback. It also fires onQueryCleared when the field
 * was emptied meanwhile.
 */
package net.ot24.et.sqtlib.ui.calllog;

import java.util.List;

class SearchResultUpdater implements Runnable {
	final SearchTask task;
	final List results;

	SearchResultUpdater(SearchTask task, List results) {
		this.task = task;
		this.results = results;
	}

	@Override
	public void run() {
	    ContactSearchAdapter.searchResults = results;
		task.adapter.onSearchComplete(task.query);
		if (null != task.adapter.callback) {
			task.adapter.callback.onResultsChanged();
		}
		// 当搜索输入长度==0时
		if (task.adapter.searchInput.getText().length() < 1) {
			// 清空列表
			if (task.adapter.callback != null){
				task.adapter.callback.onQueryCleared();
			}
		}
	}
}
