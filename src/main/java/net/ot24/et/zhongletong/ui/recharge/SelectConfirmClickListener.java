/*
 * Confirm button handler: a click calls ChargeNewSelectActivity.requestBalance, the same call
 * SelectSubmitClickListener makes.
 */
package net.ot24.et.zhongletong.ui.recharge;

import android.view.View;

class SelectConfirmClickListener implements View.OnClickListener{
    final ChargeNewSelectActivity activity;
    SelectConfirmClickListener(ChargeNewSelectActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestBalance();
    }

}
