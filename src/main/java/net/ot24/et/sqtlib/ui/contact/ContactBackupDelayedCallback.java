package net.ot24.et.sqtlib.ui.contact;

import net.ot24.et.sqtlib.ui.contact.sync.ContactSyncListener;

/**
 * Refreshes the contact screen once a sync finishes.
 */
class ContactBackupDelayedCallback implements ContactSyncListener {

    final ContactBackupClickListener holder;

    ContactBackupDelayedCallback(ContactBackupClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onSynced() {

        // The refresh runs 500 ms after sync completes, on the UI handler.
        holder.activity.uiHandler.postDelayed(new ContactBackupRefreshTask(this), 500L);
    }
}
