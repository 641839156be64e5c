/*
 * Close button handler for ChargeNewSelectActivity; a click finishes the activity with no
 * confirmation step.
 */
package net.ot24.et.zhongletong.ui.recharge;

import android.view.View;

class SelectCloseClickListener implements View.OnClickListener{
    final ChargeNewSelectActivity activity;
    SelectCloseClickListener(ChargeNewSelectActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
