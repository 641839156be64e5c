/*
 * Base call screen that looks up the current call service through CallManager, binds to the SDK's
 * call service and forwards user actions such as answer, hang-up, speaker, DTMF and media type to
 * the bound CallBinder. ServiceConnectionImpl fills callService and serviceBound when the bind
 * completes. The service then posts state changes to uiHandler, which dispatches them to the
 * abstract hooks that subclasses implement. ServiceTimeoutTask closes the screen if no binder has
 * arrived within three seconds of onCreate. releaseService unbinds at most once, from onPause when
 * finishing or from onDestroy. Several actions finish the screen when they are called with no
 * binder.
 */
package net.ot24.et.logic.call.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.SurfaceView;

import java.util.Date;
import java.util.LinkedHashMap;

import net.ot24.et.EtSdkManager;
import net.ot24.et.log.LogChannel;
import net.ot24.et.log.LogWriter;
import net.ot24.et.settings.CallSettings;
import net.ot24.et.logic.call.manager.CallManager;
import net.ot24.et.logic.call.model.CallInfo2;
import net.ot24.et.logic.call.service.AudioRoute;
import net.ot24.et.logic.call.service.CallBaseService;
import net.ot24.et.logic.call.service.CallBinder;
import net.ot24.et.logic.call.service.CallChannel;
import net.ot24.et.logic.call.service.CallPhase;
import net.ot24.et.logic.call.service.CallState;
import net.ot24.et.logic.call.service.CallerRole;
import net.ot24.et.logic.call.service.MediaType;
import net.ot24.et.logic.call.service.NetworkQuality;
import net.ot24.et.ui.notification.NotificationHelper;
import net.ot24.et.ui.call.CallBaseActivity;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.DeviceUtils;
import net.ot24.et.utils.ResourceIds;

/**
 * 呼叫界面基类
 */
public abstract class CallLogicActivity extends CallBaseActivity {

    /**
     * Posted from onCreate with a 3000 ms delay. When it runs, it finishes the screen only if
     * callService is still null.
     */
    Runnable finishRunnable = new ServiceTimeoutTask(this);


    /** 是否已绑定服务 */
    volatile boolean serviceBound = false;

    /**
     * Set in onCreate from the service returned by CallManager, before any bind has completed.
     */
    CallerRole callInfo;
    /** SDKService */
    CallBinder callService;
    /**
     * Sets callService and serviceBound on connect and clears them on disconnect. The same
     * instance must be passed to unbindService.
     */
    private ServiceConnection serviceConnection = new ServiceConnectionImpl(this);

    /**
     * Fetched at the end of onCreate and used only by onKeyDown for the volume keys.
     */
    AudioManager audioManager;


    /**
     * Handed to the binder in ServiceConnectionImpl.onServiceConnected so the service can post
     * UiUpdateType messages to this screen.
     */
    Handler uiHandler = new UiHandler(this);


    /**
     * @return the caller role taken from the service when the activity was created
     */
    public CallerRole startCallController() {
        return callInfo;
    }

    /**
     * Without a binder there is no call to act on, so the screen logs and closes itself instead of
     * answering.
     */
    public void answer() {
        if (callService != null)
            callService.answer();
        else {
            DebugLog.logInfo("finish()");
            LogWriter.log(LogChannel.Call,"\uff08\u4e0d\u8be5\u51fa\u73b0\uff09mService==null\u540e\u8c03\u7528etAnswer");
            finish();
        }

    }

    /**
     * As with answer, a missing binder closes the screen rather than leaving it open with no call
     * behind it.
     */
    public void hangup() {
        if (callService != null)
            callService.hangUp();
        else{
            LogWriter.log(LogChannel.Call,"\uff08\u4e0d\u8be5\u51fa\u73b0\uff09mService==null\u540e\u8c03\u7528etHangup");
            finish();
           }
    }

    /**
     * Returns the binder's result. It returns false with no binder and, unlike answer, leaves the
     * screen open.
     */
    public boolean toggleSpeaker(boolean toggle) {
        if (callService != null) {
            return callService.toggleSpeaker(toggle);
        } else {
            LogWriter.log(LogChannel.Call,"\uff08\u4e0d\u8be5\u51fa\u73b0\uff09mService==null\u540e\u8c03\u7528etOutSpeaker");
            return false;
        }
    }

