/*
 * Reacts to call state changes by showing the floating call panel half a second after ringing
 * starts, and by hiding it when the call ends.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.os.Handler;
import android.os.Looper;

import net.ot24.et.call.SimpleCallStateCallback;
import net.ot24.et.logic.call.ui.FloatingPanel;

/**
 * Call UI 定时监听器 - 管理通话界面显示和隐藏
 */
class CallUiTimerListener implements SimpleCallStateCallback {
    final Call12306Activity activity;
    Handler handler;
    Runnable hideTask;

    CallUiTimerListener(Call12306Activity activity) {
        this.activity = activity;
        // The handler is bound to the main looper, so the panel is shown on the UI thread whatever
        // thread reports the ringing.
        this.handler = new Handler(Looper.getMainLooper());
        this.hideTask = new CallUiDelayedRunnable(this);
    }

    @Override
    public void onRinging() {
        // 延迟显示悬浮UI
        handler.postDelayed(hideTask, 500L);
    }

    @Override
    public void onCallEnded() {
        // 停止显示计时并隐藏悬浮窗
        handler.removeCallbacks(hideTask);
        FloatingPanel.hide();
    }
}
