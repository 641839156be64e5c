/*
 * Watches connectivity for the state machine. On entry it records the current network type and
 * registers NetworkChangeReceiver for connectivity broadcasts, and on exit it unregisters it. Each
 * broadcast is reduced to one message posted back to the machine: 303 when the active network type
 * differs from the last one seen, otherwise 302 or 301 depending on availability. It also routes
 * 100 to sleepState or runState, depending on availability, and 101 to initialState.
 */
package net.ot24.voip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;

import net.ot24.et.compression.NetworkUtils;

class DefaultState extends net.ot24.util.State {

  final VoipFsm  stateMachine;
  /**
   * Because getNetworkType returns 0 both when no network is active and for a network of type 0, a
   * change between those two compares equal and is reported as 302 or 301 instead of 303.
   */
  int            lastNetworkType = 0;
  BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);

  DefaultState(VoipFsm s) {
    stateMachine = s;
  }

  void onNetworkChanged(Intent intent) {
    int type = getNetworkType();
    // Example: a switch from Wi-Fi to mobile changes the type and sends only 303, with no 302 or
    // 301, so receiving states recheck availability themselves on 303.
    if (lastNetworkType!=type) {
      stateMachine.log("net type change");
      lastNetworkType = type;
      stateMachine.sendMessage(303);
    }
    else {
      if(NetworkUtils.isNetworkAvailable(stateMachine.context)) {
        stateMachine.log("net online");
        stateMachine.sendMessage(302);
      }
      else {
        stateMachine.log("net offline");
        stateMachine.sendMessage(301);
      }
    }
  }

  int getNetworkType(){
    ConnectivityManager cm=(ConnectivityManager)stateMachine.context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo ni=cm.getActiveNetworkInfo();
    int type=0;
    if(ni!=null) {
      type=ni.getType();
    }
    return type;
  }

  @Override
  public void enter() {
    stateMachine.log("DefaultState", "enter");
    // The type is recorded before registering so that the first broadcast is compared against the
    // network present at entry.
    lastNetworkType = getNetworkType();
    IntentFilter filter = new IntentFilter();
    filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
    stateMachine.context.registerReceiver(this.networkReceiver, filter);
  }

  @Override
  public void exit() {
    stateMachine.log("DefaultState", "exit");
    // This must pair with the registration in enter, because unregistering a receiver that is not
    // registered throws IllegalArgumentException.
    stateMachine.context.unregisterReceiver(this.networkReceiver);
  }

  @Override
  public boolean processMessage(Message msg) {
    stateMachine.log("DefaultState", "processMessage:" + msg);
    switch (msg.what) {
    case 100:
      if (!NetworkUtils.isNetworkAvailable(stateMachine.context)) {
        stateMachine.transitionTo(stateMachine.sleepState);
      } else {
        stateMachine.transitionTo(stateMachine.runState);
      }
      break;
    case 101:
      stateMachine.transitionTo(stateMachine.initialState);
      break;
    case 102:
    case 104:
    case 103:
    case 105:
      // ignore this kind message
      break;

    default:
      stateMachine.logError("DefaultState", "Error! unhandled message" + msg);
      return false;
    }
    return true;
  }
}
