/*
 * Runnable that IdleState posts for each arrived message. It hands the topic and payload to
 * PushHandler.dispatch and logs any exception so that none leaves the handler thread.
 */
package net.ot24.push;

class MessageTask implements Runnable {
	final String topic;
	final byte[] payload;
	final IdleState state;

	MessageTask(IdleState state, String topic, byte[] payload) {
		this.state = state;
		this.topic = topic;
		this.payload = payload;
	}

	@Override
	public void run() {
		try {
			PushHandler.dispatch(state.fsm.context, topic, payload);
		} catch (Exception e) {
			state.fsm.logError("IdleState", "PushHandler:" + e);
		}
	}
}
