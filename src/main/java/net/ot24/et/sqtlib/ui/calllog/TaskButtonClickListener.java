/*
 * Passes its row's list position to the adapter's TaskActionListener when a status "0" action
 * button is tapped.
 */
package net.ot24.et.sqtlib.ui.calllog;

import android.view.View;

class TaskButtonClickListener implements View.OnClickListener {
	
	final GiftTaskAdapter adapter;
	final int position;
	TaskButtonClickListener(GiftTaskAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onPositionAction(position);
	}

}
