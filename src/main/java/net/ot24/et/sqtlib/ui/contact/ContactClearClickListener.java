/*
 * Empties the search field when its clear button is tapped.
 */
package net.ot24.et.sqtlib.ui.contact;

import android.view.View;

class ContactClearClickListener implements View.OnClickListener {

    final ContactActivity activity;

    ContactClearClickListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchEdit.setText("");
    }
}
