/*
 * Runs makeSipCall only if the service is still in sipA_A_VerificationNumberSuccess when the delay
 * ends; otherwise it does nothing.
 */
package net.ot24.et.logic.call.service;

class VerificationTimeoutTask implements Runnable {
    final SipCallStateListener outer;

    VerificationTimeoutTask(SipCallStateListener outer) {
        this.outer = outer;
    }

    public void run() {
        if (outer.outer.service.callState == CallState.sipA_A_VerificationNumberSuccess)
            outer.outer.service.makeSipCall();
    }
}
