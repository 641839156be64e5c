/*
 * Dialog confirm handler: confirming starts a contact backup through the shared manager, using the
 * activity held by the owning click listener.
 */
package net.ot24.et.sqtlib.ui.contact;

import net.ot24.et.sqtlib.ui.contact.backup.ContactBackupManager;
import net.ot24.et.ui.dialog.ConfirmCallback;

class ContactBackupConfirmListener implements ConfirmCallback {
	final ContactBackupClickListener owner;

	ContactBackupConfirmListener(ContactBackupClickListener callback) {
		owner = callback;
	}

	@Override
	public void onConfirm() {
		ContactBackupManager.getInstance().startBackup(owner.activity);
	}
}
