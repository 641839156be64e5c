/*
 * Passed to the family number error dialog as its button listener; clicking does nothing beyond
 * what the dialog itself does.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.content.DialogInterface;

class FamilyNumberErrorDismissListener implements DialogInterface.OnClickListener {
    final FamilyNumberResultListener parent;

    FamilyNumberErrorDismissListener(FamilyNumberResultListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Empty handler
    }
}
