/*
 * Stand-in for the payment plug-in (the phone's separately installed secure-pay service, a
 * billing service) that the app's net.ot24.et.sqtlib.alipay helpers bind to. It is a tiny
 * in-process service for tests under Robolectric: install() makes the helpers find it by its
 * action and hands them its Messenger. Every order is answered as not paid
 * ("memo={未支付};result={}": the memo is what the app shows); only a test's own call to
 * setPaid(true) makes it answer paid. It moves no money and talks to no one.
 */
package net.ot24.stubs.pay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public final class SecurePayPlugin {

	/** The action, message and keys the app's MobileSecurePayHelper/MobileSecurePayer use. */
	public static final String ACTION = "net.ot24.et.pay.PLUGIN";
	static final int MSG_PAY = 1;
	static final String KEY_ORDER = "order", KEY_RESULT = "result";

	static final ComponentName COMPONENT = new ComponentName("net.ot24.stubs.pay", "net.ot24.stubs.pay.SecurePayService");

	static boolean paid = false;

	/** The orders the plug-in was asked to pay, oldest first. */
	public static final List<String> orders = new ArrayList<String>();

	private SecurePayPlugin() {
	}

	/** Makes the plug-in "installed" for this test's application; it answers unpaid. */
	public static void install(Application app) {
		paid = false;
		orders.clear();
		ServiceInfo info = new ServiceInfo();
		info.packageName = COMPONENT.getPackageName();
		info.name = COMPONENT.getClassName();
		info.exported = true;
		shadowOf(app.getPackageManager()).addOrUpdateService(info);
		shadowOf(app.getPackageManager()).addIntentFilterForService(COMPONENT, new IntentFilter(ACTION));
		Intent bind = new Intent(ACTION).setComponent(COMPONENT);
		Messenger messenger = new Messenger(new PayHandler());
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, COMPONENT, messenger.getBinder());
	}

	/** Only a test calls this: later orders are answered as paid (true) or unpaid (false). */
	public static void setPaid(boolean value) {
		paid = value;
	}

	static class PayHandler extends Handler {
		PayHandler() {
			super(Looper.getMainLooper());
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what != MSG_PAY || msg.replyTo == null) {
				return;
			}
			String order = msg.getData().getString(KEY_ORDER);
			orders.add(order);
			String result = paid ? "memo={支付成功};result={" + order + "}" : "memo={未支付};result={}";
			Message reply = Message.obtain(null, MSG_PAY);
			Bundle data = new Bundle();
			data.putString(KEY_RESULT, result);
			reply.setData(data);
			try {
				msg.replyTo.send(reply);
			} catch (RemoteException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
