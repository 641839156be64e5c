/*
 * When contacts load, shows the list, binds its click listeners and clears fromLocalCache so the
 * quickbar follows scrolling again.
 */
package net.ot24.et.sqtlib.ui.contact;

import net.ot24.et.contact.ChatEvent;

class ContactRefreshListener implements ChatEvent {

    final ContactActivity activity;

    ContactRefreshListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContactsLoaded() {
        activity.showContactList();
        activity.bindClickListeners();
        ContactActivity.fromLocalCache = false;
    }
}
