/*
 * Click handler for the title back layout area of the answer number page; every click finishes the
 * held activity.
 */
package net.ot24.et.sqtlib.ui.setting.appset;

import android.view.View;

class AnswerNumberBackLytListener implements View.OnClickListener {
	final AnswerNumberActivity activity;

	AnswerNumberBackLytListener(AnswerNumberActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
