/*
 * No-op button handler for the registration error dialog that RegisterManuResultCallback shows for
 * every code other than 201.
 */
package net.ot24.et.zhongletong.ui.login;

import android.content.DialogInterface;

class RegisterDismissListener implements DialogInterface.OnClickListener {

    final RegisterManuResultCallback callback;

    RegisterDismissListener(RegisterManuResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Do nothing ;
    }
}
