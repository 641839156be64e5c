/*
 * Forwards every broadcast it receives to DefaultState.onNetworkChanged, which turns it into a
 * network message for the state machine.
 */
package net.ot24.voip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NetworkChangeReceiver extends BroadcastReceiver {
  final DefaultState defaultState;

  NetworkChangeReceiver(DefaultState ds) {
    defaultState = ds;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    defaultState.onNetworkChanged(intent);
  }
}
