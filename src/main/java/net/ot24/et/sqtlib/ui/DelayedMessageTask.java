package net.ot24.et.sqtlib.ui;

import android.os.Message;

import java.util.TimerTask;

class DelayedMessageTask extends TimerTask {
    final int what;
    final WelcomeActivity activity;

    DelayedMessageTask(WelcomeActivity welcomeActivity, int messageId) {
        this.activity = welcomeActivity;
        this.what = messageId;
    }

    public void run() {
        Message message = new Message();
        message.what = what;
        activity.handler.sendMessage(message);
    }
}
