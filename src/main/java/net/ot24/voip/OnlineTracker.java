/*
 * Keeps the SIP engine running while the online service needs it, through a VoipClient bound to
 * that service's context.
 */
package net.ot24.voip;

/**
 * 收到来电推送后让 SIP 引擎上线: 绑定 VoipService, 用保存的帐号启动并注册; stop 解除绑定。
 */
class OnlineTracker {

	final VoipClient client;

	OnlineTracker(OnlineService service) {
		client = new VoipClient(service);
	}

	void start() {
		client.bind();
		// start(null) right after bind: the connection isn't up yet, so VoipClient replays it once
		// connected.
		client.start(null);
	}

	void stop() {
		client.unbind();
	}
}
