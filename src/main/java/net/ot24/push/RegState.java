/*
 * Child of runState that connects the MQTT client, subscribes the profile's topics and then moves
 * to idleState. Entry resets the retry count and posts CMD_DAEMON at once. Each failed attempt
 * posts it again three seconds later, and losing the network or failing too often sends the
 * machine to offState. Ping and reconnect are ignored while registering, and network-connected
 * commands are deferred.
 */
package net.ot24.push;

import android.os.Message;
import android.text.format.DateUtils;

import net.ot24.util.FsmState;
import net.ot24.et.compression.NetworkUtils;

class RegState extends FsmState {
	final PushFsm fsm;

	RegState(PushFsm fsm) {
		super();
		this.fsm = fsm;
	}

	@Override
	public void enter() {
		fsm.logTransition("RegState", "enter");
		retryCount = 0;
		fsm.sendMessage(PushFsm.CMD_DAEMON);
	}

	@Override
	public void exit() {
		fsm.logTransition("RegState", "exit");
		retryCount = 0;
		fsm.removeMessages(PushFsm.CMD_DAEMON);
	}

	/**
	 * Failed attempts since entry; reset on both enter and exit.
	 */
	int retryCount = 0;

	@Override
	public boolean processMessage(Message message) {
		fsm.logTransition("RegState", "processMessage:" + message);
		boolean ret = true;
		switch (message.what) {
		case PushFsm.CMD_DAEMON:
			handleRegister(message);
			break;
		case PushFsm.CMD_NETWORK_CONNECTED:
			fsm.deferMessage(message);
			break;
		case PushFsm.CMD_NETWORK_DISCONNECTED:
			fsm.transitionTo(fsm.offState);
			break;
		case PushFsm.CMD_NETWORK_CHANGED:
			if (!NetworkUtils.isNetworkAvailable(fsm.context)) {
				fsm.transitionTo(fsm.offState);
			}
			break;
		case PushFsm.CMD_PING:
		case PushFsm.CMD_RECONNECT:
			// do nothing
			break;
		default:
			ret = false;
			fsm.logError("RegState", "Error! unhandled message" + message);
			break;
		}
		return ret;
	}

	void handleRegister(Message message) {
		if (!NetworkUtils.isNetworkAvailable(fsm.context)) {
			fsm.transitionTo(fsm.offState);
			return;
		}
		// 注册失败次数超过3次，转入离线状态
		if (retryCount > 3) {
			fsm.transitionTo(fsm.offState);
			return;
		}

		// Keep-alive in seconds: 900 by default, or 180 or 300 on networks that NetworkUtils
		// reports as short or medium keep-alive.
		int keepAliveS = 900;
		if (NetworkUtils.isShortKeepAliveNetwork(fsm.context)) {
			keepAliveS = 180;
		} else if (NetworkUtils.isMediumKeepAliveNetwork(fsm.context)) {
			keepAliveS = 300;
		}
		fsm.logTransition("RegState", "keepAlive:" + keepAliveS);

		try {

			fsm.pahoClient.connect(fsm.config.getUser(),
					fsm.config.getPassword(), keepAliveS, 0);
			// Subscribe runs only after connect succeeded; an exception from either one counts as
			// one failed attempt.
			fsm.pahoClient.subscribe(fsm.config.createTopics());

			fsm.config.refreshTopics();
			fsm.transitionTo(fsm.idleState);

		} catch (Exception e) {
			fsm.logError("RegState", e.toString());
			++retryCount;
			//重试
			fsm.sendMessageDelayed(PushFsm.CMD_DAEMON, 3 * DateUtils.SECOND_IN_MILLIS);
		}
	}

}
