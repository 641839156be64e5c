/*
 * Dialog button listener that stops the call service reached through the SipCallEventListener it
 * holds, ignoring which button fired.
 */
package net.ot24.et.logic.call.service;

import android.content.DialogInterface;

class StopCallClickListener implements DialogInterface.OnClickListener {
	StopCallClickListener(SipCallEventListener outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		outer.service.stopService();
	}

	private final SipCallEventListener outer;
}
