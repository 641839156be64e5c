/*
 * Reports the image upload outcome. On success it toasts a confirmation, logs an event and closes
 * the screen. On failure it toasts the message and, unless the failure was a cancel, reloads the
 * views.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.image.ImageCallback;
import net.ot24.et.utils.DebugLog;

/**
 * Handles image upload result.
 */
class UserImageUploadCallback implements ImageCallback {
	final UserImageActivity activity;

	UserImageUploadCallback(UserImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoaded() {
		DebugLog.toastShort(activity, activity.getString(R.string.image_update_success));
		EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt094");
		activity.finish();
	}

	@Override
	public void onError(String errorMsg) {
		DebugLog.toastShort(activity, errorMsg);
		// Any message holding the cancel text counts as a cancel.
		if (errorMsg.indexOf(activity.getString(R.string.image_cancel)) < 0) {
			// A real failure reloads through loadUrl(findViews()) and logs sqt096, while a cancel
			// only logs sqt095.
			activity.loadUrl(activity.findViews());
			EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt096");
		} else {
			EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt095");
		}
	}
}
