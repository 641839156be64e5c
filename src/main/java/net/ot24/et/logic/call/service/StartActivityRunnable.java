package net.ot24.et.logic.call.service;

import android.content.Intent;
import android.util.Log;

import net.ot24.et.EtSdkManager;

/**
 * Opens the call screen again through the service that owns this call flow.
 */
class StartActivityRunnable implements Runnable {
	StartActivityRunnable(ListenCheckCallback outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		Intent intent = EtSdkManager.upgradeListener.createLaunchIntent();
		outer.outer.service.startActivity(intent);
		Log.i("see", "有没有");
	}

	private final ListenCheckCallback outer;
}
