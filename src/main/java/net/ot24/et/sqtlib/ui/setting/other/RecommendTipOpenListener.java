/*
 * Click handler that opens RecommendActivity over the tip screen. The tip screen is not finished,
 * so it stays in the back stack.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.content.Intent;
import android.view.View;

import net.ot24.et.sqtlib.ui.contact.RecommendActivity;

class RecommendTipOpenListener implements View.OnClickListener {

    final RecommedTipActivity activity;

    RecommendTipOpenListener(RecommedTipActivity recommedTipActivity) {
        activity = recommedTipActivity; 
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RecommendActivity.class);
        activity.startActivity(intent);
    }
}
