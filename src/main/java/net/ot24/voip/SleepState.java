/*
 * VoipFsm waiting state that returns to runState once network is available. Messages 105 and 302,
 * and the self-posted 206, move on only if network is present. Message 303 moves at once with
 * network; without network it schedules one 206 check for later. Leaving the state removes any
 * pending 206.
 */
package net.ot24.voip;

import android.os.Message;

import net.ot24.et.compression.NetworkUtils;
import net.ot24.util.State;

class SleepState extends State {
    final VoipFsm fsm;
    
    SleepState(VoipFsm vf) {
        fsm = vf;
    }
    
    @Override
    public void enter() {
        fsm.logInfo("SleepState", "enter");
    }
    
    @Override
    public void exit() {
        fsm.logInfo("SleepState", "exit");
        // Drops a queued 206, so it is not delivered to a state that has no case for it.
        fsm.removeMessages(206);
    }

    @Override
    public boolean processMessage(Message msg) {
        fsm.logInfo("SleepState", "processMessage:" + msg);
        
        switch (msg.what) {
        
        case 102:
        case 103:
        case 104:
        case 301:
            break;
            
        case 105:
        case 302:
            if (NetworkUtils.isNetworkAvailable(fsm.context)) {
                fsm.transitionTo(fsm.runState);
            }
            break;
            
        case 206:
            if (NetworkUtils.isNetworkAvailable(fsm.context)) {
                fsm.transitionTo(fsm.runState);
            }
            break;
        case 303:
            if (NetworkUtils.isNetworkAvailable(fsm.context)) {
                fsm.transitionTo(fsm.runState);
            } else {
                // Only one delayed check is queued per 303. If that 206 also finds no network,
                // nothing is rescheduled until another message arrives.
                fsm.sendMessageDelayed(206, 5000L);
            }
            break;
        default:
            fsm.logError("SleepState", "Error! unhandled message" + msg);
            return false;
        }
        
        return true;
    }
}
