package net.ot24.et.sqtlib.ui.contact;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.ui.dialog.ConfirmCallback;
import net.ot24.et.utils.DeviceUtils;

class UploadDialogCallback implements ConfirmCallback {
	final ContactActivity activity;

	UploadDialogCallback(ContactActivity activity2) {
		activity = activity2;
	}

	/**
	 * The friend limit flag is stored first. Then the loading view is shown, the friend sync
	 * starts and the event is tracked, in that order.
	 */
	@Override
	public void onConfirm() {
		AppSettings.setFriendLimit(true);
		activity.showFriendsLoading();
		activity.syncFriendList();
		EtSdkManager.deviceInfoProvider.logEvent(DeviceUtils.getContext(), "sqt032");
	}
}
