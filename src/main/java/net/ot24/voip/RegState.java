/*
 * VoipFsm state that performs SIP registration. Entering it resets the retry counter and posts
 * message 201, whose handler calls registar on the shared SofiaJni. The result arrives as message
 * 300 from RunStateListener and picks the next state: idle on 200, sleep on other codes, and timed
 * retries on 900. A register exception or message 301 moves the machine to offlineState.
 */
package net.ot24.voip;

import android.os.Message;

import net.ot24.et.compression.NetworkUtils;
import net.ot24.util.State;
import net.ot24.sip.SofiaException;
import net.ot24.sip.SofiaJni;

class RegState extends State {

    final VoipFsm fsm;
    int retryCount = 0;
    
    RegState(VoipFsm vf) {
        fsm = vf;
    }
    
    @Override
    public void enter() {
        fsm.logInfo("RegState", "enter");
        // Reset on every entry, so the 900 retry limit counts only responses since this
        // registration began.
        retryCount = 0;
        
        // Posted instead of called directly, so registration runs later from the message queue
        // rather than inside enter.
        fsm.sendMessage(fsm.obtainMessage(201));
    }
    
    @Override
    public void exit() {
        fsm.logInfo("RegState", "exit");
    }

    @Override
    public boolean processMessage(Message msg) {
        fsm.logInfo("RegState", "processMessage:" + msg);
        
        switch (msg.what) {
        
        case 201:
            register();
            break;
        case 300:
            handleRegResponse(msg);
            break;
            
        case 301:
            fsm.transitionTo(fsm.offlineState);
            break;
            
        case 102:
            // With a network present, the message is passed on and the machine moves to idle;
            // otherwise it is dropped.
            if (NetworkUtils.isNetworkAvailable(fsm.context)) {
                fsm.deferMessage(msg);
                fsm.transitionTo(fsm.idleState);
            }
            break;
        // These messages are consumed and ignored here, so they are not logged as unhandled.
        case 103:
        case 104:
        case 105:
        case 302:
            break;
        // Message 303 causes a move only when no network is present; with network, registration
        // carries on.
        case 303:
            if (!NetworkUtils.isNetworkAvailable(fsm.context)) {
                fsm.transitionTo(fsm.offlineState);
            }
            break;
        default:
            fsm.logError("RegState", "Error! unhandled message" + msg);
            return false;
        }
        
        return true;
    }
    
    void register() {
        try {
            fsm.sofia.registar(fsm.profile.address, fsm.profile.port, fsm.profile.username, fsm.profile.password, fsm.profile.expires);
        } catch (SofiaException e) {
            fsm.logException(e);
            fsm.transitionTo(fsm.offlineState);
        }
    }
    
    void handleRegResponse(Message msg) {
        // Only nua_r_register responses are acted on; other events arriving in message 300 are
        // dropped.
        switch (msg.arg1) {
        case SofiaJni.nua_r_register:
            switch (msg.arg2) {
            case 200:
                fsm.transitionTo(fsm.idleState);
                break;
            // 503 shares the default branch, so any code other than 200 or 900 sends the machine
            // to sleep.
            case 503:
            default:
                fsm.transitionTo(fsm.sleepState);
                break;
            case 900:
                // After five 900 responses in a row the machine sleeps.
                if (retryCount > 3) {
                    fsm.transitionTo(fsm.sleepState);
                    break;
                }
                retryCount++;
                // Retries by reposting 201 after a 2000L delay, which re-enters register without
                // leaving the state or resetting retryCount.
                fsm.sendMessageDelayed(201, 2000L);
                break;
            }
            break;
        }
    }
}
