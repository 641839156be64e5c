/*
 * Process-wide singleton that builds notifications with a common shape and posts them through
 * NotificationManager. build sets the call icon, title, text, time and a tap PendingIntent, plus
 * the channel on API 26 and later. The show methods then add flags or defaults and post under an
 * id. Call and icon notifications share the fixed ONGOING_ID and differ by tag, so a later one
 * with the same tag replaces the earlier one and cancel(tag) removes it. Push notifications get
 * increasing ids instead.
 */
package net.ot24.et.ui.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

/**
 * 通知栏: 普通通知 (如未接来电) 与通话中的常驻通知; 点击打开给出的 Intent。
 */
public class NotificationHelper {

	/**
	 * The channel is created in the constructor on API 26 and later, and build attaches every
	 * notification to it there.
	 */
	static final String CHANNEL_ID = "et_call";
	/** 常驻通知以 tag 区分, id 固定。 */
	static final int ONGOING_ID = 1;

	private static NotificationHelper instance;

	final Context context;
	final NotificationManager manager;

	private NotificationHelper(Context context) {
		// Holds the application context, so the singleton keeps no activity alive.
		this.context = context.getApplicationContext();
		manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= 26) {
			// The channel's visible name is the app's label.
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					context.getApplicationInfo().loadLabel(context.getPackageManager()),
					NotificationManager.IMPORTANCE_DEFAULT));
		}
	}

	/**
	 * The context matters only on the first call; later calls return the same instance whatever
	 * they pass.
	 */
	public static synchronized NotificationHelper getInstance(Context context) {
		if (instance == null) {
			instance = new NotificationHelper(context);
		}
		return instance;
	}

	Notification build(CharSequence title, CharSequence msg, Intent intent) {
		Notification.Builder builder = new Notification.Builder(context)
				.setSmallIcon(android.R.drawable.sym_action_call)
				.setContentTitle(title)
				.setContentText(msg)
				.setWhen(System.currentTimeMillis())
				.setContentIntent(PendingIntent.getActivity(context, 0, intent,
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		if (Build.VERSION.SDK_INT >= 26) {
			builder.setChannelId(CHANNEL_ID);
		}
		return builder.getNotification();
	}

	// 显示一条通知, 点击后打开 intent
	public void show(String title, String msg, boolean autoCancel, Intent intent, int id) {
		Notification notification = build(title, msg, intent);
		if (autoCancel) {
			// Auto-cancel removes the notification when it is tapped.
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
		}
		// Posting under an id already shown replaces that notification.
		manager.notify(id, notification);
	}

	// 显示常驻通知 (通话中)
	public void showOngoing(String tag, int titleRes, int msgRes, boolean ongoing, Intent intent) {
		Notification notification = build(context.getString(titleRes), context.getString(msgRes), intent);
		if (ongoing) {
			// These flags keep the notification from being swiped or cleared, so only cancel(tag)
			// removes it.
			notification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
		}
		manager.notify(tag, ONGOING_ID, notification);
	}

	/** Push messages each get their own id, so a new one doesn't replace the last. */
	private int nextPushId = 100;

	// 显示推送通知: 常驻或点击后消失, 可带声音和振动
	public void showNotification(String title, String msg, boolean ongoing, Intent intent,
			boolean autoCancel, boolean sound, boolean vibrate) {
		Notification notification = build(title, msg, intent);
		if (ongoing) {
			notification.flags |= Notification.FLAG_ONGOING_EVENT;
		}
		if (autoCancel) {
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
		}
		if (sound) {
			notification.defaults |= Notification.DEFAULT_SOUND;
		}
		if (vibrate) {
			notification.defaults |= Notification.DEFAULT_VIBRATE;
		}
		// Starts at 100 and counts up, so each push stays until dismissed. The counter lives only
		// in memory and restarts with the process.
		manager.notify(nextPushId++, notification);
	}

	// 显示带图标的推送通知 (图标为图片数据), 以 tag 区分
	public void showIconNotification(byte[] icon, String title, String msg, String tag, Intent intent) {
		Notification notification = build(title, msg, intent);
		// icon must hold encoded image data; decodeByteArray returns null for bytes it cannot
		// decode, leaving no large icon.
		notification.largeIcon = BitmapFactory.decodeByteArray(icon, 0, icon.length);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// Shares ONGOING_ID with showOngoing, so the same tag replaces a call notification.
		manager.notify(tag, ONGOING_ID, notification);
	}

	public void cancel(String tag) {
		manager.cancel(tag, ONGOING_ID);
	}

	// 清除遗留的常驻通知
	public void clearNotifications(String tag) {
		cancel(tag);
	}
}
