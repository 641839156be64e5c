/*
 * Connection callback for CallLogicActivity's bind to the call service. On connect it stores the
 * binder, points the service's updates at the activity's uiHandler and pushes the service's
 * current state into the screen. If the service sends no call records, the screen closes instead.
 * On disconnect it detaches the handler, drops queued UI messages and clears the binder, so the
 * activity's actions fall back to their no-binder paths.
 */
package net.ot24.et.logic.call.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import net.ot24.et.log.LogChannel;
import net.ot24.et.log.LogWriter;
import net.ot24.et.logic.call.service.CallBinder;
import net.ot24.et.utils.DebugLog;

class ServiceConnectionImpl implements ServiceConnection {
    final CallLogicActivity activity;

    ServiceConnectionImpl(CallLogicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

        // Marking the bind gone here means releaseService will not call unbindService for a
        // connection that has already dropped.
        activity.serviceBound = false;
        if (activity.callService != null) {
            (activity.callService).setHandler(null);
        }
        // Clears pending UiHandler messages. Most of its cases also check callService, so anything
        // queued late is ignored.
        activity.uiHandler.removeCallbacksAndMessages(null);
        activity.callService = null;
        DebugLog.logInfo("onServiceDisconnected");
        LogWriter.log(LogChannel.Call,"\u754c\u9762\u4e0e\u670d\u52a1\u65ad\u5f00\uff1aonServiceDisconnected()");
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.serviceBound = true;
        // A null binder gives nothing to control, so the screen is closed.
        if (service == null) {
            activity.finish();
        } else {
            // The cast requires the service to return a CallBinder, which holds only when the
            // service runs in this process.
            activity.callService = (CallBinder) service;
            activity.callService.setHandler(activity.uiHandler);
            LogWriter.log(LogChannel.Call,"\u754c\u9762\u4e0e\u670d\u52a1\u6210\u529f\u8fde\u63a5\uff1aonServiceConnected()");
            // Null records are taken to mean there is no call, so the screen closes before any
            // state is pushed into it.
            if (activity.callService.getCallRecords() == null) {
                DebugLog.logInfo("finish()");
                LogWriter.log(LogChannel.Call,"\u6ca1\u6709\u547c\u53eb\u65b9\uff1amService.getCallingPhones()==null,finish()");
                activity.finish();
            } else {
                // Syncs the whole screen in order: layout mode, then participants, then call state
                // and numbers. This brings the screen up to date with anything missed before the
                // bind.
                activity.onShowModeChanged(activity.callService.getCallerRole(), activity.callService.getPhase(), activity.callService.getAudioRoute());
                activity.onCallingPeople(activity.callService.getCallRecords());
                activity.onUpdateUi(activity.callService.getState(), activity.callService.getToNumber(), activity.callService.getFromNumber());
                // Runs after the screen is in sync so that the pending action's updates land on
                // current state.
                activity.callService.runPendingAction();
            }
        }
    }
}
