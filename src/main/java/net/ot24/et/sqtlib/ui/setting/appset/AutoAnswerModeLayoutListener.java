/*
 * Opens the answer mode popup when the mode row is clicked, by calling showModeMenu on the
 * activity.
 */
package net.ot24.et.sqtlib.ui.setting.appset;

import android.view.View;

class AutoAnswerModeLayoutListener implements View.OnClickListener {
	final AutoAnswerActivity activity;

	AutoAnswerModeLayoutListener(AutoAnswerActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.showModeMenu();
	}
}
