/*
 * Submit button listener for the simple charge entry screen. hasInputErrors must run first,
 * because it stores the field text that submitCharge sends.
 */
package net.ot24.et.zhongletong.ui.recharge;

import android.view.View;

/**
 * Submits only when hasInputErrors reports that neither field is empty.
 */
class EntrySubmitClickListener implements View.OnClickListener {
    final SimpleChargeEntryActivity activity;

    EntrySubmitClickListener(SimpleChargeEntryActivity chargeentryactivity) {
        super();
        activity = chargeentryactivity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.hasInputErrors()) {
            activity.submitCharge();
        }
    }
}
