/*
 * Forwards a contact's checked state from the list adapter to the activity's selection.
 */
package net.ot24.et.sqtlib.ui.contact;

import net.ot24.et.contact.ChatItem;
import net.ot24.et.sqtlib.ui.calllog.OnContactCheckedListener;

class RecommedSelectionListener implements OnContactCheckedListener {

    final ContactRecommedActivity activity;
    RecommedSelectionListener(ContactRecommedActivity containerActivity){
        this.activity = containerActivity;
    }

    @Override
    public void onCheckedChanged(ChatItem contact, boolean selected) {
        activity.setSelected(contact, selected);
    }

}
