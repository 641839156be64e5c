/*
 * Static registry for the call controllers and the current call service. setCallServices installs
 * the SIP controller and the storage mode. The fan-out methods (attach activity, bind user, hang
 * up, pause, release, speaker) forward to the SIP controller and the PSTN controller, and skip
 * whichever is null. dispatchCallEvent and handleSipResponse turn broadcast input into calls on
 * whichever concrete controller type is installed. setCurrentService records the running call
 * service and tells every registered listener whether a service is now attached or detached.
 */
package net.ot24.et.logic.call.manager;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

import net.ot24.et.logic.call.service.CallBaseService;
import net.ot24.et.logic.call.service.CallChannel;
import net.ot24.et.logic.call.service.control.BaseCallController;
import net.ot24.et.logic.call.service.control.CallController;
import net.ot24.et.logic.call.service.control.VoipCallController;
import net.ot24.et.logic.entity.User;
import net.ot24.et.utils.DebugLog;

public class CallManager {
    private static boolean isRunning = false;
    private static BaseCallController sipCallService;
    private static CallBaseService currentService;

    /**
     * Notified from notifyListeners; because this is a HashSet, the notification order is not
     * fixed.
     */
    private static Set<CallStateListener> listeners = new HashSet<CallStateListener>();

    /**
     * Until this runs, sipCallService is null, and dispatchCallEvent and handleSipResponse do
     * nothing.
     */
    public static void setCallServices(BaseCallController callService, StorageMode mode) {
        sipCallService = callService;
        storageMode = mode;
    }

    private static StorageMode storageMode;

    public static BaseCallController getSipCallService() {
        return sipCallService;
    }

    public static StorageMode getStorageMode() {
        return storageMode;
    }

    private static BaseCallController pstnCallService;

    public static BaseCallController getPstnCallService() {
        return pstnCallService;
    }

    public static void attachActivity(Activity activity) {
        if (sipCallService != null)
            sipCallService.onActivityCreate(activity);

        if (pstnCallService != null)
            pstnCallService.onActivityCreate(activity);
    }

    /**
     * Stops only an active PSTN call whose getElapsedTime exceeds 5000. For example, 6000 stops
     * the service, while 5000 leaves it running.
     */
    public static void hangUpLongPstnCall() {
        if (isServiceActive()) {
            if (currentService.getCallMode() == CallChannel.pstn) {
                if (currentService.getElapsedTime() > 5000) {
                    currentService.stopService();
                }
            }
        }
    }

    public static void hangUpCalls() {
        if (sipCallService != null) {
            sipCallService.unbindVoip();
        }

        if (pstnCallService != null) {
            pstnCallService.unbindVoip();
        }
    }

    public static void bindUser(User currentUser) {
        if (sipCallService != null) {
            sipCallService.onLoginSuccess(currentUser);
        }

        if (pstnCallService != null) {
            pstnCallService.onLoginSuccess(currentUser);
        }
    }

    public static void pauseCalls() {
        if (sipCallService != null) {
            sipCallService.openMainActivity();
        }

        if (pstnCallService != null) {
            pstnCallService.openMainActivity();
        }
    }

    public static void releaseSip() {
        if (sipCallService != null) {
            sipCallService.onPause();
        }
    }

    public static void setSpeakerMode(boolean isSpeakerOn) {
        if (sipCallService != null)
            sipCallService.setRegistered(isSpeakerOn);
        if (pstnCallService != null)
            pstnCallService.setRegistered(isSpeakerOn);
    }

    /**
     * A null current service counts as inactive, and so does a service whose hasNoEndTime is
     * false.
     */
    public static boolean isServiceActive() {
        return currentService != null && currentService.hasNoEndTime();
    }

    /**
     * The controller is tested by concrete type, VoipCallController first, so an instance of both
     * types takes the first branch. Any other controller, or none, drops the event. One event maps
     * to different methods per type: receiveSipCalledAnswered calls notifyCallEnd on one type and
     * endCall on the other.
     */
    public static void dispatchCallEvent(CallEvent event) {
        if (sipCallService != null && sipCallService instanceof VoipCallController) {
            VoipCallController sip = ((VoipCallController) sipCallService);
            switch (event) {
                case receiveSip8001in:
                    sip.answerIncoming();
                    break;
                case receiveSipCalledAnswered:
                    sip.notifyCallEnd();
                    break;
                case receiveSipLost:
                    sip.onSipLost();
                    break;
                default:
                    break;
            }
        } else if (sipCallService != null && sipCallService instanceof CallController) {
            CallController sip = (CallController) sipCallService;
            switch (event) {
                case receiveSip8001in:
                    sip.onAnswer();
                    break;
                case receiveSipCalledAnswered:
                    sip.endCall();
                    break;
                case receiveSipLost:
                    sip.onSipLost();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Passing null detaches: listeners then get onServiceDetached, while any non-null service
     * gives onServiceAttached. The println writes a caller location to standard output.
     */
    public static void setCurrentService(CallBaseService service) {
        System.out.println(DebugLog.getCallerLocation(1) + "----");
        currentService = service;
        notifyListeners(service);
    }

    public static CallBaseService getCurrentService() {
        return currentService;
    }

    private static void notifyListeners(CallBaseService service) {
        if (listeners.size() > 0) {
            for (CallStateListener listener : listeners) {
                if (service == null) {
                    listener.onServiceDetached();
                } else {
                    listener.onServiceAttached();
                }
            }
        }
    }

    /**
     * Only a CallController receives raw SIP responses; with a VoipCallController installed, or no
     * controller, the response is dropped.
     */
    public static void handleSipResponse(String response) {
        if (sipCallService != null && sipCallService instanceof CallController) {
            CallController sip = (CallController) sipCallService;
            sip.onSipResponse(response);
        }
    }
}
