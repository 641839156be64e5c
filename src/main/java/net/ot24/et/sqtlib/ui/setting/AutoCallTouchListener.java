/*
 * Gives the smart-call row in SettingActivity a pressed look while it is touched and opens
 * CallHandleActivity when the finger lifts. The touch handler swaps the icon and row drawables and
 * the label colour between a highlighted set and a normal set, and on release it also logs event
 * sqt050.
 */
package net.ot24.et.sqtlib.ui.setting;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.setting.appset.CallHandleActivity;

class AutoCallTouchListener implements View.OnTouchListener {
	final SettingActivity settingActivity;
	final ImageView icon;
	final LinearLayout row;
	final TextView label;

	AutoCallTouchListener(SettingActivity settingActivity, ImageView icon, LinearLayout row, TextView textView) {
		this.settingActivity = settingActivity;
		this.icon = icon;
		this.row = row;
		this.label = textView;
	}

	@Override
	//智能呼叫
	public boolean onTouch(View v, MotionEvent event) {
		// The listener has to consume ACTION_DOWN, or the view would not receive the MOVE and UP
		// events of the same gesture.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			settingActivity.setViewBackground(icon, R.drawable.setting_auto_call_click);
			settingActivity.setViewBackground(row, R.drawable.support_card_extend_bk_click);
			label.setTextColor(settingActivity.getResources().getColor(R.color.white));
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			settingActivity.setViewBackground(icon, R.drawable.setting_auto_call);
			settingActivity.setViewBackground(row, R.drawable.support_card_extend_bk);
			label.setTextColor(settingActivity.getResources().getColor(R.color.black));
			settingActivity.launchActivity(settingActivity, CallHandleActivity.class);
			EtSdkManager.deviceInfoProvider.logEvent(settingActivity, "sqt050");
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		} else {
			settingActivity.setViewBackground(icon, R.drawable.setting_auto_call);
			settingActivity.setViewBackground(row, R.drawable.support_card_extend_bk);
			label.setTextColor(settingActivity.getResources().getColor(R.color.black));
			return false;
		}
	}
}
