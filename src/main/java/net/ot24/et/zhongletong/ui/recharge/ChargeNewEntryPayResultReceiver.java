/*
 * Broadcast receiver for the entry activity. When the broadcast's alipaykey extra is nonzero, it
 * starts AlipyActivity and finishes the entry screen; zero does nothing.
 */
package net.ot24.et.zhongletong.ui.recharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.ot24.et.sqtlib.ui.recharge.AlipyActivity;

class ChargeNewEntryPayResultReceiver extends BroadcastReceiver {
	final ChargeNewEntryActivity activity;

	ChargeNewEntryPayResultReceiver(
			final ChargeNewEntryActivity chargenewentryactivity) {
		super();
		activity = chargenewentryactivity;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		// getInt returns 0 when the key is absent, so a broadcast without alipaykey is treated
		// like 0 and ignored.
		int i = intent.getExtras().getInt("alipaykey");
		if (i != 0) {
			Intent intent2 = new Intent(activity, AlipyActivity.class);
			activity.startActivity(intent2);
			activity.finish();
		}
	}
}
