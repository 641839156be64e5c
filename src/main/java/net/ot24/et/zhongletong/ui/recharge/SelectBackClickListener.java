/*
 * Back button handler for ChargeNewSelectActivity; a click finishes the activity, the same action
 * SelectCloseClickListener takes.
 */
package net.ot24.et.zhongletong.ui.recharge;

import android.view.View;

class SelectBackClickListener implements View.OnClickListener{
    final ChargeNewSelectActivity activity;
    SelectBackClickListener(ChargeNewSelectActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
