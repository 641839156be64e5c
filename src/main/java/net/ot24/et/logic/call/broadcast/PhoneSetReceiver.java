/*
 * Handles media-button broadcasts. A hook-button press answers the current call when CallManager
 * holds a service that reports canAnswer. Other recognised keys, and the hook button's key-up,
 * only add their names to a log line. A broadcast with another action, or without a key event, is
 * logged and otherwise ignored.
 */
package net.ot24.et.logic.call.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import net.ot24.et.logic.call.manager.CallManager;
import net.ot24.et.logic.call.service.CallBaseService;

public class PhoneSetReceiver extends BroadcastReceiver {
    private static String TAG = "PhoneSetReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A broadcast without EXTRA_KEY_EVENT gives a null event; it is only logged.
        KeyEvent event = (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

        Log.i(TAG, "Action ---->" + action + "  KeyEvent----->" + event);

        // Both checks are needed: other actions are skipped, and a missing key event would fail at
        // getKeyCode.
        if (Intent.ACTION_MEDIA_BUTTON.equals(action) && event != null) {
            int keycode = event.getKeyCode();
            int keyAction = event.getAction();
            StringBuilder sb = new StringBuilder();
            if (KeyEvent.KEYCODE_MEDIA_NEXT == keycode) {
                sb.append("KEYCODE_MEDIA_NEXT");
            }
            if (KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE == keycode) {
                sb.append("KEYCODE_MEDIA_PLAY_PAUSE");
            }
            // Only ACTION_DOWN answers, so a press that sends both a down and an up event answers
            // once. canAnswer decides whether the current service accepts an answer at this
            // moment.
            if (KeyEvent.KEYCODE_HEADSETHOOK == keycode && keyAction == KeyEvent.ACTION_DOWN) {
                //勾机按钮按下
                CallBaseService service = CallManager.getCurrentService();
                if (service != null)
                    if (service.canAnswer()) {
                        service.onCallAnswered();
                    }
                sb.append("KEYCODE_HEADSETHOOK");
            }
            if (KeyEvent.KEYCODE_HEADSETHOOK == keycode && keyAction == KeyEvent.ACTION_UP) {
                //勾机按钮抬起
                sb.append("KEYCODE_HEADSETHOOK");
            }

            if (KeyEvent.KEYCODE_MEDIA_PREVIOUS == keycode)
                sb.append("KEYCODE_MEDIA_PREVIOUS");
            if (KeyEvent.KEYCODE_MEDIA_STOP == keycode)
                sb.append("KEYCODE_MEDIA_STOP");

            // The hook button logs the same name on down and on up, so only the action value tells
            // the two events apart.
            Log.i(TAG, "模拟事件 = " + sb.toString() + ", action = " + keyAction);

        }

    }
}
