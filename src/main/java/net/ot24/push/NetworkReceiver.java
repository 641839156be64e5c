/*
 * Broadcast receiver that forwards every intent to its DefaultState. DefaultState registers it for
 * connectivity changes only while that state is entered.
 */
package net.ot24.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NetworkReceiver extends BroadcastReceiver {

	final DefaultState owner;

	NetworkReceiver(DefaultState owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		owner.onNetworkChanged(intent);
	}

}
