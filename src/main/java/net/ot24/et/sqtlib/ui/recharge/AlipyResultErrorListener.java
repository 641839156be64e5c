/*
 * Dialog button listener attached to the payment-result dialog shown when the result string cannot
 * be parsed; it keeps the handler, and its onClick runs no code.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.content.DialogInterface;

class AlipyResultErrorListener implements DialogInterface.OnClickListener {
	final AlipyPayHandler handler;

	AlipyResultErrorListener(AlipyPayHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
