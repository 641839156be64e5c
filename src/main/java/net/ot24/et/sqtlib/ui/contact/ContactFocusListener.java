/*
 * Switches the header between title and search layouts as the search field gains or loses focus.
 */
package net.ot24.et.sqtlib.ui.contact;

import android.view.View;

import net.ot24.et.sqtlib.R;

class ContactFocusListener implements View.OnFocusChangeListener {

    final ContactActivity activity;

    ContactFocusListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.searchEdit.setHint("");
            activity.findViewById(R.id.contact_title_layout).setVisibility(View.GONE);
            activity.searchButton.setVisibility(View.VISIBLE);
            // Only gaining focus sets the mode. Losing focus leaves it for ContactTouchListener or
            // onQueryCleared to reset.
            activity.currentMode = 2;
        } else {
            activity.findViewById(R.id.contact_title_layout).setVisibility(View.VISIBLE);
            activity.searchButton.setVisibility(View.GONE);
            activity.hideKeyboard(v);
        }
    }
}
