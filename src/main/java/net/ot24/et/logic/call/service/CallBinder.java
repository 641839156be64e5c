/*
 * Binder that gives a bound client access to one CallBaseService. The client can install its UI
 * handler, hang up, answer, toggle the speaker, send DTMF and media-type changes, and read call
 * state. Every method works directly on the service's package-visible fields, so the values a
 * client reads are the service's live ones, and the returned map is the service's own.
 */
package net.ot24.et.logic.call.service;

import android.os.Binder;
import android.os.Handler;

import java.util.Date;
import java.util.LinkedHashMap;

import net.ot24.et.settings.CallSettings;
import net.ot24.et.log.LogChannel;
import net.ot24.et.log.LogWriter;
import net.ot24.et.logic.call.model.CallInfo2;

public class CallBinder extends Binder  {
    final CallBaseService service;

    public CallBinder(CallBaseService CallBaseService) {
        this.service = CallBaseService;
    }

    /**
     * Clears the pending messages of the previous handler before replacing it, so a replaced
     * handler gets no queued UI updates.
     */
    public void setHandler(Handler handler) {
        if (service.uiHandler != null) {
            service.uiHandler.removeCallbacksAndMessages(null);
        }
        service.uiHandler = handler;
    }

    /**
     * 通话中明确按了挂机 由UI处挂机或拒绝
     */
    public void hangUp() {
        service.isConnected = true;
        LogWriter.log(LogChannel.Call, "服务，Binder收到hangUp()");
        boolean notifierActive = service.statusNotifier.isActive();
        if (notifierActive) {
            service.statusNotifier.cancel();
        }
        // A SIP call sets a role-specific hang-up state, stamps the end time and tells the call
        // module. A PSTN call only sets pstnA_A_Hangup. Both then reach stopService.
        if (service.callMode == CallChannel.sip) {

            if (service.callerRole == CallerRole.A) {
                service.setCallState(CallState.sipAB_A_Hangup);
            } else {
                service.setCallState(CallState.sipAB_B_Hangup);
            }
            service.endDate = new Date();
            // On the callee side, while the notifier is still active, the call is rejected instead
            // of hung up; the flag is computed before the notifier is cancelled above.
            service.callModule.rejectOrHangup(service.callerRole == CallerRole.B && notifierActive);
        } else {
            service.setCallState(CallState.pstnA_A_Hangup);
        }
        if (service.callerRole == CallerRole.B) {
            if (service.statusNotifier.isActive()) {
                service.statusNotifier.cancel();
            }
        }

        service.stopService();
    }

    public void answer() {
        LogWriter.log(LogChannel.Call, "服务，Binder收到answer()");
        service.onCallAnswered();
    }

    /**
     * With flag true, speakerOn is flipped, then flipped back if setSpeakerphone returns false.
     * For example, when off and the switch fails, the method returns false. With flag false
     * nothing is toggled, and the value is re-read from CallSettings.
     */
    public boolean toggleSpeaker(boolean flag) {
        if (flag) {
            service.speakerOn = !service.speakerOn;
            if (!service.callModule.setSpeakerphone(service.speakerOn)) {
                service.speakerOn = !service.speakerOn;
            }
        } else {
            service.speakerOn = CallSettings.isSpeakerphoneOn(service.service);
        }
        return service.speakerOn;
    }

    public CallState getState() {
        return service.callState;
    }

    public CallChannel getChannel() {
        return service.callMode;
    }

    public LinkedHashMap<String, CallInfo2> getCallRecords() {
        return service.phoneMap;
    }

    public String getFromNumber() {
        return service.initPackageName;
    }

    public String getToNumber() {
        return service.rateText;
    }

    public Date getAnswerTime() {
        return service.startDate;
    }

    public CallerRole getCallerRole() {
        return service.callerRole;
    }

    public CallPhase getPhase() {
        return service.callStage;
    }

    public AudioRoute getAudioRoute() {
        return service.audioRoute;
    }

    /**
     * Answered state comes from the call module, not from the service's own fields.
     */
    public boolean isConnected() {
        return service.callModule.isAnswered();
    }

    public void sendDtmf(char key) {
            service.callModule.sendDtmf(key);
    }

    public boolean isReady() {
        return service.isVideoCall;
    }

    public void setMediaType(MediaType type) {
        service.callModule.onCallEvent(type);
    }

    /**
     * Re-dispatches the last stored network quality, if the service has one; with none stored,
     * nothing is sent.
     */
    public void runPendingAction() {
        if (service.lastQuality != null) {
            service.dispatchQuality(service.lastQuality);
        }
    }

}
