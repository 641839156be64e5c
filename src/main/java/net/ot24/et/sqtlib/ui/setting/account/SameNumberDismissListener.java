/*
 * Button listener for the dialog shown when the entered family number equals the user's own phone;
 * clicking it does nothing here.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.content.DialogInterface;

class SameNumberDismissListener implements DialogInterface.OnClickListener {
    final VipnumInputListener parent;

    SameNumberDismissListener(VipnumInputListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Empty handler
    }
}
