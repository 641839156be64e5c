/*
 * Passes the call controller's show and hide events to the activity's immersive mode: showing
 * content turns it off, hiding content turns it on.
 */
package net.ot24.et.ui.call;

import net.ot24.et.call.CallListener;

class CallControllerListener implements CallListener {

	final CallBaseActivity activity;

	CallControllerListener(CallBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShowContent() {
		activity.applyImmersiveMode(activity.activity, false);
	}

	@Override
	public void onHideContent() {
		activity.applyImmersiveMode(activity.activity, true);
	}

}
