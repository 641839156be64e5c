/*
 * Reacts to the reg-option request made from the charge advisory screen: errors put the activity
 * into its error state, while success resets the attempt counter and reloads.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.request.RegOptionListener;
import net.ot24.et.ui.dialog.DialogHelper;

/**
 * Handles the reg-option request result.
 */
class ChargeAdvisoryPayCallback implements RegOptionListener {
	final ChargeAdvisoryActivity activity;

	ChargeAdvisoryPayCallback(ChargeAdvisoryActivity activity) {
		this.activity = activity;
	}

	/**
	 * Cancellation is ignored and leaves the screen as it was.
	 */
	@Override
	public void onCancel() {
	}

	@Override
	public void onError(String errorCode, String errorTitle, String errorMessage) {
		// Codes "-1" and "-2" skip the dialog; every error still shows the error page.
		if (!"-1".equals(errorCode) && !"-2".equals(errorCode)) {
			EtSdkManager.dialogManager.showPage(0,
					new DialogHelper(activity.context).setTitle(errorTitle)
							.setMessage(errorMessage).showSimple());
		}
		activity.showError();
	}

	@Override
	public void onRegOptionDone(String result) {
		// The counter is zeroed before retryLoad, so the reload starts with a fresh count.
		activity.loadAttempts = 0;
		activity.retryLoad();
	}
}
