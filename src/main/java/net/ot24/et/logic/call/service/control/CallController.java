/*
 * Manages the two VoIP client connections used for calling: a long-lived one bound to the main
 * activity for background registration and push startup, and a per-call one bound to the call
 * service. Login or activity creation posts a CallStartTask on the shared handler, which binds
 * mainVoip and starts it with the user's SIP profile. bindCallService creates callVoip, and hangup
 * tears it down. Dialing either places a direct SIP call on callVoip or starts a server request
 * whose results come back through forwarder objects. Those forwarders read callStatusListener at
 * callback time. SIP responses, answer and loss events arrive through the public on* methods and
 * are relayed to that same listener.
 */
package net.ot24.et.logic.call.service.control;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

import net.ot24.et.utils.StringUtils;
import net.ot24.et.EtSdkManager;
import net.ot24.et.settings.CallSettings;
import net.ot24.et.log.LogChannel;
import net.ot24.et.log.LogWriter;
import net.ot24.et.logic.call.model.CallInfo2;
import net.ot24.et.logic.call.model.CallParams;
import net.ot24.et.logic.call.service.CallBaseService;
import net.ot24.et.logic.call.service.CallFlowListener;
import net.ot24.et.logic.call.service.SipCallListener;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.User;
import net.ot24.et.logic.request.CallPstnRequest;
import net.ot24.et.logic.request.CallSipRequest;
import net.ot24.et.logic.request.UserGetTask;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.DeviceUtils;
import net.ot24.et.utils.ResourceIds;
import net.ot24.push.PushLauncher;
import net.ot24.voip.VoipClient;

public class CallController extends BaseCallController
{
	/**
	 * Created on the constructing thread, so the CallStartTask and RegisterWaitTask runnables
	 * posted here run on that thread's looper.
	 */
	Handler handler = new Handler();
	Activity activity;
	/**
	 * Bound to the activity context by CallStartTask and kept across calls; setRegistered acts
	 * only on this client, and register uses it only when callVoip is null.
	 */
	VoipClient mainVoip;

	/**
	 * The pending register poll; RegisterWaitTask reposts whatever instance this field holds.
	 */
	RegisterWaitTask waitTask;

	private CallBaseService callService;
	/**
	 * Per-call client bound to the call service context, created in bindCallService and released
	 * in hangup, so answer, rejectOrHangup, sendDtmf and confirmAnswer check it for null first.
	 */
	VoipClient callVoip;

	CallSipRequest multiCallTask;
	CallPstnRequest singleCallTask;

	protected SipCallListener callStatusListener;
	UserGetTask dialogTask;

	/**
	 * Counts CallStartTask runs while waiting for an activity; it lives on the controller, so runs
	 * posted by onActivityCreate and onLoginSuccess share the same limit of 10.
	 */
	int retryCount = 0;

	/**
	 * Set by startPrimaryDial; onAnswer reads it to decide whether the answer must be confirmed
	 * locally.
	 */
	String callMode = "single";
	boolean answered = false;

	/**
	 * Becomes true once onSipResponse has reported an error, so a later onSipLost does not send
	 * the listener a second failure; startPrimaryDial clears it.
	 */
	boolean sipLost = false;

	@Override
	public void onActivityCreate(Activity act) {
		this.activity = act;
		LogWriter.log(LogChannel.Call, "mainActivityOnCreate");
		// 如果用户登录过了，则强制注册一下
		User u = User.getFromDB();
		// The uid must be non-blank after trimming and a SIP id must be present; otherwise no
		// registration is started.
		if (u != null && !u.getUid().trim().equals("") && !u.getUid().equals("")
				&& u.getSipid() != null) {
			CallParams startedCallProfile = new CallParams(u.getSipip(), u.getSipid(), u.getSippwd(),
					u.getPuship(), u.getPushid(), u.getPushpwd(), u.getPushtoken(), u.getPushtopic());
			// The activity is stored before posting, so the task finds it on its first run instead
			// of retrying.
			handler.post(new CallStartTask(this, startedCallProfile));
		}

	}

