/*
 * Passes its task id to the adapter's TaskActionListener.onIdAction when a status "1" row's button
 * is tapped.
 */
package net.ot24.et.sqtlib.ui.calllog;

import android.view.View;

class TaskYesButtonClickListener implements View.OnClickListener {

	final GiftTaskAdapter adapter;
	final String taskId;
	TaskYesButtonClickListener(final GiftTaskAdapter adapter, final String taskId) {
		this.adapter = adapter;
		this.taskId = taskId;
	}
	
	@Override
	public void onClick(View v) {
		adapter.listener.onIdAction(taskId);		
	}

}
