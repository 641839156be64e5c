/*
 * Wraps a native MQTT client behind Java methods. init, connect, subscribe, publish, unsubscribe,
 * disconnect and close each call a native function and turn a non-zero return code into an
 * exception that carries the code. Events travel the other way through connectionLost,
 * messageArrived and deliveryComplete, which forward to the one Listener set by setListener.
 * Arriving messages go on a queue first and are drained only while a listener is set, so messages
 * that arrive with no listener wait for the next setListener. Every listener access holds mLock.
 */
package net.ot24.mqtt;

import java.util.concurrent.ConcurrentLinkedQueue;

import net.ot24.push.Logger;

public class PahoJni {

	public interface Listener {
		void deliveryComplete(int mqttToken);

		void connectionLost(String cause);

		void messageArrived(String topic, byte[] message);
	}

	static {
		// Runs once when the class initializes: the library is loaded, then loadNative must return
		// 0. The IllegalStateException thrown by load is caught and wrapped in a RuntimeException,
		// so the class fails to initialize.
		try {
			System.loadLibrary("ot24_paho");
			load();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static void load() {
		int r = loadNative(0);
		if (r != 0) {
			throw new IllegalStateException("PahoJni: loadNative return " + r);
		}
	}

	static class PushMessage {
		String topic;
		byte[] payload;

		public PushMessage(String topic, byte[] payload) {
			super();
			this.topic = topic;
			this.payload = payload;
		}
	}

	/**
	 * Holds messages received but not yet handed to a listener. Every add and poll shown here also
	 * holds mLock.
	 */
	ConcurrentLinkedQueue<PushMessage> mQueueMsg = new ConcurrentLinkedQueue<PahoJni.PushMessage>();

	final Object mLock = new Object();

	Listener mListener = null;

	/**
	 * Passing null stops forwarding. Setting a listener at once replays queued messages in arrival
	 * order, on the calling thread.
	 */
	public void setListener(Listener listener) {
		synchronized (mLock) {
			mListener = listener;
			notifyListener();
		}
	}

	/**
	 * Callers must hold mLock. Drains the queue until it is empty; the null check on poll covers a
	 * queue that empties between isEmpty and poll.
	 */
	void notifyListener() {
		if (mListener != null) {
			while (!mQueueMsg.isEmpty()) {
				PushMessage msg = mQueueMsg.poll();
				if (msg == null) {
					return;
				}

				mListener.messageArrived(msg.topic, msg.payload);
			}

		}
	}

	public void init(String serverURI, String clientId) throws Exception {
		int r = initNative(serverURI, clientId);
		if (r != 0) {
			throw new Exception("initNative fail:" + r);
		}

	}

	public void close() {
		closeNative();
	}

	public void connect(String username, String password, int keepalive,
			int linger) throws Exception {

		int r = connectNative(username, password, keepalive, linger);
		if (r != 0) {
			throw new Exception("connectNative fail:" + r);
		}
	}

	public void disconnect() throws Exception {
		int r = disconnectNative();
		if (r != 0) {
			throw new Exception("disconnectNative fail:" + r);
		}
	}

	public boolean isConnected() {
		return isConnectedNative() != 0;
	}

	public int connectionLost(String cause) {
		synchronized (mLock) {
			if (mListener != null) {
				mListener.connectionLost(cause);
			}
		}

		return 0;
	}

	/**
	 * Always queues before notifying, so messages that arrived while no listener was set are still
	 * delivered first and in order. Returns 0 in every case.
	 */
	public int messageArrived(String topicName, byte message[]) {
		Logger.info("PahoJni.messageArrived", topicName);
		synchronized (mLock) {
			mQueueMsg.add(new PushMessage(topicName, message));
			notifyListener();
		}

		return 0;
	}

	public int deliveryComplete(int token) {
		synchronized (mLock) {
			if (mListener != null) {
				mListener.deliveryComplete(token);
			}
		}

		return 0;

	}

	/**
	 * Subscribes each topic in order, with 1 as the second native argument. The first failure
	 * throws, leaving the earlier topics subscribed and the later ones not attempted.
	 */
	public void subscribe(String[] topics) throws Exception {

		for (String topic : topics) {

			int r = subscribeNative(topic, 1);
			if (r != 0) {
				throw new Exception("subscribeNative fail:" + r);
			}
		}
	}

	/**
	 * A null or empty array does nothing. Otherwise it stops at the first topic that fails.
	 */
	public void unsubscribe(String[] topics) throws Exception {
		if (topics == null || topics.length == 0) {
			return;
		}

		for (String topic : topics) {
			int r = unsubscribeNative(topic);
			if (r != 0) {
				throw new Exception("unsubscribeNative fail:" + r);
			}
		}

	}

	public void publish(String topicName, String message, int qos, int linger)
			throws Exception {

		int r = publishNative(topicName, message, qos, linger);
		if (r != 0) {
			throw new Exception("publishNative fail:" + r);
		}
	}

	native static int loadNative(int ptr);

	native int initNative(String url, String clientId);

	native void closeNative();

	native int connectNative(String userName, String password, int keepAlive,
			int linger);

	native int disconnectNative();

	native int isConnectedNative();

	native int subscribeNative(String topicFilter, int linger);

	native int unsubscribeNative(String topicFilter);

	native int publishNative(String topicFilter, String message, int qos,
			int linger);
}
