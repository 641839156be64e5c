/*
 * After contacts load, shows the list and clears the shared static useLocalData flag.
 */
package net.ot24.et.sqtlib.ui.contact;

import net.ot24.et.contact.ChatEvent;

class RecommedRefreshCallback implements ChatEvent {

    final ContactRecommedActivity activity;
    RecommedRefreshCallback(ContactRecommedActivity containerActivity){
        this.activity = containerActivity;
    }
    @Override
    public void onContactsLoaded() {
        activity.showContactList();
        ContactRecommedActivity.useLocalData = false;
    }

}