	@Override
	public void unbindVoip() {
		if (mainVoip != null) {
			LogWriter.log(LogChannel.Call, "maimVoip.unbind()");
			mainVoip.unbind();
			mainVoip = null;
		}
		// With the activity cleared, any CallStartTask still pending goes back to retrying and
		// openMainActivity does nothing.
		activity = null;
	}

	@Override
	public void onLoginSuccess(User u) {
		LogWriter.log(LogChannel.Call, "loginSuccess");
		CallParams callProfile = new CallParams(u.getSipip(), u.getSipid(), u.getSippwd(), u.getPuship(),
				u.getPushid(), u.getPushpwd(), u.getPushtoken(), u.getPushtopic());
		handler.post(new CallStartTask(this, callProfile));
	}

	@Override
	public void bindCallService(CallBaseService service) {
		this.callService = service;
		// A second bind while a call client exists keeps the old client and only logs an error.
		if (callVoip == null) {
			callVoip = new VoipClient(callService.getApplicationContext());
			LogWriter.log(LogChannel.Call, "callVoip.bind()");
			callVoip.bind();
		} else {
			DebugLog.logError("多次");
		}
	}

	/**
	 * Only tasks still running are cancelled and dropped; finished ones keep their reference until
	 * replaced.
	 */
	protected void cancelTasks() {
		if (singleCallTask != null && singleCallTask.isRunning()) {
			singleCallTask.cancel(true);
			singleCallTask = null;
		}
		if (multiCallTask != null && multiCallTask.isRunning()) {
			multiCallTask.cancel(true);
			multiCallTask = null;
		}
		if (dialogTask != null && dialogTask.isRunning()) {
			dialogTask.cancel(true);
			dialogTask = null;
		}
	}

	@Override
	public void hangup() {
		cancelTasks();
		// The listener is dropped here, so forwarder callbacks arriving after hangup are ignored,
		// since each checks callStatusListener for null.
		callService = null;
		callStatusListener = null;
		if (callVoip != null) {
			LogWriter.log(LogChannel.Call, "callVoip.hangup()&&unbind()");
			callVoip.hangup();
			callVoip.unbind();
			// Nulling lets the next bindCallService create and bind a fresh client.
			callVoip = null;
		} else {
			DebugLog.logError("木的callVoip");
		}
	}

	@Override
	public boolean register() {
		// Prefers the per-call client and falls back to the main client outside a call; the result
		// is true whichever branch ran.
		if (callVoip != null) {
			LogWriter.log(LogChannel.Call, "callVoip.register()");
			callVoip.register();
		} else if (mainVoip != null) {
			LogWriter.log(LogChannel.Call, "maimVoip.register()");
			mainVoip.register();
		} else {
			DebugLog.logError("木的callVoip");
		}
		return true;
	}

	@Override
	public void answer() {
		LogWriter.log(LogChannel.Call, "callVoip.answer()," + "\n"
				+ "callVoip=" + callVoip + "\n" + "callService:" + callService);
		// Needs both the client and the service, so answering after hangup only logs.
		if (callVoip != null && callService != null) {
			LogWriter.log(LogChannel.Call, "callVoip.answer()");
			callVoip.answer();
		} else {
			DebugLog.logError("木的callVoip");
		}
	}

	@Override
	public void rejectOrHangup(boolean rejectOrHangup) {
		if (callVoip != null) {
			// true denies the incoming call, false hangs up the one in progress.
			if (rejectOrHangup) {
				LogWriter.log(LogChannel.Call, "callVoip.deny()");
				callVoip.deny();
			} else {
				LogWriter.log(LogChannel.Call, "callVoip.hangup()");
				callVoip.hangup();
			}
		} else {
			DebugLog.logError("木的callVoip");
		}
	}

	@Override
	public void openMainActivity() {
		if (activity != null) {
			PushLauncher.setEnabled(activity, true);
		}
	}

	@Override
	public void setRegistered(boolean b) {
		if (b) {
			if (mainVoip != null) {
				mainVoip.register();
			}
		} else {
			if (mainVoip != null) {
				mainVoip.unregister();
			}
		}
	}

