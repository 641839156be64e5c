/*
 * Dialog button listener attached to the payment-result tip dialog that shows the parsed memo; it
 * keeps the handler, and its onClick runs no code.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.content.DialogInterface;

class AlipyResultTipListener implements DialogInterface.OnClickListener {
	final AlipyPayHandler handler;

	AlipyResultTipListener(AlipyPayHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
