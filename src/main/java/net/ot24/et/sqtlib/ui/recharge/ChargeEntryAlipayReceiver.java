/*
 * Broadcast receiver that ChargeEntryActivity registers for its spinner action. An "alipaykey"
 * extra of 0, or no extra at all since 0 is the default, sets the spinner label to the mobile card
 * title. Any other value starts AlipyActivity and finishes the entry screen.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.ot24.et.sqtlib.R;

class ChargeEntryAlipayReceiver extends BroadcastReceiver {
    final ChargeEntryActivity activity;

    ChargeEntryAlipayReceiver(ChargeEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int alipay = intent.getIntExtra("alipaykey", 0);
        if (alipay == 0) {
            activity.spinnerText.setText(activity.getString(R.string.charge_mobile_card));
        } else {
            Intent alipay1Intent = new Intent(activity, AlipyActivity.class);
            activity.startActivity(alipay1Intent);
            activity.finish();
        }
    }
}
