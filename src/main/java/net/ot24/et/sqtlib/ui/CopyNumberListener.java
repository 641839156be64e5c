package net.ot24.et.sqtlib.ui;

import net.ot24.et.ui.dialog.CancelCallback;
import net.ot24.et.utils.BrowserLauncher;

class CopyNumberListener implements CancelCallback {
    final WelcomeActivity activity;

    CopyNumberListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public void onCancel() {
        BrowserLauncher.open(activity.D, activity.serverUrl);
    }
}
