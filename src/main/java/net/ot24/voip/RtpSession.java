/*
 * Handles the RTP side of one call. prepare closes any old socket, bindLocalPort opens one on a
 * free port and reports its number, start spawns a thread that waits for one packet, and release
 * closes the socket. The receiving thread and the callers share socket and listener, so the thread
 * reads both into locals first.
 */
package net.ot24.voip;

import android.content.Context;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;

/**
 * The call's RTP endpoint: a local UDP port for the SDP, watched for the far end's media; the
 * first packet is reported to the listener. Audio coding and playback are not part of it.
 */
class RtpSession implements Runnable {

	DatagramSocket socket;
	RtpListener listener;

	/** 为新的呼叫做准备: 关闭上一次留下的端口。 */
	void prepare() {
		release();
	}

	/** 绑定本地端口 (已绑定时沿用), 返回端口号, 失败时返回 -1。 */
	int bindLocalPort(Context context) {
		try {
			if (socket == null) {
				// new DatagramSocket() binds to a free local port that the system picks.
				socket = new DatagramSocket();
			}
			// While a socket is bound, calling again returns the same port.
			return socket.getLocalPort();
		} catch (SocketException e) {
			LogUtil.log("RtpSession", "bind:" + e);
			return -1;
		}
	}

	/** 开始接收媒体, 成功返回 0; 未绑定端口时返回 -1。 */
	int start(RtpListener listener) {
		if (socket == null) {
			return -1;
		}
		this.listener = listener;
		// Each start launches a new thread; it ends after the first packet or when release closes
		// the socket.
		new Thread(this, "rtp").start();
		return 0;
	}

	@Override
	public void run() {
		DatagramSocket s = socket;
		if (s == null) {
			return;
		}
		byte[] buf = new byte[1500];
		try {
			// receive blocks until one packet arrives; only that first one is reported, and then
			// the thread ends.
			s.receive(new DatagramPacket(buf, buf.length));
			RtpListener l = listener;
			if (l != null) {
				l.onEvent();
			}
		} catch (IOException e) {
			// closed by release
		}
	}

	/** 停止上报媒体事件。 */
	void stop() {
		// A thread already waiting keeps waiting on the socket; it just won't report.
		listener = null;
	}

	/** 关闭端口。 */
	void release() {
		listener = null;
		if (socket != null) {
			// Closing makes a receive in progress throw, which ends the waiting thread.
			socket.close();
			socket = null;
		}
	}
}
