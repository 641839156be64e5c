/*
 * Broadcast receiver that keeps the push service running by means of alarms. A .push.boot
 * broadcast carries a cmd extra: 0 schedules a repeating alarm that starts now, 1 schedules it to
 * start one check interval later, and 2 or a missing extra cancels it. The alarm sends a
 * .push.start broadcast back to this receiver, which starts the service through PushLauncher.
 * After boot, a one-shot alarm delivers the cmd 0 broadcast 20 seconds later. On shutdown,
 * PushLauncher.setEnabled is called with false.
 */
package net.ot24.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class PushSupervisor extends BroadcastReceiver {

	public static void sendRepeatCommand(Context context) {
		Intent intent = new Intent();
		// Same action as sendCancelCommand; the two differ only in the cmd extra.
		intent.setAction(context.getPackageName() + ".push.boot");
		intent.putExtra("cmd", 1);
		context.sendBroadcast(intent);
	}

	public static void sendCancelCommand(Context context) {
		Intent intent = new Intent();
		intent.setAction(context.getPackageName() + ".push.boot");
		intent.putExtra("cmd", 2);
		context.sendBroadcast(intent);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		Logger.info("PushSupervisor", action);

		if ((context.getPackageName() + ".push.start").equals(action)) {
			PushLauncher.startService(context);
		} else if ((context.getPackageName() + ".push.boot").equals(action)) {
			// Defaults to 2, so a boot intent without cmd cancels the alarm.
			int cmd = intent.getIntExtra("cmd", 2);
			switch (cmd) {
			case 0: {
				scheduleRepeatingAlarm(context, intent, 0);
			}
				break;
			case 1: {
				// Example: the first alarm fires 1800000 ms (30 minutes) from now and repeats
				// every 30 minutes.
				scheduleRepeatingAlarm(context, intent,
						(PushFsm.CHECK_INTERVAL_MS));
			}
				break;
			case 2: {
				cancelAlarm(context, intent);
			}
				break;
			}
		} else if (Intent.ACTION_BOOT_COMPLETED.equals(action)
				|| "android.intent.action.QUICKBOOT_POWERON".equals(action)) {
			scheduleDelayedBoot(context);
		} else if (Intent.ACTION_SHUTDOWN.equals(action)) {
			PushLauncher.setEnabled(context, false);
		}
	}

	PendingIntent createStartPendingIntent(Context context) {
		// Every call builds the same target, action and request code 0, so the PendingIntent in
		// cancelAlarm matches the one that scheduleRepeatingAlarm set.
		Intent intent = new Intent(context, PushSupervisor.class);
		intent.setAction(context.getPackageName() + ".push.start");
		PendingIntent ret = PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		return ret;
	}

	void scheduleRepeatingAlarm(Context context, Intent intent, long triggerMs) {
		PendingIntent op = createStartPendingIntent(context);

		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP wakes the device when the alarm is due. A new setRepeating with an equal
		// PendingIntent replaces the earlier alarm.
		am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
				+ triggerMs, (PushFsm.CHECK_INTERVAL_MS), op);
	}

	void cancelAlarm(Context context, Intent intent) {
		PendingIntent op = createStartPendingIntent(context);
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		am.cancel(op);
	}

	void scheduleDelayedBoot(Context context) {
		Intent intent = new Intent();
		intent.setAction(context.getPackageName() + ".push.boot");
		intent.putExtra("cmd", 0);

		PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);

		// Deliver the boot command 20 seconds from now
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
				+ (20 * 1000), sender);
	}
}
