/*
 * Turns each SofiaJni callback into state-machine message 300, with the event in arg1, the status
 * in arg2 and the data string in obj, for the states' processMessage to read.
 */
package net.ot24.voip;

import android.os.Message;

import net.ot24.sip.SofiaJni;

class RunStateListener implements SofiaJni.Listener {

    final RunState runState;
    
    RunStateListener(RunState rs) {
        runState = rs;
    }
    
    @Override
    public void onEvent(int event, int status, String data) {
        Message msg = runState.fsm.obtainMessage(300);
        msg.arg1 = event;
        msg.arg2 = status;
        msg.obj = data;
        
        runState.fsm.sendMessage(msg);
    }

}
