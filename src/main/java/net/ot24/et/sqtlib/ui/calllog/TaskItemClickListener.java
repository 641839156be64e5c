/*
 * Passes its row's list position to the adapter's TaskActionListener when a status "0" row itself
 * is tapped.
 */
package net.ot24.et.sqtlib.ui.calllog;

import android.view.View;

class TaskItemClickListener implements View.OnClickListener {

	final GiftTaskAdapter adapter;
	final int position;
	TaskItemClickListener(final GiftTaskAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		adapter.listener.onPositionAction(position);
	}

}
