/*
 * Drives VoIP calls through two clients. mainVoip is bound and started with SIP and push
 * credentials once an activity exists, through VoipStartTask after onActivityCreate or
 * onLoginSuccess. callVoip is bound per call in bindCallService and released in hangup. Dialing
 * runs a SIP or PSTN request whose adapters forward results to callStatusListener, and the dial
 * methods cancel any running request first. Registration is confirmed by polling with
 * RegisterCheckTask on mainHandler. hangup clears the listener and the service, so late adapter
 * callbacks and answer calls are dropped afterwards.
 */
package net.ot24.et.logic.call.service.control;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.LinkedHashMap;

import net.ot24.et.utils.StringUtils;
import net.ot24.et.settings.CallSettings;
import net.ot24.et.log.LogChannel;
import net.ot24.et.log.LogWriter;
import net.ot24.et.logic.call.model.CallInfo2;
import net.ot24.et.logic.call.model.CallParams;
import net.ot24.et.logic.call.service.CallBaseService;
import net.ot24.et.logic.call.service.CallFlowListener;
import net.ot24.et.logic.call.service.SipCallListener;
import net.ot24.et.logic.entity.User;
import net.ot24.et.logic.request.CallPstnRequest;
import net.ot24.et.logic.request.CallSipRequest;
import net.ot24.et.logic.request.UserGetTask;
import net.ot24.et.utils.DeviceUtils;
import net.ot24.et.utils.DebugLog;
import net.ot24.push.PushLauncher;
import net.ot24.voip.VoipClient;

public class VoipCallController extends BaseCallController {


    private CallBaseService callService;
    VoipClient mainVoip;
    VoipClient callVoip;
    UserGetTask connectTask;
    CallSipRequest sipRequest;
    CallPstnRequest pstnRequest;
    Activity activity;
    RegisterCheckTask registerCheckTask;
    /**
     * Handler() binds to the looper of the constructing thread, so the controller must be created
     * on a looper thread. Start tasks and register-check tasks run on that thread.
     */
    Handler mainHandler = new Handler();
    /**
     * Every VoipStartTask run increments this and nothing here resets it, so the retry limit
     * counts runs since construction.
     */
    int retryCount = 0;

    boolean answered = false;

    /**
     * The dial adapters read this at callback time. It is set by the dial methods or by
     * setStatusListener and cleared by hangup.
     */
    protected SipCallListener callStatusListener;


    @Override
    public void onActivityCreate(Activity act) {
        this.activity = act;

        LogWriter.log(LogChannel.Call, "mainActivityOnCreate");

        User u = User.getFromDB();

        if (u != null) {
            // Requires getUid() to be non-null, since it is trimmed. VoIP starts only for a stored
            // user with a non-blank uid and a SIP id; otherwise nothing is scheduled.
            if (!u.getUid().trim().equals("") && !u.getUid().equals("") && u.getSipid() != null) {
                CallParams params = new CallParams(u.getSipip(), u.getSipid(), u.getSippwd(), u.getPuship(), u.getPushid(), u.getPushpwd(), u.getPushtoken(), u.getPushtopic());

                // The task is posted rather than run inline. activity is already set, so it starts
                // on its first run unless unbindVoip clears activity before then.
                mainHandler.post(new VoipStartTask(this, params));
            }
        }
    }

    @Override
    public void bindCallService(CallBaseService service) {
        callService = service;

        // Only the first bind creates and binds callVoip. Later calls still replace callService
        // but keep the existing client until hangup nulls it.
        if (callVoip == null) {
            callVoip = new VoipClient(callService.getApplicationContext());

            LogWriter.log(LogChannel.Call, "callVoip.bind()");

            callVoip.bind();
        } else {
            DebugLog.logError("多次");
        }
    }

    @Override
    public void unbindVoip() {
        // Releases only mainVoip, while callVoip stays bound until hangup. Clearing activity makes
        // any pending VoipStartTask retry instead of starting.
        if (mainVoip != null) {
            LogWriter.log(LogChannel.Call, "maimVoip.unbind()");

            mainVoip.unbind();
            mainVoip = null;
        }
        activity = null;
    }

    @Override
    public void onPause() {
        if (mainVoip != null) {

            LogWriter.log(LogChannel.Call, "maimVoip.isRegisterd()");

            // Unregisters but keeps the binding, so setRegistered(true) or register() can register
            // the same client again.
            if (mainVoip.isRegistered()) {

                LogWriter.log(LogChannel.Call, "maimVoip.unregister()");

                mainVoip.unregister();
            }
        }
    }