    /**
     * DTMF digits are silently dropped while no binder is connected.
     */
    public void  sendDtmf(char dtmfChar) {
        if (callService != null)
            callService.sendDtmf(dtmfChar);
    }
    /**
     * Defaults to the current time, so with no binder a call timer shown from this value starts at
     * zero.
     */
    public Date getTimingBeginTime(){
        Date date = new Date() ;
        if (callService != null)
            date = callService.getAnswerTime();
        else
            LogWriter.log(LogChannel.Call,"\uff08\u4e0d\u8be5\u51fa\u73b0\uff09mService==null\u540e\u8c03\u7528etGetTimingBeginTime");
        return date;
    }

    /**
     * Returns the binder's isConnected result. With no binder it returns false without finishing.
     */
    public boolean switchCamera() {
        boolean ret = false;
        if (callService != null)
            ret = callService.isConnected();
        else{
            LogWriter.log(LogChannel.Call,"\uff08\u4e0d\u8be5\u51fa\u73b0\uff09mService==null\u540e\u8c03\u7528etSwitchCamera");
            return ret;
        }

        return ret;
    }


    /**
     * With no binder the screen finishes and the media type is not applied.
     */
    public void setMediaType(MediaType mediaType){
        if (callService != null)
            callService.setMediaType(mediaType);
        else{
            LogWriter.log(LogChannel.Call,"\uff08\u4e0d\u8be5\u51fa\u73b0\uff09mService==null\u540e\u8c03\u7528etAskVideo");
            finish();
            return;
        }
    }
    /**
     * Reports the binder's isReady value. With no binder it returns false and also finishes the
     * screen.
     */
    public boolean isAllowVideo() {
        boolean ret = false;
        if (callService != null)
            ret =callService.isReady();
        else{
            LogWriter.log(LogChannel.Call,"\uff08\u4e0d\u8be5\u51fa\u73b0\uff09mService==null\u540e\u8c03\u7528etIsAllowVideo");
            finish();
        }
        return ret;
    }


    /**
     * The screen opens only while CallManager has a current service. Otherwise it clears this
     * package's notifications and closes. The first onShowModeChanged uses that service's role,
     * stage and audio route, so the layout is set before the binder arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() == null) {
            finish();
            return;
        }


        CallBaseService service = CallManager.getCurrentService();
        if (service == null) {
            NotificationHelper.getInstance(DeviceUtils.getContext()).clearNotifications(getPackageName());
            finish();
            return;
        }

        callInfo = service.getCallerRole();
        onShowModeChanged(callInfo, service.getCallStage(), service.getAudioRoute());

        // The class to bind is supplied by EtSdkManager.upgradeListener. context and mainHandler
        // come from CallBaseActivity.
        Intent intent = new Intent(context, EtSdkManager.upgradeListener.getServiceClass());

        // BIND_IMPORTANT without BIND_AUTO_CREATE binds to an already running service. A false
        // return means no connection will be delivered.
        boolean connect= bindService(intent,serviceConnection, Context.BIND_IMPORTANT);


        // serviceBound is set here only on a successful bind, so releaseService knows whether
        // unbindService must be called.
        if (!connect) {
            DebugLog.logInfo("finish()");
            LogWriter.log(LogChannel.Call,"\u672a\u6210channel\u529f\u7ed1\u5b9a\u670d\u52a1\uff1afinish()");
            finish();
        }
        else serviceBound = true;

        // 3秒内未连上服务则关闭界面
        mainHandler.postDelayed(finishRunnable, 3000);

        audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * When the screen is leaving for good, it unbinds here rather than waiting for onDestroy. The
     * later releaseService call in onDestroy then does nothing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        LogWriter.log(LogChannel.Call,"\u754c\u9762\uff1aonPause()");
        if (!isFinishing()) {
            // On the pstn channel the screen clears the from-background flag and closes when it is
            // paused. For other channels it briefly shows a notification unless the state is one
            // of the three excluded states.
            if (callService != null && callService.getChannel() == CallChannel.pstn){
                LogWriter.log(LogChannel.Call,"\u56de\u62e8\u547c\u53eb\uff0c\u754c\u9762onPause(),\u5224\u65ad\u4e3a\u6709\u56de\u62e8\uff1afinish()");
                CallSettings.setFromBackground(context,false);

                finish();
            }else if (callService != null && callService.getState() != CallState.sipA_A_AskSipToPstn
                    && callService.getState() != CallState.sipA_A_AutoSipToPstn
                    && callService.getState() != CallState.pstnA_A_AskPhone){
                //显示隐藏的通知
                showHiddenNotification();
            }

        }
        else {
            releaseService();
        }
    }

    // 显示隐藏的通知，随即取消
    private void showHiddenNotification(){
        // The notification is posted and cancelled straight away under the same id, so only the
        // ticker appears and nothing stays in the shade.
        NotificationManager manager;
        manager = (NotificationManager)getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        int icon = ResourceIds.getDrawableId("ic_launcher");
        CharSequence tickerText = DeviceUtils.getContext().getString(ResourceIds.getStringId("call_view_none"));
        long when = System.currentTimeMillis();

        CharSequence contentTitle = "";
        CharSequence contentText = "";

        // Uses the launcher icon and the call_view_none string as ticker text. The title and text
        // are empty.
        Notification notif = new Notification(icon,tickerText,when);

        //Creates a PendingIntent
        Intent notificationIntent = new Intent();
        // The PendingIntent wraps an empty intent with NEW_TASK, and the request code is the
        // app_name string resource id.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(),
                ResourceIds.getStringId("app_name"),
                notificationIntent,
                0);

        notif.setLatestEventInfo(getApplicationContext(),
                contentTitle,
                contentText,
                contentIntent);

        notif.flags = Notification.FLAG_AUTO_CANCEL;
        // The id is derived from the package name, so notify and cancel target the same entry, and
        // each app using the SDK gets its own id.
        int id = ("EtHideCall"+getPackageName()).hashCode();
        manager.notify(id, notif);
        manager.cancel(id);
    }

    /**
     * releaseService runs before super.onDestroy so the connection is dropped while the activity
     * is still valid.
     */
    @Override
    protected void onDestroy() {
        releaseService();
        //解除绑定
        LogWriter.log(LogChannel.Call,"\u754c\u9762\uff1aonDestroy()");
        super.onDestroy();
    }



