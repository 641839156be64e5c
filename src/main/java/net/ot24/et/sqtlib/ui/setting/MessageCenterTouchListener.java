/*
 * Makes the message-center settings row act as a button. A press switches the icon and row to
 * pressed drawables and whitens the label. A release restores them, opens MessageCenterActivity
 * through launchActivity and then logs an event.
 */
package net.ot24.et.sqtlib.ui.setting;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.setting.account.MessageCenterActivity;

class MessageCenterTouchListener implements View.OnTouchListener {

	final SettingActivity settingActivity;
	final ImageView icon;
	final LinearLayout row;
	final TextView label;

	MessageCenterTouchListener(SettingActivity settingActivity,
			ImageView icon, LinearLayout row, TextView label) {
		this.settingActivity = settingActivity;
		this.icon = icon;
		this.row = row;
		this.label = label;
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		boolean ret = false;
		// Consuming DOWN is what lets this listener receive the rest of the gesture, including the
		// UP that navigates.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			settingActivity.setViewBackground(this.icon, R.drawable.setting_msg_center_click);
			settingActivity.setViewBackground(this.row, R.drawable.support_card_extend_bk_click);
			 label.setTextColor(settingActivity.getResources().getColor(R.color.white));
			ret = true;
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			settingActivity.setViewBackground(this.icon, R.drawable.setting_msg_center);
			settingActivity.setViewBackground(this.row, R.drawable.support_card_extend_bk);
			 label.setTextColor(settingActivity.getResources().getColor(R.color.black));
			ret = true;
			// Runs on each UP delivered here, once the normal look is back.
			settingActivity.launchActivity(settingActivity, MessageCenterActivity.class);
			EtSdkManager.deviceInfoProvider.logEvent(settingActivity, "sqt048");
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// MOVE returns true so the gesture stays with this listener and the pressed look
			// holds.
			ret = true;
		} else {
			// Other actions such as ACTION_CANCEL restore the look and return false without
			// opening anything.
			settingActivity.setViewBackground(this.icon, R.drawable.setting_msg_center);
			settingActivity.setViewBackground(this.row, R.drawable.support_card_extend_bk);
			 label.setTextColor(settingActivity.getResources().getColor(R.color.black));
			ret = false;
		}

		return ret;
	}

}
