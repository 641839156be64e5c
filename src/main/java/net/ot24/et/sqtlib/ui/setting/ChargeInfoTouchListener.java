/*
 * Makes the charge-info settings row act as a button. A press swaps the icon and row to pressed
 * drawables and whitens the label. A release restores them, opens ChargeAdvisoryActivity through
 * launchActivity and logs an event.
 */
package net.ot24.et.sqtlib.ui.setting;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.setting.other.ChargeAdvisoryActivity;

class ChargeInfoTouchListener implements View.OnTouchListener {

	final SettingActivity settingActivity;
	final ImageView icon;
	final LinearLayout row;
	final TextView label;

	ChargeInfoTouchListener(SettingActivity settingActivity,
			ImageView icon, LinearLayout row, TextView label) {
		this.settingActivity = settingActivity;
		this.icon = icon;
		this.row = row;
		this.label = label;
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		boolean ret = false;
		// True here is needed for Android to keep routing this gesture's MOVE and UP events to
		// this listener.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			settingActivity.setViewBackground(this.icon, R.drawable.setting_charge_info_click);
			settingActivity.setViewBackground(this.row, R.drawable.support_card_extend_bk_click);
			label.setTextColor(settingActivity.getResources().getColor(R.color.white));
			ret = true;
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			settingActivity.setViewBackground(this.row, R.drawable.support_card_extend_bk);
			settingActivity.setViewBackground(this.icon, R.drawable.setting_charge_info);
			 label.setTextColor(settingActivity.getResources().getColor(R.color.black));
			ret = true;
			
			// The screen is launched before the event is logged, on each UP received.
			settingActivity.launchActivity(settingActivity, ChargeAdvisoryActivity.class);
			EtSdkManager.deviceInfoProvider.logEvent(settingActivity, "sqt060");
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// Consuming MOVE keeps the pressed look while the finger moves.
			ret = true;
		} else {
			// ACTION_CANCEL and any other action reset the look and return false without
			// navigating.
			settingActivity.setViewBackground(this.icon, R.drawable.setting_charge_info);
			settingActivity.setViewBackground(this.row, R.drawable.support_card_extend_bk);
			 label.setTextColor(settingActivity.getResources().getColor(R.color.black));
			ret = false;
		}

		return ret;
	}

}
