/*
 * Once a contact backup finishes, runs ContactSyncRunnable on the activity's uiHandler after a 500
 * ms delay instead of right away.
 */
package net.ot24.et.sqtlib.ui.contact;

import net.ot24.et.sqtlib.ui.contact.backup.BackupListener;

class ContactBackupDelayedCallback implements BackupListener {

    final ContactBackupClickListener holder;

    ContactBackupDelayedCallback(ContactBackupClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onFinished() {

        holder.activity.uiHandler.postDelayed(new ContactSyncRunnable(this), 500L);
    }
}
