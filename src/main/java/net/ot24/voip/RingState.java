/*
 * VoipFsm state for a ringing incoming call. Entering prepares the RTP session, and leaving
 * releases the ringtone, whichever way the state is left. Message 103 answers by binding a local
 * RTP port and sending an SDP built from VoipConfig's template, 104 declines, and 202 carries the
 * caller number. Call events in message 300 move the machine to connected on nua_i_active and to
 * hang on nua_i_terminated. A failure to bind or answer, a remote 301, or 303 without network all
 * go back to idle.
 */
package net.ot24.voip;

import android.os.Message;

import net.ot24.et.compression.NetworkUtils;
import net.ot24.util.State;
import net.ot24.et.utils.StringUtils;
import net.ot24.sip.SofiaException;
import net.ot24.sip.SofiaJni;

class RingState extends State {

    final VoipFsm fsm;
    
    RingState(VoipFsm vf) {
        fsm = vf;
    }
    
    @Override
    public void enter() {
        fsm.logInfo("RingState", "enter");
        // RTP is prepared when the ringing state is entered; the ringtone is released on exit.
        fsm.rtpSession.prepare();
    }
    
    @Override
    public void exit() {
        fsm.logInfo("RingState", "exit");
        fsm.ringtone.release();
    }

    @Override
    public boolean processMessage(Message msg) {
        fsm.logInfo("RingState", "processMessage:" + msg);
        
        switch (msg.what) {
        
        case 103:
            answerCall();
            break;
        case 104:
            declineCall();
            break;
        case 202:
            onRemoteNumber(msg);
            break;
        case 300:
            handleCallState(msg);
            break;
            
        case 301:
            fsm.transitionTo(fsm.idleState);
            break;
        case 102:
        case 105:
        case 302:
            break;
        case 303:
            if (!NetworkUtils.isNetworkAvailable(fsm.context)) {
                fsm.transitionTo(fsm.idleState);
            }
            break;
        default:
            fsm.logError("RingState", "Error! unhandled message" + msg);
            return false;
        }
        
        return true;
    }
    
    void onRemoteNumber(Message msg) {
        // A number that StringUtils.isEmpty reports as empty is replaced with "unknow" before it
        // is stored.
        String num = (String)msg.obj;
        if (StringUtils.isEmpty(num)) {
            num = "unknow";
        }
        // The ringtone is silenced for every number except "8001", and the number is stored either
        // way.
        if (!"8001".equals(num)) {
            fsm.ringtone.silence();
        }
        fsm.setRemoteNumber(num);
    }
    
    void answerCall() {
        
        // A result of zero or below means no port was bound; the call goes back to idle without
        // any answer being sent.
        int audioPort = fsm.rtpSession.bindLocalPort(fsm.context);
        if (audioPort <= 0) {
            fsm.logInfo("cannot bind local port:" + audioPort);
            fsm.transitionTo(fsm.idleState);
            return;
        }
        
        try {
            // The template's single %d takes the port. With codec 18 and port 4000, the SDP begins
            // "m=audio 4000 RTP/AVP 18 101". Any exception from formatting or answering returns to
            // idle.
            String sdp = String.format(VoipConfig.getInstance(fsm.context).getSdpTemplate(), audioPort);
            fsm.sofia.answer(sdp);
        } catch (Exception e) {
            fsm.logException(e);
            fsm.transitionTo(fsm.idleState);
        }
    }
    
    void declineCall() {
        try {
            // A decline failure is only logged; the machine goes to idle regardless.
            fsm.sofia.decline();
        } catch (SofiaException e) {
            fsm.logException(e);
        }
        
        fsm.transitionTo(fsm.idleState);
    }
    
    void handleCallState(Message msg) {
        switch (msg.arg1) {
        case SofiaJni.nua_i_active:
            fsm.transitionTo(fsm.connectedState);
            break;
        case SofiaJni.nua_i_terminated:
            // Through hangState, whose exit tells the call service (TERM) that the call is over.
            fsm.transitionTo(fsm.hangState);
            break;
        case SofiaJni.nua_i_state:
            handleCallStatus(msg);
            break;
        }
    }
    
    void handleCallStatus(Message msg) {
        // Only status 6 is passed on to the machine's handleCallEvent; other nua_i_state statuses
        // are ignored.
        switch (msg.arg2) {
        case 6:
            fsm.handleCallEvent(msg);
            break;
        }
    }
}
