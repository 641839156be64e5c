/*
 * Runnable that only asks the contact activity to refresh its loading state.
 */
package net.ot24.et.sqtlib.ui.contact;

class FriendsDelayedRefresh implements Runnable {
	final ContactActivity activity;

	FriendsDelayedRefresh(ContactActivity contactActivity) {
		activity = contactActivity;
	}

	@Override
	public void run() {
		activity.refreshLoadingState();
	}
}
