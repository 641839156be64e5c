/*
 * Refreshes the contact screen once contacts finish loading, then clears the contactChanged flag
 * that ContactChangeObserver set.
 */
package net.ot24.et.sqtlib.ui.contact;

import net.ot24.et.contact.ChatEvent;
import net.ot24.et.utils.DebugLog;

class ContactLoadedListener implements ChatEvent {

    final ContactActivity activity;

    ContactLoadedListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContactsLoaded() {
        activity.refreshCurrentList();
        // Each adapter may still be null here, so each one is notified only if it exists.
        if (activity.contactAdapter != null) {
            activity.contactAdapter.notifyDataSetChanged();
        }
        if (activity.friendAdapter != null) {
            activity.friendAdapter.notifyDataSetChanged();
        }
        ContactActivity.contactChanged = false;
        DebugLog.logInfo("onContactLoaded  update contact ");
    }
}