	@Override
	public boolean setSpeakerphone(boolean b) {
		// Only stores the preference; nothing here changes the audio route, and the result is
		// always true.
		CallSettings.setSpeakerOn(DeviceUtils.getContext(), b);
		return true;
	}

	@Override
	public void sendDtmf(final char c) {
		if (callVoip != null) {
			LogWriter.log(LogChannel.Call, "callVoip.sendDTMF('" + c + "')");
			callVoip.sendDtmf(c);
		} else {
			DebugLog.logError("木的callVoip");
		}
	}

	// ---------------------------
	@Override
	public void startRegisterCheck(User user, LinkedHashMap<String, CallInfo2> mTaskInfo,
			final CallFlowListener systemBinder) {
		// Reports success at once if already registered; otherwise polls every 500 ms through
		// RegisterWaitTask, up to getMaxRetry checks.
		if (callVoip.isRegistered()) {
			systemBinder.onSuccess();
		} else {
			waitTask = new RegisterWaitTask(this, systemBinder);
			handler.postDelayed(waitTask, 500);
		}

	}

	@Override
	public void checkRegistered(User user, LinkedHashMap<String, CallInfo2> mTaskInfo,
			CallFlowListener systemBinder) {
		// Succeeds whenever the user has a non-empty answer phone number; no VoIP state is
		// consulted.
		if (StringUtils.isNotEmpty(user.getAnswerPhone())) {
			systemBinder.onSuccess();
		} else {
			systemBinder.onFailure();
		}

	}

	@Override
	public void startPrimaryDial(User user, LinkedHashMap<String, CallInfo2> mTaskInfo,
			String sourceCode, SipCallListener callback) {
		cancelTasks();
		this.sipLost = false;
		this.callStatusListener = callback;
		// More than one target makes a server-side multi call whose results reach the listener
		// through CallStatusForwarder; a single target is dialed directly on callVoip. An empty
		// map makes iterator().next() throw NoSuchElementException.
		if (mTaskInfo.size() > 1) {
			callMode = "multi";
			multiCallTask = (CallSipRequest) new CallSipRequest(DeviceUtils.getContext(), 0, mTaskInfo,
					callMode, sourceCode).start(new CallStatusForwarder(this));
		} else {
			callMode = "single";
			Map.Entry<String, CallInfo2> entry = mTaskInfo.entrySet().iterator().next();
			CallInfo2 callTaskInfo = entry.getValue();

			// The extra content is a semicolon list of key=value pairs, e.g.
			// payment=0;pid=<package id>;ofs=<show number>;from=<source code>;session=<session>.
			String extraContent = "payment=0;pid=" + user.getPackageId() + ";ofs=" + AppSettings.getShowNum()
					+ ";from=" + sourceCode + ";session=" + AppSettings.getSession();
			callVoip.makeCall(callTaskInfo.getName(), extraContent);
		}

	}

	/**
	 * Parses "code|rest". For "200|feename=Std;rate=0.5", retCode is "200", rest splits into two
	 * pairs, and the listener gets onCallResult("Std", 0.5). Any other code reports rest as the
	 * error detail.
	 */
	public void onSipResponse(String resp) {
		try {
			DebugLog.logInfo("sipResp:" + resp);
			LogWriter.log(LogChannel.Call, "sipResp:" + resp);
			// With no "|", pos is -1 and substring throws, so the catch reports the raw response
			// instead.
			int pos = resp.indexOf("|");
			String retCode = resp.substring(0, pos);
			String rest = resp.substring(pos + 1, resp.length());
			if ("200".equals(retCode)) {
				String[] item = rest.split(";");
				String feename = "";
				String rate = "";
				for (String s : item) {
					// Skips blank pieces and pieces with no key before the first "=".
					if (s.trim().equals("") || s.indexOf("=") <= 0) {
						continue;
					}
					String[] keyVal = s.split("=");
					if ("feename".equals(keyVal[0])) {
						feename = keyVal[1];
					} else if ("state".equals(keyVal[0])) {
						// state 不需要在此处理
					} else if ("rate".equals(keyVal[0])) {
						rate = keyVal[1];
					}
				}
				if (callStatusListener != null) {
					// A 200 reply without a rate leaves rate empty, so parseDouble throws and the
					// call is reported through the catch as an error.
					callStatusListener.onCallResult(feename, Double.parseDouble(rate));
				}
			} else {
				if (callStatusListener != null) {
					// Marked before the error is sent, so the onSipLost that may follow stays
					// silent.
					this.sipLost = true;
					callStatusListener.onError("0000", "呼叫失败", "" + rest);
				}
			}
		} catch (Exception e) {
			if (callStatusListener != null) {
				this.sipLost = true;
				callStatusListener.onError("0000",
						DeviceUtils.getContext().getString(ResourceIds.getStringId("selfcall_error")), ""
								+ resp);
			} else {
				// Without a listener the failure is shown as a dialog carrying the raw response.
				EtSdkManager.dialogManager.showPage(0, new DialogHelper(DeviceUtils.getContext(), true).setTitle(
						DeviceUtils.getContext().getString(ResourceIds.getStringId("selfcall_error")))
						.setMessage("" + resp).showSimple());
			}
		}
	}