    @Override
    public void onLoginSuccess(User loginResp) {
        LogWriter.log(LogChannel.Call, "loginSuccess");

        CallParams params = new CallParams(loginResp.getSipip(), loginResp.getSipid(), loginResp.getSippwd(), loginResp.getPuship(), loginResp.getPushid(), loginResp.getPushpwd(), loginResp.getPushtoken(), loginResp.getPushtopic());

        // Same start path as onActivityCreate but without the stored-user checks. If no activity
        // is set yet, VoipStartTask retries every second.
        mainHandler.post(new VoipStartTask(this, params));
    }

    /**
     * Cancels and forgets only requests that are still running. Finished ones keep their reference
     * until they are replaced.
     */
    protected void cancelTasks() {
        if (pstnRequest != null && pstnRequest.isRunning()) {
            pstnRequest.cancel(true);
            pstnRequest = null;
        }
        if (sipRequest != null && sipRequest.isRunning()) {
            sipRequest.cancel(true);
            sipRequest = null;
        }
        if (connectTask != null && connectTask.isRunning()) {
            connectTask.cancel(true);
            connectTask = null;
        }
    }

    @Override
    public void hangup() {
        cancelTasks();

        // Cleared before the client is touched, so adapter callbacks that arrive after hangup find
        // no listener, and answer() no longer proceeds.
        callService = null;
        callStatusListener = null;

        if (callVoip != null) {
            LogWriter.log(LogChannel.Call, "callVoip.hangup()&&unbind()");

            callVoip.hangup();
            callVoip.unbind();
            // Nulling the client lets the next bindCallService create a fresh one.
            callVoip = null;
        } else {
            DebugLog.logError("木的callVoip");
        }
    }

    @Override
    public boolean register() {
        // Prefers the per-call client over the main one. Returns true whether or not any client
        // was registered.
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
        LogWriter.log(LogChannel.Call, "callVoip.answer()," + "\n" + "callVoip=" + callVoip + "\n" + "callService" + ":" + callService);

        if (callVoip != null && callService != null) {
            LogWriter.log(LogChannel.Call, "callVoip.answer()");

            callVoip.answer();
        } else {
            DebugLog.logError("木的callVoip");
        }
    }

