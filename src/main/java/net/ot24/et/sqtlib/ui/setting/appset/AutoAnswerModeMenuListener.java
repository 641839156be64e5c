/*
 * Handles clicks on the answer mode popup items. It closes the menu first, then stores "quick" or
 * "normal" depending on the clicked view's id. Finally it refreshes the displayed mode name and
 * description.
 */
package net.ot24.et.sqtlib.ui.setting.appset;

import android.view.View;

import net.ot24.et.db.EtSetting;
import net.ot24.et.sqtlib.R;

class AutoAnswerModeMenuListener implements View.OnClickListener {
	final AutoAnswerActivity activity;

	AutoAnswerModeMenuListener(AutoAnswerActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		
		activity.dismissModeMenu();
		if (v.getId() == R.id.auto_answer_mode_quick) {// 快速应答：
			EtSetting.setCallAnswerMode("quick");
		} else if (v.getId() == R.id.auto_answer_mode_normal) {// 正常应答
			EtSetting.setCallAnswerMode("normal");
		} else {
			// An unknown id returns here after the menu has been closed, leaving the stored mode
			// and the display untouched.
			return;
		}
		activity.refreshModeDisplay();
	}
}
