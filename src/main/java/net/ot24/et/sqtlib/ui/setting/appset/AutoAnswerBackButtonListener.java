/*
 * Click handler for the auto answer page's title back button; each click finishes that activity
 * and nothing else.
 */
package net.ot24.et.sqtlib.ui.setting.appset;

import android.view.View;

class AutoAnswerBackButtonListener implements View.OnClickListener {
	final AutoAnswerActivity activity;

	AutoAnswerBackButtonListener(AutoAnswerActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
