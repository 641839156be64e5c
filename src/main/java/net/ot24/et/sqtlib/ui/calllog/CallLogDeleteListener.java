/*
 * Click listener that passes its stored call id to the owning adapter's confirmDeleteChildLog when
 * its view is tapped.
 */
package net.ot24.et.sqtlib.ui.calllog;

import android.view.View;

class CallLogDeleteListener implements View.OnClickListener {

	final CallLogAdapter owner;
	final long callId;
	
	CallLogDeleteListener(final CallLogAdapter owner, final long callId) {
		this.owner = owner;
		this.callId = callId;
	}
	
	@Override
	public void onClick(View view) {
		owner.confirmDeleteChildLog(callId);
	}

}
