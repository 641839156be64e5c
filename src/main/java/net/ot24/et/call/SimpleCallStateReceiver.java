package net.ot24.et.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.ot24.et.SdkConfig;
import net.ot24.et.utils.ExceptionUtils;

class SimpleCallStateReceiver extends BroadcastReceiver {
    final SimpleCallStateMonitor owner;

    SimpleCallStateReceiver(SimpleCallStateMonitor owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Channel "1000" lets exceptions propagate; other channels log and swallow them.
        if ("1000".equals(SdkConfig.channelId)) {
            owner.onPhoneStateChanged(context, context);
        } else {
            try {
                owner.onPhoneStateChanged(context, context);
            } catch (Exception e) {
                ExceptionUtils.logIgnoredException(e);
            }
        }
    }
}
