/*
 * Finishes the simple charge entry activity when the back button that bindCloseButton wires is
 * clicked.
 */
package net.ot24.et.zhongletong.ui.recharge;

import android.view.View;

class EntryCloseClickListener implements View.OnClickListener {
    final SimpleChargeEntryActivity activity;

    EntryCloseClickListener(SimpleChargeEntryActivity chargeentryactivity) {
        super();
        activity = chargeentryactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
