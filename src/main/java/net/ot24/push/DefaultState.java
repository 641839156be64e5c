/*
 * Root state of the push machine. While entered, it listens for connectivity broadcasts and turns
 * each one into one of three network commands. It answers start, ping and reconnect by choosing
 * the run or sleep state, and destroy by choosing the exit state. The last network type seen is
 * kept so that a broadcast can tell a switch of network from a plain connect or disconnect.
 */
package net.ot24.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;

import net.ot24.util.FsmState;
import net.ot24.et.compression.NetworkUtils;

class DefaultState extends FsmState {

	final PushFsm fsm;

	/**
	 * Type of the active network as last read; currentNetworkType gives 0 when no active network
	 * is found.
	 */
	int lastNetworkType = 0;
	BroadcastReceiver netReceiver = new NetworkReceiver(this);

	DefaultState(PushFsm fsm) {
		super();
		this.fsm = fsm;
	}

	/**
	 * Example: moving from a network of type 1 to none gives beginType 1 and lastNetworkType 0, so
	 * CMD_NETWORK_CHANGED is sent rather than CMD_NETWORK_DISCONNECTED. Only an unchanged type
	 * reaches the availability check.
	 */
	void onNetworkChanged(Intent intent) {
		int beginType = lastNetworkType;
		lastNetworkType = currentNetworkType();
		// network change
		if (beginType != lastNetworkType) {
			fsm.sendMessage(PushFsm.CMD_NETWORK_CHANGED);
		} else if (NetworkUtils.isNetworkAvailable(fsm.context)) {
			fsm.sendMessage(PushFsm.CMD_NETWORK_CONNECTED);
		} else {
			fsm.sendMessage(PushFsm.CMD_NETWORK_DISCONNECTED);
		}
	}

	int currentNetworkType() {
		ConnectivityManager cm = (ConnectivityManager) fsm.context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		return ni != null ? ni.getType() : 0;
	}

	@Override
	public void enter() {
		// The type is read before registering so the first broadcast compares against the current
		// network, not the field's starting 0.
		lastNetworkType = currentNetworkType();

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		fsm.context.registerReceiver(netReceiver, intentFilter);
	}

	@Override
	public void exit() {
		// Pairs with the registration in enter, so the receiver is registered only while this
		// state is active.
		fsm.context.unregisterReceiver(netReceiver);
	}

	@Override
	public boolean processMessage(Message message) {
		fsm.logTransition("DefaultState", "processMessage:" + message);
		boolean ret = true;
		switch (message.what) {
		case PushFsm.CMD_START:
		case PushFsm.CMD_PING:
		case PushFsm.CMD_RECONNECT:
			// Start, ping and reconnect all lead to runState when a network is up, and to
			// sleepState otherwise.
			if (NetworkUtils.isNetworkAvailable(fsm.context)) {
				fsm.transitionTo(fsm.runState);
			} else {
				fsm.transitionTo(fsm.sleepState);
			}
			break;
		case PushFsm.CMD_DESTROY:
			fsm.transitionTo(fsm.exitState);
			break;
		default:
			ret = false;
			fsm.logError("DefaultState", "Error! unhandled message" + message);
			break;
		}
		return ret;
	}
}
