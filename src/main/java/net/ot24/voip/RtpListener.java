/*
 * A single callback; RtpSession calls it on its receiving thread, not the main thread.
 */
package net.ot24.voip;

/**
 * Told by the call's RTP session when the far end's media starts to arrive.
 */
interface RtpListener {

	void onEvent();
}
