/*
 * Closes RecommendActivity when the close control is tapped.
 */
package net.ot24.et.sqtlib.ui.contact;

import android.view.View;

class RecommendCloseClickListener implements View.OnClickListener {

    final RecommendActivity activity;

    RecommendCloseClickListener(RecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
