/*
 * Handles the gift-claim result for the task screen: success refreshes the balance and the list
 * and then shows a tip dialog, errors toast the third message, and cancellation does nothing.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.request.TaskGiftListener;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.DebugLog;

class TaskSouthListener implements TaskGiftListener {
	final TaskSouthActivity activity;

	TaskSouthListener(TaskSouthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGiftReceived(String s, String s1) {
		this.activity.refreshBalance();
		this.activity.refreshAdapter();
		// The dialog page id is the ordinal of a TrackingEvent constant, and its button listener
		// is TaskSouthDialogClick, which takes no action.
		EtSdkManager.dialogManager.showPage(
				TrackingEvent.MainActivity_HandleLoginAuto_onError_301.ordinal(),
				new DialogHelper(this.activity.context)
						.setTitle(this.activity
								.getString(R.string.common_tip))
						.setMessage(
								this.activity
										.getString(R.string.task_success))
						.showWithListener(new TaskSouthDialogClick(this)));

	}

	@Override
	public void onError(String s, String s1, String s2) {
		DebugLog.toastShort(this.activity.context, s2);

	}

	@Override
	public void onCancel() {

	}

}
