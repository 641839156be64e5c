package net.ot24.et.call;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import net.ot24.et.utils.DeviceUtils;

/**
 * 监听电话状态，进行回调
 */
public class SimpleCallStateMonitor {
    private static SimpleCallStateMonitor instance = new SimpleCallStateMonitor();
    private SimpleCallStateReceiver receiver;
    SimpleCallStateCallback listener;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable timeoutTask = new SimpleCallStateMonitorTimeoutTask(this);
    volatile boolean inCall = false;
    private Context context = DeviceUtils.getContext().getApplicationContext();

    private SimpleCallStateMonitor() {
    }

    public static SimpleCallStateMonitor getInstance() {
        return instance;
    }

    public void start(SimpleCallStateCallback listener) {
        this.inCall = false;
        this.listener = listener;
        if (receiver == null) {
            receiver = new SimpleCallStateReceiver(this);
            context.registerReceiver(receiver, new IntentFilter("android.intent.action.PHONE_STATE"));
        }
        // 超时停止
        handler.removeCallbacks(timeoutTask);
        // Listening ends after 30000 ms unless a ring has started.
        handler.postDelayed(timeoutTask, 30000);
    }

    public void stop() {
        // While a call is ringing, stop() does nothing, so the receiver stays until IDLE.
        if (!inCall) {
            // 超时停止
            handler.removeCallbacks(timeoutTask);
            unregisterReceiver();
            inCall = false;
        }
    }

    /**
     * This removes the timeout and the receiver even during a call, unlike stop().
     */
    public void cancelTimeout() {
        // 超时停止
        handler.removeCallbacks(timeoutTask);
        unregisterReceiver();
    }

    final synchronized void unregisterReceiver() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    final void onPhoneStateChanged(Context context, Context context1) {
        TelephonyManager tm = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        switch (tm.getCallState()) {
            case TelephonyManager.CALL_STATE_IDLE: {
                if (listener != null) {
                    listener.onCallEnded();
                }
                inCall = false;
                unregisterReceiver();
                break;
            }
            case TelephonyManager.CALL_STATE_RINGING: {
                inCall = true;
                // 响铃，派发事件
                if (listener != null) {
                    listener.onRinging();
                }
                break;
            }
            // Unlike CallStateMonitor, OFFHOOK is ignored here, so listening continues until IDLE.
            case TelephonyManager.CALL_STATE_OFFHOOK: {
                break;
            }
        }
    }
}
