/*
 * Closes RecommendActivity when the cancel control is tapped.
 */
package net.ot24.et.sqtlib.ui.contact;

import android.view.View;

class RecommendCancelClickListener implements View.OnClickListener {

    final RecommendActivity activity;

    RecommendCancelClickListener(RecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
