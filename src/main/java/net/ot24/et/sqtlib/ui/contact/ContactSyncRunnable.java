/*
 * Runnable that initializes the SDK callback with the application context, reached through the
 * owner's holder and its activity.
 */
package net.ot24.et.sqtlib.ui.contact;

import net.ot24.et.EtSdkManager;

class ContactSyncRunnable implements Runnable {
	final ContactBackupDelayedCallback owner;

	ContactSyncRunnable(ContactBackupDelayedCallback callback) {
		owner = callback;
	}

	@Override
	public void run() {
		EtSdkManager.sdkCallback.init(owner.holder.activity.appContext);
	}
}
