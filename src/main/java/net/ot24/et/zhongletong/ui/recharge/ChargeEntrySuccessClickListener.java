/*
 * Click handler for the charge-entry success dialog: any button finishes the
 * ChargeNewEntryActivity reached through the stored callback.
 */
package net.ot24.et.zhongletong.ui.recharge;

import android.content.DialogInterface;

class ChargeEntrySuccessClickListener implements DialogInterface.OnClickListener{
    final ChargeEntryCallback callback;

    ChargeEntrySuccessClickListener(ChargeEntryCallback cb){
        this.callback = cb;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.activity.finish();
    }
}