	public void onAnswer() {
		// 多方呼叫时由本端接听，单方呼叫直接通知监听者
		if (callMode.equals("multi")) {
			confirmAnswer();
		} else {
			if (callStatusListener != null) {
				callStatusListener.onAnswered();
			} else {
				// In single mode with no listener, only a short toast is shown.
				DebugLog.toastShort(DeviceUtils.getContext(), "konk");
			}
		}

	}

	@Override
	public void startSecondaryDial(User user, LinkedHashMap<String, CallInfo2> mTaskInfo,
			String sourceCode, SipCallListener mCallback) {
		// This local value goes only to the request; the callMode field read by onAnswer keeps
		// what the last primary dial set.
		String callMode = mTaskInfo.size() > 1 ? "multi" : "single";
		cancelTasks();
		this.callStatusListener = mCallback;
		// Runs a server-side call request; its fee, confirmation and error results come back
		// through FeeCallbackForwarder.
		singleCallTask = (CallPstnRequest) new CallPstnRequest(DeviceUtils.getContext(), 0, mTaskInfo,
				callMode, sourceCode).start(new FeeCallbackForwarder(this));
	}

	@Override
	public void setStatusListener(User user, LinkedHashMap<String, CallInfo2> mTaskInfo,
			SipCallListener mCallback) {

		this.callStatusListener = mCallback;
	}

	@Override
	public void dispatchReady(ActionCallback actionCallback) {
		// Runs a user fetch with a cancelable progress indicator and no network notice or error
		// toast. DialogCallbackAdapter turns completion into onReady and errors into onFailed, and
		// the task is kept so cancelTasks can stop it.
		dialogTask = (UserGetTask) new UserGetTask(DeviceUtils.getContext(), false).setShowProgress(true)
				.setCancelable(true).setShowNoNetwork(false).setToastOnError(false)
				.start(new DialogCallbackAdapter(this, actionCallback));
	}

	/**
	 * Ignores its argument and always allows 10 register checks.
	 */
	protected int getMaxRetry(int intval) {
		return 10;
	}

	public void confirmAnswer() {
		// Requires client, service and listener; the listener learns of the answer only after
		// answer() has been sent.
		if (this.callVoip != null && this.callService != null && this.callStatusListener != null) {
			LogWriter.log(LogChannel.Call, "callVoip.answer()");
			callVoip.answer();
			answered = true;
			this.callStatusListener.onAnswered();
		} else {
			DebugLog.logError("木的callVoip");
		}
	}

	public void endCall() {
		if (this.callStatusListener != null) {
			// Tells the listener the call is waiting to be answered.
			this.callStatusListener.onWaitingAnswer();
		} else {
			DebugLog.logError("木的callService");
		}
	}

	public void onSipLost() {
		Log.i("call_", "call_receiveSipLost");
		// Suppressed when onSipResponse has already reported this call's failure.
		if (this.callStatusListener != null && !this.sipLost) {
			Log.i("call_", "mCallStatusListener.sipLost();");
			this.callStatusListener.onSipLost();
		}
	}
}
