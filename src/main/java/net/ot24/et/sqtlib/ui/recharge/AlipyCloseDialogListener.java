/*
 * Dialog button listener that finishes the activity held by the given ChargeTaskCallback, so
 * clicking the button closes that screen.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.content.DialogInterface;

class AlipyCloseDialogListener implements DialogInterface.OnClickListener {
	final ChargeTaskCallback callback;

	AlipyCloseDialogListener(ChargeTaskCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		callback.activity.finish();
	}
}
