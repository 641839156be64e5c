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
public class CallStateMonitor {

    private static CallStateMonitor instance = new CallStateMonitor();
    private CallStateMonitorReceiver receiver;
    CallStateCallback listener;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * After 30000 ms, this stops listening unless a ring has started.
     */
    private Runnable timeoutTask = new CallStateMonitorTimeoutTask(this);
    volatile boolean inCall = false;
    private Context context = DeviceUtils.getContext().getApplicationContext();

    private CallStateMonitor() {
    }

    public static CallStateMonitor getInstance() {
        return instance;
    }

    public void start(CallStateCallback listener) {
        // Resets inCall, so a timeout posted after this start is not blocked by an earlier call.
        this.inCall = false;
        this.listener = listener;
        // The receiver is registered only once. A later start just replaces the listener and
        // restarts the timer.
        if (receiver == null) {
            receiver = new CallStateMonitorReceiver(this);
            context.registerReceiver(receiver, new IntentFilter("android.intent.action.PHONE_STATE"));
        }
        // 超时停止
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, 30000);
    }

    public void stop() {
        // 超时停止
        handler.removeCallbacks(timeoutTask);
        // Unlike start, this does not reset inCall or clear the listener.
        unregisterReceiver();
    }

    final synchronized void unregisterReceiver() {
        if (receiver != null) {
            // The receiver is unregistered at most once. The reset to null lets start register it
            // again.
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Both Context parameters are ignored; the state is read through the stored application
     * context.
     */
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
            // OFFHOOK is reported as onCallEnded too, and listening stops as soon as the call is
            // picked up.
            case TelephonyManager.CALL_STATE_OFFHOOK: {
                // 摘机，派发事件
                if (listener != null) {
                    listener.onCallEnded();
                }
                inCall = false;
                unregisterReceiver();
                break;
            }
        }
    }

}
