/*
 * Connected state. On entry it becomes the MQTT listener and starts a ping loop that publishes the
 * token to PING_TOPIC every PING_INTERVAL_MS. Each arriving message is posted as a MessageTask to
 * the machine's handler. A lost connection becomes CMD_CONNECTION_LOST, which sends the machine to
 * runState. Exit cancels pending ping and lost-connection commands, reschedules the supervisor
 * alarm and detaches the listener.
 */
package net.ot24.push;

import android.os.Message;

import net.ot24.mqtt.PahoJni;
import net.ot24.util.FsmState;
import net.ot24.et.compression.NetworkUtils;

class IdleState extends FsmState implements PahoJni.Listener {

	final PushFsm fsm;

	IdleState(PushFsm fsm) {
		super();
		this.fsm = fsm;
	}

	@Override
	public void enter() {
		fsm.logTransition("IdleState", "enter");

		// fsm.idleState is this state. Setting it as listener replays any messages queued while no
		// listener was set.
		fsm.pahoClient.setListener(fsm.idleState);
		// The first ping goes out at once; each CMD_PING_DELAY then reschedules itself.
		fsm.sendMessage(PushFsm.CMD_PING_DELAY);
	}

	void sendPing() {
		try {
			fsm.logTransition("IdleState", "ping");

			// A publish failure is only logged and leaves the state unchanged.
			fsm.pahoClient.publish(PushFsm.PING_TOPIC, fsm.config.getToken(),
					0, 0);
		} catch (Exception e) {
			fsm.logError("IdleState", "ping fail:" + e.toString());
		}
	}

	@Override
	public void connectionLost(String cause) {
		fsm.logTransition("IdleState", "connectionLost:" + cause);

		// Only queues a command, so the transition happens when the machine processes the message
		// rather than inside the client callback.
		fsm.sendMessage(PushFsm.CMD_CONNECTION_LOST);
	}

	@Override
	public void messageArrived(String topic, byte[] message) {
		fsm.logTransition("IdleState", "messageArrived, topic:" + topic);
		// Posting moves dispatch off the client callback and onto the machine's handler.
		fsm.getHandler().post(new MessageTask(this, topic, message));
	}

	@Override
	public void deliveryComplete(int token) {
		fsm.logTransition("IdleState", "deliveryComplete");
	}

	@Override
	public void exit() {
		fsm.logTransition("IdleState", "exit");

		// Removing both keeps a queued ping or lost-connection command from reaching the state
		// that comes next.
		fsm.removeMessages(PushFsm.CMD_PING_DELAY);
		fsm.removeMessages(PushFsm.CMD_CONNECTION_LOST);

		PushSupervisor.sendRepeatCommand(fsm.context);
		fsm.pahoClient.setListener(null);
	}

	@Override
	public boolean processMessage(Message message) {
		fsm.logTransition("IdleState", "processMessage:" + message);
		boolean ret = true;
		switch (message.what) {
		case PushFsm.CMD_PING_DELAY: {
			sendPing();
			// Example: with PING_INTERVAL_MS at 600000, a ping goes out every 10 minutes while
			// this state holds.
			fsm.sendMessageDelayed(PushFsm.CMD_PING_DELAY,
					PushFsm.PING_INTERVAL_MS);
		}
			break;

		case PushFsm.CMD_NETWORK_CONNECTED:
			sendPing();
			break;
		case PushFsm.CMD_NETWORK_DISCONNECTED:
			fsm.transitionTo(fsm.offState);
			break;
		case PushFsm.CMD_NETWORK_CHANGED:
			if (!NetworkUtils.isNetworkAvailable(fsm.context)) {
				fsm.transitionTo(fsm.sleepState);
			} else {
				sendPing();
			}
			break;
		case PushFsm.CMD_CONNECTION_LOST:
			// Reacts to the command queued by connectionLost.
			fsm.transitionTo(fsm.runState);
			break;
		case PushFsm.CMD_PING:
		case PushFsm.CMD_RECONNECT:
			sendPing();
			break;
		default:
			ret = false;
			fsm.logError("IdleState", "Error! unhandled message" + message);
			break;
		}

		return ret;
	}
}
