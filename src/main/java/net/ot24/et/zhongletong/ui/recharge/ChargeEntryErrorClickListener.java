/*
 * Click handler for the charge-entry error dialog; it stores the callback but takes no action for
 * any button.
 */
package net.ot24.et.zhongletong.ui.recharge;

import android.content.DialogInterface;

class ChargeEntryErrorClickListener implements DialogInterface.OnClickListener{
    final ChargeEntryCallback callback;

    ChargeEntryErrorClickListener(ChargeEntryCallback cb){
        this.callback = cb;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
