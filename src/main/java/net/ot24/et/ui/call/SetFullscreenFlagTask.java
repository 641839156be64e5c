/*
 * Runnable posted 50 ms after the navigation bar is hidden; it adds the fullscreen flag to the
 * activity's window.
 */
package net.ot24.et.ui.call;

import android.view.WindowManager;

class SetFullscreenFlagTask implements Runnable {

	final CallBaseActivity activity;

	SetFullscreenFlagTask(CallBaseActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

}
