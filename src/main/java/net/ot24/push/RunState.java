/*
 * Parent of the connected states, and it owns the MQTT client's lifetime. Entry drops to
 * sleepState when offline; otherwise it posts CMD_CONNECT. That command creates a new client,
 * initializes it with the host and token, and moves to regState. Exit tears the client down in the
 * order unsubscribe, disconnect, close. A failed step is logged and the next step is still tried,
 * and the field is cleared at the end.
 */
package net.ot24.push;

import android.os.Message;

import net.ot24.mqtt.PahoJni;
import net.ot24.util.FsmState;
import net.ot24.et.compression.NetworkUtils;

class RunState extends FsmState {
	final PushFsm fsm;

	RunState(PushFsm fsm) {
		super();
		this.fsm = fsm;
	}

	@Override
	public void enter() {
		fsm.logTransition("RunState", "enter");

		if (!NetworkUtils.isNetworkAvailable(fsm.context)) {
			fsm.transitionTo(fsm.sleepState);
		} else {
			// Posted rather than called directly, so the connect runs as a separate message after
			// entry finishes.
			fsm.sendMessage(fsm
					.obtainMessage(PushFsm.CMD_CONNECT));
		}
	}

	@Override
	public void exit() {
		fsm.logTransition("RunState", "exit");

		if (fsm.pahoClient != null) {
			try {
				// Each step has its own try, so one failure does not skip the rest of the cleanup.
				fsm.pahoClient.unsubscribe(fsm.config.getTopics());
			} catch (Exception e) {
				fsm.logError("RunState", e.toString());
			}

			try {
				fsm.pahoClient.disconnect();
			} catch (Exception e) {
				fsm.logError("RunState", e.toString());
			}

			try {
				fsm.pahoClient.close();
			} catch (Exception e) {
				fsm.logError("RunState", e.toString());
			}
		}

		// Cleared so no state keeps a closed client; handleConnect always creates a new one.
		fsm.pahoClient = null;
	}

	@Override
	public boolean processMessage(Message message) {
		fsm.logTransition("RunState", "processMessage:" + message);
		boolean ret = true;
		switch (message.what) {
		case PushFsm.CMD_CONNECT:
			handleConnect(message);
			break;
		case PushFsm.CMD_NETWORK_CONNECTED:
			fsm.deferMessage(message);
			break;
		case PushFsm.CMD_NETWORK_DISCONNECTED:
			fsm.transitionTo(fsm.sleepState);
			break;
		case PushFsm.CMD_NETWORK_CHANGED:
			if (!NetworkUtils.isNetworkAvailable(fsm.context)) {
				fsm.transitionTo(fsm.sleepState);
			}
			break;
		// Reconnect is ignored while a connection is being set up.
		case PushFsm.CMD_RECONNECT:
			// do nothing
			break;
		default:
			ret = false;
			fsm.logError("RunState", "Error! unhandled message" + message);
			break;
		}

		return ret;
	}

	void handleConnect(Message message) {
		try {
			fsm.pahoClient = new PahoJni();
			// The token is passed as the MQTT client id.
			fsm.pahoClient.init(fsm.config.getHost(), fsm.config.getToken());
			fsm.transitionTo(fsm.regState);
		} catch (Exception e) {
			fsm.logError("RunState", e.toString());
			// Any construction or init failure parks the machine in sleepState until a network,
			// ping or reconnect command finds the network up.
			fsm.transitionTo(fsm.sleepState);
		}
	}
}
