package net.ot24.et.sqtlib.ui;

import net.ot24.et.ui.dialog.ConfirmCallback;

class ConfirmProceedListener implements ConfirmCallback {
    final WelcomeClickListener listener;

    ConfirmProceedListener(WelcomeClickListener welcomeClickListener) {
        this.listener = welcomeClickListener;
    }

    @Override
    public void onConfirm() {
        WelcomeActivity.dialogState = 1;
        listener.activity.enterMain();
    }
}
