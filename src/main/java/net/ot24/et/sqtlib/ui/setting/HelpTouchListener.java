/*
 * Handles touches on the help row of the settings screen. On DOWN the setting_help drawables
 * switch to their pressed versions. On UP the normal look returns and TaskSouthActivity is opened
 * via launchActivity. Unlike several sibling rows, no event is logged here.
 */
package net.ot24.et.sqtlib.ui.setting;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.setting.other.TaskSouthActivity;

/**
 * Touch handler for the offer-wall row (mwall). It toggles the pressed look and opens the task wall on UP.
 */
class HelpTouchListener implements View.OnTouchListener {

	final SettingActivity settingActivity;
	final ImageView icon;
	final LinearLayout row;
	final TextView label;

	HelpTouchListener(SettingActivity settingActivity,
			ImageView icon, LinearLayout row, TextView label) {
		this.settingActivity = settingActivity;
		this.icon = icon;
		this.row = row;
		this.label = label;
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		boolean ret = false;
		// Returning true claims the gesture, so the later MOVE and UP reach this listener.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			settingActivity.setViewBackground(this.icon, R.drawable.setting_help_click);
			settingActivity.setViewBackground(this.row, R.drawable.support_card_extend_bk_click);
			 label.setTextColor(settingActivity.getResources().getColor(R.color.white));
			ret = true;
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			settingActivity.setViewBackground(this.row, R.drawable.support_card_extend_bk);
			settingActivity.setViewBackground(this.icon, R.drawable.setting_help);
			 label.setTextColor(settingActivity.getResources().getColor(R.color.black));
			// Navigation happens on every UP delivered here, after the look is reset.
			settingActivity.launchActivity(settingActivity, TaskSouthActivity.class);
			ret = true;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// MOVE is consumed so nothing resets the pressed state mid-gesture.
			ret = true;
		} else {
			// Other actions, ACTION_CANCEL among them, reset the icon, row and label and return
			// false.
			settingActivity.setViewBackground(this.icon, R.drawable.setting_help);
			settingActivity.setViewBackground(this.row, R.drawable.support_card_extend_bk);
			label.setTextColor(settingActivity.getResources().getColor(R.color.black));
			ret = false;
		}

		return ret;
	}

}
