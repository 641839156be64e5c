/*
 * Handles touches on the user-info settings row. A press switches the icon and row to pressed
 * drawables and whitens the label. A release restores them and opens LoginActivity only when no
 * uid is stored.
 */
package net.ot24.et.sqtlib.ui.setting;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.db.EtSetting;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.login.LoginActivity;
import net.ot24.et.utils.StringUtils;

class UserInfoTouchListener implements View.OnTouchListener {

	final SettingActivity settingActivity;
	final ImageView icon;
	final LinearLayout row;
	final TextView label;

	UserInfoTouchListener(SettingActivity settingActivity,
			ImageView icon, LinearLayout row, TextView label) {
		this.settingActivity = settingActivity;
		this.icon = icon;
		this.row = row;
		this.label = label;
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		boolean ret = false;
		// Returning true for DOWN keeps the rest of the gesture, UP included, coming to this
		// listener.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			settingActivity.setViewBackground(this.icon, R.drawable.setting_user_info_click);
			settingActivity.setViewBackground(this.row, R.drawable.support_card_extend_bk_click);
			label.setTextColor(settingActivity.getResources().getColor(R.color.white));
			ret = true;

		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			settingActivity.setViewBackground(this.icon, R.drawable.setting_user_info);
			settingActivity.setViewBackground(this.row, R.drawable.support_card_extend_bk);
			label.setTextColor(settingActivity.getResources().getColor(R.color.black));
			ret = true;

			// The check reads EtSetting.getUid(). With a non-empty uid, the release only resets
			// the look and opens nothing.
			if (StringUtils.isEmpty(EtSetting.getUid())) settingActivity.launchActivity(settingActivity, LoginActivity.class);
			
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// MOVE is consumed so the pressed look holds during the gesture.
			ret = true;
		} else {
			// Other actions such as ACTION_CANCEL reset the look and return false.
			settingActivity.setViewBackground(this.icon, R.drawable.setting_user_info);
			settingActivity.setViewBackground(this.row, R.drawable.support_card_extend_bk);
			label.setTextColor(settingActivity.getResources().getColor(R.color.black));
			ret = false;
		}

		return ret;
	}

}
