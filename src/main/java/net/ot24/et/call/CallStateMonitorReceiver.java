package net.ot24.et.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.ot24.et.SdkConfig;
import net.ot24.et.utils.ExceptionUtils;

/**
 * <code>CallStateMonitorReceiver</code>表示电话状态广播接收器
 */
class CallStateMonitorReceiver extends BroadcastReceiver {
	final CallStateMonitor owner;
	
	CallStateMonitorReceiver(CallStateMonitor owner) {
		super();
		this.owner = owner;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		// On channel "1000", exceptions are not caught and propagate; on every other channel they
		// are logged and dropped.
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
