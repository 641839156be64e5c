/*
 * Passes the popup button id it was built with to onPackageSelected, so the activity learns which
 * package button was tapped.
 */
package net.ot24.et.zhongletong.ui.recharge;

import android.view.View;

class EntryAmountClickListener implements View.OnClickListener {
    final SimpleChargeEntryActivity activity;
    final int viewId;

    EntryAmountClickListener(SimpleChargeEntryActivity chargeentryactivity, int i) {
        super();
        activity = chargeentryactivity;
        viewId = i;
    }

    @Override
    public void onClick(View view) {
        activity.onPackageSelected(viewId);
    }
}
