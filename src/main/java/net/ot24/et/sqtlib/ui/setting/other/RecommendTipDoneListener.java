/*
 * Click handler that finishes RecommedTipActivity; its action matches RecommendTipCloseListener.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.view.View;

class RecommendTipDoneListener implements View.OnClickListener {

    final RecommedTipActivity activity;

    RecommendTipDoneListener(RecommedTipActivity recommedTipActivity) {
        activity = recommedTipActivity; 
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
