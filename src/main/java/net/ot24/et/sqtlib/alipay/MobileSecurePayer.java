/*
 * Runs one payment through the plugin service. pay() stores the order and callback in fields, then
 * binds the service; onServiceConnected sends MSG_PAY with the order in a Bundle and a reply
 * Messenger. The plugin's reply reaches ResultHandler on the main looper, and finish() unbinds and
 * forwards the result string to the caller's Handler as Message.obj with the caller's what. A send
 * failure goes through finish(null), so the caller then gets a null result.
 */
package net.ot24.et.sqtlib.alipay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/**
 * 调用安全支付服务进行支付<br>
 * 绑定支付插件的服务，把订单信息交给插件；插件返回的结果字符串
 * （memo={说明};result={订单结果}）作为 Message.obj 发给调用方的 Handler。
 */
public class MobileSecurePayer {

	/**
	 * 发给支付插件的消息：支付订单
	 */
	public static final int MSG_PAY = 1;

	/**
	 * 消息数据中订单信息和支付结果的键
	 */
	public static final String KEY_ORDER = "order", KEY_RESULT = "result";

	/**
	 * pay() overwrites these fields, so an instance carries one payment at a time.
	 */
	Context context;
	Handler callback;
	int what;
	String orderInfo;
	ServiceConnection connection;

	/**
	 * 开始支付，结果异步返回
	 * 
	 * @param orderInfo 订单信息
	 * @param callback 接收结果的Handler
	 * @param what 结果消息的what
	 * @param activity 发起支付的页面
	 * @return 支付服务可用并已开始支付返回true
	 */
	public boolean pay(String orderInfo, Handler callback, int what, Activity activity) {
		// The application context is used for both bindService and the later unbindService, which
		// must be called on the same context.
		this.context = activity.getApplicationContext();
		this.callback = callback;
		this.what = what;
		this.orderInfo = orderInfo;
		ComponentName service = MobileSecurePayHelper.findService(context);
		if (service == null) {
			// No plugin installed: returns false, and no result message will be sent.
			return false;
		}
		Intent intent = new Intent(MobileSecurePayHelper.PAY_ACTION);
		intent.setComponent(service);
		connection = new PayConnection();
		// When bindService returns false the connection never opens and the callback receives
		// nothing.
		return context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
	}

	/**
	 * 连接上支付服务后发送订单
	 */
	class PayConnection implements ServiceConnection {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			Message msg = Message.obtain(null, MSG_PAY);
			Bundle data = new Bundle();
			data.putString(KEY_ORDER, orderInfo);
			msg.setData(data);
			// Replies go to a Handler on the main looper, so the result is delivered on the main
			// thread whichever thread called pay().
			msg.replyTo = new Messenger(new ResultHandler());
			try {
				new Messenger(service).send(msg);
			} catch (RemoteException e) {
				finish(null);
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	}

	/**
	 * 接收支付服务返回的结果
	 */
	class ResultHandler extends Handler {

		ResultHandler() {
			super(Looper.getMainLooper());
		}

		@Override
		public void handleMessage(Message msg) {
			finish(msg.getData().getString(KEY_RESULT));
		}
	}

	/**
	 * 解除绑定，把结果交给调用方
	 */
	void finish(String result) {
		// Uses the same connection object passed to bindService.
		context.unbindService(connection);
		callback.sendMessage(callback.obtainMessage(what, result));
	}
}
