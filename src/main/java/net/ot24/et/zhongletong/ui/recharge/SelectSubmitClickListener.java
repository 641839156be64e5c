/*
 * Submit button handler: a click only triggers ChargeNewSelectActivity.requestBalance, and no
 * charge is started from here.
 */
package net.ot24.et.zhongletong.ui.recharge;

import android.view.View;

class SelectSubmitClickListener implements View.OnClickListener{
    final ChargeNewSelectActivity activity;
    SelectSubmitClickListener(ChargeNewSelectActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestBalance();
    }

}
