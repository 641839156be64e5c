/*
 * Bound to the manual registration activity but reads nothing from it. The click body is empty, so
 * no state or navigation changes when the button is pressed.
 */
package net.ot24.et.zhongletong.ui.login;

import android.content.DialogInterface;

/**
 * 点击取消 什么都不做~
 */
class RegisterCancelDialogListener implements DialogInterface.OnClickListener {

    final SimpleRegisterManuActivity activity;

    RegisterCancelDialogListener(SimpleRegisterManuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
