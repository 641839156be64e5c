package net.ot24.et.sqtlib.ui;

import net.ot24.et.ui.dialog.ConfirmCallback;

class CancelProceedListener implements ConfirmCallback {
    final WelcomeActivity activity;

    CancelProceedListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public void onConfirm() {
        WelcomeActivity.dialogState = 1;
        activity.enterMain();
    }
}
