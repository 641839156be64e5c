/*
 * Passes its task id to the adapter's TaskActionListener.onIdAction when a status "1" row itself
 * is tapped.
 */
package net.ot24.et.sqtlib.ui.calllog;

import android.view.View;

class TaskYesItemClickListener implements View.OnClickListener {
	
	final GiftTaskAdapter adapter;
	final String taskId;
	
	TaskYesItemClickListener(final GiftTaskAdapter adapter, final String taskId) {
		this.adapter = adapter;
		this.taskId = taskId;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onIdAction(taskId);
	}

}