    /**
     * Idempotent. After the first call, callService is null and serviceBound is false, so later
     * calls skip everything. Clearing callService first stops the delayed timeout task from
     * closing the screen, and the task is also removed.
     */
    private void releaseService() {
        LogWriter.log(LogChannel.Call,"\u754c\u9762\uff1aonMyDestroy()");
        if (callService != null || serviceBound) {
            callService = null;
            mainHandler.removeCallbacks(finishRunnable);
            if (serviceBound) {
                unbindService(serviceConnection);
                serviceBound = false;
            }
        }
    }

    /**
     * Volume keys are consumed here. Each press steps STREAM_VOICE_CALL with the system volume UI
     * and a sound, and also steps STREAM_MUSIC with the vibrate flag. All other keys go to
     * CallBaseActivity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean fromBackground = CallSettings.isFromBackground(context);

        boolean ret = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL,
                        AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                LogWriter.log(LogChannel.Call,"KEYCODE_VOLUME_DOWN:\u51cf\u5c0f\u97f3\u91cf");

                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_VIBRATE);
                ret = true;
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND
                );
                LogWriter.log(LogChannel.Call,"KEYCODE_VOLUME_UP:\u63d0\u9ad8\u97f3\u91cf");
                audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_VIBRATE);
                ret = true;
                break;
            default:
                ret = super.onKeyDown(keyCode, event);
                break;
        }

        return ret;
    }

    /** CallHandler中，若server结束，要finish界面 */
    protected void finishActivity() {
        // Called by UiHandler when it receives serviceStop.
        finish();
    }


    // 子类分别实现
    public abstract void onCallFlow(double flow);
    /**
     * Receives the binder's call records, both on connect and on each updatePeople message.
     */
    public abstract void onCallingPeople(LinkedHashMap<String, CallInfo2> callRecords);

    /**
     * 根据呼叫方、阶段和音频路由适配界面
     *
     * @param ci
     * @param phase
     * @param audioRoute
     */
    public abstract void onShowModeChanged(CallerRole ci, CallPhase phase, AudioRoute audioRoute);

    /**
     * 更新界面方法,SDK中调用
     *
     * @param state
     * @param toNum
     * @param fromNum
     */
    public abstract void onUpdateUi(CallState state, String toNum, String fromNum);

    /**
     * Empty default. Only subclasses that show video need to override this to place the local
     * view.
     */
    public void onLocalSurfaceUpdate(SurfaceView surfaceView) {
    }
    public void onRemoteSurfaceUpdate(SurfaceView surfaceView) {
    }
    /**
     * Receives the NetworkQuality carried in an updateNetQuality message while a binder is
     * connected.
     */
    public abstract void onNetQualityChanged(NetworkQuality quality);




}
