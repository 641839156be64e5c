/*
 * Call listener that reacts only to a lost SIP connection, logging it and stopping the service;
 * every other result callback is empty.
 */
package net.ot24.et.logic.call.service;

import java.util.Date;

import net.ot24.et.log.LogChannel;
import net.ot24.et.log.LogWriter;

class SipLostCallStateListener implements SipCallListener {
	SipLostCallStateListener(CallBaseService service) {
		this.service = service;
	}

	@Override
	public void onError(String title, String content, String note) {
	}

	@Override
	public void onNeedConfirm() {
	}

	@Override
	public void onCallResult(String packageName, double rate) {

	}

	@Override
	public void onWaitingAnswer() {
	}

	@Override
	public void onAnswered() {

	}

	@Override
	public void onSipLost() {
		LogWriter.log(LogChannel.Call, "服务，sipLost（）");
		// An end time already recorded is kept, so stopping here never moves it later.
		if (service.endDate == null)
			service.endDate = new Date();
		service.stopService();
	}

	final CallBaseService service;
}
