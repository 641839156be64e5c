/*
 * Makes the show-number settings row act as a button. A press shows the pressed drawables and a
 * white label. A release restores them and opens ShowNumberActivity through launchActivity, with
 * no event logged.
 */
package net.ot24.et.sqtlib.ui.setting;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.setting.appset.ShowNumberActivity;

class ShowNumberTouchListener implements View.OnTouchListener {

	final SettingActivity settingActivity;
	final ImageView icon;
	final LinearLayout row;
	final TextView label;

	ShowNumberTouchListener(SettingActivity settingActivity,
			ImageView icon, LinearLayout row, TextView label) {
		this.settingActivity = settingActivity;
		this.icon = icon;
		this.row = row;
		this.label = label;
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		boolean ret = false;
		// DOWN returns true so Android keeps sending this gesture's later events here; otherwise
		// the UP branch never runs.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			settingActivity.setViewBackground(this.icon, R.drawable.setting_show_num_click);
			settingActivity.setViewBackground(this.row, R.drawable.support_card_extend_bk_click);
			label.setTextColor(settingActivity.getResources().getColor(R.color.white));
			ret = true;
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			settingActivity.setViewBackground(this.icon, R.drawable.setting_show_num);
			settingActivity.setViewBackground(this.row, R.drawable.support_card_extend_bk);
			 label.setTextColor(settingActivity.getResources().getColor(R.color.black));
			ret = true;
			
			// Runs on every UP this listener receives, after the normal look is restored.
			settingActivity.launchActivity(settingActivity, ShowNumberActivity.class);
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// Consuming MOVE keeps the pressed look while the finger moves.
			ret = true;
		} else {
			// Other actions, ACTION_CANCEL included, reset the look and return false without
			// opening anything.
			settingActivity.setViewBackground(this.icon, R.drawable.setting_show_num);
			settingActivity.setViewBackground(this.row, R.drawable.support_card_extend_bk);
			 label.setTextColor(settingActivity.getResources().getColor(R.color.black));
			ret = false;
		}

		return ret;
	}

}
