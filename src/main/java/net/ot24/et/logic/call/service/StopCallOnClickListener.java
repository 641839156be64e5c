/*
 * Dialog button listener that stops the service it holds directly, for any button, since the which
 * argument is ignored.
 */
package net.ot24.et.logic.call.service;

import android.content.DialogInterface;

class StopCallOnClickListener implements DialogInterface.OnClickListener {
	StopCallOnClickListener(CallBaseService service) {
		this.service = service;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		service.stopService();
	}

	private final CallBaseService service;
}
