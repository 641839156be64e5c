/*
 * Dialog button handler for login errors other than 301 and 302; its click body is empty, so
 * pressing the button runs no extra step.
 */
package net.ot24.et.sqtlib.ui;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final LoginResultListener loginListener;

    DismissClickListener(LoginResultListener loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
