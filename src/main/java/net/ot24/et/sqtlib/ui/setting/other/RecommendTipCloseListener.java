/*
 * Click handler that finishes RecommedTipActivity, closing the tip screen the same way
 * RecommendTipDoneListener does.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.view.View;

class RecommendTipCloseListener implements View.OnClickListener {

    final RecommedTipActivity activity;

    RecommendTipCloseListener(RecommedTipActivity recommedTipActivity) {
        activity = recommedTipActivity; 
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
