/*
 * Dialog button listener that AlipyOrderCallback builds for its error dialog; it keeps that
 * callback, and its onClick runs no code.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.content.DialogInterface;

class AlipyErrorDialogListener implements DialogInterface.OnClickListener {
	final AlipyOrderCallback callback;

	AlipyErrorDialogListener(AlipyOrderCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
