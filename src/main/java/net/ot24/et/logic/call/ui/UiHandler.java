/*
 * Runs on the activity's thread and turns messages from the call service into calls on the
 * activity's hooks. Each message's what field selects an UiUpdateType, and some types also carry a
 * payload in obj. Most updates first check that a binder is still connected and then read fresh
 * state from it. serviceStop and the two surface updates run even without a binder.
 */
package net.ot24.et.logic.call.ui;

import android.os.Handler;
import android.os.Message;
import android.view.SurfaceView;

import net.ot24.et.log.LogChannel;
import net.ot24.et.log.LogWriter;
import net.ot24.et.logic.call.service.NetworkQuality;
import net.ot24.et.logic.call.service.UiUpdateType;

class UiHandler extends Handler {
    final CallLogicActivity activity;

    UiHandler(CallLogicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // what must be a valid UiUpdateType ordinal, so the sender and this lookup depend on the
        // enum's declaration order. A value out of range throws ArrayIndexOutOfBoundsException.
        UiUpdateType type = UiUpdateType.values()[msg.what];

        switch (type) {
            // A switch between direct and call-back (CallBaseService.setCallMode) redraws the screen.
            case updatePstnSip:
            case updateUi:
                // The binder can be cleared by onServiceDisconnected while messages are queued, so
                // each read is guarded.
                if (activity.callService != null) {
                    activity.onUpdateUi(activity.callService.getState(), activity.callService.getToNumber(), activity.callService.getFromNumber());
                }
                break;
            case updatePeople:
                if (activity.callService != null) {
                    activity.onCallingPeople(activity.callService.getCallRecords());
                }
                break;
            case serviceStop:
                LogWriter.log(LogChannel.Call,"\u754c\u9762\u6536\u5230\u670d\u52a1\u7ed3\u675f\u7684Handler\uff0cfinish\uff08\uff09");
                // Runs even without a binder, so a stop from the service always closes the screen.
                activity.finishActivity();
                break;

            case updateShowMode:
                if (activity.callService != null) {
                    activity.onShowModeChanged(activity.callService.getCallerRole(), activity.callService.getPhase(), activity.callService.getAudioRoute());
                }
                break;
            case callFlow:
                if (activity.callService != null) {
                    // obj must be a boxed Double. A null obj would throw NullPointerException on
                    // unboxing.
                    double totalFlow = (Double) msg.obj;
                    activity.onCallFlow(totalFlow);
                }
                break;
            case updateNetQuality:
                if (activity.callService != null) {
                    // obj must be a NetworkQuality, or the cast throws ClassCastException.
                    NetworkQuality quality = (NetworkQuality) msg.obj;
                    activity.onNetQualityChanged(quality);
                }
                break;
            case localSurfaceViewUpdate:
                // Surface views are passed on without a binder check. A null obj reaches the hook
                // unchanged.
                SurfaceView localSV = (SurfaceView) msg.obj;
                activity.onLocalSurfaceUpdate(localSV);
                break;
            case remoteSurfaceViewUpdate:
                SurfaceView remoteSV = (SurfaceView) msg.obj;
                activity.onRemoteSurfaceUpdate(remoteSV);
                break;
        }

    }
}
