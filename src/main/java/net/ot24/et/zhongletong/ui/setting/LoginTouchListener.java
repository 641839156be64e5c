/*
 * Handles touches on the login row of the settings screen. A press switches the icon, row
 * background and label to their down state. A release restores them and opens LoginActivity only
 * when no uid is stored. Moves are consumed unchanged. Any other action restores the idle look and
 * returns false. Unlike several sibling rows, this one logs no tracking event.
 */
package net.ot24.et.zhongletong.ui.setting;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.db.EtSetting;
import net.ot24.et.sqtlib.ui.login.LoginActivity;
import net.ot24.et.utils.StringUtils;
import net.ot24.et.zhongletong.R;

class LoginTouchListener implements OnTouchListener{

	final SimpleSettingActivity activity;
	final ImageView icon;
	final LinearLayout layout;
	final TextView label;

	LoginTouchListener(SimpleSettingActivity activity, ImageView icon,
			LinearLayout layout, TextView label) {
		super();
		this.activity = activity;
		this.icon = icon;
		this.layout = layout;
		this.label = label;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The press returns true so that the move and release events of the same gesture reach
		// this listener.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.setRowBackground(icon, R.drawable.login_down);
			activity.setRowBackground(layout, R.drawable.setting_btn_down);
			label.setTextColor(activity.getResources().getColor(R.color.setting_item_text_down));
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.setRowBackground(icon, R.drawable.login);
			activity.setRowBackground(layout, R.drawable.setting_btn);
			label.setTextColor(activity.getResources().getColor(R.color.setting_item_text));
			// A non-empty uid from EtSetting counts as already logged in, so the release then only
			// resets the row's look.
			if (StringUtils.isEmpty(EtSetting.getUid())) {
				activity.openPage(activity, LoginActivity.class);
			}
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		} else {
			// Other actions, such as a cancel, end here and reset the row without opening a page.
			activity.setRowBackground(icon, R.drawable.login);
			activity.setRowBackground(layout, R.drawable.setting_btn);
			label.setTextColor(activity.getResources().getColor(R.color.setting_item_text));
			return false;
		}
	}
	
}
