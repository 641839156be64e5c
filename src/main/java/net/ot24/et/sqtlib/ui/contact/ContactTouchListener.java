/*
 * Hides the keyboard on every touch of the list and ends an empty search.
 */
package net.ot24.et.sqtlib.ui.contact;

import android.view.MotionEvent;
import android.view.View;

class ContactTouchListener implements View.OnTouchListener {

    final ContactActivity activity;

    ContactTouchListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideKeyboard(v);
        if (activity.searchEdit.getText().length() == 0) {

            // Mode 2 with an empty query drops back to 0. Mode 1, the friend list, is kept.
            if (activity.currentMode == 0 || activity.currentMode == 2) {
                activity.currentMode = 0;
            }

            activity.searchEdit.clearFocus();
            // The event is consumed only if the field still holds focus after clearFocus.
            // Otherwise false lets the list handle the touch.
            if (activity.searchEdit.isFocused()) {
                return true;
            }
        }
        return false;
    }
}
