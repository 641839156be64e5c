/*
 * Runs a single voice or video call as an Android service, from the start intent to the saved call
 * record. onStart reads the intent extras, parses the numbers into phoneMap, checks login and
 * network, and then takes the SIP direct path, the PSTN callback path or the callee path through
 * the BaseCallController held in callModule. Progress is kept in callState, which only moves
 * forward, and every change is posted as a UiUpdateType message to the bound screen's uiHandler
 * when one is set. stopService or onDestroy writes the record exactly once, and traffic samples
 * are turned into NetworkQuality levels for the screen.
 */
package net.ot24.et.logic.call.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.ot24.et.EtSdkManager;
import net.ot24.et.audio.CallStatusNotifier;
import net.ot24.et.call.AutoAnswer;
import net.ot24.et.call.CallQualityStatistics;
import net.ot24.et.call.SignalStrengthMonitor;
import net.ot24.et.call.SimpleCallStateMonitor;
import net.ot24.et.contact.ChatItem;
import net.ot24.et.db.EtSetting;
import net.ot24.et.db.Settings;
import net.ot24.et.log.LogChannel;
import net.ot24.et.log.LogWriter;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.logic.call.manager.CallManager;
import net.ot24.et.logic.call.model.CallInfo2;
import net.ot24.et.logic.call.service.control.BaseCallController;
import net.ot24.et.logic.call.service.control.VoipCallController;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.User;
import net.ot24.et.policy.NetworkPolicy;
import net.ot24.et.settings.CallSettings;
import net.ot24.et.ui.base.BaseService;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.ui.notification.NotificationHelper;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.DeviceUtils;
import net.ot24.et.utils.NetType;
import net.ot24.et.utils.ResourceIds;
import net.ot24.et.utils.StringUtils;

public class CallBaseService extends BaseService {
    /**
     * Alias of the service itself, used as the Context for dialogs, notifiers and monitors.
     */
    protected Service service = this;
    /**
     * Runs the dial timeout and the quality task. onDestroy clears it of all callbacks and
     * messages.
     */
    protected Handler handler = new Handler();
    /**
     * Starts at the lowest state. setCallState only moves it to states with an equal or higher
     * ordinal.
     */
    CallState callState = CallState.begin;
    /**
     * Starts as the SIP controller. onStart swaps it for the PSTN-service controller when the
     * intent asks for video.
     */
    BaseCallController callModule;
    CallChannel callMode;
    public double callCost;
    public String initPackageName;
    public String rateText;
    boolean speakerOn = false;
    /**
     * Filled from DeviceUtils.getTrafficBytes() in onCreate.
     */
    private long sessionId = -1;
    /**
     * Keyed by the number with dashes removed, in the order the intent listed them. An empty or
     * null map makes onStart, onUnbind and the abnormal-start path stop the service.
     */
    public LinkedHashMap<String, CallInfo2> phoneMap;
    CallStatusNotifier statusNotifier;
    boolean isConnected = false;
    boolean autoListen = false;
    /**
     * Set by the first intent that gets past the callee-registration step. Later intents only show
     * a "calling" toast.
     */
    boolean hasHandledIntent = false;
    public boolean isBound = false;
    /**
     * Set in onCreate. getElapsedTime measures from here.
     */
    private long startTimeMillis = 0;
    Date startDate;
    Date endDate;
    int callDuration = 0;
    /**
     * Set by prepareCallRecord and cleared by saveCallRecord, so the record is written once even
     * though stopService and onDestroy both call it.
     */
    boolean needsRecord = false;
    int callTactics;
    boolean isVideoCall = false;
    boolean isVideo;
    boolean isStopped = false;
    protected String callFrom = "other";
    /**
     * Handler of the bound call screen. onUnbind sets it to null, and every message send checks
     * for null first.
     */
    Handler uiHandler;
    /**
     * Posted with a 60-second delay while a callee waits for SIP. It is removed as soon as an
     * intent is handled or the service is destroyed.
     */
    Runnable dialTimeoutTask = new ServiceTimeoutRunnable(this);

    /**
     * Volatile because controllers and listeners read these three fields while the service changes
     * them.
     */
    volatile CallerRole callerRole = CallerRole.A;
    volatile AudioRoute audioRoute = AudioRoute.dtmfAndSpeaker;
    volatile CallPhase callStage = CallPhase.A_waitBAnswer;
    /**
     * Only onCallAnswered sets this. saveCallRecord uses it to tell an answered callee call from a
     * missed one.
     */
    private boolean wasAnswered = false;

    /**
     * True between showCallNotification and cancelNotification. Error and ask dialogs are shown
     * only while it is true.
     */
    protected boolean isNotificationShowing = false;

    SignalStrengthMonitor qualityMonitor;
    NetworkQuality lastQuality; // 最后一次状态

    protected User user;
    /**
     * Media type of the current call. While it is null, resolveCallStage derives the stage from
     * the caller role alone.
     */
    MediaType callType;


