package net.ot24.voip;

class SofiaThread extends Thread {

    final RunState runState;
    
    SofiaThread(RunState rs) {
        runState = rs;
    }
    
    @Override
    public void run() {
        try {
            // format sip url 
            String uri = String.format("sip:%s:%d", runState.fsm.profile.address, runState.fsm.profile.port);
            
            // create sofia nua_t
            runState.fsm.sofia.create(false, uri);
            
            // start sofia dispatch
            runState.fsm.sofia.run();
        } catch (Exception e) {
            runState.fsm.logException(e);
            // the state machine's thread moves to sleep (301 takes RunState there)
            runState.fsm.sendMessage(301);
        }
    }
}
