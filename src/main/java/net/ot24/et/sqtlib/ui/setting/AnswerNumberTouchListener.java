/*
 * Makes the answer-number settings row act as a button. A press swaps the icon and row to their
 * pressed drawables and turns the label white. A release restores the normal look, opens
 * AnswerNumberActivity via launchActivity and logs an event. Backgrounds are set through
 * SettingActivity.setViewBackground.
 */
package net.ot24.et.sqtlib.ui.setting;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.setting.appset.AnswerNumberActivity;

class AnswerNumberTouchListener implements View.OnTouchListener {

	final SettingActivity settingActivity;
	final ImageView icon;
	final LinearLayout row;
	final TextView label;
	

	AnswerNumberTouchListener(SettingActivity settingActivity,
			ImageView icon, LinearLayout row, TextView label) {
		this.settingActivity = settingActivity;
		this.icon = icon;
		this.row = row;
		this.label = label;
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		boolean ret = false;
		// Returning true for DOWN is what makes Android deliver the later MOVE and UP events of
		// this gesture to this listener.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			settingActivity.setViewBackground(this.icon, R.drawable.setting_answer_num_click);
			settingActivity.setViewBackground(this.row, R.drawable.support_card_extend_bk_click);
			label.setTextColor(settingActivity.getResources().getColor(R.color.white));
			ret = true;
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			settingActivity.setViewBackground(this.icon, R.drawable.setting_answer_num);
			settingActivity.setViewBackground(this.row, R.drawable.support_card_extend_bk);
			label.setTextColor(settingActivity.getResources().getColor(R.color.black));
			ret = true;

			// Navigation and logging run on every UP delivered here, after the normal look is
			// back.
			settingActivity.launchActivity(settingActivity, AnswerNumberActivity.class);
			EtSdkManager.deviceInfoProvider.logEvent(settingActivity, "sqt049");
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// MOVE is consumed so the pressed look holds while the finger moves.
			ret = true;
		} else {
			// Any other action, for example ACTION_CANCEL, restores the normal look and returns
			// false without opening anything.
			settingActivity.setViewBackground(this.icon, R.drawable.setting_answer_num);
			settingActivity.setViewBackground(this.row, R.drawable.support_card_extend_bk);
			 label.setTextColor(settingActivity.getResources().getColor(R.color.black));
			ret = false;
		}

		return ret;
	}

}
