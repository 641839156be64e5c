/*
 * Click listener that closes the app store screen through the activity's exitActivity method and
 * does not reload anything.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.view.View;

/**
 * Handles the exit click.
 */
class AppStoreRetryClick implements View.OnClickListener {
	final AppStoreActivity activity;

	AppStoreRetryClick(AppStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.exitActivity();
	}
}
