/*
 * Dialog button listener, held with a SelectAlipayCallback, whose onClick does nothing when the
 * button is pressed.
 */
package net.ot24.et.zhongletong.ui.recharge;

import android.content.DialogInterface;

class ChargeNewDialogNoopListener implements DialogInterface.OnClickListener {
    final SelectAlipayCallback owner;

    ChargeNewDialogNoopListener(SelectAlipayCallback callback) {
        super();
        owner = callback;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
    }
}
