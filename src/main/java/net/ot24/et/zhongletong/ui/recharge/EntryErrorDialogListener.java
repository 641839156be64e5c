/*
 * Button listener for the card-pay error dialog. Its onClick does nothing, so the entry fields
 * keep their text after an error.
 */
package net.ot24.et.zhongletong.ui.recharge;

import android.content.DialogInterface;

class EntryErrorDialogListener implements DialogInterface.OnClickListener {
    final EntryChargeCallback callback;

    EntryErrorDialogListener(EntryChargeCallback entrychargecallback) {
        super();
        callback = entrychargecallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
