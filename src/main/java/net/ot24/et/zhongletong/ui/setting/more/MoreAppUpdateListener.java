/*
 * Turns the outcome of a request into feedback on SimpleMoreAppActivity. An error opens a dialog
 * with the given title and message and hands it to the dialog manager. A cancel shows a short
 * toast, and an acknowledgement passes control back to the activity through handleForceUpdate.
 */
package net.ot24.et.zhongletong.ui.setting.more;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.request.MessageDetailAckListener;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.DebugLog;
import net.ot24.etcall.R;

class MoreAppUpdateListener implements MessageDetailAckListener {

	final SimpleMoreAppActivity activity;

	MoreAppUpdateListener(SimpleMoreAppActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void onError(String from, String title, String message) {
		// The enum constant's ordinal is the int page key, so the number follows the constant's
		// declared position in TrackingEvent. The DialogHelper chain is evaluated in full before
		// showPage runs.
		EtSdkManager.dialogManager.showPage(TrackingEvent.MoreAppActivity_StartUpdataTask_onError.ordinal(),
				new DialogHelper(activity).setTitle(title).setMessage(message).showSimple());
	}

	@Override
	public void onCancel() {
		DebugLog.toastShort(activity.context,
				activity.getString(R.string.abort_progessdialog));
	}

	@Override
	public void onAcknowledged() {
		// Only acknowledgement reaches the activity; cancel only shows a toast and error just shows a
		// dialog.
		activity.handleForceUpdate();
	}

}
