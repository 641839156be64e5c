/*
 * Click listener that simply finishes MigrateActivity when its close button is pressed.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.view.View;

/**
 * Handles the close button.
 */
class MigrateCloseClick implements View.OnClickListener {
	final MigrateActivity activity;

	MigrateCloseClick(MigrateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
