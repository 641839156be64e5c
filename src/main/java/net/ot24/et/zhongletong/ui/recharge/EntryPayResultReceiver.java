/*
 * Receives the broadcast registered in handleBackPress. An alipaykey of 0 resets the dropdown text
 * to the first package title; any other value opens AlipyActivity and closes the entry screen.
 */
package net.ot24.et.zhongletong.ui.recharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.ot24.et.sqtlib.ui.recharge.AlipyActivity;
import net.ot24.et.zhongletong.R;

class EntryPayResultReceiver extends BroadcastReceiver {
    final SimpleChargeEntryActivity activity;

    EntryPayResultReceiver(SimpleChargeEntryActivity chargeentryactivity) {
        super();
        activity = chargeentryactivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing alipaykey reads as 0 from getInt, which takes the reset branch.
        int result = intent.getExtras().getInt("alipaykey");
        if (result == 0) {
            activity.spinnerText.setText(activity.getString(R.string.charge_type_fourPointfive));
        } else {
            Intent intent2 = new Intent(activity, AlipyActivity.class);
            activity.startActivity(intent2);
            activity.finish();
        }
    }
}
