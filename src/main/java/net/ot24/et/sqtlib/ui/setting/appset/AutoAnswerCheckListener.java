/*
 * Saves the auto answer switch as soon as it changes, then has the activity reread the stored flag
 * so the mode row and description show or hide to match.
 */
package net.ot24.et.sqtlib.ui.setting.appset;

import android.widget.CompoundButton;

import net.ot24.et.logic.db.AppSettings;

class AutoAnswerCheckListener implements CompoundButton.OnCheckedChangeListener {
	final AutoAnswerActivity activity;

	AutoAnswerCheckListener(AutoAnswerActivity act) {
		activity = act;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// 直接保存
		AppSettings.setAutoAnswer(isChecked);
		activity.refreshAutoState();
	}
}
