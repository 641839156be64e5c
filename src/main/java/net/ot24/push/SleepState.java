/*
 * Waiting state for when no usable network exists. Network, ping and reconnect commands move to
 * runState once the network is available. A disconnect is accepted and ignored, and anything else
 * is logged as unhandled.
 */
package net.ot24.push;

import android.os.Message;

import net.ot24.util.FsmState;
import net.ot24.et.compression.NetworkUtils;

class SleepState extends FsmState {
	final PushFsm fsm;

	SleepState(PushFsm fsm) {
		super();
		this.fsm = fsm;
	}

	@Override
	public void enter() {
		fsm.logTransition("SleepState", "enter");
	}

	@Override
	public void exit() {
		fsm.logTransition("SleepState", "exit");
	}

	@Override
	public boolean processMessage(Message message) {
		fsm.logTransition("SleepState", "processMessage:" + message);

		boolean ret = true;
		switch (message.what) {
		case PushFsm.CMD_NETWORK_CONNECTED:
		case PushFsm.CMD_NETWORK_CHANGED:
		case PushFsm.CMD_PING:
		case PushFsm.CMD_RECONNECT:
			// Without a network these cases fall through to the break below, so the machine stays
			// in this state.
			if (NetworkUtils.isNetworkAvailable(fsm.context)) {
				fsm.transitionTo(fsm.runState);
			}
		case PushFsm.CMD_NETWORK_DISCONNECTED:
			break;
		default:
			ret = false;
			fsm.logError("SleepState", "Error! unhandled message" + message);
			break;
		}

		return ret;
	}
}
