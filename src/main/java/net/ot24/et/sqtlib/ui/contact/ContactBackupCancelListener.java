/*
 * Dialog cancel handler: cancelling the backup prompt makes the shared backup manager restore
 * contacts for the activity held by the owning click listener.
 */
package net.ot24.et.sqtlib.ui.contact;

import net.ot24.et.sqtlib.ui.contact.backup.ContactBackupManager;
import net.ot24.et.ui.dialog.CancelCallback;

class ContactBackupCancelListener implements CancelCallback {
	final ContactBackupClickListener owner;

	ContactBackupCancelListener(ContactBackupClickListener callback) {
		owner = callback;
	}

	@Override
	public void onCancel() {
		ContactBackupManager.getInstance().restoreContacts(owner.activity);
	}
}
