package net.ot24.et.sqtlib.ui;

import android.os.Handler;
import android.os.Message;

class WelcomeHandler extends Handler {
    final WelcomeActivity activity;

    WelcomeHandler(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                activity.onWelcomeTimeout();
                break;
            default:
                super.handleMessage(message);
         }
    }
}
