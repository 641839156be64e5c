/*
 * Wraps the native "ot24_sofia" SIP library behind a Java object that holds one native context
 * handle. create stores the handle the native side returns, and run polls events on it. The
 * registration, call and INFO methods pass that handle down and turn a negative native result into
 * a SofiaException. Native code reports events through callback, which logs them and forwards them
 * to the Listener given at construction. destroy releases the handle and zeroes it, so calling
 * destroy again does nothing.
 */
package net.ot24.sip;

import net.ot24.et.utils.Preconditions;
import net.ot24.et.utils.StringUtils;
import net.ot24.et.log.LogChannel;
import net.ot24.et.log.LogWriter;

public class SofiaJni {

	/* call states */
	public static final int nua_callstate_init = 0;
	public static final int nua_callstate_authenticating = 1;
	public static final int nua_callstate_calling = 2;
	public static final int nua_callstate_proceeding = 3;
	public static final int nua_callstate_completing = 4;
	public static final int nua_callstate_received = 5;
	public static final int nua_callstate_early = 6;
	public static final int nua_callstate_completed = 7;
	public static final int nua_callstate_ready = 8;
	public static final int nua_callstate_terminating = 9;
	public static final int nua_callstate_terminated = 10;

	/* sofia response events */
	public static final int nua_r_set_params = 23;
	public static final int nua_r_register = 29;
	public static final int nua_r_invite = 31;
	
	/* sofia events */
	public static final int nua_i_invite = 1;
	public static final int nua_i_active = 5;
	public static final int nua_i_terminated = 6;
	public static final int nua_i_state = 7;
	public static final int nua_i_options = 10;

	// 事件回调接口
	public interface Listener {
		/**
		 * Receives the raw event code (one of the nua_r_* or nua_i_* values above), the status and
		 * the data string for each native callback.
		 */
		public void onEvent(int event, int status, String data);
	}// end interface Listener

	// member variables
	Listener mListener = null;
	/**
	 * Zero means no native context: run refuses it, destroy returns early on it, and the other
	 * wrappers pass it to native code as is.
	 */
	long mSofiaCtx = 0;

	// 加载库
	static {
		try {
			// Runs once when the class is initialized, before any native method below can be
			// called.
			System.loadLibrary("ot24_sofia");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	// 创建对象
	public SofiaJni(Listener listener) {
		Preconditions.checkArgument(listener != null, "listener == null");
		mListener = listener;
	}

	/**
	 * A negative handle counts as failure and leaves mSofiaCtx unchanged. Zero is accepted and
	 * stored, which run will then refuse.
	 */
	public void create(boolean loopback, String proxyUri) throws SofiaException {
		Preconditions.checkArgument(!StringUtils.isEmpty(proxyUri),
				"proxyUri is empty.");

		long ctx = this.createNative(loopback, proxyUri);
		if (ctx < 0) {
			throw new SofiaException("createNative:" + ctx);
		}

		mSofiaCtx = ctx;
	}

	// 轮询事件
	public void run() throws SofiaException {
		// Guards against running the event loop before create has stored a handle.
		Preconditions.checkArgument(mSofiaCtx != 0, "do not call run before create.");
		int ret = this.runNative(mSofiaCtx);
		if (ret < 0) {
			throw new SofiaException("runNative:" + ret);
		}
	}

	// 释放资源
	public void destroy() throws SofiaException {
		if (mSofiaCtx == 0) {
			return;
		}
		int ret = this.destroyNative(mSofiaCtx);
		// The handle is cleared before the result is checked, so even a failed native destroy
		// leaves the object in the uncreated state.
		mSofiaCtx = 0;
		if (ret < 0) {
			throw new SofiaException("destroyNative:" + ret);
		}
	}

	public void registar(String address, int port, String user, String password, int expires)
			throws SofiaException {
		int ret = this.regsitarNative(mSofiaCtx, address, port, user, password, expires);
		if (ret < 0) {
			throw new SofiaException("regsiterNative:" + ret);
		}
	}

	/**
	 * The native result is ignored, so unregister never throws.
	 */
	public void unregister() {
		this.unregisterNative(mSofiaCtx);
	}

	// 接听电话
	public void answer(String sdp) throws SofiaException {
		int ret = this.answerNative(mSofiaCtx, sdp);
		if (ret < 0) {
			throw new SofiaException("answerNative:" + ret);
		}
	}

	// 挂断电话
	public void hangup() throws SofiaException {
		int ret = this.hangupNative(mSofiaCtx);
		if (ret < 0) {
			throw new SofiaException("hangupNative:" + ret);
		}
	}

	// 取消呼叫
	public void cancel() throws SofiaException {
		int ret = this.cancelNative(mSofiaCtx);
		if (ret < 0) {
			throw new SofiaException("cancelNative:" + ret);
		}
	}

	// 拒绝电话
	public void decline() throws SofiaException {
		int ret = this.declineNative(mSofiaCtx);
		if (ret < 0) {
			throw new SofiaException("declineNative:" + ret);
		}
	}

	// 发送dtmf, 格式为:
	// "Signal=<key>\r\nDuration=160\r\n"
	public void sendDTMF(String key) {
		try {
			// Example: key "5" gives the INFO body "Signal=5\r\nDuration=160\r\n". Failures are
			// printed and swallowed, so callers of sendDTMF never see them.
			info(String.format("Signal=%s\r\nDuration=%d\r\n", key, 160));
		} catch (SofiaException e) {
			e.printStackTrace();
		}
	}

	// 发送INFO命令
	public void info(String content) throws SofiaException {
		int ret = this.infoNative(mSofiaCtx, content);
		if (ret < 0) {
			throw new SofiaException("infoNative:" + ret);
		}
	}

	// 发送Invite信令
	public void invite(String phone, String sdp, String callerId)
			throws SofiaException {
		int ret = this.inviteNative(mSofiaCtx, phone, sdp, callerId);
		if (ret < 0) {
			throw new SofiaException("inviteNative:" + ret);
		}
	}

	// JNI调用接口
	public int callback(int event, int status, String sdp) {
		// Called from native code. RunState supplies a RunStateListener here, which re-posts the
		// event and status to the state machine as message 300. The return value is always 0.
		LogWriter.log(LogChannel.Sip, 
				"SofiaJni.callback()\nevent:" + event + "\nstatus:" + status
				+ "\ndata:" + sdp);

		mListener.onEvent(event, status, sdp);

		return 0;
	}

	// JNI方法
	native long createNative(boolean loopback, String proxyUri);

	/**
	 * Every native method except createNative takes the handle that create stored. A negative
	 * return is what the wrappers above turn into SofiaException.
	 */
	native int runNative(long ctx);

	native int destroyNative(long ctx);

	native int regsitarNative(long ctx, String host, int port, String user, String password, int expires);

	native int unregisterNative(long ctx);

	native int answerNative(long ctx, String sdp);

	native int hangupNative(long ctx);

	native int cancelNative(long ctx);

	native int declineNative(long ctx);

	native int infoNative(long ctx, String content);

	native int inviteNative(long ctx, String phone, String sdp, String callerId);

}// end class SofiaJni
