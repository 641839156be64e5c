/*
 * Click listener that passes the confirm button to the activity's goBack method and adds no logic
 * of its own.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.view.View;

/**
 * Handles the confirm button.
 */
class UserImageConfirmClick implements View.OnClickListener {
	final UserImageActivity activity;

	UserImageConfirmClick(UserImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goBack();
	}
}
