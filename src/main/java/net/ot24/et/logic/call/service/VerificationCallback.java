/*
 * Continues the call flow after verification: success sets the VerificationNumber state, starts
 * the panel and page monitors as two AppSettings flags allow, then dials; failure returns to
 * asking for the phone and shows a login error.
 */
package net.ot24.et.logic.call.service;

import net.ot24.et.call.CallStateMonitor;
import net.ot24.et.call.SimpleCallStateMonitor;
import net.ot24.et.logic.db.AppSettings;

class VerificationCallback implements CallFlowListener {
	VerificationCallback(CallBaseService service) {
		this.service = service;
	}

	@Override
	public void onSuccess() {
		service.setCallState(CallState.pstnA_A_VerificationNumber);
		if(AppSettings.getPstnCallShowPanel()) {
			SimpleCallStateMonitor.getInstance().start(new DelayedUiCallback(this));
		}
		if(AppSettings.getPstnCallKeepPage()) {
			CallStateMonitor.getInstance().start(new ListenCheckCallback(this));
		}

		// The monitors start before dialing so the dial's ringing reaches them; CallStateListener
		// handles the dial's results and cancels both monitors on error or need-confirm.
		service.callModule.startSecondaryDial(service.user, service.phoneMap, service.callFrom, new CallStateListener(this));
	}

	@Override
	public void onFailure() {
		service.setCallState(CallState.pstnA_A_AskPhone);
		service.showLoginError();
	}

	final CallBaseService service;
}