    @Override
    public void rejectOrHangup(boolean active) {
        if (callVoip != null) {
            // Unlike hangup(), neither branch unbinds the client or clears the listener.
            if (active) {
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
    public void setRegistered(boolean enable) {
        if (enable) {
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
    public boolean setSpeakerphone(boolean enabled) {
        // Only stores the preference in settings and never calls the VoIP client; setVoipSpeaker
        // is the path that calls it. Always returns true.
        CallSettings.setSpeakerOn(DeviceUtils.getContext(), enabled);

        return true;
    }

    @Override
    public void sendDtmf(char c) {
        if (callVoip != null) {


            LogWriter.log(LogChannel.Call, "callVoip" + "." + "sendDTMF('" + c + "')");

            callVoip.sendDtmf(c);
        } else {
            DebugLog.logError("木的callVoip");
        }
    }

    @Override
    public void startRegisterCheck(User user, LinkedHashMap<String, CallInfo2> call_array, CallFlowListener cb) {
        LogWriter.log(LogChannel.Call, "callVoip" + "." + "register()");


        // Requires bindCallService to have set callVoip, because nothing here checks it for null.
        callVoip.register();

        // Removes any earlier check task from the handler before replacing it, and polling
        // reposts through this field.
        if (registerCheckTask != null) {
            mainHandler.removeCallbacks(registerCheckTask);
        }
        registerCheckTask = new RegisterCheckTask(this, cb);
        // The first check runs after 500 ms, and later checks repost themselves until the limit in
        // RegisterCheckTask.
        mainHandler.postDelayed(registerCheckTask, 500);
    }

    @Override
    public void checkRegistered(User user, LinkedHashMap<String, CallInfo2> call_array, CallFlowListener cb) {
        // Does not query the client: it succeeds only when StringUtils.isEmpty reports no answer
        // phone and fails otherwise.
        if (StringUtils.isEmpty(user.getAnswerPhone())) {
            cb.onSuccess();
        } else {
            cb.onFailure();
        }
    }

    @Override
    public void startPrimaryDial(final User user, final LinkedHashMap<String, CallInfo2> call_array, String offcode, SipCallListener callback) {
        // Example: two or more entries in call_array give "multi", while one or none give
        // "single".
        String mode = call_array.size() > 1 ? "multi" : "single";

        // Cancelling first keeps an earlier SIP or PSTN request from reporting into the listener
        // installed below.
        cancelTasks();

        this.callStatusListener = callback;


        // Kept so that cancelTasks and hangup can cancel it. The cast relies on start returning
        // the request itself.
        sipRequest = (CallSipRequest) new CallSipRequest(DeviceUtils.getContext(), 0, call_array, mode, offcode)
                .start(new CallDialAdapter(this));
    }

    @Override
    public void startSecondaryDial(final User user, final LinkedHashMap<String, CallInfo2> call_array, String offcode, SipCallListener callback) {
        String mode = call_array.size() > 1 ? "multi" : "single";

        cancelTasks();

        this.callStatusListener = callback;

        // PSTN variant with the same mode and cancellation rules as startPrimaryDial. Its results
        // arrive through MultiDialAdapter.
        pstnRequest = (CallPstnRequest) new CallPstnRequest(DeviceUtils.getContext(), 0, call_array, mode, offcode)
        		.start(new MultiDialAdapter(this));
    }

    @Override
    public void setStatusListener(User user, LinkedHashMap<String, CallInfo2> call_array, SipCallListener callback) {
        // Replaces the listener without cancelling running requests, so their later callbacks go
        // to the new listener.
        this.callStatusListener = callback;
    }

    @Override
    public void dispatchReady(ActionCallback cb) {

        // Instead of reporting ready at once as the base class does, this waits for a UserGetTask.
        // Completion calls cb.onReady, an error calls cb.onFailed, and cancellation calls neither.
        // Any earlier connectTask is overwritten without being cancelled.
        connectTask = (UserGetTask) new UserGetTask(DeviceUtils.getContext(), false)
                .setShowProgress(true)
                .setCancelable(true)
                .setToastOnError(false)
                .configure(false).start(new ConnectAdapter(this,cb));
    }

    // number of checks at the given interval (ms) that fit into the timeout (s)
    protected int calcTimeout(int interval, int timeout){
        // Example: calcTimeout(500, 20) = 20000 / 500 = 40 checks, and calcTimeout(500, 5) = 10.
        // Integer division drops any remainder.
        int n = timeout*1000 / interval;
        return n;
    }

    public void answerIncoming() {
        // Needs a bound client, a call service and a listener. Only then is the call answered,
        // answered set, and the listener told.
        if (callVoip != null && callService != null&&callStatusListener!=null) {
            LogWriter.log(LogChannel.Call, "callVoip.answer()");
            callVoip.answer();

            answered = true;

            callStatusListener.onAnswered();
        } else {
            DebugLog.logError("木的callVoip");
        }
    }


    public void notifyCallEnd() {
        // Nothing is forwarded after hangup, because hangup clears the listener.
        if (callStatusListener != null) {
            callStatusListener.onWaitingAnswer();
        } else {
            DebugLog.logError("木的callService");
        }
    }

    public void onSipLost() {
        Log.i("call_", "call_receiveSipLost");

        if (callStatusListener != null) {
            Log.i("call_", "mCallStatusListener.sipLost();");
            callStatusListener.onSipLost();
        }
    }




    public static void setVoipSpeaker(Context context, boolean enable) {
        VoipClient.setSpeaker(context, enable);
    }

    public static boolean isVoipRunning(Context context) {
        return VoipClient.isRunning(context);
    }

    public static int getVoipState(Context context) {
        return VoipClient.getState(context);
    }

    public static void setVoipMode(Context context, int type) {
        VoipClient.setMode(context, type);
    }

    public static ScaleMode getScaleMode(Context context) {
        int scale = VoipClient.getScale(context);
        // Client value 0 maps straight to CLOSE because fromValue(0) would take log(0). Other
        // values go through log2; for example, 4 gives MIDDLE and 1 also gives CLOSE.
        return scale == 0 ? ScaleMode.CLOSE : ScaleMode.fromValue(scale);
    }

    public static void setScaleMode(Context context, ScaleMode mode) {
        // CLOSE is written as 0, not its getScale() of 1, so getScaleMode reads it back as CLOSE.
        // The other modes write 2, 4 or 8.
        VoipClient.setScale(context, mode == ScaleMode.CLOSE ? 0 : mode.getScale());
    }


}