    @Override
    public void onCreate() {
        super.onCreate();
        LogWriter.log(LogChannel.Call, "服务，onCreate()");
        startTimeMillis = System.currentTimeMillis();
        // Registers this instance as the current service before any controller is used. onDestroy
        // clears it again.
        CallManager.setCurrentService(this);
        sessionId = DeviceUtils.getTrafficBytes();
        // Pauses music and silences the ringer before the call starts. The ringer mode saved here
        // is given back in onDestroy.
        pauseMusicPlayer();
        muteRingerIfNeeded();
        initPackageName = getString(ResourceIds.getStringId("etcall_call_packagename_init"));
        rateText = getString(ResourceIds.getStringId("etcall_call_packagename_init"));
        statusNotifier = new CallStatusNotifier(service);

        callModule = CallManager.getSipCallService();

        // This one device model starts with the speakerphone on; onCallAnswered() turns it off again when an
        // incoming call is answered.
        if (Build.DEVICE.equalsIgnoreCase("lc1810_8720")) {
            speakerOn = true;
        }
        callModule.setSpeakerphone(speakerOn);
        logAudioState();
    }


    /**
     * Writes the speakerphone flag, the audio mode and the current/max volume of seven streams to
     * the call log. It runs after onCreate and again in onDestroy, so both audio states appear
     * side by side.
     */
    private void logAudioState() {
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int mode = am.getMode();
        // This array and streamsName are read by the same index, so an entry added to one must
        // also go into the other at the same position.
        int[] streams = {AudioManager.STREAM_ALARM, AudioManager.STREAM_DTMF, AudioManager.STREAM_MUSIC, AudioManager.STREAM_NOTIFICATION,
                AudioManager.STREAM_RING, AudioManager.STREAM_SYSTEM, AudioManager.STREAM_VOICE_CALL};
        String[] streamsName = {"STREAM_ALARM", "STREAM_DTMF", "STREAM_MUSIC", "STREAM_NOTIFICATION",
                "STREAM_RING", "STREAM_SYSTEM", "STREAM_VOICE_CALL"};

        StringBuffer sb = new StringBuffer();

        sb.append("是否外放：" + am.isSpeakerphoneOn()).append("\n");
        sb.append("Mode:").append(CallSettings.getModeName(mode)).append("\n");
        for (int i = 0; i < streams.length; i++) {
            int stream = streams[i];
            sb.append(streamsName[i]).append(":").append(am.getStreamVolume(stream)).append("/").append(am.getStreamMaxVolume(stream)).append("\n");
        }
        LogWriter.log(LogChannel.Call, sb.toString());

    }

    /**
     * Milliseconds since onCreate, not since the call was answered.
     */
    public long getElapsedTime() {
        return System.currentTimeMillis() - startTimeMillis;
    }

    public CallChannel getCallMode() {
        return callMode;
    }

    /**
     * Stops the status notifier and auto-answer, and then writes the record once when needsRecord
     * is set. A PSTN callback is always logged as outgoing with duration 0. A SIP call is logged
     * with whole seconds between startDate and endDate, for example 10:00:00 to 10:01:05 gives 65.
     */
    void saveCallRecord() {
        // 存储通话记录
        if (statusNotifier.isActive()) {
            statusNotifier.stop();
        }
        AutoAnswer.getInstance(service).stop();
        if (needsRecord) {
            // Cleared before any work so a second call (stopService followed by onDestroy) writes
            // nothing.
            needsRecord = false;
            callDuration = 0;
            CallType callType;
            if (callMode == CallChannel.pstn) {
                callType = CallType.OUTGOING_TYPE;
            } else {
                if (endDate != null && startDate != null) {
                    callDuration = (int) ((endDate.getTime() - startDate.getTime()) / 1000);

                }
                // The caller role decides direction. A callee call that onCallAnswered() never marked as
                // answered is logged as missed, which also posts a missed-call notification.
                if (callerRole == CallerRole.A) {
                    callType = CallType.OUTGOING_TYPE;
                } else if (wasAnswered) {
                    callType = CallType.INCOMING_TYPE;
                } else {
                    callType = CallType.MISSED_TYPE;
                }
            }
            recordCallLog(phoneMap, callType, callDuration);
        }
    }

    /**
     * Nothing is written for a null or empty map. A single number is saved under its name with its
     * contact phone as the title. A conference is saved with the names joined by commas, for
     * example "111,222", under the app label plus the meeting string. Storage goes through the db
     * or system callback, depending on CallManager's storage mode.
     */
    private void recordCallLog(LinkedHashMap<String, CallInfo2> phoneMap, CallType callType, int callDuration) {
        if (phoneMap != null && phoneMap.size() > 0) {
            // The first entry in insertion order, which is the first number in the intent.
            String phone = phoneMap.entrySet().iterator().next().getValue().getName();
            // A call that was never answered has no startDate, so the current time is used.
            Date date = startDate == null ? new Date() : startDate;
            // 存数据库或者系统记录
            switch (CallManager.getStorageMode()) {
                case db:
                    if (phoneMap.size() > 1) {
                        String title = getString(getApplicationInfo().labelRes) + DeviceUtils.getContext().getString(ResourceIds.getStringId("meeting"));
                        StringBuffer buffer = new StringBuffer();
                        boolean first = true;
                        for (Map.Entry<String, CallInfo2> p : phoneMap.entrySet()) {
                            if (first) {
                                first = false;
                            } else {
                                buffer.append(",");
                            }
                            buffer.append(p.getValue().getName());
                        }
                        EtSdkManager.sdkCallback.saveOutgoingMessage(buffer.toString(), callType.ordinal(), title, date, callDuration);
                    } else {
                        EtSdkManager.sdkCallback.saveOutgoingMessage(phone, callType.ordinal(), phoneMap.get(phone).getPhone(), date, callDuration);
                    }

                    break;
                case system:
                    if (phoneMap.size() > 1) {
                        String title = getString(getApplicationInfo().labelRes) + DeviceUtils.getContext().getString(ResourceIds.getStringId("meeting"));
                        StringBuffer buffer = new StringBuffer();
                        boolean first = true;
                        for (Map.Entry<String, CallInfo2> p : phoneMap.entrySet()) {
                            if (first) {
                                first = false;
                            } else {
                                buffer.append(",");
                            }
                            buffer.append(p.getValue().getName());
                        }
                        EtSdkManager.sdkCallback.saveMessage(buffer.toString(), callType.ordinal(), title, date, callDuration);
                    } else {

                        EtSdkManager.sdkCallback.saveMessage(phone, callType.ordinal(), phoneMap.get(phone).getPhone(), date, callDuration);
                    }
                    break;
                default:
                    break;
            }
            // The missed-call notification shows the contact phone when there is one, and
            // otherwise the dialed name.
            if (callType == CallType.MISSED_TYPE) {
                String p = phoneMap.get(phone).getPhone();
                notifyMissedCall(StringUtils.isEmpty(p) ? phone : p);
            }
        }

    }

