/*
 * Sticky service that owns the push state machine. Each start intent is routed by its start_from
 * extra. A client start stores any new profile and starts or reconnects the machine. A ping start
 * wakes or creates the machine unless push was stopped. A stop start cancels the alarm, records
 * the stop and ends the service. The stop flag lives in default shared preferences so a stop
 * survives restarts, and only a client start clears it. The profile is loaded at creation; the
 * machine is created lazily on first use.
 */
package net.ot24.push;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;

public class PushService extends Service {

	boolean stopFlag = false;
	PushProfile profile = null;

	void loadStopFlag() {
		stopFlag = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
				"_push_stop_flag", false);
	}

	boolean isStopped() {
		return stopFlag;
	}

	void markStopped() {
		// Writes only on a change. commit is synchronous, so the flag is stored before stopSelf
		// runs.
		if (!stopFlag) {
			stopFlag = true;
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this)
					.edit();
			editor.putBoolean("_push_stop_flag", stopFlag);
			editor.commit();
		}

	}

	void clearStopped() {
		if (stopFlag) {
			stopFlag = false;
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this)
					.edit();
			editor.putBoolean("_push_stop_flag", stopFlag);
			editor.commit();
		}
	}

	PushFsm fsm = null;

	void initFsm() {
		// 从preferences中加载以前连接信息
		profile = new PushProfile();
		profile.loadFromPreferences(this);

	}

	@Override
	public void onCreate() {
		super.onCreate();
		logMessage("onCreate");

		loadStopFlag();
		initFsm();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		logMessage("onStartCommand");

		onStart(intent, startId);
		// A sticky restart can deliver a null intent, which handleIntent treats as a system start.
		return Service.START_STICKY;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		handleIntent(intent);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		logMessage("onDestroy");
		if (fsm != null) {
			// destroy only posts CMD_DESTROY; the machine's exit path is what ends the process.
			fsm.destroy();
			fsm = null;
		}
		super.onDestroy();
	}

	static void logMessage(String message) {
		Logger.info("PushService", message);
	}

	void handleIntent(Intent intent) {
		if (intent == null) {
			handleSystemStart();
			return;
		}

		// Example: start_from 2 goes to ping handling, 3 to stop and 1 to client start. A missing
		// extra or any other value counts as a system start.
		switch (intent.getIntExtra("start_from", 0)) {

		case 2:
			handlePingStart();
			break;

		case 3:
			handleStopStart();
			break;

		case 1:
			handleClientStart(intent);

			break;

		default:
			handleSystemStart();
			break;
		}

	}

	void handleClientStart(Intent intent) {
		logMessage("onClientStart");
		clearStopped();

		PushProfile newConfig = null;
		if (intent.getExtras() != null) {
			newConfig = (PushProfile) intent.getExtras().getSerializable(
					"profile");
		}

		boolean needReconnect = false;
		// profile was loaded in onCreate, so it is not null here. A missing or unchanged profile
		// keeps the current one.
		if (newConfig != null && profile.isDifferentFrom(newConfig)) {
			profile = newConfig;
			profile.saveToPreferences(this);
			needReconnect = true;
		}

		if (ensureFsm()) {
			needReconnect = true;
		}

		// A new machine or a changed profile needs a full start and a fresh repeating alarm;
		// otherwise a reconnect command is enough.
		if (needReconnect) {
			fsm.start(profile);
			PushSupervisor.sendRepeatCommand(this);
		} else {
			fsm.reconnect();
		}
	}

	// 如果需要重新创建fsm，则返回true
	boolean ensureFsm() {
		// Returns true only when this call had to create the machine.
		boolean result = false;
		if (fsm == null) {
			result = true;
			fsm = new PushFsm(this);
		}

		return result;
	}

	void handlePingStart() {
		logMessage("onPingStart");
		if (isStopped()) {
			return;
		}

		// A new machine has no config yet, so it must be started with the stored profile rather
		// than pinged.
		if (ensureFsm()) {
			fsm.start(profile);
		} else {
			fsm.ping();
		}
	}

	void handleSystemStart() {
		logMessage("onSystemStart");
		handlePingStart();
	}

	void handleStopStart() {
		logMessage("onStopStart");
		PushSupervisor.sendCancelCommand(this);
		markStopped();
		stopSelf();
	}
}
