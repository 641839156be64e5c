/*
 * Closes ContactRecommedActivity when its close control is tapped.
 */
package net.ot24.et.sqtlib.ui.contact;

import android.view.View;

class ContactRecommendCloseListener implements View.OnClickListener {

    final ContactRecommedActivity activity;

    ContactRecommendCloseListener(ContactRecommedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
