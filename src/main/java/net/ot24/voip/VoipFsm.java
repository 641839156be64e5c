/*
 * Drives the SIP engine for VoipService as a state machine on its own thread. The public methods
 * only post numbered messages, except unregister, which calls the Sofia stack directly, so they
 * return at once and the states do the work. isRegistered and isBusy read the volatile current
 * state. Call progress leaves as broadcasts built by createIntent and limited to this app's
 * package. The fields hold what the states share: the profile, the Sofia stack, the RTP session,
 * the ringback player and the call audio.
 */
package net.ot24.voip;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import java.util.regex.Pattern;

import net.ot24.et.utils.StringUtils;
import net.ot24.sip.SofiaJni;
import net.ot24.util.Fsm;
import net.ot24.util.State;
import net.ot24.util.TonePlayer;

/**
 * VoipService 的状态机, 状态树:
 * Default ⊃ { Exit, Sleep, Run ⊃ { Reg, Offline, Idle, Invite, Ring, Calling, Hang } }。
 * Run 退出时销毁 Sofia 协议栈, 所以注册和通话的状态都在 Run 之下。
 * 消息: 100 启动, 101 停止, 102 呼叫 (obj InviteRequest), 103 接听, 104 挂断/拒接, 105 注册,
 * 106 DTMF (obj String); 200 创建协议栈, 201 注册, 202 来电号码, 203 发送 INVITE, 204 挂断延时到,
 * 205 停止等待音乐, 206 休眠检查; 300 协议栈事件 (arg1 事件, arg2 状态, obj 数据);
 * 301 断网, 302 联网, 303 网络类型变化。
 * 通话进展以广播 "<包名>.INVITE/.RESP/.ANSWER/.RING/.TERM/.AUDIO_EXCEPTION" 告诉呼叫服务。
 */
public class VoipFsm extends Fsm {

	/**
	 * Four dot-separated groups of one to three digits, as in a dotted IPv4 address.
	 */
	static final Pattern ipPattern = Pattern.compile("\\d{1,3}(\\.\\d{1,3}){3}");

	final Context context;
	/**
	 * start sets this on the caller's thread before queuing message 100, so the state that handles
	 * 100 sees it.
	 */
	VoipProfile profile = null;
	SofiaJni sofia = null;
	final RtpSession rtpSession = new RtpSession();
	final TonePlayer ringtone;
	final CallAudio callAudio;

	/**
	 * The root of the tree and the initial state, so the start() in the constructor enters only
	 * Default; every other state is reached by transitions the states make.
	 */
	final DefaultState defaultState = new DefaultState(this);
	/** Where stop() leaves the machine: resources released, every message dropped. */
	final ExitState initialState = new ExitState(this);
	final SleepState sleepState = new SleepState(this);
	final RunState runState = new RunState(this);
	final RegState regState = new RegState(this);
	final OfflineState offlineState = new OfflineState(this);
	final IdleState idleState = new IdleState(this);
	final InviteState inviteState = new InviteState(this);
	final RingState incomingState = new RingState(this);
	final CallingState connectedState = new CallingState(this);
	final HangState hangState = new HangState(this);

	VoipFsm(VoipService service) {
		super("VoipFsm");
		context = service.getApplicationContext();
		ringtone = new TonePlayer(context);
		// Both are made before any state can run, because the states use them on the machine's
		// thread.
		callAudio = new CallAudio(context);

		addState(defaultState);
		addState(initialState, defaultState);
		addState(sleepState, defaultState);
		addState(runState, defaultState);
		// Every call and registration state is under Run, so leaving Run for Sleep or Exit first
		// exits whichever of them is active.
		addState(regState, runState);
		addState(offlineState, runState);
		addState(idleState, runState);
		addState(inviteState, runState);
		addState(incomingState, runState);
		addState(connectedState, runState);
		addState(hangState, runState);
		setInitialState(defaultState);

		// Init goes to the front of the queue, so Default is entered before any message from
		// start(profile).
		start();
	}

	public void start(VoipProfile profile) {
		logInfo("start:" + profile);
		this.profile = profile;
		sendMessage(100);
	}

