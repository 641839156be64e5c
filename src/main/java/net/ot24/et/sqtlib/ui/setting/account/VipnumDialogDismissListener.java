/*
 * Dialog button listener holding the VIP number activity; its click handler is empty, so pressing
 * the button triggers nothing here.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.content.DialogInterface;

class VipnumDialogDismissListener implements DialogInterface.OnClickListener {
    final VipnumActivity activity;

    VipnumDialogDismissListener(VipnumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Empty handler
    }
}