    /**
     * Builds a notification id from the hash of "misscall" plus the package name plus the current
     * date. The id is appended to the "missCallIds" setting with a ";" separator, so the stored
     * ids read ";a;b" after two missed calls.
     */
    protected void notifyMissedCall(String title) {
        int notifyid = Math.abs(("misscall" + this.getPackageName() + new Date()).hashCode());
        String appTitle = this.getString(ResourceIds.getStringId("app_name"));
        String missCallMsg = this.getString(ResourceIds.getStringId("call_misscall_msg_by_name"));
        missCallMsg = String.format(missCallMsg, title);
        // The notification opens the intent produced by upgradeListener.createIntent.
        NotificationHelper.getInstance(service).show(appTitle, missCallMsg, true, EtSdkManager.upgradeListener.createIntent(service), notifyid);
        String ids = Settings.getString("missCallIds", "");
        Settings.putString("missCallIds", ids + ";" + notifyid);
    }


    @Override
    public void onDestroy() {
        // Gives back the ringer mode that muteRingerIfNeeded found when auto-answer is on.
        if (AppSettings.getAutoAnswer()) {
            AudioManager audioManager = (AudioManager) getSystemService(Service.AUDIO_SERVICE);
            audioManager.setRingerMode(ringerMode);
        }
        isStopped = true;
        LogWriter.log(LogChannel.Call, "服务，onDestroy()");
        // Records onDestroy as the final state, but only if it ranks at or above the current one,
        // as setCallState requires.
        setCallState(CallState.onDestroy);

        // The record is saved before callModule.hangup().
        saveCallRecord();
        cancelNotification();
        callModule.hangup();
        CallManager.setCurrentService((CallBaseService) null);
        DebugLog.logInfo("onDestroy");

        if (qualityMonitor != null) {
            qualityMonitor.stop();
            qualityMonitor = null;
        }

        // Quality samples are persisted only when at least one was collected.
        if (recentSamples.size() > 0) {
            CallQualityStatistics.saveCallInfo(sampleSum, recentSamples);
        }

        SimpleCallStateMonitor.getInstance().stop();
        logAudioState();

        // super.onDestroy runs while holding the handler lock, after all pending callbacks and
        // messages are gone.
        synchronized (handler) {
            handler.removeCallbacks(qualityTask);
            handler.removeCallbacks(dialTimeoutTask);
            handler.removeCallbacksAndMessages(null);
            super.onDestroy();
        }
    }

    /**
     * Broadcasts the stock music player's pause command so a playing track stops before call audio
     * starts.
     */
    private void pauseMusicPlayer() {
        Intent intent = new Intent();
        intent.setAction("com.android.music.musicservicecommand.pause");
        intent.putExtra("command", "pause");
        sendBroadcast(intent);
    }

    /**
     * Ringer mode to restore on destroy. It keeps RINGER_MODE_NORMAL unless auto-answer saved the
     * real mode.
     */
    int ringerMode = AudioManager.RINGER_MODE_NORMAL;

