/*
 * Child of runState, entered when registration gives up or the network drops. When the network
 * comes back it returns to regState to register again; ping and reconnect instead restart from
 * runState. A further disconnect is ignored.
 */
package net.ot24.push;

import android.os.Message;

import net.ot24.util.FsmState;
import net.ot24.et.compression.NetworkUtils;

class OffState extends FsmState {
	final PushFsm fsm;

	OffState(PushFsm fsm) {
		super();
		this.fsm = fsm;
	}

	@Override
	public void enter() {
		fsm.logTransition("OffState", "enter");
	}

	@Override
	public void exit() {
		fsm.logTransition("OffState", "exit");
	}

	@Override
	public boolean processMessage(Message message) {
		fsm.logTransition("OffState", "processMessage:" + message);
		boolean ret = true;
		switch (message.what) {
		case PushFsm.CMD_NETWORK_CONNECTED:
			// 网络已连接，重新注册。
			fsm.transitionTo(fsm.regState);
			break;
		case PushFsm.CMD_NETWORK_DISCONNECTED:
			// do nothing
			break;
		case PushFsm.CMD_NETWORK_CHANGED:
			if (NetworkUtils.isNetworkAvailable(fsm.context)) {
				// 网络变为连接状态时,退出离线状态,所以重新注册一次。
				fsm.transitionTo(fsm.regState);
			}
			break;
		case PushFsm.CMD_PING:
		case PushFsm.CMD_RECONNECT:
			// Ping and reconnect restart from runState instead of retrying registration directly.
			fsm.transitionTo(fsm.runState);
			break;
		default:
			ret = false;
			fsm.logError("OffState", "Error! unhandled message" + message);
			break;
		}

		return ret;
	}
}
