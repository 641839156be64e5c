/*
 * VoipFsm state that brings up the native SIP stack. Entering without network goes straight to
 * sleep. Otherwise it posts 200, whose handler resolves the profile host, creates a SofiaJni wired
 * to a RunStateListener, and starts a SofiaThread that creates and runs the native context. A
 * nua_r_set_params event moves the machine to regState. exit destroys the SofiaJni and clears the
 * shared reference, and any setup failure sends the machine to sleep.
 */
package net.ot24.voip;

import android.os.Message;

import java.net.InetAddress;
import java.net.UnknownHostException;

import net.ot24.et.compression.NetworkUtils;
import net.ot24.util.State;
import net.ot24.sip.SofiaJni;

class RunState extends State {
    final VoipFsm fsm;
    
    RunState(VoipFsm vf) {
        fsm = vf;
    }
    
    @Override
    public void enter() {
        fsm.logInfo("RunState", "enter");
        if (!NetworkUtils.isNetworkAvailable(fsm.context)) {
            fsm.transitionTo(fsm.sleepState);
            // Returns before posting 200, so the setup steps never run without a network.
            return;
        }
        
        fsm.sendMessage(fsm.obtainMessage(200));
    }
    
    @Override
    public void exit() {
        fsm.logInfo("RunState", "exit");
        // The SofiaJni is null when setup never ran, as on the no-network path in enter or when
        // resolveHost threw.
        if (fsm.sofia != null) {
            try {
                fsm.sofia.destroy();
            } catch (Exception e) {
                fsm.logException(e);
            }
            fsm.sofia = null;
        }
    }

    @Override
    public boolean processMessage(Message msg) {
        fsm.logInfo("RunState", "processMessage:" + msg);
        
        switch (msg.what) {
        case 200:
            onRunRequest(msg);
            break;
        case 300:
            handleSofiaEvent(msg);
            break;
            
        case 301:
            fsm.transitionTo(fsm.sleepState);
            break;
        case 303:
            if (!NetworkUtils.isNetworkAvailable(fsm.context)) {
                fsm.transitionTo(fsm.sleepState);
            }
            break;
            
        case 102:
        case 103:
        case 104:
        case 105:
            break;
            
        case 302:
            fsm.deferMessage(msg);
            break;
        default:
            fsm.logError("RunState", "Error! unhandled message" + msg);
            return false;
        }
        
        return true;
    }
    
    // msg.what is 200
    void onRunRequest(Message msg) {
        
        // The order matters. The address must be resolved before SofiaThread formats it into the
        // proxy URI, and the SofiaJni must exist before the thread calls create on it. Only
        // exceptions thrown here lead to sleep directly; failures inside the thread come back as
        // message 301.
        try {
            resolveHost();
            createSofia();
            startSofiaThread();
        } catch (Exception e) {
            fsm.logError("RunState", e.toString());
            fsm.transitionTo(fsm.sleepState);
        }
    }
    
    void resolveHost() throws UnknownHostException {
        String address = "";
        
        try {
            // On a lookup failure with network present, the host string itself becomes the address
            // only if it matches VoipFsm.ipPattern. Otherwise the address stays empty and no
            // exception is thrown.
            address = InetAddress.getByName(fsm.profile.host).getHostAddress();
        } catch (Exception e) {
            fsm.logError("dnsResolve:" + e);
            
            // 实在解析不出来, 在有网络的前提下, 允许直接使用ip地址
            if (!NetworkUtils.isNetworkAvailable(fsm.context)) {
                // Without network the lookup error is rethrown, and onRunRequest turns it into a
                // move to sleep.
                throw e;
            }
            if (VoipFsm.ipPattern.matcher(fsm.profile.host).matches()) {
                address = fsm.profile.host;
            }
        }

        fsm.profile.address = address;
    }
    
    void createSofia() {
        fsm.sofia = new SofiaJni(new RunStateListener(this));
    }
    
    void startSofiaThread() {
        new SofiaThread(this).start();
    }
    
    void handleSofiaEvent(Message msg) {
        // Other native events are ignored while in this state.
        switch (msg.arg1) {
        case SofiaJni.nua_r_set_params:
            fsm.transitionTo(fsm.regState);
            break;
        }
    }
}