    /**
     * Only when auto-answer is enabled does this save the current ringer mode and switch to
     * silent.
     */
    private void muteRingerIfNeeded() {
        AudioManager am = (AudioManager) service.getSystemService(Service.AUDIO_SERVICE);
        am.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
        am.getStreamVolume(AudioManager.STREAM_SYSTEM);
        if (AppSettings.getAutoAnswer()) {
            ringerMode = am.getRingerMode();
            am.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogWriter.log(LogChannel.Call, "服务，onStartCommand(" + flags + "," + startId + ")");
        DebugLog.logInfo("onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Handles each start intent. A stopped service or a null intent ends the service only when no
     * numbers were ever loaded. Otherwise it picks the controller, handles callee registration,
     * rejects repeats, and then parses the extras and starts the caller or callee flow.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        LogWriter.log(LogChannel.Call, "服务，onStart()");
        DebugLog.logInfo("onStart");
        if (this.isStopped || intent == null) {
            if (phoneMap == null || phoneMap.size() == 0) {
                LogWriter.log(LogChannel.Call, "服务，异常启动");
                stopService();
            }
            return;
        }

        isVideoCall = intent.getBooleanExtra("isVideo", false);
        // Video calls replace callModule with the controller from getPstnCallService and throw if
        // that controller is null.
        if (isVideoCall) {
            BaseCallController videoModule = CallManager.getPstnCallService();
            DebugLog.logNamedValues("视频模块", videoModule);
            if (videoModule == null) {
                throw new RuntimeException("视频模块未初始化");
            }
            callModule = videoModule;
        }

        // 被叫，进入后等待注册
        String from = intent.getStringExtra("from");
        // A callee that registers successfully waits up to 60 s for the incoming SIP call and
        // returns early. If registration fails, the intent goes on through the normal path below.
        if (from != null && from.equals("becall")) {
            LogWriter.log(LogChannel.Call, "服务，被叫，等待sip呼入");
            callModule.bindCallService(this);
            if (callModule.register()) {
                handler.removeCallbacks(dialTimeoutTask);
                handler.postDelayed(dialTimeoutTask, 60 * 1000);
                return;
            }
        }

        // 防止二次开启通话
        if (this.hasHandledIntent) {
            DebugLog.toastShort(service, getString(ResourceIds.getStringId("etcall_call_t_calling")));
            return;
        }
        handler.removeCallbacks(dialTimeoutTask);
        LogWriter.log(LogChannel.Call, "HandleOneIntent ");
        this.hasHandledIntent = true;
        // The "isCaller" extra defaults to true, so an intent without it is treated as the caller
        // side.
        boolean isCaller = intent.getBooleanExtra("isCaller", true);
        callerRole = isCaller ? CallerRole.A : CallerRole.B;
        String phones = intent.getStringExtra("phones");

        if (phones == null) {
            LogWriter.log(LogChannel.Call, "服务，取phones 为空，serviceStop（）");
            stopService();
            return;
        }

        phoneMap = parsePhones(phones);
        callFrom = intent.getStringExtra("callfrom");
        if (callFrom == null) {
            callFrom = "other";
        }
        // Index into NetworkPolicy.values(), which defaults to the stored EtSetting policy.
        callTactics = intent.getIntExtra("callTactics", EtSetting.callTactics.ordinal());
        this.isVideo = intent.getBooleanExtra("isVideo", false);

        if (phoneMap == null || phoneMap.size() == 0) {
            LogWriter.log(LogChannel.Call, "服务，phones为空，serviceStop（）");
            stopService();
            return;
        }

        AppSettings.setCallLastBPhone(phones);

        // 检查用户是否已登录
        if (!checkUserLogin()) {
            return;
        }

        // 主叫无网络
        if (isCaller && DeviceUtils.getNetworkType() == NetType.NET_DIS) {
            LogWriter.log(LogChannel.Call, "主叫，无网络");
            showNoNetworkDialog();
            return;
        }
        // 准备工作
        resolveCallStage();
        // 开始记录通话并显示通知栏
        prepareCallRecord();

        // 发起直拨
        if (isCaller) {
            LogWriter.log(LogChannel.Call, "主叫，有网络");
            // A policy that allows SIP goes straight to a direct call. The one exception is
            // sipOnly on 2G/3G when the warning setting is on: the user is asked first, and the
            // positive and negative actions go to the two listeners.
            NetworkPolicy tactics = NetworkPolicy.values()[callTactics];
            if (tactics.shouldUseSip()) {
                // 需要直拨
                callModule.bindCallService(this);
                if (tactics == NetworkPolicy.sipOnly && AppSettings.getCallSipOnlyDialog2G3G() && (DeviceUtils.getNetworkType() == NetType.NET_2G
                        || DeviceUtils.getNetworkType() == NetType.NET_3G)) {
                    EtSdkManager.dialogManager.showPage(0, (new DialogHelper(service, true)).setTitle(this.getString(ResourceIds.getStringId("et_call_dialog_SipOnlyDialog2G3G_title"), DeviceUtils.getNetworkTypeName())).setMessage(this.getString(ResourceIds.getStringId("et_call_dialog_SipOnlyDialog2G3G_msg"), DeviceUtils.getNetworkTypeName())).setNegativeText(getString(ResourceIds.getStringId("et_call_dialog_SipOnlyDialog2G3G_cancel"), DeviceUtils.getNetworkTypeName())).setPositiveText(getString(ResourceIds.getStringId("et_call_dialog_SipOnlyDialog2G3G_ok"), DeviceUtils.getNetworkTypeName())).showConfirm(new ServiceHangupDialogListener(this), new ServiceStopCallback(this)));
                } else {
                    startDirectCall();
                }
            } else {
                // Reads as (noUse policy AND ignore-setting) OR PSTN allowed. Either case uses
                // callback, and otherwise the user is told the call cannot go on.
                if (callTactics == NetworkPolicy.noUse.ordinal() && AppSettings.getCallNoUseIgnoreSetting() || AppSettings.getCallCanUsePstn()) {
                    // 使用回拨
                    startPstnCall();
                } else {
                    // 当前网络不能直拨,不能使用回拨
                    showPstnToStopDialog();
                }
            }

        } else {
            LogWriter.log(LogChannel.Call, "被叫");
            startBeCalled();
        }

    }

    /**
     * Dialog telling the user neither direct nor callback calling is possible. Its click listener
     * stops the service.
     */
    private void showPstnToStopDialog() {
        EtSdkManager.dialogManager.showPage(0, (new DialogHelper(service, true)).setTitle(ResourceIds.getStringId("et_call_dialog_PstnToStop_title")).setMessage(ResourceIds.getStringId("et_call_dialog_PstnToStop_msg")).showWithListener(new ServiceStopClickListener(this)));
    }


    /**
     * With no media type yet, the caller waits for B to answer, and a callee rings in audio or
     * video. With a media type, audio becomes audio2video only while the state is the
     * audio-to-video request, and video becomes AB_videoing. The audio route depends only on
     * whether callModule is a VoipCallController.
     */
    private void resolveCallStage() {
        // 确定阶段
        if (this.callType == null) {
            if (this.callerRole == CallerRole.A) {
                callStage = CallPhase.A_waitBAnswer;
            } else {
                if (isVideo) {
                    callStage = CallPhase.B_ringingVideo;
                } else {
                    callStage = CallPhase.B_ringingAudio;
                }
            }
        } else {
            if (this.callType == MediaType.audio) {
                if (callState == CallState.sipAB_AOB_AskAudio2Video) {
                    callStage = CallPhase.AOB_audio2video;
                } else {
                    callStage = CallPhase.AB_audioing;
                }
            } else if (this.callType == MediaType.video) {
                callStage = CallPhase.AB_videoing;
            }
        }
        // 音频输出设备
        if (callModule instanceof VoipCallController) {
            audioRoute = AudioRoute.dtmfAndSpeaker;
        } else {
            audioRoute = AudioRoute.a2vAndSpeaker;
        }
    }

    public CallerRole getCallerRole() {
        return callerRole;
    }

    public CallPhase getCallStage() {
        return callStage;
    }

    public AudioRoute getAudioRoute() {
        return audioRoute;
    }

    // 报价，被叫方
    private String buildRateText() {
        String unit = user.getUnit();
        unit = StringUtils.isEmpty(unit) ? getString(ResourceIds.getStringId("call_unit")) : unit;
        return "0" + unit + getString(ResourceIds.getStringId("etcall_call_rate_min"));
    }

    /**
     * Dialog shown to a caller with no network. Confirm and cancel go to ConfirmStopCallAction and
     * CancelCallAction.
     */
    private void showNoNetworkDialog() {
        EtSdkManager.dialogManager.showPage(TrackingEvent.CallService_OnStart_GetNetWorkState_NET_DIS.ordinal(), (new DialogHelper(service, true)).setTitle(DeviceUtils.getContext().getString(ResourceIds.getStringId("callbase_no_network"))).setMessage(DeviceUtils.getContext().getString(ResourceIds.getStringId("callbase_setting"))).setPositiveText(DeviceUtils.getContext().getString(ResourceIds.getStringId("callbase_go_setting"))).showConfirm(new CancelCallAction(this), new ConfirmStopCallAction(this)));
    }

    /**
     * Loads the user by the stored uid and keeps it in user for later calls. When none is found,
     * it shows the login dialog and returns false.
     */
    protected boolean checkUserLogin() {
        user = EtSdkManager.messageHandler.findById(AppSettings.getUid(), User.class);
        boolean nlogin = user == null;
        if (nlogin) {
            EtSdkManager.dialogManager.showPage(TrackingEvent.CallService_OnStart_Nologin.ordinal(), (new DialogHelper(service, true)).setTitle(ResourceIds.getStringId("et_call_dialog_isUserLogin_title")).setMessage(ResourceIds.getStringId("et_call_dialog_isUserLogin_msg")).setPositiveText(service.getString(ResourceIds.getStringId("et_call_dialog_isUserLogin_okbut"))).showConfirm(new ServiceExitCallback(this), new ServiceCancelCallback(this)));
        }
        return !nlogin;
    }

    /**
     * Switching to PSTN starts the signal-strength monitor without keeping context. Every switch
     * tells the UI to refresh its PSTN/SIP display.
     */
    public void setCallMode(CallChannel callMode) {
        this.callMode = callMode;

        if (callMode == CallChannel.pstn) {
            startQualityMonitor(false);
        }
        if (this.uiHandler != null) {
            this.uiHandler.sendEmptyMessage(UiUpdateType.updatePstnSip.ordinal());
        }
    }

    /**
     * Marks SIP initialization, switches the channel to SIP, and asks the controller to check
     * registration. SipVerificationCallback receives the result.
     */
    public void startDirectCall() {
        LogWriter.log(LogChannel.Call, "服务，发起直拨");
        setCallState(CallState.sipA_A_Initialization);
        setCallMode(CallChannel.sip);
        callModule.startRegisterCheck(user, phoneMap, new SipVerificationCallback(this));
    }

    // 如果不让继续，则进行提示

    protected void makeSipCall() {
        // Falling back to PSTN needs a policy other than sipOnly plus both PSTN settings. The auto
        // policy or the auto setting retries after 1800 ms without asking; otherwise the user is
        // asked. Without fallback, the account is refreshed and the user is told the call stops.
        boolean toPstn = NetworkPolicy.values()[callTactics] != NetworkPolicy.sipOnly && AppSettings.getCallCanUsePstn() && AppSettings.getCallSipCanChangeToPstn();
        if (toPstn) {
            // The 1800 ms delay is the wait before ServiceRetryRunnable runs.
            if (NetworkPolicy.values()[callTactics] == NetworkPolicy.auto || AppSettings.getCallAutoSipToPstn()) {
                setCallState(CallState.sipA_A_AutoSipToPstn);
                handler.postDelayed(new ServiceRetryRunnable(this), 1800);
            } else {
                setCallState(CallState.sipA_A_AskSipToPstn);
                // 询问改变通话方式
                EtSdkManager.dialogManager.showPage(TrackingEvent.CallService_MakeSipCall_Fail.ordinal(), (new DialogHelper(service, true)).setTitle(ResourceIds.getStringId("et_call_dialog_SipToPstn_title")).setMessage(ResourceIds.getStringId("et_call_dialog_SipToPstn_msg")).showConfirm(new ServiceRetryCallback(this), new ServiceDismissCallback(this)));
            }
        } else {
            // No fallback allowed: SipCallEventListener receives the controller's events from here
            // on.
            callModule.dispatchReady(new SipCallEventListener(this));
        }
    }

    /**
     * Switches to PSTN, which starts quality monitoring, and checks registration.
     * VerificationCallback receives the result.
     */
    public void startPstnCall() {
        LogWriter.log(LogChannel.Call, "服务， 发起回拨");
        setCallMode(CallChannel.pstn);
        callModule.checkRegistered(user, phoneMap, new VerificationCallback(this));
    }

    protected void showLoginError() {
        EtSdkManager.dialogManager.showPage(0, (new DialogHelper(service, true)).setTitle(service.getString(ResourceIds.getStringId("callbase_call_error"))).setMessage(service.getString(ResourceIds.getStringId("callbase_call_login"))).setPositiveText(service.getString(ResourceIds.getStringId("callbase_login"))).showConfirm(new CancelCallAction(this), new StopCallAction(this)));
    }

    /**
     * Codes "-1" and "-2" stop the service with no dialog. Code "0000" treats errorMsg as
     * "key=value;..." pairs and shows the value of "msg", so "code=7;msg=Busy" shows "Busy". Any
     * other code shows errorMsg as it is.
     */
    public void showCallError(String ecode, String etitle, String errorMsg) {
        if (ecode.equals("-1") || ecode.equals("-2")) {
            stopService();
            return;
        }

        DebugLog.logInfo("notificationShowing:" + isNotificationShowing + "++" + ecode);
        DebugLog.logInfo("notificationShowing:" + errorMsg);
        String etext = errorMsg;
        if (ecode.trim().equals("0000")) {
            String[] s = errorMsg.split(";");
            for (String str : s) {
                // Skips blank pieces and pieces with no "=" after the first character. The split
                // keeps an empty value, so "msg=" yields "".
                if (!str.trim().equals("") && str.indexOf("=") > 0) {
                    String[] ss = str.split("=", -1);
                    if ("msg".equals(ss[0])) {
                        etext = ss[1];
                    }
                }
            }
        }
        // With no call notification showing, the error is not shown to the user.
        if (isNotificationShowing) {
            EtSdkManager.dialogManager.showPage(TrackingEvent.CallService_CallTaskOnError.ordinal(), (new DialogHelper(service, true))
                    .setTitle(etitle)
                    .setMessage(etext)
                    .showWithListener(new StopCallOnClickListener(this)));
        }
    }

    /**
     * Ignored unless the call notification is showing. When it is, the state is recorded and the
     * user is asked whether to reconnect.
     */
    public void updateCallState(CallState s) {
        if (this.isNotificationShowing) {
            setCallState(s);
            showAskDialog();
        }
    }

    protected void showAskDialog() {
        EtSdkManager.dialogManager.showPage(TrackingEvent.CallService_CallTaskOnAsk.ordinal(), (new DialogHelper(service, true))
                .setTitle(ResourceIds.getStringId("et_call_dialog_CallTaskOnAsk_title"))
                .setMessage(ResourceIds.getStringId("et_call_dialog_CallTaskOnAsk_msg"))
                .showConfirm(new ReconnectAction(this),
                        new DismissStopAction(this)));
    }

    /**
     * The callee pays nothing, so the cost is 0 and the free package text is used. The initial
     * state depends on video, and the controller is bound and given SipLostCallStateListener to
     * report the incoming call.
     */
    private void startBeCalled() {
        this.callCost = 0;
        this.rateText = buildRateText();
        this.initPackageName = getString(ResourceIds.getStringId("etcall_call_packagename_free"));
        if (isVideoCall) {
            setCallState(CallState.sipB_B_VideoInitialization);
        } else {
            setCallState(CallState.sipB_B_Initialization);
        }
        setCallMode(CallChannel.sip);
        callModule.bindCallService(this);
        callModule.setStatusListener(user, phoneMap, new SipLostCallStateListener(this));
    }

    /**
     * Arms the one-time call record before the screen opens, so a stop from any later point saves
     * it.
     */
    public void prepareCallRecord() {
        needsRecord = true;
        // Opens the call screen and shows the in-call notification that leads back to it.
        Intent callScreen = EtSdkManager.upgradeListener.createLaunchIntent();
        startActivity(callScreen);
        showCallNotification(callScreen);
    }

    /**
     * Brings the call screen back (the launcher was opened during a call).
     */
    public void resume() {
        startActivity(EtSdkManager.upgradeListener.createLaunchIntent());
    }

    /**
     * Clears the flag first so dialogs that check it stop showing, and then removes the
     * notification tagged with the package name.
     */
    protected void cancelNotification() {
        isNotificationShowing = false;
        LogWriter.log(LogChannel.Call, "通话中通知栏，取消");
        NotificationHelper.getInstance(DeviceUtils.getContext()).cancel(this.getPackageName());
    }

    /**
     * The ongoing notification is tagged with the package name, which is the tag
     * cancelNotification removes.
     */
    protected void showCallNotification(Intent intent) {
        LogWriter.log(LogChannel.Call, "通话中通知栏，启动，isCaller：" + callerRole);
        NotificationHelper.getInstance(DeviceUtils.getContext()).showOngoing(this.getPackageName(),
                ResourceIds.getStringId("calling_notification_title"),
                ResourceIds.getStringId("calling_notification_msg"), true, intent);
        isNotificationShowing = true;
    }

    /**
     * Splits on newlines, skips blank lines, and drops the zeros right after a leading "+", so
     * "+0086123" becomes "+86123". Dashes are stripped for the key and name, so "138-000" and
     * "138000" collapse into one entry. The later one replaces the value but keeps the first one's
     * position.
     */
    private LinkedHashMap<String, CallInfo2> parsePhones(String phones) {
        String[] sphones = phones.split("\n");
        LinkedHashMap<String, CallInfo2> phoneMap = new LinkedHashMap<String, CallInfo2>();
        for (String p : sphones) {
            if (p.trim().equals("")) {
                continue;
            }

            // 去掉国际前缀“+”后面多余的0
            if (p.length() > 1 && p.startsWith("+")) {
                int i = 1;
                // For "+000" every character after "+" is a zero, so p becomes "+".
                while (p.length() > i && p.charAt(i) == '0') {
                    i++;
                }
                if (1 < i) {
                    p = "+" + p.substring(i, p.length());
                }
            }
            ChatItem ci = null;
            if (EtSdkManager.sdkCallback != null) {
                // The contact lookup uses the number before dashes are removed.
                ci = EtSdkManager.sdkCallback.getChat(p);
            }
            CallInfo2 etCi = new CallInfo2();
            // 去除手机号中的/-/
            String nameNumber = p.replaceAll("-", "");
            etCi.setName(nameNumber);
            if (ci != null) {
                etCi.setPhone(ci.getPhone());
                etCi.setTitle(ci.getTitle());
            }
            phoneMap.put(nameNumber, etCi);
        }

        return phoneMap;
    }

    /**
     * A state whose ordinal is below the current one is dropped, but the UI is still told to
     * refresh. For example, moving back from an answered state to an initialization state leaves
     * callState at answered.
     */
    public void setCallState(CallState state) {
        LogWriter.log(LogChannel.Call,
                "调用状态：" + state.name());
        if (state.ordinal() < this.callState.ordinal()) {
            if (this.uiHandler != null) {
                this.uiHandler.sendEmptyMessage(UiUpdateType.updateUi.ordinal());
            }
        } else {
            this.callState = state;
            LogWriter.log(LogChannel.Call, "内部状态：" + state.name());
            if (this.uiHandler != null) {
                this.uiHandler.sendEmptyMessage(UiUpdateType.updateUi.ordinal());
            }
        }
    }

    /**
     * Synchronized and guarded by isStopped, so only the first call saves, hangs up and stops.
     * With a screen bound, the screen is sent serviceStop and the actual stop is left to it. With
     * none bound, the service stops itself.
     */
    public synchronized void stopService() {
        DebugLog.logInfo(DebugLog.getCallerLocation(1) + "serviceStop");
        LogWriter.log(LogChannel.Call, "服务，serviceStop()");
        if (this.isStopped) {
            return;
        }
        isStopped = true;
        saveCallRecord();
        callModule.rejectOrHangup(false);
        if (this.uiHandler != null) {
            this.uiHandler.sendEmptyMessage(UiUpdateType.serviceStop.ordinal());
        } else {
            LogWriter.log(LogChannel.Call,
                    "服务，serviceStop()，stopSelf（）");
            DebugLog.logInfo("stopSelf");
            stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        DebugLog.logInfo("onBind");
        if (isStopped) {
            return null;
        } else {
            isBound = true;
            LogWriter.log(LogChannel.Call, "服务，onBind()");
            return new CallBinder(this);
        }
    }

    @Override
    public void onRebind(Intent intent) {
        LogWriter.log(LogChannel.Call, "服务，onRebind()");
        DebugLog.logInfo("onRebind");
        // A rebind while still bound throws. isBound must have been cleared by onUnbind first.
        if (isBound) {
            throw new RuntimeException("more onRebind:" + intent);
        }
        isBound = true;
    }

    /**
     * Detaches the screen, and then stops the service when any of these holds: PSTN without
     * auto-listen, a stop already requested, or no numbers. Returning true makes the system call
     * onRebind on the next bind.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        LogWriter.log(LogChannel.Call, "服务，onUnbind()");
        DebugLog.logInfo("onUnbind");
        if (this.uiHandler != null) {
            // Pending UI messages are dropped before the handler is released, so none arrive after
            // the screen is gone.
            synchronized (uiHandler) {
                this.uiHandler.removeCallbacksAndMessages(null);
                this.uiHandler = null;
            }
        }
        isBound = false;
        if (callMode == CallChannel.pstn) {
            if (autoListen) {
                LogWriter.log(LogChannel.Call,
                        "服务，onUnbind()等待自动接听的serviceStop（）");
            } else {
                DebugLog.logInfo("stopSelf,autoListenOpen超时了");
                this.stopSelf();
            }
        }
        if (isStopped) {
            LogWriter.log(LogChannel.Call,
                    "服务，onUnbind,stopSelf()");
            DebugLog.logInfo("stopSelf关闭中，由之前serviceStop()发起，现在收到界面的断开，应该立即停止");
            this.stopSelf();
        }
        // 防止异常时及时关闭
        if (phoneMap == null || phoneMap.size() == 0) {
            DebugLog.logInfo("stopSelf异常时及时关闭服务");
            this.stopSelf();
        }
        super.onUnbind(intent);
        return true;
    }

    /**
     * Marks the callee call answered, so it is not logged as missed. It stops the ringing
     * notifier, turns the speaker off, starts the duration clock and tells the controller to
     * answer. The quality task is removed before it is posted, so only one copy runs.
     */
    public void onCallAnswered() {
        LogWriter.log(LogChannel.Call,
                "服务，作为被叫，接听完成");
        wasAnswered = true;
        statusNotifier.stop();
        speakerOn = false;
        callModule.setSpeakerphone(speakerOn);
        startDate = new Date();
        setCallState(CallState.sipAB_B_Answered);
        callModule.answer();
        handler.removeCallbacks(this.qualityTask);
        this.handler.post(this.qualityTask);

    }

    /**
     * Answering is possible only on the callee side while the status notifier is still active.
     */
    public boolean canAnswer() {
        return callerRole == CallerRole.B && this.statusNotifier.isActive();
    }

    long[] qualityCounts = new long[2];
    /**
     * Filled elsewhere in the class and saved with sampleSum by onDestroy when not empty.
     */
    List<Long> recentSamples = new ArrayList<>();
    double sampleSum = 0;
    double pendingDelay = 0;
    int badSampleCount = 0;
    Runnable qualityTask = new CallTimerTask(this);

    /**
     * Turns one traffic sample into a quality level, using only the first value for the level.
     * Sums cover at most three samples: after the fourth add the oldest is removed. So samples 10,
     * 20, 30, 40 give (20+30+40)/3 = 30, which is NORMAL.
     */
    void updateNetQuality(long[] quality) {
        if (uiHandler == null) {
            return;
        }
        double bytesChange;
        double peakDelay;
        NetworkQuality level;
        // In PSTN mode the sample is ignored, and the signal-strength monitor is used with context
        // kept.
        if (callMode == CallChannel.pstn) {
            startQualityMonitor(true);
            return;
        }
        // Once badSampleCount passes 4, averaging is switched off for good and the signal-strength
        // monitor takes over.
        if (isQualityMonitoring && badSampleCount <= 4) {
            // 取最近几次采样的平均值
            qualitySums[0] += quality[0];
            qualitySums[1] += quality[1];
            qualityPairs.add(quality);
            if (qualityPairs.size() >= 4) {
                long[] index = qualityPairs.get(0);
                qualitySums[0] = (qualitySums[0] - index[0]);
                qualitySums[1] = (qualitySums[1] - index[1]);
                qualityPairs.remove(0);
            }
            bytesChange = qualitySums[0] / qualityPairs.size();
            double v = bytesChange;
            peakDelay = v;

            // Before answering, a low average gets 20 added, so an 18 is rated as 38, which is
            // GOOD.
            if (callState.ordinal() < CallState.sipAB_B_Answered.ordinal() && v < 20) {
                peakDelay = v + 20;
            }
            // Thresholds in decimal are above 35 GOOD, above 24 NORMAL, above 16 BAD, above 10
            // EXTREMELY_BAD, and otherwise NO_DATA.
            if (peakDelay > 0x23) {
                level = NetworkQuality.GOOD;
            } else if (peakDelay > 0x18) {
                level = NetworkQuality.NORMAL;
            } else if (peakDelay > 0x10) {
                level = NetworkQuality.BAD;
            } else if (peakDelay > 0xa) {
                level = NetworkQuality.EXTREMELY_BAD;
            } else {
                level = NetworkQuality.NO_DATA;
            }
            LogWriter.log(LogChannel.Call, "接收=" + (qualitySums[0] / qualityPairs.size()) + "发送=" + (qualitySums[1] / qualityPairs.size()));
            DebugLog.logValues(peakDelay, level);
            dispatchQuality(level);
        } else {
            isQualityMonitoring = false;
            startQualityMonitor(false);
        }
    }

    /**
     * Creates the monitor only once. Later calls do nothing while one exists, and onDestroy stops
     * it and clears the field. It is started with as many levels as NetworkQuality has values.
     */
    private void startQualityMonitor(boolean keepContext) {
        if (qualityMonitor == null) {
            qualityMonitor = new SignalStrengthMonitor(service);
            qualityMonitor.start(new CallStatusListener(this), NetworkQuality.values().length, keepContext);
        }
    }

    /**
     * Cleared the first time updateNetQuality falls back to the signal monitor. It is not set
     * again in this class.
     */
    boolean isQualityMonitoring = true;
    double[] qualitySums = new double[2];
    List<long[]> qualityPairs = new ArrayList<long[]>(4);

    /**
     * Sends the level to the UI when one is bound. lastQuality is updated even when no UI is
     * bound.
     */
    void dispatchQuality(NetworkQuality quality) {
        if (this.uiHandler != null) {
            Message msg = uiHandler.obtainMessage();
            msg.what = UiUpdateType.updateNetQuality.ordinal();
            msg.obj = quality;
            uiHandler.sendMessage(msg);
        }
        lastQuality = quality;
    }

    /**
     * True until endDate is set. saveCallRecord needs endDate to compute a SIP call's duration.
     */
    public boolean hasNoEndTime() {
        return this.endDate == null;
    }
}
