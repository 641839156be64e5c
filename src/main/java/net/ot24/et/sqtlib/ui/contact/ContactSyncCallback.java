/*
 * Friend-init callback whose error, success and cancel handlers all do nothing, so a request given
 * it reports no result to the activity.
 */
package net.ot24.et.sqtlib.ui.contact;

import net.ot24.et.logic.request.FriendInitCallback;

class ContactSyncCallback implements FriendInitCallback {
	final ContactActivity activity;

	ContactSyncCallback(ContactActivity activity2) {
		activity = activity2;
	}

	@Override
	public void onError(String code, String url, String msg) {
	}

	@Override
	public void onFriendInited(String data) {
	}

	@Override
	public void onCancel() {
	}
}