	/** Leaves every state (the stack is destroyed) and ends the machine's thread. */
	public void stop() {
		logInfo("stop");
		// Order matters here: 101 reaches the states before the quit command, which is queued
		// after it.
		sendMessage(101);
		quit();
	}

	public void register() {
		sendMessage(105);
	}

	public void unregister() {
		// Runs on the caller's thread. The local copy keeps a reset of sofia on the machine's
		// thread from nulling it between the check and the call.
		SofiaJni s = sofia;
		if (s != null) {
			s.unregister();
		}
	}

	public boolean isRegistered() {
		// Idle or any busy state counts as registered; Reg, Offline, Sleep and Exit don't.
		return getCurrentState() == idleState || isBusy();
	}

	public boolean isBusy() {
		State s = getCurrentState();
		// The states of a call in progress: outgoing invite, ringing incoming call, connected, and
		// hanging up.
		return s == inviteState || s == incomingState || s == connectedState || s == hangState;
	}

	public void answer() {
		sendMessage(103);
	}

	public void deny() {
		// Rejecting and hanging up share message 104; the current state decides what it does.
		sendMessage(104);
	}

	public void hangup() {
		sendMessage(104);
	}

	public void sendDtmf(String key) {
		// The key travels as the message's obj string.
		sendMessage(obtainMessage(106, key));
	}

	public void invite(InviteRequest request) {
		sendMessage(obtainMessage(102, request));
	}

	// 通话进展, 通知呼叫服务 (CallBroadcastListener)

	/** The switch's answer header ("200|feename=..;rate=.."). */
	void onInviteResponse(String resp) {
		Intent intent = createIntent(".RESP");
		intent.putExtra("resp", resp);
		context.sendBroadcast(intent);
	}

	/** Our leg is through to the switch; the far end is being called. */
	void onCallProceeding() {
		context.sendBroadcast(createIntent(".ANSWER"));
	}

	/** The far end answered. */
	void onCallConnected() {
		context.sendBroadcast(createIntent(".RING"));
	}

	/** An incoming call, from num. */
	void setRemoteNumber(String num) {
		Intent intent = createIntent(".INVITE");
		intent.putExtra("from", num);
		context.sendBroadcast(intent);
	}

	void onMediaStartFailed() {
		context.sendBroadcast(createIntent(".AUDIO_EXCEPTION"));
	}

	void onHangupDone() {
		context.sendBroadcast(createIntent(".TERM"));
	}

	Intent createIntent(String action) {
		// The action is the package name plus the suffix, so package a.b gives "a.b.RESP".
		// setPackage limits delivery to receivers in this app.
		Intent intent = new Intent(context.getPackageName() + action);
		intent.setPackage(context.getPackageName());
		return intent;
	}

	/** A call-state event counts as established once it carries the far end's SDP. */
	boolean isCallEstablished(Message msg) {
		// A null or empty obj means no SDP has arrived yet; the cast expects obj to be a String.
		return !StringUtils.isEmpty((String) msg.obj);
	}

	/** A call-state change of an incoming call while it rings; only logged. */
	void handleCallEvent(Message msg) {
		logInfo("call state:" + msg.arg2);
	}

	void releaseResources() {
		// Stops the hold music and closes the RTP port, which also ends a thread still waiting for
		// media.
		callAudio.stopHoldMusic();
		rtpSession.release();
	}

	@Override
	protected void unhandledMessage(Message msg) {
		// Logged as an error on the Sip channel; the message is otherwise dropped.
		logError("unhandled message:" + msg);
	}

	// 日志

	void log(String msg) {
		// log and logInfo write the same line under the same tag.
		LogUtil.log("VoipFsm", msg);
	}

	void log(String tag, String msg) {
		LogUtil.log(tag, msg);
	}

	void logInfo(String msg) {
		LogUtil.log("VoipFsm", msg);
	}

	void logInfo(String tag, String msg) {
		LogUtil.log(tag, msg);
	}

	void logError(String msg) {
		// The "error:" prefix marks errors among the other lines in the Sip channel.
		LogUtil.log("VoipFsm", "error:" + msg);
	}

	void logError(String tag, String msg) {
		LogUtil.log(tag, "error:" + msg);
	}

	void logException(Exception e) {
		LogUtil.log("VoipFsm", "exception:" + e);
	}
}
