/*
 * Handles a checkbox click for one contact. It reports to the adapter's checkListener the opposite
 * of whether the contact is currently in selectedContacts.
 */
package net.ot24.et.sqtlib.ui.calllog;

import android.view.View;

import net.ot24.et.contact.ChatItem;

class ContactCheckListener implements View.OnClickListener {
    ContactCheckListener(ContactListAdapter adapter, ChatItem contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    public void onClick(View v) {
        // selectedContacts is not changed here, so the next bind shows the old state unless the
        // listener updates that list.
        adapter.checkListener.onCheckedChanged(contact, !adapter.selectedContacts.contains(contact));
    }

    final ContactListAdapter adapter;
    final ChatItem contact;
}
