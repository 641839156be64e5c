/*
 * Result of the pre-dial check for a SIP call. Success sets the verifying state and starts the
 * primary dial with a fresh SipCallStateListener. Failure falls back to makeSipCall, but only
 * while CallManager reports an active service.
 */
package net.ot24.et.logic.call.service;

import net.ot24.et.logic.call.manager.CallManager;

class SipVerificationCallback implements CallFlowListener {
    final CallBaseService service;

    SipVerificationCallback(CallBaseService service) {
        this.service = service;
    }

    public void onSuccess() {
        service.setCallState(CallState.sipA_A_VerificationNumber);
        service.callModule.startPrimaryDial(service.user, service.phoneMap, service.callFrom, new SipCallStateListener(this));
    }

    public void onFailure() {
        if (CallManager.isServiceActive()) {
            service.makeSipCall();
        }
    }
}
