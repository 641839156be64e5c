/*
 * Abstract call controller that declares the operations a call service drives: registration,
 * dialing, answering, DTMF and hangup. Most of them are abstract. onPause, onCallEvent and
 * sendDtmf default to doing nothing, isAnswered defaults to false, and dispatchReady defaults to
 * reporting ready at once, so a subclass overrides only the hooks it needs.
 */
package net.ot24.et.logic.call.service.control;

import android.app.Activity;

import java.util.LinkedHashMap;

import net.ot24.et.logic.call.model.CallInfo2;
import net.ot24.et.logic.call.service.CallBaseService;
import net.ot24.et.logic.call.service.CallFlowListener;
import net.ot24.et.logic.call.service.MediaType;
import net.ot24.et.logic.call.service.SipCallListener;
import net.ot24.et.logic.entity.User;

public abstract class BaseCallController {


    public abstract boolean register();

    public void onPause() {
    }


    public abstract void onActivityCreate(Activity activity);

    public abstract void onLoginSuccess(User loginResp);


    public abstract void bindCallService(CallBaseService service);


    /**
     * The default succeeds immediately without any check, and cb must be non-null.
     */
    public void dispatchReady(ActionCallback cb) {
        cb.onReady();
    }

    public void onCallEvent(MediaType mt) {

    }


    /**
     * Returns false unless a subclass overrides it.
     */
    public boolean isAnswered() {
        return false;
    }


    public abstract void startRegisterCheck(final User user, final LinkedHashMap<String, CallInfo2> call_array, final CallFlowListener cb);

    public abstract void checkRegistered(final User user, final LinkedHashMap<String, CallInfo2> call_array, final CallFlowListener cb);

    public abstract void unbindVoip();

    public abstract void startPrimaryDial(final User user, final LinkedHashMap<String, CallInfo2> call_array, String offcode, SipCallListener callback);
    public abstract void setStatusListener( final User user, final LinkedHashMap<String, CallInfo2> call_array, SipCallListener callback);

    public abstract void startSecondaryDial(final User user, final LinkedHashMap<String, CallInfo2> call_array, String offcode, SipCallListener callback);

    public abstract void hangup();

    public  abstract void answer();

    public abstract void setRegistered(boolean enable);

    public void sendDtmf(char c) {
    }

    public abstract boolean setSpeakerphone(boolean enabled);

    public abstract void openMainActivity();

    public abstract void rejectOrHangup(boolean active);



}
