/*
 * Receives the result of the server's friend-list query. It hides the friends loading view on
 * error and on success, records the outcome on the current user and saves the user through the
 * message handler.
 */
package net.ot24.et.sqtlib.ui.contact;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.request.FriendQueryCallback;
import net.ot24.et.utils.DebugLog;

class FriendListCallback implements FriendQueryCallback {
	final ContactActivity activity;

	FriendListCallback(ContactActivity owner) {
		activity = owner;
	}

	@Override
	public void onError(String errorMessage, String url, String reason) {
		DebugLog.logInfo(" code:" + errorMessage + "msg:" + reason);
		activity.hideFriendsLoading();
		// Error code 1061 requests a contact sync instead and returns, leaving the user's friend
		// flags unchanged.
		if (errorMessage.equals("1061")) {
			activity.requestContactSync();
			return;
		}
		// Any other error marks the friend list as modified, and the user is saved.
		activity.currentUser.setFriendIsModify(true);
		EtSdkManager.messageHandler.update(activity.currentUser);
	}

	@Override
	public void onFriendQueried(String data) {
		DebugLog.logInfo("queryFriendListToServer");
		activity.currentUser.setFriendInit(true);
		EtSdkManager.messageHandler.update(activity.currentUser);
		activity.hideFriendsLoading();
	}

	@Override
	public void onCancel() {
	}
}
