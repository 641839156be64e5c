/*
 * The search button restarts the search through activity.resetSearch().
 */
package net.ot24.et.sqtlib.ui.contact;

import android.view.View;

class ContactSearchClickListener implements View.OnClickListener {

    final ContactActivity activity;

    ContactSearchClickListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resetSearch();
    }
}
