/*
 * Closes CustomerActivity when its close control is tapped.
 */
package net.ot24.et.sqtlib.ui.contact;

import android.view.View;

class CustomerCloseListener implements View.OnClickListener {

    final CustomerActivity activity;

    CustomerCloseListener(CustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
