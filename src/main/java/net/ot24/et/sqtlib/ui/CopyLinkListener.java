package net.ot24.et.sqtlib.ui;

import net.ot24.et.ui.dialog.CancelCallback;
import net.ot24.et.utils.BrowserLauncher;

class CopyLinkListener implements CancelCallback {
    final WelcomeClickListener listener;

    CopyLinkListener(WelcomeClickListener welcomeClickListener) {
        this.listener = welcomeClickListener;
    }

    @Override
    public void onCancel() {
        BrowserLauncher.open(listener.activity.D, listener.activity.serverUrl);
    }
}
