/*
 * Click handler for the answer number OK button. It calls saveNumber only when the stored uid is
 * longer than two characters; otherwise the click does nothing.
 */
package net.ot24.et.sqtlib.ui.setting.appset;

import android.view.View;

import net.ot24.et.logic.db.AppSettings;

class AnswerNumberOkListener implements View.OnClickListener {
	final AnswerNumberActivity activity;

	AnswerNumberOkListener(AnswerNumberActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		if (AppSettings.getUid().length() > 2) {
			activity.saveNumber();
		}
	}
}
